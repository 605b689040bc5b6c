/*
 * Fetches a Hukam from the remote API and pairs it with the locally stored Hukam that has the same
 * meta value, emitting both as one Pair through RxJava. Every public fetch runs its API Observable
 * through getHukamPairObservable. That method also turns failures into Pair values, so subscribers
 * get a pair instead of an error signal.
 */
package com.ixvovex.hukamnama.api;

import android.util.Pair;

import com.ixvovex.hukamnama.api.model.ads.Ad;
import com.ixvovex.hukamnama.api.model.hukam.Hukam;
import com.ixvovex.hukamnama.core.ErrorReason;
import com.ixvovex.hukamnama.core.InAppError;
import com.ixvovex.hukamnama.util.StrUtils;

import nl.nl2312.rxcupboard.RxDatabase;

import rx.Observable;
import rx.functions.Func1;

public class HukamService {
    private final HukamApi hukamApi;
    private final AdsApi adsApi;
    private final RxDatabase rxDatabase;

    public HukamService(HukamApi hukamApi, AdsApi adsApi, RxDatabase rxDatabase) {
        this.hukamApi = hukamApi;
        this.adsApi = adsApi;
        this.rxDatabase = rxDatabase;
    }

    public Observable<Ad> getAds() {
        return adsApi.getAds();
    }

    public Observable<Pair<Hukam, com.ixvovex.hukamnama.db.Hukam>> getHukam() {
        return getHukamPairObservable(hukamApi.getHukam());
    }

    /**
     * Returned as a Func1 so a stream of date strings can be mapped to pair Observables, with one
     * API request per date.
     */
    public Func1<String, Observable<Pair<Hukam, com.ixvovex.hukamnama.db.Hukam>>> getDatedHukam() {
        return date -> {
            Observable<Hukam> hukamObservable = hukamApi.getHukam(date);
            return getHukamPairObservable(hukamObservable);
        };
    }

    public Observable<Pair<Hukam, com.ixvovex.hukamnama.db.Hukam>> getPersonalHukam() {
        return getHukamPairObservable(hukamApi.getRandomHukam());
    }

    /**
     * Pair.first is the API Hukam and second is the first database row whose meta equals its
     * comparison key, or null when none matches. An InAppError becomes a Pair of a Hukam built
     * from its ErrorReason and null. Any other error becomes Pair(null, null), after which the
     * stream completes.
     */
    private Observable<Pair<Hukam, com.ixvovex.hukamnama.db.Hukam>> getHukamPairObservable(Observable<Hukam> hukamObservable) {
        return hukamObservable
                .flatMap(h -> {
                    handleErrorsIfAny(h);
                    return rxDatabase.query(com.ixvovex.hukamnama.db.Hukam.class, "meta = ?", h.getMetaForComparison()).firstOrDefault(null);
                }, (h, dbHukam) -> new Pair<>(h, dbHukam))
                .onErrorReturn(e -> {
                    Pair<Hukam, com.ixvovex.hukamnama.db.Hukam> pair;
                    if (e instanceof InAppError) {
                        InAppError inAppError = (InAppError) e;
                        pair = new Pair(new Hukam(inAppError.getErrorReason()), null);
                    } else {
                        pair = new Pair(null, null);
                    }
                    return pair;
                });
    }

    /**
     * Throws InAppError inside flatMap so the problem becomes an error that onErrorReturn
     * converts. An error text containing "matching the given date" maps to INVALID_HUKAM_DATE, and
     * any other non-empty text, or a null Hukam, maps to UNEXPECTED.
     */
    private void handleErrorsIfAny(Hukam hukam) {
        if (hukam == null) {
            throw new InAppError(ErrorReason.UNEXPECTED);
        }

        if (!StrUtils.isNullOrEmpty(hukam.getError())) {
            if (hukam.getError().contains("matching the given date")) {
                throw new InAppError(ErrorReason.INVALID_HUKAM_DATE);
            } else {
                throw new InAppError(ErrorReason.UNEXPECTED);
            }
        }
    }
}
