/*
 * Stand-in for me.tatarka.rxloader (not served here): keeps an activity's loaders by tag and
 * unsubscribes them all when the activity is destroyed.
 */
package me.tatarka.rxloader;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class RxLoaderManager {
  private final Map<String, RxLoader<?>> loaders = new HashMap<>();

  public static RxLoaderManager get(FragmentActivity activity) {
    RxLoaderManager manager = new RxLoaderManager();
    activity.getLifecycle().addObserver((androidx.lifecycle.LifecycleEventObserver) (source, event) -> {
      if (event == Lifecycle.Event.ON_DESTROY) {
        for (RxLoader<?> loader : manager.loaders.values()) {
          loader.unsubscribe();
        }
      }
    });
    return manager;
  }

  /** The loader already under tag is reused with the new observable and observer. */
  public <T> RxLoader<T> create(String tag, Observable<T> observable, RxLoaderObserver<T> observer) {
    RxLoader<T> loader = (RxLoader<T>) loaders.get(tag);
    if (loader == null) {
      loader = new RxLoader<>();
      loaders.put(tag, loader);
    }
    loader.set(observable, observer);
    return loader;
  }

  public <A, T> RxLoader1<A, T> create(String tag, Func1<A, Observable<T>> observableFunc,
      RxLoaderObserver<T> observer) {
    RxLoader1<A, T> loader = (RxLoader1<A, T>) loaders.get(tag);
    if (loader == null) {
      loader = new RxLoader1<>();
      loaders.put(tag, loader);
    }
    loader.set(observableFunc, observer);
    return loader;
  }
}
