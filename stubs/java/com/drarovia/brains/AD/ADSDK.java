/*
 * Stand-in for the ad service, which is not rebuilt here: showAD shows no ad and reports back at once.
 */
package com.drarovia.brains.AD;

import android.content.Context;

public class ADSDK {

    /** Set when ads are switched off; the app then shows its answers without one. */
    public static boolean mIsGDT = false;

    private static final ADSDK instance = new ADSDK();

    public interface OnADFinishListener {
        void result(boolean isClose);
    }

    public static ADSDK getInstance() {
        return instance;
    }

    public void showAD(Context context, boolean isVideo, OnADFinishListener listener) {
        listener.result(true);
    }
}
