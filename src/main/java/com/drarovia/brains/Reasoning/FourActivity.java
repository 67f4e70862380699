package com.drarovia.brains.Reasoning;

import android.support.v7.app.AppCompatActivity;

/**
 * Bare until its own issue writes the screen.
 */
public class FourActivity extends AppCompatActivity {
}
