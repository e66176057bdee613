// Stand-in for the AppLovin SDK (see README): only what this app calls; no network, draws nothing.
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd {
    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        // The context is ignored here; the real SDK uses it.
        return new AppLovinInterstitialAdDialog(sdk);
    }

    /**
     * Loads the next interstitial and shows it.
     */
    public static void show(AppLovinSdk sdk, Context context) {
        create(sdk, context).show();
    }
}
