/*
 * Shows a hukam in one of four modes (daily, personal, dated or favorite) and plays its audio.
 * Each mode emitted on hukamTypeObs starts the matching network loader or, for a favorite, parses
 * the stored JSON. The loader observer pushes results into apiHukamObs and dbHukamObs, which
 * refill the line list, rebuild the audio-language dialog and refresh the favorite star. Database
 * insert and delete events keep dbHukam in step with favorites added or removed from the menu. The
 * mode and picked date survive recreation through the saved-state bundle, and onCreate emits the
 * first mode only after wiring every stream, and only when the network is reachable.
 */
package com.ixvovex.hukamnama.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Insets;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.pushwoosh.Pushwoosh;
import com.pushwoosh.inapp.InAppManager;
import com.ixvovex.android.snauthlib.AnalyticsManager;
import com.ixvovex.android.snauthlib.JavaCallBack;
import com.ixvovex.android.snauthlib.LoginActivity;
import com.ixvovex.android.snauthlib.Utils;
import com.ixvovex.hukamnama.R;
import com.ixvovex.hukamnama.api.HukamService;
import com.ixvovex.hukamnama.api.model.ads.Ad;
import com.ixvovex.hukamnama.api.model.hukam.Audio;
import com.ixvovex.hukamnama.api.model.hukam.Hukam;
import com.ixvovex.hukamnama.core.AdEvaluator;
import com.ixvovex.hukamnama.core.Constants;
import com.ixvovex.hukamnama.core.ErrorReason;
import com.ixvovex.hukamnama.core.HukamType;
import com.ixvovex.hukamnama.databinding.ActivityHukamBinding;
import com.ixvovex.hukamnama.di.AppComponent;
import com.ixvovex.hukamnama.network.Reachability;
import com.ixvovex.hukamnama.player.AudioPlayer;
import com.ixvovex.hukamnama.player.PlayerNotificationService;
import com.ixvovex.hukamnama.prefs.Preferences;
import com.ixvovex.hukamnama.ui.adapter.HukamLinesAdapter;
import com.ixvovex.hukamnama.ui.adapter.SpacesItemDecoration;
import com.ixvovex.hukamnama.ui.view.MessageDialog;
import com.ixvovex.hukamnama.util.StrUtils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import javax.inject.Inject;

import me.tatarka.rxloader.RxLoader;
import me.tatarka.rxloader.RxLoader1;
import me.tatarka.rxloader.RxLoaderManager;
import me.tatarka.rxloader.RxLoaderObserver;

import nl.nl2312.rxcupboard.DatabaseChange;
import nl.nl2312.rxcupboard.RxDatabase;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.Minutes;

import rx.Observable;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

/**
 * Besides showing the hukam, onCreate sends the user to the login screen when needed, registers
 * for push messages and subscribes to a topic, and onResume checks for an ad at most once an hour.
 */
public class HukamActivity extends BaseActivity {

    @Inject Preferences preferences;
    @Inject HukamService hukamService;
    @Inject AdEvaluator adEvaluator;
    @Inject RxDatabase rxDatabase;
    @Inject Observable<com.ixvovex.hukamnama.db.Hukam> injectableDbHukamObs;
    @Inject Observable<Boolean> preferenceChangeObs;
    @Inject Action1<com.ixvovex.hukamnama.db.Hukam> dbHukamAction;

    ActivityHukamBinding binding;
    private RxLoaderManager loaderManager;
    private HukamLinesAdapter hukamLinesAdapter;
    private RxLoader<Pair<Hukam, com.ixvovex.hukamnama.db.Hukam>> todaysHukamRxLoader;
    private RxLoader<Pair<Hukam, com.ixvovex.hukamnama.db.Hukam>> personalHukamRxLoader;
    private RxLoader1<String, Pair<Hukam, com.ixvovex.hukamnama.db.Hukam>> datedHukamRxLoader;

    /**
     * Last API hukam shown. Share and add-to-favorites use it and skip their action while it is
     * null.
     */
    private Hukam apiHukam = null;
    /**
     * Stored favorite record for the shown hukam, or null when it is not a favorite.
     * onPrepareOptionsMenu reads it to pick the checked state and star icon.
     */
    private com.ixvovex.hukamnama.db.Hukam dbHukam = null;
    /**
     * Mode currently shown. It stays null until the first mode is handled or restored from saved
     * state, and the loader branches compare against it to choose restart or start.
     */
    private HukamType hukamType;
    /**
     * BehaviorSubjects replay their latest value, so an emission made before a subscriber attaches
     * still reaches it.
     */
    private final BehaviorSubject<HukamType> hukamTypeObs = BehaviorSubject.create();
    private final BehaviorSubject<Hukam> apiHukamObs = BehaviorSubject.create();
    private final BehaviorSubject<com.ixvovex.hukamnama.db.Hukam> dbHukamObs = BehaviorSubject.create();
    private SimpleDateFormat displayDateFormat;
    private SimpleDateFormat apiDateFormat;
    /**
     * Day chosen in the picker. The DATED branch formats it without a null check, so it must be
     * set before DATED is emitted. The other branches clear it, so only a dated view saves it.
     */
    private Calendar selectedDate = null;
    /**
     * Set after an error dialog so that the next error in a row is swallowed. See the loader
     * observer.
     */
    private boolean errorShown;
    private Audio hukamAudio = null;
    private AudioPlayer audioPlayer = null;
    private SimpleExoPlayer mPlayer;
    private AlertDialog mAlertDialog;
    /**
     * One of the AUDIO_LANGUAGE constants. createAudioSelector sets it, and the play button does
     * nothing while it is AUDIO_LANGUAGE_NONE.
     */
    private int mSelectedLanguage = AUDIO_LANGUAGE_HUKAM;
    /**
     * Index into the three arrays below that the play button uses when no player exists yet.
     */
    private int mSelected = 0; // Language selected from dialog

    private static final int AUDIO_LANGUAGE_NONE = 0;
    private static final int AUDIO_LANGUAGE_HUKAM = 1;
    private final static int AUDIO_LANGUAGE_ENGLISH = 2;
    private final static int AUDIO_LANGUAGE_PUNJABI = 3;
    /**
     * The arrays are indexed by the AUDIO_LANGUAGE constants 0 to 3. Slot 0 is never filled, and
     * the selector loop skips it.
     */
    final private int arraysize = 4;
    private String[] languages = new String[arraysize];
    private String[] buttonText = new String[arraysize];
    private String[] mediaUrls = new String[arraysize];


    public static Intent createIntent(Context context) {
        return new Intent(context, HukamActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityHukamBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        final View contentView = findViewById(android.R.id.content);
        // On API 30 and up the top padding equals the status-bar inset. Below that the padding is
        // zero, and the window paints the status bar in the primary colour instead.
        contentView.setOnApplyWindowInsetsListener((v, insets) -> {
            if (insets.isConsumed())
                return insets;
            int statusBarHeight;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                statusBarHeight = insets.getInsets(WindowInsets.Type.statusBars()).top;
            } else {
                statusBarHeight = 0;
                Window window = this.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
            }
            contentView.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
            v.setPadding(0, statusBarHeight, 0, 0);
            // Consume insets so they don't propagate further
            return insets.consumeSystemWindowInsets();
        });
        isNavigationBarVisible();
        // Once the token refresh succeeds, a user who is still not logged in gets the login screen
        // with request code 1. A failure is ignored.
        Utils.refreshFirebaseToken(new JavaCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (!Utils.isLoggedIn()) {
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    intent.putExtra("PACKAGE_NAME", "hukamnama");
                    startActivityForResult(intent, 1);
                }
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
        // An event is posted only for a returning, logged-in user. A first launch or a logged-out
        // user is sent to the login screen.
        if (!Utils.isFirstLaunch(this) && Utils.isLoggedIn()) {
            InAppManager.getInstance().postEvent("MessageDisplay");
        }
        else {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("PACKAGE_NAME", "hukamnama");
            startActivityForResult(intent, 1);
        }
        // On successful registration the device id and push token are kept in static fields on
        // Utils. For a logged-in user a startup auth event is also logged, and the crash reporter
        // gets the user id.
        Pushwoosh.getInstance().registerForPushNotifications(result -> {
            if (result.isSuccess()) {
                Utils.pushwooshHWID = Pushwoosh.getInstance().getHwid();
                Utils.pushwooshDeviceToken = Pushwoosh.getInstance().getPushToken();
                if (Utils.isLoggedIn()) {
                    AnalyticsManager.eventAuth("auth_user_logged_in_on_startup");
                    FirebaseCrashlytics.getInstance().setUserId(Utils.getFirebaseUser().getUid());
                }
            }
        });
        FirebaseMessaging.getInstance().subscribeToTopic("hukamnama-push-notification");
        // This must run before the mode stream is wired, because the emission at the end of
        // onCreate uses the restored hukamType and the DATED branch uses selectedDate.
        restoreSavedInstanceState(savedInstanceState);
        // The doubled quote is a literal apostrophe before the two-digit year. The display format
        // uses the configuration locale.
        displayDateFormat = new SimpleDateFormat(Constants.Format.SIMPLE_DATE_DISPLAY, getResources().getConfiguration().locale);
        // Used for loader arguments and share URLs: four-digit year, two-digit month and day, in
        // ASCII digits whatever the locale.
        apiDateFormat = new SimpleDateFormat(Constants.Format.SIMPLE_DATE_API, Locale.US);

        loaderManager = RxLoaderManager.get(this);

        hukamLinesAdapter = new HukamLinesAdapter(this, preferences);
        setupToolbar();
        setupHukamLinesView();
        setupDrawerContent();

        // A non-null hukam from this stream replaces dbHukam before FAVORITE is emitted. The
        // FAVORITE branch below reads that field, and without it shows the daily hukam instead.
        rxBind(injectableDbHukamObs)
                .subscribe(dbHukam -> {
                    if (dbHukam != null) {
                        this.dbHukam = dbHukam;
                        hukamTypeObs.onNext(HukamType.FAVORITE);
                    }
                });
        binding.hukamAudioLanguageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAlertDialog != null)
                    mAlertDialog.show();
            }
        });
        binding.hukamAudioPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first press with no player builds one for mSelected. Later presses toggle
                // between pause and resume on the same player.
                if (audioPlayer == null) {
                    if (mSelectedLanguage != AUDIO_LANGUAGE_NONE)
                        playHukamAudio(mSelected);
                } else if (audioPlayer.isPlaying()) {
                    audioPlayer.pause();
                } else {
                    audioPlayer.start();
                }
            }
        });
        binding.hukamAudioSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Each mode change routes here. PERSONAL and DAILY restart their loader when the previous
        // mode differs, so a fresh request replaces the old result. They call start when the mode
        // is unchanged, as when onCreate re-emits a restored mode.
        rxBind(hukamTypeObs)
                .subscribe(hukamTypeParam -> {
                    switch (hukamTypeParam) {
                        case PERSONAL:
                            selectedDate = null;
                            personalHukamRxLoader = getPersonalHukamLoaderManager();
                            if (hukamType != HukamType.PERSONAL) {
                                personalHukamRxLoader.restart();
                            } else {
                                personalHukamRxLoader.start();
                            }
                            hukamType = HukamType.PERSONAL;
                            dbHukamAction.call(null);
                            Objects.requireNonNull(getSupportActionBar()).setTitle(hukamTypeParam.getHukamTitle());
                            break;
                        case DATED:
                            datedHukamRxLoader = getHukamWithDateLoaderManager();
                            // The loader argument is the API-format string of selectedDate. A
                            // restart is always used, so picking the same day again fetches it
                            // again.
                            datedHukamRxLoader.restart(apiDateFormat.format(selectedDate.getTime()));
                            hukamType = HukamType.DATED;
                            dbHukamAction.call(null);
                            Objects.requireNonNull(getSupportActionBar()).setTitle(displayDateFormat.format(selectedDate.getTime()));
                            break;
                        case FAVORITE:
                            // A FAVORITE restored in a new process has no stored hukam to show.
                            if (dbHukam == null) {
                                hukamTypeObs.onNext(HukamType.DAILY);
                                break;
                            }
                            selectedDate = null;
                            dbHukamObs.onNext(dbHukam);
                            // The stored JSON is turned back into the API model, so a favorite is
                            // rendered by the same apiHukamObs path as a fetched hukam, with no
                            // network call.
                            Hukam hukam = new Gson().fromJson(dbHukam.hukamAsJson, Hukam.class);
                            apiHukamObs.onNext(hukam);
                            hukamType = HukamType.FAVORITE;
                            Objects.requireNonNull(getSupportActionBar()).setTitle(hukamTypeParam.getHukamTitle());
                            break;
                        default:
                            selectedDate = null;
                            todaysHukamRxLoader = getLatestHukamLoaderManager();
                            if (hukamType != HukamType.DAILY) {
                                todaysHukamRxLoader.restart();
                            } else {
                                todaysHukamRxLoader.start();
                            }
                            hukamType = HukamType.DAILY;
                            dbHukamAction.call(null);
                            Objects.requireNonNull(getSupportActionBar()).setTitle(hukamTypeParam.getHukamTitle());
                            break;
                    }
                });

        rxBind(apiHukamObs)
                .subscribe(hukamVal -> {
                    // Releasing first stops any audio of the previous hukam and empties the
                    // language arrays. Without it, createAudioSelector could list entries left
                    // over from the last hukam.
                    releaseAudio();
                    hukamLinesAdapter.setHukam(hukamVal, hukamType);
                    binding.networkingUnavailable.setVisibility(View.INVISIBLE);
                    apiHukam = hukamVal;
                    hukamAudio = apiHukam.getAudio();
                    createAudioSelector();
                    // Forces onPrepareOptionsMenu to run again so the star matches the new hukam.
                    invalidateOptionsMenu();
                });

        // refresh the list adapter data when preferences change
        rxBind(preferenceChangeObs)
                .subscribe(b -> hukamLinesAdapter.notifyChanged());

        // Every change to the favorite record, whether from a loader pair, a FAVORITE selection or
        // a database event, lands here and refreshes the menu.
        rxBind(dbHukamObs)
                .subscribe(hukam -> {
                    dbHukam = hukam;
                    invalidateOptionsMenu();
                });

        // An insert pushes the inserted entity as the current record. A delete clears the current
        // record only when its _id matches, so deleting some other favorite leaves the star alone.
        rxBind(rxDatabase.changes(com.ixvovex.hukamnama.db.Hukam.class))
                .subscribe(change -> {
                    com.ixvovex.hukamnama.db.Hukam hukam = change.entity();
                    if (change instanceof DatabaseChange.DatabaseInsert) {
                        dbHukamObs.onNext(hukam);
                    }
                    if (change instanceof DatabaseChange.DatabaseDelete) {
                        if (dbHukam != null) {
                            if (dbHukam._id.equals(hukam._id)) {
                                dbHukamObs.onNext(null);
                            }
                        }
                    }
                });

        // Without a network nothing is loaded, not even a favorite, and only the unavailable
        // banner shows. A null hukamType, as on a fresh start, falls back to DAILY.
        if (Reachability.isNetworkingAvailable(this)) {
            hukamTypeObs.onNext(hukamType == null ? HukamType.DAILY : hukamType);
        } else {
            binding.networkingUnavailable.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseAudio();
    }

    @Override
    protected void onResume() {
        super.onResume();
        showAdsIfAllConditionsAreMet();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Configuration configuration = getResources().getConfiguration();
        // Portrait shows the player row again only if a player exists, while the language row
        // always returns. Landscape hides both.
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (audioPlayer != null) {
                binding.hukamAudioPlayerContainer.setVisibility(View.VISIBLE);
            }
            binding.hukamAudioContainer.setVisibility(View.VISIBLE);
        } else if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.hukamAudioPlayerContainer.setVisibility(View.GONE);
            binding.hukamAudioContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The type is always written, even when null, so a restore reads null and onCreate falls
        // back to DAILY.
        if (selectedDate != null) {
            outState.putSerializable(Constants.Extras.HUKAM_SELECTED_CALENDAR_DATE, selectedDate);
        }
        outState.putSerializable(Constants.Extras.HUKAM_TYPE_SELECTED, hukamType);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem favMenuItem = menu.findItem(R.id.action_favorite);
        // A checked item means the hukam is already stored. onOptionsItemSelected relies on this
        // to choose between adding and removing.
        favMenuItem.setChecked(dbHukam != null);
        favMenuItem.setIcon(dbHukam != null ? R.drawable.ic_action_toggle_star : R.drawable.ic_action_toggle_star_outline);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Timber.d("%s --> onCreateOptionsMenu()", getClass().getSimpleName());
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.home_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Timber.d("%s --> onOptionsItemSelected()", getClass().getSimpleName());
        switch (item.getItemId()) {
            case android.R.id.home:
                // Open the navigation drawer when the home icon is selected from the toolbar.
                binding.drawerLayout.openDrawer(GravityCompat.START);
                return true;
            case R.id.action_calendar:
                showDatePicker();
                return true;
            case R.id.action_favorite:
                // Unchecked means the hukam is not stored yet, so it is converted to a database
                // entity and put. The resulting insert event then sets dbHukam through the change
                // stream.
                if (!item.isChecked()) {
                    if (apiHukam != null) {
                        rxSchedule(Observable.just(apiHukam)
                                .map(Hukam::getDbHukam)
                                .doOnNext(rxDatabase::put)
                        ).subscribe(dbHukam -> {
                            showMessage(binding.mainContent, getString(R.string.hukamAddedToFavs));
                            item.setIcon(R.drawable.ic_action_toggle_star);
                        });
                    }
                } else {
                    if (dbHukam != null) {
                        rxSchedule(Observable.just(dbHukam)
                                .doOnNext(rxDatabase::delete)
                        ).subscribe(hukam -> {
                            showMessage(binding.mainContent, getString(R.string.hukamRemovedFromFavs));
                            item.setIcon(R.drawable.ic_action_toggle_star_outline);
                        });
                    }
                }
                // The checked flag flips at once, before the scheduled database write has run.
                item.setChecked(!item.isChecked());
                return true;
            // Settings, share and about break out of the switch and fall through to the superclass
            // call, unlike the three cases above that return true.
            case R.id.action_settigs:
                Intent intent = SettingsActivity.createIntent(this);
                startActivity(intent);
                break;
            case R.id.action_share:
                if (apiHukam != null) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, getHukamShareUrl(apiHukam));
                    sendIntent.setType("text/plain");
                    startActivity(Intent.createChooser(sendIntent, getString(R.string.shareHukam)));
                }
                break;

            case R.id.action_about:
                startActivity(AboutActivity.createIntent(this));
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawers();
        } else {
            // The task moves to the background instead of finishing, so the activity and its
            // loaders stay in memory.
            moveTaskToBack(true);
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            // This catches the first back key-down and hands it to onBackPressed, which closes an
            // open drawer first.
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    private void showAdsIfAllConditionsAreMet() {
        // With no stored timestamp the check goes ahead. Otherwise it runs only when 60 or more
        // minutes have passed. With a last check at 10:15, a resume at 11:00 (45 minutes) returns
        // early, and one at 11:20 (65 minutes) proceeds.
        if (StrUtils.isNullOrEmpty(preferences.getStringValue(Constants.Preferences.KEY_LAST_POPUP_CHECK_DATETIME))) {
            // we show ad
        } else {
            DateTime lastPopupDateTime = DateTime.parse(preferences.getStringValue(Constants.Preferences.KEY_LAST_POPUP_CHECK_DATETIME), Constants.Format.PREF_DATE_FORMATTER);
            if (Minutes.minutesBetween(lastPopupDateTime, DateTime.now()).isLessThan(Minutes.minutes(60))) {
                return;
            }
        }

        loaderManager.create("ads", hukamService.getAds(), new RxLoaderObserver<Ad>() {
                    @Override
                    public void onNext(Ad ad) {
                        if (adEvaluator.shouldShow(ad)) {
                            if (!StrUtils.isNullOrEmpty(ad.getUrl())) {
                                showAd(ad);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        //noop
                    }
                })
                .start();
        // The timestamp is written as soon as the loader starts, whether or not an ad arrives or
        // the request fails, so a failed check still waits an hour.
        preferences.setStringValue(Constants.Preferences.KEY_LAST_POPUP_CHECK_DATETIME, DateTime.now().toString(Constants.Format.PREF_DATE_FORMATTER));
    }

    private void showAd(Ad ad) {
        startActivity(AdActivity.defaultIntent(this, ad.getUrl()));
    }

    private String getHukamShareUrl(Hukam hukam) {
        String url;
        String hukamStr;
        // A dated hukam links to the archive page for its API-format date and names its display
        // date. An undated one links by its shabad ids and names its ang. The result is the text,
        // a colon, then the URL.
        if (hukam.getHukamDate() != null) {
            url = String.format("http://www.shabad-archive.example/hukam/archive/%s", apiDateFormat.format(hukam.getHukamDate()));
            hukamStr = getString(R.string.shareHukamTextWithDate, displayDateFormat.format(hukam.getHukamDate()));
        } else {
            url = String.format("http://www.shabad-archive.example/shabad-printer/%s", hukam.getMeta().getSids());
            hukamStr = getString(R.string.shareHukamTextWithoutDate, hukam.getMeta().getAng());
        }
        return hukamStr + ": " + url;
    }

    private void restoreSavedInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(Constants.Extras.HUKAM_SELECTED_CALENDAR_DATE)) {
                selectedDate = (Calendar) savedInstanceState.getSerializable(Constants.Extras.HUKAM_SELECTED_CALENDAR_DATE);
            }

            // When the bundle lacks the key this yields null, and onCreate then shows DAILY.
            hukamType = (HukamType) savedInstanceState.getSerializable(Constants.Extras.HUKAM_TYPE_SELECTED);
        }
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.ic_menu);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    private void setupHukamLinesView() {
        binding.hukamLines.setAdapter(hukamLinesAdapter);
        binding.hukamLines.setLayoutManager(new LinearLayoutManager(this));
        binding.hukamLines.setHasFixedSize(true);
        binding.hukamLines.addItemDecoration(new SpacesItemDecoration(65));
        binding.hukamLines.addOnScrollListener(onScrollListener);
    }

    private void setupDrawerContent() {
        // Each item closes the drawer. The picker and the other screens are posted 200 to 250 ms
        // later, so closeDrawers below starts before they appear.
        binding.navView.setNavigationItemSelectedListener(item -> {
            if (item.isCheckable()) {
                item.setChecked(true);
            }
            switch (item.getItemId()) {
                case R.id.nav_tadaysHukam:
                    hukamTypeObs.onNext(HukamType.DAILY);
                    break;
                case R.id.nav_personalHukam:
                    hukamTypeObs.onNext(HukamType.PERSONAL);
                    break;
                case R.id.nav_findAHukam:
                    new Handler().postDelayed(this::showDatePicker, 250);
                    break;
                case R.id.nav_favorites:
                    new Handler().postDelayed(() -> {
                        Intent intent = FavHukamsActivity.createIntent(HukamActivity.this);
                        startActivity(intent);
                    }, 200);
                    break;
                case R.id.nav_settings:
                    new Handler().postDelayed(() -> {
                        Intent intent = SettingsActivity.createIntent(HukamActivity.this);
                        startActivity(intent);
                    }, 200);
                    break;
                case R.id.nav_about:
                    new Handler().postDelayed(() -> {
                        Intent intent = AboutActivity.createIntent(HukamActivity.this);
                        startActivity(intent);
                    }, 200);
                    break;

            }
            binding.drawerLayout.closeDrawers();
            return true;
        });
    }

    private RxLoader<Pair<Hukam, com.ixvovex.hukamnama.db.Hukam>> getLatestHukamLoaderManager() {
        return loaderManager.create("hukam", hukamService.getHukam(), getRxLoaderObserver());
    }

    private RxLoader<Pair<Hukam, com.ixvovex.hukamnama.db.Hukam>> getPersonalHukamLoaderManager() {
        return loaderManager.create("personal_hukam", hukamService.getPersonalHukam(), getRxLoaderObserver());
    }

    private RxLoader1<String, Pair<Hukam, com.ixvovex.hukamnama.db.Hukam>> getHukamWithDateLoaderManager() {
        return loaderManager.create("dated_hukam", hukamService.getDatedHukam(), getRxLoaderObserver());
    }

    /**
     * A new observer is made for each loader, but all of them share errorShown and the progress
     * bar. The bar shows when a load starts and hides on completion.
     */
    private RxLoaderObserver<Pair<Hukam, com.ixvovex.hukamnama.db.Hukam>> getRxLoaderObserver() {
        return new RxLoaderObserver<Pair<Hukam, com.ixvovex.hukamnama.db.Hukam>>() {
            @Override
            public void onStarted() {
                binding.progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNext(Pair<Hukam, com.ixvovex.hukamnama.db.Hukam> hukamDbHukamPair) {
                // After an error dialog, a next pair that is an error too is dropped without a
                // dialog, and the flag resets. A hukam is always shown.
                boolean isError = hukamDbHukamPair.first == null || hukamDbHukamPair.first.getErrorReasonWhenInError() != null;
                // A run of failed loads alternates: the first error shows a dialog and sets the
                // flag, the second is silent and clears it, and the third shows a dialog again.
                if (errorShown && isError) {
                    errorShown = false;
                } else {
                    if (isError) {
                        String message = getString(R.string.errorMessage);
                        String title = getString(R.string.errorTitle);
                        // An error reason of INVALID_HUKAM_DATE gets the "not available" wording.
                        // A null hukam or any other reason gets the generic error text.
                        if (hukamDbHukamPair.first != null && hukamDbHukamPair.first.getErrorReasonWhenInError() == ErrorReason.INVALID_HUKAM_DATE) {
                            title = getString(R.string.hukamNotAvailableTitle);
                            message = getString(R.string.hukamNotAvailableMsg);
                        }

                        showErrorMessage(title, message);
                        errorShown = true;
                    } else {
                        errorShown = false;
                        apiHukamObs.onNext(hukamDbHukamPair.first);
                        dbHukamObs.onNext(hukamDbHukamPair.second);
                    }
                }
            }

            @Override
            public void onCompleted() {
                binding.progressBar.setVisibility(View.INVISIBLE);
            }
        };
    }

    private void showErrorMessage(String title, String message) {
        MessageDialog.OkDialog().setTitle(title)
                .setMessage(message)
                .setOnPositiveClickListener(() -> {
                    //no op
                })
                .show(getSupportFragmentManager(), "Error Dialog");
    }

    private void showDatePicker() {
        Calendar now = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance((DatePickerDialog.OnDateSetListener)
                        (view, year, monthOfYear, dayOfMonth) -> {
                            // The new Calendar keeps the current time of day, and only year, month
                            // and day are replaced before DATED is emitted.
                            selectedDate = Calendar.getInstance();
                            selectedDate.set(year, monthOfYear, dayOfMonth);
                            hukamTypeObs.onNext(HukamType.DATED);
                        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));

        DateTime currentTime = new DateTime(Calendar.getInstance(TimeZone.getTimeZone("GMT+05:30")));
        LocalDate currentDate = currentTime.toLocalDate();
        LocalDate maxSelectableDate = new DateTime(now).toLocalDate();
        // The latest pickable day depends on how the date at a fixed +05:30 offset compares with
        // the device's local date.
        switch (currentDate.compareTo(maxSelectableDate)) {
            // The +05:30 date is behind the device date. The max becomes the device time minus 24
            // hours, the device's yesterday, which is today at +05:30.
            case -1:
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.HOUR, -24);
                now = calendar;
                break;
            case 0:
                break;
            // The +05:30 date is ahead, so tomorrow is allowed once it is past 6 o'clock there. On
            // a device at UTC-5 on the 10th at 22:00 it is 08:30 on the 11th at +05:30, and 8 > 6
            // makes device now plus 24 hours, the 11th, the max.
            case 1:
                Calendar tomorrowCal = Calendar.getInstance();
                tomorrowCal.add(Calendar.HOUR, 24);
                now = currentTime.getHourOfDay() > 6 ? tomorrowCal : now;
                break;
        }
        dpd.setMaxDate(now);
        dpd.setAccentColor(getResources().getColor(R.color.mdtp_accent_color));
        // Years from 2005 through the current device year can be picked, and the min date pins the
        // earliest day to January 1 of 2005.
        dpd.setYearRange(2005, Calendar.getInstance().get(Calendar.YEAR));
        Calendar minDate = Calendar.getInstance();
        minDate.set(2005, 0, 1);
        dpd.setMinDate(minDate);
        dpd.show(getSupportFragmentManager(), "datePickerDialog");
    }

    /**
     * This runs on each new hukam and on destroy. The notification service is told to dismiss only
     * when a player existed. The container hide, player reset and array reset always happen.
     */
    private void releaseAudio() {
        if (audioPlayer != null) {
            audioPlayer.release();
            Intent intent = new Intent(getApplicationContext(), PlayerNotificationService.class);
            intent.putExtra("action", PlayerNotificationService.ACTION_DISMISS);
            startService(intent);
        }
        binding.hukamAudioPlayerContainer.setVisibility(View.GONE);
        audioPlayer = null;
        languages = new String[arraysize];
        buttonText = new String[arraysize];
        mediaUrls = new String[arraysize];
    }

    private void createAudioSelector() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (hukamAudio != null) {
            // A null audio object and one with all three URLs null both end in the same "none"
            // dialog with only an OK button.
            if (hukamAudio.getGurmukhi() == null && hukamAudio.getEnglish() == null && hukamAudio.getPunjabi() == null) {
                builder.setTitle("No Katha available yet");
                builder.setNegativeButton("OK", null);
                mSelectedLanguage = AUDIO_LANGUAGE_NONE;
                binding.hukamAudioLanguageButton.setText("NONE");
            } else {
                builder.setTitle("Select audio to play");
                // The blocks run Punjabi, then English, then Gurmukhi, so the last one present
                // wins the default. Hukam beats English, which beats Punjabi.
                if (hukamAudio.getPunjabi() != null) {
                    languages[AUDIO_LANGUAGE_PUNJABI] = "ਪੰਜਾਬੀ ਕਥਾ";
                    buttonText[AUDIO_LANGUAGE_PUNJABI] = "ਪੰਜਾਬੀ";
                    mediaUrls[AUDIO_LANGUAGE_PUNJABI] = hukamAudio.getPunjabi();
                    mSelectedLanguage = AUDIO_LANGUAGE_PUNJABI;
                }

                if (hukamAudio.getEnglish() != null) {
                    languages[AUDIO_LANGUAGE_ENGLISH] = "English Discourse";
                    buttonText[AUDIO_LANGUAGE_ENGLISH] = "English";
                    mediaUrls[AUDIO_LANGUAGE_ENGLISH] = hukamAudio.getEnglish();
                    mSelectedLanguage = AUDIO_LANGUAGE_ENGLISH;
                }
                if (hukamAudio.getGurmukhi() != null) {
                    languages[AUDIO_LANGUAGE_HUKAM] = "ਹੁਕਮਨਾਮਾ Hukamnama";
                    buttonText[AUDIO_LANGUAGE_HUKAM] = "Hukamnama";
                    mediaUrls[AUDIO_LANGUAGE_HUKAM] = hukamAudio.getGurmukhi();
                    mSelectedLanguage = AUDIO_LANGUAGE_HUKAM;
                }

                List<String> selectLanguages = new ArrayList<>();
                List<Integer> languageListIndex = new ArrayList<>();
                // Walking from index 3 down to 1 and inserting at the front leaves both lists in
                // ascending index order. With only English and Punjabi present, the labels follow
                // indices [2, 3].
                for (int i = languages.length - 1; i > 0; i--) {
                    if (languages[i] != null) {
                        selectLanguages.add(0, languages[i]);
                        languageListIndex.add(0, i);
                    }
                }

                int lastUsedLangInt = preferences.getIntegerValue(Constants.Preferences.KEY_LAST_HUKAM_AUDIO_LANGUAGE);
                // The default is the lowest available index. It is replaced by the saved language
                // only if that index is among the available ones, so a saved 3 with [2, 3] gives 3
                // and a saved 1 gives 2.
                mSelected = languageListIndex.get(0);

                for (int i = 0; i < languageListIndex.size(); i++) {
                    if (languageListIndex.get(i) == lastUsedLangInt) {
                        mSelected = lastUsedLangInt;
                    }
                }

                binding.hukamAudioLanguageButton.setText(buttonText[mSelected]);

                CharSequence[] cs = selectLanguages.toArray(new String[0]);

                // The dialog position maps back to the language index through languageListIndex.
                // In the [2, 3] example, tapping the second row saves 3 and plays Punjabi.
                builder.setItems(cs, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        preferences.setIntegerValue(Constants.Preferences.KEY_LAST_HUKAM_AUDIO_LANGUAGE, languageListIndex.get(which));
                        playHukamAudio(languageListIndex.get(which));
                    }
                });
                builder.setNegativeButton("Cancel", null);
            }
        } else {
            builder.setTitle("No Katha available yet");
            builder.setNegativeButton("OK", null);
            mSelectedLanguage = AUDIO_LANGUAGE_NONE;
            binding.hukamAudioLanguageButton.setText("NONE");
        }
        mAlertDialog = builder.create();
    }

    private void playHukamAudio(int language) {
        binding.hukamAudioPlayerContainer.setVisibility(View.VISIBLE);
        if (audioPlayer != null) {
            audioPlayer.release();
        }
        binding.hukamAudioLanguageButton.setText(buttonText[language]);
        binding.hukamAudioPlayerContainer.setVisibility(View.VISIBLE);
        String newMediaUrl = mediaUrls[language];
        // A missing URL for the chosen index hides the player row again and creates no player.
        if (newMediaUrl != null) {
            // upgrade the media url from http to https
            newMediaUrl = newMediaUrl.replace("http:", "https:");

            // The bound seek bar, time labels, description and play button are handed to the
            // player, which starts playing right after init.
            audioPlayer = AudioPlayer.getInstance();
            audioPlayer.init(getApplicationContext(), newMediaUrl, languages[language], binding.hukamAudioSeekbar, binding.hukamAudioElapsedTime, binding.hukamAudioRemainTime, binding.hukamAudioTrackDesc, binding.hukamAudioPlayButton);
            audioPlayer.start();
        } else {
            binding.hukamAudioPlayerContainer.setVisibility(View.GONE);
        }
    }


    public void adjustLayoutHeightForNavigationBar(boolean isVisible) {
        RelativeLayout hukamAudioContainer = binding.hukamAudioContainer;
        if (!isVisible) {
            // Heights are in dp and scaled by screen density. With no gesture inset the row is 95
            // dp on API 35 and up and 45 dp below that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                hukamAudioContainer.getLayoutParams().height = (int) (95 * getResources().getDisplayMetrics().density);
            } else {
                hukamAudioContainer.getLayoutParams().height = (int) (45 * getResources().getDisplayMetrics().density);
            }
        } else {
            // With the left gesture inset present the row is 70 dp. At density 2.75 that is 192.5,
            // truncated to 192 px.
            hukamAudioContainer.getLayoutParams().height = (int) (70 * getResources().getDisplayMetrics().density);
        }

        hukamAudioContainer.requestLayout();
    }

    private void isNavigationBarVisible() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                final View decorView = getWindow().getDecorView();
                decorView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Only API 30 and up reach this code. Below that the row keeps its layout
                        // height. The listener removes itself on the first pass whether or not
                        // insets are available yet.
                        WindowInsets rootWindowInsets = getWindow().getDecorView().getRootWindowInsets();
                        if (rootWindowInsets != null) {
                            Insets systemGestureInsets = rootWindowInsets.getInsets(WindowInsets.Type.systemGestures());
                            decorView.getViewTreeObserver().removeOnPreDrawListener(this);
                            // A left system-gesture inset above zero is taken as the visible case
                            // and gets the 70 dp height.
                            if (systemGestureInsets.left > 0) {
                                adjustLayoutHeightForNavigationBar(true);
                                return true;
                            } else {
                                adjustLayoutHeightForNavigationBar(false);
                                return false;
                            }
                        } else {
                            decorView.getViewTreeObserver().removeOnPreDrawListener(this);
                            return false;
                        }
                    }
                });
        }
    }
}
