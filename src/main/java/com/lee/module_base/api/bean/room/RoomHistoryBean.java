package com.lee.module_base.api.bean.room;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;

@Entity()
public class RoomHistoryBean {
    @Id(autoincrement = true)
    private Long id;
    @Unique
    private long roomId;
    private String roomPicUrl;
    private String roomTitle;
    private int roomCountryId;
    private long userId;
    private long tagId;

    public long getTagId() {
        return tagId;
    }

    public void setTagId(long tagId) {
        this.tagId = tagId;
    }

    @Generated(hash = 1634177661)
    public RoomHistoryBean(Long id, long roomId, String roomPicUrl,
                           String roomTitle, int roomCountryId, long userId, long tagId) {
        this.id = id;
        this.roomId = roomId;
        this.roomPicUrl = roomPicUrl;
        this.roomTitle = roomTitle;
        this.roomCountryId = roomCountryId;
        this.userId = userId;
        this.tagId = tagId;
    }

    @Generated(hash = 343338071)
    public RoomHistoryBean() {
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setRoomPicUrl(String roomPicUrl) {
        this.roomPicUrl = roomPicUrl;
    }

    public void setRoomTitle(String roomTitle) {
        this.roomTitle = roomTitle;
    }

    public void setRoomCountryId(int roomCountryId) {
        this.roomCountryId = roomCountryId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getRoomId() {
        return roomId;
    }

    public String getRoomPicUrl() {
        return roomPicUrl;
    }

    public String getRoomTitle() {
        return roomTitle;
    }

    public int getRoomCountryId() {
        return roomCountryId;
    }

    public long getUserId() {
        return userId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
