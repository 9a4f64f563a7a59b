/*
 * Shows the goods the user already owns for either colourful nicknames or badges, chosen once by
 * the constructor flag, with a preview of the user's avatar and name. A single row can be
 * selected; that row gets a star-level background and the name view is told it is selected, while
 * all other rows get the unselected background. The give and buy buttons, price and price icon are
 * always hidden. The avatar and name come from setHeadPic when set, otherwise from the logged-in
 * user.
 */
package com.belvolio.user.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.belvolio.R;
import com.belvolio.common.manager.DressUpManager;
import com.belvolio.widget.UserNameView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.staticbean.BadgeItemBean;
import com.lee.module_base.api.bean.staticbean.ColorNickItemBean;
import com.lee.module_base.api.bean.user.GoodsBean;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;

import java.util.List;

public class WallDressUpNameGoodsAlreadyAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {
    private int[] levelTitleRes = {R.string.goods_level_title1, R.string.goods_level_title2, R.string.goods_level_title3
                , R.string.goods_level_title4, R.string.goods_level_title5, R.string.goods_level_title6};
    /**
     * convert only reads this array for star levels 2 to 6, at index level minus one, so indices 1
     * to 5 are used; level 4 picks index 3.
     */
    private int[] levelBgRes = {R.drawable.bg_goods_name_sel_level2, R.drawable.bg_goods_name_sel_level2, R.drawable.bg_goods_name_sel_level3
                , R.drawable.bg_goods_name_sel_level4, R.drawable.bg_goods_name_sel_level5, R.drawable.bg_goods_name_sel_level6};
    /**
     * -1 means no row is selected; otherwise it holds an adapter position compared against
     * holder.getAdapterPosition() in convert.
     */
    private int selectPosition = -1;
    private boolean isColoNikeName;
    private String headPic;
    private String name;
    public WallDressUpNameGoodsAlreadyAdapter(int layoutResId, List<GoodsBean> data, boolean isColoNikeName) {
        super(layoutResId, data);
        this.isColoNikeName = isColoNikeName;
    }

    /**
     * Tapping the selected row again clears the selection: with 3 selected, setSelectPosition(3)
     * sets -1, while setSelectPosition(5) moves it to 5.
     */
    public void setSelectPosition(int selectPosition) {
        if (this.selectPosition == selectPosition){
            this.selectPosition = -1;
        }
        else this.selectPosition = selectPosition;
        // Every row is rebound, so the row that lost the selection returns to the unselected
        // background as well.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsBean item) {
        UserNameView userNameView = holder.getView(R.id.user_name_view);
        ImageView ivHeadImage = holder.getView(R.id.iv_head_image);
        holder.getView(R.id.tv_give_button).setVisibility(View.GONE);
        holder.getView(R.id.tv_buy_button).setVisibility(View.GONE);

        if (item != null) {
            holder.setText(R.id.tv_goods_prise, "X" + item.getPrice());
            holder.setText(R.id.tv_goods_date, DressUpAdapter.getDays(item.getExpireDay()))
                    .setBackgroundRes(R.id.tv_goods_date, getDaysBg(item.getExpireDay()));
            int pricetype = item.getPriceType();
            holder.setImageResource(R.id.iv_prise_type, pricetype == 1 ? R.drawable.icon_coins : R.drawable.icon_suipian);
            holder.getView(R.id.tv_goods_prise).setVisibility(View.GONE);
            holder.getView(R.id.iv_prise_type).setVisibility(View.GONE);
            // Selected rows outside star levels 2 to 6 get no setImageResource call here.
            if (holder.getAdapterPosition() == selectPosition){
                if (item.getStarLeval() >= 2 && item.getStarLeval() <= 6)
                    holder.setImageResource(R.id.iv_bg, levelBgRes[item.getStarLeval() - 1]);
            }
            else {
                holder.setImageResource(R.id.iv_bg, R.drawable.bg_goods_name_unsel);
            }
            // Taps on the background reach the owner as child clicks, which is how it can call
            // setSelectPosition.
            holder.addOnClickListener(R.id.iv_bg);
            // The flag decides both the static lookup table and the type string passed to the name
            // view; the name text is set only when the lookup finds the goods id.
            if (isColoNikeName) {
                ColorNickItemBean colorNameItemBean = DressUpManager.getColorNameById(item.getGoodsId());
                if (colorNameItemBean!=null) {
                    holder.setText(R.id.tv_goods_name, colorNameItemBean.getGoodsName());

                }
                userNameView.setType("colorfulNick", item.getGoodsId(), holder.getAdapterPosition() == selectPosition);
            } else {
                BadgeItemBean bean = DressUpManager.getBadgeById(item.getGoodsId());
                if (bean != null) {
                    holder.setText(R.id.tv_goods_name, bean.getGoodsName());
                }
                userNameView.setType("badge", item.getGoodsId(), holder.getAdapterPosition() == selectPosition);
            }

        }
        // A head picture set through setHeadPic wins over the logged-in user's data; with neither
        // present, the avatar and name are not set for that row.
        if (!TextUtils.isEmpty(headPic)) {
            ImageUtil.displayWithCorner(ivHeadImage, UrlManager.getRealHeadPath(headPic), 8);
            userNameView.setName(name);
        } else if (UserManager.getInstance().getUserBean() != null) {
            ImageUtil.displayWithCorner(ivHeadImage, UrlManager.getRealHeadPath(UserManager.getInstance().getUserBean().getHeadPicUrl()), 8);
            userNameView.setName(UserManager.getInstance().getUserBean().nickName);
        }
    }

    /**
     * Stores the values without redrawing, so only rows bound afterwards use them.
     */
    public void setHeadPic(String headPic, String name) {
        this.headPic = headPic;
        this.name = name;
    }

    /**
     * Chooses the expiry badge background from the day count: 0 or 30 and above use level1, 7 to
     * 29 use level2, and anything below 7 uses level3, so 10 gives level2 and 5 gives level3.
     */
    public int getDaysBg(int day){
        if (day == 0 || day >= 30){
            return R.drawable.shape_goods_days_level1;
        }
        else if (day >= 7 && day < 30){
            return R.drawable.shape_goods_days_level2;
        }
        else if (day < 7){
            return R.drawable.shape_goods_days_level3;
        }
        else return R.drawable.shape_goods_days_level1;
    }
}
