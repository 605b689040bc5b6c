/*
 * Callback contract delivering either a result of type T or an exception.
 */
package com.ixvovex.android.snauthlib;

public interface JavaCallBack<T> {
    void onSuccess(T result);
    void onFailure(Exception ex);
}
