/*
 * Drives the "me" tab: it shows the current user's name, id, dress-up, level, medals and car,
 * shows an unread dot for app notices, and opens the matching screen for each tapped entry.
 * processLogic sets things up in order: status-bar padding, LiveData observers, event
 * registration, click listeners routed to accept, then a notice-version request. The unread dot
 * depends only on a boolean stored in SPUtils under "app_notice_read1". The notice-version
 * response, the unread LiveData, both gift-notice events, onResume and onHiddenChanged all re-read
 * that stored flag through setUnRead. resetData refreshes the medal data, the car image and the
 * dot whenever the fragment becomes visible.
 */
package com.belvolio.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.belvolio.R;
import com.belvolio.common.manager.DressUpManager;
import com.belvolio.databinding.FragmentMeBinding;
import com.belvolio.home.activity.AppNoticeActivity;
import com.belvolio.home.activity.InvitationActivity;
import com.belvolio.home.viewmodel.MeViewModel;
import com.belvolio.user.activity.CarMallActivity;
import com.belvolio.user.activity.DressUpActivity;
import com.belvolio.user.activity.FeedbackActivity;
import com.belvolio.user.activity.HistoryActivity;
import com.belvolio.user.activity.LevelActivity;
import com.belvolio.user.activity.MedalActivity;
import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.api.bean.staticbean.CarItemBean;
import com.lee.module_base.api.bean.user.LevelInfoBean;
import com.lee.module_base.api.bean.user.UserProfileBean;
import com.lee.module_base.base.fragment.BaseVMFragment;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.request.helper.RxMainHelper;
import com.lee.module_base.base.request.manager.HttpManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.base.rongCloud.ws.message.NormalGIftNoticeMessage;
import com.lee.module_base.base.rongCloud.ws.message.TopGiftNoticeMessage;
import com.lee.module_base.router.ARouter;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.utils.SPUtils;
import com.lee.module_base.utils.StatusBarUtils;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements Consumer<View> so that RxViewUtils can send every registered click to the single
 * accept method.
 */
public class MeFragment extends BaseVMFragment<MeViewModel,FragmentMeBinding> implements Consumer<View> {

    public static MeFragment newInstance() {
        Bundle args = new Bundle();
        MeFragment fragment = new MeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initData() {

    }
    @Override
    protected void processLogic() {
        // Top padding equal to the status bar height keeps the layout from drawing under the
        // status bar.
        binding.getRoot().setPadding(0, StatusBarUtils.getStatusBarHeight(),0,0);
        initObserver();
        registerEvent();
        RxViewUtils.setOnClickListeners(binding.tvMeInvitationBt,this);
        RxViewUtils.setOnClickListeners(binding.tvMeReportBt,this);
        RxViewUtils.setOnClickListeners(binding.tvMeSettingBt,this);
        RxViewUtils.setOnClickListeners(binding.ivMeHeadPic,this);
        RxViewUtils.setOnClickListeners(binding.rlWallet,this);
        RxViewUtils.setOnClickListeners(binding.ivUserProfile,this);
        RxViewUtils.setOnClickListeners(binding.ivUserEdit,this);
        RxViewUtils.setOnClickListeners(binding.rlMePersonalLook,this);
        RxViewUtils.setOnClickListeners(binding.rlMedal,this);
        RxViewUtils.setOnClickListeners(binding.rlLevel,this);
        RxViewUtils.setOnClickListeners(binding.rlCar,this);
        RxViewUtils.setOnClickListeners(binding.tvMeNoticeBt,this);
        // The history button is looked up by id on the root view rather than through a binding
        // field, but it still routes through accept like the others.
        RxViewUtils.setOnClickListeners(binding.getRoot().findViewById(R.id.tv_me_history_bt),this);

        getNoticeVersion();
    }

    private void initObserver() {

        mViewModel.getCurrentMedal().observe(this, new Observer<UserProfileBean.MedalBeans>() {
            @Override
            public void onChanged(UserProfileBean.MedalBeans medalBeans) {
                // Both medal views appear only when there is at least one medal; a null or empty
                // result hides both.
                if (medalBeans != null && medalBeans.getData().size() != 0) {
                    binding.threeMedalView.setVisibility(View.VISIBLE);
                    binding.threeMedalView.setAnimDatas(medalBeans.getData());
                    binding.bigMedalView.setVisibility(View.VISIBLE);
                    binding.bigMedalView.setDatas(medalBeans.getData());
                } else {
                    binding.threeMedalView.setVisibility(View.GONE);
                    binding.bigMedalView.setVisibility(View.GONE);
                }
            }
        });

        UserManager.getInstance().userLiveData.observe(this, new Observer<UserBean>() {
            @Override
            public void onChanged(UserBean user) {
                // Runs each time the shared user LiveData changes. The level views are updated
                // only when level info is present; otherwise they keep the last level shown.
                binding.tvUserId.setText(AppUtils.getID(user.getSurfing()));
                binding.tvMeUserName.setText(user.nickName);
                binding.tvMeUserName.setDressBean(user.getDressCurrent());
                binding.badgeView.setDressUp(user.getDressCurrent(),true);
                binding.ivMeHeadPic.setHeadData(user.getDressCurrent(),true);

                LevelInfoBean levelInfoBean = user.getLevelInfoBean();
                if (levelInfoBean != null) {
                    binding.ivLevel.setLevel(levelInfoBean.getLevel());
                    binding.levelViewBig.setLevel(levelInfoBean.getLevel());
                }
            }
        });

        //获取用户数据
        mViewModel.loadData();

        // The emitted value is ignored; any change just makes the dot re-read the stored flag.
        mViewModel.getUnReadNotice().observe(this, new Observer<Long>() {
            @Override
            public void onChanged(Long aLong) {
                setUnRead();
            }
        });
    }


    private void setUnRead() {
        // If the flag has never been stored, it reads as false and the dot stays hidden.
        boolean isUnRead = SPUtils.getInstance().getBoolean("app_notice_read1", false);
        if (isUnRead) {
            binding.viewAppNoticeUnRead.setVisibility(View.VISIBLE);
        } else {
            binding.viewAppNoticeUnRead.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while hidden: when the fragment is toggled with hide and show,
        // onHiddenChanged(false) does the refresh instead. The unread count is reloaded either
        // way.
        if (!hidden) {
            resetData();
        }
        mViewModel.loadUnRead();
    }

    @Override
    public void accept(View view) {
        // Dispatches on the clicked view's id; the profile icon and the head picture open the same
        // route.
        switch (view.getId()) {
            case R.id.tv_me_history_bt:
                startActivity(new Intent(getActivity(), HistoryActivity.class));
                break;
            case R.id.tv_me_invitation_bt:
                startActivity(new Intent(getActivity(), InvitationActivity.class));
                break;
            case R.id.tv_me_report_bt:
                // getContext() can return null when the fragment is detached, so the feedback and
                // notice screens open only when a context exists.
                if (getContext() != null) {
                    getContext().startActivity(new Intent(getContext(), FeedbackActivity.class));
                }
                break;
            case R.id.tv_me_setting_bt:
                ARouter.getInstance().build("user_setting").navigation(getContext());
                break;
            case R.id.iv_user_profile:
            case R.id.iv_me_head_pic:
                ARouter.getInstance().build("user_profile").navigation(getContext());
                break;
            case R.id.iv_user_edit:
                ARouter.getInstance().build("user_edit").navigation(getContext());
                break;
            case R.id.rl_wallet:
                ARouter.getInstance().build("my_wallet").navigation(getContext());
                break;
            case R.id.rl_car:
                CarMallActivity.jumpActivity(getContext());
                break;
            case R.id.rl_level:
                startActivity(new Intent(getActivity(), LevelActivity.class));
                break;
            case R.id.rl_me_personal_look:
                DressUpActivity.jumpActivity(getContext());
                break;
            case R.id.rl_medal:
                startActivity(new Intent(getActivity(), MedalActivity.class));
                break;
            case R.id.tv_me_notice_bt:
                if (getContext() != null) {
                    AppNoticeActivity.Companion.jumpActivity(getContext());
                }
                break;
        }
    }

    /**
     * Both gift-notice event types only re-read the stored unread flag on the main thread; the
     * message contents are not used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverMessage(TopGiftNoticeMessage msg) {
        setUnRead();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverMessage(NormalGIftNoticeMessage msg) {
        setUnRead();
    }

    /**
     * Starts false, so the first onResume refreshes the data; onHiddenChanged keeps it in step
     * with visibility.
     */
    private boolean hidden;
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (!hidden) {
            resetData();
        }
    }

    private void resetData() {
        setUnRead();
        mViewModel.getCurrentMedalData();
        // Looks up the car for the user's current car id; if there is no match, the car image is
        // hidden.
        CarItemBean carDataById = DressUpManager.getCarById(UserManager.getInstance().getCarId());
        if (carDataById != null) {
            binding.ivMeCar.setVisibility(View.VISIBLE);
            ImageUtil.displayStaticImage(binding.ivMeCar, UrlManager.getRealHeadPath(carDataById.getImage()),0);
        } else {
            binding.ivMeCar.setVisibility(View.GONE);
        }
    }

    private void getNoticeVersion() {
        String url = UrlManager.getUrl("notice_version");
        HttpManager.getInstance()
                .getService()
                .NoticeVersion(url)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(new RequestCallback<Long>() {
                    @Override
                    public void onSuccess(Long data) {
                        long version = SPUtils.getInstance().getLong("app_notice_read_version");
                        // A server version different from the stored one marks notices as unread.
                        // For example, stored 4 and server 5 sets the flag and posts the event; a
                        // later response of 5 finds them equal and leaves the flag unchanged. This
                        // code only ever sets the flag to true and never clears it.
                        if (version != data) {
                            SPUtils.getInstance().put("app_notice_read1", true);
                            // Subscribers to TopGiftNoticeMessage, including receiverMessage in
                            // this class when it is registered, re-read the flag and refresh their
                            // unread state.
                            EventBus.getDefault().post(new TopGiftNoticeMessage());
                        }
                        setUnRead();
                        // Saved after the comparison, so the next response is compared against
                        // this version.
                        SPUtils.getInstance().put("app_notice_read_version", data.longValue());
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }

}
