package com.lee.module_base.api.bean.room;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * A song of the user's room music play list.
 */
@Entity
public class SongInfo {
    @Id(autoincrement = true)
    private Long id;
    private String name;
    private String singer;
    private String path;
    private long userId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Generated
    public SongInfo(Long id, String name, String singer, String path, long userId) {
        this.id = id;
        this.name = name;
        this.singer = singer;
        this.path = path;
        this.userId = userId;
    }

    @Generated
    public SongInfo() {
    }
}
