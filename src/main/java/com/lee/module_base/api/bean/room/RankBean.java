/*
 * Wraps the entries of one ranking. Each entry is a full user snapshot: rank, score, how often the
 * user came first, a rank time string, and the decoration, level and medals needed to draw the
 * row.
 */
package com.lee.module_base.api.bean.room;

import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.api.bean.user.LevelInfoBean;
import com.lee.module_base.api.bean.user.MedalBean;
import java.util.ArrayList;
import java.util.List;

/**
 * A ranking: the users in rank order.
 */
public class RankBean {
    /**
     * Entries stay in the order received, and nothing here sorts them, so the display order
     * depends on the response.
     */
    private List<RanksBean> ranks;

    public List<RanksBean> getRanks() {
        return ranks;
    }

    public static class RanksBean {
        private long userId;
        private String nickName;
        private String headPic;
        private int sex;
        private String surfing;
        private int rank;
        private long score;
        private int rankCount; // times the user topped the ranking
        /**
         * rankTime is kept as a String, not a timestamp, so it is shown as given rather than
         * formatted here.
         */
        private String rankTime;
        private DressUpBean dressBean;
        private LevelInfoBean levelInfoBean;
        /**
         * Declared as ArrayList rather than List, so the getter returns a concrete type that
         * callers can pass wherever an ArrayList is required.
         */
        private ArrayList<MedalBean> medalBeans;

        public long getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadPic() {
            return headPic;
        }

        public int getSex() {
            return sex;
        }

        public String getSurfing() {
            return surfing;
        }

        public int getRank() {
            return rank;
        }

        public long getScore() {
            return score;
        }

        public int getRankCount() {
            return rankCount;
        }

        public String getRankTime() {
            return rankTime;
        }

        public DressUpBean getDressBean() {
            return dressBean;
        }

        public LevelInfoBean getLevelInfoBean() {
            return levelInfoBean;
        }

        public ArrayList<MedalBean> getMedalBeans() {
            return medalBeans;
        }
    }
}
