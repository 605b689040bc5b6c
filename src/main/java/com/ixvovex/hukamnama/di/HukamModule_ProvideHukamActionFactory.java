/*
 * Supplies the Action1 that feeds Hukam values into HukamModule's subject. Each get() asks the
 * module again, and caching comes only from the DoubleCheck wrapper.
 */
package com.ixvovex.hukamnama.di;

import com.ixvovex.hukamnama.db.Hukam;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.functions.Action1;

public final class HukamModule_ProvideHukamActionFactory implements Factory<Action1<Hukam>> {
  private final HukamModule module;

  public HukamModule_ProvideHukamActionFactory(HukamModule module) {
    this.module = module;
  }

  @Override
  public Action1<Hukam> get() {
    return provideHukamAction(module);
  }

  public static HukamModule_ProvideHukamActionFactory create(HukamModule module) {
    return new HukamModule_ProvideHukamActionFactory(module);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the module returns null, instead of
   * injecting it.
   */
  public static Action1<Hukam> provideHukamAction(HukamModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideHukamAction());
  }
}
