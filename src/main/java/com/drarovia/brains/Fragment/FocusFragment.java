/*
 * Shows a focus-training screen with two tabs, each revealing its own panel, and a start button on
 * each panel that opens a separate exercise activity. The selected tab is held in the Type string
 * field. A click on a tab sets Type and calls onStart, which calls showType to apply panel
 * visibility, text colours and backgrounds. initView must run in onCreateView before showType,
 * because showType touches the view fields it fills. mContext comes from the constructor or
 * onAttach and is used to build the launch intents.
 */
package com.drarovia.brains.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarovia.brains.Focus.CheckWordActivity;
import com.drarovia.brains.Focus.SquareActivity;
import com.drarovia.brains.R;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

public class FocusFragment extends Fragment implements View.OnClickListener{


    private Context mContext;
    private Activity mActivity;
    private TitleBarView mIdTitleBar;
    private TextView mIdSquare;
    private TextView mIdWord;
    private TextView mIdStart;
    private LinearLayout mIdPartSquare;
    private LinearLayout mIdPartWord;


    /**
     * Selects the tab; the initial value makes the grid-exercise panel show first, and any string
     * other than this exact value makes showType show the word panel.
     */
    private String Type = "舒尔特方格";
    private TextView mIdStartWord;

    public FocusFragment(Context mContext) {
        super();
        this.mContext = mContext;
    }

    /**
     * A public no-argument constructor lets the framework re-create the fragment, in which case
     * mContext is filled only by onAttach.
     */
    public FocusFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_focus, null);
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Because showType runs on every start, the chosen panel is reapplied when the user
        // returns from a launched exercise activity.
        showType();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.id_square:
                Type = "舒尔特方格";
                // Calling onStart re-runs showType so the new Type takes effect at once.
                onStart();
                break;
            case R.id.id_word:
                Type = "文字检索";
                onStart();
                break;
            case R.id.id_start_square:
                Intent intent = new Intent();
                intent.setClass(mContext, SquareActivity.class);
                startActivity(intent);
                break;
            case R.id.id_start_word:
                // Reuses the intent variable declared in the previous case, since all switch cases
                // share one scope.
                intent = new Intent();
                intent.setClass(mContext,CheckWordActivity.class);
                startActivity(intent);
                break;
        }
    }


    private void showType() {
        // Exactly one panel is visible; the active tab gets white text on bg1, the other grey text
        // on emty.
        if(Type.equals("舒尔特方格")){
            mIdPartSquare.setVisibility(View.VISIBLE);
            mIdPartWord.setVisibility(View.GONE);
            mIdSquare.setTextColor(Color.WHITE);
            mIdWord.setTextColor(Color.parseColor("#8A8A8A"));
            mIdSquare.setBackgroundResource(R.drawable.bg1);
            mIdWord.setBackgroundResource(R.drawable.emty);
        }else{

            mIdPartSquare.setVisibility(View.GONE);
            mIdPartWord.setVisibility(View.VISIBLE);
            mIdSquare.setTextColor(Color.parseColor("#8A8A8A"));
            mIdWord.setTextColor(Color.WHITE);
            mIdSquare.setBackgroundResource(R.drawable.emty);
            mIdWord.setBackgroundResource(R.drawable.bg1);
        }
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
        // Overwrites any constructor-supplied context with the host activity, which the intents in
        // onClick then use.
        mContext = activity;
    }



    public Activity getMyActivity(){
        return mActivity;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 初始化View
     */
    private void initView(View view) {
        mIdTitleBar = view.findViewById(R.id.id_title_bar);
        mIdSquare = view.findViewById(R.id.id_square);
        mIdWord = view.findViewById(R.id.id_word);
        mIdStart = view.findViewById(R.id.id_start_square);
        mIdPartSquare = view.findViewById(R.id.id_part_square);
        mIdPartWord = view.findViewById(R.id.id_part_word);
        mIdStartWord = view.findViewById(R.id.id_start_word);

        // All four clickable views route to onClick, which dispatches on the view id.
        mIdStartWord.setOnClickListener(this);
        mIdSquare.setOnClickListener(this);
        mIdWord.setOnClickListener(this);
        mIdStart.setOnClickListener(this);


    }


}
