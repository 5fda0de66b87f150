/*
 * Stand-in for the ad SDK's ad types (no ad SDK is served by a registry): the five the game uses.
 */
package com.hn.union.ad.sdk.api;

public enum HNAdType {
    BANNER, INTERSTITIAL, REWARDVIDEO, FULLVIDEO, FEED
}
