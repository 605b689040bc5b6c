/*
 * Static setters, one per @Inject field of HukamActivity. Each assigns the given value straight to
 * the field, with no check, so each field holds whatever the component supplies.
 */
package com.ixvovex.hukamnama.ui;

import com.ixvovex.hukamnama.api.HukamService;
import com.ixvovex.hukamnama.core.AdEvaluator;
import com.ixvovex.hukamnama.db.Hukam;
import com.ixvovex.hukamnama.prefs.Preferences;

import nl.nl2312.rxcupboard.RxDatabase;

import rx.Observable;
import rx.functions.Action1;

public final class HukamActivity_MembersInjector {
  private HukamActivity_MembersInjector() {}

  public static void injectHukamService(HukamActivity instance, HukamService hukamService) {
    instance.hukamService = hukamService;
  }

  public static void injectAdEvaluator(HukamActivity instance, AdEvaluator adEvaluator) {
    instance.adEvaluator = adEvaluator;
  }

  public static void injectRxDatabase(HukamActivity instance, RxDatabase rxDatabase) {
    instance.rxDatabase = rxDatabase;
  }

  public static void injectPreferences(HukamActivity instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * Has the same Action1-of-Hukam type as the hukamAction that FavHukamsActivity calls when a
   * saved hukam is picked.
   */
  public static void injectDbHukamAction(HukamActivity instance, Action1<Hukam> dbHukamAction) {
    instance.dbHukamAction = dbHukamAction;
  }

  /**
   * Observable of Hukam, which is the element type that Action1 of Hukam takes in.
   */
  public static void injectInjectableDbHukamObs(HukamActivity instance,
      Observable<Hukam> injectableDbHukamObs) {
    instance.injectableDbHukamObs = injectableDbHukamObs;
  }

  /**
   * Observable of Boolean, the same element type as the Action1 of Boolean that SettingsActivity
   * calls on each preference change.
   */
  public static void injectPreferenceChangeObs(HukamActivity instance,
      Observable<Boolean> preferenceChangeObs) {
    instance.preferenceChangeObs = preferenceChangeObs;
  }
}
