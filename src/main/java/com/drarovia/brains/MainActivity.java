/*
 * Builds the four tab fragments once and pairs them by index with the four tab labels. A tap finds
 * the label's index, and showTab swaps that fragment into id_fragment and recolors the labels.
 */
package com.drarovia.brains;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.drarovia.brains.Fragment.FocusFragment;
import com.drarovia.brains.Fragment.MemoryFragment;
import com.drarovia.brains.Fragment.ReasoningFragment;
import com.drarovia.brains.Fragment.ThinkFragment;

/**
 * The start: four training tabs, 专注 / 记忆 / 推理 / 思维, each showing its fragment.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Index i of fragments belongs to index i of tabs, so the two arrays must stay in the same
     * order.
     */
    private Fragment[] fragments;
    private TextView[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        fragments = new Fragment[]{new FocusFragment(this), new MemoryFragment(this),
                new ReasoningFragment(this), new ThinkFragment(this)};
        tabs = new TextView[]{findViewById(R.id.id_tab_focus), findViewById(R.id.id_tab_memory),
                findViewById(R.id.id_tab_reasoning), findViewById(R.id.id_tab_think)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        showTab(0);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                showTab(i);
            }
        }
    }

    private void showTab(int index) {
        // The same fragment objects are reused on each switch, so a fragment's fields persist
        // across tab changes.
        getSupportFragmentManager().beginTransaction().replace(R.id.id_fragment, fragments[index]).commit();
        for (int i = 0; i < tabs.length; i++) {
            // The selected label gets the accent blue and every other label gray.
            tabs[i].setTextColor(i == index ? Color.parseColor("#3F51B5") : Color.parseColor("#8A8A8A"));
        }
    }
}
