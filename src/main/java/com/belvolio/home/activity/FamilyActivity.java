/*
 * Shows one family's detail page: a header with the logo, counts, slogan and one action button,
 * above a pager of three fragments. The family arrives as a serialized extra from jump. initView
 * draws it once, and setFamilyInfo redraws it each time the view model's familyBean LiveData
 * emits, or the user LiveData emits while the viewer leads this family. Each redraw is passed to
 * the fragments that implement OnReceiveNewFamily. Like, sign-in and join clicks call the view
 * model and update the shared familyBean field in their callbacks. EventBus events switch tabs,
 * refresh the notice badge, open feed details, and flag a disband so that onResume closes the
 * screen.
 */
package com.belvolio.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.belvolio.R;
import com.belvolio.databinding.ActivityFamilyBinding;
import com.belvolio.home.fragment.FamilyChatRoomFragment;
import com.belvolio.home.fragment.FamilyRankListFragment;
import com.belvolio.home.fragment.FamilyTimeFragment;
import com.belvolio.home.view.AppBarStateChangeListener;
import com.belvolio.home.view.OnlinePopupWindow;
import com.belvolio.home.view.SignInDialog;
import com.belvolio.home.viewmodel.FamilyViewModel;
import com.belvolio.user.view.BigAvatarView;
import com.google.android.material.appbar.AppBarLayout;
import com.lee.module_base.api.bean.family.EDisbandSuccessBean;
import com.lee.module_base.api.bean.family.ENoticeRefreshBean;
import com.lee.module_base.api.bean.family.FamilyBean;
import com.lee.module_base.api.bean.family.FamilySignInBean;
import com.lee.module_base.api.bean.family.GotoChatRoomBean;
import com.lee.module_base.api.bean.family.ReplyAdapterGotoDetailsBean;
import com.lee.module_base.base.activity.BaseVMActivity;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.db.FamilyMessageDbHelper;
import com.lee.module_base.base.fragment.BaseFragment;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.RxViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 家族详情
 */
public class FamilyActivity extends BaseVMActivity<FamilyViewModel, ActivityFamilyBinding> {

    /**
     * Static, so it outlives the instance. onResume writes the shown family's id here every time a
     * family page comes to the front, so the most recently resumed page's id is the one held.
     */
    public static int topFamilyId;
    private BigAvatarView bigAvatarView;
    /**
     * Starts as the intent extra and is replaced on every setFamilyInfo call, so click handlers
     * and onResume read the latest copy.
     */
    private FamilyBean familyBean;
    /**
     * Created on the first tap of the online view and reused afterwards. onBackPressed dismisses
     * it before it leaves the screen.
     */
    private OnlinePopupWindow onlinePopupWindow;
    /**
     * Set by the disband event and read only in onResume, which finishes the activity when it is
     * true.
     */
    private boolean disbandSuccess;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Runs before processLogic, which reads familyBean directly in both initView and
        // initObser.
        familyBean = (FamilyBean) getIntent().getSerializableExtra("data");

    }

    @Override
    protected void processLogic() {
        setStatusBarStyle(Constant.BarStyle.TRAN_WHITE);
        // initView must come before initObser, because setFamilyInfo loops over fragments, and
        // initViewPager inside initView creates that list.
        initView();
        initObser();
    }


    private void initObser() {
        // Fires after loadFamilyInfo, and again when like re-posts the updated bean.
        mViewModel.familyBean.observe(this, familyBean -> {
            if (familyBean != null) {
                setFamilyInfo(familyBean);
            }
        });
        mViewModel.onlineMembers.observe(this, familyOnlineUserBean -> {
            binding.onlineView.setData(familyOnlineUserBean);
        });
        // Badge shows the pending total: a total of 5 shows "5", while 0 or a null list hides it.
        // onResume requests this list only for leaders and managers.
        mViewModel.applyList.observe(FamilyActivity.this, baseListBean -> {
            LogUtils.iTag("mydata", "baseListBean:" + baseListBean);
            if (baseListBean != null && baseListBean.getTotal() > 0) {
                binding.tvUnReadMessageNum.setVisibility(View.VISIBLE);
                binding.tvUnReadMessageNum.setText(String.valueOf(baseListBean.getTotal()));
            } else {
                binding.tvUnReadMessageNum.setVisibility(View.GONE);
            }
        });
        // The user LiveData is observed only when the viewer's family id equals this family's id
        // and the viewer is its leader. Changes to the viewer's own family then redraw the header.
        if (UserManager.getInstance().getUserBean() != null && UserManager.getInstance().getUserBean().getFamilyBean() != null) {
            //判断是不是自己的家族
            FamilyBean myBean = UserManager.getInstance().getUserBean().getFamilyBean();
            if (familyBean.getFamily() == myBean.getFamily() && myBean.isLeader()) {
                UserManager.getInstance().userLiveData.observe(this, userBean -> {
                    LogUtils.iTag("mydata", "收到数据：" + userBean);
                    if (userBean != null && familyBean != null) {
                        if (userBean.getFamilyBean() != null) {
                            // This local shadows the field, and setFamilyInfo then stores it into
                            // the field.
                            FamilyBean familyBean = userBean.getFamilyBean();
                            setFamilyInfo(familyBean);

                        }
                    }
                });
            }
        }
        // Initial fetch; its result reaches the screen through the familyBean observer above.
        mViewModel.loadFamilyInfo(familyBean.getFamily());

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gotoChatRoom(GotoChatRoomBean gotoChatRoomBean) {
        // Index 1 is the chat room, by the order in which initViewPager adds fragments.
        binding.viewPager.setCurrentItem(1);
    }

    /**
     * Without a threadMode, EventBus delivers on the posting thread. That is acceptable here
     * because the handler only sets a flag and touches no views.
     */
    @Subscribe
    public void disbandSuccess(EDisbandSuccessBean eDisbandSuccessBean) {
        disbandSuccess = true;
    }

    private void setFamilyInfo(FamilyBean familyBean) {
        LogUtils.iTag("mydata", "设置新数据");
        if (familyBean == null) return;
        this.familyBean = familyBean;
        // Each fragment that implements OnReceiveNewFamily gets the same new bean, so the tabs
        // stay in step with the header.
        for (BaseFragment fragment : fragments) {
            if (fragment instanceof OnReceiveNewFamily) ((OnReceiveNewFamily) fragment).onReceiveNewFamily(familyBean);
        }
        String avatar = UrlManager.getRealHeadPath(familyBean.getFamilyImage());
        ImageUtil.displayImage(binding.ivFamilyLogo, avatar, R.mipmap.ic_launcher);
        binding.tvVisitorCount.setText(String.valueOf(familyBean.getTouristCount()));
        binding.tvLike.setText(String.valueOf(familyBean.getFollowCount()));
        if (familyBean.isFollow()) {
            binding.tvLike.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_like_selected, 0, 0, 0);
            binding.tvLike.setTextColor(getResources().getColor(R.color.c_ff4b6d));
        } else {
            binding.tvLike.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_like, 0, 0, 0);
            binding.tvLike.setTextColor(getResources().getColor(R.color.white));

        }


        // Status 0 or 1 hides the send button and every other status shows it. The same status
        // values choose the button text in setSignButtion.
        if (familyBean.getUserStatus() == 0 || familyBean.getUserStatus() == 1) {
            binding.ivSend.setVisibility(View.GONE);
        } else {
            binding.ivSend.setVisibility(View.VISIBLE);
        }
        binding.tvFamilyName.setText(familyBean.getFamilyName());
        binding.tvMemberCount.setText(String.valueOf(familyBean.getUserCount()));
        binding.tvId.setText(AppUtils.getID(String.valueOf(familyBean.getSurfing())));
        binding.tvDeclarationDetail.setText(familyBean.getSlogan());

        // Listeners are rebound on every redraw. The handlers read the familyBean field when
        // clicked, so they always act on the latest copy.
        RxViewUtils.setOnClickListeners(binding.ivFamilyLogo, this::bigPic);
        RxViewUtils.setOnClickListeners(binding.tvFamilyRank, this::rank);
        RxViewUtils.setOnClickListeners(binding.tvMemberCount, this::members);
        RxViewUtils.setOnClickListeners(binding.ivPersonCount, this::members);
        RxViewUtils.setOnClickListeners(binding.ivSend, this::send);
        RxViewUtils.setOnClickListeners(binding.ivMessageNotice, this::notice);
        RxViewUtils.setOnClickListeners(binding.onlineView, this::onLine);
        RxViewUtils.setOnClickListeners(binding.tvLike, this::like);
        setSignButtion(familyBean);
        changeNotice();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshNotice(ENoticeRefreshBean eNoticeRefreshBean) {
        LogUtils.iTag("mydata", "收到跟新：" + eNoticeRefreshBean);
        changeNotice();
    }

    @Subscribe
    public void gotoDetail(ReplyAdapterGotoDetailsBean bean) {
        if (bean != null) {
            // Opens feed detail with the current family plus the item, position and reply carried
            // by the event.
            FeedDetailActivity.jump(this, familyBean, bean.item, bean.position, 3, bean.replyItem);
        }
    }

    private void changeNotice() {
        // The unread count is loaded asynchronously and shown capped: 150 shows "99+", 42 shows
        // "42", and 0 or null hides the badge.
        FamilyMessageDbHelper.unreadTotalAsync(new FamilyMessageDbHelper.OnLoadFinishListener<Long>() {
            @Override
            public void onFinish(Long totalUnread) {
                if (totalUnread == null || totalUnread <= 0) {
                    binding.tvNoticeNum.setVisibility(View.GONE);
                } else {
                    binding.tvNoticeNum.setVisibility(View.VISIBLE);
                    if (totalUnread > 99) {
                        binding.tvNoticeNum.setText("99+");
                    } else {
                        binding.tvNoticeNum.setText(String.valueOf(totalUnread));
                    }
                }
            }
        });
    }

    private void like(View view) {
        if (familyBean == null) return;
        // Liking only adds a follow. A family that is already followed returns without sending a
        // request.
        if (familyBean.isFollow()) {
            return;
        }
        mViewModel.familyLike(familyBean.getFamily(), new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Follow count goes up locally, for example 12 becomes 13. postValue then sends
                // the bean through the familyBean observer, which redraws the like text and icon.
                familyBean.setFollow(true);
                familyBean.setFollowCount(familyBean.getFollowCount() + 1);
                mViewModel.familyBean.postValue(familyBean);
            }

            @Override
            public void onError(ApiException e) {
                mViewModel.errorCode(e);
            }
        });

    }

    private void notice(View view) {
        MessageNoticeActivity.jump(this, familyBean);
    }

    private void onLine(View view) {
        // Built only once and then reused, with its family and state refreshed before each show.
        if (onlinePopupWindow == null) {
            onlinePopupWindow = new OnlinePopupWindow(this);

        }
        onlinePopupWindow.setFamilyBean(familyBean);
        onlinePopupWindow.setState(getState());
        onlinePopupWindow.showPup(view);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open online popup; only a second press leaves the activity.
        if (onlinePopupWindow != null && onlinePopupWindow.isShowing()) {
            onlinePopupWindow.dismiss();
        } else {
            super.onBackPressed();
        }

    }

    private void send(View view) {
        FeedSendActivity.jump(this, familyBean);
    }

    private void members(View view) {
        FamilyManagerActivity.jump(this, familyBean, getState());
    }

    private int getState() {
        // Returns 4 for a leader or manager and 3 otherwise. The value is handed to the online
        // popup and the member manager screen.
        if (familyBean.isLeader() || familyBean.isManager()) {
            return 4;
        } else {
            return 3;
        }
    }

    private void rank(View view) {
        startActivity(new Intent(this, FamilyRankActivity.class));

    }

    private void bigPic(View view) {
        String url = UrlManager.getRealHeadPath(familyBean.getFamilyImage());
        // The first tap builds the viewer with the current logo url. Later taps reuse it and only
        // re-run initAnimation from the logo view.
        if (bigAvatarView == null) {
            bigAvatarView = new BigAvatarView(this, url, binding.layoutContent, binding.ivFamilyLogo);
        } else {
            bigAvatarView.initAnimation(binding.ivFamilyLogo);

        }
        bigAvatarView.start();

    }

    /**
     * 设置按钮状态
     */
    private void setSignButtion(FamilyBean bean) {
        if (bean == null) return;
        // The icon is cleared first because only the not-yet-signed-in case sets one. Without
        // this, an earlier sign-in icon would remain after the state changes.
        binding.tvCreateFamily.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);

        // Status 0 offers join, 1 shows the application text with no new listener, and 2 shows
        // signed-in or a sign-in button. Any other value leaves the text as it was.
        switch (bean.getUserStatus()) {
            case 0:
                binding.tvCreateFamily.setText(getString(R.string.state_join));
                RxViewUtils.setOnClickListeners(binding.tvCreateFamily, this::join);
                break;
            case 1:
                binding.tvCreateFamily.setText(getString(R.string.state_application));
                break;
            case 2:
                if (bean.isSignIn()) {
                    binding.tvCreateFamily.setText(getString(R.string.state_signed_in));
                } else {
                    binding.tvCreateFamily.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_sign_in, 0, 0, 0);
                    binding.tvCreateFamily.setText(getString(R.string.state_sign_in));
                    RxViewUtils.setOnClickListeners(binding.tvCreateFamily, this::signIn);
                }
                break;
        }

    }

    private void initView() {
        RxViewUtils.setOnClickListeners(binding.ivBack, this::back);
        RxViewUtils.setOnClickListeners(binding.ivSetting, this::setting);
        initViewPager();
        setFamilyInfo(familyBean);
        // Toolbar title is transparent when the bar is fully expanded and black when collapsed.
        // Intermediate states keep whatever background was last set.
        binding.appBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    binding.toolbarTitle.setBackgroundResource(R.color.transparent);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    binding.toolbarTitle.setBackgroundResource(R.color.c_000000);
                }


            }
        });
    }

    /**
     * Filled by initViewPager. Its order fixes the tab indexes that gotoChatRoom relies on.
     */
    private List<BaseFragment> fragments;

    private void initViewPager() {
        fragments = new ArrayList<>();
        fragments.add(FamilyTimeFragment.newInstance(familyBean));
        fragments.add(FamilyChatRoomFragment.newInstance(familyBean));
        fragments.add(FamilyRankListFragment.newInstance(familyBean));
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.family_time));
        titles.add(getString(R.string.family_room));
        titles.add(getString(R.string.family_member_list));
        binding.viewPager.setAdapter(new MyAdapter(getSupportFragmentManager(), titles, fragments));
        binding.viewPager.setOffscreenPageLimit(1);
        // Tab labels come from the adapter's getPageTitle, so the titles list must stay in the
        // same order as the fragments.
        binding.tablayout.setupWithViewPager(binding.viewPager);
    }

    private void signIn(View view) {
        mViewModel.signIn(familyBean.getFamily(), new RequestCallback<FamilySignInBean>() {

            @Override
            public void onSuccess(FamilySignInBean result) {
                // isFinishing stops the update and the dialog when the activity is closing. The
                // chip count is added to the user's total, so 10 held plus a chip of 5 gives 15.
                // The family is then marked signed in and the button is redrawn.
                if (result != null && !isFinishing()) {
                    UserManager.getInstance().setSuipianNum(UserManager.getInstance().getSuipianNum() + result.getChip());
                    familyBean.setSignIn(true);
                    familyBean.setRank(result.getRank());
                    setSignButtion(familyBean);
                    SignInDialog signInDialog = new SignInDialog(FamilyActivity.this);
                    signInDialog.setData(result);
                    signInDialog.show();
                }

            }

            @Override
            public void onError(ApiException e) {
                mViewModel.errorCode(e);
            }
        });

    }

    private void join(View view) {
        // The whole bean goes to the view model, which handles the apply request and its result.
        mViewModel.applyJoinFamily(familyBean);

    }

    private void setting(View view) {
        UpdateFamilyActivity.jump(this, familyBean);

    }

    private void back(View view) {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_family;
    }


    /**
     * Puts the family under the "data" key that initData reads back with getSerializableExtra.
     */
    public static void jump(Context context, FamilyBean familyBean) {
        Intent intent = new Intent(context, FamilyActivity.class);
        intent.putExtra("data", familyBean);
        context.startActivity(intent);

    }


    @Override
    public boolean registerEvent() {
        return true;
    }


    /**
     * Serves the given fragment list as pager pages. The titles list is optional.
     */
    public static class MyAdapter extends FragmentPagerAdapter {
        List<String> titles;
        List<BaseFragment> fragments;

        public MyAdapter(FragmentManager fm, List<String> titles, List<BaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        /**
         * This constructor leaves titles null, so getPageTitle falls back to the base class.
         */
        public MyAdapter(FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @NonNull
        @Override
        public BaseFragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are indexed by page position, so they must match the fragments list in length
            // and order.
            if (titles != null)
                return titles.get(position);
            return super.getPageTitle(position);
        }

        /**
         * The body is empty and the base destroyItem is not called, so the adapter does not detach
         * a fragment that leaves the offscreen limit.
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.iTag("mydata", "onResume:" + disbandSuccess);
        // Records this family as the most recently resumed one in the static topFamilyId.
        if (familyBean != null) topFamilyId = familyBean.getFamily();
        // A disband seen while the page was in the background closes it here instead of
        // refreshing.
        if (disbandSuccess) {
            finish();
        } else {
            // Online members and, for a leader or manager, the apply list are reloaded on every
            // resume, with arguments 3 and 1.
            mViewModel.loadFamilyOnlineUserList(familyBean.getFamily(), 3);
            if (familyBean.isLeader() || familyBean.isManager())
                mViewModel.loadApplyList(familyBean.getFamily(), 1);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The branch is entered for the back key, or for any key's first up event. A visible
        // big-avatar view is then closed and the event consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK ||
                (event.getAction() == KeyEvent.ACTION_UP && event.getRepeatCount() == 0)) {
            if (bigAvatarView != null && bigAvatarView.isVisitable()) {
                bigAvatarView.close();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Fragments implement this to receive each new family bean from setFamilyInfo.
     */
    public interface OnReceiveNewFamily {
        void onReceiveNewFamily(FamilyBean familyBean);
    }
}
