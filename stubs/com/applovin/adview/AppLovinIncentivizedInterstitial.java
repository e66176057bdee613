// Stand-in for the AppLovin SDK (see README): only what this app calls; no network, draws nothing.
package com.applovin.adview;

import android.content.Context;
import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinIncentivizedInterstitial {
    private final AppLovinSdk sdk;
    private AppLovinAd ad;

    private AppLovinIncentivizedInterstitial(AppLovinSdk sdk) {
        this.sdk = sdk;
    }

    public static AppLovinIncentivizedInterstitial create(AppLovinSdk sdk) {
        return new AppLovinIncentivizedInterstitial(sdk);
    }

    /**
     * Loads a video to show later; listener may be null.
     */
    public void preload(final AppLovinAdLoadListener listener) {
        sdk.getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd received) {
                ad = received;
                if (listener != null) listener.adReceived(received);
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                if (listener != null) listener.failedToReceiveAd(errorCode);
            }
        });
    }

    /**
     * Whether a preloaded video is ready to show.
     */
    public boolean isAdReadyToDisplay() {
        return ad != null;
    }

    /**
     * Shows the preloaded video, which is used up: logs it in place of drawing it, then reports it
     * shown and closed.
     */
    public void show(Context context, AppLovinAdRewardListener rewardListener, Object playbackListener, AppLovinAdDisplayListener displayListener) {
        AppLovinAd shown = ad;
        ad = null;
        // Unlike the real SDK, this stub never calls rewardListener or playbackListener, and it
        // reports adHidden right after adDisplayed.
        Log.i("AppLovin", "rewarded video shown");
        displayListener.adDisplayed(shown);
        displayListener.adHidden(shown);
    }
}
