/*
 * Describes one first-recharge package. productId and isChecked are public and written directly by
 * callers, while total and the award list can only be read here.
 */
package com.lee.module_base.api.bean.user;

import java.util.List;

/**
 * A first-recharge package: the price and the gifts that come with it.
 */
public class FirstRechargeBean {
    public String productId;
    public boolean isChecked; // chosen in the dialog
    /**
     * total is a String rather than a number, so nothing in this class does any price arithmetic.
     */
    private String total;
    /**
     * The gifts that come with the package. The list stays null unless it is filled from outside,
     * since nothing in this class assigns it.
     */
    private List<AwardBeansBean> awardBeans;

    public String getTotal() {
        return total;
    }

    public List<AwardBeansBean> getAwardBeans() {
        return awardBeans;
    }

    public static class AwardBeansBean {
        private String name;
        private String image;
        private int price;
        private int number;
        private long special; // the gift's id

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public int getPrice() {
            return price;
        }

        public int getNumber() {
            return number;
        }

        public long getSpecial() {
            return special;
        }
    }
}
