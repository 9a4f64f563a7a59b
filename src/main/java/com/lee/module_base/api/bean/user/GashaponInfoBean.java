/*
 * Models a gashapon machine. The outer class has no members and only scopes DataBean, which holds
 * the machine id, the free draws left and the prize pool. Each pool entry is an AttrsBean, which
 * converts to a GoodsBean for display.
 */
package com.lee.module_base.api.bean.user;

import java.io.Serializable;
import java.util.List;

/**
 * A gashapon (twisted egg) machine and the prizes in its pool.
 */
public class GashaponInfoBean {

    /**
     * DataBean and AttrsBean are both Serializable, so a whole machine with its pool can be
     * serialized, provided the attrs list implementation is serializable too.
     */
    public static class DataBean implements Serializable {
        private int id;
        private int freeNum; // free draws left
        private List<AttrsBean> attrs;

        public int getId() {
            return id;
        }

        public int getFreeNum() {
            return freeNum;
        }

        /**
         * freeNum is the only field in DataBean with a setter, so it is the one value callers can
         * change after the object arrives.
         */
        public void setFreeNum(int freeNum) {
            this.freeNum = freeNum;
        }

        public List<AttrsBean> getAttrs() {
            return attrs;
        }

        public static class AttrsBean implements Serializable {
            /**
             * Only goodsType has a getter. goodsId, star and expireDay leave this class only
             * through toGoodsNameBean.
             */
            private int goodsId;
            private String goodsType;
            private int star;
            private int expireDay;

            public String getGoodsType() {
                return goodsType;
            }

            /**
             * The prize as a shop item, for the prize pool lists.
             */
            public GoodsBean toGoodsNameBean() {
                // Copies goodsId, goodsType, star and expireDay into a new object. The GoodsBean's
                // id, name, image, price, priceType and chipNum stay 0 or null.
                GoodsBean goodsBean = new GoodsBean();
                goodsBean.setGoodsId(goodsId);
                goodsBean.setGoodsType(goodsType);
                goodsBean.setStarLeval(star);
                goodsBean.setExpireDay(expireDay);
                return goodsBean;
            }
        }
    }
}
