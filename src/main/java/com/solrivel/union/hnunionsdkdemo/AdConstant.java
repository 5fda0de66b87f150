/*
 * Groups ad placement id strings by ad format, with extra numbered ids where a format has more
 * than one slot. They are compile-time constants, so code that uses them must be recompiled after
 * a change.
 */
package com.solrivel.union.hnunionsdkdemo;

public class AdConstant {

    //Splash广告位id
    public static final String SPLASH_ID = "YOUR_SPLASH_ID";

    //InterstitialAdListener广告位id
    public static final String INTERSTITIAL_ID = "YOUR_INTERSTITIAL_ID";

    //InterstitialAdListener广告位id
    public static final String INTERSTITIAL_ID2 = "YOUR_INTERSTITIAL_ID2";
    /**
     * The third and fourth interstitial ids follow the same numbering as the second.
     */
    public static final String INTERSTITIAL_ID3 = "YOUR_INTERSTITIAL_ID3";
    public static final String INTERSTITIAL_ID4 = "";

    //FeedAdListener广告位id
    public static final String FEED_ID = "YOUR_FEED_ID";
    public static final String FEED_ID2 = "YOUR_FEED_ID2";
    public static final String FEED_ID3 = "";


    //FullVideoAdListener广告位id
    public static final String FULLVIDEO_ID = "YOUR_FULLVIDEO_ID";
    /**
     * The second full-video id has an underscore before its number, unlike the other numbered ids.
     */
    public static final String FULLVIDEO_ID_2 = "YOUR_FULLVIDEO_ID_2";

    //RewardVideoAdListener广告位id
    public static final String REWARDVIDEO_ID = "YOUR_REWARDVIDEO_ID";
    public static final String REWARDVIDEO_ID2 = "YOUR_REWARDVIDEO_ID2";

    //BannerAdListener广告位id
    public static final String BANNER_ID = "YOUR_BANNER_ID";
    public static final String BANNER_ID2 = "";


    //InfeedAdListener广告位id
    public static final String INFEED_ID = "";
}
