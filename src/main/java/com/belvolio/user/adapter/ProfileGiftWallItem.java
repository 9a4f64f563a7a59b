/*
 * Holds one gift-wall section: its gifts, its pendant entries, and a type used as the title index
 * and to show the rule tip for type 2.
 */
package com.belvolio.user.adapter;

import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.api.bean.user.GiftPendantUIBean;

import java.util.List;

public class ProfileGiftWallItem {

    public ProfileGiftWallItem() {
    }

    public ProfileGiftWallItem(List<GiftItemBean> gifts, List<GiftPendantUIBean> pendantItems, int type) {
        this.gifts = gifts;
        this.pendantItems = pendantItems;
        this.type = type;
    }

    public List<GiftItemBean> gifts;
    public List<GiftPendantUIBean> pendantItems;
    public int type;
}
