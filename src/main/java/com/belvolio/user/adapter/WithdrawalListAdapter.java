/*
 * Lists withdrawal requests, each showing the money amount, the apply time formatted from
 * milliseconds and the diamonds deducted. The status code in getHandler sets the action button's
 * label and decides whether it is enabled and clickable. When a cancel request succeeds,
 * setCancelItem swaps the updated record into the list by id.
 */
package com.belvolio.user.adapter;

import com.belvolio.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.user.WithdrawalListBean;
import com.lee.module_base.utils.DateTimeUtils;

import java.util.List;

public class WithdrawalListAdapter extends BaseQuickAdapter<WithdrawalListBean, BaseViewHolder> {


    public WithdrawalListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, WithdrawalListBean baseBean) {
        // The title reads "withdraw X yuan", and the button is enabled only while the status is 0.
        baseViewHolder.setText(R.id.tv_item_title, "提现" + baseBean.getMoney() + "元")
                .setText(R.id.tv_item_time, DateTimeUtils.millis2String(baseBean.getApplyTime()))
                .setText(R.id.tv_item_money, "-" + baseBean.getDiamond())
                .setEnabled(R.id.tv_item_button, baseBean.getHandler() == 0);
        String resultStr = "";
        // Status 0 is pending, so the button is clickable and labelled "cancel withdrawal"; 1 is
        // approved, 2 rejected, 3 cancelled and 4 paid, and these show as disabled labels.
        switch (baseBean.getHandler()) {
            case 0:
                baseViewHolder.addOnClickListener(R.id.tv_item_button);
                resultStr = "取消提现";
                break;
            case 1:
                resultStr = "审核通过";
                break;
            case 2:
                resultStr = "已拒绝";
                break;
            case 3:
                resultStr = "已取消";
                break;
            case 4:
                resultStr = "已打款";
                break;
        }
        baseViewHolder.setText(R.id.tv_item_button, resultStr);

    }

    /**
     * Replaces the first row whose id matches the given bean and redraws that row; when no id
     * matches, nothing changes.
     */
    public void setCancelItem(WithdrawalListBean bean) {
        List<WithdrawalListBean> data = getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getId() == bean.getId()) {
                setData(i, bean);
                break;
            }
        }
    }
}
