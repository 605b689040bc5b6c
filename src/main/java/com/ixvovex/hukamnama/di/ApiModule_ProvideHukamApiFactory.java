/*
 * Dagger factory that creates the HukamApi interface from the hukam-qualified RestAdapter via the
 * module's provideHukamApi. It keeps no instance, so sharing one API object depends on how the
 * component wraps the factory.
 */
package com.ixvovex.hukamnama.di;

import com.ixvovex.hukamnama.api.HukamApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import retrofit.RestAdapter;

public final class ApiModule_ProvideHukamApiFactory implements Factory<HukamApi> {
  private final ApiModule module;

  private final Provider<RestAdapter> restAdapterProvider;

  public ApiModule_ProvideHukamApiFactory(ApiModule module,
      Provider<RestAdapter> restAdapterProvider) {
    this.module = module;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public HukamApi get() {
    return provideHukamApi(module, restAdapterProvider.get());
  }

  public static ApiModule_ProvideHukamApiFactory create(ApiModule module,
      javax.inject.Provider<RestAdapter> restAdapterProvider) {
    return new ApiModule_ProvideHukamApiFactory(module, Providers.asDaggerProvider(restAdapterProvider));
  }

  public static ApiModule_ProvideHukamApiFactory create(ApiModule module,
      Provider<RestAdapter> restAdapterProvider) {
    return new ApiModule_ProvideHukamApiFactory(module, restAdapterProvider);
  }

  public static HukamApi provideHukamApi(ApiModule instance, RestAdapter adapter) {
    // A null from the module method raises an exception here rather than reaching the injection
    // site.
    return Preconditions.checkNotNullFromProvides(instance.provideHukamApi(adapter));
  }
}
