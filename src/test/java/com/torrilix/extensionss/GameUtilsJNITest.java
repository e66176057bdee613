/*
 * Robolectric tests of GameUtilsJNI's ad and reward flows. start() puts a NativeGameLibrary in
 * place as the native instance, sets the static ad-availability flags on the AppLovin and
 * Chartboost stubs, and launches the app. The checks read the fake's coins, boosters and
 * adsFinished counters, the message of the latest alert dialog, and how many "shown" log entries
 * each SDK stub has written under its tag.
 */
package com.torrilix.extensionss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import com.applovin.sdk.AppLovinAdService;
import com.chartboost.sdk.Chartboost;
import com.rockarc.machinebattlepowerslots.R;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.AppStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameUtilsJNITest {
    /**
     * Counts what GameUtilsJNI passes to the game: coins, boosters and adsFinished.
     */
    NativeGameLibrary game = new NativeGameLibrary();
    AppActivity activity;

    /**
     * Starts the app with the native side in place and these ads on hand.
     */
    void start(boolean appLovinAd, boolean chartboostAd) throws Exception {
        // Set before launch, so every callback from start onward reaches this fake.
        GameUtilsJNI.instance = game;
        AppLovinAdService.adOnHand = appLovinAd;
        Chartboost.adOnHand = chartboostAd;
        // These flags are static, so each one is reset here to keep the previous test's value from
        // carrying over.
        Chartboost.closedEarly = false;
        activity = AppStart.launch();
    }

    static String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /**
     * Each stub writes one log entry under its tag for every ad it shows, so this counts the ads
     * shown.
     */
    static int shown(String sdk) {
        return ShadowLog.getLogsForTag(sdk).size();
    }

    /**
     * For an interstitial, Chartboost is tried first and AppLovin second. Each ad shown gives 100
     * coins, and when neither has an ad the failure message appears and no coins are added.
     */
    @Test
    public void freeCoinsForAnInterstitial() throws Exception {
        start(false, true);
        GameUtilsJNI.getFreeCoins();
        assertEquals(100, game.coins);
        assertEquals("You got 100 coins", dialogMessage());

        // Chartboost has none, so AppLovin shows one
        Chartboost.adOnHand = false;
        AppLovinAdService.adOnHand = true;
        GameUtilsJNI.getFreeCoins();
        assertEquals(200, game.coins);
        // Only this one AppLovin ad was logged, which shows that the first reward came through
        // Chartboost.
        assertEquals(1, shown("AppLovin"));

        AppLovinAdService.adOnHand = false;
        GameUtilsJNI.getFreeCoins();
        assertEquals(200, game.coins);
        assertEquals(activity.getString(R.string.free_coin_fail_msg), dialogMessage());
    }

    /**
     * Each interstitial gives 10 boosters; when no ad is on hand the booster failure message is
     * shown.
     */
    @Test
    public void freeBoosterForAnInterstitial() throws Exception {
        start(false, true);
        GameUtilsJNI.getFreeBooster();
        assertEquals(10, game.boosters);
        assertEquals("You got 10 boosters", dialogMessage());

        Chartboost.adOnHand = false;
        GameUtilsJNI.getFreeBooster();
        assertEquals(10, game.boosters);
        assertEquals(activity.getString(R.string.free_booster_fail_msg), dialogMessage());
    }

    @Test
    public void freeCoinsForAVideo() throws Exception {
        start(true, false);
        // The video preloaded at start is used up and no other comes
        AppLovinAdService.adOnHand = false;
        // The 500 coins come from the video preloaded during start(), even though AppLovin now
        // reports none on hand.
        GameUtilsJNI.getFreeCoinsByVideos();
        assertEquals(500, game.coins);
        assertEquals("You got 500 coins", dialogMessage());

        Chartboost.adOnHand = true;
        GameUtilsJNI.getFreeCoinsByVideos();
        assertEquals(1000, game.coins);
        // With the AppLovin video used up, Chartboost shows the second video, worth another 500
        // coins.
        assertEquals(1, shown("Chartboost"));

        // Closed before its end: no coins, and the game hears of it
        Chartboost.closedEarly = true;
        GameUtilsJNI.getFreeCoinsByVideos();
        assertEquals(1000, game.coins);
        assertEquals(activity.getString(R.string.free_coin_fail_msg), dialogMessage());

        Chartboost.adOnHand = false;
        GameUtilsJNI.getFreeCoinsByVideos();
        assertEquals(1000, game.coins);
        assertEquals(activity.getString(R.string.free_coin_fail_msg), dialogMessage());
    }

    @Test
    public void everyStageShowsAnAdAfterEachStagesSpinCount() throws Exception {
        // Ads come after 3 spins (spin 3), 5 more (spin 8) and 4 more (spin 12), and then stage 1
        // starts over with 3 more (spin 15).
        start(true, false);
        // The server's stages are 3, 5 and 4 spins
        List<Integer> adSpins = new ArrayList<>();
        for (int spin = 1; spin <= 15; spin++) {
            int before = shown("AppLovin");
            GameUtilsJNI.showAdsEverySpin("0", "0");
            if (shown("AppLovin") > before) adSpins.add(spin);
            // adsFinished goes up on every spin, whether or not an ad was shown.
            assertEquals(spin, game.adsFinished);
        }
        assertEquals(List.of(3, 8, 12, 15), adSpins);
    }

    @Test
    public void winRuleShowsAnAdOnWinsThatTheRatioDivides() throws Exception {
        AppStart.putConfig("{\"AdsShowType\": \"ByWin\"}");
        try {
            start(true, false);
        } finally {
            AppStart.resetConfig();
        }
        // The server's win ratio is 100: a win of 300 with "1" shows an ad, but 250 (not
        // divisible), 300 with "0", and 0 with "1" show none.
        GameUtilsJNI.showAdsEverySpin("300", "1");
        assertEquals(1, shown("AppLovin"));
        GameUtilsJNI.showAdsEverySpin("250", "1");
        GameUtilsJNI.showAdsEverySpin("300", "0");
        GameUtilsJNI.showAdsEverySpin("0", "1");
        assertEquals(1, shown("AppLovin"));
        assertEquals(4, game.adsFinished);

        // A win that is not a number throws before the game is told, so adsFinished stays at 4.
        assertThrows(NumberFormatException.class, () -> GameUtilsJNI.showAdsEverySpin("a lot", "1"));
        assertEquals(4, game.adsFinished);
    }

    @Test
    public void everySpinTypeIsMatchedIgnoringCase() throws Exception {
        // The lower-case type still selects the every-spin rule, and a frequency of 101 shows an
        // ad on every spin.
        AppStart.putConfig("{\"AdsShowType\": \"everyspin\", \"AdsFrequency\": 101}");
        try {
            start(true, false);
        } finally {
            AppStart.resetConfig();
        }
        GameUtilsJNI.showAdsEverySpin("0", "0");
        GameUtilsJNI.showAdsEverySpin("0", "0");
        assertEquals(2, shown("AppLovin"));
        assertEquals(2, game.adsFinished);
    }

    @Test
    public void adsShownOnTheGamesRequestEndInOnShowAdsFinished() throws Exception {
        start(false, true);
        // Each call ends in one adsFinished, whether or not an ad was shown: with no ads on hand,
        // 614 to 617 still raise the count from 2 to 4.
        GameUtilsJNI.showChartBoost();
        // AppLovin has none, so Chartboost shows one
        GameUtilsJNI.showDialoaAds();
        assertEquals(2, shown("Chartboost"));
        assertEquals(2, game.adsFinished);

        Chartboost.adOnHand = false;
        GameUtilsJNI.showChartBoost();
        GameUtilsJNI.showDialoaAds();
        assertEquals(4, game.adsFinished);

        AppLovinAdService.adOnHand = true;
        GameUtilsJNI.showDialoaAds();
        GameUtilsJNI.showAds();
        GameUtilsJNI.showAppLovinAds();
        // Three AppLovin ads were shown but adsFinished rose only by one, so only one of these
        // three calls tells the game it has finished.
        assertEquals(3, shown("AppLovin"));
        assertEquals(5, game.adsFinished);
    }

    @Test
    public void rateAppOpensTheAppsStorePage() throws Exception {
        start(false, false);
        GameUtilsJNI.rateApp();
        // The store page is built from the app's package name.
        assertEquals("https://play.google.com/store/apps/details?id=com.rockarc.machinebattlepowerslots",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void moreGamesOpensTheDevelopersStorePage() throws Exception {
        start(false, false);
        GameUtilsJNI.showMoreGame();
        assertEquals("https://play.google.com/store/apps/developer?id=SlotsStudio",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void bonusAndBoosterReachTheNativeGame() {
        // No launch is needed: addBonus and addBooster go straight to the native instance.
        GameUtilsJNI.instance = game;
        GameUtilsJNI.addBonus(250);
        GameUtilsJNI.addBooster(3);
        assertEquals(250, game.coins);
        assertEquals(3, game.boosters);
    }
}
