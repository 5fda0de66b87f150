/*
 * Starts the game the way Android does, under Robolectric, and prints the app's log:
 * mvn -B -q test -Dtest=RunGame [-Dcalls=showRewardVideoAd,setBannerShow:true,onEventValue:stage:3]
 * Each page call (name, then its arguments after colons) goes to the object the WebView registered
 * as "JavaToJs", through its JavascriptInterface methods only, as the page's would. Its name
 * matches no surefire pattern, so the plain test run leaves it out.
 */
package com.solrivel.union.hnunionsdkdemo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.JavascriptInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RunGame {

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(GameMainActivity.class).setup();
        System.out.println("page loaded: " + shadowOf(GameMainActivity.webview).getLastLoadedUrl());
        for (String call : System.getProperty("calls", "").split(",")) {
            if (!call.isEmpty()) {
                System.out.println("page call: " + call);
                if (!callPage(call)) {
                    System.out.println("unknown page call: " + call);
                }
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    /**
     * Makes one page call ("name:arg:arg") on the registered "JavaToJs" object, turning the
     * arguments into the parameter types; false when it has no such JavascriptInterface method.
     */
    static boolean callPage(String call) throws Exception {
        Object page = shadowOf(GameMainActivity.webview).getJavascriptInterface("JavaToJs");
        String[] parts = call.split(":");
        String[] args = Arrays.copyOfRange(parts, 1, parts.length);
        Method method = find(page, parts[0], args.length);
        if (method == null) {
            return false;
        }
        Class<?>[] types = method.getParameterTypes();
        Object[] values = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            values[i] = types[i] == boolean.class ? Boolean.parseBoolean(args[i])
                    : types[i] == int.class ? (Object) Integer.parseInt(args[i]) : args[i];
        }
        method.invoke(page, values);
        return true;
    }

    private static Method find(Object page, String name, int argCount) {
        for (Method method : page.getClass().getMethods()) {
            if (method.isAnnotationPresent(JavascriptInterface.class) && method.getName().equals(name)
                    && method.getParameterCount() == argCount) {
                return method;
            }
        }
        return null;
    }
}
