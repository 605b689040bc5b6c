/*
 * Static setters for FavHukamsActivity's two @Inject fields. They assign the database and the
 * Hukam action directly, which is possible because those fields are not private.
 */
package com.ixvovex.hukamnama.ui;

import com.ixvovex.hukamnama.db.Hukam;

import nl.nl2312.rxcupboard.RxDatabase;

import rx.functions.Action1;

public final class FavHukamsActivity_MembersInjector {
  private FavHukamsActivity_MembersInjector() {}

  public static void injectRxDatabase(FavHukamsActivity instance, RxDatabase rxDatabase) {
    instance.rxDatabase = rxDatabase;
  }

  public static void injectHukamAction(FavHukamsActivity instance, Action1<Hukam> hukamAction) {
    instance.hukamAction = hukamAction;
  }
}
