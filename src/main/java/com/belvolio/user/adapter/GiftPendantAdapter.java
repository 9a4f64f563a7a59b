/*
 * Each row shows one gift pendant's head area and a nested four-column grid of related gifts built
 * by PendantGiftRelativeAdapter. Tapping a grid item opens a single GiftBiographiesDialog shared
 * by all rows, and an unlock inside that dialog rebinds the grid that was tapped. A pendant with
 * time above 0 shows in colour with a ticking countdown driven by the global CountDownObservable.
 * Any other pendant shows greyscale with expiry text. When isSelf is true, tapping the head posts
 * a DressUpPendant event for an unlocked pendant or shows a toast for a locked one.
 */
package com.belvolio.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.user.view.GiftBiographiesDialog;
import com.belvolio.util.CountDownObservable;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.event.DressUpPendant;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.api.bean.user.GiftPendantUIBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.DateTimeUtils;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.ToastUtils;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;

public class GiftPendantAdapter extends BaseQuickAdapter<GiftPendantUIBean, BaseViewHolder> {
    private int[] levelRes = new int[]{R.drawable.icon_gift_level1, R.drawable.icon_gift_level2, R.drawable.icon_gift_level3};
    /**
     * Passed to the nested adapter and to the dialog. It also decides whether taps on the head
     * area get a listener.
     */
    private boolean isSelf;

    public GiftPendantAdapter(int layoutResId, @Nullable List<GiftPendantUIBean> data, boolean isSelf) {
        super(layoutResId, data);
        this.isSelf = isSelf;
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftPendantUIBean item) {
        RecyclerView rvPendantRelative = helper.getView(R.id.rv_pendant_relative);
        // This setup runs only on a view whose nested RecyclerView has no adapter yet. On later
        // binds of the same view the block is skipped, and the grid keeps the adapter and list it
        // was built with.
        if (rvPendantRelative.getAdapter() == null) {
            rvPendantRelative.setLayoutManager(new GridLayoutManager(mContext, 4));
            PendantGiftRelativeAdapter pendantGiftRelativeAdapter = new PendantGiftRelativeAdapter(R.layout.item_user_profile_pendant, item.list,isSelf);
            rvPendantRelative.setAdapter(pendantGiftRelativeAdapter);
            rvPendantRelative.setNestedScrollingEnabled(false);
            rvPendantRelative.setHasFixedSize(true);
            pendantGiftRelativeAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The dialog is created on the first tap and reused afterwards. Its unlock
                    // listener is replaced on every tap, so it always refreshes the grid the
                    // latest tap came from.
                    if (dialog==null){
                        dialog = new GiftBiographiesDialog(mContext);
                    }
                    dialog.setLockGiftBiogListener(new GiftBiographiesDialog.UnLockGiftBiogListener() {
                        @Override
                        public void unLock(GiftItemBean giftBean) {
                            try {
                                pendantGiftRelativeAdapter.notifyDataSetChanged();
                            } catch (Exception e) {
                            }
                        }
                    });
                    GiftPendantUIBean.PendantUiBean itemUI = pendantGiftRelativeAdapter.getItem(position);
                    // Grid items without a gift bean open nothing.
                    if (itemUI!=null && itemUI.giftItemBean!=null){
                        dialog.setGiftBean(itemUI.giftItemBean,isSelf);
                        dialog.show();
                    }
                }
            });
        }
        bindHead(helper, item);
    }
    /**
     * One dialog instance serves every row of this adapter.
     */
    private GiftBiographiesDialog dialog;
    private void bindHead(BaseViewHolder helper, GiftPendantUIBean item) {
        ImageView ivHead = helper.getView(R.id.iv_head);
        ImageView viewHeadBg = helper.getView(R.id.view_head_bg);

        // If the pendant has no gift bean, none of the head, name, time or tap binding runs.
        if (item.giftItemBean != null) {
            TextView tvTime = helper.getView(R.id.tv_time);
            // One observer is added per time view and reads the pendant currently bound to it, so
            // a recycled row counts down its own pendant.
            boolean observed = tvTime.getTag(R.id.tv_time) != null;
            tvTime.setTag(R.id.tv_time, item);
            if (!observed) CountDownObservable.get().add(new Observer() {
                @Override
                public void update(Observable o, Object arg) {
                    try {
                        // Shows the time left of an unlocked pendant as its time minus now in
                        // milliseconds, formatted by millisToTime.
                        GiftPendantUIBean bound = (GiftPendantUIBean) tvTime.getTag(R.id.tv_time);
                        // A pendant with time of 0 or less is skipped, so the expiry text written
                        // during binding stays in place.
                        if (bound.time > 0) {
                            tvTime.setText(DateTimeUtils.millisToTime(bound.time - System.currentTimeMillis()));
                        }
                    } catch (Exception e) {
                    }
                }
            });
            // Unlocked branch: full-colour image, the pendant name and the select background. The
            // countdown observer fills the time text.
            if (item.time > 0) {
                String headPath = UrlManager.getRealHeadPath(item.giftItemBean.getImage());
                LogUtils.iTag("mydata", "pendant url:" + headPath);
                ImageUtil.displayImage(mContext, ivHead, headPath, 0);
                helper.setText(R.id.tv_name, item.giftItemBean.getPendantName());
                viewHeadBg.setImageResource(R.drawable.my_dress_bg_select_6);
                if (isSelf) {
                    helper.getView(R.id.view_head_bg).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The event carries the pendant id, start and end times and type, for
                            // whichever EventBus subscriber handles it.
                            EventBus.getDefault().post(new DressUpPendant(item.pendantId, item.startTime, item.endTime, item.type));
                        }
                    });
                }
            } else {
                String headPath = UrlManager.getRealHeadPath(item.giftItemBean.getImage());
                // Locked branch: greyscale image, item.expire formatted into pendant_expire_time,
                // and the background cleared by setting resource 0.
                ImageUtil.loadBlackWhite(ivHead, headPath);

                LogUtils.iTag("mydata", "pendant url:" + headPath);
                helper.setText(R.id.tv_name, item.giftItemBean.getPendantName());
                helper.setText(R.id.tv_time, String.format(mContext.getString(R.string.pendant_expire_time), String.valueOf(item.expire)));
                viewHeadBg.setImageResource(0);
                // The owner gets a toast with the unlock hint instead of a dress-up event.
                if (isSelf) {
                    helper.getView(R.id.view_head_bg).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtils.showShort(R.string.pendant_unlock_tip);

                        }
                    });
                }
            }
        }
    }

}
