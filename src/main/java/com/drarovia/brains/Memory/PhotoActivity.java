package com.drarovia.brains.Memory;

import android.support.v7.app.AppCompatActivity;

/**
 * Bare until its own issue writes the screen.
 */
public class PhotoActivity extends AppCompatActivity {
}
