// Stand-in for the Chartboost SDK (see README): only what this app calls; no network, draws nothing.
package com.chartboost.sdk;

import android.util.Log;

import com.chartboost.sdk.Model.CBError;

public class Chartboost {
    /**
     * Whether an ad is on hand. None is until a test's or a run's own call puts one there.
     */
    public static boolean adOnHand;

    /**
     * Whether the user closes a rewarded video before its end. Only a test's own call sets it.
     */
    public static boolean closedEarly;

    private static ChartboostDelegate delegate;

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    /**
     * Caches an ad for location ahead of a show; the stand-in has none to fetch.
     */
    public static void a(String location) {
    }

    /**
     * Shows a rewarded video: logs it in place of drawing it and reports it watched to the end,
     * unless it is closed early.
     */
    public static void showRewardedVideo(String location) {
        // Every callback runs before this returns, whereas Chartboost calls its delegate later, as
        // the ad loads and plays.
        if (!adOnHand) {
            delegate.didFailToLoadRewardedVideo(location, CBError.CBImpressionError.NO_AD_FOUND);
            return;
        }
        Log.i("Chartboost", "rewarded video shown at " + location);
        delegate.didDisplayRewardedVideo(location);
        // Always passes reward 0; Chartboost passes the configured reward amount.
        if (!closedEarly) delegate.didCompleteRewardedVideo(location, 0);
        delegate.didCloseRewardedVideo(location);
    }

    /**
     * Shows an interstitial: logs it in place of drawing it and reports it shown and dismissed.
     */
    public static void showInterstitial(String location) {
        if (!adOnHand) {
            delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_AD_FOUND);
            return;
        }
        Log.i("Chartboost", "interstitial shown at " + location);
        delegate.didDisplayInterstitial(location);
        delegate.didDismissInterstitial(location);
    }
}
