/*
 * Dagger factory that wraps a SharedPreferences from its provider in the app's Preferences type
 * through AppModule's provideAppPreferences. It caches no instance, so whether one Preferences is
 * reused depends on the scope the component applies. The create overloads accept either a javax or
 * a Dagger provider.
 */
package com.ixvovex.hukamnama.di;

import android.content.SharedPreferences;

import com.ixvovex.hukamnama.prefs.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AppModule_ProvideAppPreferencesFactory implements Factory<Preferences> {
  private final AppModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AppModule_ProvideAppPreferencesFactory(AppModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public Preferences get() {
    // Each call fetches SharedPreferences first, then lets the module build the wrapper.
    return provideAppPreferences(module, sharedPreferencesProvider.get());
  }

  public static AppModule_ProvideAppPreferencesFactory create(AppModule module,
      javax.inject.Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AppModule_ProvideAppPreferencesFactory(module, Providers.asDaggerProvider(sharedPreferencesProvider));
  }

  public static AppModule_ProvideAppPreferencesFactory create(AppModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AppModule_ProvideAppPreferencesFactory(module, sharedPreferencesProvider);
  }

  public static Preferences provideAppPreferences(AppModule instance,
      SharedPreferences sharedPreferences) {
    // checkNotNullFromProvides throws if the module method returns null, so callers never receive
    // a null Preferences.
    return Preconditions.checkNotNullFromProvides(instance.provideAppPreferences(sharedPreferences));
  }
}
