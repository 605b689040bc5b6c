/*
 * Dagger factory for the hukam-qualified RestAdapter: each get takes the OkHttpClient from its
 * provider and calls provideRestAdapterForHukamApi, which builds an adapter on that client and
 * endpoint with the SimpleXML converter. It holds no adapter of its own.
 */
package com.ixvovex.hukamnama.di;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import retrofit.RestAdapter;

public final class ApiModule_ProvideRestAdapterForHukamApiFactory implements Factory<RestAdapter> {
  private final ApiModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiModule_ProvideRestAdapterForHukamApiFactory(ApiModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public RestAdapter get() {
    // The client is requested from the provider on every call before the module builds the
    // adapter.
    return provideRestAdapterForHukamApi(module, okHttpClientProvider.get());
  }

  public static ApiModule_ProvideRestAdapterForHukamApiFactory create(ApiModule module,
      javax.inject.Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiModule_ProvideRestAdapterForHukamApiFactory(module, Providers.asDaggerProvider(okHttpClientProvider));
  }

  public static ApiModule_ProvideRestAdapterForHukamApiFactory create(ApiModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiModule_ProvideRestAdapterForHukamApiFactory(module, okHttpClientProvider);
  }

  public static RestAdapter provideRestAdapterForHukamApi(ApiModule instance,
      OkHttpClient okHttpClient) {
    // A null adapter from the module is turned into an exception here.
    return Preconditions.checkNotNullFromProvides(instance.provideRestAdapterForHukamApi(okHttpClient));
  }
}
