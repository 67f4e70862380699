package com.drarovia.brains.Util;

public class TimeUtils {

    private static long lastID;

    /** The current time in milliseconds, or one more than the last id when that is not later. */
    public static synchronized String createID() {
        lastID = Math.max(System.currentTimeMillis(), lastID + 1);
        return String.valueOf(lastID);
    }
}
