/*
 * Reads and deletes PointBean rows through DBHelper, filtered by a single column.
 */
package com.drarovia.brains.Bean.SQL;

import java.util.List;

public class PointBeanSqlUtil {

    private static final PointBeanSqlUtil instance = new PointBeanSqlUtil();

    public static PointBeanSqlUtil getInstance() {
        return instance;
    }

    /** The points of one drawing session. */
    public List<PointBean> searchList(String mainTime) {
        return DBHelper.search("PointBean", "mainTime", mainTime,
                cursor -> new PointBean(DBHelper.text(cursor, "pointTime"), DBHelper.text(cursor, "mainTime")));
    }

    /**
     * Removes every row with this pointTime, duplicates included, and a value with no match
     * deletes nothing.
     */
    public void delByID(String pointTime) {
        DBHelper.delete("PointBean", "pointTime", pointTime);
    }
}
