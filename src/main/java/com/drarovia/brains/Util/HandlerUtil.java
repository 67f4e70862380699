/*
 * Runs a callback once on the main thread after a delay in milliseconds, as FillActivity does
 * before showing an ad.
 */
package com.drarovia.brains.Util;

import android.os.Handler;
import android.os.Looper;

public class HandlerUtil {

    public interface OnTimeResult {
        /**
         * The shown code always passes true.
         */
        void result(boolean success);
    }

    /** Calls back on the main thread after delay milliseconds. */
    public static void start(long delay, final OnTimeResult onTimeResult) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                onTimeResult.result(true);
            }
        }, delay);
    }
}
