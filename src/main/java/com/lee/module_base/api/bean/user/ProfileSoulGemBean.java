/*
 * Holds a list of soul gem entries. Each entry ties a gem goodsId to another user through
 * toUserId, and carries that user's name and avatar plus the gem's level, its score within that
 * level and a versionTime. Both classes are Serializable, so the whole list can be serialized if
 * the list implementation allows it.
 */
package com.lee.module_base.api.bean.user;

import java.io.Serializable;
import java.util.List;

/**
 * A user's soul gems: one for each user the gem is shared with.
 */
public class ProfileSoulGemBean implements Serializable {
    /**
     * Null unless filled from outside, since nothing here assigns it.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int goodsId;
        private long toUserId;
        private String nickName;
        private String headImageUrl;
        private int level;
        /**
         * levelScore is an int, while versionTime is a long.
         */
        private int levelScore;
        private long versionTime;

        public int getGoodsId() {
            return goodsId;
        }

        public long getToUserId() {
            return toUserId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadImageUrl() {
            return headImageUrl;
        }

        public int getLevel() {
            return level;
        }

        public int getLevelScore() {
            return levelScore;
        }

        public long getVersionTime() {
            return versionTime;
        }
    }
}
