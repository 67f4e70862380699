package com.drarovia.brains.Bean.SQL;

import android.content.ContentValues;

import java.util.Collections;
import java.util.List;

public class ScoreBeanSqlUtil {

    private static final ScoreBeanSqlUtil instance = new ScoreBeanSqlUtil();

    public static ScoreBeanSqlUtil getInstance() {
        return instance;
    }

    /** A bean that carries the id of an existing row replaces that row. */
    public void add(ScoreBean bean) {
        ContentValues values = new ContentValues();
        values.put("id", bean.getId());
        values.put("scoreID", bean.scoreID);
        values.put("type", bean.type);
        values.put("time", bean.time);
        values.put("score", bean.score);
        values.put("scorelevel", bean.scorelevel);
        DBHelper.insert("ScoreBean", Collections.singletonList(values));
    }

    /** The record of the given type, or null when there is none. */
    public ScoreBean searchOne(String type) {
        List<ScoreBean> list = DBHelper.search("ScoreBean", "type", type, cursor -> new ScoreBean(
                cursor.getLong(cursor.getColumnIndexOrThrow("id")), DBHelper.text(cursor, "scoreID"), DBHelper.text(cursor, "type"),
                DBHelper.text(cursor, "time"), DBHelper.text(cursor, "score"), DBHelper.text(cursor, "scorelevel")));
        return list.isEmpty() ? null : list.get(0);
    }
}
