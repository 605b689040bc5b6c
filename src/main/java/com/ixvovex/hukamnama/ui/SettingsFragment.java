/*
 * Builds its preference screen from R.xml.settings under the given root key.
 * PreferenceFragmentCompat saves the edits to the default SharedPreferences.
 */
package com.ixvovex.hukamnama.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.preference.PreferenceFragmentCompat;

import com.ixvovex.hukamnama.R;
import com.ixvovex.hukamnama.core.App;
import com.ixvovex.hukamnama.prefs.Preferences;

import javax.inject.Inject;

import rx.functions.Action1;

/**
 * Switches for the languages shown and a font size for each, stored under the keys of
 * Constants.Preferences.
 */
public class SettingsFragment extends PreferenceFragmentCompat {

    @Inject Preferences preferences;
    @Inject Action1<Boolean> preferenceChangeAction;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Injects in onAttach, which runs before onCreatePreferences, so the fields are set before
        // the screen is built.
        App.get(context).getAppComponent().inject(this);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.settings, rootKey);
    }
}
