/*
 * Shows the user's owned room backgrounds in a two-column grid and lets the user preview one or
 * apply it to the current audio room. initView wires the adapter's child clicks to
 * RoomBackgroundViewModel, asks it to load the list, then observes its LiveData streams for the
 * list, a jump signal, errors, a finished apply and the loading state. Applying a background sets
 * it on AudioRoomManager and finishes the host activity. The isShowUserDialog flag, raised by the
 * jump stream, makes the next non-empty list offer to apply its first entry.
 */
package com.belvolio.room.fragment;

import android.graphics.Color;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.room.view.LookBackgroundDialog;
import com.belvolio.room.viewmodel.RoomBackgroundViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.user.MeThemeBean;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.fragment.BaseMVVMFragment;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.router.ARouter;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.LoadingDialog;
import com.lee.module_base.view.dialog.TwoButtonDialog;

import java.util.Locale;

public class MeThemeFragment extends BaseMVVMFragment<RoomBackgroundViewModel> {
    private RecyclerView mRclView;
    private MyAdapter myAdapter;

    public static MeThemeFragment newInstance() {
        Bundle args = new Bundle();
        MeThemeFragment fragment = new MeThemeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_theme;
    }

    @Override
    protected void processLogic() {
        initView();
    }

    /**
     * Created on the first preview click and reused for later previews; each click loads the
     * clicked item's resource URL into it before showing it.
     */
    private LookBackgroundDialog lookBackgroundDialog;

    private void initView() {
        mRclView = rootView.findViewById(R.id.rcl_view);
        mRclView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        myAdapter = new MyAdapter(R.layout.item_me_theme);
        mRclView.setAdapter(myAdapter);
        // Child clicks come only from the views registered with addOnClickListener in convert: the
        // buy button applies the theme, while the icon and the look button both open the preview.
        myAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // A position at or beyond the current list size is ignored instead of indexing past
            // the data.
            if (myAdapter.getData().size() > position) {
                MeThemeBean meThemeBean = myAdapter.getData().get(position);
                if (null == meThemeBean) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.tv_buy_button:
                        mViewModel.use(meThemeBean);
                        break;
                    case R.id.iv_background_icon:
                    case R.id.iv_background_look:
                        if (null == getContext()) {
                            return;
                        }
                        if (null == lookBackgroundDialog) {
                            lookBackgroundDialog = new LookBackgroundDialog(getContext());
                        }
                        lookBackgroundDialog.lookBg(meThemeBean.getResourceUrl());
                        lookBackgroundDialog.show();
                        break;
                    default:
                        break;
                }

            }
        });
        // The load starts before the observers below are attached; LiveData delivers its latest
        // value to an observer once it becomes active, so a result set in between still reaches
        // them.
        mViewModel.loadMeResource();
        // Without an activity none of the observers are registered; they are all tied to the
        // activity's lifecycle rather than the fragment's.
        if (null == getActivity()) {
            return;
        }

        // On a non-empty list while the flag is raised, the flag is cleared before the dialog
        // opens, so the prompt appears once per jump signal; confirming applies the first entry.
        // The adapter is refreshed in every case.
        mViewModel.meThemesLiveData.observe(getActivity(), meThemeBeans -> {
            if (meThemeBeans.size() > 0 && isShowUserDialog) {
                isShowUserDialog = false;
                new TwoButtonDialog(getActivity()).setContent(getActivity().getString(R.string.are_you_use_background))
                        .setSure(R.string.sure, () -> mViewModel.use(meThemeBeans.get(0)))
                        .setCancel(R.string.cancel, null).show();

            }
            myAdapter.setNewData(meThemeBeans);
        });

        // Every emission only raises the flag, whatever its value; the prompt waits for the next
        // list from meThemesLiveData.
        mViewModel.jumpLiveData.observe(getActivity(), isJump -> isShowUserDialog = true);
        mViewModel.errorLiveData.observe(getActivity(), integer -> {
            // Error code BALANCE_LESS leads to the recharge prompt; every other code shows a
            // generic request-failure toast.
            if (Constant.Code.BALANCE_LESS == integer) {
                if (null == getContext()) {
                    return;
                }
                new TwoButtonDialog(getContext()).setTitleRes(R.string.balance_less)
                        .setContent(AppUtils.getString(R.string.balance_less))
                        .setSure(R.string.to_recharge, new TwoButtonDialog.ButtonListener() {
                            @Override
                            public void clickListener() {
                                ARouter.getInstance().build("my_wallet").navigation(getContext());
                            }
                        })
                        .setCancel(R.string.cancel, null).show();
            } else {
                ToastUtils.showShort(R.string.request_fail);
            }
        });

        // The chosen URL becomes the room background, and then the host activity is closed if it
        // is still attached.
        mViewModel.useBgLiveData.observe(getActivity(), meThemeBean -> {
            AudioRoomManager.getInstance().setRoomBg(meThemeBean.getResourceUrl());
            if (null != getActivity()) {
                getActivity().finish();
            }
        });

        // A value of 1 shows the shared loading dialog; any other value dismisses it.
        mViewModel.loadState.observe(getActivity(), integer -> {
            if (null == getActivity()) {
                return;
            }
            if (integer == 1) {
                LoadingDialog.getInstance(getActivity()).show();
            } else {
                LoadingDialog.getInstance(getActivity()).dismiss();
            }
        });
    }

    /**
     * Raised by jumpLiveData and cleared as soon as the apply prompt is shown.
     */
    private boolean isShowUserDialog = false;

    static class MyAdapter extends BaseQuickAdapter<MeThemeBean, BaseViewHolder> {
        public MyAdapter(int layoutResId) {
            super(layoutResId);
        }

        /**
         * Binds one owned background: the days badge, the used label, the button text and color,
         * and the thumbnail.
         */
        @Override
        protected void convert(BaseViewHolder helper, MeThemeBean item) {
            String image = item.getResourceUrl();
            int day = item.getValidityDay();
            // When both start and end time are 0 the badge uses validityDay: 0 or more than 5000
            // shows permanent, so day 0 or 9999 reads permanent while day 30 formats the days
            // string with 30.
            if (item.getStartTime() == 0 && item.getEndTime() == 0) {
                helper.setText(R.id.tv_background_days, day == 0 || day > 5000 ? AppUtils.getString(R.string.permanent) :
                        String.format(Locale.US, AppUtils.getString(R.string.days), day));
            } else {
                // Otherwise the remaining time to endTime becomes whole days by integer division
                // by 86,400,000 ms, so 3 days and 5 hours left shows 3; more than 5000 days shows
                // permanent.
                long validity = item.getEndTime() - System.currentTimeMillis();
                long leftDays = validity / (1000 * 60 * 60 * 24);
                if (leftDays > 5000) {
                    helper.setText(R.id.tv_background_days, AppUtils.getString(R.string.permanent));
                } else {
                    // Locale.US keeps the number in ASCII digits whatever the device locale.
                    helper.setText(R.id.tv_background_days, String.format(Locale.US, AppUtils.getString(R.string.days), leftDays));
                }
            }


            // The badge background follows validityDay alone, level2 for 0 or above 5000 and
            // level1 otherwise. The used label is visible only for state 2, and the button reads
            // use with one color for state 1 and used with the other color for any other state.
            // The three click registrations feed the fragment's child-click listener.
            helper.setBackgroundRes(R.id.tv_background_days, (day == 0 || day > 5000) ? R.drawable.shape_room_bg_day_level2 : R.drawable.shape_room_bg_day_level1)
                    .addOnClickListener(R.id.iv_background_look)
                    .setVisible(R.id.iv_bg_used_label, item.getState() == 2)
                    .addOnClickListener(R.id.iv_background_icon)
                    .setText(R.id.tv_buy_button, item.getState() == 1 ? R.string.use : R.string.used)
                    .setTextColor(R.id.tv_buy_button, Color.parseColor(item.getState() == 1 ? "#FFCD00" : "#E067E3"))
                    .addOnClickListener(R.id.tv_buy_button);
            // The thumbnail path goes through UrlManager.getRealHeadPath, with
            // bg_room_theme_default as the fallback drawable.
            ImageUtil.displayWithCorner(helper.getView(R.id.iv_background_icon), UrlManager.getRealHeadPath(image), 2, R.drawable.bg_room_theme_default);


        }
    }
}
