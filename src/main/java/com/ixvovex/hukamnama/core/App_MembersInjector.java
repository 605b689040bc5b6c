/*
 * Static helper that sets App's preferences field straight from the given Preferences.
 */
package com.ixvovex.hukamnama.core;

import com.ixvovex.hukamnama.prefs.Preferences;

public final class App_MembersInjector {
  private App_MembersInjector() {}

  public static void injectPreferences(App instance, Preferences preferences) {
    instance.preferences = preferences;
  }
}
