/*
 * Static setters for SettingsFragment's two @Inject fields, each assigned directly with no check.
 */
package com.ixvovex.hukamnama.ui;

import com.ixvovex.hukamnama.prefs.Preferences;

import rx.functions.Action1;

public final class SettingsFragment_MembersInjector {
  private SettingsFragment_MembersInjector() {}

  public static void injectPreferences(SettingsFragment instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectPreferenceChangeAction(SettingsFragment instance,
      Action1<Boolean> preferenceChangeAction) {
    instance.preferenceChangeAction = preferenceChangeAction;
  }
}
