/*
 * Static setters for SettingsActivity's three @Inject fields. Each assigns the given object
 * directly, with no check.
 */
package com.ixvovex.hukamnama.ui;

import android.content.SharedPreferences;

import com.ixvovex.hukamnama.prefs.Preferences;

import rx.functions.Action1;

public final class SettingsActivity_MembersInjector {
  private SettingsActivity_MembersInjector() {}

  public static void injectPreferences(SettingsActivity instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectPreferenceChangeAction(SettingsActivity instance,
      Action1<Boolean> preferenceChangeAction) {
    instance.preferenceChangeAction = preferenceChangeAction;
  }

  /**
   * Receives the SharedPreferences that SettingsActivity registers its change listener on in
   * onCreate.
   */
  public static void injectSharedPreferences(SettingsActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
