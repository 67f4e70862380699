/*
 * Stand-in for com.youyi.yyviewsdklibrary's TitleBarView: a bar with a back control, a title and a
 * menu control. A layout gives their words with barBack, barTitle and barMenu; an empty word hides
 * its control.
 */
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youyi.yyviewsdklibrary.R;

/**
 * The three words become TextViews in one row: back and menu take their natural width and the
 * title takes the rest. An empty word makes its control INVISIBLE, so it still keeps its space.
 * Taps reach the one listener, and do nothing until one is set.
 */
public class TitleBarView extends LinearLayout {

    public interface onItemClickListener {
        void onBackClick(View view);

        void onTitleClick(View view);

        void onMenuClick(View view);
    }

    private final TextView back;
    private final TextView title;
    private final TextView menu;
    private onItemClickListener listener;

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#3F51B5"));
        setGravity(Gravity.CENTER_VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBarView);
        back = addWord(a.getString(R.styleable.TitleBarView_barBack), 0);
        title = addWord(a.getString(R.styleable.TitleBarView_barTitle), 1);
        menu = addWord(a.getString(R.styleable.TitleBarView_barMenu), 0);
        a.recycle();
        back.setOnClickListener(v -> { if (listener != null) listener.onBackClick(v); });
        title.setOnClickListener(v -> { if (listener != null) listener.onTitleClick(v); });
        menu.setOnClickListener(v -> { if (listener != null) listener.onMenuClick(v); });
    }

    private TextView addWord(String word, float weight) {
        TextView view = new TextView(getContext());
        view.setTextColor(Color.WHITE);
        view.setTextSize(18);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        addView(view, new LayoutParams(weight == 0 ? LayoutParams.WRAP_CONTENT : 0, LayoutParams.WRAP_CONTENT, weight));
        setWord(view, word);
        return view;
    }

    private static void setWord(TextView view, String word) {
        view.setText(word);
        view.setVisibility(TextUtils.isEmpty(word) ? INVISIBLE : VISIBLE);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    public void setTitle(String word) {
        setWord(title, word);
    }

    public void setMenu(String word) {
        setWord(menu, word);
    }
}
