/*
 * A Serializable level record. level has a setter but score is read-only, so callers can change
 * the level while score keeps its received value.
 */
package com.lee.module_base.api.bean.user;

import java.io.Serializable;

/**
 * A user's level and the score that reached it.
 */
public class LevelInfoBean implements Serializable {
    private int level;
    private long score;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public long getScore() {
        return score;
    }
}
