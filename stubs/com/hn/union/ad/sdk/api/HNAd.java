/*
 * Stand-in for the ad SDK's HNAd: no ad network is reached and nothing is drawn. A load is
 * answered on the main looper as if the network had filled the slot (an empty slot fails). A
 * shown interstitial, full video or reward video closes at once: the reward video pays its reward
 * first, and the dismissal follows on the main looper. Every call leaves a log line under "HNAd".
 */
package com.hn.union.ad.sdk.api;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;

public class HNAd {

    private static final String TAG = "HNAd";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final IHNAdListener listener;
    private final HNAdType type;
    private boolean ready;

    public HNAd(Activity activity, IHNAdListener listener, HNAdType type) {
        this.listener = listener;
        this.type = type;
        log("created");
    }

    private void log(String call) {
        Log.i(TAG, type + " " + call);
    }

    public void loadAd(final String slot) {
        log("loadAd " + slot);
        mainHandler.post(() -> {
            if (TextUtils.isEmpty(slot)) {
                listener.onAdFailed(new HNAdError("no ad for an empty slot"));
            } else {
                ready = true;
                listener.onAdReady();
            }
        });
    }

    public void showAd(String slot) {
        log("showAd " + slot);
        if (!ready) {
            loadAd(slot);
            return;
        }
        listener.onAdShow();
        if (type == HNAdType.BANNER || type == HNAdType.FEED) {
            return;
        }
        ready = false;
        if (type == HNAdType.REWARDVIDEO) {
            listener.onAdReward();
        }
        mainHandler.post(listener::onAdDismissed);
    }

    public boolean isReady() {
        return ready;
    }

    public void setVisibility(boolean visible) {
        log("setVisibility " + visible);
    }

    public void onStart() {
        log("onStart");
    }

    public void onRestart() {
        log("onRestart");
    }

    public void onResume() {
        log("onResume");
    }

    public void onPause() {
        log("onPause");
    }

    public void onStop() {
        log("onStop");
    }

    public void onDestroy() {
        log("onDestroy");
    }

    public void onNewIntent(Intent intent) {
        log("onNewIntent " + intent);
    }

    public void onSaveInstanceState(Bundle outState) {
        log("onSaveInstanceState");
    }

    public void onConfigurationChanged(Configuration newConfig) {
        log("onConfigurationChanged");
    }
}
