/*
 * Hosts five tab fragments in one container and switches them by showing and hiding, keyed by the
 * tag main_tab_ plus the index, so each fragment is created once and kept. initializeView builds
 * the tabs and shows tab 0. initializeData refreshes the session, opens any room named by the
 * intent and shows the opening dialogs, and onNewIntent repeats the room step for later intents.
 * The online-count entry belongs to the home tab only: currentTab, shared by selectTab, onClick
 * and loadOnlineCount, decides when it is fetched and shown. EventBus events, delivered on the
 * main thread, drive the home tab label, the dialogs, the notifications and closing.
 */
package com.belvolio.home.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.belvolio.R;
import com.belvolio.home.contract.MainContract;
import com.belvolio.home.dialog.RecommendDialog;
import com.belvolio.home.dialog.SignDialog;
import com.belvolio.home.fragment.FamilyFragmentMain;
import com.belvolio.home.fragment.FeedFragment;
import com.belvolio.home.fragment.FindFriendFragment;
import com.belvolio.home.fragment.MeFragment;
import com.belvolio.home.fragment.MessageFragment;
import com.belvolio.home.presenter.MainPresenter;
import com.belvolio.home.view.YouthModelDialog;
import com.belvolio.login.activity.LoginChinaActivity;
import com.belvolio.push.NotifyManager;
import com.belvolio.user.view.RegisterDialog;
import com.lee.module_base.api.bean.event.UserBanEvent;
import com.lee.module_base.api.bean.family.ENoticeFamilyBean;
import com.lee.module_base.api.bean.family.FamilyFeedBean;
import com.lee.module_base.api.bean.room.event.HomeRefreshData;
import com.lee.module_base.api.bean.room.event.HomeShowRefresh;
import com.lee.module_base.api.message.system.RegisterAwardMessage;
import com.lee.module_base.api.request.FriendRequest;
import com.lee.module_base.api.request.OnlineTotalBean;
import com.lee.module_base.api.request.UserRequest;
import com.lee.module_base.base.activity.AbstractBaseActivity;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.DateTimeUtils;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.SPUtils;
import com.lee.module_base.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The home screen (route "main"), where the splash and the sign-in screens lead. It hosts the tabs
 * (rooms, find friends, family, messages, me), opens the room a push or a shared link names (extra
 * "roomId", or the link's roomId parameter), shows the daily sign-in, the youth-mode prompt, the
 * rooms to follow after registering and the registration reward, and closes on logout and on a
 * language change (the language screen opens a new one). On opening it refreshes the session;
 * without a valid session the server answers 401, which CodeInterceptor turns into the login screen.
 */
public class MainActivity extends AbstractBaseActivity<MainPresenter> implements MainContract.View, View.OnClickListener {
    private static final String TAB_TAG = "main_tab_";
    private final int[] tabIds = {R.id.tv_main_tab_home, R.id.tv_main_tab_friend, R.id.tv_main_tab_family,
            R.id.tv_main_tab_message, R.id.tv_main_tab_me};
    /**
     * -1 until the first selectTab, so selecting tab 0 at start does not fetch the online count;
     * onResume fetches it instead.
     */
    private int currentTab = -1;
    /** The room list has been scrolled a screen down: the home tab then reads "refresh". */
    private boolean showRefresh;
    /**
     * Entry to OnlineActivity; kept GONE while any tab but home is shown.
     */
    private View onlineView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public boolean registerEvent() {
        return true;
    }

    @Override
    public void initializeView() {
        // Every tab view shares onClick, which finds its index in tabIds.
        for (int id : tabIds) {
            findViewById(id).setOnClickListener(this);
        }
        onlineView = findViewById(R.id.ll_main_online);
        onlineView.setOnClickListener(v -> OnlineActivity.Companion.jumpActivity(this));
        selectTab(0);
    }

    @Override
    public void initializeData() {
        LoginChinaActivity.isCanJumpLogin = true;
        UserRequest.refreshToken();
        openRoom(getIntent());
        if (TextUtils.isEmpty(UserManager.getInstance().getYouthModelPassword())) {
            new YouthModelDialog(this).show();
        }
        new SignDialog(this, isSign -> {
        });
        if (getIntent().getBooleanExtra(SPUtils.IS_REGISTER, false)) {
            new RecommendDialog(this).show();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls read this intent rather than the one that first
        // opened the screen.
        setIntent(intent);
        openRoom(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadOnlineCount();
    }

    /**
     * Joins the room of the extra "roomId" (push, notice) or of the roomId parameter of a shared
     * link (ready_share_room?roomId=...).
     */
    private void openRoom(Intent intent) {
        String roomId = intent.getStringExtra("roomId");
        Uri data = intent.getData();
        // The extra wins over the link. isHierarchical is checked because Uri.getQueryParameter
        // throws on opaque URIs.
        if (TextUtils.isEmpty(roomId) && data != null && data.isHierarchical()) {
            roomId = data.getQueryParameter("roomId");
        }
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        try {
            // Example: a link with roomId of " 42" joins room 42 after trim. A value like abc
            // fails to parse and is ignored, so nothing opens.
            AudioRoomManager.getInstance().joinRoom(this, Long.parseLong(roomId.trim()));
        } catch (NumberFormatException ignored) {
        }
    }

    /**
     * Users online in the rooms the user follows or joined: the entry to OnlineActivity, shown
     * while there are some.
     */
    private void loadOnlineCount() {
        FriendRequest.getRelatedOnlineCount(new RequestCallback<OnlineTotalBean>() {
            @Override
            public void onSuccess(OnlineTotalBean data) {
                // The answer can come after the screen has started finishing, and the views are
                // then left alone.
                if (isFinishing()) {
                    return;
                }
                // currentTab is checked again here because the user may have left the home tab
                // while the request ran.
                boolean show = data != null && data.count > 0 && currentTab == 0;
                onlineView.setVisibility(show ? View.VISIBLE : View.GONE);
                if (show) {
                    ((TextView) findViewById(R.id.tv_main_online_count)).setText(String.valueOf(data.count));
                    ImageUtil.displayStaticImage((ImageView) findViewById(R.id.iv_main_online_pic),
                            UrlManager.getRealHeadPath(data.roomPicUrl));
                }
            }

            @Override
            public void onError(ApiException e) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabIds.length; i++) {
            if (tabIds[i] == v.getId()) {
                // Tapping home while it is already shown and labelled refresh asks the room list
                // to refresh; selectTab(0) then runs as for any tab.
                if (i == 0 && currentTab == 0 && showRefresh) {
                    EventBus.getDefault().post(new HomeRefreshData());
                }
                selectTab(i);
            }
        }
    }

    /**
     * Shows the tab's fragment and hides the others; each is made on its first showing.
     */
    private void selectTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabIds.length; i++) {
            // Looked up by tag, so fragments restored by the fragment manager are reused instead
            // of being added a second time.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAB_TAG + i);
            if (i == index && fragment == null) {
                transaction.add(R.id.fl_main_content, newTab(i), TAB_TAG + i);
            } else if (fragment != null) {
                if (i == index) {
                    transaction.show(fragment);
                } else {
                    transaction.hide(fragment);
                }
            }
            // The selected state marks the current tab view, and it is set for all five on every
            // switch.
            findViewById(tabIds[i]).setSelected(i == index);
        }
        // commitAllowingStateLoss lets a switch that happens after the state was saved go through
        // instead of throwing.
        transaction.commitAllowingStateLoss();
        // Leaving home hides the online entry. Coming back to home from another tab (currentTab
        // above 0) fetches the count again.
        if (index != 0) {
            onlineView.setVisibility(View.GONE);
        } else if (currentTab > 0) {
            loadOnlineCount();
        }
        currentTab = index;
    }

    private Fragment newTab(int index) {
        // Indexes follow the order of tabIds; index 4 and any other value fall to MeFragment.
        switch (index) {
            case 0:
                return FeedFragment.newInstance();
            case 1:
                return FindFriendFragment.newInstance();
            case 2:
                return FamilyFragmentMain.newInstance();
            case 3:
                return MessageFragment.newInstance();
            default:
                return MeFragment.newInstance();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowRefresh(HomeShowRefresh event) {
        // The home tab label and the tap-to-refresh in onClick both follow isShow.
        showRefresh = event.isShow;
        ((TextView) findViewById(R.id.tv_main_tab_home)).setText(showRefresh ? R.string.home_tab_refresh : R.string.home_tab_home);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserBan(UserBanEvent event) {
        // event.time is read as the end of the ban in epoch milliseconds, and the toast shows the
        // time left. For example, an end one hour from now gives millisToTime(3600000).
        ToastUtils.showShort(String.format(AppUtils.getString(R.string.you_are_ban),
                DateTimeUtils.millisToTime(event.time - System.currentTimeMillis())));
    }

    /**
     * A like, comment or gift on the user's family post (SystemMessageParse) shows as a local
     * notification whose tap opens the post.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFamilyNotice(ENoticeFamilyBean notice) {
        // Only the feed id is set on the bean handed to the notification.
        FamilyFeedBean feed = new FamilyFeedBean();
        feed.setFeedId(notice.feedId);
        NotifyManager.getInstance().familyMessageNotice(notice.content, feed);
    }

    /**
     * The registration reward that the system message posted (sticky, so one that came before this
     * screen is shown too).
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onRegisterAward(RegisterAwardMessage message) {
        // Removing the sticky event first means the reward is shown once, not again when a later
        // subscriber registers or this screen is made anew.
        EventBus.getDefault().removeStickyEvent(message);
        RegisterDialog dialog = new RegisterDialog(this);
        dialog.setContent(message);
        dialog.show();
    }

    /**
     * "user_logout" (the login screen opened) and "change_app_language" close the home screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBroadcast(String broadcast) {
        // Any other string broadcast is ignored here.
        if (Constant.USER_LOGOUT.equals(broadcast) || Constant.CHANGE_APP_LANGUAGE.equals(broadcast)) {
            finish();
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void error(int code) {
    }
}
