/*
 * Wraps a RechargeProductsBean as a multi-type list entry with a fixed item type, and is
 * Serializable.
 */
package com.lee.module_base.api.bean.user;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class Level1Item implements MultiItemEntity, Serializable {

    private RechargeProductsBean item;

    public RechargeProductsBean getItem() {
        return item;
    }

    public void setItem(RechargeProductsBean item) {
        this.item = item;
    }

    public Level1Item(RechargeProductsBean item) {
        this.item = item;
    }

    @Override
    public int getItemType() {
        // Constant for every instance, so all Level1Item rows share one view type in a multi-type
        // adapter.
        return 2;
    }


}
