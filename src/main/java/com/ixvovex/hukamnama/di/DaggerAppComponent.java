/*
 * Builds and wires the app's dependency graph. The Builder collects the three modules, and
 * AppComponentImpl turns each module method into a cached provider. The inject methods then copy
 * values from those providers into App, the activities and the settings fragment. Because the
 * HukamModule instance is shared, the settings screens and the favourites screen push values into
 * subjects that HukamActivity observes. So a change made in one screen reaches another without
 * either holding a reference to the other.
 */
package com.ixvovex.hukamnama.di;

import android.app.Application;
import android.content.SharedPreferences;

import com.ixvovex.hukamnama.api.AdsApi;
import com.ixvovex.hukamnama.api.HukamApi;
import com.ixvovex.hukamnama.api.HukamService;
import com.ixvovex.hukamnama.core.AdEvaluator;
import com.ixvovex.hukamnama.core.App;
import com.ixvovex.hukamnama.core.App_MembersInjector;
import com.ixvovex.hukamnama.db.Hukam;
import com.ixvovex.hukamnama.prefs.Preferences;
import com.ixvovex.hukamnama.ui.AboutActivity;
import com.ixvovex.hukamnama.ui.AdActivity;
import com.ixvovex.hukamnama.ui.FavHukamsActivity;
import com.ixvovex.hukamnama.ui.FavHukamsActivity_MembersInjector;
import com.ixvovex.hukamnama.ui.HukamActivity;
import com.ixvovex.hukamnama.ui.HukamActivity_MembersInjector;
import com.ixvovex.hukamnama.ui.SettingsActivity;
import com.ixvovex.hukamnama.ui.SettingsActivity_MembersInjector;
import com.ixvovex.hukamnama.ui.SettingsFragment;
import com.ixvovex.hukamnama.ui.SettingsFragment_MembersInjector;
import com.squareup.okhttp.OkHttpClient;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import nl.nl2312.rxcupboard.RxDatabase;

import retrofit.RestAdapter;

import rx.Observable;
import rx.functions.Action1;

/**
 * Only an entry point: the private constructor leaves builder() as the only way to get a
 * component.
 */
public final class DaggerAppComponent {
  private DaggerAppComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppModule appModule;

    private ApiModule apiModule;

    private HukamModule hukamModule;

    private Builder() {}

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder hukamModule(HukamModule hukamModule) {
      this.hukamModule = Preconditions.checkNotNull(hukamModule);
      return this;
    }

    /**
     * Only AppModule is required, since checkBuilderRequirement throws if it was never set.
     * ApiModule and HukamModule fall back to fresh no-argument instances. A default HukamModule
     * therefore brings its own new subjects, shared only within this component.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (hukamModule == null) {
        this.hukamModule = new HukamModule();
      }
      return new AppComponentImpl(appModule, apiModule, hukamModule);
    }
  }

  /**
   * Holds one provider per module binding. Every provider is wrapped in DoubleCheck, so a binding
   * is built on its first get() and the same object is returned on every later get().
   */
  private static final class AppComponentImpl implements AppComponent {
    /**
     * Kept as a field because adEvaluator() calls into this module on each use instead of going
     * through a cached provider.
     */
    private final ApiModule apiModule;

    private final AppComponentImpl appComponentImpl = this;

    private Provider<Application> provideApplicationProvider;

    private Provider<SharedPreferences> provideSharedPreferencesProvider;

    private Provider<Preferences> provideAppPreferencesProvider;

    private Provider<OkHttpClient> provideOkHttpClientProvider;

    private Provider<RestAdapter> provideRestAdapterForHukamApiProvider;

    private Provider<HukamApi> provideHukamApiProvider;

    private Provider<RestAdapter> provideRestAdapterForAdsApiProvider;

    private Provider<AdsApi> provideAdsApiProvider;

    private Provider<RxDatabase> provideObservableHukamDbProvider;

    private Provider<HukamService> provideHukamServiceProvider;

    private Provider<Action1<Hukam>> provideHukamActionProvider;

    private Provider<Observable<Hukam>> provideObservableDbHukamProvider;

    private Provider<Observable<Boolean>> provideObservablePreferenceChangeProvider;

    private Provider<Action1<Boolean>> providePreferenceChangeActionProvider;

    private AppComponentImpl(AppModule appModuleParam, ApiModule apiModuleParam,
        HukamModule hukamModuleParam) {
      this.apiModule = apiModuleParam;
      // Providers are assigned here, before any inject or app call can reach them. A call on a
      // field that is still unset would throw NullPointerException.
      initialize(appModuleParam, apiModuleParam, hukamModuleParam);
    }

    /**
     * Not cached: the module method runs on every call, so each HukamActivity injection asks for
     * its own AdEvaluator, built from the shared Preferences singleton.
     */
    private AdEvaluator adEvaluator() {
      return ApiModule_ProvideAdEvaluatorFactory.provideAdEvaluator(apiModule, provideAppPreferencesProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AppModule appModuleParam, final ApiModule apiModuleParam,
        final HukamModule hukamModuleParam) {
      // Assignment order follows the dependencies, because each factory captures the provider
      // fields already set. For example, Application is needed by SharedPreferences, which in turn
      // feeds Preferences. Moving a line above one it depends on would pass a null provider.
      this.provideApplicationProvider = DoubleCheck.provider(AppModule_ProvideApplicationFactory.create(appModuleParam));
      this.provideSharedPreferencesProvider = DoubleCheck.provider(AppModule_ProvideSharedPreferencesFactory.create(appModuleParam, provideApplicationProvider));
      this.provideAppPreferencesProvider = DoubleCheck.provider(AppModule_ProvideAppPreferencesFactory.create(appModuleParam, provideSharedPreferencesProvider));
      // A single OkHttpClient is shared by the Hukam and Ads RestAdapters below.
      this.provideOkHttpClientProvider = DoubleCheck.provider(ApiModule_ProvideOkHttpClientFactory.create(apiModuleParam));
      this.provideRestAdapterForHukamApiProvider = DoubleCheck.provider(ApiModule_ProvideRestAdapterForHukamApiFactory.create(apiModuleParam, provideOkHttpClientProvider));
      this.provideHukamApiProvider = DoubleCheck.provider(ApiModule_ProvideHukamApiFactory.create(apiModuleParam, provideRestAdapterForHukamApiProvider));
      this.provideRestAdapterForAdsApiProvider = DoubleCheck.provider(ApiModule_ProvideRestAdapterForAdsApiFactory.create(apiModuleParam, provideOkHttpClientProvider));
      this.provideAdsApiProvider = DoubleCheck.provider(ApiModule_ProvideAdsApiFactory.create(apiModuleParam, provideRestAdapterForAdsApiProvider));
      // The database depends on Application, so it reuses the cached Application provider.
      this.provideObservableHukamDbProvider = DoubleCheck.provider(HukamModule_ProvideObservableHukamDbFactory.create(hukamModuleParam, provideApplicationProvider));
      // HukamService combines both APIs and the database, so all three providers must already be
      // assigned.
      this.provideHukamServiceProvider = DoubleCheck.provider(ApiModule_ProvideHukamServiceFactory.create(apiModuleParam, provideHukamApiProvider, provideAdsApiProvider, provideObservableHukamDbProvider));
      // These four bindings take no inputs. Each pair, an action and an observable, reads the same
      // subject held by hukamModuleParam.
      this.provideHukamActionProvider = DoubleCheck.provider(HukamModule_ProvideHukamActionFactory.create(hukamModuleParam));
      this.provideObservableDbHukamProvider = DoubleCheck.provider(HukamModule_ProvideObservableDbHukamFactory.create(hukamModuleParam));
      this.provideObservablePreferenceChangeProvider = DoubleCheck.provider(HukamModule_ProvideObservablePreferenceChangeFactory.create(hukamModuleParam));
      this.providePreferenceChangeActionProvider = DoubleCheck.provider(HukamModule_ProvidePreferenceChangeActionFactory.create(hukamModuleParam));
    }

    @Override
    public Application app() {
      return provideApplicationProvider.get();
    }

    /**
     * Gives App only the Preferences singleton.
     */
    @Override
    public void inject(App app) {
      injectApp(app);
    }

    /**
     * AboutActivity and AdActivity receive nothing, but keep these methods so callers can treat
     * every screen the same way.
     */
    @Override
    public void inject(AboutActivity aboutActivity) {}

    @Override
    public void inject(HukamActivity hukamActivity) {
      injectHukamActivity(hukamActivity);
    }

    @Override
    public void inject(AdActivity adActivity) {}

    @Override
    public void inject(FavHukamsActivity favHukamsActivity) {
      injectFavHukamsActivity(favHukamsActivity);
    }

    @Override
    public void inject(SettingsActivity settingsActivity) {
      injectSettingsActivity(settingsActivity);
    }

    @Override
    public void inject(SettingsFragment settingsFragment) {
      injectSettingsFragment(settingsFragment);
    }

    private App injectApp(App instance) {
      App_MembersInjector.injectPreferences(instance, provideAppPreferencesProvider.get());
      return instance;
    }

    /**
     * HukamActivity receives both ends of the Hukam channel, the action and the observable, plus
     * the observable end of the preference channel. Each DoubleCheck provider returns the same
     * object on every call, so a re-created activity sees the same subjects and the same database.
     */
    private HukamActivity injectHukamActivity(HukamActivity instance) {
      HukamActivity_MembersInjector.injectHukamService(instance, provideHukamServiceProvider.get());
      HukamActivity_MembersInjector.injectAdEvaluator(instance, adEvaluator());
      HukamActivity_MembersInjector.injectRxDatabase(instance, provideObservableHukamDbProvider.get());
      HukamActivity_MembersInjector.injectPreferences(instance, provideAppPreferencesProvider.get());
      HukamActivity_MembersInjector.injectDbHukamAction(instance, provideHukamActionProvider.get());
      HukamActivity_MembersInjector.injectInjectableDbHukamObs(instance, provideObservableDbHukamProvider.get());
      HukamActivity_MembersInjector.injectPreferenceChangeObs(instance, provideObservablePreferenceChangeProvider.get());
      return instance;
    }

    /**
     * FavHukamsActivity gets the Hukam action. A Hukam it pushes goes into the module's
     * BehaviorSubject, and HukamActivity's observable then emits it.
     */
    private FavHukamsActivity injectFavHukamsActivity(FavHukamsActivity instance) {
      FavHukamsActivity_MembersInjector.injectRxDatabase(instance, provideObservableHukamDbProvider.get());
      FavHukamsActivity_MembersInjector.injectHukamAction(instance, provideHukamActionProvider.get());
      return instance;
    }

    /**
     * SettingsActivity gets the preference action. Calling it with true, for example, makes the
     * observable injected into HukamActivity emit true.
     */
    private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
      SettingsActivity_MembersInjector.injectPreferences(instance, provideAppPreferencesProvider.get());
      SettingsActivity_MembersInjector.injectPreferenceChangeAction(instance, providePreferenceChangeActionProvider.get());
      SettingsActivity_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
      return instance;
    }

    /**
     * SettingsFragment shares that same preference action, so either settings screen can signal
     * HukamActivity.
     */
    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      SettingsFragment_MembersInjector.injectPreferences(instance, provideAppPreferencesProvider.get());
      SettingsFragment_MembersInjector.injectPreferenceChangeAction(instance, providePreferenceChangeActionProvider.get());
      return instance;
    }
  }
}
