/*
 * Starts the game the way Android does, under Robolectric, and prints the app's log:
 * mvn -B -q test -Dtest=RunGame
 * Its name matches no surefire pattern, so the plain test run leaves it out.
 */
package com.solrivel.union.hnunionsdkdemo;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RunGame {

    @Test
    public void run() {
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(GameMainActivity.class).setup();
        System.out.println("page loaded: " + shadowOf(GameMainActivity.webview).getLastLoadedUrl());
    }
}
