package com.drarovia.brains.Bean.bean;

/**
 * One cell of a magic square or sudoku: "1" + a given number, "0" + the answer of a blank, or
 * "a" + the player's entry.
 */
public class ForuBean {
    private String num;

    public ForuBean(String num) {
        this.num = num;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
