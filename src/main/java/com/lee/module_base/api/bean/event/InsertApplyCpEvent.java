/*
 * Event that bundles a friend's user id, a goods id and the SendGiftResultBean from a gift send,
 * all set by its only constructor.
 */
package com.lee.module_base.api.bean.event;

import com.lee.module_base.api.bean.room.SendGiftResultBean;

public class InsertApplyCpEvent {
    public long friendUserId;//朋友id
    public long goodsId;//背包商品id
    public SendGiftResultBean resultBean;

    public InsertApplyCpEvent(long friendUserId, long goodsId, SendGiftResultBean resultBean) {
        this.friendUserId = friendUserId;
        this.goodsId = goodsId;
        this.resultBean = resultBean;
    }
}
