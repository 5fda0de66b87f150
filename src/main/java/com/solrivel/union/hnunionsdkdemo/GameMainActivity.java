/*
 * Hosts a game page in a WebView and connects it to HNCUnionSDK for login, payment, order
 * recovery, event reporting, subscriptions and the quit dialog, plus a set of HNAd ads. onCreate
 * must run first: it stores the activity in the static mGameMainActivity that every static helper
 * reads, then creates the SDK, requests custom data, builds and preloads the ads in initAd, logs
 * in, goes full screen and finally builds the WebView and the j2j bridge. Show helpers either show
 * a ready ad or start a load and expect to be called again. Reward and full-screen video show
 * calls are throttled to one per 3000 ms each. Ad callbacks send integer codes to the page through
 * j2j, so they rely on webview() having already run. Every Activity lifecycle callback is
 * forwarded to the SDK and to each non-null ad, and the quit flow ends the whole process.
 */
package com.solrivel.union.hnunionsdkdemo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.yy.bzjzc.R;

import com.hn.union.ad.sdk.api.HNAd;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.hn.union.ad.sdk.platform.IHNCustomListener;
import com.hn.union.hnu.pub.HNCUnionSDK;
import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.intface.IHNEPayResultListener;
import com.hn.union.hnu.spg.intface.IHNQuerySubsResultListener;
import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.intface.IMissingRewardResultListener;
import com.hn.union.hnu.spg.model.EPSubscriptionInfo;
import com.hn.union.hnu.spg.model.PayInfo;
import com.hn.union.hnu.spg.model.PaymentResultInfo;
import com.hn.union.hnu.spg.model.UserInfo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameMainActivity extends Activity {

    public static final String TAG = GameMainActivity.class.getSimpleName();
    /**
     * Set in onCreate before any SDK or ad call; every static helper below reads it, so calling
     * one before onCreate throws NullPointerException.
     */
    public static GameMainActivity mGameMainActivity = null;

    /**
     * Assigned at the end of webview() once the view is configured, the page load has been started
     * and the bridge is registered.
     */
    public static WebView webview;

    /**
     * Bridge object created in webview() and exposed to the page under the name "JavaToJs"; the
     * reward video listeners and showRewardVideoAd push the integer codes 10 and 11 through it.
     */
    public static JavaToJs j2j;

    /**
     * Wall-clock milliseconds of the last accepted showRewardVideoAd and showRewardVideoAd2 calls;
     * 0 means no call yet, which lets the first call through the 3000 ms throttle.
     */
    public static long mRewardVideoTime = 0;
    public static long mRewardVideoTime2 = 0;
    /**
     * When true, the fail, dismiss and reward callbacks of rewardVideoAd2, fullVideoAd and
     * fullVideoAd2 all call onExit, so finishing one of those ads starts the quit dialog.
     */
    public static boolean isClickBack = false;
    /**
     * Same throttle timestamps as the reward pair, kept separately for showFullVideoAd and
     * showFullVideoAd2 so that each slot has its own 3000 ms window.
     */
    public static long mFullVideoTime = 0;
    public static long mFullVideoTime2 = 0;

    /**
     * Shared by both full-screen video ads: onAdShow sets it and onAdDismissed clears it, so it
     * reads true only while one of them is on screen.
     */
    public static boolean isFull = false;

    /**
     * Each HNAd is bound to one ad type at construction and to a slot string given on each loadAd
     * or showAd call; the fields stay null until initAd builds them, and every helper checks for
     * null first.
     */
    public HNAd bannerAd;
    public HNAd bannerAd1;
    public HNAd rewardVideoAd;
    public HNAd rewardVideoAd2;
    public HNAd fullVideoAd;
    public HNAd fullVideoAd2;
    public HNAd interstitialAd;
    public HNAd interstitialAd2;
    public HNAd interstitialAd3;
    public HNAd interstitialAd4;
    public HNAd feedAd;
    public HNAd feedAd2;
    public HNAd feedAd3;
    public HNAd infeedAd;

    /**
     * Last visibility asked for through the matching setter; onAdReady reads it back so that an ad
     * finishing an asynchronous load shows or stays hidden according to the latest request.
     */
    public boolean mBannerIsShow;
    public boolean mBannerIsShow1;
    public boolean mFeedIsShow;
    public boolean mFeedIsShow2;
    public boolean mFeedIsShow3;
    public boolean mInfeedIsShow;

    /**
     * The order here matters: the static reference comes before anything that reads it, SDK
     * creation precedes other SDK calls, ads are built before the first show request can arrive,
     * and the WebView and j2j come last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_activity_main);

        // login() and the static load helpers called from initAd go through this field, so it has
        // to be assigned before them.
        mGameMainActivity = this;

        //SDK初始化
        Log.d("[AdManager]", "initSdk");
        // Notifies the SDK of activity creation before custom data, login or pay, which all
        // receive this same activity.
        HNCUnionSDK.onMainActivityCreate(GameMainActivity.this);

        //请求自定义数据
        requestCustomData(this, new IHNCustomListener() {
            @Override
            public void onSuccess(String data) {
                // Custom data only reaches the log here; onFail logs the error text instead.
                Log.i(TAG, "custom data str : " + data);
            }

            @Override
            public void onFail(String e) {
                Log.i(TAG, e);
            }
        });

        // Starts the preloads for the interstitial, reward and full-screen video slots; banner and
        // feed ads are only constructed and load later on their first show request.
        initAd();

        //登陆游戏
        login();

        Utils.changeFullScreen(this, true);

        // Runs last, so j2j is null until here; any ad callback that sends through j2j before this
        // point would fail.
        webview();
    }

    /**
     * 请求CP的自定义数据
     */
    public static void requestCustomData(final Activity activity, final IHNCustomListener listener) {
        // Thin pass-through; the listener later gets either onSuccess with the data string or
        // onFail with an error message.
        HNCUnionSDK.requestCustomData(activity, listener);
    }

    public void onTestClick(View view) {
    }

    /**
     * 广告初始化
     */
    public void initAd() {
        // Each block builds its ad only when the field is still null, so calling initAd again
        // keeps the existing ads and their listeners.
        if (interstitialAd == null) {
            interstitialAd = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "interstitial onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError hnAdError) {
                    Log.i(TAG, "interstitial onAdFailed: " + hnAdError.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "interstitial onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "interstitial onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    // Reloads the same slot right after the ad closes so the next
                    // showInterstitialAd normally finds it ready.
                    Log.i(TAG, "interstitial onAdDismissed");
                    if (interstitialAd != null) {
                        interstitialAd.loadAd("1000006415");
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "interstitial onAdReward");
                }
            }, HNAdType.INTERSTITIAL);
            interstitialAd.loadAd("1000006415");
        }
        // Nothing loads here; the first load comes from loadBanner via setBannerShow(true) when
        // the ad is not ready yet.
        if (bannerAd == null) {
            bannerAd = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                }

                @Override
                public void onAdFailed(HNAdError hnAdError) {
                }

                @Override
                public void onAdReady() {
                    // Applies the latest request: if setBannerShow(true) started a load and
                    // setBannerShow(false) came before it finished, the banner stays hidden once
                    // ready.
                    if (mBannerIsShow) {
                        bannerAd.setVisibility(true);
                    } else {
                        bannerAd.setVisibility(false);
                    }
                }

                @Override
                public void onAdClick() {
                }

                @Override
                public void onAdDismissed() {
                }

                @Override
                public void onAdReward() {
                }
            }, HNAdType.BANNER);
        }
        if (interstitialAd2 == null) {
            interstitialAd2 = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "interstitial onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError hnAdError) {
                    Log.i(TAG, "interstitial onAdFailed: " + hnAdError.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "interstitial onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "interstitial onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "interstitial onAdDismissed");
                    if (interstitialAd2 != null) {
                        interstitialAd2.loadAd("1000006642");
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "interstitial onAdReward");
                }
            }, HNAdType.INTERSTITIAL);
            interstitialAd2.loadAd("1000006642");
        }
        if (rewardVideoAd == null) {
            rewardVideoAd = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "rewardVideo onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError hnAdError) {
                    Log.i(TAG, "rewardVideo onAdFailed: " + hnAdError.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "rewardVideo onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "rewardVideo onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    // Tells the page the ad closed by sending 10, then reloads the slot so the
                    // next show finds a ready ad.
                    Log.i(TAG, "rewardVideo onAdDismissed");
                    //java send js
                    j2j.send(10);
                    if (rewardVideoAd != null) {
                        rewardVideoAd.loadAd("1000008224");
                    }
                }

                @Override
                public void onAdReward() {
                    // Sends 11 to the page when the reward is earned; the page can receive 11 and,
                    // once the ad closes, 10.
                    Log.i(TAG, "rewardVideo onAdReward");
                    //java send js
                    j2j.send(11);
                }
            }, HNAdType.REWARDVIDEO);
            // Goes through the static helper, which works here only because onCreate already set
            // mGameMainActivity.
            loadRewardVideoAd();
        }
        if (rewardVideoAd2 == null) {
            rewardVideoAd2 = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "rewardVideo onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError hnAdError) {
                    // A failed load or show also ends in the quit dialog while isClickBack is set,
                    // so the exit path does not wait for an ad that will not appear.
                    if (isClickBack) {
                        mGameMainActivity.onExit();
                    }
                    Log.i(TAG, "rewardVideo onAdFailed: " + hnAdError.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "rewardVideo onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "rewardVideo onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    // Same codes as rewardVideoAd, so the page cannot tell which of the two reward
                    // slots it came from.
                    Log.i(TAG, "rewardVideo onAdDismissed");
                    j2j.send(10);
                    if (isClickBack) {
                        mGameMainActivity.onExit();
                    }
                    if (rewardVideoAd2 != null) {
                        rewardVideoAd2.loadAd("1000008236");
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "rewardVideo onAdReward");
                    // Here onExit runs before the 11 is sent, so the quit dialog opens as the
                    // reward is reported.
                    if (isClickBack) {
                        mGameMainActivity.onExit();
                    }
                    j2j.send(11);
                }
            }, HNAdType.REWARDVIDEO);
            loadRewardVideoAd2();
        }
        if (fullVideoAd == null) {
            fullVideoAd = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "fullVideo onAdShow");
                    // Marks a full-screen video as being on screen until its dismissal clears the
                    // flag.
                    isFull = true;
                }

                @Override
                public void onAdFailed(HNAdError hnAdError) {
                    if (isClickBack) {
                        mGameMainActivity.onExit();
                    }
                    Log.i(TAG, "fullVideo onAdFailed: " + hnAdError.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "fullVideo onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "fullVideo onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "fullVideo onAdDismissed");
                    if (isClickBack) {
                        mGameMainActivity.onExit();
                    }
                    // Reloads before clearing isFull, so the flag goes false only after the next
                    // load request has been issued.
                    if (fullVideoAd != null) {
                        fullVideoAd.loadAd("1000008219");
                    }
                    isFull = false;
                }

                @Override
                public void onAdReward() {
                    if (isClickBack) {
                        mGameMainActivity.onExit();
                    }
                    Log.i(TAG, "rewardVideo onAdReward");
                }
            }, HNAdType.FULLVIDEO);
            fullVideoAd.loadAd("1000008219");
        }
        if (fullVideoAd2 == null) {
            fullVideoAd2 = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "fullVideo onAdShow");
                    isFull = true;
                }

                @Override
                public void onAdFailed(HNAdError hnAdError) {
                    if (isClickBack) {
                        mGameMainActivity.onExit();
                    }
                    Log.i(TAG, "fullVideo onAdFailed: " + hnAdError.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "fullVideo onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "fullVideo onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "fullVideo onAdDismissed");
                    if (isClickBack) {
                        mGameMainActivity.onExit();
                    }
                    if (fullVideoAd2 != null) {
                        fullVideoAd2.loadAd("1000008164");
                    }
                    isFull = false;
                }

                @Override
                public void onAdReward() {
                    if (isClickBack) {
                        mGameMainActivity.onExit();
                    }
                    Log.i(TAG, "rewardVideo onAdReward");
                }
            }, HNAdType.FULLVIDEO);
            fullVideoAd2.loadAd("1000008164");
        }
        // Like the banner, the feed ad is first requested by loadFeedAd when setFeedShow1(true)
        // finds it not ready.
        if (feedAd == null) {
            feedAd = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "feed onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError hnAdError) {
                    Log.i(TAG, "feed onAdFailed: " + hnAdError.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "feed onAdReady");
                    // Re-applies the stored wish: the ad is now ready, so setFeedShow1(true) makes
                    // it visible at once, while a stored false keeps it hidden.
                    setFeedShow1(mGameMainActivity.mFeedIsShow);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "feed onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "feed onAdDismissed");
                    // Clearing the wish before reloading means the reloaded ad stays hidden on its
                    // next onAdReady until the page asks for it again.
                    mGameMainActivity.mFeedIsShow = false;
                    // The reload uses loadAd, while the first request in loadFeedAd uses showAd.
                    feedAd.loadAd("1000008220");
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "feed onAdReward");
                }
            }, HNAdType.FEED);
        }
        if (feedAd2 == null) {
            feedAd2 = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "feed onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError hnAdError) {
                    Log.i(TAG, "feed onAdFailed: " + hnAdError.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "feed onAdReady");
                    // Same readiness hand-off as feedAd, using mFeedIsShow2 and setFeedShow2.
                    setFeedShow2(mGameMainActivity.mFeedIsShow2);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "feed onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "feed onAdDismissed");
                    // Same reset-then-reload as feedAd: the reload must not reappear by itself.
                    mGameMainActivity.mFeedIsShow2 = false;
                    feedAd2.loadAd("1000008223");
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "feed onAdReward");
                }
            }, HNAdType.FEED);
        }
    }

    /**
     * Requests the feed ad through showAd on its slot; setFeedShow1 calls it when visibility is
     * wanted but the ad is not ready.
     */
    public static void loadFeedAd() {
        Log.i(TAG, "加载feed广告---->");
        if (mGameMainActivity.feedAd != null) {
            mGameMainActivity.feedAd.showAd("1000008220");
        }
    }

    public static void loadFeedAd2() {
        Log.i(TAG, "加载feed广告---->");
        if (mGameMainActivity.feedAd2 != null) {
            mGameMainActivity.feedAd2.showAd("1000008223");
        }
    }

    /**
     * Stores the wish first so onAdReady can honour it later. A true with a ready ad shows it at
     * once, a true with no ready ad starts a request and relies on onAdReady, and a false hides it
     * whether or not it is ready.
     */
    public static void setFeedShow1(boolean visibility) {
        mGameMainActivity.mFeedIsShow = visibility;
        if (mGameMainActivity.feedAd != null) {
            Log.i(TAG, "设置feed广告Visibility：" + visibility);
            if (visibility) {
                if (mGameMainActivity.feedAd.isReady()) {
                    mGameMainActivity.feedAd.setVisibility(visibility);
                } else {
                    loadFeedAd();
                }
            } else {
                mGameMainActivity.feedAd.setVisibility(visibility);
            }
        }
    }

    /**
     * Same three cases as setFeedShow1, applied to feedAd2 and mFeedIsShow2.
     */
    public static void setFeedShow2(boolean visibility) {
        mGameMainActivity.mFeedIsShow2 = visibility;
        if (mGameMainActivity.feedAd2 != null) {
            Log.i(TAG, "设置feed广告Visibility：" + visibility);
            if (visibility) {
                if (mGameMainActivity.feedAd2.isReady()) {
                    mGameMainActivity.feedAd2.setVisibility(visibility);
                } else {
                    loadFeedAd2();
                }
            } else {
                mGameMainActivity.feedAd2.setVisibility(visibility);
            }
        }
    }

    /**
     * Explicit preload; showFullVideoAd also loads on its own when the ad is not ready.
     */
    public static void loadFullVideoAd() {
        if (mGameMainActivity.fullVideoAd != null) {
            Log.i(TAG, "加载全屏视频广告---->");
            mGameMainActivity.fullVideoAd.loadAd("1000008219");
        }
    }

    /**
     * Throttled show: with mFullVideoTime at 0, a call at t=10000 passes and stores 10000; a call
     * at 12000 is 2000 ms later, not over 3000, and is dropped without a log; a call at 13001
     * passes. The timestamp is stored before the readiness check, so a not-ready attempt that only
     * starts a load also opens a new 3000 ms window.
     */
    public static void showFullVideoAd() {
        long time = System.currentTimeMillis();
        boolean isDoShowAd = 0 == mFullVideoTime || time - mFullVideoTime > 3000;
        if (isDoShowAd) {
            mFullVideoTime = time;
            if (mGameMainActivity.fullVideoAd != null) {
                if (mGameMainActivity.fullVideoAd.isReady()) {
                    Log.i(TAG, "展示全屏视频广告...");
                    mGameMainActivity.fullVideoAd.showAd("1000008219");
                } else {
                    // When not ready it starts a load instead of showing; nothing retries, so the
                    // caller has to call again after the window has passed.
                    Log.i(TAG, "full video ad is not ready");
                    mGameMainActivity.fullVideoAd.loadAd("1000008219");
                }
            }
        }
    }

    /**
     * Same throttle and load fallback as showFullVideoAd, but timed by mFullVideoTime2, so the two
     * slots never block each other.
     */
    public static void showFullVideoAd2() {
        long time = System.currentTimeMillis();
        boolean isDoShowAd = 0 == mFullVideoTime2 || time - mFullVideoTime2 > 3000;
        if (isDoShowAd) {
            mFullVideoTime2 = time;
            if (mGameMainActivity.fullVideoAd2 != null) {
                if (mGameMainActivity.fullVideoAd2.isReady()) {
                    Log.i(TAG, "展示全屏视频广告...");
                    mGameMainActivity.fullVideoAd2.showAd("1000008164");
                } else {
                    Log.i(TAG, "full video ad is not ready");
                    mGameMainActivity.fullVideoAd2.loadAd("1000008164");
                }
            }
        }
    }

    /**
     * Also called from initAd right after the ad is built, which starts the first preload.
     */
    public static void loadRewardVideoAd() {
        if (mGameMainActivity.rewardVideoAd != null) {
            Log.i(TAG, "加载激励视频广告---->");
            mGameMainActivity.rewardVideoAd.loadAd("1000008224");
        }
    }

    public static void loadRewardVideoAd2() {
        if (mGameMainActivity.rewardVideoAd2 != null) {
            Log.i(TAG, "加载激励视频广告---->");
            mGameMainActivity.rewardVideoAd2.loadAd("1000008236");
        }
    }

    /**
     * Throttled exactly like showFullVideoAd, on mRewardVideoTime.
     */
    public static void showRewardVideoAd() {
        long time = System.currentTimeMillis();
        boolean isDoShowAd = 0 == mRewardVideoTime || time - mRewardVideoTime > 3000;
        if (isDoShowAd) {
            mRewardVideoTime = time;
            if (mGameMainActivity.rewardVideoAd != null) {
                if (mGameMainActivity.rewardVideoAd.isReady()) {
                    Log.i(TAG, "展示激励视频广告...");
                    mGameMainActivity.rewardVideoAd.showAd("1000008224");
                } else {
                    // The page gets the same 10 it receives when an ad is dismissed, so it is not
                    // left waiting on an ad that cannot show yet; the load then prepares the next
                    // attempt.
                    Log.i(TAG, "reward video ad is not ready");
                    j2j.send(10);
                    mGameMainActivity.rewardVideoAd.loadAd("1000008224");
                }
            }
        }
    }

    /**
     * Same throttle on mRewardVideoTime2; unlike showRewardVideoAd, the not-ready path sends
     * nothing to the page and only starts a load.
     */
    public static void showRewardVideoAd2() {
        long time = System.currentTimeMillis();
        boolean isDoShowAd = 0 == mRewardVideoTime2 || time - mRewardVideoTime2 > 3000;
        if (isDoShowAd) {
            mRewardVideoTime2 = time;
            if (mGameMainActivity.rewardVideoAd2 != null) {
                if (mGameMainActivity.rewardVideoAd2.isReady()) {
                    Log.i(TAG, "展示激励视频广告...");
                    mGameMainActivity.rewardVideoAd2.showAd("1000008236");
                } else {
                    Log.i(TAG, "reward video ad is not ready");
                    mGameMainActivity.rewardVideoAd2.loadAd("1000008236");
                }
            }
        }
    }

    /**
     * No throttle for interstitials: each call either shows a ready ad or starts a load, and
     * dismissal reloads through the listener set in initAd.
     */
    public static void showInterstitialAd() {
        if (mGameMainActivity.interstitialAd != null) {
            if (mGameMainActivity.interstitialAd.isReady()) {
                Log.i(TAG, "展示插屏---->");
                mGameMainActivity.interstitialAd.showAd("1000006415");
            } else {
                Log.i(TAG, "加载插屏---->");
                mGameMainActivity.interstitialAd.loadAd("1000006415");
            }
        }
    }

    /**
     * Same show-or-load choice for interstitialAd2 with its own slot string; the listener reloads
     * after dismissal.
     */
    public static void showInterstitialAd2() {
        Log.i(TAG, "展示插屏---->");
        Log.d("[AdManager]", "展示插屏---->");
        if (mGameMainActivity.interstitialAd2 != null) {
            if (mGameMainActivity.interstitialAd2.isReady()) {
                Log.i(TAG, "展示插屏---->");
                mGameMainActivity.interstitialAd2.showAd("1000006642");
            } else {
                Log.i(TAG, "加载插屏---->");
                mGameMainActivity.interstitialAd2.loadAd("1000006642");
            }
        }
    }

    /**
     * Does nothing while interstitialAd3 is null; otherwise it uses the same show-or-load choice.
     */
    public static void showInterstitialAd3() {
        if (mGameMainActivity.interstitialAd3 != null) {
            if (mGameMainActivity.interstitialAd3.isReady()) {
                Log.i(TAG, "展示插屏---->");
                mGameMainActivity.interstitialAd3.showAd("1000005117");
            } else {
                Log.i(TAG, "加载插屏---->");
                mGameMainActivity.interstitialAd3.loadAd("1000005117");
            }
        }
    }

    /**
     * Same as showInterstitialAd3 but for interstitialAd4, with the same slot string.
     */
    public static void showInterstitialAd4() {
        if (mGameMainActivity.interstitialAd4 != null) {
            if (mGameMainActivity.interstitialAd4.isReady()) {
                Log.i(TAG, "展示插屏---->");
                mGameMainActivity.interstitialAd4.showAd("1000005117");
            } else {
                Log.i(TAG, "加载插屏---->");
                mGameMainActivity.interstitialAd4.loadAd("1000005117");
            }
        }
    }

    /**
     * Requests the banner through showAd; setBannerShow calls it when visibility is wanted but the
     * ad is not ready.
     */
    public static void loadBanner() {
        if (mGameMainActivity.bannerAd != null) {
            Log.i(TAG, "展示banner---->");
            mGameMainActivity.bannerAd.showAd("1000002414");
        }
    }

    /**
     * Records the wish before anything else so bannerAd's onAdReady can apply it after an
     * asynchronous load; false hides immediately even if the ad is not ready.
     */
    public static void setBannerShow(boolean visibility) {
        mGameMainActivity.mBannerIsShow = visibility;
        if (mGameMainActivity.bannerAd != null) {
            Log.i(TAG, "设置banner广告Visibility：" + visibility);
            if (visibility) {
                if (mGameMainActivity.bannerAd.isReady()) {
                    mGameMainActivity.bannerAd.setVisibility(visibility);
                } else {
                    loadBanner();
                }
            } else {
                mGameMainActivity.bannerAd.setVisibility(visibility);
            }
        }
    }

    /**
     * Works on bannerAd1 with the same slot string as bannerAd; does nothing while the field is
     * null.
     */
    public static void loadBanner1() {
        if (mGameMainActivity.bannerAd1 != null) {
            Log.i(TAG, "展示banner---->");
            mGameMainActivity.bannerAd1.showAd("1000002414");
        }
    }

    /**
     * Same three cases as setBannerShow, stored in mBannerIsShow1.
     */
    public static void setBannerShow1(boolean visibility) {
        mGameMainActivity.mBannerIsShow1 = visibility;
        if (mGameMainActivity.bannerAd1 != null) {
            Log.i(TAG, "设置banner广告Visibility：" + visibility);
            if (visibility) {
                if (mGameMainActivity.bannerAd1.isReady()) {
                    mGameMainActivity.bannerAd1.setVisibility(visibility);
                } else {
                    loadBanner1();
                }
            } else {
                mGameMainActivity.bannerAd1.setVisibility(visibility);
            }
        }
    }

    /**
     * Does nothing while infeedAd is null; setInfeedShow calls it when the ad is not ready.
     */
    public static void loadInfeedAd() {
        if (mGameMainActivity.infeedAd != null) {
            Log.i(TAG, "展示贴片广告---->");
            mGameMainActivity.infeedAd.showAd("");
        }
    }

    /**
     * Same record-then-show-or-load pattern as the banner and feed setters, stored in
     * mInfeedIsShow.
     */
    public static void setInfeedShow(boolean visibility) {
        mGameMainActivity.mInfeedIsShow = visibility;
        if (mGameMainActivity.infeedAd != null) {
            Log.i(TAG, "设置infeed广告Visibility：" + visibility);
            if (visibility) {
                if (mGameMainActivity.infeedAd.isReady()) {
                    mGameMainActivity.infeedAd.setVisibility(visibility);
                } else {
                    loadInfeedAd();
                }
            } else {
                mGameMainActivity.infeedAd.setVisibility(visibility);
            }
        }
    }

    //支付
    public static void pay() {
        // Each call builds a fresh order id, so repeated pay calls never reuse an order; success
        // and failure only reach the log and cancel does nothing.
        PayInfo payInfo = new PayInfo();
        payInfo.setCpOrderId(getOrderIdByTime());//公司自己传入唯一的ID 订单号
        payInfo.setPayCode("test1");//测试

        HNCUnionSDK.pay(mGameMainActivity, payInfo, new IHNEPayResultListener() {

            @Override
            public void onSuccess(PaymentResultInfo paymentResultInfo) {
                Log.i(TAG, "pay onSuccess " + paymentResultInfo.toString());
            }

            @Override
            public void onFailure(String errMsg) {
                Log.i(TAG, "pay onFailure errMsg=" + errMsg);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * 根据时间和一个随机数生成唯一的订单号
     */
    public static String getOrderIdByTime() {
        // Builds a 17-character timestamp down to milliseconds and appends a 5-digit number,
        // giving 22 characters.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        SecureRandom sr = new SecureRandom();//随机数，用户自行更改
        // The remainder of any int by 100000 lies between -99999 and 99999, so after the sign flip
        // the value is 0 to 99999 and fits the 5-digit field; Integer.MIN_VALUE is reduced by the
        // remainder before negation, so it cannot overflow.
        int rannum = (sr.nextInt() % 100000);
        rannum = rannum < 0 ? -rannum : rannum;
        String requestid = df.format(new Date());
        // The %05d pads with zeros: a random value of -42 becomes 42 and is appended as 00042, so
        // the suffix always has five digits.
        return String.format("%s%05d", requestid, rannum);
    }

    /**
     * 查询掉单回调
     */
    public static void checkMissingOrders() {
        // Recovered orders are only logged here; granting what they paid for would go in
        // onSuccess.
        HNCUnionSDK.checkMissingOrders(mGameMainActivity, new IMissingRewardResultListener() {
            @Override
            public void onSuccess(PaymentResultInfo paymentResultInfo) {
                Log.i(TAG, "checkMissingOrders onSuccess " + paymentResultInfo.toString());
            }

            @Override
            public void onFailure(String errMsg) {
                Log.i(TAG, "checkMissingOrders onFailure errMsg=" + errMsg);
            }
        });
    }

    //登陆回调
    public static void login() {
        // Called from onCreate after initAd; a successful login logs the non-null user info, and a
        // failure logs the error text.
        HNCUnionSDK.login(mGameMainActivity, new IHNELoginResultListener() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                Log.i(TAG, "login onSuccess ");
                if (userInfo != null) {
                    Log.i(TAG, userInfo.toString());
                    if (!TextUtils.isEmpty(userInfo.getUserId())) {
                        userInfo.getUserId();
                    }

                    if (!TextUtils.isEmpty(userInfo.getUserId())) {
                        userInfo.getUserName();
                    }
                }
            }

            @Override
            public void onFailure(String errMsg) {
                Log.i(TAG, "login onFailure errMsg=" + errMsg);
            }
        });
    }

    //跳转指定页面
    public static void jumpSpecialArea() {
        HNCUnionSDK.jumpSpecialArea(mGameMainActivity);
    }

    //上报用户信息
    public static void reportUserGameInfoData() {
        // Sends the eight role, area and progress keys the SDK report expects, as a
        // String-to-String map.
        Map<String, String> extra = new HashMap<String, String>();
        extra.put("roleId", "");
        extra.put("roleName", "");
        extra.put("roleLevel", "");
        extra.put("areaId", "");
        extra.put("areaName", "");
        extra.put("chapter", "");
        extra.put("combatValue", "");
        extra.put("pointValue", "");
        HNCUnionSDK.reportUserGameInfoData(mGameMainActivity, extra);
    }

    //事件跟踪
    public static void onEvent(String eventId) {
        // Forwards the event id as is, with no extra values.
        HNCUnionSDK.onEvent(mGameMainActivity, eventId);
    }

    public static void onEventObject(String eventId) {
        // Attaches one fixed pair, key ss with text 1, to every event sent this way.
        Map<String, Object> values = new HashMap<String, Object>();
        values.put("ss", "1");
        HNCUnionSDK.onEventObject(mGameMainActivity, eventId, values);
    }

    public static void onEventValue(String eventName, int subTag) {
        Map<String, String> values = new HashMap<String, String>();
        // The values map is sent empty; only the event name and subTag carry information.
        HNCUnionSDK.onEventValue(mGameMainActivity, eventName, values, subTag);
    }

    //查询当前生效连续包月服务
    public static void querySubscriptionStatus() {
        HNCUnionSDK.querySubscriptionStatus(mGameMainActivity, new IHNQuerySubsResultListener() {
            @Override
            public void onSuccess(List<EPSubscriptionInfo> epSubscriptionInfos) {
                // A null list is skipped and an empty list loops zero times; failures only reach
                // the log.
                if (null != epSubscriptionInfos) {
                    for (int i = 0; i < epSubscriptionInfos.size(); i++) {
                        EPSubscriptionInfo member = epSubscriptionInfos.get(i);
                        member.getPayCode();         //支付点
                        member.isSubsValid();        //是否有效（在期限内）
                        member.getPurchaseTime();    //购买开始时间
                        member.getExpirationDate();  //购买过期时间
                    }
                }
            }

            @Override
            public void onFailure(String errMsg) {
                Log.i(TAG, errMsg);
            }
        });
    }

    //查询在支付生命周期内有效的连续包月服务
    public static void querySubscriptionRecords() {
        HNCUnionSDK.querySubscriptionRecords(mGameMainActivity, new IHNQuerySubsResultListener() {
            @Override
            public void onSuccess(List<EPSubscriptionInfo> epSubscriptionInfos) {
                // Same null and empty handling as querySubscriptionStatus; this listing reads no
                // validity flag.
                if (null != epSubscriptionInfos) {
                    for (int i = 0; i < epSubscriptionInfos.size(); i++) {
                        EPSubscriptionInfo member = epSubscriptionInfos.get(i);
                        member.getPayCode();         //支付点
                        member.getPurchaseTime();    //购买开始时间
                        member.getExpirationDate();  //购买过期时间
                    }
                }

            }

            @Override
            public void onFailure(String errMsg) {
                Log.i(TAG, errMsg);
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the back key's ACTION_DOWN is intercepted: it opens the SDK quit dialog and returns
        // true so the event is consumed, while every other event, the back key's ACTION_UP
        // included, goes to the default dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Log.i(TAG, "调用退出接口---->");
            HNCUnionSDK.quit(GameMainActivity.this, new IHNQuitResultListener() {
                @Override
                public void onQuit() {
                    //退出游戏
                    GameMainActivity.this.finish();
                    // finish alone would leave the process and its static fields alive; killing
                    // the process and calling System.exit make sure nothing of the game remains.
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);

                }

                @Override
                public void onCancel() {
                }
            });
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Same quit dialog as the back key; onBackPressed and the ad callbacks that check isClickBack
     * both use it, and cancel leaves the game running.
     */
    public void onExit() {
        Log.d(TAG, "onExit");
        HNCUnionSDK.quit(GameMainActivity.this, new IHNQuitResultListener() {
            @Override
            public void onQuit() {
                GameMainActivity.this.finish();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);

            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    protected void onStart() {
        // Every lifecycle method here forwards to the SDK first and then to bannerAd,
        // interstitialAd, rewardVideoAd, fullVideoAd, fullVideoAd2, feedAd and infeedAd in that
        // order, skipping any that are null.
        super.onStart();
        HNCUnionSDK.onStart(this);
        if (bannerAd != null) {
            bannerAd.onStart();
        }
        if (interstitialAd != null) {
            interstitialAd.onStart();
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onStart();
        }
        if (fullVideoAd != null) {
            fullVideoAd.onStart();
        }
        if (fullVideoAd2 != null) {
            fullVideoAd2.onStart();
        }
        if (feedAd != null) {
            feedAd.onStart();
        }
        if (infeedAd != null) {
            infeedAd.onStart();
        }
    }

    @Override
    protected void onRestart() {
        // Runs when the activity comes back from stopped, before onStart; same forwarding order as
        // onStart.
        super.onRestart();
        HNCUnionSDK.onRestart(this);
        if (bannerAd != null) {
            bannerAd.onRestart();
        }
        if (interstitialAd != null) {
            interstitialAd.onRestart();
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onRestart();
        }
        if (fullVideoAd != null) {
            fullVideoAd.onRestart();
        }
        if (fullVideoAd2 != null) {
            fullVideoAd2.onRestart();
        }
        if (feedAd != null) {
            feedAd.onRestart();
        }
        if (infeedAd != null) {
            infeedAd.onRestart();
        }
    }

    @Override
    protected void onResume() {
        // Forwarded after super.onResume, so the SDK and ads see an activity that is already
        // resumed.
        super.onResume();
        HNCUnionSDK.onResume(this);
        if (bannerAd != null) {
            bannerAd.onResume();
        }
        if (interstitialAd != null) {
            interstitialAd.onResume();
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onResume();
        }
        if (fullVideoAd != null) {
            fullVideoAd.onResume();
        }
        if (fullVideoAd2 != null) {
            fullVideoAd2.onResume();
        }
        if (feedAd != null) {
            feedAd.onResume();
        }
        if (infeedAd != null) {
            infeedAd.onResume();
        }
    }

    @Override
    protected void onPause() {
        // Same forwarding order; playback inside the ads is left to their own onPause.
        super.onPause();
        HNCUnionSDK.onPause(this);
        if (bannerAd != null) {
            bannerAd.onPause();
        }
        if (interstitialAd != null) {
            interstitialAd.onPause();
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onPause();
        }
        if (fullVideoAd != null) {
            fullVideoAd.onPause();
        }
        if (fullVideoAd2 != null) {
            fullVideoAd2.onPause();
        }
        if (feedAd != null) {
            feedAd.onPause();
        }
        if (infeedAd != null) {
            infeedAd.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Forwarded after super.onStop, like the other lifecycle calls except onDestroy.
        HNCUnionSDK.onStop(this);
        if (bannerAd != null) {
            bannerAd.onStop();
        }
        if (interstitialAd != null) {
            interstitialAd.onStop();
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onStop();
        }
        if (fullVideoAd != null) {
            fullVideoAd.onStop();
        }
        if (fullVideoAd2 != null) {
            fullVideoAd2.onStop();
        }
        if (feedAd != null) {
            feedAd.onStop();
        }
        if (infeedAd != null) {
            infeedAd.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        // The SDK and ads are told before super.onDestroy, so they still release against a live
        // activity instead of one the framework has already torn down.
        HNCUnionSDK.onDestroy(this);
        if (bannerAd != null) {
            bannerAd.onDestroy();
        }
        if (interstitialAd != null) {
            interstitialAd.onDestroy();
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onDestroy();
        }
        if (fullVideoAd != null) {
            fullVideoAd.onDestroy();
        }
        if (fullVideoAd2 != null) {
            fullVideoAd2.onDestroy();
        }
        if (feedAd != null) {
            feedAd.onDestroy();
        }
        if (infeedAd != null) {
            infeedAd.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // New intents reach the SDK and each non-null ad, since the activity itself reads none of
        // the intent's contents.
        HNCUnionSDK.onNewIntent(this, intent);
        if (bannerAd != null) {
            bannerAd.onNewIntent(intent);
        }
        if (interstitialAd != null) {
            interstitialAd.onNewIntent(intent);
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onNewIntent(intent);
        }
        if (fullVideoAd != null) {
            fullVideoAd.onNewIntent(intent);
        }
        if (fullVideoAd2 != null) {
            fullVideoAd2.onNewIntent(intent);
        }
        if (feedAd != null) {
            feedAd.onNewIntent(intent);
        }
        if (infeedAd != null) {
            infeedAd.onNewIntent(intent);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the ads receive the state bundle; the SDK is not given this callback.
        super.onSaveInstanceState(outState);
        if (bannerAd != null) {
            bannerAd.onSaveInstanceState(outState);
        }
        if (interstitialAd != null) {
            interstitialAd.onSaveInstanceState(outState);
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onSaveInstanceState(outState);
        }
        if (fullVideoAd != null) {
            fullVideoAd.onSaveInstanceState(outState);
        }
        if (fullVideoAd2 != null) {
            fullVideoAd2.onSaveInstanceState(outState);
        }
        if (feedAd != null) {
            feedAd.onSaveInstanceState(outState);
        }
        if (infeedAd != null) {
            infeedAd.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwarded so the SDK and ads can react to rotation or other configuration changes.
        HNCUnionSDK.onConfigurationChanged(this, newConfig);
        if (bannerAd != null) {
            bannerAd.onConfigurationChanged(newConfig);
        }
        if (interstitialAd != null) {
            interstitialAd.onConfigurationChanged(newConfig);
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onConfigurationChanged(newConfig);
        }
        if (fullVideoAd != null) {
            fullVideoAd.onConfigurationChanged(newConfig);
        }
        if (fullVideoAd2 != null) {
            fullVideoAd2.onConfigurationChanged(newConfig);
        }
        if (feedAd != null) {
            feedAd.onConfigurationChanged(newConfig);
        }
        if (infeedAd != null) {
            infeedAd.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of activities started by the SDK, such as its payment or login screens, come
        // back only through this forward.
        HNCUnionSDK.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are passed on to the SDK unchanged, after the framework's own
        // handling.
        HNCUnionSDK.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Reads one value from the application's manifest meta-data. A null context or empty key
     * returns an empty string at once. A missing value or an empty String returns defaultValue,
     * and any other value is turned into text, so an Integer 5 comes back as "5". Any exception,
     * NameNotFoundException included, is printed and the empty result is returned.
     */
    public static String getMetaDataFromApplication(Context context, String valueKey, String defaultValue) {
        String rlt = "";
        if (context == null || TextUtils.isEmpty(valueKey)) {
            return rlt;
        }
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (ai != null) {
                Object value = ai.metaData == null ? null : ai.metaData.get(valueKey);
                if (value == null
                        || (value instanceof String && ((String) value).isEmpty())) {
                    rlt = defaultValue;
                } else {
                    rlt = String.valueOf(value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return rlt;
    }

    /**
     * 初始化webview
     */
    public void webview() {
        WebView wv = findViewById(R.id.wv);
        WebSettings settings = wv.getSettings();//设置属性
        // The game page runs on JavaScript and DOM storage, so both are turned on before the page
        // is loaded.
        settings.setJavaScriptEnabled(true);//支持js执行脚本
        settings.setDomStorageEnabled(true);//支持Dom
        settings.setLoadsImagesAutomatically(true);//自动加载图片

        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                Class<?> clazz = wv.getSettings().getClass();
                Method method = clazz.getMethod(
                        "setAllowFileAccessFromFileURLs", boolean.class);
                if (method != null) {
                    method.invoke(wv.getSettings(), true);
                }
            } else {
                Toast.makeText(mGameMainActivity, "sdk版本太低", Toast.LENGTH_LONG).show();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        //webview加载本地html
        wv.loadUrl("file:///android_asset/web/index.html");
        // With a WebViewClient set, links the page follows load inside this WebView instead of
        // being handed to another app.
        wv.setWebViewClient(new WebViewClient() {//使webview支持加载网页
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        // The bridge is created only here, after initAd, and registered under the name the page
        // uses to reach it.
        j2j = new JavaToJs();//new连接java
        Log.d("[AdManager]", "initJavatoJS");
        //java和js建立连接
        wv.addJavascriptInterface(j2j, "JavaToJs");
        // The static field is assigned only after the view is fully configured, so readers never
        // see a half-set WebView.
        webview = wv;
    }

    //返回键触发退出
    @Override
    public void onBackPressed() {
        // Routes the back action into the same quit dialog as the key handler and the ad exit
        // paths.
        Log.d("[AdManager]", "onBackPressed");
        onExit();
    }

}
