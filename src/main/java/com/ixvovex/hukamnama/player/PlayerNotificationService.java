/*
 * Keeps a foreground notification with a play/pause button for the shared AudioPlayer and applies
 * commands sent as start intents. AudioPlayer and the notification's own button send intents
 * carrying either the foreground flag or an "action" code. onStartCommand builds the notification
 * once and starts the foreground state, then changes the button icon or toggles playback. Any
 * intent without a recognised code removes the notification and stops the service.
 */
package com.ixvovex.hukamnama.player;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.ixvovex.hukamnama.R;
import com.ixvovex.hukamnama.ui.HukamActivity;

public class PlayerNotificationService extends Service {
	/**
	 * Every notify, cancel and startForeground call uses this one id, so updates replace the same
	 * notification.
	 */
	private static final int ONGOING_NOTIFICATION_ID = 13;

	public static final String EXTRA_BUNDLE_IS_FOREGROUND = "is_foreground";
	public static final int ACTION_PLAY_PAUSE = 2;
	public static final int ACTION_PAUSE = 3;
	public static final int ACTION_SET_PAUSE_ICON = 4;
	/**
	 * ACTION_DISMISS has no branch of its own in onStartCommand; like any unmatched or missing
	 * code, it reaches the final branch that stops the service.
	 */
	public static final int ACTION_DISMISS = 5;

	private NotificationManager mNotificationManager;

	/**
	 * Besides holding the layout, a non-null value marks that setNotification has already built
	 * the notification and entered the foreground.
	 */
	private RemoteViews mBigRemoteView;

	private AudioPlayer mAudioPlayer;

	private Notification mNotification;
	private static final String NOTIFICATION_CHANNEL_ID = "com.ixvovex.hukamnama";

	@Override
	public void onCreate() {
		super.onCreate();
		mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    createNotificationChannel();

	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Both this class and AudioPlayer use the same singleton, so commands act on whatever
		// player the last init built.
		mAudioPlayer = AudioPlayer.getInstance();
    // A null intent does nothing, and START_NOT_STICKY means the system does not restart the
    // service after killing it.
    if (intent != null) {
      boolean foreground = intent.getBooleanExtra(EXTRA_BUNDLE_IS_FOREGROUND, false);
      if (foreground) {
        setNotification();
        updateView();

      } else if (intent.getIntExtra("action", 0) == ACTION_PLAY_PAUSE) {

        setNotification();

        // The icon shown after the toggle follows the state before it: pausing shows play, and
        // starting shows pause.
        if (mAudioPlayer.isPlaying()) {

          mAudioPlayer.pause();
          mBigRemoteView.setImageViewResource(R.id.btn_play_pause, R.drawable.play_button);
        } else {
          AudioPlayer.getInstance().start();
          mBigRemoteView.setImageViewResource(R.id.btn_play_pause, R.drawable.pause_button);
        }

        // RemoteViews changes appear only after re-posting the notification under the same id.
        mNotificationManager.notify(ONGOING_NOTIFICATION_ID, mNotification);

      } else if (intent.getIntExtra("action", 0) == ACTION_PAUSE) {

        setNotification();

        mBigRemoteView.setImageViewResource(R.id.btn_play_pause, R.drawable.play_button);
        mNotificationManager.notify(ONGOING_NOTIFICATION_ID, mNotification);
      } else if (intent.getIntExtra("action", 0) == ACTION_SET_PAUSE_ICON) {

        setNotification();
        mBigRemoteView.setImageViewResource(R.id.btn_play_pause, R.drawable.pause_button);
        mNotificationManager.notify(ONGOING_NOTIFICATION_ID, mNotification);
      } else {

        // An action code of 0 (the default when the extra is absent) also lands here, so the
        // notification is cancelled and the service stops.
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        mNotificationManager.cancel(ONGOING_NOTIFICATION_ID);
        stopForeground(true);

        stopSelf();
      }

    }
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private void updateView() {

		mBigRemoteView.setTextViewText(R.id.tv_title, "IxvoVex Hukamnama");
		// The summary uses the language stored by the last AudioPlayer.init.
		mBigRemoteView.setTextViewText(R.id.tv_summery, "Now Playing " + mAudioPlayer.getLanguage());

		// The button icon is chosen from the player's current play request, so a foreground start
		// that is refused focus shows play.
		mBigRemoteView.setImageViewResource(
				R.id.btn_play_pause,
        AudioPlayer.getInstance().isPlaying() ? R.drawable.pause_button : R.drawable.play_button
    );

		mNotificationManager.notify(ONGOING_NOTIFICATION_ID, mNotification);
	}

	private void setNotification() {
		// The early return keeps one notification and one startForeground call for the life of the
		// service instance.
		if (mBigRemoteView != null)
			return;

		Intent notificationIntent = new Intent(this, HukamActivity.class);
			// Tapping the notification body opens HukamActivity.
			PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);

		mBigRemoteView = new RemoteViews(getPackageName(), R.layout.notification_mediacontroller);
    mNotification = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID).build();

		Intent play_intent = new Intent(getApplicationContext(), PlayerNotificationService.class);
		play_intent.putExtra("action", ACTION_PLAY_PAUSE);
		// Request code 2 with the ACTION_PLAY_PAUSE extra means each tap of the button sends the
		// toggle command back to this service.
		PendingIntent pendingplayIntent = PendingIntent.getService(getApplicationContext(), 2,
        play_intent, PendingIntent.FLAG_IMMUTABLE);
		mBigRemoteView.setOnClickPendingIntent(R.id.btn_play_pause, pendingplayIntent);

		// The custom layout replaces the notification's default content, and the ongoing flag
		// stops it from being swiped away.
		mNotification.contentView = mBigRemoteView;
		mNotification.flags = Notification.FLAG_ONGOING_EVENT;
		mNotification.icon = R.drawable.ic_stat_palki_icon_transparent;
		mNotification.contentIntent = pendingIntent;
		startForeground(ONGOING_NOTIFICATION_ID, mNotification);
	}

	private void createNotificationChannel() {
    // IMPORTANCE_NONE is the lowest importance level for the channel; the channel must exist
    // before the builder above can post to NOTIFICATION_CHANNEL_ID.
    NotificationChannel mChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "IxvoVex Hukamnama", NotificationManager.IMPORTANCE_NONE);
    mChannel.setLightColor(Color.BLUE);
    mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
    mNotificationManager.createNotificationChannel(mChannel);
	}
}
