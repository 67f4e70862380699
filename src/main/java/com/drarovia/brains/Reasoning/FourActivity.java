package com.drarovia.brains.Reasoning;

import android.os.Bundle;

/**
 * 四阶幻方: fill a 4x4 square of 1 to 16 whose rows, columns and diagonals each add up to 34.
 */
public class FourActivity extends FillActivity {
    static final String[] QUESTIONS = {
            "116 03 02 113 " +
            "05 110 111 08 " +
            "19 06 07 112 " +
            "04 115 114 01",

            "01 115 014 14 " +
            "112 06 17 09 " +
            "08 110 011 15 " +
            "113 03 12 016",

            "17 012 11 014 " +
            "02 113 08 111 " +
            "116 03 110 05 " +
            "09 16 015 14"};

    public FourActivity() {
        super(4, QUESTIONS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIdTitleBar.setTitle(getIntent().getStringExtra("title"));
    }
}
