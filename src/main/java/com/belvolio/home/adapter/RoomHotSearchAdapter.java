/*
 * Shows each hot-search keyword string in a single text view.
 */
package com.belvolio.home.adapter;

import com.belvolio.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class RoomHotSearchAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public RoomHotSearchAdapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_room_hot_search,item);
    }
}
