/*
 * Stand-in for the settings page of the billing service, which is not rebuilt here: the member
 * page under the title 设置.
 */
package com.drarovia.brains.wxapi;

import android.os.Bundle;

public class PaySettingActivity extends PayVIPActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIdTitleBar.setTitle("设置");
    }
}
