/*
 * Dagger factory that turns the ads-qualified RestAdapter from its provider into an AdsApi through
 * the module's provideAdsApi. It caches nothing, so any single-instance behaviour comes from the
 * component wrapping it, not from this class.
 */
package com.ixvovex.hukamnama.di;

import com.ixvovex.hukamnama.api.AdsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import retrofit.RestAdapter;

public final class ApiModule_ProvideAdsApiFactory implements Factory<AdsApi> {
  private final ApiModule module;

  private final Provider<RestAdapter> restAdapterProvider;

  public ApiModule_ProvideAdsApiFactory(ApiModule module,
      Provider<RestAdapter> restAdapterProvider) {
    this.module = module;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public AdsApi get() {
    // The adapter is fetched from the provider on each call before delegating to the module.
    return provideAdsApi(module, restAdapterProvider.get());
  }

  public static ApiModule_ProvideAdsApiFactory create(ApiModule module,
      javax.inject.Provider<RestAdapter> restAdapterProvider) {
    return new ApiModule_ProvideAdsApiFactory(module, Providers.asDaggerProvider(restAdapterProvider));
  }

  public static ApiModule_ProvideAdsApiFactory create(ApiModule module,
      Provider<RestAdapter> restAdapterProvider) {
    return new ApiModule_ProvideAdsApiFactory(module, restAdapterProvider);
  }

  public static AdsApi provideAdsApi(ApiModule instance, RestAdapter adapter) {
    return Preconditions.checkNotNullFromProvides(instance.provideAdsApi(adapter));
  }
}
