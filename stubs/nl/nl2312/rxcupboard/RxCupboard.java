/*
 * Stand-in for nl.nl2312.rxcupboard (not served here): Rx access over the real cupboard.
 */
package nl.nl2312.rxcupboard;

import android.database.sqlite.SQLiteDatabase;

import static nl.qbusict.cupboard.CupboardFactory.cupboard;

public final class RxCupboard {
  private RxCupboard() {}

  public static RxDatabase withDefault(SQLiteDatabase db) {
    return new RxDatabase(cupboard(), db);
  }
}
