/*
 * Stand-in for me.tatarka.rxloader (not served here): runs one observable for the activity and
 * delivers its events to the observer on the main thread.
 */
package me.tatarka.rxloader;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class RxLoader<T> {
  private Observable<T> observable;
  private RxLoaderObserver<T> observer;
  private Subscription subscription;
  private T result;
  private boolean completed;

  void set(Observable<T> observable, RxLoaderObserver<T> observer) {
    this.observable = observable;
    this.observer = observer;
  }

  void setObserver(RxLoaderObserver<T> observer) {
    this.observer = observer;
  }

  /** Subscribes the first time; later, a completed load delivers its result again. */
  public RxLoader<T> start() {
    if (subscription == null) {
      subscribe(observable);
    } else if (completed) {
      observer.onNext(result);
      observer.onCompleted();
    }
    return this;
  }

  /** Drops the running or finished load and subscribes again. */
  public RxLoader<T> restart() {
    unsubscribe();
    subscribe(observable);
    return this;
  }

  void subscribe(Observable<T> source) {
    completed = false;
    observer.onStarted();
    subscription = source.observeOn(AndroidSchedulers.mainThread()).subscribe(value -> {
      result = value;
      observer.onNext(value);
    }, error -> observer.onError(error), () -> {
      completed = true;
      observer.onCompleted();
    });
  }

  void unsubscribe() {
    if (subscription != null) {
      subscription.unsubscribe();
      subscription = null;
    }
  }
}
