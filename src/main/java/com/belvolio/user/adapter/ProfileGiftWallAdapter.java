/*
 * Builds the profile gift wall as sections, each with a title, a four-column grid of gifts and a
 * vertical list of pendants. `convert` sets the title and tip icon on each bind. It creates the
 * nested adapters only the first time a section's views are bound. Tapping a gift opens one shared
 * biography dialog, and unlocking a biography there redraws that section's gift grid.
 */
package com.belvolio.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.user.view.GiftBiographiesDialog;
import com.belvolio.user.view.PendantRuleDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;

import java.util.List;

public class ProfileGiftWallAdapter extends BaseQuickAdapter<ProfileGiftWallItem, BaseViewHolder> {
    /**
     * Created on the first gift tap and reused for every later tap in any section.
     */
    private GiftBiographiesDialog dialog;
    private final boolean isSelf;

    public ProfileGiftWallAdapter(int layoutResId, List<ProfileGiftWallItem> data, boolean isSelf) {
        super(layoutResId, data);
        this.isSelf = isSelf;
    }

    /**
     * Indexed by `item.type`, so type must be 0, 1 or 2. Type 2 also shows the rule tip icon.
     */
    private int[] titles = {R.string.top_announcement_common, R.string.top_announcement_presents, R.string.top_announcement_gift};

    @Override
    protected void convert(BaseViewHolder helper, ProfileGiftWallItem item) {
        ((TextView) helper.getView(R.id.tv_title)).setText(titles[item.type]);
        if (item.type == 2) {
            ImageView tip = helper.getView(R.id.iv_tip);
            tip.setVisibility(View.VISIBLE);
            tip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new PendantRuleDialog(mContext).show();
                }
            });
        } else {
            helper.setGone(R.id.iv_tip, false);
        }
        RecyclerView recyclerView = helper.getView(R.id.rv_gift_top_notice);
        // The nested grid is built only when the view has no adapter yet, so later binds of the
        // same view leave its gift list as first set.
        if (recyclerView.getAdapter() == null) {
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
            GiftWallAdapter giftWallAdapter = new GiftWallAdapter(R.layout.item_user_profile_gift, item.gifts,isSelf);
            recyclerView.setAdapter(giftWallAdapter);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setHasFixedSize(true);
            giftWallAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (dialog == null) {
                        dialog = new GiftBiographiesDialog(mContext);
                    }
                    // The unlock listener is replaced on each tap, so the shared dialog always
                    // redraws the grid the tapped gift came from.
                    dialog.setLockGiftBiogListener(new GiftBiographiesDialog.UnLockGiftBiogListener() {
                        @Override
                        public void unLock(GiftItemBean itemBean) {
                            try {
                                giftWallAdapter.notifyDataSetChanged();
                            } catch (Exception e) {

                            }

                        }
                    });
                    // `getItem` yields null for an out-of-range position, in which case the dialog
                    // is not shown.
                    GiftItemBean giftItemBean = giftWallAdapter.getItem(position);
                    if (giftItemBean != null) {
                        dialog.setGiftBean(giftItemBean,isSelf);
                        dialog.show();
                    }
                }
            });
        }

        RecyclerView pendantRv = helper.getView(R.id.rv_gift_top_notice_pendant);
        // Like the gift grid, the pendant list is built once per view, using the item's pendant
        // entries and the same self flag.
        if (pendantRv.getAdapter() == null) {
            pendantRv.setLayoutManager(new LinearLayoutManager(mContext));
            GiftPendantAdapter giftWallAdapter = new GiftPendantAdapter(R.layout.item_profile_pendant, item.pendantItems,isSelf);
            pendantRv.setAdapter(giftWallAdapter);
            pendantRv.setNestedScrollingEnabled(false);
        }
    }
}
