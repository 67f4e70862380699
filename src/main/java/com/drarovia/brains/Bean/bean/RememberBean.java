package com.drarovia.brains.Bean.bean;

/**
 * One number of the number-memory grid.
 */
public class RememberBean {
    private String num;

    public RememberBean(String num) {
        this.num = num;
    }

    public String getNum() {
        return num;
    }
}
