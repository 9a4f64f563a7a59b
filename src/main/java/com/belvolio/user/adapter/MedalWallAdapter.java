/*
 * Draws a medal wall. For each bean it looks up the catalog medal by id, then shows its name for
 * the current language, the image for the bean's level and a background frame for that level.
 */
package com.belvolio.user.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.belvolio.R;
import com.belvolio.common.manager.DressUpManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.staticbean.MedalItemBean;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;

import java.util.List;

public class MedalWallAdapter extends BaseQuickAdapter<MedalAdapter.MedalAdapterBean, BaseViewHolder> {

    /**
     * There are three frames, so getLevel must return 0 to 2, which means stored levels of at most
     * 3.
     */
    private int[] levelBgRes = {R.drawable.icon_medal_1, R.drawable.icon_medal_2, R.drawable.icon_medal_3};

    public MedalWallAdapter(int layoutResId, @Nullable List<MedalAdapter.MedalAdapterBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MedalAdapter.MedalAdapterBean item) {

        int level = item.getLevel();

        // The id must exist in DressUpManager's catalog, and that entry's level list must contain
        // the index returned by getLevel.
        MedalItemBean itemBean = DressUpManager.getMedalById(item.getId());

        helper.setText(R.id.tv_name, itemBean.getName().get(UserManager.getInstance().getLanguage()));
        ImageUtil.displayImage((ImageView) helper.getView(R.id.iv_icon), UrlManager.getRealHeadPath(itemBean.getLeve().get(level).getImage()), 0);
        helper.setBackgroundRes(R.id.cl_base_color, levelBgRes[level]);

    }

}
