/*
 * Sets up the application process. Logging, Firebase, one-time-action tracking and Joda time are
 * initialised first. The Dagger graph is then built and injected into this instance before the
 * injected Preferences are read. Default preferences are written once per install, fonts are
 * routed through a ViewPump interceptor, and the auth library's static identifiers are filled from
 * string resources.
 */
package com.ixvovex.hukamnama.core;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

import com.google.firebase.FirebaseApp;
import com.ixvovex.android.snauthlib.AnalyticsManager;
import com.ixvovex.android.snauthlib.Utils;
import com.ixvovex.hukamnama.R;
import com.ixvovex.hukamnama.di.ApiModule;
import com.ixvovex.hukamnama.di.AppComponent;
import com.ixvovex.hukamnama.di.AppModule;
import com.ixvovex.hukamnama.di.DaggerAppComponent;
import com.ixvovex.hukamnama.di.HukamModule;
import com.ixvovex.hukamnama.prefs.Preferences;
import com.ixvovex.hukamnama.util.PrefUtils;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import javax.inject.Inject;

import jonathanfinerty.once.Once;

import net.danlew.android.joda.JodaTimeAndroid;

import timber.log.Timber;

public class App extends MultiDexApplication {
    private AppComponent appComponent;
    @Inject
    Preferences preferences;
    private final String KEY_SET_DEFAULT_PREFS = "setDefaultPrefsOnStart";

    /**
     * Casts the application context, so this throws ClassCastException if the running application
     * is not this class.
     */
    public static App get(Context context) {
        return (App) context.getApplicationContext();
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.plant(new Timber.DebugTree());
        registerActivityLifecycleCallbacks(new LogActivityLifecycle());
        // Makes the default Firebase app where no init provider has (as under Robolectric);
        // otherwise it returns the one there is.
        FirebaseApp.initializeApp(this);

        Once.initialise(this);
        JodaTimeAndroid.init(this);

        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .apiModule(new ApiModule())
                .hukamModule(new HukamModule())
                .build();

        // Fills the injected preferences field. It must run before the Once check below, which
        // passes that field on.
        appComponent.inject(this);

        // Once scopes the check to this install, so defaults are written on the first launch after
        // install and skipped on later launches.
        if (!Once.beenDone(Once.THIS_APP_INSTALL, KEY_SET_DEFAULT_PREFS)) {
            PrefUtils.setAppDefaultPreferences(preferences);
            Once.markDone(KEY_SET_DEFAULT_PREFS);
        }

        // Sets a default font folder path for Calligraphy. Views can pick a font through the
        // fontPath attribute.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());

        AnalyticsManager.createInstance(this);

        Utils.appIdentifier = getString(R.string.auth_lib_identifier);
        Utils.defaultWebClientId = getString(R.string.default_web_client_id);
    }

}
