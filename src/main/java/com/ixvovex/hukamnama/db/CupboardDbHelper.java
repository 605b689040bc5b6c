package com.ixvovex.hukamnama.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import static nl.qbusict.cupboard.CupboardFactory.cupboard;

/**
 * Helper class to get SQLiteOpenHelper that manages Cupboard
 */
public class CupboardDbHelper extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "favs.db";
    private static SQLiteDatabase database;

    static {
        // register our entities, only need to do this once though.
        cupboard().register(Hukam.class);
    }
    // Shared writable connection, opened lazily on first use
    public static synchronized SQLiteDatabase getConnection(Context context) {

        if (database == null) {
            database = new CupboardDbHelper(context.getApplicationContext()).getWritableDatabase();
        }

        return database;
    }

    public CupboardDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // this will ensure that all tables are created
        cupboard().withDatabase(db).createTables();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // this will upgrade tables, adding columns and new tables.
        // Note that existing columns will not be converted
        cupboard().withDatabase(db).upgradeTables();
    }
}
