/*
 * Binds one gift-wall cell per GiftItemBean, and the layout depends on whether the gift count is
 * positive. Owned gifts get a rounded icon, an "x" count, a border colored by giftType and a level
 * badge taken from biogLevel. When isSelf is set, the badge is replaced by an upgrade icon if the
 * count already reaches the next biography threshold. Gifts with no count show a black-and-white
 * icon, and their count, badge and border are hidden.
 */
package com.belvolio.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belvolio.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;

import java.util.List;

public class GiftWallAdapter extends BaseQuickAdapter<GiftItemBean, BaseViewHolder> {
    public static final int NOTICE_GIFT = 1;
    public static final int TOP_NOTICE_GIFT = 2;
    public static final int NORMAL = 0 ;

    /**
     * Level badges, indexed by biogLevel after it is clamped into 0 to 2.
     */
    private int[]levelRes = {R.drawable.icon_gift_level1, R.drawable.icon_gift_level2, R.drawable.icon_gift_level3};
    /**
     * Only when this is true does convert check whether the gift can be upgraded.
     */
    private boolean isSelf;
    public GiftWallAdapter(int layoutResId, @Nullable List<GiftItemBean> data ,boolean isSelf) {
        super(layoutResId, data);
        this.isSelf = isSelf;
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftItemBean item) {
        ImageView imageView = helper.getView(R.id.iv_icon);
        TextView nicknameView = helper.getView(R.id.tv_number);
        TextView nameView = helper.getView(R.id.tv_name);
        ConstraintLayout background = helper.getView(R.id.cl_border);
        ImageView levelView = helper.getView(R.id.iv_gift_level);

        nameView.setText(item.getGiftName());
        if (item.getNumber() > 0) {
            background.setVisibility(View.VISIBLE);
            ImageUtil.displayWithCorner(imageView, UrlManager.getRealHeadPath(item.getImage()), 8);
            nicknameView.setVisibility(View.VISIBLE);
            nicknameView.setText("x"+item.getNumber());
            switch (item.giftType) {
                case NORMAL:
                    background.setBackgroundResource(R.drawable.bg_profile_gift_blue);
                    break;
                case NOTICE_GIFT:
                    background.setBackgroundResource(R.drawable.bg_profile_gift_violet);
                    break;
                case TOP_NOTICE_GIFT:
                    background.setBackgroundResource(R.drawable.bg_profile_gift_golden);
                    break;
            }

            // clamp to the highest available level icon
            int biogLevel = item.biogLevel;
            // A negative level hides the badge. Otherwise a level of 5, say, becomes 2 and shows
            // the third icon.
            if (biogLevel < 0) {
                levelView.setVisibility(View.GONE);
            } else {
                if (biogLevel > 2) {
                    biogLevel = 2;
                }
                levelView.setVisibility(View.VISIBLE);
                levelView.setImageResource(levelRes[biogLevel]);
            }

            try {
                // This check uses the clamped level, so the next threshold is entry biogLevel + 1.
                // With level 0 and three biographies, entry 1 is read, and a count at or above its
                // number replaces the badge with the upgrade icon. This also happens when the
                // level was negative, where entry 0 is read. Any exception here is swallowed and
                // the badge stays as set above.
                if (isSelf && biogLevel + 1 < item.getBiographies().size()) {
                    GiftItemBean.BiographiesBean bean = item.getBiographies().get(biogLevel + 1);
                    if (item.getNumber() >= bean.getNumber()) {
                        levelView.setVisibility(View.VISIBLE);
                        levelView.setImageResource(R.drawable.icon_gift_can_up);
                    }
                }
            } catch (Exception e) {}

        } else {
            levelView.setVisibility(View.GONE);
            ImageUtil.loadBlackWhite(imageView, UrlManager.getRealHeadPath(item.getImage()));
            nicknameView.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the border's space in the layout.
            background.setVisibility(View.INVISIBLE);
        }

    }
}
