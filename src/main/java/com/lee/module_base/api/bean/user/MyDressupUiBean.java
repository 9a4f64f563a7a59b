/*
 * Section-list row for dress items: the header constructor sets only the title and leaves
 * beansBean null, while the item constructor passes the SpecialBeansBean to the base class and
 * also keeps its own reference.
 */
package com.lee.module_base.api.bean.user;

import com.chad.library.adapter.base.entity.SectionEntity;

public class MyDressupUiBean extends SectionEntity<UserProfileBean.DressPackBean.DataBean.SpecialBeansBean> {
    public UserProfileBean.DressPackBean.DataBean.SpecialBeansBean beansBean;
    public MyDressupUiBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public MyDressupUiBean(UserProfileBean.DressPackBean.DataBean.SpecialBeansBean beansBean) {
        super(beansBean);
        this.beansBean=beansBean;
    }
}
