/*
 * Shows a question picture loaded with Glide from the questionImg extra, and swaps it for the
 * answerImg picture and back on each tap of the check button. Both paths are read once in onCreate
 * and kept for the toggle.
 */
package com.drarovia.brains.Reasoning;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.drarovia.brains.R;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

/**
 * One 一笔成画 puzzle from the list of ReasoningFragment: the extras title, questionImg and
 * answerImg give its title and its two pictures.
 */
public class LineActivity extends AppCompatActivity implements View.OnClickListener {

    private TitleBarView mIdTitleBar;
    private ImageView mIdImgQuestion;
    private TextView mIdCheck;
    private String imgQuestionPath;
    private String imgAnswerPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_line);
        initView();
        // initView must come first, since it binds the title bar and image view used here.
        mIdTitleBar.setTitle(getIntent().getStringExtra("title"));
        imgQuestionPath = getIntent().getStringExtra("questionImg");
        imgAnswerPath = getIntent().getStringExtra("answerImg");
        // The question picture is the first one shown; onClick swaps which stored path loads into
        // this same image view.
        Glide.with(this).load(imgQuestionPath).into(mIdImgQuestion);
    }

    /**
     * The button text doubles as state, as in ThinkFragment: "查看答案" means the question shows.
     */
    @Override
    public void onClick(View v) {
        if (mIdCheck.getText().toString().equals("查看答案")) {
            mIdCheck.setText("查看题目");
            Glide.with(this).load(imgAnswerPath).into(mIdImgQuestion);
        } else {
            mIdCheck.setText("查看答案");
            Glide.with(this).load(imgQuestionPath).into(mIdImgQuestion);
        }
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdImgQuestion = findViewById(R.id.id_img_question);
        mIdCheck = findViewById(R.id.id_check);
        // Only the check button is wired here, and the title bar's back action closes the screen.
        mIdCheck.setOnClickListener(this);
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
