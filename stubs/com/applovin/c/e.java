// Stand-in for the AppLovin SDK (see README): only what this app calls; no network, draws nothing.
package com.applovin.c;

import com.applovin.sdk.AppLovinAd;

import java.util.Map;

/**
 * The reward listener of an incentivized ad, under the only name the app gives it.
 */
public interface e {
    void a(AppLovinAd ad, int code);

    void b_(AppLovinAd ad);

    void a(AppLovinAd ad, Map map);

    void b(AppLovinAd ad, Map map);

    void c(AppLovinAd ad, Map map);
}
