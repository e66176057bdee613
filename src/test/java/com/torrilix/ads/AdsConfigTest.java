/*
 * Tests AdsConfig with Robolectric against the local Parse server that AppStart talks to. The
 * first test removes a key on the server, sets the win ratio to 0, launches the app, and checks
 * that the missing key keeps its default and that 0 reads as 1. It then puts the server config
 * back. The second test checks the edge values of shouldShowAdsAfterSpin.
 */
package com.torrilix.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.cocos2dx.cpp.AppStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsConfigTest {

    @Test
    public void keyTheServerLacksKeepsItsDefaultAndZeroWinRatioReadsAsOne() throws Exception {
        // The Delete op removes Stage3 from the server config, so the app gets no value for it.
        AppStart.putConfig("{\"Stage3\": {\"__op\": \"Delete\"}, \"WinAdsRatio\": 0}");
        try {
            AppStart.launch();
        } finally {
            // Put back in finally, so later tests see the values from server/ads-config.json even
            // if launch fails.
            AppStart.resetConfig();
        }

        AdsConfig config = AdsConfig.getInstance();
        // Stage2 still comes from the server (5), while Stage3 falls back to its default of 7.
        assertEquals(5, config.getStage2());
        assertEquals(7, config.getStage3());
        assertEquals(1, config.getWinAdsRatio());
    }

    @Test
    public void everySpinDrawNeverShowsAtOneAndAlwaysShowsOverAHundred() {
        // Repeated 300 times since the result may differ from call to call: a value of 1 must
        // never show an ad and 101 must show one every time.
        for (int i = 0; i < 300; i++) {
            assertFalse(AdsConfig.getInstance().shouldShowAdsAfterSpin(1));
            assertTrue(AdsConfig.getInstance().shouldShowAdsAfterSpin(101));
        }
    }
}
