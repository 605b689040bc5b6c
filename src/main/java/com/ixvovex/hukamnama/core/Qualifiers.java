/*
 * Holds two runtime-retained qualifiers that let injection tell apart same-typed bindings for two
 * APIs.
 */
package com.ixvovex.hukamnama.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

public @interface Qualifiers {

    @Qualifier
    @Retention(RetentionPolicy.RUNTIME)
    @interface HukamApi {
    }

    @Qualifier
    @Retention(RetentionPolicy.RUNTIME)
    @interface AdsApi {
    }
}
