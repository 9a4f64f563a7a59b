/*
 * Binds each pendant requirement row: the gift it needs and a progress label. `bindGift` shows an
 * owned gift in colour with its count, a border by gift type and a level badge, or shows an
 * unowned gift greyed out without border or count. `bintText` shows either the completed count or
 * the count still missing, with a matching icon, and a tap shows a tip. When the adapter belongs
 * to the profile owner, the level badge can be replaced by an upgrade hint.
 */
package com.belvolio.user.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belvolio.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.api.bean.user.GiftPendantUIBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.ToastUtils;

import java.util.List;

public class PendantGiftRelativeAdapter extends BaseQuickAdapter<GiftPendantUIBean.PendantUiBean, BaseViewHolder> {



    /**
     * Label text colour when the requirement is complete. `colorNot` is the colour used when it is
     * not.
     */
    private int colorCompleted;

    private int colorNot;
    boolean isSelf;
    /**
     * Indexed by the gift's level after clamping to 0 to 2. For example, level 5 shows
     * `icon_gift_level2`.
     */
    private int[] levelRes = { R.drawable.icon_gift_level1,R.drawable.icon_gift_level2, R.drawable.icon_gift_level3 };

    public PendantGiftRelativeAdapter(int layoutResId, List<GiftPendantUIBean.PendantUiBean> data,boolean isSelf) {
        super(layoutResId, data);
        this.isSelf=isSelf;
        colorCompleted = Color.parseColor("#B7952A");
        colorNot = Color.parseColor("#B7952A");
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftPendantUIBean.PendantUiBean item) {
        bindGift(helper, item.giftItemBean);
        bintText(helper, item);
    }


    /**
     * A complete row shows `num`; an incomplete one shows `leftNum`. The bounds are set from the
     * drawable's minimum size because `setCompoundDrawablesRelative` draws with the bounds already
     * on the drawable.
     */
    private void bintText(BaseViewHolder holder, GiftPendantUIBean.PendantUiBean item) {
        TextView view = holder.getView(R.id.tv_complete);
        if (item.complete) {
            view.setTextColor(colorCompleted);
            view.setText(String.valueOf(item.num));
            Drawable dw = mContext.getResources().getDrawable(R.drawable.icon_pendant_completed);
            dw.setBounds(0, 0, dw.getMinimumWidth(), dw.getMinimumHeight());
            view.setCompoundDrawablesRelative(dw, null, null, null);
        } else {
            view.setTextColor(colorNot);
            view.setText(String.valueOf(item.leftNum));
            Drawable dw = mContext.getResources().getDrawable(R.drawable.icon_pendant_not);
            dw.setBounds(0, 0, dw.getMinimumWidth(), dw.getMinimumHeight());
            view.setCompoundDrawablesRelative(dw, null, null, null);
        }
        // The listener is replaced on every bind, so the tip always shows the `num` of the item
        // currently bound to this row.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showShort(R.string.pendant_tv_tip,String.valueOf(item.num));
            }
        });
    }

    private void bindGift(BaseViewHolder holder,GiftItemBean itemBean) {
        ImageView imageView = holder.getView(R.id.iv_icon);
        TextView number = holder.getView(R.id.tv_number);
        TextView tv_name = holder.getView(R.id.tv_name);
        ConstraintLayout clBorder = holder.getView(R.id.cl_border);
        ImageView levelImage = holder.getView(R.id.iv_gift_level);
        tv_name.setText(itemBean.getGiftName());
        if (itemBean.getNumber() > 0) {
            clBorder.setVisibility(View.VISIBLE);
            ImageUtil.displayWithCorner(imageView, UrlManager.getRealHeadPath(itemBean.getImage()), 8);
            number.setVisibility(View.VISIBLE);
            number.setText("x" + itemBean.getNumber());
            // Types 0, 1 and 2 pick blue, violet or golden borders. Any other type leaves the
            // border background as it was.
            switch (itemBean.giftType) {
                case 0:
                    clBorder.setBackgroundResource(R.drawable.bg_profile_gift_blue);
                    break;
                case 1:
                    clBorder.setBackgroundResource(R.drawable.bg_profile_gift_violet);
                    break;
                case 2:
                    clBorder.setBackgroundResource(R.drawable.bg_profile_gift_golden);
                    break;
            }
            // A negative level hides the badge. Levels above 2 are clamped to 2 so the `levelRes`
            // index stays in range.
            int currentLevel = itemBean.biogLevel;
            if (currentLevel < 0) {
                levelImage.setVisibility(View.GONE);
            } else {
                if (currentLevel > 2) {
                    currentLevel = 2;
                }
                levelImage.setVisibility(View.VISIBLE);
                levelImage.setImageResource(levelRes[currentLevel]);
            }
            try {
                // Own gifts show an upgrade hint once enough are owned for the next level
                if (isSelf) {
                    // Checks the next biography entry after the clamped level. For example, at
                    // level 0 with 12 owned and entry 1 requiring 10, the badge switches to the
                    // upgrade icon. Any exception here, such as a null biography list, is ignored
                    // and the level badge is kept.
                    int index = currentLevel + 1;
                    if ( index < itemBean.getBiographies().size()) {
                        GiftItemBean.BiographiesBean biographiesBean = itemBean.getBiographies().get(index );
                        if (itemBean.getNumber() >= biographiesBean.getNumber()) {
                            levelImage.setVisibility(View.VISIBLE);
                            levelImage.setImageResource(R.drawable.icon_gift_can_up);
                        }
                    }
                }
            } catch (Exception e) {

            }

        } else {
            // Unowned gifts hide the badge and count and load a black-and-white image. The border
            // is made invisible rather than gone, so the row keeps its layout space.
            levelImage.setVisibility(View.GONE);
            ImageUtil.loadBlackWhite(imageView, UrlManager.getRealHeadPath(itemBean.getImage()));
            number.setVisibility(View.GONE);
            clBorder.setVisibility(View.INVISIBLE);
        }
    }
}
