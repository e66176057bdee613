// Stand-in for the AppLovin SDK (see README): only what this app calls; no network, draws nothing.
package com.applovin.sdk;

public interface AppLovinAdDisplayListener {
    void adDisplayed(AppLovinAd ad);

    void adHidden(AppLovinAd ad);
}
