package com.drarovia.brains.Bean.SQL;

/**
 * One word of the word bank, filled by Gson from the storage's english_word.json.
 */
public class WordBean {
    public String english;
    public String chinese;
    public String grade;

    public WordBean(String english, String chinese, String grade) {
        this.english = english;
        this.chinese = chinese;
        this.grade = grade;
    }

    public String getEnglish() {
        return english;
    }

    public String getGrade() {
        return grade;
    }
}
