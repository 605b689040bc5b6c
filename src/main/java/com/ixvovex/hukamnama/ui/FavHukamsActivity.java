/*
 * Reads every Hukam row from RxDatabase on the io scheduler, sorts the rows into one list, and
 * adds them on the main thread to an adapter that starts empty. Each row shows the title and a
 * date.
 */
package com.ixvovex.hukamnama.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvovex.hukamnama.core.Constants;
import com.ixvovex.hukamnama.db.Hukam;
import com.ixvovex.hukamnama.di.AppComponent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.inject.Inject;

import nl.nl2312.rxcupboard.RxDatabase;

import rx.functions.Action1;

/**
 * Lists the saved hukams, newest first. Picking one hands it to HukamActivity through hukamAction
 * and closes this screen.
 */
public class FavHukamsActivity extends BaseActivity {

    @Inject RxDatabase rxDatabase;
    @Inject Action1<Hukam> hukamAction;

    public static Intent createIntent(Context context) {
        return new Intent(context, FavHukamsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        setContentView(listView);
        // Created once and shared by every row. getView runs only on the main thread, so one
        // SimpleDateFormat is used by one thread only.
        SimpleDateFormat dateFormat = new SimpleDateFormat(Constants.Format.SIMPLE_DATE_DISPLAY, getResources().getConfiguration().locale);
        ArrayAdapter<Hukam> adapter = new ArrayAdapter<Hukam>(this, android.R.layout.simple_list_item_2, android.R.id.text1, new ArrayList<>()) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                Hukam hukam = getItem(position);
                ((TextView) view.findViewById(android.R.id.text1)).setText(hukam.title);
                ((TextView) view.findViewById(android.R.id.text2)).setText(dateFormat.format(hukam.hukamDate != null ? hukam.hukamDate : hukam.bookmarkedOn));
                return view;
            }
        };
        listView.setAdapter(adapter);
        // The item is read back from the adapter by position, so a tap matches the sorted order
        // shown.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            hukamAction.call(adapter.getItem(position));
            finish();
        });
        // A null selection queries every Hukam row. toSortedList waits for the whole query and
        // emits a single list. Comparing b to a reverses the order, so a row bookmarked later
        // comes before one bookmarked earlier.
        rxSchedule(rxDatabase.query(Hukam.class, null)
                .toSortedList((a, b) -> b.bookmarkedOn.compareTo(a.bookmarkedOn)))
                .subscribe(adapter::addAll);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }
}
