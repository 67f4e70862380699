/*
 * Runs a picture-memory round driven by the start button. onClick takes the first four of the
 * shuffled fifteen, shows only those and starts a ten-second CountDownTimer. While value is true,
 * taps only warn; when the timer finishes it reshuffles all fifteen into the grid and clears
 * value. A tap on a picture not yet found is checked against showList, hits are recorded in
 * markList and painted blue, and a dialog appears once all four are found.
 */
package com.drarovia.brains.Memory;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarovia.brains.R;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * 图形速记: four of the fifteen pictures are shown for ten seconds, then all fifteen are shown
 * shuffled and the player must find the four.
 */
public class PhotoActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Arrays.asList gives a fixed-size list whose order can still change, which is all
     * Collections.shuffle needs; the game shuffles it in place each round.
     */
    private List<Integer> photoList = Arrays.asList(
            R.drawable.img1, R.drawable.img2, R.drawable.img3, R.drawable.img4, R.drawable.img5,
            R.drawable.img6, R.drawable.img7, R.drawable.img8, R.drawable.img9, R.drawable.img10,
            R.drawable.img11, R.drawable.img12, R.drawable.img13, R.drawable.img14, R.drawable.img15);
    /**
     * The pictures shown in the memorize phase.
     */
    private List<Integer> showList;
    /**
     * The shown pictures found so far. A round is won when it is as long as showList.
     */
    private List<Integer> markList;
    /**
     * True during the memorize phase, when taps are refused.
     */
    private boolean value;
    private CountDownTimer myCountDownTimer;

    TitleBarView mIdTitleBar;
    TextView mIdNotice;
    TextView mIdStart;
    TextView mIdTime;
    GridView mIdGridview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);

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

            }
        });
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdNotice = findViewById(R.id.id_notice);
        mIdStart = findViewById(R.id.id_start);
        mIdTime = findViewById(R.id.id_time);
        mIdGridview = findViewById(R.id.id_gridview);
        mIdStart.setOnClickListener(this);
    }

    /**
     * The start button is the only view that registers this listener. It begins a new round with
     * four random pictures.
     */
    @Override
    public void onClick(View v) {
        // Hides the intro text and start button and shows the timer and grid for the whole round.
        mIdNotice.setVisibility(View.GONE);
        mIdStart.setVisibility(View.GONE);
        mIdTime.setVisibility(View.VISIBLE);
        mIdGridview.setVisibility(View.VISIBLE);

        value = true;
        // A new list each round, so pictures found in the last round are not pre-marked.
        markList = new ArrayList<>();
        Collections.shuffle(photoList);
        // Copied out because the next shuffle reorders photoList in place and would change a
        // subList view.
        showList = new ArrayList<>(photoList.subList(0, 4));
        mIdGridview.setAdapter(new PhotoAdapter(showList));
        // Ten seconds in one-second ticks: 1000 * 10 = 10,000 ms.
        setTime(1000 * 10, 1000);
    }

    //    记忆倒计时，结束后显示全部图片开始答题
    public void setTime(long millisInFuture, long countDownInterval) {
        myCountDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long l) {
                // The UTC zone keeps the remaining milliseconds from being shifted by the device's
                // offset, so 9,000 ms formats as 00:09.
                SimpleDateFormat format = new SimpleDateFormat("mm:ss");
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                mIdTime.setText("记忆倒计时：" + format.format(new Date(l)));
            }

            @Override
            public void onFinish() {
                mIdTime.setText("开始答题");
                // Taps are accepted only from here on.
                value = false;
                Collections.shuffle(photoList);
                // The four shown pictures are now mixed with the other eleven in a new order.
                mIdGridview.setAdapter(new PhotoAdapter(photoList));
            }
        }.start();
    }

    private class PhotoAdapter extends BaseAdapter {
        List<Integer> imgList;

        public PhotoAdapter(List<Integer> imgList) {
            this.imgList = imgList;
        }

        @Override
        public int getCount() {
            return imgList.size();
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
            // Inflates without recycling, so a cell's blue background comes only from markList and
            // is never left over from another cell.
            View view = View.inflate(PhotoActivity.this, R.layout.item_two, null);
            ImageView img = view.findViewById(R.id.id_img);
            final int Img = imgList.get(position);
            img.setImageResource(Img);
            // Found pictures stay blue on redraw, because the highlight is derived from markList
            // rather than kept on the view.
            if (markList.contains(Img)) {
                view.setBackgroundResource(R.drawable.bg_blue);
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (value) {
                        YYSDK.toast(YYSDK.YToastEnum.warn, "图片记忆时间，不可答题！");
                    } else if (!markList.contains(Img)) {
                        if (showList.contains(Img)) {
                            markList.add(Img);
                            v.setBackgroundResource(R.drawable.bg_blue);
                            // showList always holds four pictures, so the fourth distinct hit ends
                            // the round.
                            if (markList.size() == showList.size()) {
                                mIdTime.setText("太棒了！挑战成功！");
                                // Showing the start button again lets the player begin a new
                                // round, which rebuilds showList and markList.
                                mIdStart.setVisibility(View.VISIBLE);
                                // Both buttons leave the screen open, and the dialog only
                                // announces the result.
                                YYSDK.getInstance().showSure(PhotoActivity.this, "", "太棒了！挑战成功！", "取消", "确定", true, false, new OnConfirmListener() {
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
                            YYSDK.toast(YYSDK.YToastEnum.err, "回答错误，请继续作答！");
                        }
                    }
                }
            });
            return view;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is null when start was never pressed. Cancelling stops a running countdown
        // from touching views after the screen is gone.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
    }
}
