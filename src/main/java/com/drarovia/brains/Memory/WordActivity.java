/*
 * Runs a vocabulary drill over word banks stored in the local WordBean table. On first use it
 * downloads and imports a JSON word file. showList splits the selected bank into pending words (no
 * WordRememberBean row for their English) and remembered words, then shows one pending word at a
 * time, indexed by Num. onResume recounts the remembered words and redraws the two progress rings,
 * and the handlers call it again after every change to the remembered table. Clicks reveal and
 * speak a word, advance past it, record it, clear a bank, or open list dialogs that add or remove
 * single words.
 */
package com.drarovia.brains.Memory;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarovia.brains.Bean.SQL.WordBean;
import com.drarovia.brains.Bean.SQL.WordBeanSqlUtil;
import com.drarovia.brains.Bean.SQL.WordRememberBean;
import com.drarovia.brains.Bean.SQL.WordRememberBeanSqlUtil;
import com.drarovia.brains.MyView.MyCircleProgress;
import com.drarovia.brains.R;
import com.drarovia.brains.Util.HandlerUtil;
import com.drarovia.brains.Util.TTSUtil;
import com.drarovia.brains.Util.TimeUtils;
import com.youyi.yyosssdklibrary.SDK.YYOSSSDK;
import com.youyi.yyviewsdklibrary.ArrayGson;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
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

public class WordActivity extends AppCompatActivity implements View.OnClickListener {

    private TitleBarView mIdTitleBar;
    private MyCircleProgress mIdProgressNo;
    private MyCircleProgress mIdProgressYes;
    private TextView mIdNum;
    private TextView mIdEnglish;
    private TextView mIdChinese;
    private LinearLayout mIdWord;
    private TextView mIdReset;
    private TextView mIdForget;
    private TextView mIdKonw;

    /**
     * Words of the current bank that have no remembered row with the same English text; showList
     * rebuilds it, and Num indexes into it.
     */
    private List<WordBean> todoBeanList = new ArrayList<>();
    private List<WordRememberBean> doneBeanList = new ArrayList<>();
    /**
     * Held as a field so that the confirm callback in the remembered-words dialog reads the same
     * list that the dialog rows were built from, by position.
     */
    private List<WordRememberBean> newDoneList = new ArrayList<>();//已经学习的中转变量
    /**
     * Every word of the current bank, pending or not; AllSize is its size, and the pending-words
     * dialog filters it again when opened.
     */
    private List<WordBean> searchList = new ArrayList<>();
    private int AllSize;//总的数量
    private int TodoSize;//待背诵的数量
    private int DoneSize;//已背诵的数量
    /**
     * Holds the name picked from the bank menu. showList and onResume overwrite 词库2 to 词库7 with a
     * grade name such as 初中一年级, which is then used as the query key. 词库1 is kept, and its words
     * are filtered in memory by the 小学 prefix instead.
     */
    private String Type = "词库1";
    private int Num = 0;//当前显示的词汇索引

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // An empty word table means nothing has been imported yet, so a remote search and download
        // starts; its success path calls onResume again once rows exist.
        List<WordBean> alllist = WordBeanSqlUtil.getInstance().searchAll();
        if (alllist.size() == 0) {
            Search(YYOSSSDK.FileEnum.File, "english_word");
        } else {
            // showList runs first because it sets AllSize, and it may rewrite Type before the
            // remembered count below is taken for that Type.
            showList(Type);
            //已背诵
            List<WordRememberBean> list = new ArrayList<>();
            if (Type.equals("词库1")) {
                List<WordRememberBean> data = WordRememberBeanSqlUtil.getInstance().searchAll();
                for (int i = 0; i < data.size(); i++) {
                    // The length check keeps substring(0, 2) from throwing on short types; a type
                    // that is exactly 小学 is also left out.
                    if (data.get(i).getType().length() > 2) {
                        if (data.get(i).getType().substring(0, 2).equals("小学")) {
                            list.add(data.get(i));
                        }
                    }
                }
            } else {
                if (Type.equals("词库2")) {
                    Type = "初中一年级";
                } else if (Type.equals("词库3")) {
                    Type = "初中二年级";
                } else if (Type.equals("词库4")) {
                    Type = "初中三年级";
                } else if (Type.equals("词库5")) {
                    Type = "高中一年级";
                } else if (Type.equals("词库6")) {
                    Type = "高中二年级";
                } else if (Type.equals("词库7")) {
                    Type = "高中三年级";
                }
                list = WordRememberBeanSqlUtil.getInstance().searchList(Type);
            }

            DoneSize = list.size();
            // Guarding on AllSize keeps the percentage divisions below from dividing by zero.
            if (AllSize == 0){
                YYSDK.toast(YYSDK.YToastEnum.warn, "该词库正在更新中！");
            }else {
                mIdNum.setText(DoneSize + "/" + AllSize);
                // The percentages use integer division: 7 remembered of 30 gives (23*100)/30 = 76
                // and 700/30 = 23, so the two rings can sum below 100.
                mIdProgressNo.SetCurrent((AllSize - DoneSize) * 100 / AllSize);
                mIdProgressYes.SetCurrent(DoneSize * 100 / AllSize);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_word://审音
                // With no pending words, Num would index an empty list, so a tap does nothing.
                if (todoBeanList.size() != 0) {
                    // Reveals the hidden Chinese and speaks the English with both slow-speech
                    // parameters set to 0.8.
                    mIdChinese.setVisibility(View.VISIBLE);
                    TTSUtil.startSlow(this, todoBeanList.get(Num).english, 0.8f, 0.8f);
                    // The Chinese is spoken 1500 ms after the slowed English. It is read now, so a
                    // word change in between still speaks this word's Chinese.
                    final String chinese = todoBeanList.get(Num).chinese;
                    HandlerUtil.start(1500, new HandlerUtil.OnTimeResult() {
                        @Override
                        public void result(boolean success) {
                            TTSUtil.startNormal(WordActivity.this, chinese);
                        }
                    });
                }
                break;
            case R.id.id_forget://忘记
                // Moves past the word without writing anything, so it stays pending and comes back
                // after the next showList. On the last index Num stays and only a toast appears.
                if (Num == todoBeanList.size() - 1) {
                    YYSDK.toast(YYSDK.YToastEnum.warn, "这已经是最后一个单词啦！");
                } else {
                    Num = Num + 1;
                    mIdChinese.setVisibility(View.GONE);
                    mIdEnglish.setText(todoBeanList.get(Num).english);
                    mIdChinese.setText(todoBeanList.get(Num).chinese);
                }
                break;
            case R.id.id_konw://记住
                // With an empty pending list, Num 0 equals size 0, so only the toast is shown.
                if (Num == todoBeanList.size()) {
                    YYSDK.toast(YYSDK.YToastEnum.warn, "这已经是最后一个单词啦！");
                } else {
                    // Saves the shown word, with its grade as the type and a newly created id, so
                    // that later searchOne lookups by its English find it.
                    String id = TimeUtils.createID();
                    WordRememberBean wordRememberBean = new WordRememberBean(null, todoBeanList.get(Num).english
                            , todoBeanList.get(Num).chinese, todoBeanList.get(Num).grade, id);
                    WordRememberBeanSqlUtil.getInstance().add(wordRememberBean);
                    // On the last word the row is still saved, but Num is not moved past the end.
                    if (Num == todoBeanList.size() - 1) {//已经到了最后
                        mIdChinese.setVisibility(View.GONE);
                        YYSDK.toast(YYSDK.YToastEnum.warn, "这已经是最后一个单词啦！");
                    } else {
                        Num = Num + 1;
                        mIdChinese.setVisibility(View.GONE);
                        mIdEnglish.setText(todoBeanList.get(Num).english);
                        mIdChinese.setText(todoBeanList.get(Num).chinese);
                    }
                    // onResume reruns showList, which rebuilds the pending list without the saved
                    // word and resets Num to 0. With [a,b,c] and Num 1 after a forget, knowing b
                    // first shows c, then the rebuild gives [a,c] and shows a.
                    onResume();
                }
                break;
            case R.id.id_reset://重新背诵
                // Scans every remembered row, across all banks, for types belonging to the current
                // bank.
                List<WordRememberBean> data = WordRememberBeanSqlUtil.getInstance().searchAll();
                for (int i = 0; i < data.size(); i++) {
                    // Matches the type exactly, or on 词库1 every 小学 grade. delByType runs once per
                    // matching row, and showList then rebuilds counts and view.
                    String type = data.get(i).getType();
                    if (type.equals(Type) || (Type.equals("词库1") && type.startsWith("小学"))) {
                        WordRememberBeanSqlUtil.getInstance().delByType(type);
                    }
                }
                showList(Type);
                break;
            case R.id.id_progress_no://未记忆
                List<WordBean> newTodoList = new ArrayList<>();
                for (int i = 0; i < searchList.size(); i++) {
                    String english = searchList.get(i).getEnglish();
                    // The lookup passes only the English text, so a word remembered under another
                    // grade also counts as remembered here.
                    if (WordRememberBeanSqlUtil.getInstance().searchOne(english) == null) {
                        newTodoList.add(searchList.get(i));
                    }
                }
                if (newTodoList.size() == 0) {
                    YYSDK.toast(YYSDK.YToastEnum.success, "太棒了！您已记忆了所有单词！");
                } else {
                    List<String> listString = new ArrayList<>();
                    for (int j = 0; j < newTodoList.size(); j++) {
                        listString.add(newTodoList.get(j).english + "  " + newTodoList.get(j).chinese);
                    }
                    // Each row reads "english  chinese", and the selected position indexes
                    // newTodoList, which the nested callbacks capture.
                    YYSDK.getInstance().showBottomListMenu(this, "待记忆的单词", listString.toArray(new String[0]), new OnSelectListener() {
                        @Override
                        public void onSelect(final int position, String objectString) {
                            YYSDK.getInstance().showSure(WordActivity.this, "是否要添加到已记忆的词库？", "", "取消", "确定",true,true,new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    String id = TimeUtils.createID();
                                    // Records the picked word the same way the remember button
                                    // does; onResume then refreshes the counts and the shown word.
                                    WordRememberBean wordRememberBean = new WordRememberBean(null, newTodoList.get(position).english, newTodoList.get(position).chinese,newTodoList.get(position).grade, id);
                                    WordRememberBeanSqlUtil.getInstance().add(wordRememberBean);
                                    onResume();
                                }
                            }, new OnCancelListener() {
                                @Override
                                public void onCancel() {

                                }
                            });
                        }
                    });
                }
                break;
            case R.id.id_progress_yes:
                // Builds the remembered list with the same 小学 prefix filter that onResume uses for
                // 词库1, or by the grade name for the others.
                if (Type.equals("词库1")) {
                    newDoneList = new ArrayList<>();
                    List<WordRememberBean> data2 = WordRememberBeanSqlUtil.getInstance().searchAll();
                    for (int i = 0; i < data2.size(); i++) {
                        if (data2.get(i).getType().length() > 2) {
                            if (data2.get(i).getType().substring(0, 2).equals("小学")) {
                                newDoneList.add(data2.get(i));
                            }
                        }
                    }
                } else {
                    newDoneList = WordRememberBeanSqlUtil.getInstance().searchList(Type);
                }
                if (newDoneList.size() == 0) {
                    YYSDK.toast(YYSDK.YToastEnum.err, "您还没开始记忆单词哦！");
                } else {
                    List<String> listString = new ArrayList<>();
                    for (int j = 0; j < newDoneList.size(); j++) {
                        listString.add(newDoneList.get(j).english + "  " + newDoneList.get(j).chinese);
                    }
                    YYSDK.getInstance().showBottomListMenu(this, "已记忆的单词", listString.toArray(new String[0]), new OnSelectListener() {
                        @Override
                        public void onSelect(final int position, String objectString) {
                            YYSDK.getInstance().showSure(WordActivity.this, "是否要移出已记忆的词库？", "", "取消", "确定",true,true, new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    // The selected row's English field is what is passed to
                                    // delByID, and onResume then recounts.
                                    WordRememberBeanSqlUtil.getInstance().delByID(newDoneList.get(position).english);
                                    onResume();
                                }
                            }, new OnCancelListener() {
                                @Override
                                public void onCancel() {

                                }
                            });
                        }
                    });
                }
                break;
        }
    }

    /**
     * Must run after initView, since it writes to the bound views. It rebuilds searchList, the
     * pending and remembered lists and their counts for the given bank, and then resets the shown
     * word.
     */
    private void showList(String type) {
        // Every rebuild restarts at the first pending word, so an index from the old list can
        // never point past the new one.
        Num = 0;
        searchList = new ArrayList<>();//传入要查询的词库类型，刷新默认显示视图
        if (type.equals("词库1")) {
            List<WordBean> data2 = WordBeanSqlUtil.getInstance().searchAll();
            for (int i = 0; i < data2.size(); i++) {
                if (data2.get(i).getGrade().length() > 2) {
                    if (data2.get(i).getGrade().substring(0, 2).equals("小学")) {
                        searchList.add(data2.get(i));
                    }
                }
            }
        } else {
            // Rewrites the Type field, not the parameter, so later calls see the grade name. Any
            // name not listed here is used as the query key unchanged.
            if (type.equals("词库2")) {
                Type = "初中一年级";
            } else if (type.equals("词库3")) {
                Type = "初中二年级";
            } else if (type.equals("词库4")) {
                Type = "初中三年级";
            } else if (type.equals("词库5")) {
                Type = "高中一年级";
            } else if (type.equals("词库6")) {
                Type = "高中二年级";
            } else if (type.equals("词库7")) {
                Type = "高中三年级";
            }
            searchList = WordBeanSqlUtil.getInstance().searchList(Type);
        }

        AllSize = searchList.size();
        // A bank with no imported words leaves the lists, text and rings as they were; only
        // AllSize changes.
        if (AllSize == 0) {
            YYSDK.toast(YYSDK.YToastEnum.err, "请先下载资源包！");
        } else {
            //待背诵
            todoBeanList = new ArrayList<>();
            // A word counts as pending while searchOne finds no remembered row for its English
            // text.
            for (int i = 0; i < searchList.size(); i++) {
                String english = searchList.get(i).getEnglish();
                if (WordRememberBeanSqlUtil.getInstance().searchOne(english) == null) {
                    todoBeanList.add(searchList.get(i));
                }
            }
            TodoSize = todoBeanList.size();

            //已背诵
            doneBeanList = new ArrayList<>();
            if (type.equals("词库1")) {
                List<WordRememberBean> data2 = WordRememberBeanSqlUtil.getInstance().searchAll();
                for (int i = 0; i < data2.size(); i++) {
                    if (data2.get(i).getType().length() > 2) {
                        if (data2.get(i).getType().substring(0, 2).equals("小学")) {
                            doneBeanList.add(data2.get(i));
                        }
                    }
                }
            } else {
                doneBeanList = WordRememberBeanSqlUtil.getInstance().searchList(Type);
            }

            DoneSize = doneBeanList.size();

            mIdNum.setText(DoneSize + "/" + AllSize);
            // Example: 40 words with 10 pending and 30 remembered set the rings to 25 and 75.
            mIdProgressNo.SetCurrent(TodoSize * 100 / AllSize);
            mIdProgressYes.SetCurrent(DoneSize * 100 / AllSize);
            mIdChinese.setVisibility(View.GONE);
            // When words remain, the first one is shown with its Chinese hidden and both answer
            // buttons visible. Otherwise the buttons are hidden, and a completion message and the
            // reset button appear.
            if (todoBeanList.size() != 0) {
                mIdEnglish.setText(todoBeanList.get(Num).english);
                mIdChinese.setText(todoBeanList.get(Num).chinese);
                mIdReset.setVisibility(View.GONE);
                mIdChinese.setVisibility(View.GONE);
                mIdForget.setVisibility(View.VISIBLE);
                mIdKonw.setVisibility(View.VISIBLE);
            } else {
                mIdChinese.setVisibility(View.VISIBLE);
                mIdReset.setVisibility(View.VISIBLE);
                mIdEnglish.setText("");
                mIdChinese.setText("太棒了！\n所有单词已记完");
                mIdChinese.setTextColor(Color.RED);
                mIdForget.setVisibility(View.GONE);
                mIdKonw.setVisibility(View.GONE);
            }
            // The title bar menu text shows the bank's total word count.
            mIdTitleBar.setMenu(AllSize + "");
        }
    }

    /**
     * Lists remote files for the key and downloads only the first match. The listener result is
     * moved onto the UI thread with runOnUiThread, because it posts toasts and starts the
     * download.
     */
    private void Search(YYOSSSDK.FileEnum fileEnum, String key) {
        YYOSSSDK.getInstance().searchList(fileEnum, key, new YYOSSSDK.OnOssSearchListener() {
            @Override
            public void result(boolean success, final String msg, final List<YYOSSSDK.FileBean> FileBeanlist) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            if (FileBeanlist.size() == 0) {
                                YYSDK.toast(YYSDK.YToastEnum.warn, "当前没有查询到数据");
                            } else {
                                YYOSSSDK.FileBean bean = FileBeanlist.get(0);
                                String url = bean.getUrl();
                                downloadFile(bean.getFileName(), url);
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
     * Saves the file under the given name in the app's external files directory. On success it
     * parses the JSON into WordBean rows, stores them, and calls onResume so the now-filled table
     * is shown. Download progress is ignored.
     */
    private void downloadFile(String name, String url) {
        File targetDir = getExternalFilesDir(null);

        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new FileCallBack(targetDir.getAbsolutePath(), name) {

                    @Override
                    public void inProgress(float progress, long total) {

                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        YYSDK.toast(YYSDK.YToastEnum.err, "下载错误！");

                    }

                    @Override
                    public void onResponse(File file) {
                        String json = readFile(file.getAbsolutePath());
                        // The file is read as one JSON array of WordBean objects, and the whole
                        // list is added in a single addList call.
                        ArrayList<WordBean> list = new ArrayGson().fromJsonList(json, WordBean.class);
                        WordBeanSqlUtil.getInstance().addList(list);
                        onResume();
                    }
                });
    }

    /**
     * Returns the file's lines joined with no separators, which leaves JSON intact. A missing file
     * gives an empty string, and a read error gives null after printing the stack trace.
     */
    public static String readFile(String filePath) {

        StringBuilder result = new StringBuilder();
        File file = new File(filePath);
        if (file.exists()) {
            try {
                FileInputStream fis = new FileInputStream(file);
                // InputStreamReader is built without a charset, so the text is decoded with the
                // platform default.
                BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
                String line;
                while ((line = reader.readLine()) != null) {
                    result.append(line);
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
        return result.toString();
    }

    /**
     * Binds every view and routes its clicks to onClick. onCreate calls it before the first
     * onResume, which writes into these views.
     */
    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdProgressNo = findViewById(R.id.id_progress_no);
        mIdProgressYes = findViewById(R.id.id_progress_yes);
        mIdNum = findViewById(R.id.id_num);
        mIdEnglish = findViewById(R.id.id_english);
        mIdChinese = findViewById(R.id.id_chinese);
        mIdWord = findViewById(R.id.id_word);
        mIdReset = findViewById(R.id.id_reset);
        mIdForget = findViewById(R.id.id_forget);
        mIdKonw = findViewById(R.id.id_konw);

        mIdProgressNo.setOnClickListener(this);
        mIdProgressYes.setOnClickListener(this);
        mIdWord.setOnClickListener(this);
        mIdReset.setOnClickListener(this);
        mIdForget.setOnClickListener(this);
        mIdKonw.setOnClickListener(this);

        // The title bar's back button opens the bank picker instead of leaving the screen. A
        // choice sets the title and Type, and showList then recomputes both lists and the rings.
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View button) {
                String[] menu = {"词库1", "词库2", "词库3", "词库4", "词库5", "词库6", "词库7"};
                YYSDK.getInstance().showBottomListMenu(WordActivity.this, "请选择您要记忆的词库", menu, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String objectString) {
                        mIdTitleBar.setTitle(objectString);
                        Type = objectString;
                        showList(Type);
                    }
                });
            }

            @Override
            public void onTitleClick(View button) {
            }

            @Override
            public void onMenuClick(View button) {
                // Shows the total held in AllSize, which is the size of the last bank loaded by
                // showList.
                YYSDK.toast(YYSDK.YToastEnum.warn, "所有词汇共：" + AllSize + "个");
            }
        });
    }
}
