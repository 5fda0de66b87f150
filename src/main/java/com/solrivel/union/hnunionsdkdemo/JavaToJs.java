/*
 * The bridge between the game page and the activity. GameMainActivity registers it with the
 * WebView under the name "JavaToJs"; send hands an integer code to the page's onJavaCode function.
 */
package com.solrivel.union.hnunionsdkdemo;

import android.util.Log;

public class JavaToJs {

    /**
     * Runs on the UI thread, as the ad callbacks and show helpers that call it do.
     */
    public void send(int code) {
        Log.d("[AdManager]", "send to page: " + code);
        GameMainActivity.webview.evaluateJavascript("onJavaCode(" + code + ")", null);
    }
}
