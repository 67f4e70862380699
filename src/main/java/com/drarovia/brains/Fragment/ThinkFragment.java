/*
 * Shows a shuffled list of challenge puzzles read from a local database and, when one is tapped,
 * swaps the list for a detail panel with the question image and a freehand drawing pad. If the
 * database is empty, it searches remote storage for the "challenge" file, downloads the first
 * match with OkHttp, parses it as a JSON list, stores it and runs showList again, so the list
 * fills on that second pass. The detail panel switches between the question and answer images
 * through the Check field and the check button's text, which are always changed together. The
 * answer sits behind a confirm dialog and, depending on ADSDK.mIsGDT and VIP state, an ad or a
 * payment screen. Drawing goes into a bitmap created on the first touch; the eraser paints wide
 * gray strokes, and clearing or leaving a question starts a new mainTime session and blanks the
 * pad.
 */
package com.drarovia.brains.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.drarovia.brains.AD.ADSDK;
import com.drarovia.brains.AD.MyApp;
import com.drarovia.brains.Bean.SQL.ChallengeBean;
import com.drarovia.brains.Bean.SQL.ChallengeBeanSqlUtil;
import com.drarovia.brains.Bean.SQL.PointBean;
import com.drarovia.brains.Bean.SQL.PointBeanSqlUtil;
import com.drarovia.brains.R;
import com.drarovia.brains.Util.ActivityUtil;
import com.drarovia.brains.Util.TimeUtils;
import com.drarovia.brains.wxapi.PayVIPActivity;
import com.drarovia.brains.wxapi.YYPaySDK;
import com.youyi.yyosssdklibrary.SDK.YYOSSSDK;
import com.youyi.yyviewsdklibrary.ArrayGson;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

/**
 * Handles clicks for the four views registered in initView. mContext must be set, by the
 * constructor or onAttach, before any handler runs, because Glide, dialogs and toasts all use it.
 */
public class ThinkFragment extends Fragment implements View.OnClickListener{

    /**
     * Set only in onAttach and returned by getMyActivity.
     */
    private Activity mActivity;
    /**
     * Holds one of two labels; the initial one means the question image is shown, and the
     * question-image click uses it to pick which path to enlarge.
     */
    private String Check="题目图片";
    /**
     * Shuffled in place before being handed to the adapter, so the adapter works on this same list
     * object.
     */
    private List<ChallengeBean> allList;

    private TitleBarView mIdTitleBar;
    private ListView mIdListview;
    private LinearLayout mIdShowModel;
    private TextView mIdTitle;
    private ImageView mIdImgQuestion;
    /**
     * Both paths are set by a list item click and stay null until an item has been tapped.
     */
    private String imgQuestionPath;
    private String imgAnswerPath;
    private ImageView mIdPaint;
    private TextView mIdTips;
    private ImageView mIdEraser;
    private ImageView mIdClean;
    private TextView mIdCancle;
    private TextView mIdCheck;
    /**
     * Stays null until the first ACTION_DOWN on the pad; del replaces it only when it is already
     * non-null.
     */
    private Bitmap baseBitmap;
    private Canvas canvas;
    private Paint mPaint;
    private Path path;
    /**
     * The width onTouch copies into mPaint on every move: 5 for the pen, 50 for the eraser.
     */
    private float strokeWidth;
    /**
     * Id from TimeUtils.createID naming the current drawing session; del looks up PointBean rows
     * by it, and a new id is made on clear and on cancel.
     */
    private String mainTime;
    /**
     * True means the red pen is active; the eraser button flips it.
     */
    private boolean penMode =true;
    private boolean AD=true;
    private Intent mIntent;
    private Context mContext;
    /**
     * Reset to 0 each time a new mainTime session begins.
     */
    private int num=0;
    @SuppressLint("ClickableViewAccessibility")
    private View.OnTouchListener touch=new View.OnTouchListener() {
        // Last touch point, set on down and after each segment so segments chain: a down at
        // (10,10) and a move to (15,12) draw 10,10→15,12, and the next move starts from (15,12).
        float startX;
        float startY;
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action=event.getAction();
            switch (action){
                case MotionEvent.ACTION_DOWN:
                    if(baseBitmap==null){
                        // Sized from the pad's current width and height, so the pad must already
                        // be laid out with a non-zero size, as Bitmap.createBitmap rejects zero
                        // dimensions.
                        baseBitmap=Bitmap.createBitmap(mIdPaint.getWidth(),mIdPaint.getHeight(),Bitmap.Config.ARGB_8888);
                        canvas=new Canvas(baseBitmap);
                    }
                    startX=event.getX();
                    startY=event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float stopX=event.getX();
                    float stopY=event.getY();
                    // The one-second sleep runs on its own thread, so the segment below is drawn
                    // at once without waiting for it.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                    // The width is reapplied from strokeWidth on every move, so the eraser width
                    // (50) or pen width (5) takes effect on the next segment.
                    mPaint.setStrokeWidth(strokeWidth);
                    canvas.drawLine(startX,startY,stopX,stopY,mPaint);
                    startX=event.getX();
                    startY=event.getY();
                    // Setting the same bitmap again makes the ImageView show the newly drawn
                    // segment.
                    mIdPaint.setImageBitmap(baseBitmap);
                    break;
            }

            return true;
        }
    };
    /**
     * Starts a new session and blanks the pad while staying on the detail panel; pen or eraser
     * mode is left as it was.
     */
    private View.OnClickListener clear=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mainTime=TimeUtils.createID();
            num=0;
            del();
        }
    };

    /**
     * Needed so the framework can re-create the fragment; mContext is then set in onAttach.
     */
    public ThinkFragment() {
    }
    @SuppressLint("ValidFragment")
    public ThinkFragment(Context mContext) {
        this.mContext = mContext;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with a null parent, so the layout root does not get layout parameters from
        // container.
        View view = inflater.inflate(R.layout.fragment_think, null);
        initView(view);
        // showList may start an async download whose callback calls showList again once the data
        // is stored.
        showList();
        mIdTips.setVisibility(View.GONE);
        strokeWidth = 5.0f;
        mainTime = TimeUtils.createID();
        // path and mPaint must exist before the touch and clear listeners are registered below,
        // because both listeners use them.
        path=new Path();
        path.reset();
        mPaint=new Paint();
        mPaint.setStrokeWidth(strokeWidth);
        mPaint.setColor(Color.RED);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mIdPaint.setOnTouchListener(touch);
        mIdClean.setOnClickListener(clear);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * An empty table triggers the remote fetch; otherwise the list is shown and the detail panel
     * hidden. On a first launch the list appears only after the download's onResponse calls this
     * again.
     */
    private void showList() {
        allList= ChallengeBeanSqlUtil.getInstance().searchAll();
        int size=allList.size();
        if (size==0){
            searchList(YYOSSSDK.FileEnum.File,"challenge");
        }else {
            mIdListview.setVisibility(View.VISIBLE);
            mIdShowModel.setVisibility(View.GONE);
            //乱序显示
            Collections.shuffle(allList);
            // A new adapter is built on every call, wrapping the shuffled allList.
            MyAdapter adapter = new MyAdapter(allList);
            mIdListview.setAdapter(adapter);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Returns to the list, resets Check and the check button to the question, starts a new
            // mainTime session and clears the drawing.
            case R.id.id_cancle:
                mIdListview.setVisibility(View.VISIBLE);
                mIdShowModel.setVisibility(View.GONE);
                Check="题目图片";
                mIdCheck.setText("查看答案");
                mainTime=TimeUtils.createID();
                num=0;
                del();
                onStart();
                break;
            case R.id.id_check:
                    // The button text, not Check, decides the direction; both are updated together
                    // in every branch.
                    String text = mIdCheck.getText().toString();
                    if (text.equals("查看答案")) {
                        // Cancelling this first dialog does nothing, so the question image stays
                        // shown.
                        YYSDK.getInstance().showSure(mContext, "确定要查看答案吗？", "", "取消", "确定", true, true,
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {

                                        // When ADSDK.mIsGDT is true the answer is shown at once,
                                        // with no VIP check.
                                        if (ADSDK.mIsGDT) {
                                            mIdCheck.setText("查看题目");
                                            Check = "答案图片";
                                            Glide.with(mContext).load(imgAnswerPath).into(mIdImgQuestion);
                                        }else{
                                            // Non-VIP users get a second dialog: confirm leads to
                                            // the payment screen, cancel to an ad.
                                            if (!YYPaySDK.getVip(MyApp.getContext())){
                                                YYSDK.getInstance().showSure(mContext, "温馨提示：", "您还不是会员，是否要解锁答案查询功能？", "广告解锁", "开通会员", true, true,
                                                        new OnConfirmListener() {
                                                            @Override
                                                            public void onConfirm() {
                                                                // When checkLogin returns true, the payment screen
                                                                // is not opened.
                                                                if (YYPaySDK.getInstance().checkLogin(mContext)){
                                                                    return;
                                                                }
                                                                ActivityUtil.skipActivity(mContext, PayVIPActivity.class);
                                                            }
                                                        }, new OnCancelListener() {
                                                            @Override
                                                            public void onCancel() {
                                                                // The ad is shown only with an active network;
                                                                // otherwise an error toast appears and the question
                                                                // stays.
                                                                if (isNetworkConnected(mContext)) {
                                                                    ADSDK.getInstance().showAD(mContext, false, new ADSDK.OnADFinishListener() {
                                                                        @Override
                                                                        public void result(boolean isSuccess) {
                                                                            mIdCheck.setText("查看题目");
                                                                            Check = "答案图片";
                                                                            Glide.with(mContext).load(imgAnswerPath).into(mIdImgQuestion);
                                                                        }
                                                                    });
                                                                } else {
                                                                    YYSDK.toast(YYSDK.YToastEnum.err, "请检查网络是否连接！");
                                                                }
                                                            }
                                                        });
                                            }else{
                                                // VIP users see the answer directly.
                                                mIdCheck.setText("查看题目");
                                                Check = "答案图片";
                                                Glide.with(mContext).load(imgAnswerPath).into(mIdImgQuestion);
                                            }

                                        }




                                    }
                                }, new OnCancelListener() {
                                    @Override
                                    public void onCancel() {

                                    }
                                });

                    } else {
                        // Switches back to the question image and restores the show-answer label.
                        mIdCheck.setText("查看答案");
                        Check = "题目图片";
                        Glide.with(mContext).load(imgQuestionPath).into(mIdImgQuestion);
                    }


                break;
            case R.id.id_img_question:
                // The enlarged view is offered only when ADSDK.mIsGDT is false, and it shows
                // whichever image Check says is on screen.
                if (!ADSDK.mIsGDT){
                    if (Check.equals("题目图片")) {
                        YYSDK.getInstance().showBigImg(mContext, mIdImgQuestion, imgQuestionPath, true);
                    } else {
                        YYSDK.getInstance().showBigImg(mContext, mIdImgQuestion, imgAnswerPath, true);
                    }
                }

                break;
            case R.id.id_eraser:
                // In pen mode this branch switches to the eraser.
                if (penMode){
                    penMode=false;
                    mIdEraser.setImageResource(R.drawable.eraser2);
                    mIdTips.setVisibility(View.VISIBLE);
                    // strokeWidth must change along with the paint, because onTouch resets the
                    // stroke width from strokeWidth on every move.
                    strokeWidth=50.0f;
                    mPaint.setStrokeWidth(50.0f);
                    // Opaque light gray: erasing paints over strokes in this color rather than
                    // making pixels transparent.
                    mPaint.setColor(0xffe6e6e6);
                }else{
                    // Restores the red 5-pixel pen, matching the setup in onCreateView.
                    penMode=true;
                    mIdEraser.setImageResource(R.drawable.eraser);
                    mIdTips.setVisibility(View.GONE);
                    strokeWidth=5.0f;
                    mPaint.setStrokeWidth(5.0f);
                    mPaint.setColor(Color.RED);
                }
                break;
            default:
                break;
        }
    }
    /**
     * Returns false for a null context or when there is no active network; otherwise it returns
     * what the active network reports through isAvailable.
     */
    public  boolean isNetworkConnected(Context context) {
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
    /**
     * Deletes each PointBean found under the current mainTime by its pointTime, resets path, and
     * replaces the bitmap with a blank one of the pad's size.
     */
    private void del() {
        List<PointBean> allPoint = PointBeanSqlUtil.getInstance().searchList(mainTime);
        for (int i = 0; i < allPoint.size(); i++) {
            PointBeanSqlUtil.getInstance().delByID(allPoint.get(i).pointTime);
        }
        path.reset();
        // Only after a first touch has created a bitmap; before that, nothing is redrawn and no
        // toast appears.
        if (baseBitmap!=null){
            baseBitmap=Bitmap.createBitmap(mIdPaint.getWidth(),mIdPaint.getHeight(),Bitmap.Config.ARGB_8888);
            canvas=new Canvas(baseBitmap);
            mIdPaint.setImageBitmap(baseBitmap);
            Toast.makeText(mContext,"清除画板",Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * getItem returns null and getItemId returns 0 for every position; rows are built directly
     * from challengeBeanList.
     */
    private class MyAdapter extends BaseAdapter{
        List<ChallengeBean> challengeBeanList;
        public MyAdapter(List<ChallengeBean> challengeBeanList) {
            this.challengeBeanList=challengeBeanList;
        }

        @Override
        public int getCount() {
            return challengeBeanList.size();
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
            // convertView is ignored, so every call inflates a fresh row.
            View itemView=View.inflate(mContext,R.layout.item_challenge,null);
            ChallengeBean bean = challengeBeanList.get(position);
            TextView mIdTitle = itemView.findViewById(R.id.id_title);
            ImageView mIdImg = itemView.findViewById(R.id.id_img);
            // Held in final locals so the row's click listener can capture them.
            final String Title = bean.getTitle();
            final String ImgQuestion = bean.getImgQuestion();
            final String  ImgAnswer = bean.getImgAnswer();
            mIdTitle.setText(Title);
            Glide.with(mContext).load(ImgQuestion).into(mIdImg);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Swaps to the detail panel and records both image paths for the check and
                    // enlarge handlers; Check keeps whatever value it last had.
                    mIdListview.setVisibility(View.GONE);
                    mIdShowModel.setVisibility(View.VISIBLE);
                    // Qualified with ThinkFragment.this to reach the detail title rather than the
                    // row's local mIdTitle.
                    ThinkFragment.this.mIdTitle.setText(Title);
                    Glide.with(mContext).load(ImgQuestion).into(mIdImgQuestion);
                    imgQuestionPath=ImgQuestion;
                    imgAnswerPath=ImgAnswer;

                }
            });
            return itemView;
        }
    }

    /**
     * The search callback may arrive off the UI thread, so its work is posted with runOnUiThread;
     * this needs mContext to be an Activity.
     */
    private void searchList(YYOSSSDK.FileEnum fileEnum, String fileKey) {
        YYOSSSDK.getInstance().searchList(fileEnum, fileKey, new YYOSSSDK.OnOssSearchListener() {
            @Override
            public void result(final boolean isSuccess, String msg, final List<YYOSSSDK.FileBean> fileBeanList) {
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (isSuccess) {
                            //未查询到数据
                            if (fileBeanList.size() == 0) {
                                YYSDK.toast(YYSDK.YToastEnum.warn, "当前没有查询到数据");
                            } else {
                                // Only the first match is downloaded, even when more are returned.
                                YYOSSSDK.FileBean fileBean = fileBeanList.get(0);
                                final String url = fileBean.getUrl();
                                downloadFile(fileBean.getFileName(),url);
                            }
                        } else {
                            YYSDK.toast(YYSDK.YToastEnum.err, "搜索失败,请检查网络是否连接");
                        }

                    }
                });
            }
        });
    }
    /**
     * Saves the file under fileName in the app's external files directory, which must be
     * available, because getExternalFilesDir can return null.
     */
    private void downloadFile(String fileName, String url) {
        File file = mContext.getExternalFilesDir(null);
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new FileCallBack(file.getAbsolutePath(),fileName)
                {
                    @Override
                    public void inProgress(float progress, long total) {

                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        YYSDK.toast(YYSDK.YToastEnum.err,"下载错误！");
                    }

                    @Override
                    public void onResponse(File file) {
                        // Reads the downloaded file, parses it as a ChallengeBean list, stores it,
                        // then calls showList so the now non-empty table is shown.
                        String json =readFile(file.getAbsolutePath());
                        ArrayList<ChallengeBean> challengeBeans = new ArrayGson().fromJsonList(json, ChallengeBean.class);
                        ChallengeBeanSqlUtil.getInstance().addList(challengeBeans);
                        showList();
                    }
                });

    }
    /**
     * Joins lines with no separators: lines "[{" and "}]" give "[{}]". Returns an empty string
     * when the file does not exist and null when reading fails.
     */
    public static String readFile(String path){
        StringBuilder builder = new StringBuilder();
        File file = new File(path);
        if (file.exists()){
            try { FileInputStream input = new FileInputStream(file);
            BufferedReader reader = new BufferedReader(new InputStreamReader(input));
            String readLine="";
                while((readLine=reader.readLine())!=null){
                    builder.append(readLine);
                }
                reader.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        return builder.toString();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Binds the views and registers this fragment for four of them; the clean button gets its own
     * listener in onCreateView.
     */
    private void initView(View view) {

        //初始化下界面
        mIdTitleBar = view.findViewById(R.id.id_title_bar);
        mIdListview = view.findViewById(R.id.id_listview);
        mIdTitle = view.findViewById(R.id.id_title);
        mIdImgQuestion = view.findViewById(R.id.id_img_question);
        mIdPaint = view.findViewById(R.id.id_paint);
        mIdTips = view.findViewById(R.id.id_tips);
        mIdEraser = view.findViewById(R.id.id_eraser);
        mIdClean = view.findViewById(R.id.id_clean);
        mIdCancle = view.findViewById(R.id.id_cancle);
        mIdCheck = view.findViewById(R.id.id_check);
        mIdShowModel = view.findViewById(R.id.id_show_model);
        mIdImgQuestion.setOnClickListener(this);
        mIdEraser.setOnClickListener(this);
        mIdCancle.setOnClickListener(this);
        mIdCheck.setOnClickListener(this);


        // All three title bar callbacks are empty, so taps on the bar do nothing.
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onMenuClick(View view) {

            }

            @Override
            public void onBackClick(View view) {

            }

            @Override
            public void onTitleClick(View view) {


            }
        });

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        mActivity = activity;
        mContext = activity;



    }

    /**
     * Returns null until onAttach has run.
     */
    public Activity getMyActivity(){
        return mActivity;
    }


}
