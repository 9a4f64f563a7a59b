/*
 * Shows a lucky pool grid of gift cells plus a go button and keeps one selected cell. Each
 * LuckyPoolButtonBean's button flag picks its type, and the constructor maps each type to its
 * layout. convert then sends the row to bindLucky or bindGo. select stores the chosen adapter
 * position in selectIndex and refreshes the old and new rows. bindLucky compares that value with
 * each row's position to show or hide the selection mark.
 */
package com.belvolio.room.adapter;

import android.view.View;
import android.widget.ImageView;

import com.belvolio.R;
import com.belvolio.common.manager.StaticResourceManager;
import com.belvolio.room.utils.SVGAUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lee.module_base.api.bean.room.RoomLuckyPoolBean;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;

import java.util.List;

public class LuckyPoolAdapter extends BaseMultiItemQuickAdapter<LuckyPoolAdapter.LuckyPoolButtonBean, BaseViewHolder> {

    /**
     * Adapter position of the highlighted gift cell; -1 means nothing is selected yet.
     */
    private int selectIndex = -1;


    public LuckyPoolAdapter(List<LuckyPoolButtonBean> data) {
        super(data);
        // Each item type registered here must match a value returned by getItemType, or the row
        // has no layout.
        addItemType(LuckyPoolButtonBean.LUCKY, R.layout.item_lucky);
        addItemType(LuckyPoolButtonBean.BUTTON_GO, R.layout.item_lucky_go);
    }

    @Override
    protected void convert(BaseViewHolder helper, LuckyPoolButtonBean item) {
        switch (item.getItemType()) {
            case LuckyPoolButtonBean.LUCKY:
                bindLucky(helper, item);
                break;
            case LuckyPoolButtonBean.BUTTON_GO:
                bindGo(helper, item);
                break;
        }
    }

    private void bindGo(BaseViewHolder helper, LuckyPoolButtonBean item) {
        // The go button reports taps through the child-click listener and plays an SVGA animation
        // bundled in assets.
        helper.addOnClickListener(R.id.iv_go);
        SVGAUtils.displayAssetSVGA(helper.getView(R.id.iv_go), "luck/go.svga");
    }

    private void bindLucky(BaseViewHolder helper, LuckyPoolButtonBean item) {
        // Gift name, picture and price are filled only when the goods id resolves to a gift. The
        // selection mark below is updated either way.
        GiftItemBean giftItemBean = StaticResourceManager.getInstance().getGoodsDataById(item.bean.getGoods());
        if(null != giftItemBean) {
            helper.setText(R.id.tv_name, giftItemBean.getGiftName());
            String url = UrlManager.getRealHeadPath(giftItemBean.getImage());
            ImageView imageView = helper.getView(R.id.iv_gift);
            ImageUtil.displayImage(mContext,imageView, url, 0);
            helper.setText(R.id.tv_coin, String.valueOf(giftItemBean.getPrice()));
        }

        ImageView imageView = helper.getView(R.id.iv_selected);
        // The mark is tied to the adapter position, not the gift, so the rows must stay in place
        // for a selection to stay on the same gift.
        if(selectIndex == helper.getAdapterPosition()) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Rebinds the old row so its mark is cleared, then the new one. For example, going from 5 to 2
     * refreshes rows 5 and 2. The old row is skipped while the index is still -1.
     */
    public void select(int index) {
        if(selectIndex>=0)notifyItemChanged(selectIndex);
        selectIndex = index;
        notifyItemChanged(selectIndex);
    }

    public static class LuckyPoolButtonBean implements MultiItemEntity {

        public static final int LUCKY = 1;
        public static final int BUTTON_GO = 2;

        public RoomLuckyPoolBean.AttrsBean bean;
        public boolean button;

        @Override
        public int getItemType() {
            // A true button flag makes the entry the go button; anything else is a gift cell that
            // reads bean.
            return button?BUTTON_GO:LUCKY;
        }
    }
}
