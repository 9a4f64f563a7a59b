/*
 * A read-only praise record: a nested UserBean with the praiser's id, name, avatar URL, sex,
 * birthday and last login, plus the praise count and the last update time.
 */
package com.lee.module_base.api.bean.user;

/**
 * A user who praised the profile, how many times and when last.
 */
public class PraiseHistoryBean {
    /**
     * user stays null unless filled from outside, so the nested fields can be read only after a
     * null check.
     */
    private UserBean user;
    private int praiseCount;
    /**
     * updateTime, like birthday and lastLoginTime, is a raw long; this class does no time
     * conversion.
     */
    private long updateTime;

    public UserBean getUser() {
        return user;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public static class UserBean {
        private long userId;
        private String nickName;
        private String headPicUrl;
        private int sex;
        private long birthday;
        private long lastLoginTime;

        public long getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadPicUrl() {
            return headPicUrl;
        }

        public int getSex() {
            return sex;
        }

        public long getBirthday() {
            return birthday;
        }

        public long getLastLoginTime() {
            return lastLoginTime;
        }
    }
}
