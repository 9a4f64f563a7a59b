/*
 * Plain holder for a gift of dress-up or car goods. Every field has a getter and a setter, so an
 * instance can be read from a received message or filled in before sending. The nested InfoBean
 * carries the goods id and type and the giver's id.
 */
package com.lee.module_base.api.message.chat;

/**
 * Dress-up or car gift kept in BaseChatMessage.data for messageType PrivateDress and SendCar; info
 * names the goods and the user who gives it.
 */
public class PrivateDressMessage {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {
        private String message_id;//对应的索要消息id
        private long goodId;//商品id
        /**
         * Free text: nothing here limits it to a known set of kinds.
         */
        private String goodsType;//商品类型，如 car
        private long userId;//赠送人id

        public String getMessage_id() {
            return message_id;
        }

        public void setMessage_id(String message_id) {
            this.message_id = message_id;
        }

        public long getGoodId() {
            return goodId;
        }

        public void setGoodId(long goodId) {
            this.goodId = goodId;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(String goodsType) {
            this.goodsType = goodsType;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }
    }
}
