/*
 * Lists colourful nicknames or badges in star-level sections, each item previewing the goods on a
 * name view next to a head image. The isColoNikeName flag decides which catalog supplies the item
 * name and which type string is passed to UserNameView.setType, and it can be changed after
 * construction. The head image and name come from setHeadPic when a head picture was given,
 * otherwise from the logged-in user. Selection is a single toggled position that drives both the
 * background and the selected flag passed to the name view.
 */
package com.belvolio.user.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.belvolio.R;
import com.belvolio.common.manager.DressUpManager;
import com.belvolio.widget.StarsLevelView;
import com.belvolio.widget.UserNameView;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.staticbean.BadgeItemBean;
import com.lee.module_base.api.bean.staticbean.ColorNickItemBean;
import com.lee.module_base.api.bean.user.GoodUIBean;
import com.lee.module_base.api.bean.user.GoodsBean;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;

import java.util.List;

public class WallDressUpNameGoodsAdapter extends BaseSectionQuickAdapter<GoodUIBean, BaseViewHolder> {

    private int[] levelTitleRes = {R.string.goods_level_title1,
            R.string.goods_level_title2,
            R.string.goods_level_title3,
            R.string.goods_level_title4,
            R.string.goods_level_title5,
            R.string.goods_level_title6,};
    private int[] levelBgRes = {R.drawable.bg_goods_name_sel_level2,
            R.drawable.bg_goods_name_sel_level2,
            R.drawable.bg_goods_name_sel_level3,
            R.drawable.bg_goods_name_sel_level4,
            R.drawable.bg_goods_name_sel_level5,
            R.drawable.bg_goods_name_sel_level6,};
    /**
     * Neither this flag's setter nor setHeadPic calls notifyDataSetChanged, so rows already on
     * screen show new values only after the next rebind.
     */
    private boolean isColoNikeName;
    private int selectPosition = -1;
    /**
     * When headPic is empty or null, convert ignores both this field and name and falls back to
     * the current user's picture and nickname.
     */
    private String headPic;
    private String name;

    public WallDressUpNameGoodsAdapter(int layoutResId, int sectionHeadResId, List<GoodUIBean> data, boolean isColoNikeName) {
        super(layoutResId, sectionHeadResId, data);
        this.isColoNikeName = isColoNikeName;
    }

    /**
     * Passing the selected position again clears it to -1, and any other position replaces it;
     * then every row is rebound.
     */
    public void setSelectPosition(int position) {
        if (selectPosition == position) {
            selectPosition = -1;
        } else {
            selectPosition = position;
        }
        notifyDataSetChanged();
    }

    public void setHeadPic(String headPic, String name) {
        this.headPic = headPic;
        this.name = name;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, GoodUIBean item) {
        StarsLevelView starsLevelView = helper.getView(R.id.start_level_view);
        starsLevelView.setStartCount(item.level);
        // Only section levels 2 to 6 get a title, read at level minus one; for example, level 3
        // reads goods_level_title3.
        if (item.level < 2 || item.level > 6) {
            return;
        } else {
            helper.setText(R.id.tv_good_level, levelTitleRes[item.level - 1]);
        }
    }


    @Override
    protected void convert(BaseViewHolder helper, GoodUIBean item) {
        UserNameView user_name_view = helper.getView(R.id.user_name_view);
        ImageView iv_head_image = helper.getView(R.id.iv_head_image);
        // 屏蔽掉购买和赠送
        helper.getView(R.id.tv_give_button).setVisibility(View.GONE);
        helper.getView(R.id.tv_buy_button).setVisibility(View.GONE);
        GoodsBean goodsBean = item.goodsBean;
        if (goodsBean != null) {
            // The name first comes from the goods bean and is replaced below by the catalog name
            // when the lookup succeeds.
            helper.setText(R.id.tv_goods_prise, "X" + goodsBean.getPrice())
                    .setText(R.id.tv_goods_name, goodsBean.getName());
            helper.setText(R.id.tv_goods_date, DressUpAdapter.getDays(goodsBean.getExpireDay()))
                    .setBackgroundRes(R.id.tv_goods_date, getDaysBg(goodsBean.getExpireDay()));
            // The price type icon and the price label are filled in here, then both are hidden.
            helper.setImageResource(R.id.iv_prise_type, goodsBean.getPriceType() == 1 ? R.drawable.icon_coins : R.drawable.icon_suipian);
            helper.getView(R.id.tv_goods_prise).setVisibility(View.GONE);
            helper.getView(R.id.iv_prise_type).setVisibility(View.GONE);
            // Selected rows with a star level of 2 to 6 use levelBgRes at level minus one. A
            // selected row outside that range keeps its previous background.
            if (helper.getAdapterPosition() == selectPosition ) {
                //判断当前是否选中
                //判断星级
                if (goodsBean.getStarLeval() >= 2 && goodsBean.getStarLeval() <= 6) {
                    helper.setImageResource(R.id.iv_bg, levelBgRes[goodsBean.getStarLeval() - 1]);

                }

            } else {
                //未选中的的图标
                helper.setImageResource(R.id.iv_bg, R.drawable.bg_goods_name_unsel);
            }
            // In this list the background, not the image, is the child click target.
            helper.addOnClickListener(R.id.iv_bg);


            if (isColoNikeName) {
                ColorNickItemBean colorItem = DressUpManager.getColorNameById(goodsBean.getGoodsId());
                if (colorItem != null) {
                    helper.setText(R.id.tv_goods_name, colorItem.getGoodsName());
                }
                // The type string equals the value of TwistResultAdapter.colorfulNick. The last
                // argument tells the name view whether this row is the selected one.
                user_name_view.setType("colorfulNick", goodsBean.getGoodsId(), helper.getAdapterPosition() == selectPosition);
            } else {
                //徽章
                BadgeItemBean badgeItemBean = DressUpManager.getBadgeById(goodsBean.getGoodsId());
                if (badgeItemBean != null) {
                    helper.setText(R.id.tv_goods_name, badgeItemBean.getGoodsName());
                }
                // The type string equals the value of TwistResultAdapter.badge, with the same
                // selected flag as the nickname branch.
                user_name_view.setType("badge", goodsBean.getGoodsId(), helper.getAdapterPosition() == selectPosition);
            }
        }

        // Runs even when goodsBean is null, so every row gets a head and name. The fallback branch
        // sets nothing when no user bean is loaded.
        if (!TextUtils.isEmpty(headPic)) {
            ImageUtil.displayWithCorner(iv_head_image, UrlManager.getRealHeadPath(headPic), 8);
            user_name_view.setName(name);
        } else {
            if (UserManager.getInstance().getUserBean() != null) {
                ImageUtil.displayWithCorner(iv_head_image, UrlManager.getRealHeadPath(UserManager.getInstance().getUserBean().getHeadPicUrl()), 8);
                user_name_view.setName(UserManager.getInstance().getUserBean().nickName);
            }
        }

    }

    public void setIsColoNikeName(boolean isColoNikeName) {
        this.isColoNikeName = isColoNikeName;
    }

    /**
     * Days label background: 0 or at least 30 give level1, 7 to 29 give level2, and the rest give
     * level3.
     */
    public int getDaysBg(int days) {
        if (days == 0 || days >= 30) {
            return R.drawable.shape_goods_days_level1;
        } else {
            if (days >= 7) {
                return R.drawable.shape_goods_days_level2;
            } else {
                return R.drawable.shape_goods_days_level3;
            }
        }
    }
}
