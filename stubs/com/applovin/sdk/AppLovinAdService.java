// Stand-in for the AppLovin SDK (see README): only what this app calls; no network, draws nothing.
package com.applovin.sdk;

public class AppLovinAdService {
    /**
     * Whether an ad is on hand. None is until a test's or a run's own call puts one there.
     */
    public static boolean adOnHand;

    private static final int NO_FILL = 204;

    public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
        // Answers at once, unlike AppLovin, which loads asynchronously over network.
        if (adOnHand) {
            listener.adReceived(new AppLovinAd());
        } else {
            listener.failedToReceiveAd(NO_FILL);
        }
    }
}
