package com.ixvovex.hukamnama.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.ixvovex.hukamnama.core.App;
import com.ixvovex.hukamnama.di.AppComponent;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

/**
 * Base of every activity here: injects it from the app's component in onCreate, wraps its context
 * for ViewPump, and ties Rx streams to its life.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private final BehaviorSubject<Boolean> destroyed = BehaviorSubject.create();

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActivityComponent(App.get(this).getAppComponent());
    }

    @Override
    protected void onDestroy() {
        destroyed.onNext(true);
        super.onDestroy();
    }

    protected abstract void setupActivityComponent(AppComponent appComponent);

    /**
     * Delivers on the main thread until the activity is destroyed.
     */
    protected <T> Observable<T> rxBind(Observable<T> observable) {
        return observable.observeOn(AndroidSchedulers.mainThread()).takeUntil(destroyed);
    }

    /**
     * Runs the work on the io scheduler and delivers as rxBind does.
     */
    protected <T> Observable<T> rxSchedule(Observable<T> observable) {
        return rxBind(observable.subscribeOn(Schedulers.io()));
    }

    protected void showMessage(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
    }
}
