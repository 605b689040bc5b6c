/*
 * Dagger factory for the default SharedPreferences. It depends on the Application, which it gets
 * through a provider rather than holding one directly.
 */
package com.ixvovex.hukamnama.di;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  private final Provider<Application> appProvider;

  public AppModule_ProvideSharedPreferencesFactory(AppModule module,
      Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public SharedPreferences get() {
    // Asks appProvider for the Application on each get and then calls the module with it. A null
    // from the module makes checkNotNullFromProvides throw.
    return provideSharedPreferences(module, appProvider.get());
  }

  public static AppModule_ProvideSharedPreferencesFactory create(AppModule module,
      Provider<Application> appProvider) {
    return new AppModule_ProvideSharedPreferencesFactory(module, appProvider);
  }

  /**
   * Static form that takes the module and the Application as arguments directly, without a factory
   * instance.
   */
  public static SharedPreferences provideSharedPreferences(AppModule instance, Application app) {
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPreferences(app));
  }
}
