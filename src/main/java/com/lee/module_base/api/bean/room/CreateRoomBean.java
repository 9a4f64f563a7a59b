/*
 * Groups a room-info object with two boolean flags behind plain accessors. Both flags read false
 * and the info object reads null until their setters run, so callers check getRoomInfoBean for
 * null before using it.
 */
package com.lee.module_base.api.bean.room;

public class CreateRoomBean {
    private RoomInfoBean roomInfoBean;
    private boolean roomTypeChange;
    /**
     * 房间存在
     */
    private boolean existRoom;

    public boolean isExistRoom() {
        return existRoom;
    }

    public void setExistRoom(boolean existRoom) {
        this.existRoom = existRoom;
    }

    public boolean isRoomTypeChange() {
        return roomTypeChange;
    }

    public void setRoomTypeChange(boolean roomTypeChange) {
        this.roomTypeChange = roomTypeChange;
    }

    public RoomInfoBean getRoomInfoBean() {
        return roomInfoBean;
    }

    public void setRoomInfoBean(RoomInfoBean roomInfoBean) {
        this.roomInfoBean = roomInfoBean;
    }
}
