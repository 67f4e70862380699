/*
 * Holds one row of the ScoreBean table, with every column as text except the id.
 */
package com.drarovia.brains.Bean.SQL;

/**
 * The best level reached in a game of the given type.
 */
public class ScoreBean {
    /**
     * Null for a record not yet stored, which lets SQLite assign an id; a stored id makes
     * ScoreBeanSqlUtil.add replace that row.
     */
    private Long id;
    public String scoreID;
    public String type;
    public String time;
    public String score;
    public String scorelevel;

    public ScoreBean(Long id, String scoreID, String type, String time, String score, String scorelevel) {
        this.id = id;
        this.scoreID = scoreID;
        this.type = type;
        this.time = time;
        this.score = score;
        this.scorelevel = scorelevel;
    }

    public Long getId() {
        return id;
    }
}
