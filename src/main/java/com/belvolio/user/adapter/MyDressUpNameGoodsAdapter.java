/*
 * Lists the user's owned name styles in sections and previews each style on the current user's own
 * avatar and nickname. The selected row, chosen from item status in the constructor and in
 * `setNewData` or moved by `setSelectPosition`, gets a background by star level. It also tells
 * `UserNameView` that the style is selected. Each row also shows a colour-coded badge with the
 * remaining days.
 */
package com.belvolio.user.adapter;

import android.widget.ImageView;

import com.belvolio.R;
import com.belvolio.widget.UserNameView;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.user.MyDressupUiBean;
import com.lee.module_base.api.bean.user.UserProfileBean;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.DateTimeUtils;
import com.lee.module_base.utils.ImageUtil;

import java.util.List;

public class MyDressUpNameGoodsAdapter extends BaseSectionQuickAdapter<MyDressupUiBean, BaseViewHolder> {

    private int selectPosition = -1;
    private boolean isColoNikeName;
    /**
     * Indexed by star minus one. For example, star 4 gives index 3, `bg_goods_name_sel_level4`.
     * `convert` only reads it for stars 2 to 6.
     */
    private int[] levelBgRes = {R.drawable.bg_goods_name_sel_level2, R.drawable.bg_goods_name_sel_level2, R.drawable.bg_goods_name_sel_level3, R.drawable.bg_goods_name_sel_level4, R.drawable.bg_goods_name_sel_level5, R.drawable.bg_goods_name_sel_level6};

    public MyDressUpNameGoodsAdapter(int layoutResId, int sectionHeadResId, List<MyDressupUiBean> data) {
        super(layoutResId, sectionHeadResId, data);
        // Unlike `setNewData`, this loop dereferences `data` directly, so the constructor needs a
        // non-null list. Each match goes through `setSelectPosition`, so the last item with status
        // 1 ends up selected.
        for (int i = 0; i < data.size(); i++) {
            UserProfileBean.DressPackBean.DataBean.SpecialBeansBean specialBeansBean = data.get(i).beansBean;
            if (specialBeansBean != null && specialBeansBean.getStatus() == 1) {
                this.setSelectPosition(i);
            }
        }

    }

    public void setSelectPosition(int selectPosition) {
        if (this.selectPosition != selectPosition) {
            this.selectPosition = selectPosition;
            notifyDataSetChanged();
        }
    }


    @Override
    public void setNewData(List<MyDressupUiBean> data) {
        // Cleared before the scan so a list with no item of status 1 ends with nothing selected.
        // The selection is set before the base class binds the new data.
        this.selectPosition = -1;
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                UserProfileBean.DressPackBean.DataBean.SpecialBeansBean specialBeansBean = data.get(i).beansBean;
                if (specialBeansBean != null && specialBeansBean.getStatus() == 1) {
                    this.selectPosition = i;
                }
            }

        }
        super.setNewData(data);
    }

    @Override
    protected void convertHead(BaseViewHolder holder, MyDressupUiBean item) {
        holder.setText(R.id.tv_good_level, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyDressupUiBean item) {
        UserNameView userNameView = helper.getView(R.id.user_name_view);
        ImageView imageView = helper.getView(R.id.iv_head_image);
        UserProfileBean.DressPackBean.DataBean.SpecialBeansBean beansBean = item.beansBean;
        if (beansBean != null) {

            int expire = beansBean.getExpire();
            if ((beansBean.getEndTime() != 0 && beansBean.getStartTime() != 0)) {//礼物有效期
                expire = DateTimeUtils.getDay(beansBean.getEndTime());
            }

            String days = DressUpAdapter.getDays(expire);
            helper.setText(R.id.tv_goods_date, days)
                    .setBackgroundRes(R.id.tv_goods_date, getDaysBg(expire));

            // A selected row only changes its background when its star is 2 to 6. Unselected rows
            // always get the plain background.
            if (helper.getAdapterPosition() == selectPosition) {
                if (beansBean.getStar() >= 2 && beansBean.getStar() <= 6) {
                    helper.setImageResource(R.id.iv_bg, levelBgRes[beansBean.getStar() - 1]);
                }
            } else {
                helper.setImageResource(R.id.iv_bg, R.drawable.bg_goods_name_unsel);
            }
            // Passes the goods type, the goods id and whether this row is selected, so the name
            // view can render the style in its selected state.
            userNameView.setType(beansBean.getGoodsType(), beansBean.getGoodsId(), helper.getAdapterPosition() == selectPosition);
        }
        // The avatar and nickname come from the signed-in user, not from the item. They are set
        // even when the item has no goods data, and skipped when no user is loaded.
        if (UserManager.getInstance().getUserBean() != null) {
            ImageUtil.displayWithCorner(imageView, UrlManager.getRealHeadPath(UserManager.getInstance().getUserBean().getHeadPicUrl()), 8);
            userNameView.setName(UserManager.getInstance().getUserBean().nickName);
        }

    }

    public void setIsColoNikeName(boolean isColoNikeName) {
        this.isColoNikeName = isColoNikeName;
    }

    /**
     * Same day ranges as the head adapter. 0 or 30 and above gives level1, 7 to 29 gives level2,
     * and the rest gives level3. For example, 3 days gives level3.
     */
    public int getDaysBg(int daysInt) {
        int daysBgRes;
        if (daysInt == 0 || daysInt >= 30) {
            daysBgRes = R.drawable.shape_goods_days_level1;
        } else if (daysInt >= 7) {
            daysBgRes = R.drawable.shape_goods_days_level2;
        } else {
            daysBgRes = R.drawable.shape_goods_days_level3;
        }
        return daysBgRes;
    }
}
