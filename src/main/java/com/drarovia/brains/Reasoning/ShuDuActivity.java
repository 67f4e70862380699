/*
 * Supplies FillActivity with a 9-column grid and three fixed sudoku puzzles, then gives the screen
 * a fixed title.
 */
package com.drarovia.brains.Reasoning;

import android.os.Bundle;

/**
 * 九宫数独: fill a 9x9 square so that each row, column and 3x3 box holds 1 to 9 once.
 */
public class ShuDuActivity extends FillActivity {
    /**
     * Each string holds 81 codes, nine per row. A 1 prefix marks a given digit, and a 0 prefix
     * marks a blank whose rest is the digit CheckAnswer expects, so 06 must be entered as 6.
     */
    static final String[] QUESTIONS = {
            "17 15 18 11 14 19 06 02 03 " +
            "02 16 13 18 07 05 19 04 01 " +
            "14 09 11 03 02 16 15 07 08 " +
            "08 14 15 09 01 02 17 03 06 " +
            "03 07 16 15 08 14 02 01 09 " +
            "01 02 19 06 03 17 04 08 15 " +
            "06 08 07 14 15 11 13 19 02 " +
            "09 03 12 07 16 08 11 05 14 " +
            "05 11 04 12 19 13 08 16 17",

            "15 16 07 13 19 18 04 02 01 " +
            "03 09 08 11 14 12 06 07 05 " +
            "11 04 12 15 06 07 09 18 03 " +
            "07 05 14 08 03 16 01 19 12 " +
            "12 01 09 07 05 04 13 16 18 " +
            "08 03 16 12 11 09 05 14 07 " +
            "16 18 15 19 12 03 17 11 04 " +
            "14 07 01 06 18 05 02 13 09 " +
            "09 12 13 04 17 01 08 05 16",

            "07 16 02 14 08 13 05 01 19 " +
            "15 09 01 07 02 16 04 18 03 " +
            "14 03 08 05 11 19 07 02 06 " +
            "19 11 17 06 14 02 13 05 18 " +
            "16 12 04 03 05 08 09 07 01 " +
            "03 08 15 09 07 11 16 14 02 " +
            "02 14 13 08 19 15 11 16 07 " +
            "08 15 09 11 16 17 02 13 04 " +
            "01 17 06 12 13 04 18 19 05"};

    public ShuDuActivity() {
        // Android builds the activity through this no-argument constructor, which fixes the size
        // and puzzle list before onCreate runs.
        super(9, QUESTIONS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate, where initView binds mIdTitleBar.
        mIdTitleBar.setTitle("九宫数独");
    }
}
