/*
 * Dagger factory for HukamService, which needs three inputs: the HukamApi, AdsApi and RxDatabase
 * providers. get resolves all three and passes them to the module's provideHukamService, which
 * constructs the service. The javax overload of create adapts each of the three providers
 * separately with Providers.asDaggerProvider.
 */
package com.ixvovex.hukamnama.di;

import com.ixvovex.hukamnama.api.AdsApi;
import com.ixvovex.hukamnama.api.HukamApi;
import com.ixvovex.hukamnama.api.HukamService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import nl.nl2312.rxcupboard.RxDatabase;

public final class ApiModule_ProvideHukamServiceFactory implements Factory<HukamService> {
  private final ApiModule module;

  private final Provider<HukamApi> hukamApiProvider;

  private final Provider<AdsApi> adsApiProvider;

  private final Provider<RxDatabase> rxDatabaseProvider;

  public ApiModule_ProvideHukamServiceFactory(ApiModule module,
      Provider<HukamApi> hukamApiProvider, Provider<AdsApi> adsApiProvider,
      Provider<RxDatabase> rxDatabaseProvider) {
    this.module = module;
    this.hukamApiProvider = hukamApiProvider;
    this.adsApiProvider = adsApiProvider;
    this.rxDatabaseProvider = rxDatabaseProvider;
  }

  @Override
  public HukamService get() {
    // Java evaluates these provider calls left to right, so the hukam API is resolved before the
    // ads API and then the database.
    return provideHukamService(module, hukamApiProvider.get(), adsApiProvider.get(), rxDatabaseProvider.get());
  }

  public static ApiModule_ProvideHukamServiceFactory create(ApiModule module,
      javax.inject.Provider<HukamApi> hukamApiProvider,
      javax.inject.Provider<AdsApi> adsApiProvider, javax.inject.Provider<RxDatabase> rxDatabaseProvider) {
    return new ApiModule_ProvideHukamServiceFactory(module, Providers.asDaggerProvider(hukamApiProvider), Providers.asDaggerProvider(adsApiProvider), Providers.asDaggerProvider(rxDatabaseProvider));
  }

  public static ApiModule_ProvideHukamServiceFactory create(ApiModule module,
      Provider<HukamApi> hukamApiProvider, Provider<AdsApi> adsApiProvider,
      Provider<RxDatabase> rxDatabaseProvider) {
    return new ApiModule_ProvideHukamServiceFactory(module, hukamApiProvider, adsApiProvider, rxDatabaseProvider);
  }

  public static HukamService provideHukamService(ApiModule instance, HukamApi api, AdsApi adsApi,
      RxDatabase db) {
    // Rejects a null service from the module with an exception instead of letting it be injected.
    return Preconditions.checkNotNullFromProvides(instance.provideHukamService(api, adsApi, db));
  }
}
