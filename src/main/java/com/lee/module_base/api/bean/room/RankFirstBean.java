/*
 * Holds two winners, one for yesterday and one for last week. Each is a user snapshot with
 * decoration, level and medals.
 */
package com.lee.module_base.api.bean.room;

import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.api.bean.user.LevelInfoBean;
import com.lee.module_base.api.bean.user.MedalBean;
import java.util.List;

/**
 * The winners of yesterday's and last week's ranking.
 */
public class RankFirstBean {
    /**
     * Both fields are public with no accessors, and nothing here gives them a default, so a winner
     * missing from the response leaves the field null.
     */
    public RankFirstDataBean yesterDay;
    public RankFirstDataBean lastWeek;

    /**
     * Has the same user fields as RankBean.RanksBean but no rank or score data, and medalBeans
     * here is a List rather than an ArrayList.
     */
    public static class RankFirstDataBean {
        private long userId;
        private String nickName;
        private String headPic;
        private String surfing;
        private DressUpBean dressBean;
        private LevelInfoBean levelInfoBean;
        private List<MedalBean> medalBeans;

        public long getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadPic() {
            return headPic;
        }

        public String getSurfing() {
            return surfing;
        }

        public DressUpBean getDressBean() {
            return dressBean;
        }

        public LevelInfoBean getLevelInfoBean() {
            return levelInfoBean;
        }

        public List<MedalBean> getMedalBeans() {
            return medalBeans;
        }
    }
}
