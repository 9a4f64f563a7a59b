/*
 * Shows one family's home screen: a collapsing header with the family's image, counts, follow and
 * sign-in state, above three tabbed child pages for timeline, chat room and member ranking. The
 * FamilyBean comes from the fragment arguments, and initObser then asks the view model for fresh
 * info. Every update, from the view model, the leader's user data or a successful like, goes
 * through setFamilyInfo. That method redraws the header and forwards the bean to the child pages.
 * EventBus events switch tabs, open feed details, refresh the unread notice badge and mark the
 * family as disbanded, which stops further loading.
 */
package com.belvolio.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;

import com.belvolio.R;
import com.belvolio.databinding.FragmentFamily2Binding;
import com.belvolio.home.activity.FamilyActivity;
import com.belvolio.home.activity.FamilyManagerActivity;
import com.belvolio.home.activity.FamilyRankActivity;
import com.belvolio.home.activity.FeedDetailActivity;
import com.belvolio.home.activity.FeedSendActivity;
import com.belvolio.home.activity.MessageNoticeActivity;
import com.belvolio.home.activity.UpdateFamilyActivity;
import com.belvolio.home.view.OnlinePopupWindow;
import com.belvolio.home.view.SignInDialog;
import com.belvolio.home.viewmodel.FamilyViewModel;
import com.belvolio.user.view.BigAvatarView;
import com.google.android.material.appbar.AppBarLayout;
import com.lee.module_base.api.bean.family.EDisbandSuccessBean;
import com.lee.module_base.api.bean.family.ENoticeRefreshBean;
import com.lee.module_base.api.bean.family.FamilyBean;
import com.lee.module_base.api.bean.family.FamilyOnlineUserBean;
import com.lee.module_base.api.bean.family.FamilySignInBean;
import com.lee.module_base.api.bean.family.GotoChatRoomBean;
import com.lee.module_base.api.bean.family.ReplyAdapterGotoDetailsBean;
import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.base.db.FamilyMessageDbHelper;
import com.lee.module_base.base.fragment.BaseFragment;
import com.lee.module_base.base.fragment.BaseLazyVMFragment;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FamilyFragment2 extends BaseLazyVMFragment<FamilyViewModel, FragmentFamily2Binding> {
    /**
     * Current family shown; replaced by each bean that setFamilyInfo receives, so click handlers
     * always act on the latest data.
     */
    private FamilyBean familyBean;
    private OnlinePopupWindow onlinePopupWindow;
    /**
     * Static, so it is shared by all instances and holds the family id most recently shown or made
     * visible by any of them.
     */
    public static int topFamilyId;
    private BigAvatarView bigAvatarView;
    private List<BaseFragment> fragments;
    /**
     * Set by the disband event; once true, becoming visible no longer reloads online users or the
     * apply list.
     */
    private boolean disbandSuccess;

    @Override
    protected void processLogic() {
        // Registered here and unregistered in onDestroy, so events can arrive while the view is
        // off screen.
        EventBus.getDefault().register(this);
        if (getArguments() != null){
            familyBean = (FamilyBean) getArguments().getSerializable("data");
            // The header and tabs are built only when arguments exist; newInstance always supplies
            // them under the "data" key.
            initView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        LogUtils.iTag("mydata","onResume:"+disbandSuccess);
        if (isVisible){
            if (familyBean != null){
                // Refreshed on every visibility change, so the static id follows whichever family
                // page is currently in front.
                topFamilyId = familyBean.getFamily();
            }
            if (!disbandSuccess){
                mViewModel.loadFamilyOnlineUserList(familyBean.getFamily(),3);
                if (familyBean.isLeader() || familyBean.isManager()){
                    // Only leaders and managers load pending applications, which feed the unread
                    // badge observed in initObser.
                    mViewModel.loadApplyList(familyBean.getFamily(),1);
                }
            }
            monitor();//make the event listener works
        }else {
            View view = getView();
            if (view != null){
                // Removing the listener while hidden stops a hidden page from consuming the back
                // key.
                view.setOnKeyListener(null);
            }
        }
    }

    private void monitor() {
        View view = getView();
        if (view != null){
            // A view only receives key events when it holds focus, so it is made focusable in
            // touch mode and focused before the listener is attached.
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            view.setOnKeyListener(listener);
        }
    }

    // Back key closes the big avatar or the online popup first
    private View.OnKeyListener listener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        // The avatar overlay is checked before the popup. Returning true consumes
                        // the back press, and false lets the host handle it normally.
                        if (bigAvatarView != null && bigAvatarView.isVisitable()){
                             bigAvatarView.close();
                             return true;
                        }else if (onlinePopupWindow != null && onlinePopupWindow.isShowing()){
                            onlinePopupWindow.dismiss();
                            return true;
                        }
                        break;
                    default:
                        break;
                }
            }
            return false;
        }
    };

    @Override
    protected void onFragmentFirstVisible() {
        // Runs only on the first visible change, so the LiveData observers are registered once and
        // not stacked.
        initObser();
    }

    @Override
    protected void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_family2;
    }

    private void initObser() {
        mViewModel.familyBean.observe(this,bean->{
            if (bean != null) {
                setFamilyInfo(bean);
            }
        });
        mViewModel.onlineMembers.observe(this, new Observer<FamilyOnlineUserBean>() {
            @Override
            public void onChanged(FamilyOnlineUserBean familyOnlineUserBean) {
                binding.onlineView.setData(familyOnlineUserBean);
            }
        });
        mViewModel.applyList.observe(this, baseListBean -> {
            LogUtils.iTag("mydata","baseListBean:"+baseListBean);
            // A null list or a total of zero or less hides the badge; a total of 5 shows "5".
            if (baseListBean == null || baseListBean.getTotal() <= 0){
                binding.tvUnReadMessageNum.setVisibility(View.GONE);
            }else {
                binding.tvUnReadMessageNum.setVisibility(View.VISIBLE);
                binding.tvUnReadMessageNum.setText(String.valueOf(baseListBean.getTotal()));
            }
        });
        if (UserManager.getInstance().getUserBean() != null && UserManager.getInstance().getUserBean().getFamilyBean() != null){
            FamilyBean familyBean1 = UserManager.getInstance().getUserBean().getFamilyBean();
            // The user-data observer is added only when the signed-in user belongs to this family
            // and leads it, so edits made by the leader redraw this header.
            if (familyBean.getFamily() == familyBean1.getFamily()){
                if (familyBean1.isLeader()){
                    UserManager.getInstance().userLiveData.observe(this, new Observer<UserBean>() {
                        @Override
                        public void onChanged(UserBean userBean) {
                            LogUtils.iTag("mydata","收到数据："+userBean);
                            if (userBean != null && familyBean != null){
                                FamilyBean familyBean2 = userBean.getFamilyBean();
                                if (familyBean2 != null)
                                    setFamilyInfo(familyBean2);
                            }
                        }
                    });
                }
            }
        }
        // The result arrives through the familyBean observer above, which calls setFamilyInfo; the
        // observer must be registered first.
        mViewModel.loadFamilyInfo(familyBean.getFamily());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gotoChatRoom(GotoChatRoomBean bean){
        // Index 1 is the chat room page, given by the order used in initViewPager.
        binding.viewPager.setCurrentItem(1);
    }

    /**
     * With no thread mode given, EventBus delivers this on the posting thread; it only sets a flag
     * and touches no views.
     */
    @Subscribe()
    public void disbandSuccess(EDisbandSuccessBean bean){
        disbandSuccess = true;
    }

    private void setFamilyInfo(FamilyBean bean) {
        LogUtils.iTag("mydata","设置新数据");
        if (bean == null) return;
        // Updated again here because the view-model bean may carry a different id than the one
        // read from the arguments.
        topFamilyId = bean.getFamily();
        familyBean = bean;
        if (fragments != null && fragments.size() > 0){
            for (int i = 0; i < fragments.size(); i++) {
                BaseFragment baseFragment = fragments.get(i);
                // Dispatch uses FamilyActivity's callback interface; child pages that implement
                // only the nested interface at the end of this class are skipped.
                if (baseFragment instanceof FamilyActivity.OnReceiveNewFamily){
                    ((FamilyActivity.OnReceiveNewFamily) baseFragment).onReceiveNewFamily(bean);
                }
            }
        }
        String pic = UrlManager.getRealHeadPath(bean.getFamilyImage());
        ImageUtil.displayImage(binding.ivFamilyLogo, pic, R.mipmap.ic_launcher);
        ImageUtil.displayImage(binding.image, pic, 0);
        binding.tvVisitorCount.setText(String.valueOf(bean.getTouristCount()));
        binding.tvLike.setText(String.valueOf(bean.getFollowCount()));
        // Follow state sets both the heart icon and the text color, so each branch sets the full
        // pair.
        if (bean.isFollow()){
            binding.tvLike.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_like_selected,0,0,0);
            binding.tvLike.setTextColor(getResources().getColor(R.color.c_ff4b6d));
        }else {
            binding.tvLike.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_like, 0, 0, 0);
            binding.tvLike.setTextColor(getResources().getColor(R.color.white));
        }
        // Status 0 and 1 are the states in which setSignButtion offers join or shows an
        // application, and the post button is hidden for them.
        if ( bean.getUserStatus() == 0 || bean.getUserStatus() == 1){
            binding.ivSend.setVisibility(View.GONE);
        }else {
            binding.ivSend.setVisibility(View.VISIBLE);
        }
        binding.tvFamilyName.setText(bean.getFamilyName());
        binding.tvMemberCount.setText(String.valueOf(bean.getUserCount()));
        binding.tvId.setText(AppUtils.getID(String.valueOf(bean.getSurfing())));
        binding.tvDeclarationDetail.setText(bean.getSlogan());
        // Listeners are rebound on every update, so each lambda reads the current familyBean
        // field.
        RxViewUtils.setOnClickListeners(binding.ivFamilyLogo,view -> bigPic(view));
        RxViewUtils.setOnClickListeners(binding.tvMemberCount,view -> members(view));
        RxViewUtils.setOnClickListeners(binding.ivSend,view -> send(view));
        RxViewUtils.setOnClickListeners(binding.onlineView,view -> onLine(view));
        RxViewUtils.setOnClickListeners(binding.ivMessageNotice,view -> notice(view));
        RxViewUtils.setOnClickListeners(binding.tvLike,view -> like(view));
        setSignButtion(bean);
        changeNotice();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshNotice(ENoticeRefreshBean bean){
        changeNotice();
    }

    @Subscribe()
    public void gotoDetail(ReplyAdapterGotoDetailsBean bean){
        if (bean != null){
            // Passes the current family bean, so the detail screen is tied to the family shown
            // here.
            FeedDetailActivity.jump(getContext(),familyBean,bean.item,bean.position,3,bean.replyItem);
        }
    }

    private void changeNotice(){
        // The count is read asynchronously from the local message database and the badge is set in
        // the callback.
        FamilyMessageDbHelper.unreadTotalAsync(new FamilyMessageDbHelper.OnLoadFinishListener<Long>(){
            @Override
            public void onFinish(Long data) {
                if (data == null || data > 0){
                    binding.tvNoticeNum.setVisibility(View.VISIBLE);
                    // The badge is capped. A count of 150 shows "99+", 7 shows "7", and 0 hides
                    // the badge.
                    if (data > 99){
                        binding.tvNoticeNum.setText("99+");
                    }else {
                        binding.tvNoticeNum.setText(String.valueOf(data));
                    }
                }else binding.tvNoticeNum.setVisibility(View.GONE);
            }
        });
    }

    private void like(View view) {
        if (familyBean == null)return;
        // Liking works one way: once followed, taps do nothing, and there is no unfollow path
        // here.
        if (familyBean.isFollow())return;
        mViewModel.familyLike(familyBean.getFamily(), new RequestCallback<String>() {

            @Override
            public void onSuccess(String s) {
                familyBean.setFollow(true);
                // The count is raised locally by one rather than refetched, so 12 followers show
                // as 13 after success.
                familyBean.setFollowCount(familyBean.getFollowCount() + 1);
                // postValue sends the change through the familyBean observer and so through
                // setFamilyInfo, which redraws the heart and the count on the main thread.
                mViewModel.familyBean.postValue(familyBean);
            }

            @Override
            public void onError(ApiException apiException) {
                mViewModel.errorCode(apiException);
            }
        });
    }

    private void notice(View view) {
        MessageNoticeActivity.jump(getContext(),familyBean);
    }

    private void onLine(View view) {
        if (onlinePopupWindow == null)
            onlinePopupWindow = new OnlinePopupWindow(getContext());
        onlinePopupWindow.setFamilyBean(familyBean);
        // Both the popup and the manager screen receive this state code, so leaders and managers
        // get state 4.
        onlinePopupWindow.setState(getState());
        onlinePopupWindow.showPup(view);
    }

    private void send(View view) {
        FeedSendActivity.jump(getContext(),familyBean);
    }

    private void members(View view) {
        // Same state code as the online popup, derived from the current bean's role flags.
        FamilyManagerActivity.jump(getContext(),familyBean,getState());
    }

    /**
     * 普通成员 3 管理员，族长 4
     */
    private int getState(){
        if (familyBean.isLeader() || familyBean.isManager()){
            return 4;
        }else return 3;
    }

    private void rank(View view) {
        startActivity(new Intent(getContext(), FamilyRankActivity.class));
    }

    private void bigPic(View view) {
        // The image path is used only when the view is first created; later taps reuse that view
        // and only restart its animation from the logo.
        String pic = UrlManager.getRealHeadPath(familyBean.getFamilyImage());
        if (bigAvatarView == null)
            bigAvatarView = new BigAvatarView(getActivity(),pic,binding.layoutContent,binding.ivFamilyLogo);
        else bigAvatarView.initAnimation(binding.ivFamilyLogo);
        bigAvatarView.start();
    }

    private void setSignButtion(FamilyBean bean) {
        if (bean == null)return;
        // The sign-in icon is cleared first, so it shows only in the unsigned member state even
        // after a status change.
        binding.tvCreateFamily.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,0);
        switch (bean.getUserStatus()){
            case 0:
                // Status 0 offers joining, status 1 shows the pending application with no new
                // listener, and status 2 is a member who can sign in once.
                binding.tvCreateFamily.setText(getString(R.string.state_join));
                RxViewUtils.setOnClickListeners(binding.tvCreateFamily,view -> join(view));
                break;
            case 1:
                binding.tvCreateFamily.setText(getString(R.string.state_application));
                break;
            case 2:
                if (bean.isSignIn()){
                    binding.tvCreateFamily.setText(getString(R.string.state_signed_in));
                }else {
                    binding.tvCreateFamily.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_sign_in,0,0,0);
                    binding.tvCreateFamily.setText(getString(R.string.state_sign_in));
                    RxViewUtils.setOnClickListeners(binding.tvCreateFamily,view -> signIn(view));
                }
                break;
        }
    }

    private void initView(){
        RxViewUtils.setOnClickListeners(binding.ivSetting,view -> setting(view));
        initViewPager();
        // The layout listener removes itself on the first layout pass and does nothing else.
        binding.innerTabLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.innerTabLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // Alpha grows as the app bar collapses. An offset of -150 with a scroll range of
                // 300 gives 0.5, and full collapse gives 1.
                float dis = Math.abs(i)*1f/appBarLayout.getTotalScrollRange();
                binding.coorBg.setAlpha(dis);
            }
        });
    }

    private void initViewPager(){
        // List order fixes the tab indexes: 0 timeline, 1 chat room, 2 ranking list. The titles
        // list must match it one for one.
        fragments = new ArrayList<>();
        fragments.add(FamilyTimeFragment.newInstance(familyBean));
        fragments.add(FamilyChatRoomFragment.newInstance(familyBean));
        fragments.add(FamilyRankListFragment.newInstance(familyBean));
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.family_time));
        titles.add(getString(R.string.family_room));
        titles.add(getString(R.string.family_member_list));
        // Child pages live in the child fragment manager, so their lifecycle follows this
        // fragment.
        binding.viewPager.setAdapter(new MyAdapter(getChildFragmentManager(), titles,fragments));
        binding.viewPager.setOffscreenPageLimit(1);
        // setupWithViewPager builds the tabs from the adapter's getPageTitle, which returns the
        // titles given here.
        binding.innerTabLayout.setupWithViewPager(binding.viewPager);
    }

    private void signIn(View view) {
        mViewModel.signIn(familyBean.getFamily(), new RequestCallback<FamilySignInBean>() {
            @Override
            public void onSuccess(FamilySignInBean bean) {
                // Nothing is updated when the bean is null or isFinish() reports the fragment is
                // finished, so no dialog opens on a finished screen.
                if (bean != null && !isFinish()){
                    // The chips from this sign-in are added to the user's stored total, so 20
                    // chips on top of 100 gives 120.
                    UserManager.getInstance().setSuipianNum(UserManager.getInstance().getSuipianNum()+bean.getChip());
                    SignInDialog signInDialog;
                    familyBean.setSignIn(true);
                    familyBean.setRank(bean.getRank());
                    // Only the sign-in button is redrawn here, from the locally changed bean,
                    // without a new request.
                    setSignButtion(familyBean);
                    signInDialog = new SignInDialog(getContext());
                    signInDialog.setData(bean);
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
        // The request takes the whole bean; the view model handles the result, and this fragment
        // changes nothing.
        mViewModel.applyJoinFamily(familyBean);
    }

    private void setting(View view) {
        UpdateFamilyActivity.jump(getContext(),familyBean);
    }

    public static void jump(Context context, FamilyBean familyBean){
        Intent intent = new Intent(context, FamilyActivity.class);
        // Uses the same "data" extra key as the arguments bundle in newInstance.
        intent.putExtra("data",familyBean);
        context.startActivity(intent);
    }

    public static FamilyFragment2 newInstance(FamilyBean familyBean){
        Bundle bundle = new Bundle();
        // processLogic reads this bean back from the "data" key; if the bundle is missing, no view
        // setup runs.
        bundle.putSerializable("data",familyBean);
        FamilyFragment2 familyFragment2 = new FamilyFragment2();
        familyFragment2.setArguments(bundle);
        return familyFragment2;
    }

    /**
     * Shares the fragment list with FamilyFragment2, so setFamilyInfo and the pager reach the same
     * child instances.
     */
    public static class MyAdapter extends FragmentPagerAdapter {

        List<BaseFragment> fragments;
        List<String> titles;

        /**
         * The titles list is indexed by the same position as the fragments list, so the two must
         * be the same length.
         */
        public MyAdapter(@NonNull FragmentManager fm, List<String> titles, List<BaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        /**
         * Without titles, getPageTitle falls back to the superclass, which gives tabs no text.
         */
        public MyAdapter(@NonNull FragmentManager fm, List<BaseFragment> fragments) {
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

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            if (titles != null)
                return titles.get(position);
            else return super.getPageTitle(position);
        }

        // Pages are kept alive; nothing is destroyed
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        }
    }

    /**
     * Callback shape for child pages that want the latest family; setFamilyInfo checks
     * FamilyActivity's interface, not this one.
     */
    public interface OnReceiveNewFamily{
        void onReceiveNewFamily(FamilyBean familyBean);
    }
}
