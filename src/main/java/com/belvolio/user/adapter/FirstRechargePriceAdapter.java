/*
 * Single-choice list of first-recharge price options. The checked state lives in each bean's
 * isChecked field. A tap clears every bean, checks the tapped one, rebinds the list and then
 * reports the choice to the optional listener.
 */
package com.belvolio.user.adapter;

import androidx.annotation.Nullable;

import com.belvolio.R;
import com.belvolio.user.view.FirstRechargeCheckedTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.user.FirstRechargeBean;

import java.util.List;

public class FirstRechargePriceAdapter extends BaseQuickAdapter<FirstRechargeBean, BaseViewHolder> {
    private OnItemCheckListener listener;


    public FirstRechargePriceAdapter(int layoutResId, @Nullable List<FirstRechargeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final FirstRechargeBean item) {
        FirstRechargeCheckedTextView tvPrice = helper.getView(R.id.tv_price);
        tvPrice.setText("¥" + item.getTotal());
        // State is read from the bean on every bind, so a recycled view always matches its current
        // item.
        tvPrice.setChecked(item.isChecked);
        tvPrice.setOnClickListener(v -> {
            // Clearing comes before checking so that the tapped item ends up as the only checked
            // one.
            clearState();
            item.isChecked = true;
            notifyDataSetChanged();
            // The listener is optional and is called only after the list has been redrawn.
            if (listener != null) {
                listener.onItemChecked(item);
            }
        });
    }

    /**
     * A null data list is skipped, and an empty one changes nothing.
     */
    private void clearState() {
        List<FirstRechargeBean> data = getData();
        if (data != null) {
            for (FirstRechargeBean datum : data) {
                datum.isChecked = false;
            }
        }
    }

    public OnItemCheckListener getListener() {
        return listener;
    }

    public void setListener(OnItemCheckListener listener) {
        this.listener = listener;
    }

    public interface OnItemCheckListener {
        void onItemChecked(FirstRechargeBean item);
    }
}
