/*
 * Shows one gift tab as a four-column grid, either the normal gift list or the special list
 * depending on the isNormal argument. processLogic reads that argument, then initView starts the
 * GiftViewModel load, wires item clicks and calls initLiveData to observe the matching list. A
 * click marks a new gift as seen in the local database and reports the selection to the view
 * model. The adapter highlights whatever gift selectGiftIdLiveData sends back, and a package
 * selection from selectPackageGiftIdLiveData clears that highlight. For the special list, a
 * leftover update that shows nothing remaining triggers a reload.
 */
package com.belvolio.room.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.room.viewmodel.GiftViewModel;
import com.belvolio.user.activity.LevelActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.room.GiftLeftoverBean;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.base.db.DBManager;
import com.lee.module_base.base.fragment.BaseMVVMFragment;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.view.BaseNoDoubleItemClickListener;

public class NewGiftFragment extends BaseMVVMFragment<GiftViewModel> {
    private RecyclerView mRclView;
    private MyAdapter myAdapter;
    private Bundle arguments;
    private boolean isNormal;

    /**
     * The flag travels in the arguments bundle, which Android restores when the fragment is
     * re-created; processLogic reads it back.
     */
    public static NewGiftFragment newInstance(boolean isNormal) {
        Bundle args = new Bundle();
        args.putBoolean("isNormal", isNormal);
        NewGiftFragment fragment = new NewGiftFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gift_nomarl;
    }

    @Override
    protected void processLogic() {
        // The flag must be read before initView, because both the load and the choice of observed
        // list depend on it; without arguments it stays false and the special list is used.
        arguments = getArguments();
        if (null != arguments) {
            isNormal = arguments.getBoolean("isNormal");
        }
        initView();
    }

    private void initView() {
        mRclView = rootView.findViewById(R.id.rcl_view);
        mRclView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        myAdapter = new MyAdapter(R.layout.item_gift);
        mRclView.setAdapter(myAdapter);
        mViewModel.loadData(isNormal);

        myAdapter.setOnItemClickListener(new BaseNoDoubleItemClickListener() {
            @Override
            public void onItemClickDouble(BaseQuickAdapter adapter, View view, int position) {
                GiftItemBean giftItemBean = myAdapter.getData().get(position);
                if (null != giftItemBean) {
                    if (giftItemBean.getNewGift() == 1) {//新礼物标记为已看过
                        // The changed flag is written back with insertOrReplace, so the seen state
                        // is kept in the local gift table and not only in memory.
                        giftItemBean.setNewGift(2);
                        DBManager.getInstance().getDaoSession().getGiftItemBeanDao().insertOrReplace(giftItemBean);
                    }

                    // The selection goes to the view model rather than to the adapter; the
                    // highlight changes only when selectGiftIdLiveData emits it back.
                    mViewModel.setSelectGiftId(giftItemBean);
                }
            }
        });

        initLiveData();
    }

    private void initLiveData() {
        // Only one list is observed, so a normal-tab fragment ignores special-list updates and the
        // reverse.
        if (isNormal) {
            mViewModel.giftLiveData.observe(this, gifts -> myAdapter.setNewData(gifts));
        } else {
            mViewModel.specialGiftLiveData.observe(this, gifts -> myAdapter.setNewData(gifts));
            mViewModel.giftLeftoverMutableLiveData.observe(this, new Observer<GiftLeftoverBean>() {
                @Override
                public void onChanged(GiftLeftoverBean giftLeftoverBean) {
                    // A reload happens when the sent count reaches or passes the total, for
                    // example total 10 and sent 10 gives 0. A null update is ignored.
                    if (null != giftLeftoverBean && giftLeftoverBean.getTotalNumber() - giftLeftoverBean.getSendNumber() <= 0) {
                        mViewModel.loadData(isNormal);
                    }
                }
            });
        }
        mViewModel.selectGiftIdLiveData.observe(this, new Observer<GiftItemBean>() {
            @Override
            public void onChanged(GiftItemBean giftItemBean) {
                myAdapter.setSelectId(giftItemBean);
            }
        });

        mViewModel.selectPackageGiftIdLiveData.observe(this, new Observer<GiftItemBean>() {
            @Override
            public void onChanged(GiftItemBean giftItemBean) {
                // A package selection with a nonzero id replaces the selection with a fresh
                // GiftItemBean and redraws the grid, dropping the previously highlighted gift.
                if (null != giftItemBean && giftItemBean.getId() != 0) {
                    myAdapter.setSelectId(new GiftItemBean());
                }
            }
        });
    }

    static class MyAdapter extends BaseQuickAdapter<GiftItemBean, BaseViewHolder> {
        /**
         * Starts as an empty bean so convert can compare ids before any selection without a null
         * check.
         */
        private GiftItemBean selectId = new GiftItemBean();

        public MyAdapter(int layoutResId) {
            super(layoutResId);
        }

        /**
         * Every selection change redraws the whole grid, because the old and new selected cells
         * are not tracked separately.
         */
        public void setSelectId(GiftItemBean selectId) {
            this.selectId = selectId;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder helper, GiftItemBean giftItemBean) {
            ImageView giftImage = helper.getView(R.id.iv_gift_image);
            View tvNew = helper.getView(R.id.tv_new_gift);
            View rlBg = helper.getView(R.id.rl_gift_bg);
            ImageView ivSvgaTip = helper.getView(R.id.iv_svga_tip);
            // The child views are looked up first, but nothing is bound for a null item.
            if (giftItemBean == null) {
                return;
            }
            // Matching is by id only. The selected cell pulses its image between 80% and full size
            // around its center, 600 ms each way and reversing forever. Other cells clear the
            // animation and background, because recycled views would otherwise keep a previous
            // cell's state.
            if (giftItemBean.getId() == selectId.getId()) {
                ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1f, 0.8f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation.setDuration(600);
                scaleAnimation.setRepeatMode(Animation.REVERSE);
                scaleAnimation.setRepeatCount(Animation.INFINITE);
                giftImage.setAnimation(scaleAnimation);
                giftImage.startAnimation(giftImage.getAnimation());
                rlBg.setBackgroundResource(R.drawable.shape_gift_select);
            } else {
                giftImage.clearAnimation();
                rlBg.setBackgroundResource(R.drawable.shape_00000000);
            }

            //默认不显示
            int tipIcon = 0;
            //优先级：宝石->限量->跑道->达标
            if (giftItemBean.getLabel() == 4) {
                tipIcon = R.drawable.icon_gift_type_gem;
            } else if (giftItemBean.getLimit() > 0) {
                tipIcon = R.drawable.icon_gift_type_leftover;
            } else if (giftItemBean.getTime() > 0) {
                tipIcon = R.drawable.icon_gift_type_play;
            } else if (giftItemBean.getSendLevel() > 0) {
                // sendLevel is used directly as an index into LevelActivity.ICON_LEVEL_RES.
                tipIcon = LevelActivity.ICON_LEVEL_RES[giftItemBean.getSendLevel()];
            }
            // A zero tipIcon leaves the image untouched; the view is hidden below instead.
            if (tipIcon != 0) {
                helper.setImageResource(R.id.iv_notice_tip, tipIcon);
            }

            ImageUtil.displayStaticImage(giftImage, UrlManager.getRealHeadPath(giftItemBean.getImage()));

            // In this adapter setGone(id, true) makes the view visible and false hides it, so the
            // notice tip shows only when an icon was chosen and the description only when it is
            // non-empty.
            helper.setText(R.id.tv_gift_name, giftItemBean.getGiftName())
                    .setText(R.id.tv_gift_num, String.valueOf(giftItemBean.getPrice()))
                    .setGone(R.id.iv_notice_tip, tipIcon != 0)
                    .setGone(R.id.tv_gift_content, !TextUtils.isEmpty(giftItemBean.getDesc()))
                    .setText(R.id.tv_gift_content, giftItemBean.getDesc());

            int svgaTipRes = 0;
            String url = giftItemBean.getResource();
            if (TextUtils.isEmpty(url)) {
                svgaTipRes = 0;
            } else if (url.endsWith("svga")) {
                svgaTipRes = R.drawable.icon_gift_svga_tip;
            } else {
                svgaTipRes = 0;
            }
            // The price check runs after the resource check and overrides it. A gift priced 520
            // with a .svga resource shows the notice icon, one priced 100 with a .svga resource
            // shows the svga tip, and one under 500 without an svga resource hides the view.
            if (giftItemBean.getPrice() >= 500) {
                svgaTipRes = R.drawable.icon_gift_notice_tip_icon;
            }
            if (svgaTipRes > 0) {
                ivSvgaTip.setImageResource(svgaTipRes);
                ivSvgaTip.setVisibility(View.VISIBLE);
            } else {
                ivSvgaTip.setVisibility(View.GONE);
            }

            //是新礼物的话显示
            if (giftItemBean.getNewGift() == 1) {
                tvNew.setVisibility(View.VISIBLE);
            } else {
                tvNew.setVisibility(View.GONE);
            }

        }
    }
}
