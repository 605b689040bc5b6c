/*
 * Dagger component for the app, assembled from AppModule, ApiModule and HukamModule under
 * singleton scope so its singleton bindings are reused across every injection target. It exposes
 * the Application and one inject method per class that receives fields.
 */
package com.ixvovex.hukamnama.di;

import android.app.Application;

import com.ixvovex.hukamnama.core.App;
import com.ixvovex.hukamnama.ui.AboutActivity;
import com.ixvovex.hukamnama.ui.AdActivity;
import com.ixvovex.hukamnama.ui.FavHukamsActivity;
import com.ixvovex.hukamnama.ui.HukamActivity;
import com.ixvovex.hukamnama.ui.SettingsActivity;
import com.ixvovex.hukamnama.ui.SettingsFragment;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class, ApiModule.class, HukamModule.class})
public interface AppComponent {
    // A method per injection site.

    Application app();

    void inject(App app);

    void inject(HukamActivity activity);

    void inject(SettingsFragment fragment);

    void inject(FavHukamsActivity activity);

    void inject(SettingsActivity activity);

    void inject(AboutActivity activity);

    void inject(AdActivity activity);
}
