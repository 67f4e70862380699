package com.drarovia.brains.Bean.SQL;

/**
 * One point of a drawing on the thinking tab, kept under the drawing session (mainTime) it belongs to.
 */
public class PointBean {
    public String pointTime;
    public String mainTime;

    public PointBean(String pointTime, String mainTime) {
        this.pointTime = pointTime;
        this.mainTime = mainTime;
    }
}
