/*
 * Runs a Schulte grid. Reset shuffles the strings 1 to 25 into a FocusAdapter, sets mNext to 1 and
 * records the start time. Each tap is compared with mNext: a match marks the cell and advances the
 * count, a wrong cell shows an error toast, and the hit on 25 shows the elapsed seconds in a
 * dialog. The title bar menu starts over.
 */
package com.drarovia.brains.Focus;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.drarovia.brains.R;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Schulte grid: the numbers 1 to 25 in shuffled cells, to be tapped in ascending order.
 */
public class SquareActivity extends AppCompatActivity {

    private List<String> mNumberList;
    private FocusAdapter mAdapter;
    /**
     * The only number a tap may hit now.
     */
    private int mNext;
    /**
     * Read from elapsedRealtime, which keeps counting during deep sleep and is not changed by
     * clock settings.
     */
    private long mStartTime;

    TitleBarView mIdTitleBar;
    TextView mIdNext;
    GridView mIdGridview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_square);
        initView();

        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onMenuClick(View view) {
                // A new round also restarts the clock.
                Reset();
            }
        });

        Reset();
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdNext = findViewById(R.id.id_next);
        mIdGridview = findViewById(R.id.id_gridview);
    }

    private void Reset() {
        mNumberList = new ArrayList<>();
        for (int i = 1; i <= 25; i++) {
            mNumberList.add("" + i);
        }
        Collections.shuffle(mNumberList);

        mAdapter = new FocusAdapter(this, mNumberList, new FocusAdapter.OnCellClickListener() {
            @Override
            public void onCellClick(int position) {
                // Comparing strings also rejects marked cells, since a number below mNext never
                // equals it, so tapping one again gives the error toast.
                if (mNumberList.get(position).equals("" + mNext)) {
                    mAdapter.mark(position);
                    if (mNext == 25) {
                        // Integer division drops the fraction: 12,900 ms gives 12 seconds.
                        long seconds = (SystemClock.elapsedRealtime() - mStartTime) / 1000;
                        YYSDK.getInstance().showSure(SquareActivity.this, "太棒了！挑战成功！", "用时" + seconds + "秒", "取消", "确定", false, false, new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                finish();
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {

                            }
                        });
                    } else {
                        // mNext only advances on a correct tap, so until the last tap it equals
                        // the count of marked cells plus one.
                        mNext++;
                        mIdNext.setText("请点击：" + mNext);
                    }
                } else {
                    YYSDK.toast(YYSDK.YToastEnum.err, "请先点击" + mNext + "！");
                }
            }
        });
        mIdGridview.setAdapter(mAdapter);

        // This runs after the adapter is set, so the first tap is checked against 1 and the timer
        // starts with the new grid.
        mNext = 1;
        mIdNext.setText("请点击：" + mNext);
        mStartTime = SystemClock.elapsedRealtime();
    }
}
