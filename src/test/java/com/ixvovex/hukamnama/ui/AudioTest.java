/*
 * Drives hukam audio through the main screen, PlayerNotificationService and the AudioPlayer
 * singleton together. A day is loaded through the calendar menu and date picker, and a language is
 * chosen from the dialog. Playback state is then read from three places: the singleton's
 * isPlaying, the play button's icon and the foreground notification's text. Robolectric does not
 * run started services by itself, so deliver hands the app's service intents to a controller the
 * test builds. Live ExoPlayer playback threads are counted to show that a player started on a
 * second screen releases the first.
 */
package com.ixvovex.hukamnama.ui;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ixvovex.hukamnama.R;
import com.ixvovex.hukamnama.StandInTest;
import com.ixvovex.hukamnama.player.AudioPlayer;
import com.ixvovex.hukamnama.player.PlayerNotificationService;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AudioTest extends StandInTest {

    private static HukamActivity loadDay(HukamActivity activity, int day) {
        // The calendar item opens the date picker fragment that pickDate then looks up by tag.
        shadowOf(activity).clickMenuItem(R.id.action_calendar);
        idleUntil(() -> true);
        // Months are Calendar constants counted from 0, so JANUARY is 0.
        MainScreenTest.pickDate(activity, 2005, Calendar.JANUARY, day);
        return activity;
    }

    private static int icon(android.widget.ImageView view) {
        // Drawables are compared by the resource id they were inflated from, since the images
        // themselves can't be compared here.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** Hands the service every intent that the app started it with. */
    private static void deliver(ServiceController<PlayerNotificationService> service) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            // Each pending intent gets startCommand with flags 0 and start id 1; the loop ends
            // once no started service is queued.
            service.withIntent(intent).startCommand(0, 1);
        }
    }

    private static long playbackThreads() {
        // ExoPlayer gives each player's playback thread this name, so the count follows how many
        // players are alive.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("ExoPlayer:Playback")).count();
    }

    private static String notificationText(PlayerNotificationService service, int id) {
        Notification notification = shadowOf(service).getLastForegroundNotification();
        // The notification's RemoteViews are inflated against the application so a TextView can be
        // read by id, as when the notification is drawn.
        View view = notification.contentView.apply(RuntimeEnvironment.getApplication(), null);
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void languageDialogPlayerAndNotification() {
        HukamActivity activity = loadDay(MainScreen.start(), 1);
        idleUntil(() -> MainScreen.title(activity).equals("Sat, Jan 1, '05"));
        assertEquals("Hukamnama", activity.binding.hukamAudioLanguageButton.getText().toString());

        activity.binding.hukamAudioLanguageButton.performClick();
        ListView languages = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Two languages are offered; position 1 is the English discourse.
        assertEquals(2, languages.getAdapter().getCount());
        assertEquals("English Discourse", languages.getAdapter().getItem(1));
        languages.performItemClick(null, 1, 1);
        // Picking position 1 stores 2 under this key and starts playback at once, which the pause
        // icon below reflects.
        assertEquals(2, activity.preferences.getIntegerValue("LastHukamAudioLanguage"));
        assertEquals("English", activity.binding.hukamAudioLanguageButton.getText().toString());
        assertEquals(View.VISIBLE, activity.binding.hukamAudioPlayerContainer.getVisibility());
        assertEquals(R.drawable.ic_action_av_pause, icon(activity.binding.hukamAudioPlayButton));
        assertTrue(AudioPlayer.getInstance().isPlaying());

        // Only create runs here; the start intents come in through deliver.
        ServiceController<PlayerNotificationService> service = Robolectric.buildService(PlayerNotificationService.class).create();
        deliver(service);
        assertEquals("Now Playing English Discourse", notificationText(service.get(), R.id.tv_summery));

        // the notification's button pauses, and plays again
        Intent playPause = new Intent(RuntimeEnvironment.getApplication(), PlayerNotificationService.class)
                .putExtra("action", PlayerNotificationService.ACTION_PLAY_PAUSE);
        // Start ids 2 and 3 keep these commands distinct from the delivered one; each
        // ACTION_PLAY_PAUSE flips the singleton, and the activity's icon follows.
        service.withIntent(playPause).startCommand(0, 2);
        assertFalse(AudioPlayer.getInstance().isPlaying());
        assertEquals(R.drawable.ic_action_av_play_arrow, icon(activity.binding.hukamAudioPlayButton));
        service.withIntent(playPause).startCommand(0, 3);
        assertTrue(AudioPlayer.getInstance().isPlaying());

        // the notification opens another main screen; the player started there releases this one
        long players = playbackThreads();
        // The notification's content PendingIntent is unwrapped to the Intent it would start, and
        // a new HukamActivity is built from it.
        Intent opens = shadowOf(shadowOf(service.get()).getLastForegroundNotification().contentIntent).getSavedIntent();
        HukamActivity second = loadDay(Robolectric.buildActivity(HukamActivity.class, opens).setup().get(), 1);
        idleUntil(() -> MainScreen.title(second).equals("Sat, Jan 1, '05"));
        second.binding.hukamAudioPlayButton.performClick();
        assertTrue(AudioPlayer.getInstance().isPlaying());
        // The count returns to the baseline only if the new player's thread replaced the old one
        // instead of adding to it.
        idleUntil(() -> playbackThreads() == players);

        // the next hukam with English audio starts on it; one without audio says so
        loadDay(activity, 4);
        idleUntil(() -> MainScreen.title(activity).equals("Tue, Jan 4, '05"));
        // The language chosen earlier carries over to Jan 4, whose hukam has English audio.
        assertEquals("English", activity.binding.hukamAudioLanguageButton.getText().toString());
        loadDay(activity, 2);
        idleUntil(() -> MainScreen.title(activity).equals("Sun, Jan 2, '05"));
        // Jan 2 has no audio, so the button reads NONE and its click opens a message dialog
        // instead of the language list.
        assertEquals("NONE", activity.binding.hukamAudioLanguageButton.getText().toString());
        activity.binding.hukamAudioLanguageButton.performClick();
        AlertDialog none = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("No Katha available yet", ((TextView) none.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
    }

    @Test
    public void showsMinutesAndSeconds() {
        assertEquals("00:59", AudioPlayer.convertSecondsToHMmSs(59));
        // 3725 seconds is 1 hour, 2 minutes and 5 seconds; the expected text holds the minutes and
        // seconds only.
        assertEquals("02:05", AudioPlayer.convertSecondsToHMmSs(3725));
    }
}
