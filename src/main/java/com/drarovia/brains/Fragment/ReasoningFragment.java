/*
 * Runs a puzzle screen that switches between a built-in 3×3 magic-square quiz and downloaded lists
 * of picture puzzles. The current type is kept in Type. onStart reads it to show either the grid
 * panel or the list panel, and the title-bar chooser changes it and calls onStart again. For the
 * magic square, ResetQuestion loads one of ten fixed puzzles into two parallel lists; MyAdapter
 * writes the user's entries into one list, and CheckAnswer and ShowRightAnswer read the other as
 * the key. For the list types, searchList finds a file on the storage service, downloadFile
 * fetches it, readFile turns it into JSON text, and LineAdapter shows each item and opens a detail
 * activity on tap.
 */
package com.drarovia.brains.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.drarovia.brains.AD.ADSDK;
import com.drarovia.brains.Bean.bean.AoshuBean;
import com.drarovia.brains.Bean.bean.ForuBean;
import com.drarovia.brains.R;
import com.drarovia.brains.Reasoning.FourActivity;
import com.drarovia.brains.Reasoning.LineActivity;
import com.drarovia.brains.Reasoning.PictureActivity;
import com.drarovia.brains.Reasoning.ShuDuActivity;
import com.drarovia.brains.Util.HandlerUtil;
import com.youyi.yyosssdklibrary.SDK.YYOSSSDK;
import com.youyi.yyviewsdklibrary.ArrayGson;
import com.youyi.yyviewsdklibrary.Dialog.core.XDialog;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnViewBack;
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
import java.util.List;

import okhttp3.Call;

public class ReasoningFragment extends Fragment implements View.OnClickListener {
    private Activity mActivity;
    private Context mContext;
    private TitleBarView mIdTitleBar;
    private GridView mIdGridview;
    /**
     * Success view: CheckAnswer shows it when every blank is right, and ResetQuestion hides it
     * whenever a puzzle is loaded.
     */
    private RelativeLayout mIdGif;
    private RelativeLayout mIdUp;
    private RelativeLayout mIdNext;
    private TextView mIdNum;
    private TextView mIdDone;
    private TextView mIdAnswer;
    private LinearLayout mIdPartThree;
    /**
     * The list panel and the grid panel (mIdPartThree) are swapped by onStart, so only one is
     * visible for a given Type.
     */
    private LinearLayout mIdPartLine;
    private ListView mIdListview;
    /**
     * Replaced in full by downloadFile's onResponse; until then it stays empty.
     */
    private List<AoshuBean> showList = new ArrayList<>();
    /**
     * Assigned only in the chooser's else branch, so it only ever holds 三阶幻方, 一笔成画 or 折叠消融; the
     * other two choices open their own activities instead.
     */
    private String Type = "三阶幻方";

    public ReasoningFragment() {
        // Required empty public constructor
    }

    /**
     * This constructor sets mContext, and most methods here dereference it. An instance made
     * through the no-argument constructor, as when the system re-creates the fragment, gets it in
     * onAttach.
     */
    @SuppressLint("ValidFragment")
    public ReasoningFragment(Context context) {
        mContext = context;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_reasoning, null);
        initView(view);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (Type.equals("一笔成画")) {
            mIdTitleBar.setMenu("");
            mIdPartLine.setVisibility(View.VISIBLE);
            mIdPartThree.setVisibility(View.GONE);
            // The list types differ only in the name searched for: line here, zoom below.
            searchList(YYOSSSDK.FileEnum.File, "line");
        } else if (Type.equals("三阶幻方")) {
            mIdTitleBar.setMenu("提示");
            mIdPartLine.setVisibility(View.GONE);
            mIdPartThree.setVisibility(View.VISIBLE);
            showThree();
        } else if (Type.equals("四阶幻方")) {
            mIdTitleBar.setMenu("");
        } else if (Type.equals("九宫数独")) {
            mIdTitleBar.setMenu("");
        } else if (Type.equals("折叠消融")) {
            mIdTitleBar.setMenu("");
            mIdPartLine.setVisibility(View.VISIBLE);
            mIdPartThree.setVisibility(View.GONE);
            searchList(YYOSSSDK.FileEnum.File, "zoom");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_done://完成
                YYSDK.getInstance().showSure(mContext, "确定要提交答案吗？", "", "取消", "确定", true, true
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
                YYSDK.getInstance().showSure(mContext, "确定要查询答案吗？", "", "取消", "确定", true, true
                        , new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // Members see the answer at once. Everyone else gets a toast, a
                                // one-second delay, then an ad, and ShowRightAnswer runs in the ad
                                // callback whatever its finish value is.
                                if (ADSDK.mIsGDT) {
                                    ShowRightAnswer();
                                } else {
                                    YYSDK.toast(YYSDK.YToastEnum.warn, "您还不是会员，广告后即可查看答案！");
                                    HandlerUtil.start(1000, new HandlerUtil.OnTimeResult() {
                                        @Override
                                        public void result(boolean isFinish) {
                                            ADSDK.getInstance().showAD(mContext, false, new ADSDK.OnADFinishListener() {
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
                // Question stays within 1..10, matching the ten puzzles hardcoded in
                // ResetQuestion.
                if (Question == 1) {
                    YYSDK.toast(YYSDK.YToastEnum.warn, "这已经是第一题哦！");
                } else {
                    ResetQuestion(Question - 1);
                }

                break;
            case R.id.id_next://下一题
                if (Question == 10) {
                    YYSDK.toast(YYSDK.YToastEnum.warn, "这已经是最后一题啦！");
                } else {
                    ResetQuestion(Question + 1);
                }
                break;
        }
    }

    /**
     * Current 1-based puzzle number; only ResetQuestion changes it, so it survives switching types
     * and returning.
     */
    private int Question = 1;

    private void showThree() {
        ResetQuestion(Question);
    }

    /**
     * Both lists are null until setQuestion first runs, so CheckAnswer and ShowRightAnswer depend
     * on a puzzle having been loaded.
     */
    private List<ForuBean> questionList;
    private List<ForuBean> foruBeanList;

    // questionList keeps the original puzzle, foruBeanList receives the user's input
    private void setQuestion(String a1, String a2, String a3, String a4, String a5, String a6, String a7, String a8, String a9) {
        foruBeanList = new ArrayList<>();
        questionList = new ArrayList<>();
        // Each cell is a one-character marker plus a number: '1' is a given shown to the user, '0'
        // is a blank whose digits are the expected answer, and 'a' is a user entry written later
        // by MyAdapter. For example, "115" is a given 15 and "010" is a blank expecting 10.
        String[] strings = new String[]{a1, a2, a3, a4, a5, a6, a7, a8, a9};
        for (int i = 0; i < 9; i++) {
            // Two separate beans per cell, so editing foruBeanList never alters the key held in
            // questionList.
            foruBeanList.add(new ForuBean(strings[i]));
            questionList.add(new ForuBean(strings[i]));
        }
    }

    //显示答案
    private void ShowRightAnswer() {
        String message = "";
        for (int i = 0; i < 9; i++) {
            // Strips the marker from all nine cells, givens included. The result goes to the user
            // as three rows: a blank line after cells 2 and 5, a full-width comma after every
            // other cell. Question 1 gives 10，17，12 then 15，13，11 then 14，9，16，
            String answer = questionList.get(i).getNum().substring(1);
            if (i == 2 || i == 5) {
                message += answer + "\n\n";
            } else {
                message += answer + "，";
            }

        }

        YYSDK.getInstance().showSure(mContext, "正确答案为：", message, "取消", "确定", true, true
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
        // Only blanks (key marker '0') are scored; givens are skipped. A blank still holding '0'
        // counts as wrong. So does an 'a' entry whose digits differ from the key as text: against
        // key "017", "a17" is right but "a017" or an empty entry "a" is wrong.
        int count = 0;
        for (int i = 0; i < questionList.size(); i++) {
            String answer = questionList.get(i).getNum();
            String entry = foruBeanList.get(i).getNum();
            if (answer.substring(0, 1).equals("0")) {
                if (entry.substring(0, 1).equals("a")) {
                    if (!answer.substring(1).equals(entry.substring(1))) {
                        count++;
                    }
                } else {
                    count++;
                }
            }
        }

        // Zero wrong shows the success view; otherwise a toast reports how many blanks were wrong.
        if (count == 0) {
            mIdGif.setVisibility(View.VISIBLE);
        } else {
            YYSDK.toast(YYSDK.YToastEnum.err, "答错" + count + "题！");
        }
    }


    //重置题目
    private void ResetQuestion(int count) {
        // Hides any earlier success before the new puzzle is shown.
        mIdGif.setVisibility(View.GONE);
        Question = count;
        mIdNum.setText("第" + Question + "题");
        // Each puzzle's rows, columns and diagonals share one sum. Question 1 reads 10,17,12 /
        // 15,13,11 / 14,9,16, and every line sums to 39. A count outside 1..10 leaves the previous
        // lists in place.
        if (Question == 1) {
            setQuestion("010", "017", "012", "115", "013", "011", "114", "19", "016");
        } else if (Question == 2) {
            setQuestion("17", "014", "09", "012", "110", "18", "011", "06", "013");
        } else if (Question == 3) {
            setQuestion("016", "117", "06", "13", "013", "023", "020", "19", "010");
        } else if (Question == 4) {
            setQuestion("02", "09", "04", "17", "15", "03", "06", "01", "18");
        } else if (Question == 5) {
            setQuestion("119", "012", "114", "110", "015", "020", "016", "118", "011");
        } else if (Question == 6) {
            setQuestion("017", "04", "112", "06", "111", "016", "010", "118", "05");
        } else if (Question == 7) {
            setQuestion("015", "13", "012", "07", "010", "113", "08", "117", "15");
        } else if (Question == 8) {
            setQuestion("017", "14", "012", "16", "011", "116", "010", "018", "05");
        } else if (Question == 9) {
            setQuestion("022", "17", "110", "11", "013", "025", "016", "019", "04");
        } else if (Question == 10) {
            setQuestion("014", "19", "010", "17", "011", "015", "012", "113", "08");
        }
        // A new adapter is bound to the freshly built foruBeanList, so the grid shows the puzzle
        // with no entries.
        MyAdapter adapter = new MyAdapter(foruBeanList);
        mIdGridview.setAdapter(adapter);
    }


    //搜索列表
    private void searchList(YYOSSSDK.FileEnum fileEnum, String name) {
        // Views are touched and the download is started only inside the Runnable posted to the
        // activity's UI thread. getMyActivity returns what onAttach stored.
        YYOSSSDK.getInstance().searchList(fileEnum, name, new YYOSSSDK.OnOssSearchListener() {
            @Override
            public void result(boolean isSuccess, String desc, List<YYOSSSDK.FileBean> list) {
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isSuccess) {
                            // No match leaves the current list and title as they are, with no
                            // message.
                            if (list.size() == 0) {

                            } else {
                                // Only the first match is downloaded, and it is saved under its
                                // remote file name.
                                YYOSSSDK.FileBean fileBean = list.get(0);
                                String url = fileBean.getUrl();
                                downloadFile(fileBean.getFileName(), url);
                            }
                        } else {
                            YYSDK.toast(YYSDK.YToastEnum.err, "搜索失败,请检查网络是否连接");
                        }
                    }
                });


            }
        });
    }

    private void downloadFile(String name, String url) {
        // Saves into the app's external files directory. The title and list change only after the
        // download succeeds.
        String targetPath = mContext.getExternalFilesDir(null).getAbsolutePath();
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new FileCallBack(targetPath, name) {
                    @Override
                    public void onError(Call call, Exception e) {
                        YYSDK.toast(YYSDK.YToastEnum.err, "下载错误！");
                    }

                    @Override
                    public void onResponse(File response) {
                        // readFile can return an empty string or null; the result goes straight to
                        // the JSON parser.
                        String json = readFile(response.getAbsolutePath());
                        showList = new ArrayGson().fromJsonList(json, AoshuBean.class);
                        // The title is set here rather than in onStart, so it shows the new type
                        // only once its list has loaded.
                        mIdTitleBar.setTitle(Type);
                        LineAdapter adapter = new LineAdapter(showList);
                        mIdListview.setAdapter(adapter);

                    }

                    @Override
                    public void inProgress(float progress, long total) {

                    }
                });
    }

    /**
     * Joins lines with no separator, dropping line breaks, which JSON treats as optional
     * whitespace between tokens. Decodes with the platform default charset. Returns an empty
     * string when the file is missing and null when opening or reading fails.
     */
    public static String readFile(String filePath) {
        StringBuilder stringBuilder = new StringBuilder();
        File file = new File(filePath);
        if (!file.exists()) {
            return stringBuilder.toString();
        }
        FileInputStream is;
        try {
            is = new FileInputStream(file);

            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            String line;
            while ((line = br.readLine()) != null) {
                stringBuilder.append(line);
            }
            br.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        return stringBuilder.toString();
    }

    /**
     * Each row is inflated anew from item_question without reusing the passed-in view. It shows
     * the title and loads the question image through Glide.
     */
    private class LineAdapter extends BaseAdapter {
        List<AoshuBean> aoshuBeanList;

        public LineAdapter(List<AoshuBean> aoshuBeanList) {
            this.aoshuBeanList = aoshuBeanList;
        }

        @Override
        public int getCount() {
            return aoshuBeanList.size();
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
            View inflate = View.inflate(mContext, R.layout.item_question, null);
            AoshuBean aoshuBean = aoshuBeanList.get(i);
            TextView mIdTitle = inflate.findViewById(R.id.id_title);
            ImageView mIdImg = inflate.findViewById(R.id.id_img);
            String title = aoshuBean.getTitle();
            String answer = aoshuBean.getAnswer();
            String imgQuestion = aoshuBean.getImgQuestion();
            String imgAnswer = aoshuBean.getImgAnswer();
            mIdTitle.setText(title);
            Glide.with(mContext).load(imgQuestion).into(mIdImg);
            // Type is read when the row is tapped, not when the adapter was built. Both detail
            // activities receive the same three extras: title, question image URL and answer image
            // URL.
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Type.equals("一笔成画")) {
                        Intent intent = new Intent(mContext, LineActivity.class);
                        intent.putExtra("title", title);
                        intent.putExtra("questionImg", imgQuestion);
                        intent.putExtra("answerImg", imgAnswer);
                        startActivity(intent);
                    } else if (Type.equals("折叠消融")) {
                        Intent intent = new Intent(mContext, PictureActivity.class);
                        intent.putExtra("title", title);
                        intent.putExtra("questionImg", imgQuestion);
                        intent.putExtra("answerImg", imgAnswer);
                        startActivity(intent);
                    }

                }
            });
            return inflate;
        }
    }

    /**
     * Backs the nine-cell grid. It holds the same list object as the fragment's foruBeanList, so
     * entries written here are what CheckAnswer reads.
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
            View inflate = View.inflate(mContext, R.layout.item_sanjie, null);
            ForuBean foruBean = foruBeanList.get(i);
            // This local mIdNum is the cell's own text view in item_sanjie, not the fragment's
            // question label of the same name.
            TextView mIdNum = inflate.findViewById(R.id.id_num);
            String Num = foruBean.getNum();
            // Givens show in the layout's default color, earlier entries in blue, and blanks ('0')
            // stay empty.
            if (Num.substring(0, 1).equals("1")) {
                mIdNum.setText(Num.substring(1, Num.length()));
            } else if (Num.substring(0, 1).equals("a")) {
                mIdNum.setText(Num.substring(1, Num.length()));
                mIdNum.setTextColor(Color.BLUE);
            }

            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only blanks and earlier entries open the input dialog; givens cannot be
                    // changed. Num was read when the cell was drawn, which is enough because both
                    // '0' and 'a' qualify.
                    if (Num.substring(0, 1).equals("0") | Num.substring(0, 1).equals("a")) {
                        YYSDK.getInstance().showDefine(mContext, true, true, R.layout.dialog_sanjie, new OnViewBack() {
                            @Override
                            public void result(XDialog dialog, View view) {
                                EditText mIdEdit = view.findViewById(R.id.id_edit);
                                TextView mIdSure = view.findViewById(R.id.id_sure);
                                mIdSure.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        String edit = mIdEdit.getText().toString();
                                        // A new entry shows in red at once and turns blue the next
                                        // time the cell is redrawn. The text is stored unchecked
                                        // with an 'a' prefix, so an empty entry becomes "a" and is
                                        // scored wrong.
                                        mIdNum.setText(edit);
                                        mIdNum.setTextColor(Color.RED);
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

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
        mContext = activity;
    }

    public Activity getMyActivity() {
        return mActivity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Binds the views and wires the four buttons to this fragment's onClick and the title bar to
     * its own listener.
     */
    private void initView(View view) {
        mIdTitleBar = view.findViewById(R.id.id_title_bar);
        mIdListview = view.findViewById(R.id.id_listview);
        mIdGridview = view.findViewById(R.id.id_gridview);
        mIdGif = view.findViewById(R.id.id_gif);
        mIdNum = view.findViewById(R.id.id_num);
        mIdDone = view.findViewById(R.id.id_done);
        mIdAnswer = view.findViewById(R.id.id_answer);
        mIdUp = view.findViewById(R.id.id_up);
        mIdNext = view.findViewById(R.id.id_next);
        mIdPartThree = view.findViewById(R.id.id_part_three);
        mIdPartLine = view.findViewById(R.id.id_part_line);
        mIdDone.setOnClickListener(this);
        mIdAnswer.setOnClickListener(this);
        mIdUp.setOnClickListener(this);
        mIdNext.setOnClickListener(this);
        // The left title-bar button opens the puzzle-type chooser instead of navigating back.
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                String[] menu = {"三阶幻方", "四阶幻方", "九宫数独", "一笔成画", "折叠消融"};
                YYSDK.getInstance().showBottomListMenu(mContext, "请选择您要挑战的题型", menu, new OnSelectListener() {
                    @Override
                    public void onSelect(int index, String select) {
                        // 四阶幻方 and 九宫数独 open their own activities and leave Type unchanged. Any
                        // other choice sets Type and re-runs onStart to swap panels and load
                        // content.
                        if (select.equals("四阶幻方")) {
                            Intent intent = new Intent(mContext, FourActivity.class);
                            intent.putExtra("title", "四阶幻方");
                            startActivity(intent);
                        } else if (select.equals("九宫数独")) {
                            Intent intent = new Intent();
                            intent.setClass(mContext, ShuDuActivity.class);
                            startActivity(intent);
                        } else {
                            Type = select;
                            onStart();
                        }
                    }
                });
            }

            @Override
            public void onMenuClick(View view) {
                // Tips exist only for the magic square, matching the 提示 menu label that onStart
                // sets only for that type.
                if (Type.equals("三阶幻方")) {
                    YYSDK.getInstance().showSure(mContext, "《三阶幻方》技巧总结：",
                            "1.中国古代九宫格填法口诀：\n" +
                                    "二四为肩，\n" +
                                    "六八为足，\n" +
                                    "左七右三，\n" +
                                    "戴九履一，\n" +
                                    "五居中央。\n" +
                                    "\n" +
                                    "该方法只适用于9个连续的自然数，或者9个等差的自然数数列。\n" +
                                    "\n" +
                                    "2.幻方的性质：\n" +
                                    "(1).幻和等于中心数的3倍;\n" +
                                    "(2).幻和等于9个数字相加除以3；\n" +
                                    "(3).与中心数对应的上下、左右、对角线的两个数的和相等，且等于中心数的2倍；\n" +
                                    "(4).角上的数字等于它对角相邻的两数字和的一半;", "取消", "确定", true, false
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
            }

            @Override
            public void onTitleClick(View view) {

            }
        });
    }

}
