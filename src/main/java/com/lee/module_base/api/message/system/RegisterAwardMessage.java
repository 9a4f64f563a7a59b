/*
 * Read-only holder for the registration award notice: info wraps the award list, and each
 * AwardsBean gives one prize's kind, id, image, count, unit price and validity.
 */
package com.lee.module_base.api.message.system;

import java.util.List;

/**
 * Data of the RegisterAward system message: the awards given for the days since registering.
 */
public class RegisterAwardMessage {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        /**
         * Stays null if never filled, so callers must treat null and an empty list as different
         * cases.
         */
        private List<AwardsBean> awards;

        public List<AwardsBean> getAwards() {
            return awards;
        }

        /**
         * Every field except image is an int or a long, so an absent value reads as 0. Per the
         * field notes, that means a gift for specialType and a permanent prize for expire.
         */
        public static class AwardsBean {
            private int specialType;//0 礼物，1、2 头饰，3 勋章，其它 动态头像
            private long special;//奖品id
            private String image;
            private int number;
            private int price;//单价
            private int expire;//有效天数，0 为永久

            public int getSpecialType() {
                return specialType;
            }

            public long getSpecial() {
                return special;
            }

            public String getImage() {
                return image;
            }

            public int getNumber() {
                return number;
            }

            public int getPrice() {
                return price;
            }

            public int getExpire() {
                return expire;
            }
        }
    }
}
