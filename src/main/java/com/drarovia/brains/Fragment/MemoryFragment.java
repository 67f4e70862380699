/*
 * Runs a pair-matching memory game and, from the title bar menu, opens three other training
 * screens. onCreateView calls initView to find views and wire listeners, then Reset to show the
 * level-selection screen. The level buttons set Type, and the start button builds a shuffled board
 * with showOne, showTwo or ShowThree and starts a countdown with setTime. While memorizing is true
 * every cell shows its image; when the timer finishes, the same list is bound again as a blank
 * answer grid. The three adapters share markNum, questionNum, fuhuo and ad_value to check picks,
 * count matched pairs and open the revive dialog on a wrong pair.
 */
package com.drarovia.brains.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarovia.brains.AD.ADSDK;
import com.drarovia.brains.Bean.bean.SameBean;
import com.drarovia.brains.Memory.PhotoActivity;
import com.drarovia.brains.Memory.RememberActivity;
import com.drarovia.brains.Memory.WordActivity;
import com.drarovia.brains.R;
import com.drarovia.brains.Util.HandlerUtil;
import com.drarovia.brains.wxapi.PaySettingActivity;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * 记忆训练
 * 1.两两配对
 * 2.图形速记
 * 3.数字速记
 * 4.单词速记
 */
public class MemoryFragment extends Fragment implements View.OnClickListener {
    private Context mContext;
    private TitleBarView mIdTitleBar;
    private TextView mIdNotice,mIdStart,mIdTime;
    private RelativeLayout mIdImg,mIdBlack;
    private GridView mIdGridview1,mIdGridview2,mIdGridview3;
    private TextView mIdOne,mIdTwo,mIdThree,mIdYes,mIdNo;
    private LinearLayout mIdShowType,mIdDialog;
    /**
     * Holds "简单", "困难" or "极难" once a level button is tapped, and "" after Reset. onClick and
     * onFinish both choose the board by equals on these exact strings.
     */
    private String Type;
    /**
     * Num of the first cell of an open pick, or 0 when no pick is open. A first tap sets it and a
     * matching second tap clears it.
     */
    private int markNum;
    /**
     * Counts matched pairs. The win check compares it to pairs minus one before incrementing. For
     * example, on 简单 the first five matches raise it from 0 to 5, and the sixth match sees 5 and
     * shows success.
     */
    private int questionNum;
    /**
     * sameBeanList and questionList refer to the same shuffled list, so the answer grid bound in
     * onFinish keeps the positions the player memorized.
     */
    private List<SameBean> sameBeanList;
    private List<SameBean> questionList;
    /**
     * True during the countdown: cells draw their images and taps are refused with a toast.
     */
    private boolean memorizing;
    /**
     * True while the revive dialog is shown. Every cell tap is refused until the yes or no button
     * is pressed.
     */
    private boolean fuhuo;
    /**
     * The current round's timer. Reset and onDestroy cancel it.
     */
    private CountDownTimer myCountDownTimer;
    private SimpleDateFormat simpleDateFormat;
    private Date date;

    /**
     * When the system recreates the fragment through this constructor, mContext is set only by
     * onAttach.
     */
    public MemoryFragment() {
    }

    /**
     * This constructor and onAttach set mContext. The adapters, toasts, menus and intents all use
     * mContext, so it must be set before the views are built.
     */
    public MemoryFragment(Context context) {
        mContext = context;
    }

    /**
     * While true, a wrong pair opens the revive dialog. Once the ad callback sets it to false,
     * wrong pairs only show a toast and play goes on.
     */
    private boolean ad_value;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_memory, null);
        initView(view);
        // Reset touches every view field, so it must run after initView has found them. It puts
        // the screen into its initial selection state.
        Reset();
        return view;
    }

    /**
     * Set in onAttach and returned by getMyActivity.
     */
    private Activity mActivity;

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // The level buttons only store Type and highlight the chosen button. Nothing is built or
        // timed until id_start is pressed.
        switch (v.getId()) {
            case R.id.id_one:
                Type = "简单";
                mIdOne.setBackgroundResource(R.drawable.bg_blue);
                mIdTwo.setBackgroundResource(R.drawable.bg_gray2);
                mIdThree.setBackgroundResource(R.drawable.bg_gray2);
                break;
            case R.id.id_two:
                Type = "困难";
                mIdOne.setBackgroundResource(R.drawable.bg_gray2);
                mIdTwo.setBackgroundResource(R.drawable.bg_blue);
                mIdThree.setBackgroundResource(R.drawable.bg_gray2);
                break;
            case R.id.id_three:
                Type = "极难";
                mIdOne.setBackgroundResource(R.drawable.bg_gray2);
                mIdTwo.setBackgroundResource(R.drawable.bg_gray2);
                mIdThree.setBackgroundResource(R.drawable.bg_blue);
                break;
            case R.id.id_start:
                // Type is empty both before any level is chosen and after Reset, so a new round
                // always needs a fresh level pick.
                if (TextUtils.isEmpty(Type)) {
                    YYSDK.toast(YYSDK.YToastEnum.err, "请选择难度等级！");
                } else {
                    // Hides the selection screen and shows mIdBlack, which holds the board and the
                    // timer text.
                    mIdNotice.setVisibility(View.GONE);
                    mIdImg.setVisibility(View.GONE);
                    mIdShowType.setVisibility(View.GONE);
                    mIdBlack.setVisibility(View.VISIBLE);
                    // Each level pairs its board with a memorize time in milliseconds, ticking
                    // once per second: 简单 6 pairs in 30 s, 困难 10 pairs in 40 s, 极难 15 pairs in 50
                    // s.
                    if (Type.equals("简单")) {
                        showOne();
                        setTime(1000 * 30, 1000, mIdTime);
                    } else if (Type.equals("困难")) {
                        showTwo();
                        setTime(1000 * 40, 1000, mIdTime);
                    } else if (Type.equals("极难")) {
                        ShowThree();
                        setTime(1000 * 50, 1000, mIdTime);
                    }
                }
                break;
            // Refusing the revive ends the round: Reset returns to level selection and the current
            // board is discarded.
            case R.id.id_no:
                Reset();
                break;
            case R.id.id_yes:
                // Hides the dialog and clears fuhuo so taps are accepted again. markNum is left as
                // it was, so the first pick stays open and the player keeps looking for its
                // partner.
                mIdDialog.setVisibility(View.GONE);
                fuhuo = false;
                // When ADSDK.mIsGDT is true, no ad is shown and ad_value stays true, so each later
                // mistake opens the revive dialog again.
                if (ADSDK.mIsGDT) {
                    YYSDK.toast(YYSDK.YToastEnum.warn, "请继续作答");
                } else {
                    // The ad is requested from HandlerUtil's callback after the toast is shown.
                    // Its finish listener sets ad_value to false whatever value it receives, so
                    // from then on wrong pairs only show a toast.
                    if (ad_value) {
                        YYSDK.toast(YYSDK.YToastEnum.warn, "广告后即可获得无限复活的机会！");
                        HandlerUtil.start(1000, new HandlerUtil.OnTimeResult() {
                            @Override
                            public void result(boolean b) {
                                ADSDK.getInstance().showAD(mContext, false, new ADSDK.OnADFinishListener() {
                                    @Override
                                    public void result(boolean value) {
                                        YYSDK.toast(YYSDK.YToastEnum.warn, "请继续作答");
                                        ad_value = false;
                                    }
                                });
                            }
                        });
                    }
                }
                break;
        }
    }

    private int tensDigit = 9;
    private int onesDigit = 9;
    private int tickCount = 0;
    //累计跳动总数
    private int elapsedTicks = 0;


    //    记忆训练：倒计时，结束后隐藏图片开始答题
    public void setTime(final long millisInFuture, long countDownInterval, final TextView textView) {
        // Each call creates and starts a new timer and stores it in myCountDownTimer. onTick shows
        // the remaining time on textView, and onFinish switches the board to answer mode.
        myCountDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long l) {
                // The remaining milliseconds are wrapped in a Date and formatted as mm:ss in UTC,
                // so the value reads as a duration with no local offset. For example, l = 29400
                // shows "00:29".
                date = new Date(l);
                simpleDateFormat = new SimpleDateFormat("mm:ss");
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                //如果tick没到十次，继续自增
                //否则重置为零，tensDigit减一
                if (tickCount < 10) {
                    ++tickCount;
                } else {
                    --tensDigit;
                    tickCount = 0;
                }
                ++elapsedTicks;
                textView.setText("记忆倒计时：" + simpleDateFormat.format(date));
                textView.setTextColor(Color.WHITE);
                if (tensDigit < 0) {
                    tensDigit = 9;
                }
                if (onesDigit < 0) {
                    onesDigit = 9;
                }
            }

            @Override
            public void onFinish() {
                // Replaces the countdown text to tell the player that answering may begin.
                textView.setText("开始答题");
                textView.setTextColor(Color.WHITE);

                // memorizing must be false before the adapter is set again. getView draws an image
                // only while memorizing is true, so rebinding the same list afterwards turns every
                // cell blank and lets taps count as answers.
                memorizing = false;
                // The answer board is chosen by the same Type string as in onClick, so Type must
                // be unchanged when the timer ends. Reset blanks Type but cancels the timer first.
                if (Type.equals("简单")) {
                    OneAdapter oneAdapter = new OneAdapter(questionList);
                    mIdGridview1.setAdapter(oneAdapter);
                } else if (Type.equals("困难")) {
                    TwoAdapter twoAdapter = new TwoAdapter(questionList);
                    mIdGridview2.setAdapter(twoAdapter);
                } else if (Type.equals("极难")) {
                    ThreeAdapter threeAdapter = new ThreeAdapter(questionList);
                    mIdGridview3.setAdapter(threeAdapter);
                }
            }
        }.start();
    }

    /**
     * Builds the 极难 board of 15 pairs (30 cells). Each Num from 1 to 15 appears exactly twice, and
     * the cell adapters treat a markNum of 0 as "nothing picked", so no pair may use Num 0.
     */
    private void ShowThree() {
        mIdGridview3.setVisibility(View.VISIBLE);
        sameBeanList = new ArrayList<>();
        sameBeanList.add(new SameBean(1, R.drawable.img1));
        sameBeanList.add(new SameBean(1, R.drawable.img1));
        sameBeanList.add(new SameBean(2, R.drawable.img2));
        sameBeanList.add(new SameBean(2, R.drawable.img2));
        sameBeanList.add(new SameBean(3, R.drawable.img3));
        sameBeanList.add(new SameBean(3, R.drawable.img3));
        sameBeanList.add(new SameBean(4, R.drawable.img4));
        sameBeanList.add(new SameBean(4, R.drawable.img4));
        sameBeanList.add(new SameBean(5, R.drawable.img5));
        sameBeanList.add(new SameBean(5, R.drawable.img5));
        sameBeanList.add(new SameBean(6, R.drawable.img6));
        sameBeanList.add(new SameBean(6, R.drawable.img6));
        sameBeanList.add(new SameBean(7, R.drawable.img7));
        sameBeanList.add(new SameBean(7, R.drawable.img7));
        sameBeanList.add(new SameBean(8, R.drawable.img8));
        sameBeanList.add(new SameBean(8, R.drawable.img8));
        sameBeanList.add(new SameBean(9, R.drawable.img9));
        sameBeanList.add(new SameBean(9, R.drawable.img9));
        sameBeanList.add(new SameBean(10, R.drawable.img10));
        sameBeanList.add(new SameBean(10, R.drawable.img10));
        sameBeanList.add(new SameBean(11, R.drawable.img11));
        sameBeanList.add(new SameBean(11, R.drawable.img11));
        sameBeanList.add(new SameBean(12, R.drawable.img12));
        sameBeanList.add(new SameBean(12, R.drawable.img12));
        sameBeanList.add(new SameBean(13, R.drawable.img13));
        sameBeanList.add(new SameBean(13, R.drawable.img13));
        sameBeanList.add(new SameBean(14, R.drawable.img14));
        sameBeanList.add(new SameBean(14, R.drawable.img14));
        sameBeanList.add(new SameBean(15, R.drawable.img15));
        sameBeanList.add(new SameBean(15, R.drawable.img15));
        // Shuffling gives each round a new layout of the pairs.
        Collections.shuffle(sameBeanList);
        // The answer phase reuses this list, so each cell keeps its Num and image between the
        // memorize and answer grids.
        questionList = sameBeanList;
        ThreeAdapter threeAdapter = new ThreeAdapter(sameBeanList);
        mIdGridview3.setAdapter(threeAdapter);
    }

    /**
     * Builds the 困难 board of 10 pairs (20 cells), with the same Num rules as the 极难 board.
     */
    private void showTwo() {
        mIdGridview2.setVisibility(View.VISIBLE);
        sameBeanList = new ArrayList<>();
        sameBeanList.add(new SameBean(1, R.drawable.img1));
        sameBeanList.add(new SameBean(1, R.drawable.img1));
        sameBeanList.add(new SameBean(2, R.drawable.img2));
        sameBeanList.add(new SameBean(2, R.drawable.img2));
        sameBeanList.add(new SameBean(3, R.drawable.img3));
        sameBeanList.add(new SameBean(3, R.drawable.img3));
        sameBeanList.add(new SameBean(4, R.drawable.img4));
        sameBeanList.add(new SameBean(4, R.drawable.img4));
        sameBeanList.add(new SameBean(5, R.drawable.img5));
        sameBeanList.add(new SameBean(5, R.drawable.img5));
        sameBeanList.add(new SameBean(6, R.drawable.img6));
        sameBeanList.add(new SameBean(6, R.drawable.img6));
        sameBeanList.add(new SameBean(7, R.drawable.img7));
        sameBeanList.add(new SameBean(7, R.drawable.img7));
        sameBeanList.add(new SameBean(8, R.drawable.img8));
        sameBeanList.add(new SameBean(8, R.drawable.img8));
        sameBeanList.add(new SameBean(9, R.drawable.img9));
        sameBeanList.add(new SameBean(9, R.drawable.img9));
        sameBeanList.add(new SameBean(10, R.drawable.img10));
        sameBeanList.add(new SameBean(10, R.drawable.img10));
        Collections.shuffle(sameBeanList);
        questionList = sameBeanList;
        TwoAdapter twoAdapter = new TwoAdapter(sameBeanList);
        mIdGridview2.setAdapter(twoAdapter);
    }

    /**
     * Builds the 简单 board of 6 pairs (12 cells), with the same Num rules as the 极难 board.
     */
    private void showOne() {
        mIdGridview1.setVisibility(View.VISIBLE);
        sameBeanList = new ArrayList<>();
        sameBeanList.add(new SameBean(1, R.drawable.img1));
        sameBeanList.add(new SameBean(1, R.drawable.img1));
        sameBeanList.add(new SameBean(2, R.drawable.img2));
        sameBeanList.add(new SameBean(2, R.drawable.img2));
        sameBeanList.add(new SameBean(3, R.drawable.img3));
        sameBeanList.add(new SameBean(3, R.drawable.img3));
        sameBeanList.add(new SameBean(4, R.drawable.img4));
        sameBeanList.add(new SameBean(4, R.drawable.img4));
        sameBeanList.add(new SameBean(5, R.drawable.img5));
        sameBeanList.add(new SameBean(5, R.drawable.img5));
        sameBeanList.add(new SameBean(6, R.drawable.img6));
        sameBeanList.add(new SameBean(6, R.drawable.img6));
        Collections.shuffle(sameBeanList);
        questionList = sameBeanList;
        OneAdapter oneAdapter = new OneAdapter(sameBeanList);
        mIdGridview1.setAdapter(oneAdapter);
    }

    /**
     * Ends any round and returns to the level-selection screen. The timer is cancelled first so
     * the previous round's onFinish cannot later set memorizing to false or reattach an answer
     * grid.
     */
    private void Reset() {
        // On the first call from onCreateView no timer exists yet, so the null check is needed.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        Type = "";
        markNum = 0;
        questionNum = 0;
        // memorizing and ad_value both start true: the next round opens in memorize mode with one
        // ad-backed revive available.
        memorizing = true;
        ad_value = true;
        fuhuo = false;

        // Shows the notice, the image and the level buttons again and hides all three grids, the
        // board area and the revive dialog, whichever level was played.
        mIdNotice.setVisibility(View.VISIBLE);
        mIdImg.setVisibility(View.VISIBLE);
        mIdShowType.setVisibility(View.VISIBLE);
        mIdGridview1.setVisibility(View.GONE);
        mIdGridview2.setVisibility(View.GONE);
        mIdGridview3.setVisibility(View.GONE);
        mIdBlack.setVisibility(View.GONE);
        mIdDialog.setVisibility(View.GONE);

        // All three level buttons go back to gray, in line with Type being blank.
        mIdOne.setBackgroundResource(R.drawable.bg_gray2);
        mIdThree.setBackgroundResource(R.drawable.bg_gray2);
        mIdTwo.setBackgroundResource(R.drawable.bg_gray2);
    }

    /**
     * Each grid cell reads memorizing, fuhuo, markNum, questionNum and ad_value from the fragment,
     * so all taps share one round's state.
     */
    private class ThreeAdapter extends BaseAdapter {
        /**
         * This list is the fragment's shuffled questionList. Positions here are the cells the
         * player memorized.
         */
        List<SameBean> sameBeanList;

        public ThreeAdapter(List<SameBean> sameBeanList) {
            this.sameBeanList = sameBeanList;
        }

        @Override
        public int getCount() {
            return sameBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Each call inflates a new cell view and does not use convertView, so a cell's
            // revealed image and disabled state live only on the view returned here.
            View vv = View.inflate(mContext, R.layout.item_three, null);
            SameBean sameBean = sameBeanList.get(position);

            final ImageView img = vv.findViewById(R.id.id_img);
            final int Num = sameBean.getNum();
            final int Img = sameBean.getImg();
            // In memorize mode every cell shows its image. In answer mode a cell stays blank until
            // it is tapped.
            if (memorizing) {
                img.setImageResource(Img);
            }

            vv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The checks run in order: an open revive dialog blocks first, then memorize
                    // mode, then the pair logic.
                    if (fuhuo) {
                        YYSDK.toast(YYSDK.YToastEnum.err, "请选择是否复活？");
                    } else {
                        if (memorizing) {
                            YYSDK.toast(YYSDK.YToastEnum.warn, "图片记忆时间，不可答题！");
                        } else {
                            // Starts a pick: the cell is revealed and disabled, so tapping it
                            // again cannot count as its own partner.
                            if (markNum == 0) {
                                markNum = Num;
                                img.setImageResource(Img);
                                vv.setEnabled(false);
                            } else if (markNum == Num) {
                                img.setImageResource(Img);
                                vv.setEnabled(false);
                                markNum = 0;
                                // 15 pairs: matches 1 to 14 raise questionNum from 0 to 14, and
                                // the fifteenth match sees 14 and shows success on mIdTime.
                                if (questionNum == 14) {//根据题库数量更改
                                    YYSDK.toast(YYSDK.YToastEnum.success, "太棒了！挑战成功");
                                    mIdTime.setText("太棒了！挑战成功!");
                                    mIdTime.setTextColor(0xffBC5A2B);
                                } else {
                                    questionNum++;
                                }
                            } else {
                                if (ad_value) {
                                    mIdDialog.setVisibility(View.VISIBLE);
                                    fuhuo = true;
                                } else {
                                    YYSDK.toast(YYSDK.YToastEnum.warn, "回答错误，请继续作答！");
                                }
                            }
                        }
                    }
                }
            });
            return vv;
        }
    }

    /**
     * Same cell logic as ThreeAdapter for the 困难 board, using item_two, with success on the tenth
     * pair.
     */
    private class TwoAdapter extends BaseAdapter {
        List<SameBean> sameBeanList;

        public TwoAdapter(List<SameBean> sameBeanList) {
            this.sameBeanList = sameBeanList;
        }

        @Override
        public int getCount() {
            return sameBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View vv = View.inflate(mContext, R.layout.item_two, null);
            SameBean sameBean = sameBeanList.get(position);

            final ImageView img = vv.findViewById(R.id.id_img);
            final int Num = sameBean.getNum();
            final int Img = sameBean.getImg();
            if (memorizing) {
                img.setImageResource(Img);
            }
            vv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (fuhuo) {
                        YYSDK.toast(YYSDK.YToastEnum.err, "请选择是否复活？");
                    } else {
                        if (memorizing) {
                            YYSDK.toast(YYSDK.YToastEnum.warn, "图片记忆时间，不可答题！");
                        } else {
                            if (markNum == 0) {
                                markNum = Num;
                                img.setImageResource(Img);
                                vv.setEnabled(false);
                            } else if (markNum == Num) {
                                img.setImageResource(Img);
                                vv.setEnabled(false);
                                markNum = 0;
                                // The tenth match sees questionNum 9, because matches 1 to 9
                                // raised it from 0 to 9.
                                if (questionNum == 9) {//根据题库数量更改
                                    YYSDK.toast(YYSDK.YToastEnum.success, "太棒了！挑战成功");
                                    mIdTime.setText("太棒了！挑战成功!");
                                    mIdTime.setTextColor(0xffBC5A2B);
                                } else {
                                    questionNum++;
                                }
                            } else {
                                // The revive dialog opens only while ad_value is true. Otherwise
                                // the player just keeps answering.
                                if (ad_value) {
                                    mIdDialog.setVisibility(View.VISIBLE);
                                    fuhuo = true;
                                } else {
                                    YYSDK.toast(YYSDK.YToastEnum.warn, "回答错误，请继续作答！");
                                }

                            }
                        }
                    }

                }
            });
            return vv;
        }
    }

    /**
     * Same cell logic as ThreeAdapter for the 简单 board, using item_one, with success on the sixth
     * pair.
     */
    private class OneAdapter extends BaseAdapter {
        List<SameBean> sameBeanList;

        public OneAdapter(List<SameBean> sameBeanList) {
            this.sameBeanList = sameBeanList;
        }

        @Override
        public int getCount() {
            return sameBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View vv = View.inflate(mContext, R.layout.item_one, null);
            SameBean sameBean = sameBeanList.get(position);

            final ImageView img = vv.findViewById(R.id.id_img);
            final int Num = sameBean.getNum();
            final int Img = sameBean.getImg();
            if (memorizing) {
                img.setImageResource(Img);
            }
            vv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (fuhuo) {
                        YYSDK.toast(YYSDK.YToastEnum.err, "请选择是否复活？");
                    } else {
                        if (memorizing) {
                            YYSDK.toast(YYSDK.YToastEnum.warn, "图片记忆时间，不可答题！");
                        } else {
                            if (markNum == 0) {
                                markNum = Num;
                                img.setImageResource(Img);
                                vv.setEnabled(false);
                            } else if (markNum == Num) {
                                img.setImageResource(Img);
                                vv.setEnabled(false);
                                markNum = 0;
                                // The sixth match sees questionNum 5 and reports success.
                                if (questionNum == 5) {//根据题库数量更改
                                    YYSDK.toast(YYSDK.YToastEnum.success, "太棒了！挑战成功");
                                    mIdTime.setText("太棒了！挑战成功!");
                                    mIdTime.setTextColor(0xffBC5A2B);
                                } else {
                                    questionNum++;
                                }
                            } else {
                                // A wrong pair follows the same revive rule as the other two
                                // boards.
                                if (ad_value) {
                                    mIdDialog.setVisibility(View.VISIBLE);
                                    fuhuo = true;
                                } else {
                                    YYSDK.toast(YYSDK.YToastEnum.warn, "回答错误，请继续作答！");
                                }
                            }
                        }
                    }
                }
            });
            return vv;
        }
    }

    /**
     * 初始化控件
     *
     * @param view
     */
    private void initView(View view) {
        // Every view used by Reset, onClick and the adapters is looked up here, so this must run
        // before any of them.
        mIdTitleBar = view.findViewById(R.id.id_title_bar);
        mIdNotice = view.findViewById(R.id.id_notice);
        mIdImg = view.findViewById(R.id.id_img);
        mIdGridview1 = view.findViewById(R.id.id_gridview1);
        mIdGridview2 = view.findViewById(R.id.id_gridview2);
        mIdGridview3 = view.findViewById(R.id.id_gridview3);
        mIdOne = view.findViewById(R.id.id_one);
        mIdTwo = view.findViewById(R.id.id_two);
        mIdThree = view.findViewById(R.id.id_three);
        mIdStart = view.findViewById(R.id.id_start);
        mIdShowType = view.findViewById(R.id.id_show_type);
        mIdTime = view.findViewById(R.id.id_time);
        mIdNo = view.findViewById(R.id.id_no);
        mIdYes = view.findViewById(R.id.id_yes);
        mIdDialog = view.findViewById(R.id.id_dialog);
        mIdBlack = view.findViewById(R.id.id_black);

        // The three level buttons, start, yes and no all go to this fragment's onClick.
        mIdOne.setOnClickListener(this);
        mIdTwo.setOnClickListener(this);
        mIdThree.setOnClickListener(this);
        mIdStart.setOnClickListener(this);
        mIdNo.setOnClickListener(this);
        mIdYes.setOnClickListener(this);


        // The back button of the title bar opens a bottom menu for choosing among the four
        // trainings.
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                String[] menu = new String[]{
                        "两两配对",
                        "图形速记",
                        "数字速记",
                        "单词速记"
                };
                YYSDK.getInstance().showBottomListMenu(mContext, "选择要训练的项目", menu, new OnSelectListener() {
                    @Override
                    public void onSelect(int i, String s) {
                        // The choice is matched by its label text, so these strings must stay
                        // identical to the entries in menu.
                        if (s.equals("数字速记")) {
                            Intent intent = new Intent();
                            intent.setClass(mContext, RememberActivity.class);
                            startActivity(intent);
                        } else if (s.equals("两两配对")) {
                            // 两两配对 is this screen, so choosing it restarts the round with Reset
                            // instead of opening an activity.
                            Reset();
                        } else if (s.equals("图形速记")) {
                            Intent intent = new Intent();
                            intent.setClass(mContext, PhotoActivity.class);
                            startActivity(intent);
                        } else if (s.equals("单词速记")) {
                            Intent intent = new Intent();
                            intent.setClass(mContext, WordActivity.class);
                            startActivity(intent);
                        }
                    }
                });
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onMenuClick(View v) {
                // The title bar's menu button opens PaySettingActivity.
                Intent intent = new Intent();
                intent.setClass(mContext, PaySettingActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps onFinish from rebinding grids or changing the timer text after the
        // fragment is destroyed.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
        // Replaces any context passed to the constructor with the attached activity, which the
        // adapters and intents then use.
        mContext = activity;
    }

    public Activity getMyActivity() {
        // Returns the activity stored by onAttach, or null if the fragment has not been attached
        // yet.
        return mActivity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
