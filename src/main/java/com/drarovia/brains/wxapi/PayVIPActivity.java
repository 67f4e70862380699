package com.drarovia.brains.wxapi;

import android.support.v7.app.AppCompatActivity;

/**
 * Bare until its own issue writes the screen.
 */
public class PayVIPActivity extends AppCompatActivity {
}
