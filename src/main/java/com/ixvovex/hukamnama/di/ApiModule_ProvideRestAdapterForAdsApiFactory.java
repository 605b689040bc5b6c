/*
 * Dagger factory for the ads-qualified RestAdapter: each get takes the OkHttpClient from its
 * provider and calls provideRestAdapterForAdsApi, which builds an adapter on that client and the
 * module's endpoint with no custom converter. It caches nothing itself.
 */
package com.ixvovex.hukamnama.di;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import retrofit.RestAdapter;

public final class ApiModule_ProvideRestAdapterForAdsApiFactory implements Factory<RestAdapter> {
  private final ApiModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiModule_ProvideRestAdapterForAdsApiFactory(ApiModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public RestAdapter get() {
    // A fresh client lookup precedes each delegation; whether the same client returns depends on
    // that provider.
    return provideRestAdapterForAdsApi(module, okHttpClientProvider.get());
  }

  public static ApiModule_ProvideRestAdapterForAdsApiFactory create(ApiModule module,
      javax.inject.Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiModule_ProvideRestAdapterForAdsApiFactory(module, Providers.asDaggerProvider(okHttpClientProvider));
  }

  public static ApiModule_ProvideRestAdapterForAdsApiFactory create(ApiModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiModule_ProvideRestAdapterForAdsApiFactory(module, okHttpClientProvider);
  }

  public static RestAdapter provideRestAdapterForAdsApi(ApiModule instance,
      OkHttpClient okHttpClient) {
    // Fails with an exception if the module returns a null adapter.
    return Preconditions.checkNotNullFromProvides(instance.provideRestAdapterForAdsApi(okHttpClient));
  }
}
