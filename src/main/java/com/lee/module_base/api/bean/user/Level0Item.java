/*
 * Makes a recharge channel an expandable adapter row whose children are Level1Item rows.
 */
package com.lee.module_base.api.bean.user;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

/**
 * Adapter row of a recharge channel; its products are the expandable Level1Item rows.
 */
public class Level0Item extends AbstractExpandableItem<Level1Item> implements MultiItemEntity, Serializable {

    /**
     * Fixed type 1 tells the multi-type adapter which layout to use; Level1Item rows are type 2.
     */
    @Override
    public int getItemType() {
        // The value is a constant, so every Level0Item uses the same layout whatever data it
        // carries.
        return 1;
    }
}
