/*
 * Plain holder for a ranking update, outside the RoomContentMessage hierarchy: period type, rank
 * type, room id and the ranked entries, all through getters and setters.
 */
package com.lee.module_base.base.rongCloud.ws.message;

import com.lee.module_base.api.bean.room.RankBean;

import java.util.List;

public class RoomRankNoticeMessage {
    /**
     * 时间周期
     */
    private int periodType;
    /**
     * 榜单类型
     */
    private int rankType;
    /**
     * 房间ID
     */
    private long roomId;
    /**
     * 榜单
     */
    private List<RankBean.RanksBean> ranks;

    public int getPeriodType() {
        return periodType;
    }

    public void setPeriodType(int periodType) {
        this.periodType = periodType;
    }

    public int getRankType() {
        return rankType;
    }

    public void setRankType(int rankType) {
        this.rankType = rankType;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    /**
     * Returns the stored list reference itself, so changes a caller makes to it show up here; it
     * is null until setRanks is called.
     */
    public List<RankBean.RanksBean> getRanks() {
        return ranks;
    }

    public void setRanks(List<RankBean.RanksBean> ranks) {
        this.ranks = ranks;
    }
}
