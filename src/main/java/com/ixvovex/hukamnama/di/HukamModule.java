/*
 * Provides the database and two in-memory event channels, one for Hukam values and one for
 * preference flags. Each channel is one subject: its action end calls onNext, and its observable
 * end hides the subject behind asObservable.
 */
package com.ixvovex.hukamnama.di;

import android.app.Application;

import com.ixvovex.hukamnama.db.CupboardDbHelper;
import com.ixvovex.hukamnama.db.Hukam;

import dagger.Provides;

import javax.inject.Singleton;

import nl.nl2312.rxcupboard.RxCupboard;
import nl.nl2312.rxcupboard.RxDatabase;

import rx.Observable;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

@dagger.Module
public class HukamModule {
  /**
   * BehaviorSubject replays the latest value to each new subscriber. SerializedSubject lets onNext
   * be called from more than one thread.
   */
  private final Subject<Hukam, Hukam> dbHukamSubject = new
      SerializedSubject<>(BehaviorSubject.create());

  private final Subject<Boolean, Boolean> preferenceChangeSubject = new
      SerializedSubject<>(BehaviorSubject.create());

  /**
   * Opens the database through the helper and wraps it for Rx queries. It is a singleton, so one
   * connection serves every injected screen.
   */
  @Provides
  @Singleton
  RxDatabase provideObservableHukamDb(Application app) {
    // Cupboard ORM with rx apis
    return RxCupboard.withDefault(CupboardDbHelper.getConnection(app));
  }

  @Provides
  @Singleton
  Action1<Hukam> provideHukamAction() {
    return dbHukamSubject::onNext;
  }

  @Provides
  @Singleton
  Observable<Hukam> provideObservableDbHukam() {
    return dbHukamSubject.asObservable();
  }

  @Provides
  @Singleton
  Action1<Boolean> providePreferenceChangeAction() {
    return preferenceChangeSubject::onNext;
  }

  @Provides
  @Singleton
  Observable<Boolean> provideObservablePreferenceChange() {
    return preferenceChangeSubject.asObservable();
  }
}
