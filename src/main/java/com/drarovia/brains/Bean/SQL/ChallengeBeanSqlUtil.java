/*
 * Maps challenge beans to and from rows of the ChallengeBean table through DBHelper, using one
 * shared instance.
 */
package com.drarovia.brains.Bean.SQL;

import android.content.ContentValues;

import java.util.ArrayList;
import java.util.List;

public class ChallengeBeanSqlUtil {

    private static final ChallengeBeanSqlUtil instance = new ChallengeBeanSqlUtil();

    public static ChallengeBeanSqlUtil getInstance() {
        return instance;
    }

    public void addList(List<ChallengeBean> list) {
        List<ContentValues> rows = new ArrayList<>();
        for (ChallengeBean bean : list) {
            ContentValues values = new ContentValues();
            values.put("title", bean.getTitle());
            values.put("imgQuestion", bean.getImgQuestion());
            values.put("imgAnswer", bean.getImgAnswer());
            rows.add(values);
        }
        // All rows go in one transaction, and none carries an id, so each gets a fresh
        // autoincrement id and calling this twice stores every challenge twice.
        DBHelper.insert("ChallengeBean", rows);
    }

    /**
     * Returns every row in id order, which is insertion order, and an empty table yields an empty
     * list.
     */
    public List<ChallengeBean> searchAll() {
        return DBHelper.search("ChallengeBean", null, null, cursor -> new ChallengeBean(DBHelper.text(cursor, "title"),
                DBHelper.text(cursor, "imgQuestion"), DBHelper.text(cursor, "imgAnswer")));
    }
}
