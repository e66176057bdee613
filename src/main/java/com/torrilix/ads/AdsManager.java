/*
 * Shows ads across two networks, each falling back to the other, and reports the result through an
 * AdsEndListener. Video requests go to an AppLovin incentivized interstitial when one is ready and
 * otherwise to a Chartboost rewarded video; interstitial requests go to Chartboost and, if it
 * fails to load, to an AppLovin interstitial. Each show call stores its listener, activity and sdk
 * in shared fields that the later callbacks read, so a new show call redirects the callbacks of
 * any ad still in progress to the newest listener.
 */
package com.torrilix.ads;

import android.app.Activity;
import android.util.Log;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinSdk;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;

import java.util.Map;

public class AdsManager {


    public static AdsManager getInstance() {
        return instance;
    }

    static AdsManager instance = new AdsManager();


    Activity activity;

    AppLovinSdk sdk;
    /**
     * Cleared at the start of each show call and set once an ad is received or displayed.
     */
    boolean adAvailable;

    /**
     * The reward callbacks are left empty; the listener hears only from adHidden, always with
     * true, when the AppLovin video closes.
     */
    public void showVideoAds(Activity activity, AppLovinSdk sdk, AppLovinIncentivizedInterstitial videoAd, final AdsEndListener listener)
    {
        Log.d("showVideoAds","star showVideoAds");
        adAvailable = false;
        // Stored before either branch because the Chartboost fallback in showRewardedVideo reads
        // the listener from this field rather than taking it as a parameter.
        this.listener = listener;

        this.activity = activity;
        this.sdk = sdk;
        if (videoAd.isAdReadyToDisplay())
        {
            adAvailable = true;
            videoAd.show(this.activity, new AppLovinAdRewardListener() {
                @Override
                public void validationRequestFailed(AppLovinAd ad, int code) {

                }

                @Override
                public void b_(AppLovinAd ad) {

                }

                @Override
                public void userRewardVerified(AppLovinAd ad, Map map) {

                }

                @Override
                public void userOverQuota(AppLovinAd ad, Map map) {

                }

                @Override
                public void userRewardRejected(AppLovinAd ad, Map map) {

                }
            },null, new AppLovinAdDisplayListener() {
                @Override
                public void adDisplayed(AppLovinAd ad) {

                }

                @Override
                public void adHidden(AppLovinAd ad) {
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
        // Preloading runs after either branch, so a later call can find an AppLovin ad ready even
        // when this one fell back to Chartboost.
        videoAd.preload(null);
    }


    /**
     * Last listener passed to a show call; every callback reports to whatever this holds when it
     * fires, and each report is skipped when it is null.
     */
    AdsEndListener listener;
    public void showInterstitialAds(Activity activity, AppLovinSdk sdk, final AdsEndListener listener) {

        adAvailable = false;
        this.listener = listener;

        this.activity = activity;
        this.sdk = sdk;

        // Listen for interstitial events
        Chartboost.setDelegate(new ChartboostDelegate() {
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
            public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
                super.didFailToLoadInterstitial(location, error);

                // Relies on the activity and sdk stored at the start of this call.
                loadAppLovinInterstitial();
            }
        });

        Chartboost.showInterstitial("Home Screen");
    }

    void loadAppLovinInterstitial()
    {
        // A new dialog is created on each fallback, using the activity and sdk from the latest
        // show call.
        AppLovinInterstitialAdDialog interstitialAd = AppLovinInterstitialAd.create(sdk, activity);

        interstitialAd.setAdLoadListener(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
                adAvailable = true;
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                // Load failure is the only place the interstitial path reports false.
                if (AdsManager.this.listener != null)
                    AdsManager.this.listener.onEndShowingAds(false);
            }
        });

        interstitialAd.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd ad) {


            }

            @Override
            public void adHidden(AppLovinAd ad) {
                if (AdsManager.this.listener != null)
                    AdsManager.this.listener.onEndShowingAds(true);
            }
        });

        // Both listeners are attached before show, so load and hide events from this dialog reach
        // them.
        interstitialAd.show();
    }


    /**
     * Uses whatever listener the last show call stored. Reports true on a completed video and
     * false on load failure or on a close before completion; display reports nothing.
     */
    public void showRewardedVideo(){

        Chartboost.setDelegate(new ChartboostDelegate() {
            // A new delegate is created per call, so each showRewardedVideo call starts with this
            // false.
            boolean completed;

            @Override
            public void didCompleteRewardedVideo(String location, int reward) {
                super.didCompleteRewardedVideo(location, reward);
                completed = true;
                Log.d("showVideoAds","chartboost success");
                if (AdsManager.this.listener != null)
                    AdsManager.this.listener.onEndShowingAds(true);
            }

            @Override
            public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
                super.didFailToLoadRewardedVideo(location, error);
                Log.d("showVideoAds","chartboost fail");
                // The delegate is cleared before reporting, so no further Chartboost events from
                // this request reach the listener.
                Chartboost.setDelegate(null);
                Chartboost.a("Home Screen");

                if (AdsManager.this.listener != null)
                    AdsManager.this.listener.onEndShowingAds(false);
            }

            @Override
            public void didCloseRewardedVideo(String location) {
                super.didCloseRewardedVideo(location);
                // Checking completed keeps a single report per video, since the completion
                // callback has already sent true.
                if (!completed && AdsManager.this.listener != null)
                    AdsManager.this.listener.onEndShowingAds(false);
            }

            @Override
            public void didDisplayRewardedVideo(String location) {
                super.didDisplayRewardedVideo(location);

            }

        });

        // Uses the same location string as the interstitial path.
        Chartboost.showRewardedVideo("Home Screen");
    }

    public interface AdsEndListener
    {
        void onEndShowingAds(boolean success);
    }
}
