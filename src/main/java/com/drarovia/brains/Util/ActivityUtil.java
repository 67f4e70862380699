/*
 * Starts the given activity class from any context with a plain explicit intent and no extras.
 */
package com.drarovia.brains.Util;

import android.content.Context;
import android.content.Intent;

public class ActivityUtil {

    public static void skipActivity(Context context, Class<?> activity) {
        context.startActivity(new Intent(context, activity));
    }
}
