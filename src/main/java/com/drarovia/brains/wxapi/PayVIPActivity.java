/*
 * Stand-in for the member page of the billing service, which is not rebuilt here: it shows the
 * member state that YYPaySDK answers.
 */
package com.drarovia.brains.wxapi;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.drarovia.brains.R;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

/**
 * Member status page whose label is read from YYPaySDK once in onCreate, so the label does not
 * change while the screen stays open.
 */
public class PayVIPActivity extends AppCompatActivity {

    /**
     * Protected and bound in onCreate, so subclasses such as PaySettingActivity can retitle it
     * after calling super.onCreate.
     */
    protected TitleBarView mIdTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        mIdTitleBar = findViewById(R.id.id_title_bar);
        TextView mIdState = findViewById(R.id.id_state);
        mIdState.setText(YYPaySDK.getVip(this) ? "已开通会员" : "未开通会员");
        // Only the back action does anything, and it closes the page.
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onMenuClick(View view) {

            }
        });
    }
}
