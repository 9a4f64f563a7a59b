/*
 * Binds each soul-gem record of a profile into a list row. It looks up the gem's goods id in the
 * static gift catalog, and only when an entry is found does it fill in a held-days count, a
 * formatted time, a level icon, the gift name with its level, and two images. Records whose goods
 * id is missing from the catalog leave the row's views unbound.
 */
package com.belvolio.user.adapter;

import android.widget.ImageView;

import com.belvolio.R;
import com.belvolio.common.manager.StaticResourceManager;
import com.belvolio.room.view.GiftSvgPlay;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.api.bean.user.ProfileSoulGemBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.DateTimeUtils;
import com.lee.module_base.utils.ImageUtil;

public class SoulGemAdapter extends BaseQuickAdapter<ProfileSoulGemBean.DataBean,BaseViewHolder> {


    public SoulGemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProfileSoulGemBean.DataBean item) {
        long time = item.getVersionTime();
        String timeString = DateTimeUtils.getSoulGemTime(time);
        // Days held is the number of whole days elapsed since versionTime, read as epoch
        // milliseconds, plus one, so the first day shows 1. For example, 36 hours ago gives
        // 129600000 / 86400000 = 1, plus 1 = 2.
        long data = (System.currentTimeMillis() - time)/(1000 * 60 * 60 * 24) + 1;

        GiftItemBean itemBean = StaticResourceManager.getInstance().getGoodsDataById(item.getGoodsId());
        if (itemBean != null){
            helper.setText(R.id.tv_soul_gem_time,data + "天")
                    .setText(R.id.tv_soul_gem_time2,timeString)
                    .setImageResource(R.id.iv_soul_gem_level, GiftSvgPlay.getSoulGemLevelGiftRes(item.getLevel()))
                    .setText(R.id.tv_soul_gem_level, itemBean.getGiftName() + "\n(LV" + item.getLevel() +")");

            ImageView tv_soul_gem_icon = (ImageView) helper.getView(R.id.tv_soul_gem_icon);
            ImageView iv_soul_gem_image = (ImageView) helper.getView(R.id.iv_soul_gem_image);

            // The gift icon comes from the catalog entry, while the second image comes from the
            // record's own head image URL. Both paths go through UrlManager.getRealHeadPath before
            // loading.
            ImageUtil.displayStaticImage(tv_soul_gem_icon, UrlManager.getRealHeadPath(itemBean.getImage()));
            ImageUtil.displayStaticImage(iv_soul_gem_image, UrlManager.getRealHeadPath(item.getHeadImageUrl()));
        }
    }
}
