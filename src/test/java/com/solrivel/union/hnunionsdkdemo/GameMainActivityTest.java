/*
 * Runs GameMainActivity under Robolectric and checks how each call the page can make turns into
 * ad, login, billing, report, event and lifecycle calls. Results are read back from the lines HNAd
 * and HNCUnionSDK log and from the last script the WebView evaluated. Every test gets a fresh
 * activity from start, but the throttle times and flags live in static fields of GameMainActivity,
 * so start zeroes them first. A page call made from the test's main thread runs at once. HNAd
 * answers loads and delivers dismissals on the main looper, so those happen only when a test calls
 * idle.
 */
package com.solrivel.union.hnunionsdkdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.hn.union.ad.sdk.api.HNAd;
import com.hn.union.ad.sdk.platform.IHNAdListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class GameMainActivityTest {

    /**
     * Kept so a test can drive further lifecycle steps on the same activity, as the lifecycle test
     * does.
     */
    private ActivityController<GameMainActivity> controller;
    private GameMainActivity activity;

    @Before
    public void start() {
        // Statics outlive each activity, so a value left by an earlier test would carry over. Zero
        // puts every video slot's last show far in the past, so the first show in a test is not
        // throttled.
        GameMainActivity.mRewardVideoTime = 0;
        GameMainActivity.mRewardVideoTime2 = 0;
        GameMainActivity.mFullVideoTime = 0;
        GameMainActivity.mFullVideoTime2 = 0;
        GameMainActivity.isClickBack = false;
        GameMainActivity.isFull = false;
        // setup takes the activity through creation to resumed and drains the main looper between
        // steps. The loads posted during creation have therefore already answered when a test
        // begins, which the start test relies on.
        controller = Robolectric.buildActivity(GameMainActivity.class).setup();
        activity = controller.get();
    }

    /**
     * callPage returns false for a name with no matching bridge method, so this turns a misspelled
     * call into a failure that shows the call, instead of a silent no-op.
     */
    private static void page(String call) throws Exception {
        assertTrue(call, RunGame.callPage(call));
    }

    /**
     * Runs every task queued on the main looper, including tasks those tasks post. One idle can
     * therefore deliver a dismissal and also answer the reload the dismissal starts.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Matches by substring, so "showAd 1000008224" counts the line "REWARDVIDEO showAd
     * 1000008224".
     */
    private static long count(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.contains(text)).count();
    }

    private static boolean logged(String tag, String text) {
        return count(tag, text) > 0;
    }

    /**
     * JavaToJs.send evaluates "onJavaCode(n)", so this shows the last code the page was handed.
     */
    private static String lastJs() {
        return shadowOf(GameMainActivity.webview).getLastEvaluatedJavascript();
    }

    /**
     * Walks the lines in log order and keeps the last match, giving the latest visibility set on
     * any ad of that type, or null when none was set.
     */
    private static String lastVisibility(String type) {
        String last = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("HNAd")) {
            if (item.msg.startsWith(type + " setVisibility")) {
                last = item.msg;
            }
        }
        return last;
    }

    /** Closes an ad as its user would, through the listener the activity gave it. */
    private static void close(HNAd ad) throws Exception {
        // The listener is private in HNAd with no getter, so it is read by reflection.
        // onAdDismissed then runs at once on the test thread rather than being posted.
        Field listener = HNAd.class.getDeclaredField("listener");
        listener.setAccessible(true);
        ((IHNAdListener) listener.get(ad)).onAdDismissed();
    }

    private void assertQuitDialogCancelLeavesTheGameRunning() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Cancel calls the listener's onCancel. The idle lets whatever the click posted run before
        // the dialog and activity are checked.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void startLoadsThePageJoinsTheBridgeAndPreloadsTheAds() {
        assertEquals("file:///android_asset/web/index.html", shadowOf(GameMainActivity.webview).getLastLoadedUrl());
        assertEquals(GameMainActivity.j2j, shadowOf(GameMainActivity.webview).getJavascriptInterface("JavaToJs"));
        // All six ads are ready with no idle, because setup already drained the loads that
        // creation posted.
        assertTrue(activity.interstitialAd.isReady() && activity.interstitialAd2.isReady());
        assertTrue(activity.rewardVideoAd.isReady() && activity.rewardVideoAd2.isReady());
        assertTrue(activity.fullVideoAd.isReady() && activity.fullVideoAd2.isReady());
        assertTrue(logged(GameMainActivity.TAG, "login onSuccess"));
        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Test
    public void customDataAnswerReachesTheLog() {
        assertTrue(logged("HNCUnionSDK", "requestCustomData"));
        // requestCustomData answers an empty string at once, so the line ends right after the
        // colon.
        assertTrue(logged(GameMainActivity.TAG, "custom data str : "));
    }

    @Test
    public void loginLogsTheSignedInUser() {
        assertTrue(logged(GameMainActivity.TAG, "UserInfo{userId=guest-"));
    }

    @Test
    public void rewardVideoSendsElevenThenTenAndReloads() throws Exception {
        // HNAd's showAd on a ready reward ad calls onAdReward at once and posts the dismissal.
        // Right after the call, the page has therefore been sent 11 and the ad is no longer ready.
        // The idle delivers the dismissal, which sends 10 and whose reload answers in the same
        // idle.
        page("showRewardVideoAd");
        assertEquals("onJavaCode(11)", lastJs());
        assertFalse(activity.rewardVideoAd.isReady());
        idle();
        assertEquals("onJavaCode(10)", lastJs());
        assertTrue(activity.rewardVideoAd.isReady());
    }

    @Test
    public void rewardVideoNotReadyLoadsAndOnlySlotOneSendsTen() throws Exception {
        page("showRewardVideoAd");
        // Clearing the time lets the second call through the throttle while the ad is still not
        // ready, because no idle ran to reload it.
        GameMainActivity.mRewardVideoTime = 0;
        page("showRewardVideoAd");
        assertEquals("onJavaCode(10)", lastJs());
        // Two loads: the one from creation and the one the not-ready call starts. Slot one sends
        // 10 for that call.
        assertEquals(2, count("HNAd", "REWARDVIDEO loadAd 1000008224"));

        page("showRewardVideoAd2");
        GameMainActivity.mRewardVideoTime2 = 0;
        page("showRewardVideoAd2");
        // Slot two sends nothing when not ready, so the last code is still the 11 from its reward.
        assertEquals("onJavaCode(11)", lastJs());
        assertEquals(2, count("HNAd", "REWARDVIDEO loadAd 1000008236"));
    }

    @Test
    public void eachVideoSlotIsThrottledFor3000MsOnItsOwn() throws Exception {
        String[][] slots = {
                {"showRewardVideoAd", "1000008224", "mRewardVideoTime"},
                {"showRewardVideoAd2", "1000008236", "mRewardVideoTime2"},
                {"showFullVideoAd", "1000008219", "mFullVideoTime"},
                {"showFullVideoAd2", "1000008164", "mFullVideoTime2"}};
        // Each slot's first call here shows even though another slot has just shown, which shows
        // that each slot keeps its own time.
        for (String[] slot : slots) {
            page(slot[0]);
            idle();
            // Repeated at once, this call is dropped, so the slot's show count stays at one.
            page(slot[0]);
            idle();
            assertEquals(slot[0], 1, count("HNAd", "showAd " + slot[1]));
            // Backdating the slot's public static time by 3001 ms puts the last show just past the
            // 3000 ms window, so the next call shows.
            GameMainActivity.class.getField(slot[2]).setLong(null, System.currentTimeMillis() - 3001);
            page(slot[0]);
            idle();
            assertEquals(slot[0], 2, count("HNAd", "showAd " + slot[1]));
        }
    }

    @Test
    public void fullVideoIsFullWhileOnScreenAndReloadsOnClose() throws Exception {
        for (String call : new String[] {"showFullVideoAd", "showFullVideoAd2"}) {
            page(call);
            // isFull is true while the ad is on screen. It turns false only when the posted
            // dismissal runs in the idle.
            assertTrue(call, GameMainActivity.isFull);
            idle();
            assertFalse(call, GameMainActivity.isFull);
        }
        assertTrue(activity.fullVideoAd.isReady() && activity.fullVideoAd2.isReady());
    }

    @Test
    public void clickBackOpensTheQuitDialogFromRewardSlotTwoAndTheFullVideos() throws Exception {
        GameMainActivity.isClickBack = true;
        // With isClickBack set, closing reward slot one opens no quit dialog.
        page("showRewardVideoAd");
        idle();
        assertFalse(logged("HNCUnionSDK", "quit"));
        for (String call : new String[] {"showRewardVideoAd2", "showFullVideoAd", "showFullVideoAd2"}) {
            // The quit count is read before each call, so each of the three closes must add its
            // own quit.
            long before = count("HNCUnionSDK", "quit");
            page(call);
            idle();
            assertTrue(call, count("HNCUnionSDK", "quit") > before);
        }
        assertQuitDialogCancelLeavesTheGameRunning();
    }

    @Test
    public void interstitialsShowWhenReadyElseLoadAndReloadAfterClose() throws Exception {
        page("showInterstitialAd");
        // The first call shows and leaves the ad not ready. With no idle in between, the second
        // call loads instead of showing. This gives one show and two loads (creation plus this
        // one).
        page("showInterstitialAd");
        assertEquals(1, count("HNAd", "INTERSTITIAL showAd 1000006415"));
        assertEquals(2, count("HNAd", "INTERSTITIAL loadAd 1000006415"));
        page("showInterstitialAd2");
        assertEquals(1, count("HNAd", "INTERSTITIAL showAd 1000006642"));
        idle();
        // The idle delivers the dismissals, whose reloads answer in the same idle.
        assertTrue(activity.interstitialAd.isReady() && activity.interstitialAd2.isReady());
    }

    @Test
    public void bannerLoadsOnFirstShowAppliesTheLatestWishAndHides() throws Exception {
        page("setBannerShow:true");
        // Both wishes come before the banner's load has answered. After the idle the last
        // visibility is false, so the latest wish is the one applied.
        page("setBannerShow:false");
        idle();
        assertEquals("BANNER setVisibility false", lastVisibility("BANNER"));
        page("setBannerShow:true");
        // Once loaded, each call sets the visibility straight away, with no idle.
        assertEquals("BANNER setVisibility true", lastVisibility("BANNER"));
        page("setBannerShow:false");
        assertEquals("BANNER setVisibility false", lastVisibility("BANNER"));
    }

    @Test
    public void feedsShowOnLoadAndCloseClearsTheWishAndReloads() throws Exception {
        page("setFeedShow1:true");
        page("setFeedShow2:true");
        idle();
        // The idle answers both loads, and each feed is set visible because its wish was true.
        assertEquals(2, count("HNAd", "FEED setVisibility true"));
        close(activity.feedAd);
        close(activity.feedAd2);
        // close runs synchronously, so the wishes are already cleared and each slot's load count
        // already stands at two before any idle.
        assertFalse(activity.mFeedIsShow || activity.mFeedIsShow2);
        assertEquals(2, count("HNAd", "FEED loadAd 1000008220"));
        assertEquals(2, count("HNAd", "FEED loadAd 1000008223"));
        idle();
        // After the reloads answer, each feed is set hidden because its wish was cleared.
        assertEquals(2, count("HNAd", "FEED setVisibility false"));
        page("setFeedShow2:false");
        // With the feed loaded, hiding it adds a third hidden line at once.
        assertEquals(3, count("HNAd", "FEED setVisibility false"));
    }

    @Test
    public void payIsAnsweredUnpaidWithAFreshOrderId() throws Exception {
        page("pay");
        // The order id must be exactly 22 digits and the pay code test1. HNCUnionSDK answers pay
        // with a failure, which the activity logs.
        assertTrue(ShadowLog.getLogsForTag("HNCUnionSDK").stream().anyMatch(item -> item.msg.matches("pay \\d{22} test1")));
        assertTrue(logged(GameMainActivity.TAG, "pay onFailure errMsg="));
    }

    @Test
    public void missingOrdersAnswerIsLogged() throws Exception {
        page("checkMissingOrders");
        // The failure text from checkMissingOrders is passed through to the activity's log
        // unchanged.
        assertTrue(logged(GameMainActivity.TAG, "checkMissingOrders onFailure errMsg=no missing orders"));
    }

    @Test
    public void subscriptionQueriesReachTheSdk() throws Exception {
        page("querySubscriptionStatus");
        page("querySubscriptionRecords");
        assertTrue(logged("HNCUnionSDK", "querySubscriptionStatus"));
        assertTrue(logged("HNCUnionSDK", "querySubscriptionRecords"));
    }

    @Test
    public void specialAreaReachesTheSdk() throws Exception {
        page("jumpSpecialArea");
        assertTrue(logged("HNCUnionSDK", "jumpSpecialArea"));
    }

    @Test
    public void reportSendsTheEightKeys() throws Exception {
        page("reportUserGameInfoData");
        for (String key : new String[] {"roleId", "roleName", "roleLevel", "areaId", "areaName", "chapter",
                "combatValue", "pointValue"}) {
            // reportUserGameInfoData logs the map's toString, so each key shows as "key=".
            assertTrue(key, logged("HNCUnionSDK", key + "="));
        }
    }

    @Test
    public void eventsReachTheSdkWithTheirValues() throws Exception {
        page("onEvent:level_up");
        page("onEventObject:level_up");
        // callPage turns "3" into an int because onEventValue's second parameter is an int.
        page("onEventValue:stage:3");
        assertTrue(logged("HNCUnionSDK", "onEvent level_up"));
        // onEventObject is sent the map {ss=1}; onEventValue is sent an empty map and the subTag
        // 3.
        assertTrue(logged("HNCUnionSDK", "onEventObject level_up {ss=1}"));
        assertTrue(logged("HNCUnionSDK", "onEventValue stage {} 3"));
    }

    @Test
    public void backKeyAndBackPressedOpenTheQuitDialogAndCancelKeepsTheGame() {
        // A key-up back event is not consumed and opens nothing. Only key-down opens the quit
        // dialog.
        assertFalse(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        assertFalse(logged("HNCUnionSDK", "quit"));
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertQuitDialogCancelLeavesTheGameRunning();
        activity.onBackPressed();
        // Two quits: one from the key-down event and one from onBackPressed.
        assertEquals(2, count("HNCUnionSDK", "quit"));
        assertQuitDialogCancelLeavesTheGameRunning();
    }

    @Test
    public void lifecycleCallsReachTheSdkAndTheAds() {
        // Clears the lines logged during setup, so the counts below cover only this test.
        ShadowLog.reset();
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        controller.newIntent(new Intent("game"));
        // Driving onRestart also drives onStart and onResume a second time. Every call in the list
        // below is therefore made at least once.
        controller.pause().saveInstanceState(new Bundle()).stop().restart().resume();
        activity.onActivityResult(1, Activity.RESULT_OK, null);
        activity.onRequestPermissionsResult(2, new String[] {"p"}, new int[] {0});
        controller.pause().stop().destroy();
        for (String call : new String[] {"onConfigurationChanged", "onNewIntent", "onPause", "onStop", "onRestart",
                "onStart", "onResume", "onDestroy"}) {
            assertTrue(call, logged("HNCUnionSDK", call));
            // Six or more per call, because each call reaches several ads. Calls made twice give
            // more.
            assertTrue(call, count("HNAd", " " + call) >= 6);
        }
        // The instance state is saved once, so exactly six ads log it.
        assertEquals(6, count("HNAd", " onSaveInstanceState"));
        // RESULT_OK is -1, which is why the line reads "1 -1".
        assertTrue(logged("HNCUnionSDK", "onActivityResult 1 -1"));
        assertTrue(logged("HNCUnionSDK", "onRequestPermissionsResult 2 [p] [0]"));
    }

    @Test
    public void metaDataComesBackAsTextOrTheDefault() throws Exception {
        Bundle metaData = new Bundle();
        metaData.putInt("count", 5);
        metaData.putString("empty", "");
        // Sets the meta-data through the shadow package manager's stored package info, where the
        // app's meta-data will be looked up.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData = metaData;
        // An int comes back as its text. A missing key and an empty string both give the default.
        assertEquals("5", GameMainActivity.getMetaDataFromApplication(activity, "count", "d"));
        assertEquals("d", GameMainActivity.getMetaDataFromApplication(activity, "missing", "d"));
        assertEquals("d", GameMainActivity.getMetaDataFromApplication(activity, "empty", "d"));
        // A null activity or an empty key gives an empty string, not the default.
        assertEquals("", GameMainActivity.getMetaDataFromApplication(null, "count", "d"));
        assertEquals("", GameMainActivity.getMetaDataFromApplication(activity, "", "d"));
    }

    @Test
    public void pageCallsRunOnTheUiThreadAndCodesReachThePageFunction() throws Exception {
        // Called from a thread other than the main one, the bridge only posts the call.
        Thread webViewThread = new Thread(() -> GameMainActivity.j2j.onEvent("level_up"));
        webViewThread.start();
        webViewThread.join();
        // Nothing is logged until the idle runs the posted call.
        assertFalse(logged("HNCUnionSDK", "onEvent level_up"));
        idle();
        assertTrue(logged("HNCUnionSDK", "onEvent level_up"));

        GameMainActivity.j2j.send(10);
        assertEquals("onJavaCode(10)", lastJs());
        try (InputStream page = activity.getAssets().open("web/index.html")) {
            // Checks that the bundled page defines the function that send calls.
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("function onJavaCode(code)"));
        }
    }
}
