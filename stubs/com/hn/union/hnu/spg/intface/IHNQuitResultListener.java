/*
 * Stand-in for the publisher SDK's quit dialog listener.
 */
package com.hn.union.hnu.spg.intface;

public interface IHNQuitResultListener {
    void onQuit();

    void onCancel();
}
