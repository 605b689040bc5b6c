/*
 * Supplies the Action1 that pushes Boolean preference flags into HukamModule's subject. Every
 * get() delegates to the module with no caching of its own.
 */
package com.ixvovex.hukamnama.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.functions.Action1;

public final class HukamModule_ProvidePreferenceChangeActionFactory implements Factory<Action1<Boolean>> {
  private final HukamModule module;

  public HukamModule_ProvidePreferenceChangeActionFactory(HukamModule module) {
    this.module = module;
  }

  @Override
  public Action1<Boolean> get() {
    return providePreferenceChangeAction(module);
  }

  public static HukamModule_ProvidePreferenceChangeActionFactory create(HukamModule module) {
    return new HukamModule_ProvidePreferenceChangeActionFactory(module);
  }

  /**
   * A null action from the module throws NullPointerException here.
   */
  public static Action1<Boolean> providePreferenceChangeAction(HukamModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePreferenceChangeAction());
  }
}
