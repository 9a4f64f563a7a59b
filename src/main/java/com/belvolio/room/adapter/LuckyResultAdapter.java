/*
 * Lists the gifts won in a lucky draw, one row per result. Each row looks up its goods id in
 * StaticResourceManager and, if it finds a gift, shows the gift picture, the won count and the
 * gift name.
 */
package com.belvolio.room.adapter;

import android.widget.ImageView;

import com.belvolio.R;
import com.belvolio.common.manager.StaticResourceManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.room.LuckyResultBean;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;

import java.util.List;

public class LuckyResultAdapter extends BaseQuickAdapter<LuckyResultBean, BaseViewHolder> {
    public LuckyResultAdapter(int layoutResId, List<LuckyResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LuckyResultBean item) {
        // All fields are set only when the goods id resolves to a gift. An unknown id leaves the
        // row's views unchanged.
        GiftItemBean giftItemBean = StaticResourceManager.getInstance().getGoodsDataById(item.getGoods());
        if(null != giftItemBean) {
            // tv_name holds the count, for example "x3", and tv_coin holds the gift name.
            helper.setText(R.id.tv_name, "x"+item.getNum());
            String url = UrlManager.getRealHeadPath(giftItemBean.getImage());
            ImageView imageView = helper.getView(R.id.iv_gift);
            ImageUtil.displayImage(mContext,imageView, url, 0);
            helper.setText(R.id.tv_coin, giftItemBean.getGiftName());
        }
    }
}
