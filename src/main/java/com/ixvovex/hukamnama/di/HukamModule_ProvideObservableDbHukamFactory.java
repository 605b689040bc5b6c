/*
 * Supplies the read end of HukamModule's Hukam subject. Each get() calls the module again, which
 * returns a fresh asObservable view over the same subject.
 */
package com.ixvovex.hukamnama.di;

import com.ixvovex.hukamnama.db.Hukam;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.Observable;

public final class HukamModule_ProvideObservableDbHukamFactory implements Factory<Observable<Hukam>> {
  private final HukamModule module;

  public HukamModule_ProvideObservableDbHukamFactory(HukamModule module) {
    this.module = module;
  }

  @Override
  public Observable<Hukam> get() {
    return provideObservableDbHukam(module);
  }

  public static HukamModule_ProvideObservableDbHukamFactory create(HukamModule module) {
    return new HukamModule_ProvideObservableDbHukamFactory(module);
  }

  /**
   * A null result from the module throws here instead of reaching an injected field.
   */
  public static Observable<Hukam> provideObservableDbHukam(HukamModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideObservableDbHukam());
  }
}
