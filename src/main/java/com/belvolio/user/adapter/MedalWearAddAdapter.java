/*
 * Binds each medal entry to a row showing its picture and name. The picture is the image of the
 * entry that `getLeve()` holds at the medal's current level.
 */
package com.belvolio.user.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.belvolio.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;

import java.util.List;

public class MedalWearAddAdapter extends BaseQuickAdapter<MedalAdapter.MedalAdapterBean, BaseViewHolder> {


    public MedalWearAddAdapter(int layoutResId, List<MedalAdapter.MedalAdapterBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MedalAdapter.MedalAdapterBean item) {
        int level = item.getLevel();
        ImageView tvName = helper.getView(R.id.item_iv_big_medal);
        TextView levelView = helper.getView(R.id.item_tv_medal_name);
        // `level` is used directly as an index into the `getLeve()` list, so it must be between 0
        // and that list's size minus one.
        ImageUtil.displayImage(tvName,  UrlManager.getRealHeadPath(item.getLeve().get(level).getImage()), 0);
        levelView.setText(item.getName());
    }
}
