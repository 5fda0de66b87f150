/*
 * Stand-in for the SDK's listener of the game's custom data.
 */
package com.hn.union.ad.sdk.platform;

public interface IHNCustomListener {
    void onSuccess(String data);

    void onFail(String e);
}
