/*
 * Data model for invite earnings: a total income figure plus a history list whose entries each
 * hold an added balance count and a creation time, all read and written through getters and
 * setters.
 */
package com.lee.module_base.api.bean.user;

import java.util.List;

public class InviteCoinDataBean {
    /**
     * totalInviteIncome : 0
     * history : [{"addBalanceCount":0,"createTime":0}]
     */

    private int totalInviteIncome;
    private List<HistoryBean> history;

    public int getTotalInviteIncome() {
        return totalInviteIncome;
    }

    public void setTotalInviteIncome(int totalInviteIncome) {
        this.totalInviteIncome = totalInviteIncome;
    }

    /**
     * Returns the stored reference as it is, so it is null unless set and callers must check it
     * before iterating.
     */
    public List<HistoryBean> getHistory() {
        return history;
    }

    public void setHistory(List<HistoryBean> history) {
        this.history = history;
    }

    public static class HistoryBean {
        /**
         * addBalanceCount : 0
         * createTime : 0
         */

        private int addBalanceCount;
        /**
         * Kept as long, unlike addBalanceCount, so values beyond the int range fit.
         */
        private long createTime;

        public int getAddBalanceCount() {
            return addBalanceCount;
        }

        public void setAddBalanceCount(int addBalanceCount) {
            this.addBalanceCount = addBalanceCount;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
    }
}
