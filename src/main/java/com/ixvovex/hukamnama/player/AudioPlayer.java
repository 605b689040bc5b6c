/*
 * Runs a single shared ExoPlayer stream from a URL behind the MediaPlayerControl interface, and
 * keeps a seek bar, time labels, a title and a play/pause button in step with it. init must run
 * first, because it builds the player and stores the context and views that every other method
 * uses. start requests audio focus, and the focus listener and configurePlayerState then pause,
 * duck or resume playback from the stored focus state. Each play, pause or end event is also
 * passed to PlayerNotificationService through intents carrying an "action" extra or the foreground
 * flag, so the notification buttons match the in-app button.
 */
package com.ixvovex.hukamnama.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageButton;
import android.widget.MediaController;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.ixvovex.hukamnama.R;

public class AudioPlayer implements MediaController.MediaPlayerControl {
  private static final String TAG = "AudioPlayer";

  /**
   * The shared {@link AudioPlayer} instance
   */
  private static AudioPlayer instance = null;
  /**
   * Set by init; every service intent sent from this class is built from it.
   */
  private Context mContext;

  // The volume we set the media player to when we lose audio focus, but are allowed to reduce
  // the volume instead of stopping playback.
  public final static float VOLUME_DUCK = 0.2f;

  // The volume we set the media player when we have audio focus.
  public final static float VOLUME_NORMAL = 1.0f;

  // we don't have audio focus, and can't duck (play at a low volume)
  private static final int AUDIO_NO_FOCUS_NO_DUCK = 0;

  // we don't have focus, but can duck (play at a low volume)
  private static final int AUDIO_NO_FOCUS_CAN_DUCK = 1;

  // we have full audio focus
  private static final int AUDIO_FOCUSED = 2;

  // Audio focus
  private int mCurrentAudioFocusState = AUDIO_NO_FOCUS_NO_DUCK;
  private AudioManager mAudioManager;
  /**
   * Set true by start, set from playWhenReady on a transient focus loss, and cleared by
   * configurePlayerState once it resumes or by releaseResources(true).
   */
  private boolean mPlayOnFocusGain;
  private String language;
  private SeekBar seekBar;
  private TextView elapsed;
  private TextView remaining;
  private TextView trackDesc;

  /**
   * Returns the shared player instance, creating it on first use
   */
  public static AudioPlayer getInstance() {
    // Created lazily on the first call and never cleared in this class, so the service and the UI
    // share one player.
    if (instance == null) {
      instance = new AudioPlayer();
    }
    return instance;
  }

  private ImageButton playPauseButton;

  private SimpleExoPlayer exoPlayer;
  private MediaSource mediaSource;
  /**
   * Bound to the looper of the thread that constructs the singleton, and used only to schedule the
   * once-per-second progress refresh.
   */
  Handler handler = new Handler();

  /**
   * Each call releases the previous player, builds and prepares a new one for url and replaces
   * the stored views. The listeners below capture the title and button passed in this call.
   */
  public void init(Context context, String url, String language, SeekBar seekBar, TextView elapsed,
      TextView remaining, TextView track_title, ImageButton play_pause_button) {
    // Releases any player from an earlier init and nulls it, so the old stream stops and a stale
    // resume flag cannot carry over to the new URL.
    releaseResources(true);
    mContext = context;
    mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
    Uri uri = Uri.parse(url);
    DefaultExtractorsFactory defaultExtractorsFactory = new DefaultExtractorsFactory();
    new AdaptiveTrackSelection.Factory();
    DefaultDataSourceFactory dataSourceFactory =
        new DefaultDataSourceFactory(mContext, Util.getUserAgent(mContext, "IxvoVexHukamnama"));
    mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, defaultExtractorsFactory)
        .createMediaSource(MediaItem.fromUri(uri));
    // The player is built with the same extractors factory as the media source and prepared at
    // once, so buffering starts before start() is called.
    exoPlayer =
        new SimpleExoPlayer.Builder(context, new DefaultRenderersFactory(context), defaultExtractorsFactory).build();
    exoPlayer.prepare(mediaSource);
    this.seekBar = seekBar;
    this.elapsed = elapsed;
    this.remaining = remaining;
    this.trackDesc = track_title;
    this.playPauseButton = play_pause_button;
    this.language = language;
    // The listener captures the title and button passed to this init call, not the fields, so
    // later inits attach their own listener to their own new player.
    exoPlayer.addListener(new Player.Listener() {

      @Override
      public void onIsLoadingChanged(boolean isLoading) {
        Player.Listener.super.onIsLoadingChanged(isLoading);
        Log.d("loading : ", "" + isLoading);
      }

      @Override
      public void onPlaybackStateChanged(int i) {
        Player.Listener.super.onPlaybackStateChanged(i);
        // At the end of the stream, playback is stopped and rewound to 0 so the next start replays
        // from the beginning, and the service is asked to show its play icon.
        if (i == Player.STATE_ENDED) {
          exoPlayer.setPlayWhenReady(false);
          exoPlayer.seekTo(0);
          play_pause_button.setImageResource(R.drawable.ic_action_av_play_arrow);
          track_title.setText("Stopped " + language);
          Intent intentnottification = new Intent(mContext, PlayerNotificationService.class);
          intentnottification.putExtra("action",
              PlayerNotificationService.ACTION_PAUSE);
          mContext.startService(intentnottification);
        }
        if (i == Player.STATE_BUFFERING) {
          Log.d("playStateChanged : ", "buffering" + exoPlayer.getBufferedPercentage());
          track_title.setText(
              "Buffering...");
        }
        if (i == Player.STATE_READY) {
          Log.d("playStateChanged : ", "ready " + exoPlayer.getBufferedPercentage());
          track_title.setText("Now Playing " + language);
        }
      }

      @Override
      public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        Player.Listener.super.onPlayWhenReadyChanged(playWhenReady, reason);
        // Each play/pause toggle refreshes the seek bar and labels once; the refresh keeps
        // rescheduling itself only while isPlaying is true.
        primarySeekBarProgressUpdater();
      }

      @Override
      public void onPlayerStateChanged(boolean playWhenReady, int playbackstate) {
        if (playbackstate == Player.STATE_ENDED) {
          exoPlayer.setPlayWhenReady(false);
          exoPlayer.seekTo(0);
          play_pause_button.setImageResource(R.drawable.ic_action_av_play_arrow);
          track_title.setText("Stopped " + language);
          Intent intentnottification = new Intent(mContext, PlayerNotificationService.class);
          intentnottification.putExtra("action",
              PlayerNotificationService.ACTION_PAUSE);
          mContext.startService(intentnottification);
        }
        if (playbackstate == Player.STATE_BUFFERING) {
          Log.d("playStateChanged : ", "buffering" + exoPlayer.getBufferedPercentage());
          track_title.setText(
              "Buffering...");
        }
        if (playbackstate == Player.STATE_READY) {
          Log.d("playStateChanged : ", "ready " + exoPlayer.getBufferedPercentage());
          track_title.setText("Now Playing " + language);
        }
        if (playWhenReady) {
          primarySeekBarProgressUpdater();
        }
      }
    });

    seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
        // The seek is applied only when the finger lifts, so dragging causes no seeks.
        if (getCurrentPosition()
            >= 0) {
          Log.d("SeekBar position",
              "" + seekBar.getProgress());
          // Percent is turned into milliseconds with integer division first, e.g. duration 245,000
          // ms at progress 40 gives 2,450 * 40 = 98,000 ms.
          int seekPos = getDuration() / 100 *
              seekBar.getProgress();
          seekTo(seekPos);
        }
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {

      }

      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

      }
    });

  }

  @SuppressLint("UnsafeOptInUsageError")
  @Override
  public void start() {
    // The foreground flag makes the service build and show the ongoing notification before
    // playback begins.
    Intent startNotification = new Intent(mContext, PlayerNotificationService.class);
    startNotification.putExtra(PlayerNotificationService.EXTRA_BUNDLE_IS_FOREGROUND, true);
    mContext.startService(startNotification);

    // Playback itself is started by configurePlayerState, which resumes only because
    // mPlayOnFocusGain is now true and focus was granted; if focus is refused, it pauses instead.
    mPlayOnFocusGain = true;
    tryToGetAudioFocus();
    configurePlayerState();

  }

  @Override
  public void pause() {

    // The UI changes only happen while a player exists, but the service intent below is sent
    // regardless.
    if (exoPlayer != null) {
      exoPlayer.setPlayWhenReady(false);
      playPauseButton.setImageResource(R.drawable.ic_action_av_play_arrow);
      trackDesc.setText("Paused " + language);
    }

    // With false this keeps the player and its prepared media, so start can resume from the same
    // position.
    releaseResources(false); // retain the media player, just not playing

    Intent intentnottification = new Intent(mContext, PlayerNotificationService.class);
    intentnottification.putExtra("action", PlayerNotificationService.ACTION_PAUSE);
    mContext.startService(intentnottification);

  }

  @Override
  public int getDuration() {

    // ExoPlayer reports C.TIME_UNSET until the duration is known; that becomes 0 here, so callers
    // always get a non-negative millisecond count.
    return (exoPlayer.getDuration() == C.TIME_UNSET) ? 0 : (int) exoPlayer.getDuration();

  }

  @Override
  public int getCurrentPosition() {

    // Position is also forced to 0 while the duration is unknown, so position and duration stay
    // consistent for the percent math.
    return (exoPlayer.getDuration() == C.TIME_UNSET) ? 0 : (int) exoPlayer.getCurrentPosition();

  }

  @Override
  public void seekTo(int i) {
    // The target is clamped to [0, duration], e.g. -500 becomes 0 and 400,000 on a 245,000 ms
    // track becomes 245,000; with an unknown duration it becomes 0.
    long position =
        (exoPlayer.getDuration() == C.TIME_UNSET) ? 0 : Math.min(Math.max(0, i), getDuration());

    // While playing, the seek is wrapped in pause and start, so the notification icon updates and
    // audio focus is requested again before resuming.
    if (isPlaying()) {
      pause();
      exoPlayer.seekTo(position);
      start();
    } else {
      exoPlayer.seekTo(position);
    }

  }

  @Override
  public boolean isPlaying() {

    // This reflects the requested play state, so it stays true while the stream is still
    // buffering.
    return exoPlayer.getPlayWhenReady();

  }

  @Override
  public int getBufferPercentage() {

    return exoPlayer.getBufferedPercentage();
  }

  @Override
  public boolean canPause() {
    return true;
  }

  @Override
  public boolean canSeekBackward() {
    return true;
  }

  @Override
  public boolean canSeekForward() {
    return true;
  }

  @Override
  public int getAudioSessionId() {
    // Callers of the MediaPlayerControl interface must not ask for a session id; this always
    // throws.
    throw new UnsupportedOperationException();
  }

  private void primarySeekBarProgressUpdater() {

    // Float division gives the percent, e.g. 30,000 of 120,000 ms gives 25; with a duration of 0,
    // the 0/0 result is NaN, which casts to 0.
    seekBar.setProgress((int) (((float) getCurrentPosition() / getDuration()) * 100)); // This math construction
    // give a percentage of "was playing"/"total time" * 100

    elapsed.setText(convertSecondsToHMmSs(getCurrentPosition() / 1000));
    // The remaining time is shown with a leading minus, e.g. 245,000 - 98,000 ms gives "-02:27".
    remaining.setText("-" + convertSecondsToHMmSs((getDuration() - getCurrentPosition()) / 1000));

    // Handler
    if (isPlaying()) {

      Runnable notification = new Runnable() {

        @Override
        public void run() {
          primarySeekBarProgressUpdater();

        }
      };

      // The refresh repeats every 1000 ms and stops by itself after the first run that finds
      // isPlaying false.
      handler.postDelayed(notification, 1000);

    }
  }

  public void release() {

    // Pausing first updates the button, the title and the notification before the player is
    // released.
    if (isPlaying()) {
      pause();
    }

    exoPlayer.release();

    // Focus is given up after release, so no later focus callback finds a live player to
    // configure.
    giveUpAudioFocus();
  }

  public static String convertSecondsToHMmSs(long seconds) {
    // Only minutes and seconds are kept, so hours fold away, e.g. 3725 s gives m = 62 % 60 = 2, s
    // = 5, shown as "02:05".
    long s = seconds % 60;
    long m = (seconds / 60) % 60;
    return String.format("%02d:%02d", m, s);
  }

  private final AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener =
      new AudioManager.OnAudioFocusChangeListener() {

        @Override
        public void onAudioFocusChange(int focusChange) {
          Log.d(TAG, "onAudioFocusChange. focusChange=" + focusChange);
          // Only a transient loss records whether to resume; a permanent loss leaves
          // mPlayOnFocusGain as it was. Other focus codes leave the state unchanged but still
          // reconfigure the player.
          switch (focusChange) {

            case AudioManager.AUDIOFOCUS_GAIN:
              mCurrentAudioFocusState = AUDIO_FOCUSED;
              break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
              // Audio focus was lost, but it's possible to duck (i.e.: play quietly)
              mCurrentAudioFocusState = AUDIO_NO_FOCUS_CAN_DUCK;
              break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
              // Lost audio focus, but will gain it back (shortly), so note whether
              // playback should resume
              mCurrentAudioFocusState = AUDIO_NO_FOCUS_NO_DUCK;
              // On a transient loss, this records whether the user had playback on, so a later
              // GAIN resumes it.
              mPlayOnFocusGain = exoPlayer != null && exoPlayer.getPlayWhenReady();
              break;
            case AudioManager.AUDIOFOCUS_LOSS:
              mCurrentAudioFocusState = AUDIO_NO_FOCUS_NO_DUCK;
              break;
          }
          // The player is null between a release with true and the next init; configurePlayerState
          // needs it for volume and playback.
          if (exoPlayer != null) {
            // Update the player state based on the change
            configurePlayerState();
          }
        }
      };

  /**
   * Tries to acquire audio focus.
   */
  private void tryToGetAudioFocus() {
    Log.d(TAG, "tryToGetAudioFocus");
    // Requests lasting focus on the music stream; the listener above receives all later changes.
    int result = mAudioManager.requestAudioFocus(mOnAudioFocusChangeListener,
        AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
      mCurrentAudioFocusState = AUDIO_FOCUSED;
    } else {
      mCurrentAudioFocusState = AUDIO_NO_FOCUS_NO_DUCK;
    }
  }

  /**
   * Gives up audio focus.
   */
  private void giveUpAudioFocus() {
    Log.d(TAG, "giveUpAudioFocus");
    // The state is reset only if the system confirms the abandon.
    if (mAudioManager.abandonAudioFocus(mOnAudioFocusChangeListener)
        == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
      mCurrentAudioFocusState = AUDIO_NO_FOCUS_NO_DUCK;
    }
  }

  @SuppressLint("UnsafeOptInUsageError")
  private void configurePlayerState() {
    Log.d(TAG, "configurePlayerState. mCurrentAudioFocusState=" + mCurrentAudioFocusState);
    // Without focus and without ducking, this goes through pause(), so the UI and the notification
    // show paused as well.
    if (mCurrentAudioFocusState == AUDIO_NO_FOCUS_NO_DUCK) {
      // We have no focus and can't duck, so pause the player
      pause();
    } else {

      // Ducking lowers the volume to 0.2 instead of stopping; full focus restores 1.0.
      if (mCurrentAudioFocusState == AUDIO_NO_FOCUS_CAN_DUCK) {
        // We're permitted to play, but only if we 'duck', ie: play softly
        exoPlayer.setVolume(VOLUME_DUCK);
      } else {
        exoPlayer.setVolume(VOLUME_NORMAL);

      }

      // If we were playing when we lost focus, we need to resume playing.
      if (mPlayOnFocusGain) {

        // Resuming consumes the flag, so later focus changes do not restart playback unless start
        // is called or a transient loss sets it again.
        playPauseButton.setImageResource(R.drawable.ic_action_av_pause);
        exoPlayer.setPlayWhenReady(true);
        mPlayOnFocusGain = false;

        Intent intentnottification = new Intent(mContext, PlayerNotificationService.class);
        intentnottification.putExtra("action",
            PlayerNotificationService.ACTION_SET_PAUSE_ICON);
        mContext.startService(intentnottification);
      }
    }
  }

  /**
   * Releases resources used for playback, optionally including the player itself.
   *
   * @param releasePlayer Indicates whether the Media Player should also be released or not
   */
  private void releaseResources(boolean releasePlayer) {
    // Only a full release (init, or callers passing true) tears down the player; pause passes
    // false.
    Log.d(TAG, "releaseResources. releasePlayer=" + releasePlayer);

    // stop and release the Media Player, if requested and available
    if (releasePlayer && exoPlayer != null) {

      exoPlayer.release();

      // Nulling the field makes the null checks in pause and the focus listener skip player work
      // until the next init.
      exoPlayer = null;

      mPlayOnFocusGain = false;
    }

  }

  public String getLanguage() {
    return this.language;
  }
}
