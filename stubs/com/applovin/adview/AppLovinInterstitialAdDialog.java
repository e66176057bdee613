// Stand-in for the AppLovin SDK (see README): only what this app calls; no network, draws nothing.
package com.applovin.adview;

import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAdDialog {
    private final AppLovinSdk sdk;
    private AppLovinAdLoadListener loadListener;
    private AppLovinAdDisplayListener displayListener;

    AppLovinInterstitialAdDialog(AppLovinSdk sdk) {
        this.sdk = sdk;
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        displayListener = listener;
    }

    /**
     * Sets the listener that show() reports its load to.
     */
    public void setAdLoadListener(AppLovinAdLoadListener listener) {
        loadListener = listener;
    }

    /**
     * Loads the next interstitial and shows it when one comes.
     */
    public void show() {
        sdk.getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
                if (loadListener != null) loadListener.adReceived(ad);
                showAndRender(ad);
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                if (loadListener != null) loadListener.failedToReceiveAd(errorCode);
            }
        });
    }

    /**
     * Logs the ad in place of drawing it, then reports it shown and closed.
     */
    public void showAndRender(AppLovinAd ad) {
        Log.i("AppLovin", "interstitial shown");
        if (displayListener != null) {
            displayListener.adDisplayed(ad);
            // Unlike the real SDK, which calls adHidden only once the user closes the ad, this
            // stub calls it right after adDisplayed.
            displayListener.adHidden(ad);
        }
    }
}
