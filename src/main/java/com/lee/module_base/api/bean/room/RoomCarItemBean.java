/*
 * Holds a user's car as a goods id and a star count, plus the owner's name and avatar.
 */
package com.lee.module_base.api.bean.room;

import com.lee.module_base.api.bean.staticbean.CarItemBean;

/**
 * A car owned by a user in the room.
 */
public class RoomCarItemBean {
    private long userId;
    private String nickName;
    private String headPic;
    private int goodsId;
    private int star;
    /**
     * This field is public, and nothing in this class sets it from goodsId, so it stays null until
     * other code assigns it. Check it before use.
     */
    public CarItemBean itemBean; // filled from the static resources by goodsId

    public long getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadPic() {
        return headPic;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public int getStar() {
        return star;
    }
}
