/*
 * Retrofit endpoints on one script path returning Observables of Hukam: default, by date query
 * parameter, or random.
 */
package com.ixvovex.hukamnama.api;

import com.ixvovex.hukamnama.api.model.hukam.Hukam;

import retrofit.http.GET;
import retrofit.http.Query;

import rx.Observable;

public interface HukamApi {
    @GET("/scripts/gmcws/hukam.php")
    Observable<Hukam> getHukam();

    @GET("/scripts/gmcws/hukam.php")
    Observable<Hukam> getHukam(@Query("date") String date);

    @GET("/scripts/gmcws/hukam.php?random")
    Observable<Hukam> getRandomHukam();
}
