/*
 * Stand-in for me.tatarka.rxloader (not served here): the callbacks of a loader, all on the main
 * thread.
 */
package me.tatarka.rxloader;

public abstract class RxLoaderObserver<T> {
  public void onStarted() {
  }

  public abstract void onNext(T value);

  public void onError(Throwable e) {
  }

  public void onCompleted() {
  }
}
