// Stand-in for the AppLovin SDK (see README): only what this app calls; no network, draws nothing.
package com.applovin.sdk;

import java.util.Map;

/**
 * The reward listener of an incentivized ad.
 */
public interface AppLovinAdRewardListener {
    void validationRequestFailed(AppLovinAd ad, int code);

    void b_(AppLovinAd ad);

    void userRewardVerified(AppLovinAd ad, Map map);

    void userOverQuota(AppLovinAd ad, Map map);

    void userRewardRejected(AppLovinAd ad, Map map);
}
