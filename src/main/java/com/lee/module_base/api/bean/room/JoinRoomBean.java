package com.lee.module_base.api.bean.room;

import java.util.List;

/**
 * The rooms a user is a member of.
 */
public class JoinRoomBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private long roomId;
        private int roomUserCount;

        public long getRoomId() {
            return roomId;
        }

        public int getRoomUserCount() {
            return roomUserCount;
        }
    }
}
