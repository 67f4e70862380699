package com.drarovia.brains.Bean.bean;

/**
 * One puzzle of the 一笔成画 and 折叠消融 lists, filled by Gson from the storage's JSON.
 */
public class AoshuBean {
    private String title;
    private String answer;
    private String imgQuestion;
    private String imgAnswer;

    public String getTitle() {
        return title;
    }

    public String getAnswer() {
        return answer;
    }

    public String getImgQuestion() {
        return imgQuestion;
    }

    public String getImgAnswer() {
        return imgAnswer;
    }
}
