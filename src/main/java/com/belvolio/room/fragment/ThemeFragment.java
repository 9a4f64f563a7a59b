/*
 * Shows purchasable room background themes in a two-column grid and lets the user preview or buy
 * one. initView sets up the adapter and its child-click handler, asks RoomBackgroundViewModel to
 * load theme data, and observes backgroundLiveData so that each emitted list replaces the
 * adapter's data. Preview clicks reuse one LookBackgroundDialog held in a field. Buy clicks show a
 * confirmation dialog, and its sure button calls the view model's buy with the clicked item.
 */
package com.belvolio.room.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.room.view.LookBackgroundDialog;
import com.belvolio.room.viewmodel.RoomBackgroundViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.staticbean.BackGroundItemBean;
import com.lee.module_base.base.fragment.BaseMVVMFragment;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.view.dialog.TwoButtonDialog;
import com.zhihu.matisse.R;

import java.util.Locale;

public class ThemeFragment extends BaseMVVMFragment<RoomBackgroundViewModel> {
    private RecyclerView mRclView;
    private MyAdapter myAdapter;


    /**
     * Creates the fragment with an empty arguments bundle; the shown code reads no arguments back.
     */
    public static ThemeFragment newInstance() {

        Bundle args = new Bundle();

        ThemeFragment fragment = new ThemeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return com.belvolio.R.layout.fragment_theme;
    }

    /**
     * The base fragment calls this hook, and all setup runs through initView.
     */
    @Override
    protected void processLogic() {
        initView();
    }

    /**
     * Created on the first preview click and reused afterwards, so later previews show the same
     * dialog with a new image URL.
     */
    private LookBackgroundDialog lookBackgroundDialog;

    private void initView() {
        mRclView = rootView.findViewById(R.id.rcl_view);
        mRclView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        myAdapter = new MyAdapter(com.belvolio.R.layout.item_background_theme);
        mRclView.setAdapter(myAdapter);

        // Child clicks arrive only for the three view ids registered with addOnClickListener in
        // MyAdapter.convert.
        myAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Returns without action when the position lies outside the current data list, for
            // example position 5 on a 5-item list.
            if (myAdapter.getData().size() <= position) {
                return;
            }
            final BackGroundItemBean bean = myAdapter.getData().get(position);
            if (bean == null) {
                return;
            }
            switch (view.getId()) {
                case com.belvolio.R.id.iv_background_look:
                case com.belvolio.R.id.iv_background:
                    // A detached fragment has no context, so no dialog can be built and the click
                    // is dropped.
                    if (getContext() == null) {
                        return;
                    }
                    if (lookBackgroundDialog == null) {
                        lookBackgroundDialog = new LookBackgroundDialog(getContext());
                    }
                    lookBackgroundDialog.lookBg(bean.getBackGroundImageUrl());
                    lookBackgroundDialog.show();
                    break;
                case com.belvolio.R.id.tv_buy_button:
                    if (getContext() == null) {
                        return;
                    }
                    // The price is turned into text and placed into the is_you_buy_background
                    // format string; Locale.US keeps the formatting independent of the device
                    // locale.
                    new TwoButtonDialog(getContext())
                            .setContent(String.format(Locale.US,getString(com.belvolio.R.string.is_you_buy_background), bean.getPrice() + ""))
                            .setCancel(com.belvolio.R.string.cancel, null)
                            .setSure(com.belvolio.R.string.sure, new TwoButtonDialog.ButtonListener() {
                                @Override
                                public void clickListener() {
                                    // The purchase runs only after the user confirms; bean is
                                    // captured final, so the request uses the item that was
                                    // clicked.
                                    mViewModel.buy(bean);
                                }
                            }).show();
                    break;
            }

        });

        // Loading starts before the observer is attached; LiveData hands its latest value to an
        // observer once it becomes active, so a result posted in between is still shown.
        mViewModel.loadThemeData();
        if (getActivity() != null) {
            // The activity is the lifecycle owner, so this observer stays registered for the
            // activity's life; with no activity attached, no observer is added and the grid stays
            // empty.
            mViewModel.backgroundLiveData.observe(getActivity(), backgroundListBeans -> {
                myAdapter.setNewData(backgroundListBeans);
            });
        }
    }


    /**
     * Binds each BackGroundItemBean to one grid cell: validity badge, price text, image and the
     * three clickable children.
     */
    static class MyAdapter extends BaseQuickAdapter<BackGroundItemBean, BaseViewHolder> {
        public MyAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, BackGroundItemBean item) {
            String backGroundImageUrl = item.getBackGroundImageUrl();
            int price = item.getPrice();

            int validityDay = item.getValidityDay();
            // A validityDay of 0 selects the level2 badge shape and the permanent text; any other
            // value, e.g. 7, uses the level1 shape and the days format filled with 7.
            helper.setBackgroundRes(com.belvolio.R.id.tv_background_days, validityDay == 0 ? com.belvolio.R.drawable.shape_room_bg_day_level2 : com.belvolio.R.drawable.shape_room_bg_day_level1)
                    .setText(com.belvolio.R.id.tv_background_days, validityDay == 0 ? AppUtils.getString(com.belvolio.R.string.permanent) : String.format(Locale.US,AppUtils.getString(com.belvolio.R.string.days), validityDay))
                    .setText(com.belvolio.R.id.tv_prise_tip, String.valueOf(price))
                    .addOnClickListener(com.belvolio.R.id.tv_buy_button)
            .addOnClickListener(com.belvolio.R.id.iv_background_look)
                    .addOnClickListener(com.belvolio.R.id.iv_background);
            // The stored URL passes through UrlManager.getRealHeadPath before loading; 2 is the
            // corner argument and bg_room_theme_default is the fallback drawable.
            ImageUtil.displayWithCorner(helper.getView(com.belvolio.R.id.iv_background), UrlManager.getRealHeadPath(backGroundImageUrl), 2, com.belvolio.R.drawable.bg_room_theme_default);
        }
    }

}
