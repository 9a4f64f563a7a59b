/*
 * Holds one family sign-in result as four int fields (user, family, rank and chip), each with a
 * plain getter and setter. Every field starts at zero, as the sample in the class comment shows,
 * and nothing here checks or derives them.
 */
package com.lee.module_base.api.bean.family;

public class FamilySignInBean {
    /**
     * userId : 0
     * family : 0
     * rank : 0
     * chip : 0
     */

    private int userId;
    private int family;
    private int rank;
    private int chip;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getFamily() {
        return family;
    }

    public void setFamily(int family) {
        this.family = family;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getChip() {
        return chip;
    }

    public void setChip(int chip) {
        this.chip = chip;
    }
}
