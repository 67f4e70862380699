/*
 * Stand-in for the billing and sign-in service, which is not rebuilt here: nobody is a member, and
 * only a test's own call to setVip makes one.
 */
package com.drarovia.brains.wxapi;

import android.content.Context;

public class YYPaySDK {

    private static final YYPaySDK instance = new YYPaySDK();
    private static boolean vip = false;

    public static YYPaySDK getInstance() {
        return instance;
    }

    public static boolean getVip(Context context) {
        return vip;
    }

    /** For tests only. */
    static void setVip(boolean paid) {
        vip = paid;
    }

    /** Answers false: nobody is signed in, so the caller goes on to the member page. */
    public boolean checkLogin(Context context) {
        return false;
    }
}
