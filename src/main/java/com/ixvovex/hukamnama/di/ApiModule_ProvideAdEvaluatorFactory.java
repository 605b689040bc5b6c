/*
 * Dagger factory for the unscoped AdEvaluator binding: each get pulls a Preferences from its
 * provider and calls the module's provideAdEvaluator, so every call yields a new evaluator. The
 * two create overloads differ only in taking a javax or a Dagger Provider, the former adapted with
 * Providers.asDaggerProvider.
 */
package com.ixvovex.hukamnama.di;

import com.ixvovex.hukamnama.core.AdEvaluator;
import com.ixvovex.hukamnama.prefs.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ApiModule_ProvideAdEvaluatorFactory implements Factory<AdEvaluator> {
  private final ApiModule module;

  private final Provider<Preferences> preferencesProvider;

  public ApiModule_ProvideAdEvaluatorFactory(ApiModule module,
      Provider<Preferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AdEvaluator get() {
    return provideAdEvaluator(module, preferencesProvider.get());
  }

  public static ApiModule_ProvideAdEvaluatorFactory create(ApiModule module,
      javax.inject.Provider<Preferences> preferencesProvider) {
    return new ApiModule_ProvideAdEvaluatorFactory(module, Providers.asDaggerProvider(preferencesProvider));
  }

  public static ApiModule_ProvideAdEvaluatorFactory create(ApiModule module,
      Provider<Preferences> preferencesProvider) {
    return new ApiModule_ProvideAdEvaluatorFactory(module, preferencesProvider);
  }

  public static AdEvaluator provideAdEvaluator(ApiModule instance, Preferences preferences) {
    // checkNotNullFromProvides turns a null return from the module method into an exception
    // instead of injecting null.
    return Preconditions.checkNotNullFromProvides(instance.provideAdEvaluator(preferences));
  }
}
