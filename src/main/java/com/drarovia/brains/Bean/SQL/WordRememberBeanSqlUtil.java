/*
 * Keeps the remembered-word list in the WordRememberBean table. add writes or replaces a row, the
 * searches filter on one column through the private search helper, and the deletes remove every
 * row matching a column.
 */
package com.drarovia.brains.Bean.SQL;

import android.content.ContentValues;

import java.util.Collections;
import java.util.List;

public class WordRememberBeanSqlUtil {

    private static final WordRememberBeanSqlUtil instance = new WordRememberBeanSqlUtil();

    public static WordRememberBeanSqlUtil getInstance() {
        return instance;
    }

    public void add(WordRememberBean bean) {
        ContentValues values = new ContentValues();
        values.put("id", bean.id);
        values.put("english", bean.english);
        values.put("chinese", bean.chinese);
        values.put("type", bean.type);
        values.put("rememberID", bean.rememberID);
        // A replace only happens on a matching id, so adding the same word again with a null id
        // stores a second row.
        DBHelper.insert("WordRememberBean", Collections.singletonList(values));
    }

    public List<WordRememberBean> searchAll() {
        return search(null, null);
    }

    /** The remembered words of one grade. */
    public List<WordRememberBean> searchList(String type) {
        return search("type", type);
    }

    /** The remembered row of the word, or null when it is not remembered. */
    public WordRememberBean searchOne(String english) {
        List<WordRememberBean> list = search("english", english);
        // If the word was stored more than once, the earliest row by id is the one returned.
        return list.isEmpty() ? null : list.get(0);
    }

    public void delByType(String type) {
        DBHelper.delete("WordRememberBean", "type", type);
    }

    /** Forgets the word. */
    public void delByID(String english) {
        // Deletes all rows of that word, duplicates included.
        DBHelper.delete("WordRememberBean", "english", english);
    }

    private List<WordRememberBean> search(String column, String value) {
        // A null column means no filter, which is how searchAll gets every row.
        return DBHelper.search("WordRememberBean", column, value, cursor -> new WordRememberBean(
                cursor.getLong(cursor.getColumnIndexOrThrow("id")), DBHelper.text(cursor, "english"), DBHelper.text(cursor, "chinese"),
                DBHelper.text(cursor, "type"), DBHelper.text(cursor, "rememberID")));
    }
}
