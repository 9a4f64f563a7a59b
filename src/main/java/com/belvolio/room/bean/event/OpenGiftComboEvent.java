/*
 * Bundles the inputs of a combo gift action: target users, count, gift item, whether the gift
 * comes from the package, and whether a notice should be sent.
 */
package com.belvolio.room.bean.event;

import com.lee.module_base.api.bean.room.MicInfo;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;

import java.util.List;

/**
 * @ClassName OpenGiftComboEvent
 * @Description 连击礼物点击事件
 */
public class OpenGiftComboEvent {
    public List<MicInfo.UserBean> ids;
    public int num;
    public GiftItemBean bean;
    public boolean isPackage;
    public boolean sendNotice;
    /**
     * The members list is stored by reference in ids, so later changes to the caller's list show
     * here; needNotice lands in sendNotice.
     */
    public OpenGiftComboEvent(int num, List<MicInfo.UserBean> mengbers, GiftItemBean bean, boolean isPackage, boolean needNotice){
        this.ids = mengbers;
        this.num = num;
        this.bean = bean;
        this.isPackage = isPackage;
        this.sendNotice = needNotice;
    }
}
