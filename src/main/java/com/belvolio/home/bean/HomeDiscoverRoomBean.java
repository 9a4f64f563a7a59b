/*
 * Entry of a sectioned room list. It is either a header with a title and an isHot flag, or a row
 * wrapping one RoomBean.
 */
package com.belvolio.home.bean;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.lee.module_base.api.bean.room.RoomBean;

public class HomeDiscoverRoomBean extends SectionEntity<RoomBean> {
    /**
     * Only the header constructor sets this. Room rows keep false.
     */
    public boolean isHot;
    public HomeDiscoverRoomBean(boolean isHeader, boolean isHot, String header) {
        super(isHeader, header);
        this.isHot = isHot;
    }

    public HomeDiscoverRoomBean(RoomBean roomBean) {
        super(roomBean);
    }
}
