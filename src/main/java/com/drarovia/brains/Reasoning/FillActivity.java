/*
 * Runs a fill-in number square of size by size cells over a list of puzzles, one shown at a time.
 * Each puzzle string splits into cell codes whose first character sets the cell's role: 1 for a
 * given number, 0 for a blank to fill, a for a user entry. ResetQuestion rebuilds two lists from
 * the current string: one is kept as the key, and the other is bound to the grid adapter, whose
 * edit dialog writes entries back into it. Submitting compares the two lists cell by cell, while
 * the answer button reads the key, after an ad unless ADSDK.mIsGDT is set. onCreate must run
 * initView before ResetQuestion, which uses the bound views.
 */
package com.drarovia.brains.Reasoning;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarovia.brains.AD.ADSDK;
import com.drarovia.brains.Bean.bean.ForuBean;
import com.drarovia.brains.R;
import com.drarovia.brains.Util.HandlerUtil;
import com.youyi.yyviewsdklibrary.Dialog.core.XDialog;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnViewBack;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * A square of size x size cells to fill in, played like 三阶幻方 in ReasoningFragment. Each puzzle
 * is one string of ForuBean codes, row by row, separated by spaces.
 */
class FillActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Cells per row. It is the grid's column count and tells ShowRightAnswer where to break rows,
     * so each puzzle string must hold size times size codes.
     */
    private final int size;
    /**
     * One string per puzzle, in play order. Question counts from 1, so questions[0] is puzzle 1.
     */
    private final String[] questions;
    TitleBarView mIdTitleBar;
    private GridView mIdGridview;
    private RelativeLayout mIdGif;
    private RelativeLayout mIdUp;
    private RelativeLayout mIdNext;
    private TextView mIdNum;
    private TextView mIdDone;
    private TextView mIdAnswer;
    /**
     * The 1-based number of the puzzle on screen. It stays between 1 and questions.length because
     * the up and next buttons stop at those bounds.
     */
    private int Question = 1;
    /**
     * Read by CheckAnswer and ShowRightAnswer; its codes never change after setQuestion.
     */
    private List<ForuBean> questionList;
    /**
     * Shared with MyAdapter, which rewrites a code to a plus the typed text when the user fills a
     * cell.
     */
    private List<ForuBean> foruBeanList;

    /**
     * Subclasses call this from their no-argument constructors, as ShuDuActivity does with 9 and
     * its three puzzle strings.
     */
    FillActivity(int size, String[] questions) {
        this.size = size;
        this.questions = questions;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill);
        // initView binds mIdGif, mIdNum and mIdGridview, which ResetQuestion touches at once, so
        // this order matters.
        initView();
        ResetQuestion(1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_done://完成
                // The check runs only after the user confirms; cancelling does nothing.
                YYSDK.getInstance().showSure(this, "确定要提交答案吗？", "", "取消", "确定", true, true
                        , new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                CheckAnswer();
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {

                            }
                        });
                break;
            case R.id.id_answer://答案
                YYSDK.getInstance().showSure(this, "确定要查询答案吗？", "", "取消", "确定", true, true
                        , new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // Members see the key at once. Others get a warning toast, then an
                                // ad after 1000 ms, and the key opens in the ad callback without
                                // reading its finish flag.
                                if (ADSDK.mIsGDT) {
                                    ShowRightAnswer();
                                } else {
                                    YYSDK.toast(YYSDK.YToastEnum.warn, "您还不是会员，广告后即可查看答案！");
                                    HandlerUtil.start(1000, new HandlerUtil.OnTimeResult() {
                                        @Override
                                        public void result(boolean isFinish) {
                                            ADSDK.getInstance().showAD(FillActivity.this, false, new ADSDK.OnADFinishListener() {
                                                @Override
                                                public void result(boolean finish) {
                                                    ShowRightAnswer();
                                                }
                                            });
                                        }
                                    });
                                }
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {

                            }
                        });
                break;
            case R.id.id_up://上一题
                // These bounds keep Question inside 1..questions.length, so ResetQuestion never
                // indexes past the array. With a single puzzle, both buttons only toast.
                if (Question == 1) {
                    YYSDK.toast(YYSDK.YToastEnum.warn, "这已经是第一题哦！");
                } else {
                    ResetQuestion(Question - 1);
                }
                break;
            case R.id.id_next://下一题
                if (Question == questions.length) {
                    YYSDK.toast(YYSDK.YToastEnum.warn, "这已经是最后一题啦！");
                } else {
                    ResetQuestion(Question + 1);
                }
                break;
        }
    }

    // questionList keeps the original puzzle, foruBeanList receives the user's input
    private void setQuestion(String question) {
        // Both lists get their own new ForuBean for each token, so edits to foruBeanList leave
        // questionList untouched. Calling this again discards every entry made for the previous
        // puzzle.
        foruBeanList = new ArrayList<>();
        questionList = new ArrayList<>();
        for (String num : question.split(" ")) {
            foruBeanList.add(new ForuBean(num));
            questionList.add(new ForuBean(num));
        }
    }

    //显示答案
    private void ShowRightAnswer() {
        String message = "";
        for (int i = 0; i < questionList.size(); i++) {
            String num = questionList.get(i).getNum();
            // A line break follows every size-th cell, including the last one. With size 4, the
            // row 116 03 02 113 becomes 16，3，2，13 followed by a blank line, because the role
            // character is cut off each code.
            if ((i + 1) % size == 0) {
                message += num.substring(1) + "\n\n";
            } else {
                message += num.substring(1) + "，";
            }
        }

        YYSDK.getInstance().showSure(this, "正确答案为：", message, "取消", "确定", true, true
                , new OnConfirmListener() {
                    @Override
                    public void onConfirm() {

                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {

                    }
                });
    }

    //检验
    private void CheckAnswer() {
        int count = 0;
        for (int i = 0; i < questionList.size(); i++) {
            String num0 = questionList.get(i).getNum();
            String num1 = foruBeanList.get(i).getNum();
            // Only blank cells are judged, and only an exact string match passes. For key 05 the
            // entry must be a5, so each of these adds one to count: an untouched cell still
            // reading 05, an empty entry stored as a, or 05 typed with its zero, stored as a05.
            if (num0.startsWith("0") && !num1.equals("a" + num0.substring(1))) {
                count++;
            }
        }

        // With no wrong blank the success view shows, and it stays until ResetQuestion hides it.
        if (count == 0) {
            mIdGif.setVisibility(View.VISIBLE);
        } else {
            YYSDK.toast(YYSDK.YToastEnum.err, "答错" + count + "题！");
        }
    }

    //重置题目
    private void ResetQuestion(int count) {
        // count must be from 1 to questions.length. A new adapter over the fresh foruBeanList is
        // set, so the grid redraws every cell from the new codes.
        mIdGif.setVisibility(View.GONE);
        Question = count;
        mIdNum.setText("第" + Question + "题");
        setQuestion(questions[Question - 1]);
        MyAdapter adapter = new MyAdapter(foruBeanList);
        mIdGridview.setAdapter(adapter);
    }

    /**
     * Renders each code as a cell and lets blank or already entered cells be edited. getView
     * inflates a new cell on each call rather than reusing the old view.
     */
    private class MyAdapter extends BaseAdapter {
        List<ForuBean> foruBeanList;

        public MyAdapter(List<ForuBean> foruBeanList) {
            this.foruBeanList = foruBeanList;
        }

        @Override
        public int getCount() {
            return foruBeanList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View inflate = View.inflate(FillActivity.this, R.layout.item_sanjie, null);
            ForuBean foruBean = foruBeanList.get(i);
            // This cell's own text view, not the puzzle number label held in the activity field of
            // the same name.
            TextView mIdNum = inflate.findViewById(R.id.id_num);
            String Num = foruBean.getNum();
            // Given codes show in the default colour and entries in blue. A 0 code sets no text,
            // so blanks stay empty.
            if (Num.startsWith("1")) {
                mIdNum.setText(Num.substring(1));
            } else if (Num.startsWith("a")) {
                mIdNum.setText(Num.substring(1));
                mIdNum.setTextColor(Color.BLUE);
            }

            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Num is the code captured when the cell was drawn. Given cells therefore
                    // never open the dialog, while blanks and entries do.
                    if (!Num.startsWith("1")) {
                        YYSDK.getInstance().showDefine(FillActivity.this, true, true, R.layout.dialog_sanjie, new OnViewBack() {
                            @Override
                            public void result(XDialog dialog, View view) {
                                EditText mIdEdit = view.findViewById(R.id.id_edit);
                                TextView mIdSure = view.findViewById(R.id.id_sure);
                                mIdSure.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        String edit = mIdEdit.getText().toString();
                                        mIdNum.setText(edit);
                                        mIdNum.setTextColor(Color.RED);
                                        // The a prefix marks the cell as an entry for CheckAnswer
                                        // and getView. The text is red now but turns blue once the
                                        // grid redraws the cell.
                                        foruBean.setNum("a" + edit);
                                        dialog.dismiss();
                                    }
                                });
                            }
                        });
                    }
                }
            });
            return inflate;
        }
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdGridview = findViewById(R.id.id_gridview);
        mIdGif = findViewById(R.id.id_gif);
        mIdNum = findViewById(R.id.id_num);
        mIdDone = findViewById(R.id.id_done);
        mIdAnswer = findViewById(R.id.id_answer);
        mIdUp = findViewById(R.id.id_up);
        mIdNext = findViewById(R.id.id_next);
        // With size columns, the flat list wraps back into the rows the puzzle string was written
        // in.
        mIdGridview.setNumColumns(size);
        mIdDone.setOnClickListener(this);
        mIdAnswer.setOnClickListener(this);
        mIdUp.setOnClickListener(this);
        mIdNext.setOnClickListener(this);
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

            }
        });
    }
}
