/*
 * Retrofit endpoints returning RxJava Observables; getAds fetches android-platform ad data from a
 * fixed script path.
 */
package com.ixvovex.hukamnama.api;

import com.ixvovex.hukamnama.api.model.ads.Ad;
import com.squareup.okhttp.ResponseBody;

import retrofit.http.GET;

import rx.Observable;

public interface AdsApi {

    @GET("")
    Observable<ResponseBody> getResponse();

    @GET("/scripts/gmcws/hukam-updates.php?platform=android")
    Observable<Ad> getAds();
}
