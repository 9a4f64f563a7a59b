/*
 * Wraps a list of rooms, each with its title, picture, tag id and user count, plus the user's
 * identity and level in that room.
 */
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

    /**
     * A room the user is a member of, with the user's role and member card level there.
     */
    public static class ListBean {
        private long roomId;
        private String roomTitle;
        private String roomPicUrl;
        /**
         * roomTagId is a long id, not a label, so showing the tag's text needs a lookup outside
         * this class.
         */
        private long roomTagId;
        private int roomUserCount;
        /**
         * identity and level describe the user in this room, not the room itself, so the same room
         * can carry different values for different users.
         */
        private int identity;
        private int level;

        public long getRoomId() {
            return roomId;
        }

        public String getRoomTitle() {
            return roomTitle;
        }

        public String getRoomPicUrl() {
            return roomPicUrl;
        }

        public long getRoomTagId() {
            return roomTagId;
        }

        public int getRoomUserCount() {
            return roomUserCount;
        }

        public int getIdentity() {
            return identity;
        }

        public int getLevel() {
            return level;
        }
    }
}
