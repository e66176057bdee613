/*
 * Holds ad tuning values as one shared instance, filled from Parse remote config. loadConfig first
 * puts in local defaults, then fetches in the background, and calls the listener on both success
 * and failure once the values are settled. Before loadConfig first runs, adsFrequency is 0 and
 * adsShowType is null, so callers should read the getters after loadConfig, preferably after its
 * callback.
 */
package com.torrilix.ads;

import android.app.Activity;
import android.util.Log;

import com.parse.ConfigCallback;
import com.parse.ParseConfig;
import com.parse.ParseException;

import java.util.Random;

public class AdsConfig {


    static private AdsConfig instance = new AdsConfig();
    int adsFrequency;
    String adsShowType;
    int winAdsRatio = 3;
    int stage1 = 7;
    int stage2 = 7;
    int stage3 = 7;

    public static AdsConfig getInstance() {
        return instance;
    }

    public void loadConfig(Activity activity, final ConfigLoadedListener configLoadedListener)
    {
        // Defaults are set before the fetch so the getters return usable values while the request
        // is pending; the same values serve again as fallbacks below.
        adsShowType = "EveryStage";
        adsFrequency = 25;
        winAdsRatio = 3;
        stage1 = 7;
        stage2 = 7;
        stage3 = 7;

        ParseConfig.getInBackground(new ConfigCallback() {
            @Override
            public void done(ParseConfig parseConfig, ParseException e) {
                // A null config means the fetch failed; each key missing from a returned config
                // falls back to the same default as the failure branch.
                if (parseConfig != null) {
                    adsFrequency = parseConfig.getInt("AdsFrequency",25);
                    winAdsRatio = parseConfig.getInt("WinAdsRatio",3);
                    adsShowType = parseConfig.getString("AdsShowType","EveryStage");

                    stage1 = parseConfig.getInt("Stage1",7);
                    stage2 = parseConfig.getInt("Stage2",7);
                    stage3 = parseConfig.getInt("Stage3",7);

                } else {
                    Log.d("Parse configuration","fail: " + e.getLocalizedMessage());
                    adsFrequency = 25;
                    adsShowType = "EveryStage";
                    winAdsRatio = 3;
                    stage1 = 7;
                    stage2 = 7;
                    stage3 = 7;
                }

                // Called on both branches, so a caller waiting for it proceeds even when the fetch
                // fails.
                configLoadedListener.onAdsConfigurationLoaded();
            }
        });
    }

    /**
     * Draws i uniformly from 1 to 100 and returns true when i is below existRatio, so the chance
     * is (existRatio - 1) percent: with 25, only i from 1 to 24 wins, giving 24 percent; with 1 or
     * less it never returns true.
     */
    public boolean shouldShowAdsAfterSpin(int existRatio)
    {
        Random r = new Random();
        int i = r.nextInt(100)+1;

        Log.d("Random show ads after spin","value: " + i + "/" + existRatio);
        if (i<existRatio)
        {
            return true;
        }
        return false;
    }

    public String getAdsShowType() {
        return adsShowType;
    }


    public int getStage1() {
        return stage1;
    }

    public int getStage2() {
        return stage2;
    }

    public int getStage3() {
        return stage3;
    }

    public int getAdsFrequency() {
        return adsFrequency;
    }

    public int getWinAdsRatio()
    {
        // A zero ratio is replaced by 1 and kept, so callers can divide by the result; negative
        // values pass through unchanged.
        if (winAdsRatio == 0) winAdsRatio = 1;
        return winAdsRatio;
    }

    public interface ConfigLoadedListener
    {
        public void onAdsConfigurationLoaded();
    }
}
