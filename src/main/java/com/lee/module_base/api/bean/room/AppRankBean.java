/*
 * Groups four ranking lists, charm and riches, each for a day and for a week. Each list reuses
 * RankBean.RanksBean as its entry type, so every entry has the same fields as a full ranking.
 */
package com.lee.module_base.api.bean.room;

import java.util.List;

/**
 * The top users of the app rankings shown on the discover page.
 */
public class AppRankBean {
    private List<RankBean.RanksBean> charmDay;
    private List<RankBean.RanksBean> charmWeek;
    private List<RankBean.RanksBean> richesDay;
    private List<RankBean.RanksBean> richesWeek;

    public List<RankBean.RanksBean> getCharmDay() {
        return charmDay;
    }

    public List<RankBean.RanksBean> getCharmWeek() {
        return charmWeek;
    }

    public List<RankBean.RanksBean> getRichesDay() {
        return richesDay;
    }

    public List<RankBean.RanksBean> getRichesWeek() {
        return richesWeek;
    }
}
