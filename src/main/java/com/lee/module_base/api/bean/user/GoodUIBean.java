/*
 * Section-list row that is either a header carrying a level or an item wrapping a GoodsBean;
 * header rows leave goodsBean null.
 */
package com.lee.module_base.api.bean.user;

import com.chad.library.adapter.base.entity.SectionEntity;

public class GoodUIBean extends SectionEntity<GoodsBean> {
    public GoodsBean goodsBean;
    public int level;


    public GoodUIBean(boolean isHeader, int level, String header) {
        super(isHeader, header);
        this.level = level;
    }

    public GoodUIBean(GoodsBean goodsBean) {
        super(goodsBean);
        this.goodsBean = goodsBean;
    }

}
