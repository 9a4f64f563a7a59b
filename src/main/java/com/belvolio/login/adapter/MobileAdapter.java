/*
 * List adapter that binds MobileCountryItemBean entries into rows built from the layout id passed
 * to its constructor, using the quick adapter's view holder.
 */
package com.belvolio.login.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.staticbean.MobileCountryItemBean;

public class MobileAdapter extends BaseQuickAdapter<MobileCountryItemBean, BaseViewHolder> {
    public MobileAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MobileCountryItemBean item) {
    }
}
