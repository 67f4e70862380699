package com.drarovia.brains.Reasoning;

/**
 * One 折叠消融 puzzle: the same screen as LineActivity, opened with the same extras.
 */
public class PictureActivity extends LineActivity {
}
