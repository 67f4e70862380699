/*
 * Holds one row of the WordRememberBean table.
 */
package com.drarovia.brains.Bean.SQL;

/**
 * A remembered word; type is the grade of the word.
 */
public class WordRememberBean {
    /**
     * Null lets SQLite assign a new id on add, while an existing id makes add replace that row.
     */
    public Long id;
    public String english;
    public String chinese;
    public String type;
    public String rememberID;

    public WordRememberBean(Long id, String english, String chinese, String type, String rememberID) {
        this.id = id;
        this.english = english;
        this.chinese = chinese;
        this.type = type;
        this.rememberID = rememberID;
    }

    public String getType() {
        return type;
    }
}
