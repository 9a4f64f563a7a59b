/*
 * Shows the user's gift package as a four-column grid of PackageItemBean entries, each wrapping a
 * GiftItemBean and an owned count. initView builds the adapter, asks GiftViewModel to load the
 * package, sends clicked gifts to selectPackageGiftIdLiveData, and observes the package list and
 * both selection streams. The adapter highlights the gift that selectPackageGiftIdLiveData sends
 * back, while a gift-tab selection with a nonzero id clears it. loadData can also be called from
 * outside to refresh the list.
 */
package com.belvolio.room.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.room.viewmodel.GiftViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.api.bean.staticbean.PackageItemBean;
import com.lee.module_base.base.fragment.BaseMVVMFragment;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.view.BaseNoDoubleItemClickListener;

public class NewPackageFragment extends BaseMVVMFragment<GiftViewModel> {
    private RecyclerView mRclView;
    private MyAdapter myAdapter;

    public static NewPackageFragment newInstance() {
        Bundle args = new Bundle();
        NewPackageFragment fragment = new NewPackageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gift_nomarl;
    }

    @Override
    protected void processLogic() {
        initView();
    }

    private void initView() {
        mRclView = rootView.findViewById(R.id.rcl_view);
        mRclView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        myAdapter = new MyAdapter(R.layout.item_gift);
        mRclView.setAdapter(myAdapter);

        loadData();

        myAdapter.setOnItemClickListener(new BaseNoDoubleItemClickListener() {
            @Override
            public void onItemClickDouble(BaseQuickAdapter adapter, View view, int position) {
                // The clicked entry's wrapped gift is what gets selected; entries without one are
                // ignored.
                GiftItemBean giftItemBean = myAdapter.getData().get(position).giftItemBean;
                if (null != giftItemBean) {
                    mViewModel.setSelectPackageGiftIdLiveData(giftItemBean);
                }
            }
        });

        initLiveData();


    }

    /**
     * Skips the request while mViewModel is null, so an outside call made before the fragment sets
     * it does nothing.
     */
    public void loadData() {
        if (mViewModel != null) {
            mViewModel.loadPackage();
        }
    }

    private void initLiveData() {
        mViewModel.packageGiftLiveData.observe(this, packageItemBeans -> myAdapter.setNewData(packageItemBeans));
        // Mirrors the gift tab: a normal-gift selection with a nonzero id swaps in a fresh
        // GiftItemBean, dropping this grid's highlight.
        mViewModel.selectGiftIdLiveData.observe(this, giftItemBean -> {
            if (null != giftItemBean && giftItemBean.getId() != 0) {
                myAdapter.setSelectId(new GiftItemBean());
            }
        });
        mViewModel.selectPackageGiftIdLiveData.observe(this, giftItemBean -> myAdapter.setSelectId(giftItemBean));
    }

    static class MyAdapter extends BaseQuickAdapter<PackageItemBean, BaseViewHolder> {
        /**
         * Starts as an empty bean so the id comparison in convert works before any selection.
         */
        private GiftItemBean selectId = new GiftItemBean();

        private MyAdapter(int layoutResId) {
            super(layoutResId);
        }

        private void setSelectId(GiftItemBean selectId) {
            this.selectId = selectId;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder helper, PackageItemBean packageItemBean) {
            // A null entry, or one without a wrapped gift, binds nothing.
            if (null == packageItemBean) {
                return;
            }
            GiftItemBean giftItemBean = packageItemBean.giftItemBean;
            ImageView giftImage = helper.getView(R.id.iv_gift_image);
            View rlBg = helper.getView(R.id.rl_gift_bg);
            View svgaTip = helper.getView(R.id.iv_svga_tip);
            if (giftItemBean == null) {
                return;
            }
            // Same highlight as the gift tab: the selected image pulses from 80% to full size
            // every 600 ms, reversing forever. Unselected cells clear the animation and background
            // so recycled views do not carry them over.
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
            // The owned count is shown for every entry.
            helper
                    .setText(R.id.tv_have_gift_num, String.valueOf(packageItemBean.haveNum))
                    .setVisible(R.id.tv_have_gift_num, true);

            ImageUtil.displayStaticImage(giftImage, UrlManager.getRealHeadPath(giftItemBean.getImage()));

            // setGone with true shows the view, so the notice tip appears for a price of 500 or
            // more and the description only when it is non-empty.
            helper.setText(R.id.tv_gift_name, giftItemBean.getGiftName())
                    .setText(R.id.tv_gift_num, String.valueOf(giftItemBean.getPrice()))
                    .setGone(R.id.iv_notice_tip, giftItemBean.getPrice() >= 500)
                    .setGone(R.id.tv_gift_content, !TextUtils.isEmpty(giftItemBean.getDesc()))
                    .setText(R.id.tv_gift_content, giftItemBean.getDesc());
            // An empty resource hides the svga tip and ends binding; otherwise the tip shows only
            // for a URL ending in svga.
            String url = giftItemBean.getResource();
            if (TextUtils.isEmpty(url)) {
                svgaTip.setVisibility(View.GONE);
                return;
            }

            if (url.endsWith("svga")) {
                svgaTip.setVisibility(View.VISIBLE);
            } else {
                svgaTip.setVisibility(View.GONE);
            }
        }
    }
}
