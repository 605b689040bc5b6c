/*
 * Dagger module that builds the networking graph: one OkHttpClient with 60-second timeouts feeds
 * two RestAdapters, told apart by qualifiers, which create the HukamApi and AdsApi interfaces;
 * those plus an RxDatabase make the HukamService. Both adapters read the static endpoint when
 * built, so it must be set before the first one is provided. AdEvaluator has no scope, so each
 * injection gets a new instance.
 */
package com.ixvovex.hukamnama.di;

import com.ixvovex.hukamnama.api.AdsApi;
import com.ixvovex.hukamnama.api.HukamApi;
import com.ixvovex.hukamnama.api.HukamService;
import com.ixvovex.hukamnama.core.AdEvaluator;
import com.ixvovex.hukamnama.core.Qualifiers;
import com.ixvovex.hukamnama.prefs.Preferences;
import com.squareup.okhttp.OkHttpClient;

import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import nl.nl2312.rxcupboard.RxDatabase;

import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.SimpleXMLConverter;

@dagger.Module
public class ApiModule {
    /**
     * Base URL of the hukam and ads APIs; runs point it at a server of their own.
     */
    public static String endpoint = "http://www.api-host.example";

    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient() {
        OkHttpClient client = new OkHttpClient();
        // 60000 ms is 60 seconds for connecting and for reading.
        client.setConnectTimeout(60000, TimeUnit.MILLISECONDS);
        client.setReadTimeout(60000, TimeUnit.MILLISECONDS);

        return client;
    }

    @Singleton
    @Qualifiers.HukamApi
    @Provides
    RestAdapter provideRestAdapterForHukamApi(OkHttpClient okHttpClient) {
        // Only this adapter gets the SimpleXML converter, so HukamApi responses are parsed as XML
        // while the ads adapter keeps Retrofit's default converter.
        return getCommonAdapterBuilder(okHttpClient).setConverter(new SimpleXMLConverter()).build();
    }

    @Singleton
    @Qualifiers.AdsApi
    @Provides
    RestAdapter provideRestAdapterForAdsApi(OkHttpClient okHttpClient) {
        return getCommonAdapterBuilder(okHttpClient).build();
    }

    private RestAdapter.Builder getCommonAdapterBuilder(OkHttpClient okHttpClient) {
        RestAdapter.Builder builder = new RestAdapter.Builder();
        builder.setClient(new OkClient(okHttpClient)).setEndpoint(endpoint);

        return builder;
    }

    @Singleton
    @Provides
    HukamApi provideHukamApi(@Qualifiers.HukamApi RestAdapter adapter) {
        return adapter.create(HukamApi.class);
    }

    @Singleton
    @Provides
    AdsApi provideAdsApi(@Qualifiers.AdsApi RestAdapter adapter) {
        return adapter.create(AdsApi.class);
    }

    @Singleton
    @Provides
    HukamService provideHukamService(HukamApi api, AdsApi
            adsApi, RxDatabase db) {
        return new HukamService(api, adsApi, db);
    }

    @Provides
    AdEvaluator provideAdEvaluator(Preferences preferences) {
        return new AdEvaluator(preferences);
    }
}
