/*
 * Stand-in for me.tatarka.rxloader (not served here): a loader whose observable takes one
 * argument, given at each restart.
 */
package me.tatarka.rxloader;

import rx.Observable;
import rx.functions.Func1;

public class RxLoader1<A, T> extends RxLoader<T> {
  private Func1<A, Observable<T>> observableFunc;

  void set(Func1<A, Observable<T>> observableFunc, RxLoaderObserver<T> observer) {
    this.observableFunc = observableFunc;
    setObserver(observer);
  }

  public RxLoader1<A, T> restart(A arg) {
    unsubscribe();
    subscribe(observableFunc.call(arg));
    return this;
  }
}
