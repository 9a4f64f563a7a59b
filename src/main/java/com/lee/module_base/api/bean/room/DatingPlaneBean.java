/*
 * Holds a message with its sender and the sender's room, including that room's user count, for
 * display in a multi-type list.
 */
package com.lee.module_base.api.bean.room;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A "dating plane": a user's message flying over the rooms, inviting others to the user's room.
 */
public class DatingPlaneBean implements MultiItemEntity {
    private long userId;
    private String nickName;
    private String headPic;
    private String message;
    private long roomId;
    private int roomUserCount;

    public long getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getMessage() {
        return message;
    }

    public long getRoomId() {
        return roomId;
    }

    public int getRoomUserCount() {
        return roomUserCount;
    }

    @Override
    public int getItemType() {
        // Always reports item type 1, so every plane uses the same layout in a multi-type adapter,
        // whatever its content.
        return 1;
    }
}
