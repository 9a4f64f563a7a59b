/*
 * Lists invite reward history: one row per entry, showing the formatted time it was created and
 * the amount added to the balance.
 */
package com.belvolio.home.adapter;

import com.belvolio.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.user.InviteCoinDataBean;
import com.lee.module_base.utils.DateTimeUtils;

import java.util.List;

public class InviteCoinAdapter extends BaseQuickAdapter<InviteCoinDataBean.HistoryBean, BaseViewHolder> {

    public InviteCoinAdapter(int layoutResId, List<InviteCoinDataBean.HistoryBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteCoinDataBean.HistoryBean dataBean) {
        helper.setText(R.id.tv_time, DateTimeUtils.getCoinTime(dataBean.getCreateTime()));
        // The added amount is shown with a leading plus sign, so 50 displays as "+50".
        helper.setText(R.id.tv_coin,   "+"+dataBean.getAddBalanceCount());

    }
}
