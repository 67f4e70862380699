/*
 * Runs a character-search game. Reset fills a 30-cell grid with five copies of the current pair's
 * target and 25 of its look-alike, shuffles it and binds a new FocusAdapter. Taps come back
 * through the adapter to the listener, which counts mLeft down on each new target hit and shows a
 * success dialog when it reaches zero. The title bar menu moves to the next pair, wrapping after
 * the last, and rebuilds the grid.
 */
package com.drarovia.brains.Focus;

import android.os.Bundle;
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
 * Word search: a few copies of a target character hidden among copies of a look-alike.
 */
public class CheckWordActivity extends AppCompatActivity {

    /**
     * Each pair is a target and its look-alike; every round plays the next pair.
     */
    private static final String[][] PAIRS = {{"未", "末"}, {"己", "已"}, {"土", "士"}, {"人", "入"}, {"日", "曰"}};
    /**
     * Must not exceed CELL_COUNT, because the first TARGET_COUNT list slots get the target before
     * the shuffle.
     */
    private static final int TARGET_COUNT = 5;
    private static final int CELL_COUNT = 30;

    private int mPairIndex = 0;
    private String mTarget;
    /**
     * Targets not yet tapped.
     */
    private int mLeft;
    private List<String> mWordList;
    private FocusAdapter mAdapter;

    TitleBarView mIdTitleBar;
    TextView mIdNotice;
    GridView mIdGridview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_word);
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
                // Wraps to the first pair: with five pairs, index 4 becomes (4 + 1) % 5 = 0.
                mPairIndex = (mPairIndex + 1) % PAIRS.length;
                Reset();
            }
        });

        Reset();
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdNotice = findViewById(R.id.id_notice);
        mIdGridview = findViewById(R.id.id_gridview);
    }

    private void Reset() {
        mTarget = PAIRS[mPairIndex][0];
        mWordList = new ArrayList<>();
        for (int i = 0; i < CELL_COUNT; i++) {
            // Cells 0 to 4 get the target and cells 5 to 29 the look-alike, 5 and 25, before the
            // shuffle mixes them.
            mWordList.add(i < TARGET_COUNT ? mTarget : PAIRS[mPairIndex][1]);
        }
        Collections.shuffle(mWordList);

        // A fresh adapter each round also brings fresh marks that all start false, so nothing from
        // the previous round stays highlighted.
        mAdapter = new FocusAdapter(this, mWordList, new FocusAdapter.OnCellClickListener() {
            @Override
            public void onCellClick(int position) {
                // Ignoring marked cells keeps a second tap on a found target from counting twice.
                if (mAdapter.isMarked(position)) {
                    return;
                }
                if (mWordList.get(position).equals(mTarget)) {
                    mAdapter.mark(position);
                    mLeft--;
                    showLeft();
                    if (mLeft == 0) {
                        // Confirm closes the screen, while cancel leaves the solved grid in place.
                        YYSDK.getInstance().showSure(CheckWordActivity.this, "太棒了！挑战成功！", "", "取消", "确定", false, false, new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                finish();
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {

                            }
                        });
                    }
                } else {
                    YYSDK.toast(YYSDK.YToastEnum.err, "这不是“" + mTarget + "”！");
                }
            }
        });
        mIdGridview.setAdapter(mAdapter);

        // Restores the count to TARGET_COUNT for the new round.
        mLeft = TARGET_COUNT;
        showLeft();
    }

    private void showLeft() {
        mIdNotice.setText("找出所有的“" + mTarget + "”，还剩" + mLeft + "个");
    }
}
