/*
 * Backs a GridView with one cell per string of the given list and a parallel array of mark flags.
 * mark sets a flag and redraws, and each cell's click reports its position to the listener, which
 * decides whether to mark.
 */
package com.drarovia.brains.Focus;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drarovia.brains.R;

import java.util.List;

/**
 * The grid both focus games play on: one word per cell, marked cells drawn on bg_blue, and every
 * tap handed back to the screen with the cell's position.
 */
public class FocusAdapter extends BaseAdapter {

    public interface OnCellClickListener {
        void onCellClick(int position);
    }

    private Context mContext;
    private List<String> mWordList;
    private boolean[] mMarked;
    private OnCellClickListener mOnCellClickListener;

    public FocusAdapter(Context context, List<String> wordList, OnCellClickListener onCellClickListener) {
        mContext = context;
        mWordList = wordList;
        // Sized once from the list, so the list must keep its length while this adapter is in use;
        // all cells start unmarked.
        mMarked = new boolean[wordList.size()];
        mOnCellClickListener = onCellClickListener;
    }

    public void mark(int position) {
        mMarked[position] = true;
        notifyDataSetChanged();
    }

    public boolean isMarked(int position) {
        return mMarked[position];
    }

    @Override
    public int getCount() {
        return mWordList.size();
    }

    @Override
    public Object getItem(int position) {
        return mWordList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflates a new view every time and ignores convertView, so no recycled cell carries over
        // an old background.
        View view = View.inflate(mContext, R.layout.item_focus, null);
        TextView mIdWord = view.findViewById(R.id.id_word);
        mIdWord.setText(mWordList.get(position));
        // Unmarked cells keep the layout's own background.
        if (mMarked[position]) {
            mIdWord.setBackgroundResource(R.drawable.bg_blue);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is final and captured per view, so each cell reports its own index.
                mOnCellClickListener.onCellClick(position);
            }
        });
        return view;
    }
}
