/*
 * A sectioned-list entry that is either a header row with a title or an item row wrapping one
 * GiftItemBean.
 */
package com.belvolio.user.adapter;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;

public class GiftSectionBean extends SectionEntity<GiftItemBean> {
    public GiftSectionBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public GiftSectionBean(GiftItemBean GiftItemBean) {
        super(GiftItemBean);
    }
}
