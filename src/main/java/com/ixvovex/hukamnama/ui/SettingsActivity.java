/*
 * Adds SettingsFragment as the content on first creation. While the activity lives, it listens to
 * the shared SharedPreferences and turns every change into preferenceChangeAction.call(true).
 */
package com.ixvovex.hukamnama.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.ixvovex.hukamnama.di.AppComponent;
import com.ixvovex.hukamnama.prefs.Preferences;

import javax.inject.Inject;

import rx.functions.Action1;

/**
 * Hosts SettingsFragment. Every saved change goes out through preferenceChangeAction, so the main
 * screen redraws its lines at once.
 */
public class SettingsActivity extends BaseActivity {

    @Inject Preferences preferences;
    @Inject Action1<Boolean> preferenceChangeAction;
    @Inject SharedPreferences sharedPreferences;

    /**
     * Kept in a field because SharedPreferences holds its listeners only weakly. A lambda passed
     * inline could be collected and stop firing.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener changeListener =
            (prefs, key) -> preferenceChangeAction.call(true);

    public static Intent createIntent(Context context) {
        return new Intent(context, SettingsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the existing fragment, so a new one is
        // added only on first creation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new SettingsFragment())
                    .commit();
        }
        // Registered after super.onCreate, which injects sharedPreferences and
        // preferenceChangeAction through setupActivityComponent. Before that call both fields are
        // null.
        sharedPreferences.registerOnSharedPreferenceChangeListener(changeListener);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no change reaches the action after this activity
        // is gone.
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(changeListener);
        super.onDestroy();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }
}
