/*
 * Carries one user's id, name and head picture with a room id and dress-up data; the no-argument
 * constructor leaves both ids at 0 and every reference null.
 */
package com.belvolio.room.bean.event;

import com.lee.module_base.api.bean.user.DressUpBean;

public class OpenGiftSliceEvent {
    public long userID;
    public String name;
    public String headPic;
    public long roomId;
    public DressUpBean dressBean;


    public OpenGiftSliceEvent(long userID, String name, String headPic, long roomId, DressUpBean dressBean) {
        this.userID = userID;
        this.name = name;
        this.headPic = headPic;
        this.roomId = roomId;
        this.dressBean = dressBean;
    }

    public OpenGiftSliceEvent() {
    }
}
