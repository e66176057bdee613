/*
 * On every creation, the launcher starts Parse once per process and begins loading the ad settings
 * in the background. It then starts the ad SDK through GameUtilsJNI with the AppLovin key and sets
 * a reminder alarm for one day later. The config listener only writes a debug log under the tag
 * "AppActivity". The test helper waits for that log entry to know the settings have arrived.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.parse.Parse;
import com.rockarc.machinebattlepowerslots.R;
import com.torrilix.ads.AdsConfig;
import com.torrilix.extensionss.GameUtilsJNI;

/**
 * The launcher: starts Parse, loads the ad settings, starts the ad SDK and sets the reminder.
 */
public class AppActivity extends Activity {
    /**
     * Parse takes one initialisation per process, and the activity may be created more than once in
     * it.
     */
    static boolean parseInitialized = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Tests that start Parse themselves set the flag to true first, so this block is skipped
        // and their configuration stays in place.
        if (!parseInitialized) {
            Parse.initialize(new Parse.Configuration.Builder(this)
                    .applicationId(getString(R.string.parse_app_id))
                    .clientKey(getString(R.string.parse_client_key))
                    .server(getString(R.string.parse_server_url))
                    .build());
            parseInitialized = true;
        }

        // Returns at once; the listener runs later. Removing the log line would make
        // AppStart.launch wait until its 20-second limit and then fail.
        AdsConfig.getInstance().loadConfig(this, new AdsConfig.ConfigLoadedListener() {
            @Override
            public void onAdsConfigurationLoaded() {
                AdsConfig config = AdsConfig.getInstance();
                Log.d("AppActivity", "ads config: " + config.getAdsShowType() + ", frequency "
                        + config.getAdsFrequency() + ", win ratio " + config.getWinAdsRatio() + ", stages "
                        + config.getStage1() + "/" + config.getStage2() + "/" + config.getStage3());
            }
        });

        // Runs right after loadConfig starts, not after the settings arrive, so the ad SDK may
        // start while the defaults are still in use.
        GameUtilsJNI.init(this, getString(R.string.applovin_sdk_key));

        // A day from now NotificationPublisher gets its broadcast and posts the reminder
        Intent reminder = new Intent(this, NotificationPublisher.class);
        // Request code 0 with FLAG_UPDATE_CURRENT gives the same PendingIntent on every launch, so
        // AlarmManager.set replaces the earlier alarm instead of adding a second one, and the
        // reminder moves to a day after the latest launch.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, reminder, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP counts wall-clock time and wakes the device when the alarm fires.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, pendingIntent);
    }
}
