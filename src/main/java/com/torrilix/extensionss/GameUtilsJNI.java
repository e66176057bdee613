/*
 * Bridges the native game code to Android ad, dialog and store features through static entry
 * points that hand work to the UI thread via the activity saved by init. init must run first: it
 * stores the activity and ad SDK and preloads the rewarded video that the other calls read from
 * shared static fields. Reward calls add coins or boosters through native methods only when an ad
 * was shown, then report the result in a dialog. Post-spin ad calls answer the native side through
 * onShowAdsFinished, either at once when no ad is due or after an ad closes or fails to load.
 */
package com.torrilix.extensionss;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.rockarc.machinebattlepowerslots.R;
import com.torrilix.ads.AdsConfig;
import com.torrilix.ads.AdsManager;

public class GameUtilsJNI {
    /**
     * The native callbacks are instance methods, so this single object is what static code uses to
     * reach them.
     */
    static GameUtilsJNI instance = new GameUtilsJNI();
    static Activity act;
    static AppLovinSdk sdk;
    static AppLovinIncentivizedInterstitial myIncent = null;
    /**
     * Spin count within the current stage and the stage number (1 to 3); only the EveryStage mode
     * in showAdsEverySpin reads or changes them, and init resets them.
     */
    static int currentSpin = 0;
    static int currentStage = 1;

    public static void addBonus(int num) {
        instance.nativeAddCoint(num);
    }

    public static void addBooster(int num) {
        instance.nativeAddBooster(num);
    }

    public native void nativeAddBooster(int num);

    public native void nativeAddCoint(int amount);

    public native void onShowAdsFinished();

    public static void getFreeBooster() {
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The booster is granted only when the listener reports the interstitial as shown;
                // otherwise just the failure message appears.
                AdsManager.getInstance().showInterstitialAds(act, sdk, new AdsManager.AdsEndListener() {
                    @Override
                    public void onEndShowingAds(boolean isShown) {
                        String msg;

                        if (isShown) {
                            instance.nativeAddBooster(10);
                            msg = act.getString(R.string.free_booster_msg) + " 10 " + act.getString(R.string.booster);
                        } else {
                            msg = act.getString(R.string.free_booster_fail_msg);
                        }

                        // Show the result in a dialog
                        AlertDialog.Builder builder = new AlertDialog.Builder(act);
                        builder.setMessage(msg);
                        builder.setNegativeButton("Ok", null);
                        builder.show();
                    }
                });
            }
        });
    }

    public static void getFreeCoinsByVideos() {
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Plays the rewarded video preloaded in init, so calling this before init passes a
                // null video object.
                AdsManager.getInstance().showVideoAds(act, sdk, myIncent, new AdsManager.AdsEndListener() {
                    @Override
                    public void onEndShowingAds(boolean isShown) {
                        String msg;

                        if (isShown) {
                            // The video reward is 500 coins, larger than the 100 from an
                            // interstitial in getFreeCoins.
                            instance.nativeAddCoint(500);

                            msg = act.getString(R.string.free_coin_msg) + " 500 " + act.getString(R.string.coin);
                        } else {
                            msg = act.getString(R.string.free_coin_fail_msg);
                        }

                        // Show the result in a dialog
                        AlertDialog.Builder builder = new AlertDialog.Builder(act);
                        builder.setMessage(msg);
                        builder.setNegativeButton("Ok", null);
                        builder.show();
                    }
                });
            }
        });
    }

    public static void getFreeCoins() {
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdsManager.getInstance().showInterstitialAds(act, sdk, new AdsManager.AdsEndListener() {
                    @Override
                    public void onEndShowingAds(boolean isShown) {
                        String msg;
                        if (isShown) {
                            instance.nativeAddCoint(100);
                            msg = act.getString(R.string.free_coin_msg) + " 100 " + act.getString(R.string.coin);
                        } else {
                            msg = act.getString(R.string.free_coin_fail_msg);
                        }

                        // Show the result in a dialog
                        AlertDialog.Builder builder = new AlertDialog.Builder(act);
                        builder.setMessage(msg);
                        builder.setNegativeButton("Ok", null);
                        builder.show();
                    }
                });
            }
        });
    }

    public static void init(Activity activity, String apiKey) {
        act = activity;
        currentSpin = 0;
        currentStage = 1;
        // Every other method uses act and sdk, so this must run before any of them.
        sdk = AppLovinSdk.getInstance(apiKey, new AppLovinSdkSettings(), act);

        myIncent = AppLovinIncentivizedInterstitial.create(sdk);

        // The listener is empty because the ad only needs to be cached here; getFreeCoinsByVideos
        // shows it later.
        myIncent.preload(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
            }

            @Override
            public void failedToReceiveAd(int i) {
            }
        });
    }

    public static void rateApp() {
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Builds the store listing address from this app's own package name.
                String url = "https://play.google.com/store/apps/details?id=" + act.getPackageName();
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                act.startActivity(i);
            }
        });
    }

    public static void showAds() {
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows an interstitial without a display listener, so nothing here calls
                // onShowAdsFinished.
                AppLovinInterstitialAd.show(sdk, act);
            }
        });
    }

    public static void showAdsEverySpin(String winAmount, String isWin) {
        Log.d("GameUtilsJNI", "showAdsEverySpin");
        // Both arguments are parsed on the caller's thread before posting, so non-numeric text
        // throws here rather than on the UI thread.
        final int amount = Integer.parseInt(winAmount);
        final int show = Integer.parseInt(isWin);

        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Ad mode comes from AdsConfig, matched case-insensitively: EverySpin defers to
                // the configured frequency, EveryStage cycles through three spin quotas, and any
                // other value uses win amounts.
                if ("EverySpin".equalsIgnoreCase(AdsConfig.getInstance().getAdsShowType())) {
                    if (AdsConfig.getInstance().shouldShowAdsAfterSpin(AdsConfig.getInstance().getAdsFrequency())) {
                        Log.d("showAdsEverySpin", "show ads");
                        showDialoaAds();
                    } else {
                        Log.d("showAdsEverySpin", "can not show ads");
                        instance.onShowAdsFinished();
                    }
                } else if ("EveryStage".equalsIgnoreCase(AdsConfig.getInstance().getAdsShowType())) {
                    Log.d("showAdsEveryStage", "show ads");
                    // Example with stage quotas 3, 5 and 4: spins one and two of stage 1 only
                    // signal finished, the third shows an ad and moves to stage 2 with the count
                    // reset, so the next ad comes five spins later.
                    currentSpin++;

                    // Stages 1 -> 2 -> 3 -> 1, each with its own spin count before an ad
                    if (currentStage == 3 && currentSpin == AdsConfig.getInstance().getStage3()) {
                        currentStage = 1;
                        currentSpin = 0;
                        showDialoaAds();
                    } else if (currentStage == 2 && currentSpin == AdsConfig.getInstance().getStage2()) {
                        showDialoaAds();
                        currentStage = 3;
                        currentSpin = 0;
                    } else if (currentStage == 1 && currentSpin == AdsConfig.getInstance().getStage1()) {
                        showDialoaAds();
                        currentStage = 2;
                        currentSpin = 0;
                    } else {
                        Log.d("onShowAdsFinished", "onShowAdsFinished");
                        instance.onShowAdsFinished();
                    }
                } else {
                    Log.d("Total Win:", amount + "/" + show);
                    // Example with a ratio of 50: a win of 200 with isWin "1" shows an ad; 230, a
                    // zero win, or isWin "0" signal finished at once.
                    if (amount > 0 && amount % AdsConfig.getInstance().getWinAdsRatio() == 0 && show == 1) {
                        Log.d("showAdsEverySpin", "show ads:" + amount);
                        showDialoaAds();
                    } else {
                        // Each path ends in either an ad, whose listeners signal finished, or this
                        // direct call, so the native side always gets one reply per spin.
                        instance.onShowAdsFinished();
                    }
                }
            }
        });
    }

    public static void showAppLovinAds() {
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {


                // Same call as showAds, also without any completion callback.
                AppLovinInterstitialAd.show(sdk, act);
            }
        });

    }

    public static void showChartBoost() {
        // Replaces the global delegate on each call so that closing, dismissing or failing to load
        // the interstitial all report finished to the native side.
        Chartboost.setDelegate(new ChartboostDelegate() {
            @Override
            public void didCloseInterstitial(String location) {
                super.didCloseInterstitial(location);
                instance.onShowAdsFinished();
            }

            @Override
            public void didDismissInterstitial(String location) {
                super.didDismissInterstitial(location);
                instance.onShowAdsFinished();
            }

            @Override
            public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
                super.didFailToLoadInterstitial(location, error);
                instance.onShowAdsFinished();
            }
        });
        Chartboost.showInterstitial("Default");
    }

    /**
     * Called from the UI thread by showAdsEverySpin; the dialog is created before loading so its
     * listener is set before the ad can appear.
     */
    public static void showDialoaAds() {
        final AppLovinInterstitialAdDialog adDialog = AppLovinInterstitialAd.create(sdk, act);

        adDialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd ad) {
            }

            @Override
            public void adHidden(AppLovinAd ad) {
                // Reports finished only when the ad is hidden, not when it appears, so the game
                // waits until the player closes it.
                instance.onShowAdsFinished();
            }
        });

        sdk.getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
                adDialog.showAndRender(ad);
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                // Fall back to Chartboost when AppLovin has no ad
                Log.d("failedToReceiveAd", "failedToReceiveAd: " + errorCode);
                // Failure hands off to showChartBoost, whose delegate then takes over the finished
                // report.
                showChartBoost();
            }
        });
    }

    public static void showMoreGame() {
        Log.d("onMoreGames", "onMoreGames");
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The store's developer page is found by the dev_name string resource instead of
                // the package name.
                String url = "https://play.google.com/store/apps/developer?id=" + act.getString(R.string.dev_name);
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                act.startActivity(i);
            }
        });

    }
}
