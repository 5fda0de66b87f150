package com.solrivel.union.hnunionsdkdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.WindowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameMainActivityTest {

    private GameMainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(GameMainActivity.class).setup().get();
    }

    private boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text));
    }

    @Test
    public void startLoadsThePageJoinsTheBridgeAndPreloadsTheAds() {
        assertEquals("file:///android_asset/web/index.html", shadowOf(GameMainActivity.webview).getLastLoadedUrl());
        assertEquals(GameMainActivity.j2j, shadowOf(GameMainActivity.webview).getJavascriptInterface("JavaToJs"));
        assertTrue(activity.interstitialAd.isReady() && activity.interstitialAd2.isReady());
        assertTrue(activity.rewardVideoAd.isReady() && activity.rewardVideoAd2.isReady());
        assertTrue(activity.fullVideoAd.isReady() && activity.fullVideoAd2.isReady());
        assertTrue(logged(GameMainActivity.TAG, "login onSuccess"));
        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
