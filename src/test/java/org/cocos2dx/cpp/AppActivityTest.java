/*
 * Robolectric tests of AppActivity's start against the local Parse server. They check that the
 * server's ad settings are loaded and that the reminder alarm is a broadcast to
 * NotificationPublisher. They also check that firing the alarm posts a notification that can be
 * swiped away and reopens AppActivity, and that a refused fetch keeps every default while still
 * calling the listener.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.parse.Parse;
import com.rockarc.machinebattlepowerslots.R;
import com.torrilix.ads.AdsConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void startLoadsTheServersAdSettingsAndSetsTheReminder() throws Exception {
        // Returns only after the config listener has written its log entry, so the settings are
        // already in place.
        AppActivity activity = AppStart.launch();

        AdsConfig config = AdsConfig.getInstance();
        // These are the values from server/ads-config.json, not the defaults shown in the last
        // test.
        assertEquals("EveryStage", config.getAdsShowType());
        assertEquals(30, config.getAdsFrequency());
        assertEquals(100, config.getWinAdsRatio());
        assertEquals(3, config.getStage1());
        assertEquals(5, config.getStage2());
        assertEquals(4, config.getStage3());

        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarmManager).getNextScheduledAlarm();
        assertTrue(shadowOf(alarm.operation).isBroadcast());
        assertEquals(NotificationPublisher.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void reminderBroadcastPostsTheNotificationThatOpensTheApp() throws Exception {
        AppActivity activity = AppStart.launch();
        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // Fires the alarm now instead of waiting a day.
        shadowOf(alarmManager).getNextScheduledAlarm().operation.send();
        // Runs the broadcast receiver, which is delivered on the main looper.
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(notificationManager).getNotification(NotificationPublisher.NOTIFICATION_ID);
        assertEquals(activity.getString(R.string.app_name),
                notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(activity.getString(R.string.notification_content),
                notification.extras.getString(Notification.EXTRA_TEXT));
        // The user can swipe it away
        assertEquals(0, notification.flags & Notification.FLAG_ONGOING_EVENT);

        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(AppActivity.class.getName(), tap.getComponent().getClassName());
        // The tap intent carries the "notification" extra set to true, so the activity can tell
        // that it was opened from the reminder.
        assertTrue(tap.getBooleanExtra("notification", false));
    }

    @Test
    public void failedFetchKeepsEveryDefaultAndStillTellsTheListener() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        // Parse.destroy is private, so it is called through reflection to allow Parse to be
        // started again with another configuration.
        Method destroy = Parse.class.getDeclaredMethod("destroy");
        destroy.setAccessible(true);
        destroy.invoke(null);
        // The server refuses an application id it doesn't serve
        Parse.initialize(new Parse.Configuration.Builder(app).applicationId("unknown")
                .server(app.getString(R.string.parse_server_url)).build());
        // Set to true so AppActivity skips its own Parse start and uses the unknown application
        // id.
        AppActivity.parseInitialized = true;
        try {
            AppStart.launch();
        } finally {
            // Runs in finally, so the next test's launch starts Parse normally.
            destroy.invoke(null);
            AppActivity.parseInitialized = false;
        }

        AdsConfig config = AdsConfig.getInstance();
        assertEquals("EveryStage", config.getAdsShowType());
        // These are the AdsConfig defaults (type EveryStage, frequency 25, win ratio 3, all stages
        // 7). launch returned, so the listener was still called after the failure.
        assertEquals(25, config.getAdsFrequency());
        assertEquals(3, config.getWinAdsRatio());
        assertEquals(7, config.getStage1());
        assertEquals(7, config.getStage2());
        assertEquals(7, config.getStage3());
    }
}
