/*
 * Lists past lucky draw records, showing each record's time, gift name and count. The gift name
 * comes from a lookup of the record's goods id in StaticResourceManager.
 */
package com.belvolio.room.adapter;

import com.belvolio.R;
import com.belvolio.common.manager.StaticResourceManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.room.LuckyHistoryBean;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.utils.DateTimeUtils;

import java.util.List;

public class LuckyHistoryAdapter extends BaseQuickAdapter<LuckyHistoryBean, BaseViewHolder> {

    public LuckyHistoryAdapter(int layoutResId, List<LuckyHistoryBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LuckyHistoryBean item) {
        // All three text fields are set only when the goods id resolves to a gift. A record with
        // an unknown id leaves this row's views as they were.
        GiftItemBean giftItemBean = StaticResourceManager.getInstance().getGoodsDataById(item.getGoodsId());
        if(null != giftItemBean) {
            helper.setText(R.id.tv_time, DateTimeUtils.millis2String(item.getCreateTime(), DateTimeUtils.getYYYY_MM_DD_HH_MM()));
            helper.setText(R.id.tv_name, giftItemBean.getGiftName());
            // The count shows with an X prefix; for example, 5 becomes "X5".
            helper.setText(R.id.tv_num, "X"+item.getGoodsNum());
        }
    }
}
