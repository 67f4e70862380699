/*
 * At process start, stores the application context in a static field and passes it to the view SDK
 * and DBHelper before any table utility runs.
 */
package com.drarovia.brains.AD;

import android.app.Application;
import android.content.Context;

import com.drarovia.brains.Bean.SQL.DBHelper;
import com.youyi.yyviewsdklibrary.YYSDK;

public class MyApp extends Application {

    private static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        YYSDK.init(mContext);
        DBHelper.init(mContext);
    }

    /**
     * Returns null until onCreate has run.
     */
    public static Context getContext() {
        return mContext;
    }
}
