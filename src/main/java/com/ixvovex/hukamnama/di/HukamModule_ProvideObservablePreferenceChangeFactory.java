/*
 * Supplies the observable end of HukamModule's preference-change subject. Each get() asks the
 * module again, so a single shared value depends on the DoubleCheck wrapper around this factory.
 */
package com.ixvovex.hukamnama.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.Observable;

public final class HukamModule_ProvideObservablePreferenceChangeFactory implements Factory<Observable<Boolean>> {
  private final HukamModule module;

  public HukamModule_ProvideObservablePreferenceChangeFactory(HukamModule module) {
    this.module = module;
  }

  @Override
  public Observable<Boolean> get() {
    return provideObservablePreferenceChange(module);
  }

  public static HukamModule_ProvideObservablePreferenceChangeFactory create(HukamModule module) {
    return new HukamModule_ProvideObservablePreferenceChangeFactory(module);
  }

  /**
   * The null check fails fast if the module ever returns null.
   */
  public static Observable<Boolean> provideObservablePreferenceChange(HukamModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideObservablePreferenceChange());
  }
}
