/*
 * The bridge between the game page and the activity. GameMainActivity registers it with the
 * WebView under the name "JavaToJs"; send hands an integer code to the page's onJavaCode function.
 * Each method marked JavascriptInterface is a call the page makes: the WebView runs it on its own
 * thread, so it hands the GameMainActivity helper of the same name to the UI thread.
 */
package com.solrivel.union.hnunionsdkdemo;

import android.util.Log;
import android.webkit.JavascriptInterface;

public class JavaToJs {

    /**
     * Runs on the UI thread, as the ad callbacks and show helpers that call it do.
     */
    public void send(int code) {
        Log.d("[AdManager]", "send to page: " + code);
        GameMainActivity.webview.evaluateJavascript("onJavaCode(" + code + ")", null);
    }

    private static void runOnUiThread(Runnable call) {
        GameMainActivity.mGameMainActivity.runOnUiThread(call);
    }

    @JavascriptInterface
    public void showRewardVideoAd() {
        runOnUiThread(GameMainActivity::showRewardVideoAd);
    }

    @JavascriptInterface
    public void showRewardVideoAd2() {
        runOnUiThread(GameMainActivity::showRewardVideoAd2);
    }

    @JavascriptInterface
    public void showFullVideoAd() {
        runOnUiThread(GameMainActivity::showFullVideoAd);
    }

    @JavascriptInterface
    public void showFullVideoAd2() {
        runOnUiThread(GameMainActivity::showFullVideoAd2);
    }

    @JavascriptInterface
    public void showInterstitialAd() {
        runOnUiThread(GameMainActivity::showInterstitialAd);
    }

    @JavascriptInterface
    public void showInterstitialAd2() {
        runOnUiThread(GameMainActivity::showInterstitialAd2);
    }

    @JavascriptInterface
    public void setBannerShow(boolean visibility) {
        runOnUiThread(() -> GameMainActivity.setBannerShow(visibility));
    }

    @JavascriptInterface
    public void setFeedShow1(boolean visibility) {
        runOnUiThread(() -> GameMainActivity.setFeedShow1(visibility));
    }

    @JavascriptInterface
    public void setFeedShow2(boolean visibility) {
        runOnUiThread(() -> GameMainActivity.setFeedShow2(visibility));
    }

    @JavascriptInterface
    public void pay() {
        runOnUiThread(GameMainActivity::pay);
    }

    @JavascriptInterface
    public void checkMissingOrders() {
        runOnUiThread(GameMainActivity::checkMissingOrders);
    }

    @JavascriptInterface
    public void querySubscriptionStatus() {
        runOnUiThread(GameMainActivity::querySubscriptionStatus);
    }

    @JavascriptInterface
    public void querySubscriptionRecords() {
        runOnUiThread(GameMainActivity::querySubscriptionRecords);
    }

    @JavascriptInterface
    public void jumpSpecialArea() {
        runOnUiThread(GameMainActivity::jumpSpecialArea);
    }

    @JavascriptInterface
    public void reportUserGameInfoData() {
        runOnUiThread(GameMainActivity::reportUserGameInfoData);
    }

    @JavascriptInterface
    public void onEvent(String eventId) {
        runOnUiThread(() -> GameMainActivity.onEvent(eventId));
    }

    @JavascriptInterface
    public void onEventObject(String eventId) {
        runOnUiThread(() -> GameMainActivity.onEventObject(eventId));
    }

    @JavascriptInterface
    public void onEventValue(String eventName, int subTag) {
        runOnUiThread(() -> GameMainActivity.onEventValue(eventName, subTag));
    }
}
