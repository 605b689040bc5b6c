/*
 * Opens the Rx database for HukamModule, given an Application. get() resolves the Application from
 * its provider on each call and then passes it to the module method.
 */
package com.ixvovex.hukamnama.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import nl.nl2312.rxcupboard.RxDatabase;

public final class HukamModule_ProvideObservableHukamDbFactory implements Factory<RxDatabase> {
  private final HukamModule module;

  private final Provider<Application> applicationProvider;

  public HukamModule_ProvideObservableHukamDbFactory(HukamModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public RxDatabase get() {
    return provideObservableHukamDb(module, applicationProvider.get());
  }

  /**
   * Accepts a plain javax.inject.Provider and adapts it with Providers.asDaggerProvider, so
   * callers holding either provider type can build this factory.
   */
  public static HukamModule_ProvideObservableHukamDbFactory create(HukamModule module,
      javax.inject.Provider<Application> applicationProvider) {
    return new HukamModule_ProvideObservableHukamDbFactory(module, Providers.asDaggerProvider(applicationProvider));
  }

  public static HukamModule_ProvideObservableHukamDbFactory create(HukamModule module,
      Provider<Application> applicationProvider) {
    return new HukamModule_ProvideObservableHukamDbFactory(module, applicationProvider);
  }

  /**
   * Calls the module directly with an Application already in hand. It rejects a null database with
   * NullPointerException.
   */
  public static RxDatabase provideObservableHukamDb(HukamModule instance, Application app) {
    return Preconditions.checkNotNullFromProvides(instance.provideObservableHukamDb(app));
  }
}
