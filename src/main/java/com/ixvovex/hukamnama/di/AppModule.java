/*
 * Dagger module that holds the App and builds the preference chain from it: Application, then the
 * default SharedPreferences, then the Preferences wrapper. Each is marked Singleton, so one
 * instance of each is shared within the component.
 */
package com.ixvovex.hukamnama.di;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.ixvovex.hukamnama.core.App;
import com.ixvovex.hukamnama.prefs.Preferences;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class AppModule {
    private final App app;

    public AppModule(App app) {
        this.app = app;
    }

    @Provides
    @Singleton
    Application provideApplication() {
        return app;
    }

    /**
     * The default preferences, which the settings screen writes as well.
     */
    @Provides
    @Singleton
    SharedPreferences provideSharedPreferences(Application app) {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    @Provides
    @Singleton
    Preferences provideAppPreferences(SharedPreferences sharedPreferences) {
        // Wraps the singleton SharedPreferences, so the app's writes and the settings screen's
        // writes land in one store.
        return new Preferences(sharedPreferences);
    }
}
