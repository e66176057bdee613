package com.torrilix.ads;

import android.app.Activity;
import android.util.Log;

import com.applovin.adview.c;
import com.applovin.c.d;
import com.applovin.c.e;
import com.applovin.c.n;
import com.chartboost.sdk.b_2;

import java.util.Map;

/**
 * One shared instance keeps the last activity, sdk and listener. A new show call replaces them, so
 * callbacks still pending from an earlier call report to the newest listener.
 */
public class AdsManager {


    public static AdsManager getInstance() {
        return instance;
    }

    static AdsManager instance = new AdsManager();


    Activity activity;

    n sdk;
    boolean adAvailable;

    /**
     * The listener gets true only when the video is hidden; the other callbacks do nothing.
     */
    public void showVideoAds(Activity activity, n sdk, c videoAd, final AdsEndListener listener)
    {
        Log.d("showVideoAds","star showVideoAds");
        // Reset before every attempt; set true only when a display path starts.
        adAvailable = false;
        this.listener = listener;

        // Stored before any fallback runs, since the fallback paths read these fields.
        this.activity = activity;
        this.sdk = sdk;
        if (videoAd.a())
        {
            adAvailable = true;
            videoAd.a(this.activity, new e() {
                @Override
                public void a(com.applovin.c.a_2 ad, int code) {

                }

                @Override
                public void b_(com.applovin.c.a_2 ad) {

                }

                @Override
                public void a(com.applovin.c.a_2 ad, Map map) {

                }

                @Override
                public void b(com.applovin.c.a_2 ad, Map map) {

                }

                @Override
                public void c(com.applovin.c.a_2 ad, Map map) {

                }
            },null, new com.applovin.c.c() {
                @Override
                public void adDisplayed(com.applovin.c.a_2 ad) {

                }

                @Override
                public void adHidden(com.applovin.c.a_2 ad) {
                    if (AdsManager.this.listener != null)
                        AdsManager.this.listener.onEndShowingAds(true);
                }
            });
        }
        else
        {
            // No AppLovin video ready, fall back to Chartboost
            Log.d("showVideoAds","applovin fail");
            showRewardedVideo();
        }
        videoAd.a((d)null);
    }


    AdsEndListener listener;
    /**
     * Chartboost goes first; a load failure switches to an AppLovin interstitial that reads the
     * activity and sdk stored here, so they must be set before the request.
     */
    public void showInterstitialAds(Activity activity, n sdk, final AdsEndListener listener) {

        adAvailable = false;
        this.listener = listener;

        this.activity = activity;
        this.sdk = sdk;

        // Listen for interstitial events
        com.chartboost.sdk.a_2.a(new b_2() {
            @Override
            public void didDisplayInterstitial(String location) {
                super.didDisplayInterstitial(location);
                adAvailable = true;
            }

            @Override
            public void didDismissInterstitial(String location) {
                super.didDismissInterstitial(location);
                adAvailable = true;

                if (AdsManager.this.listener != null) AdsManager.this.listener.onEndShowingAds(true);
            }

            @Override
            public void didFailToLoadInterstitial(String location, com.chartboost.sdk.b.a_2.b error) {
                super.didFailToLoadInterstitial(location, error);

                loadAppLovinInterstitial();
            }
        });

        com.chartboost.sdk.a_2.c("Home Screen");
    }

    /**
     * Reports false when no ad is received and true once it is hidden; showing it reports nothing.
     */
    void loadAppLovinInterstitial()
    {
        com.applovin.adview.e interstitialAd = com.applovin.adview.d.a(sdk, activity);

        interstitialAd.a(new d() {
            @Override
            public void adReceived(com.applovin.c.a_2 ad) {
                adAvailable = true;
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                if (AdsManager.this.listener != null)
                    AdsManager.this.listener.onEndShowingAds(false);
            }
        });

        interstitialAd.a(new com.applovin.c.c() {
            @Override
            public void adDisplayed(com.applovin.c.a_2 ad) {


            }

            @Override
            public void adHidden(com.applovin.c.a_2 ad) {
                if (AdsManager.this.listener != null)
                    AdsManager.this.listener.onEndShowingAds(true);
            }
        });

        interstitialAd.a();
    }


    /**
     * Uses whatever listener the last show call stored. Reports true on a completed video and
     * false on load failure; close and display report nothing, so a video closed before completion
     * never reaches the listener.
     */
    public void showRewardedVideo(){

        com.chartboost.sdk.a_2.a(new b_2() {

            @Override
            public void didCompleteRewardedVideo(String location, int reward) {
                super.didCompleteRewardedVideo(location, reward);
                Log.d("showVideoAds","chartboost success");
                if (AdsManager.this.listener != null)
                    AdsManager.this.listener.onEndShowingAds(true);
            }

            @Override
            public void didFailToLoadRewardedVideo(String location, com.chartboost.sdk.b.a_2.b error) {
                super.didFailToLoadRewardedVideo(location, error);
                Log.d("showVideoAds","chartboost fail");
                com.chartboost.sdk.a_2.a((b_2) null);
                com.chartboost.sdk.a_2.a("Home Screen");

                if (AdsManager.this.listener != null)
                    AdsManager.this.listener.onEndShowingAds(false);
            }

            @Override
            public void didCloseRewardedVideo(String location) {
                super.didCloseRewardedVideo(location);

            }

            @Override
            public void didDisplayRewardedVideo(String location) {
                super.didDisplayRewardedVideo(location);

            }

        });

        com.chartboost.sdk.a_2.b("Home Screen");
    }

    public interface AdsEndListener
    {
        void onEndShowingAds(boolean success);
    }
}
