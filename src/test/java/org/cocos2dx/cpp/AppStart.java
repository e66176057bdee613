/*
 * A test helper. launch builds AppActivity through Robolectric, then polls the main looper until
 * the config listener writes a new "AppActivity" log entry, or fails after 20 seconds. putConfig
 * writes Parse config params to the local server with the master key, and resetConfig writes back
 * the params from the server's JSON file. Tests call resetConfig in a finally block after
 * putConfig, so changed settings do not leak into other tests.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Starts the app as the host does, against the Parse Server that server/with-server.sh runs.
 */
public class AppStart {
    /**
     * Launches AppActivity and waits until it has loaded the ad settings.
     */
    public static AppActivity launch() throws InterruptedException {
        // The count is taken before the launch, so entries left by earlier launches in the same
        // test don't end the wait.
        int logged = ShadowLog.getLogsForTag("AppActivity").size();
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        long end = System.currentTimeMillis() + 20000;
        while (ShadowLog.getLogsForTag("AppActivity").size() == logged) {
            assertTrue("the ad settings never came", System.currentTimeMillis() < end);
            // Runs the tasks posted to the main looper, so a listener delivered there can run.
            shadowOf(Looper.getMainLooper()).idle();
            // The short sleep gives the background fetch time to move on between checks.
            Thread.sleep(20);
        }
        return activity;
    }

    /**
     * Sets these params of the server's config with the master key; a Delete op removes one.
     */
    public static void putConfig(String params) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:1337/parse/config").openConnection();
        connection.setRequestMethod("PUT");
        connection.setRequestProperty("X-Parse-Application-Id", "slots");
        connection.setRequestProperty("X-Parse-Master-Key", "slots-master");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            // The params are wrapped as the body's params field: putConfig("{\"WinAdsRatio\": 0}")
            // sends {"params": {"WinAdsRatio": 0}}.
            out.write(("{\"params\": " + params + "}").getBytes(StandardCharsets.UTF_8));
        }
        // Any status other than 200 fails the calling test.
        assertTrue(connection.getResponseCode() == 200);
    }

    /**
     * Puts the server's config back to the ad settings of server/ads-config.json.
     */
    public static void resetConfig() throws Exception {
        // The path is relative to the working directory the tests run in.
        putConfig(new String(Files.readAllBytes(Paths.get("server/ads-config.json")), StandardCharsets.UTF_8));
    }
}
