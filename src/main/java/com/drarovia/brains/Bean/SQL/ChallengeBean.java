package com.drarovia.brains.Bean.SQL;

/**
 * One picture challenge of the thinking tab, filled by Gson from the storage's challenge.json.
 */
public class ChallengeBean {
    private String title;
    private String imgQuestion;
    private String imgAnswer;

    public ChallengeBean(String title, String imgQuestion, String imgAnswer) {
        this.title = title;
        this.imgQuestion = imgQuestion;
        this.imgAnswer = imgAnswer;
    }

    public String getTitle() {
        return title;
    }

    public String getImgQuestion() {
        return imgQuestion;
    }

    public String getImgAnswer() {
        return imgAnswer;
    }
}
