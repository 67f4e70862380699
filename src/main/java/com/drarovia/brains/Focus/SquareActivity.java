package com.drarovia.brains.Focus;

import android.support.v7.app.AppCompatActivity;

/**
 * Bare until its own issue writes the screen.
 */
public class SquareActivity extends AppCompatActivity {
}
