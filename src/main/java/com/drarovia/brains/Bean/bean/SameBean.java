package com.drarovia.brains.Bean.bean;

/**
 * One card of the pairs game: the two cards of a pair share num and img.
 */
public class SameBean {
    private int num;
    private int img;

    public SameBean(int num, int img) {
        this.num = num;
        this.img = img;
    }

    public int getNum() {
        return num;
    }

    public int getImg() {
        return img;
    }
}
