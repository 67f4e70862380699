/*
 * Runs a number-memory game on a grid of 36 shuffled cells holding the numbers 1 to 36. Each round
 * moves one more unseen number from numberList into viewList as Num, and the adapter shows only
 * those revealed numbers, painted blue. The player must tap the newest one: a correct tap
 * reshuffles the grid through ShowList and adds a number, and revealing all 36 ends the game as a
 * win. A wrong tap offers to show the answer or to end. Ending the game or winning stores the
 * level reached under the "数字记忆" key via ScoreBeanSqlUtil, and onResume reads that record back
 * into the title bar.
 */
package com.drarovia.brains.Memory;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarovia.brains.AD.ADSDK;
import com.drarovia.brains.Bean.SQL.ScoreBean;
import com.drarovia.brains.Bean.SQL.ScoreBeanSqlUtil;
import com.drarovia.brains.Bean.bean.RememberBean;
import com.drarovia.brains.R;
import com.drarovia.brains.Util.HandlerUtil;
import com.drarovia.brains.Util.TimeUtils;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Only the start button is registered with this listener, so the activity's own onClick always
 * means "start the game".
 */
public class RememberActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Current grid contents: the numbers "1" to "36" in shuffled order, rebuilt by both Reset and
     * ShowList.
     */
    private List<RememberBean> rememberBeanList;
    /**
     * Numbers revealed so far, in the order drawn; its size is the current level, and getView
     * marks exactly these cells.
     */
    private List<RememberBean> viewList;
    GridView mIdGridview;
    TextView mIdNotice;
    TextView mIdNum;
    /**
     * Numbers from 1 to 36 not yet revealed; each round removes one, so the list is empty once all
     * 36 are in viewList.
     */
    private List<Integer> numberList;
    /**
     * The number revealed in the latest round and the only correct tap; tapping any earlier
     * revealed number counts as a wrong answer.
     */
    private int Num;
    private RelativeLayout mIdImg;

    // 控件
    TextView mIdStart;
    TitleBarView mIdTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remember);


        // Immersive mode with the navigation bar hidden, set before the views are looked up.
        Window window= getWindow();
        WindowManager.LayoutParams lp= window.getAttributes();
        lp.systemUiVisibility=View.SYSTEM_UI_FLAG_IMMERSIVE
                |View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        window.setAttributes(lp);

        // Must run before the title bar listener and before Reset at the end of onCreate, since
        // both use the views it finds.
        initView();

        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            // Confirming the refresh dialog restarts at level 1 through Reset; cancelling leaves
            // the current game untouched.
            @Override
            public void onMenuClick(View view) {
                YYSDK.getInstance().showSure(RememberActivity.this, "是否刷新题目？", "", "取消", "确定", true, true, new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        Reset();
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {

                    }
                });
            }
        });

        // Starts level 1 with one revealed number, keeping the grid hidden until the start button
        // is tapped.
        Reset();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Read on every resume; with no stored record the title is left as the layout set it.
        ScoreBean scoreBean = ScoreBeanSqlUtil.getInstance().searchOne("数字记忆");
        if (scoreBean != null) {
            // scorelevel holds the saved count of revealed numbers as text, e.g. "5" for a game
            // that reached level 5.
            mIdTitleBar.setTitle("最高记录：第" + scoreBean.scorelevel + "关");
        }

    }

    /**
     * Looks up every view the game uses and registers the start button; the grid adapter is set
     * later by Reset.
     */
    private void initView() {
        // 标题栏
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdNotice = findViewById(R.id.id_notice);
        mIdNum = findViewById(R.id.id_Num);
        mIdGridview = findViewById(R.id.id_gridview);
        mIdStart = findViewById(R.id.id_start);
        mIdStart.setOnClickListener(this);
        mIdImg = findViewById(R.id.id_img);
    }

    @Override
    public void onClick(View v) {

        mIdNum.setVisibility(View.VISIBLE);
        mIdNotice.setVisibility(View.GONE);
        mIdImg.setVisibility(View.GONE);
        mIdStart.setVisibility(View.GONE);
        mIdGridview.setVisibility(View.VISIBLE);
        // Right after Reset viewList holds one number, so the label reads level 1.
        mIdNum.setText("第" + viewList.size() + "关");

    }

    /**
     * Restores the start screen and begins a new game: a shuffled grid, a fresh numberList 1..36,
     * and one random number moved from it into a new viewList as Num.
     */
    private void Reset() {

        mIdNum.setVisibility(View.GONE);
        mIdGridview.setVisibility(View.GONE);
        mIdNotice.setVisibility(View.VISIBLE);
        mIdImg.setVisibility(View.VISIBLE);
        mIdStart.setVisibility(View.VISIBLE);

        rememberBeanList = new ArrayList<>();
        rememberBeanList.add(new RememberBean("1"));
        rememberBeanList.add(new RememberBean("2"));
        rememberBeanList.add(new RememberBean("3"));
        rememberBeanList.add(new RememberBean("4"));
        rememberBeanList.add(new RememberBean("5"));
        rememberBeanList.add(new RememberBean("6"));
        rememberBeanList.add(new RememberBean("7"));
        rememberBeanList.add(new RememberBean("8"));
        rememberBeanList.add(new RememberBean("9"));
        rememberBeanList.add(new RememberBean("10"));
        rememberBeanList.add(new RememberBean("11"));
        rememberBeanList.add(new RememberBean("12"));
        rememberBeanList.add(new RememberBean("13"));
        rememberBeanList.add(new RememberBean("14"));
        rememberBeanList.add(new RememberBean("15"));
        rememberBeanList.add(new RememberBean("16"));
        rememberBeanList.add(new RememberBean("17"));
        rememberBeanList.add(new RememberBean("18"));
        rememberBeanList.add(new RememberBean("19"));
        rememberBeanList.add(new RememberBean("20"));
        rememberBeanList.add(new RememberBean("21"));
        rememberBeanList.add(new RememberBean("22"));
        rememberBeanList.add(new RememberBean("23"));
        rememberBeanList.add(new RememberBean("24"));
        rememberBeanList.add(new RememberBean("25"));
        rememberBeanList.add(new RememberBean("26"));
        rememberBeanList.add(new RememberBean("27"));
        rememberBeanList.add(new RememberBean("28"));
        rememberBeanList.add(new RememberBean("29"));
        rememberBeanList.add(new RememberBean("30"));
        rememberBeanList.add(new RememberBean("31"));
        rememberBeanList.add(new RememberBean("32"));
        rememberBeanList.add(new RememberBean("33"));
        rememberBeanList.add(new RememberBean("34"));
        rememberBeanList.add(new RememberBean("35"));
        rememberBeanList.add(new RememberBean("36"));

        // Shuffles only the cell positions; the set of values stays 1 to 36.
        Collections.shuffle(rememberBeanList);

        MyAdapter myAdapter = new MyAdapter(rememberBeanList);
        mIdGridview.setAdapter(myAdapter);

        // 排序图片位置
        int size = rememberBeanList.size();
        numberList = new ArrayList<>(size);
        for (int i = 1; i <= size; i++) {
            numberList.add(i);
        }
        // Math.random() lies in [0,1), so with 36 entries index runs from 0 to 35 and never equals
        // size.
        int index = (int) (Math.random() * numberList.size());
        // 随机从排序图片的List获取一个不重复的数
        Num = numberList.get(index);

        viewList = new ArrayList<>();
        viewList.add(new RememberBean("" + Num));
        // index is an int, so this removes by position, dropping the drawn number so it cannot be
        // drawn again.
        numberList.remove(index);

    }

    /**
     * Advances one round by drawing another unseen number into viewList as Num and rebuilding the
     * grid. numberList must not be empty, or get throws IndexOutOfBoundsException; the click
     * handler only calls this after checking that it is non-empty.
     */
    private void ShowList() {

        int index = (int) (Math.random() * numberList.size());
        // 随机从排序图片的List获取一个不重复的数
        Num = numberList.get(index);

        viewList.add(new RememberBean("" + Num));
        numberList.remove(index);

        rememberBeanList = new ArrayList<>();
        rememberBeanList.add(new RememberBean("1"));
        rememberBeanList.add(new RememberBean("2"));
        rememberBeanList.add(new RememberBean("3"));
        rememberBeanList.add(new RememberBean("4"));
        rememberBeanList.add(new RememberBean("5"));
        rememberBeanList.add(new RememberBean("6"));
        rememberBeanList.add(new RememberBean("7"));
        rememberBeanList.add(new RememberBean("8"));
        rememberBeanList.add(new RememberBean("9"));
        rememberBeanList.add(new RememberBean("10"));
        rememberBeanList.add(new RememberBean("11"));
        rememberBeanList.add(new RememberBean("12"));
        rememberBeanList.add(new RememberBean("13"));
        rememberBeanList.add(new RememberBean("14"));
        rememberBeanList.add(new RememberBean("15"));
        rememberBeanList.add(new RememberBean("16"));
        rememberBeanList.add(new RememberBean("17"));
        rememberBeanList.add(new RememberBean("18"));
        rememberBeanList.add(new RememberBean("19"));
        rememberBeanList.add(new RememberBean("20"));
        rememberBeanList.add(new RememberBean("21"));
        rememberBeanList.add(new RememberBean("22"));
        rememberBeanList.add(new RememberBean("23"));
        rememberBeanList.add(new RememberBean("24"));
        rememberBeanList.add(new RememberBean("25"));
        rememberBeanList.add(new RememberBean("26"));
        rememberBeanList.add(new RememberBean("27"));
        rememberBeanList.add(new RememberBean("28"));
        rememberBeanList.add(new RememberBean("29"));
        rememberBeanList.add(new RememberBean("30"));
        rememberBeanList.add(new RememberBean("31"));
        rememberBeanList.add(new RememberBean("32"));
        rememberBeanList.add(new RememberBean("33"));
        rememberBeanList.add(new RememberBean("34"));
        rememberBeanList.add(new RememberBean("35"));
        rememberBeanList.add(new RememberBean("36"));

        // Reshuffling every round moves each revealed number to a new cell, so the player must
        // recall values rather than positions.
        Collections.shuffle(rememberBeanList);

        MyAdapter myAdapter = new MyAdapter(rememberBeanList);
        mIdGridview.setAdapter(myAdapter);

    }

    /**
     * Grid adapter that reads the activity's viewList, Num and numberList directly, so each cell
     * reflects whatever state those fields hold when getView runs.
     */
    private class MyAdapter extends BaseAdapter {

        List<RememberBean> rememberBeanList;

        public MyAdapter(List<RememberBean> rememberBeanList) {
            this.rememberBeanList = rememberBeanList;
        }

        @Override
        public int getCount() {
            return rememberBeanList.size();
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

            // Inflates a fresh item view on each call, so no text or background carries over from
            // another cell.
            View view = View.inflate(RememberActivity.this, R.layout.item_remember, null);

            RememberBean rememberBean = rememberBeanList.get(position);

            // This local shadows the activity's mIdNum field, which is why the level label further
            // down is reached through RememberActivity.this.
            TextView mIdNum = view.findViewById(R.id.id_num);

            final String Number = rememberBean.getNum();

            //比对list中的Id返回不同的item背景颜色

            for (RememberBean mrememberBean : viewList) {
                // Only revealed cells get their number text and blue background; unrevealed cells
                // keep the item layout's defaults.
                if (mrememberBean.getNum().equals(Number)) {
                    mIdNum.setText(Number);
                    mIdNum.setBackgroundResource(R.drawable.bg_blue);
                }
            }

            //点击item每一项获取ID
            view.setOnClickListener(new View.OnClickListener() {
                // Three outcomes: an unrevealed cell gives an error toast, the newest number Num
                // advances or wins, and any other revealed number opens the wrong-answer dialog.
                @Override
                public void onClick(View v) {

                    // notRevealed stays true only when the tapped number is NOT among the revealed
                    // ones.
                    boolean notRevealed = true;
                    //遍历list
                    for (RememberBean mRememberBean : viewList) {
                        //如果list包含此Id，将变量置为false
                        if (mRememberBean.getNum().equals(Number)) {
                            notRevealed = false;
                        }
                    }
                    // 如果不包含
                    if (notRevealed) {
                        YYSDK.toast(YYSDK.YToastEnum.err, "请点击图标！");
                    } else {
                        // Compared as strings because cells store text; e.g. Num 7 is matched
                        // against "7".
                        if (Number.equals("" + Num)) {
                            // An empty numberList means all 36 numbers are revealed and this last
                            // tap was correct, so the game ends as a win.
                            if (numberList.size() == 0) {
                                // 获取数据库中的最新纪录
                                ScoreBean scoreBean = ScoreBeanSqlUtil.getInstance().searchOne("数字记忆");
                                // The score is the number of revealed numbers, which is 36 on a
                                // win.
                                int nowScore = viewList.size();
                                if (scoreBean != null) {
                                    // 如果数据库中已经存在记录
                                    // 判断是否要更新最高纪录
                                    if (nowScore > Integer.parseInt(scoreBean.scorelevel)) {
                                        String ID = TimeUtils.createID();
                                        // Passes the stored record's id together with a newly
                                        // generated ID and the new level as text.
                                        ScoreBean scoreBean1 = new ScoreBean(scoreBean.getId(), ID, "数字记忆", null, null, nowScore + "");
                                        ScoreBeanSqlUtil.getInstance().add(scoreBean1);

                                        YYSDK.getInstance().showSure(RememberActivity.this, "太棒了！刷新记录！", "", "取消", "确定", true, true, new OnConfirmListener() {
                                            @Override
                                            public void onConfirm() {

                                            }
                                        }, new OnCancelListener() {
                                            @Override
                                            public void onCancel() {

                                            }
                                        });


                                    }
                                } else {
                                    // 如果数据库中不存在记录
                                    String ID = TimeUtils.createID();
                                    // No record exists yet, so the id is null and the current
                                    // level is stored whatever its value.
                                    ScoreBean scoreBean1 = new ScoreBean(null, ID, "数字记忆", null, null, nowScore + "");
                                    ScoreBeanSqlUtil.getInstance().add(scoreBean1);
                                }

                                // Both buttons finish the activity, so the game cannot continue
                                // after a win.
                                YYSDK.getInstance().showSure(RememberActivity.this, "", "太棒了！挑战成功！", "取消", "确定", true, true, new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        finish();
                                    }
                                }, new OnCancelListener() {
                                    @Override
                                    public void onCancel() {
                                        finish();
                                    }
                                });

                            } else {
                                // Shows size + 1 because ShowList below adds the next number; e.g.
                                // with 3 revealed the label becomes 第4关.
                                RememberActivity.this.mIdNum.setText("第" + (viewList.size() + 1) + "关");
                                // The grid is hidden while ShowList rebuilds it right away, and
                                // the HandlerUtil callback started with 500 sets it visible again.
                                mIdGridview.setVisibility(View.GONE);
                                HandlerUtil.start(500, new HandlerUtil.OnTimeResult() {
                                    @Override
                                    public void result(boolean success) {
                                        mIdGridview.setVisibility(View.VISIBLE);
                                    }
                                });
                                ShowList();
                            }
                        } else {
                            // Wrong answer. 复活 only reveals the correct number and leaves the
                            // round unchanged, so the player can still tap Num. 结束 saves the score
                            // and closes the activity.
                            YYSDK.getInstance().showSure(RememberActivity.this, "回答错误，是否复活？", "", "结束", "复活", false, true, new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    // With ADSDK.mIsGDT set the answer is toasted at once;
                                    // otherwise it appears in the ad callback, or a network
                                    // warning is shown when isNetworkConnected is false.
                                    if (ADSDK.mIsGDT) {
                                        YYSDK.toast(YYSDK.YToastEnum.err, "正确答案为：" + Num);
                                    } else {
                                        // 检查网络
                                        if (isNetworkConnected(RememberActivity.this)) {
                                            ADSDK.getInstance().showAD(RememberActivity.this, false, new ADSDK.OnADFinishListener() {
                                                @Override
                                                public void result(boolean isClose) {
                                                    YYSDK.toast(YYSDK.YToastEnum.err, "正确答案为：" + Num);
                                                }
                                            });
                                        } else {
                                            YYSDK.toast(YYSDK.YToastEnum.err, "请检查网络是否连接！");
                                        }
                                    }


                                }
                            }, new OnCancelListener() {
                                @Override
                                public void onCancel() {
                                    ScoreBean scoreBean = ScoreBeanSqlUtil.getInstance().searchOne("数字记忆");
                                    // The saved level includes the number just missed; e.g. a
                                    // wrong tap at level 4 stores 4.
                                    int nowScore = viewList.size();
                                    if (scoreBean != null) {
                                        // 如果数据库中已经存在记录
                                        // 判断是否要更新最高纪录
                                        if (nowScore > Integer.parseInt(scoreBean.scorelevel)) {
                                            String ID = TimeUtils.createID();
                                            ScoreBean scoreBean1 = new ScoreBean(scoreBean.getId(), ID, "数字记忆", null, null, nowScore + "");
                                            ScoreBeanSqlUtil.getInstance().add(scoreBean1);

                                            YYSDK.getInstance().showSure(RememberActivity.this, "太棒了！刷新记录！", "", "取消", "确定", true, true, new OnConfirmListener() {
                                                @Override
                                                public void onConfirm() {

                                                }
                                            }, new OnCancelListener() {
                                                @Override
                                                public void onCancel() {

                                                }
                                            });


                                        }
                                    } else {
                                        // 如果数据库中不存在记录
                                        String ID = TimeUtils.createID();
                                        ScoreBean scoreBean1 = new ScoreBean(null, ID, "数字记忆", null, null, nowScore + "");
                                        ScoreBeanSqlUtil.getInstance().add(scoreBean1);
                                    }

                                    // Runs right after any record dialog is requested, so the
                                    // activity closes whatever the player does with that dialog.
                                    finish();
                                }
                            });

                        }
                    }

                }
            });

            return view;
        }
    }

    /**
     * Returns true only when context is non-null and an active network exists and reports itself
     * available; a null context or no active network gives false.
     */
    public boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }
}
