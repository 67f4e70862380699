/*
 * Stores and reads word bank rows of the WordBean table through DBHelper, using one shared
 * instance.
 */
package com.drarovia.brains.Bean.SQL;

import android.content.ContentValues;

import java.util.ArrayList;
import java.util.List;

public class WordBeanSqlUtil {

    private static final WordBeanSqlUtil instance = new WordBeanSqlUtil();

    public static WordBeanSqlUtil getInstance() {
        return instance;
    }

    public void addList(List<WordBean> list) {
        List<ContentValues> rows = new ArrayList<>();
        for (WordBean bean : list) {
            ContentValues values = new ContentValues();
            values.put("english", bean.english);
            values.put("chinese", bean.chinese);
            values.put("grade", bean.grade);
            rows.add(values);
        }
        // The whole list goes in one transaction, but the rows carry no id, so calling this twice
        // with the same list stores every word twice.
        DBHelper.insert("WordBean", rows);
    }

    public List<WordBean> searchAll() {
        // A null grade drops the filter, so this returns all words in insertion order.
        return searchList(null);
    }

    /** The words of one grade. */
    public List<WordBean> searchList(String grade) {
        // The column is nulled along with the grade so DBHelper builds no where clause; a grade
        // with no words gives an empty list.
        return DBHelper.search("WordBean", grade == null ? null : "grade", grade, cursor -> new WordBean(
                DBHelper.text(cursor, "english"), DBHelper.text(cursor, "chinese"), DBHelper.text(cursor, "grade")));
    }
}
