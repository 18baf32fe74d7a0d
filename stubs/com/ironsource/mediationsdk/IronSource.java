// Stand-in for the ironSource ad SDK: there is no ad network here. No ad is loaded unless a test's own call
// loads one (makeRewardedVideoAvailable, makeInterstitialReady, addOfferwallCredits). A shown ad plays at once
// and is used up; with nothing loaded, showing does nothing.
package com.ironsource.mediationsdk;

import android.app.Activity;

import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class IronSource {
    private static RewardedVideoListener rewardedVideoListener;
    private static OfferwallListener offerwallListener;
    private static Placement rewardedVideo;
    private static boolean interstitialReady;
    private static int waitingCredits;
    private static int totalCredits;

    public static void makeRewardedVideoAvailable(String rewardName, int rewardAmount) {
        rewardedVideo = new Placement(rewardName, rewardAmount);
    }

    public static void makeInterstitialReady() {
        interstitialReady = true;
    }

    public static void addOfferwallCredits(int credits) {
        waitingCredits += credits;
    }

    /**
     * Besides ignoring the app key, init in this stub clears every ad and credit a test loaded, so
     * a test must load them after init.
     */
    public static void init(Activity activity, String appKey) {
        rewardedVideo = null;
        interstitialReady = false;
        waitingCredits = 0;
        totalCredits = 0;
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void setOfferwallListener(OfferwallListener listener) {
        offerwallListener = listener;
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static boolean isRewardedVideoAvailable() {
        return rewardedVideo != null;
    }

    public static void showRewardedVideo() {
        Placement shown = rewardedVideo;
        if (shown == null) {
            return;
        }
        rewardedVideo = null;
        if (rewardedVideoListener != null) {
            rewardedVideoListener.onRewardedVideoAdRewarded(shown);
        }
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    /**
     * This stub shows nothing and calls no listener, whereas the SDK reports an interstitial's
     * opening and closing to its listener.
     */
    public static void showInterstitial() {
        interstitialReady = false;
    }

    public static void getOfferwallCredits() {
        if (waitingCredits == 0 || offerwallListener == null) {
            return;
        }
        int credits = waitingCredits;
        waitingCredits = 0;
        totalCredits += credits;
        offerwallListener.onOfferwallAdCredited(credits, totalCredits, false);
    }
}
