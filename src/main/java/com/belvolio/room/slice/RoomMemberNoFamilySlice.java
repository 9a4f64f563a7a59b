/*
 * Shows a slide-up panel with a room's details and its member list, opened whenever an
 * OpenMemberNoFamilyEvent arrives and closed on a MaskClickEvent, a button click or a tap on a
 * member. Each opening, setUi reads the current room, member and host state from AudioRoomManager
 * and asks RoomMemberPresenter for the first page. The presenter answers through the
 * RoomMemberContract.View callbacks setData, setSearchData and removeUser. Members and hosts get a
 * searchable, paged card list with kick controls; other users get a member count and a horizontal
 * strip of avatars. Follow, join and leave actions go through RoomViewModel, and its
 * followLiveData refreshes the follow button.
 */
package com.belvolio.room.slice;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.common.manager.DressUpManager;
import com.belvolio.room.activity.RoomActivity;
import com.belvolio.room.activity.RoomAdminActivity;
import com.belvolio.room.activity.RoomBlackActivity;
import com.belvolio.room.activity.RoomSettingActivity;
import com.belvolio.room.bean.HideMaskSlice;
import com.belvolio.room.bean.MaskClickEvent;
import com.belvolio.room.bean.OpenUserCardEvent;
import com.belvolio.room.bean.event.OpenMemberNoFamilyEvent;
import com.belvolio.room.contract.RoomMemberContract;
import com.belvolio.room.presenter.RoomMemberPresenter;
import com.belvolio.room.view.DialogMemberContent;
import com.belvolio.room.view.JoinMemberDialog;
import com.belvolio.room.viewmodel.RoomViewModel;
import com.belvolio.user.activity.ReportActvity;
import com.belvolio.widget.BadgeView;
import com.belvolio.widget.EmptyView;
import com.belvolio.widget.LevelView;
import com.belvolio.widget.NikeNameTextView;
import com.belvolio.widget.SexAgeView;
import com.belvolio.widget.ThreeMedalView;
import com.belvolio.widget.UserHeadImage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.BaseListBean;
import com.lee.module_base.api.bean.event.ShowMemberDialogEvent;
import com.lee.module_base.api.bean.room.RoomInfoBean;
import com.lee.module_base.api.bean.room.RoomMemberBean;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.api.bean.user.LevelInfoBean;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.base.slice.BaseSlice;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.NumberUtils;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.LoadingDialog;
import com.lee.module_base.view.dialog.TwoButtonDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomMemberNoFamilySlice extends BaseSlice<RoomActivity> implements Consumer<View>, RoomMemberContract.View {
    private ConstraintLayout mClSliceMember;
    private ImageView mIvMemberClose;
    private ImageView mIvRoomReport;
    private FrameLayout mFlRoomHeadPic;
    private ImageView mIvRoomInfoHeadPic;
    private TextView mTvRoomMemberName;
    private TextView mTvRoomMemberNum;
    private ConstraintLayout mClAddedView;
    private EditText mEtSearchRoom;
    private TextView mTvRoomAdminBt;
    private TextView mTvRoomBlackBt;
    private TextView mTvRoomSettingBt;
    private SmartRefreshLayout mRefreshView;
    private RecyclerView mRclRoomMember;
    private ConstraintLayout mClNotAddView;
    private TextView mTvMemberNum;
    private RecyclerView mRclRoomJoinMember;
    private LinearLayout mLlFollowBt;
    private ImageView mIvFollowBt;
    private TextView mTvFollowBt;
    private LinearLayout mLlJoinMemberBt;
    private ImageView mIvJoinMemberBt;
    private TextView mTvJoinMemberBt;
    private MemberHeadAdapter memberHeadAdapter;
    private MemberCardAdapter memberCardAdapter;
    /**
     * Current page of the member list, shared by refresh, load-more, search and setUi. setData
     * reads it to choose between replacing the card list (page 1) and appending to it (any later
     * page).
     */
    private int page;
    /**
     * Taken from AudioRoomManager in setUi, where the room's host counts as a member. It decides
     * which layout setData fills: the full card list for members, or only the horizontal head strip
     * for non-members.
     */
    private boolean isMember;
    private RoomMemberPresenter presenter;
    /**
     * Id of the room whose members are paged. Set by setUi and reused by the refresh and load-more
     * listeners, so those listeners load room 0 until the panel has been opened with a known room.
     */
    private long roomId = 0;
    /**
     * Membership cost taken from the room's MemberBean in setUi. The join dialog opened from the
     * join button shows it, and it stays 0 until a MemberBean has been seen.
     */
    private int money = 0;
    private RoomViewModel roomViewModel;
    private RelativeLayout layoutFamily;
    private TextView tvFamilyName;

    @Override
    protected int getLayoutId() {
        return R.layout.slice_room_member_no_family;
    }

    @Override
    protected void initData() {
        // Event registration runs before the views are built, so the @Subscribe handlers below can
        // be reached once initData has run.
        registerEvent();
        initView();
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the presenter.addView call made in initView, so the presenter no longer points at
        // this slice after it is destroyed.
        if (presenter != null) presenter.removeView(this);
    }

    @Override
    protected Animation getOpenAnim() {
        return AnimationUtils.loadAnimation(getActivity(), R.anim.anim_slide_open_from_bottom);
    }

    @Override
    protected Animation getCloseAnim() {
        return AnimationUtils.loadAnimation(getActivity(), R.anim.anim_slide_close_to_bottom);
    }

    private void initView() {
        // The ViewModel is scoped to the activity, so this slice shares its errorLiveData and
        // followLiveData with whatever else in the room uses RoomViewModel.
        roomViewModel = ViewModelProviders.of(getActivity()).get(RoomViewModel.class);
        roomViewModel.errorLiveData.observe(getActivity(), new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer code) {
                // Code BALANCE_LESS is left without the generic failure toast. Every other error
                // code shows it.
                if (code != Constant.Code.BALANCE_LESS)
                    ToastUtils.showLong(R.string.request_fail);
            }
        });
        // The presenter must exist before any list request. setUi, the refresh listener and the
        // search action all call it.
        presenter = new RoomMemberPresenter();
        presenter.addView(this);
        mClSliceMember = mRootView.findViewById(R.id.cl_slice_member);
        // The empty listener makes the panel body take taps, so a tap inside the panel does not
        // pass through to the views beneath it.
        mClSliceMember.setOnClickListener(v -> {
        });
        mIvMemberClose = mRootView.findViewById(R.id.iv_member_close);
        mIvRoomReport = mRootView.findViewById(R.id.iv_room_report);
        mFlRoomHeadPic = mRootView.findViewById(R.id.fl_room_head_pic);
        mIvRoomInfoHeadPic = mRootView.findViewById(R.id.iv_room_info_head_pic);
        mTvRoomMemberName = mRootView.findViewById(R.id.tv_room_member_name);
        mTvRoomMemberNum = mRootView.findViewById(R.id.tv_room_member_num);

        mClAddedView = mRootView.findViewById(R.id.cl_added_view);
        mEtSearchRoom = mRootView.findViewById(R.id.et_search_room);
        mTvRoomAdminBt = mRootView.findViewById(R.id.tv_room_admin_bt);
        mTvRoomBlackBt = mRootView.findViewById(R.id.tv_room_black_bt);
        mTvRoomSettingBt = mRootView.findViewById(R.id.tv_room_setting_bt);
        mRefreshView = mRootView.findViewById(R.id.refresh_view);
        // mRclRoomMember holds the view with id rcl_room_join_member and is given the horizontal
        // avatar strip below. mRclRoomJoinMember holds rcl_room_member and is given the vertical
        // card list.
        mRclRoomMember = mRootView.findViewById(R.id.rcl_room_join_member);
        mClNotAddView = mRootView.findViewById(R.id.cl_not_add_view);
        mTvMemberNum = mRootView.findViewById(R.id.tv_member_num);
        mRclRoomJoinMember = mRootView.findViewById(R.id.rcl_room_member);
        mLlFollowBt = mRootView.findViewById(R.id.ll_follow_bt);
        mIvFollowBt = mRootView.findViewById(R.id.iv_follow_bt);
        mTvFollowBt = mRootView.findViewById(R.id.tv_follow_bt);
        mLlJoinMemberBt = mRootView.findViewById(R.id.ll_join_member_bt);
        mIvJoinMemberBt = mRootView.findViewById(R.id.iv_join_member_bt);
        mTvJoinMemberBt = mRootView.findViewById(R.id.tv_join_member_bt);
        layoutFamily = mRootView.findViewById(R.id.layout_family);
        tvFamilyName = mRootView.findViewById(R.id.tv_family_name);

        mRclRoomJoinMember.setLayoutManager(new LinearLayoutManager(getActivity()));
        memberCardAdapter = new MemberCardAdapter(R.layout.item_member_user_list);
        // Child clicks on a member card. The kick path asks for confirmation and runs only when
        // the activity is the host and the row is not the current user. The adapter also hides the
        // out button in every other case.
        memberCardAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Object obj = adapter.getItem(position);
            if (obj instanceof RoomMemberBean) {
                RoomMemberBean bean = (RoomMemberBean) obj;
                switch (view.getId()) {
                    case R.id.iv_room_user_type:
                    case R.id.iv_room_user_out_bt:
                        if (getActivity().isHost() && !UserManager.getInstance().isSelf(bean.getUserId())) {
                            new TwoButtonDialog(getActivity()).setContent(String.format(AppUtils.getString(R.string.kicket_member_tip), bean.getNickName()))
                                    .setSure(R.string.sure, () -> presenter.kickMember(bean.getUserId(), position))
                                    .setCancel(R.string.cancel, null).show();
                        }
                        break;
                    case R.id.iv_member_level:
                        new DialogMemberContent(getActivity()).show();
                        break;
                    case R.id.iv_member_head_pic:
                        // The avatar is passed as a fresh DressUpBean built from the head URL, and
                        // the hard-coded "0" fills one of OpenUserCardEvent's fields. Hiding the
                        // mask and this panel afterwards lets the user card show on its own.
                        EventBus.getDefault().post(new OpenUserCardEvent(bean.getRoomId(), bean.getUserId(), bean.getNickName(),
                                bean.getHeadPicUrl(), bean.getSex(), bean.getBirthday(), "0", bean.getSurfing(), new DressUpBean(bean.getHeadPicUrl()), bean.getLevelInfoBean()));
                        EventBus.getDefault().post(new HideMaskSlice());
                        hide();
                        break;
                }
            }
        });
        mRclRoomJoinMember.setAdapter(memberCardAdapter);
        // Pull-to-refresh resets to page 1, and load-more moves to the next page. For example,
        // after a refresh and two load-mores, page is 3 and setData appends the third page's rows
        // to the cards.
        mRefreshView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                presenter.loadData(roomId, page);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                presenter.loadData(roomId, page);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRclRoomMember.setLayoutManager(linearLayoutManager);
        memberHeadAdapter = new MemberHeadAdapter(R.layout.item_room_member_user_list_1);
        mRclRoomMember.setAdapter(memberHeadAdapter);
        // A tap on an avatar in the non-member strip opens that user's card and closes the panel.
        // The mask is hidden and the panel closed even when the row's bean is null.
        memberHeadAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RoomMemberBean bean = memberHeadAdapter.getData().get(position);
                if (bean != null) {
                    EventBus.getDefault().post(new OpenUserCardEvent(bean.getRoomId(), bean.getUserId(), bean.getNickName(),
                            bean.getHeadPicUrl(), bean.getSex(), bean.getBirthday(), "0", bean.getSurfing(), new DressUpBean(bean.getHeadPicUrl()), bean.getLevelInfoBean()));
                }
                EventBus.getDefault().post(new HideMaskSlice());
                hide();
            }
        });

        // The search key with non-empty text resets page to 1, shows a loading dialog and starts a
        // search. setSearchData dismisses that dialog. Returning true consumes the search action
        // even when the text is empty, and other IME actions pass through.
        mEtSearchRoom.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                String text = mEtSearchRoom.getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    page = 1;
                    LoadingDialog.getInstance(getActivity()).show();
                    presenter.searchMember(text);
                }
                return true;
            }
            return false;
        });
        mEtSearchRoom.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the search box undoes what setSearchData did. It turns refresh and
                // load-more back on, and autoRefresh triggers onRefresh, which reloads page 1 of
                // the full member list.
                if (TextUtils.isEmpty(editable.toString().trim())) {
                    mRefreshView.setEnableLoadMore(true);
                    mRefreshView.setEnableRefresh(true);
                    mRefreshView.autoRefresh();
                }
            }
        });
        // Each of these views sends its clicks to accept through RxViewUtils. The close button has
        // no case of its own there and simply ends in the common hide call.
        RxViewUtils.setOnClickListeners(mIvMemberClose, this);
        RxViewUtils.setOnClickListeners(mIvRoomReport, this);
        RxViewUtils.setOnClickListeners(mTvRoomAdminBt, this);
        RxViewUtils.setOnClickListeners(mTvRoomBlackBt, this);
        RxViewUtils.setOnClickListeners(mTvRoomSettingBt, this);
        RxViewUtils.setOnClickListeners(mLlFollowBt, this);
        RxViewUtils.setOnClickListeners(mLlJoinMemberBt, this);
        initFollowLiveData();
    }

    /**
     * Prompts the user to join as a member, at the cost held in the room's MemberBean, when a
     * ShowMemberDialogEvent arrives. No dialog appears if the activity is finishing, or if there
     * is no room info or no MemberBean. Confirming asks the ViewModel to join the room
     * AudioRoomManager currently holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDialog(ShowMemberDialogEvent event) {
        if (getActivity().isFinishing()) {
            return;
        }
        RoomInfoBean roomInfoBean = AudioRoomManager.getInstance().getRoomInfoBean();
        if (roomInfoBean != null) {
            RoomInfoBean.MemberBean memberBean = roomInfoBean.getMemberBean();
            if (memberBean != null)
                new JoinMemberDialog(getActivity()).setMoney(memberBean.getCost())
                        .setContent(getActivity().getString(R.string.only_member_can_up_mic))
                        .setSure(R.string.sure, () -> {
                            if (roomViewModel != null)
                                roomViewModel.joinMember(AudioRoomManager.getInstance().getRoomId());
                        })
                        .setCancel(R.string.cancel, null).show();
        }

    }

    /**
     * Every change to followLiveData redraws the follow button. The observer is bound to the
     * activity's lifecycle, not to this panel's visibility.
     */
    private void initFollowLiveData() {
        if (roomViewModel != null) {
            LiveData<Boolean> follow = roomViewModel.followLiveData;
            follow.observe(getActivity(), isSuccess -> {
                setFollowBt(isSuccess);
            });
        }

    }

    /**
     * The label and icon are chosen from AudioRoomManager's follow flag. A followed room shows the
     * un-follow text and the followed icon, and any other room shows follow.
     */
    private void setFollowBt(boolean isFollow) {
        if (AudioRoomManager.getInstance().isFollow()) {
            mTvFollowBt.setText(R.string.un_follow);
            mIvFollowBt.setImageResource(R.drawable.icon_room_followed_bt);
        } else {
            mTvFollowBt.setText(R.string.follow);
            mIvFollowBt.setImageResource(R.drawable.icon_room_follow_bt);
        }

    }

    @Override
    public void accept(View view) throws Exception {
        EventBus.getDefault().post(new HideMaskSlice());
        switch (view.getId()) {
            case R.id.iv_room_report:
                RoomInfoBean bean = AudioRoomManager.getInstance().getRoomInfoBean();
                if (bean != null) {
                    // The report screen receives the room owner's user id and the room id as
                    // strings. Nothing happens when no room info is loaded.
                    ReportActvity.Companion.jumpActivity(getActivity(), bean.getUserId() + "", bean.getRoomId() + "");
                }
                break;

            case R.id.tv_room_admin_bt:
                RoomAdminActivity.jumpActivity(getActivity());
                break;
            case R.id.tv_room_black_bt:
                getActivity().startActivity(new Intent(getActivity(), RoomBlackActivity.class));
                break;
            case R.id.tv_room_setting_bt:
                getActivity().startActivity(new Intent(getActivity(), RoomSettingActivity.class));
                break;
            case R.id.ll_join_member_bt:
                // The join button changes role with membership. A member is asked to confirm
                // leaving, and a non-member gets a join dialog priced with the money field that
                // setUi last stored.
                if (AudioRoomManager.getInstance().isMember()) {
                    new TwoButtonDialog(getActivity()).setTitleRes(R.string.out_room_membe_title).setContent(getActivity().getString(R.string.out_member_tip))
                            .setSure(R.string.sure, () -> roomViewModel.outMember(AudioRoomManager.getInstance().getRoomId()))
                            .setCancel(R.string.cancel, null).show();
                } else {
                    new JoinMemberDialog(getActivity()).setMoney(money)
                            .setSure(R.string.sure, () -> roomViewModel.joinMember(AudioRoomManager.getInstance().getRoomId()))
                            .setCancel(R.string.cancel, null).show();
                }
                break;
            case R.id.ll_follow_bt:
                // Follow toggles against AudioRoomManager's current flag. The button text updates
                // once followLiveData reports back, not here.
                if (AudioRoomManager.getInstance().isFollow()) {
                    roomViewModel.unFollow(AudioRoomManager.getInstance().getRoomId());
                } else {
                    roomViewModel.follow(AudioRoomManager.getInstance().getRoomId());
                }
                break;
        }
        hide();
    }


    /**
     * Opening always shows the panel first and then rebuilds it from the latest room state.
     * Reopening the panel therefore reloads page 1 and resets the layout for the user's current
     * role.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openEvent(OpenMemberNoFamilyEvent event) {
        show();
        setUi();
    }

    /**
     * Fills the header and picks the layout from AudioRoomManager. When getRoomInfoBean returns
     * null, only isMember is updated and the views keep their previous contents. The ID line is
     * first set from the owner's id and, in the member branch, is then replaced by the member
     * count.
     */
    private void setUi() {
        RoomInfoBean bean = AudioRoomManager.getInstance().getRoomInfoBean();
        isMember = AudioRoomManager.getInstance().isMember() || AudioRoomManager.getInstance().isHost();
        if (bean != null) {
            roomId = bean.getRoomId();
            RoomInfoBean.UserBean userBean = bean.getUser();
            if (userBean != null) {
                // Sex value 1 gets the boy-colored frame around the room picture, and any other
                // value gets the girl-colored one.
                mFlRoomHeadPic.setBackgroundResource(userBean.getSex() == 1 ? R.drawable.shape_user_sex_boy_cor_10 : R.drawable.shape_user_sex_girl_cor_10);
                mTvRoomMemberNum.setText(String.format(Locale.US, getActivity().getString(R.string.id), userBean.getSurfing()));
            }
            // A non-zero family value shows the family row with its name, and 0 hides it.
            if(bean.getFamily()!=0){
                layoutFamily.setVisibility(View.VISIBLE);
                tvFamilyName.setText(bean.getFamilyName());
            }else {
                layoutFamily.setVisibility(View.GONE);
            }
            RoomInfoBean.MemberBean memberBean = bean.getMemberBean();
            if (isMember) {
                mTvJoinMemberBt.setText(R.string.out_member);
                mClAddedView.setVisibility(View.VISIBLE);
                mClNotAddView.setVisibility(View.GONE);
                // Members and hosts see the count line in the member color. Non-members get a
                // different color below, along with the owner's ID text.
                mTvRoomMemberNum.setTextColor(Color.parseColor("#FFCD00"));
                if (memberBean != null) {
                    money = memberBean.getCost();
                    // Builds the count label as an optional "title:" prefix followed by the
                    // formatted count. For example, a title "Fans" and a count of 1200 give
                    // "Fans:" followed by formatNum(1200). An empty title leaves only the number.
                    // Without a MemberBean the label shows formatNum(1).
                    StringBuilder stringBuilder = new StringBuilder();
                    if (!TextUtils.isEmpty(memberBean.getMemberTitle())) {
                        stringBuilder.append(memberBean.getMemberTitle()).append(":");
                    }

                    stringBuilder.append(NumberUtils.INSTANCE.formatNum(memberBean.getMemberCount())).toString();
                    mTvRoomMemberNum.setText(stringBuilder.toString());
                } else {
                    mTvRoomMemberNum.setText(NumberUtils.INSTANCE.formatNum(1));
                }

                // Both branches request page 1. setData then sends the result to the card list or
                // to the avatar strip, depending on the isMember value set just above.
                page = 1;
                presenter.loadData(bean.getRoomId(), page);
            } else {
                if (memberBean != null) {
                    money = memberBean.getCost();
                }
                mTvJoinMemberBt.setText(R.string.join);
                mTvRoomMemberNum.setTextColor(Color.parseColor("#ffffff"));
                page = 1;
                presenter.loadData(bean.getRoomId(), page);
                mClAddedView.setVisibility(View.GONE);
                mClNotAddView.setVisibility(View.VISIBLE);
            }
            // Host controls depend on the activity's isHost, while isMember above relies on
            // AudioRoomManager's isHost. The host sees admin, blacklist and settings but no
            // follow, join or report buttons, and other users see the reverse.
            boolean isHost = getActivity().isHost();
            mIvRoomReport.setVisibility(isHost ? View.GONE : View.VISIBLE);
            // The room picture is resolved through UrlManager and drawn with corner radius 8, the
            // same radius the avatar strip uses.
            ImageUtil.displayWithCorner(mIvRoomInfoHeadPic, UrlManager.getRealHeadPath(bean.getRoomPicUrl()), 8);
            mTvRoomMemberName.setText(bean.getRoomTitle());
            setFollowBt(AudioRoomManager.getInstance().isFollow());
            if (isHost) {
                mLlFollowBt.setVisibility(View.GONE);
                mLlJoinMemberBt.setVisibility(View.GONE);
                mTvRoomAdminBt.setVisibility(View.VISIBLE);
                mTvRoomBlackBt.setVisibility(View.VISIBLE);
                mTvRoomSettingBt.setVisibility(View.VISIBLE);
            } else {
                mLlFollowBt.setVisibility(View.VISIBLE);
                mLlJoinMemberBt.setVisibility(View.VISIBLE);
                mTvRoomAdminBt.setVisibility(View.GONE);
                mTvRoomBlackBt.setVisibility(View.GONE);
                mTvRoomSettingBt.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A tap on the room mask closes this panel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeEvent(MaskClickEvent event) {
        hide();
    }

    @Override
    public void setData(BaseListBean<RoomMemberBean> bean) {
        if (bean == null) {
            return;
        }
        AudioRoomManager.getInstance().setMemberCount(bean.getTotal());
        if (isMember) {
            // Page 1 replaces the cards and ends the refresh spinner, and later pages append and
            // end the load-more spinner. An empty later page still appends nothing and does not
            // turn load-more off.
            if (page == 1) {
                mRefreshView.finishRefresh();
                memberCardAdapter.setNewData(bean.getList());

            } else {
                memberCardAdapter.addData(bean.getList());
                mRefreshView.finishLoadMore();
            }
            // The header count is rebuilt after each page. A MemberBean supplies the "title:count"
            // label as in setUi. Without one, the page's total is shown instead.
            RoomInfoBean infoBean = AudioRoomManager.getInstance().getRoomInfoBean();
            if (infoBean != null) {
                RoomInfoBean.MemberBean memberBean = infoBean.getMemberBean();
                if (memberBean != null) {
                    StringBuilder stringBuilder = new StringBuilder();
                    if (!TextUtils.isEmpty(memberBean.getMemberTitle())) {
                        stringBuilder.append(memberBean.getMemberTitle()).append(":");
                    }

                    stringBuilder.append(NumberUtils.INSTANCE.formatNum(memberBean.getMemberCount())).toString();
                    mTvRoomMemberNum.setText(stringBuilder.toString());
                } else {
                    mTvRoomMemberNum.setText(NumberUtils.INSTANCE.formatNum(bean.getTotal()));
                }
            }

        } else {
            // Non-members see only one page of avatars. Each response replaces the strip, and the
            // total fills the count text.
            List<RoomMemberBean> list = bean.getList();
            memberHeadAdapter.setNewData(list);
            mTvMemberNum.setText(NumberUtils.INSTANCE.formatNum(bean.getTotal()));
        }
    }

    @Override
    public void removeUser(int position) {
        if (memberCardAdapter != null) {
            memberCardAdapter.remove(position);
        }
    }

    @Override
    public void setSearchData(List<RoomMemberBean> beans) {
        LoadingDialog.getInstance(getActivity()).dismiss();
        if (beans == null || beans.isEmpty()) {
            memberCardAdapter.setNewData(new ArrayList<RoomMemberBean>());
            memberCardAdapter.setEmptyView(new EmptyView(getActivity()).setContent(R.string.msg_no_data));
        } else {
            memberCardAdapter.setNewData(beans);
        }
        mRefreshView.setEnableLoadMore(false);
        mRefreshView.setEnableRefresh(false);
    }

    @Override
    public void error(int errCode) {

    }

    static class MemberCardAdapter extends BaseQuickAdapter<RoomMemberBean, BaseViewHolder> {
        /**
         * Indexed by member level. Index 0 repeats level1 so that levels 1 to 5 map straight to
         * their drawables, for example level 3 to room_member_level3.
         */
        private int[] levelCard = {R.drawable.room_member_level1, R.drawable.room_member_level1, R.drawable.room_member_level2,
                R.drawable.room_member_level3, R.drawable.room_member_level4, R.drawable.room_member_level5};
        /**
         * Indexed by identity. Index 0 repeats the member icon, so 1 gives the member icon, 2 the
         * admin icon and 3 the host icon.
         */
        private int[] userType = {R.drawable.icon_room_user_member, R.drawable.icon_room_user_member, R.drawable.icon_room_user_admin, R.drawable.icon_room_user_host};

        public MemberCardAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, RoomMemberBean item) {
            String name = item.getNickName();
            String headPath = item.getHeadPicUrl();
            int money = item.getTotalContribution();
            long birthday = item.getBirthday();
            int sex = item.getSex();
            int level = item.getLevel();
            UserHeadImage userHeadImage = helper.getView(R.id.iv_member_head_pic);

            DressUpBean dressUp = item.getDressBean();
            // A row without dress-up data gets an empty DressUpBean. Either way its head image is
            // set to the member's head URL, so the avatar always shows that member's picture.
            if (dressUp == null) {
                dressUp = new DressUpBean();
            }
            dressUp.headPicImage = headPath;
            SexAgeView sexAgeView = helper.getView(R.id.sex_age_member);
            NikeNameTextView tvName = helper.getView(R.id.tv_member_name);
            BadgeView badgeView = helper.getView(R.id.badge_view);
            userHeadImage.setHeadData(dressUp,false);
            badgeView.setDressUp(dressUp,false);
            tvName.setDressBean(dressUp);
            // Only levels 1 to 5 set a level card image, and other values set none here.
            if (level >= 1 && level <= 5) {
                helper.setImageResource(R.id.iv_member_level, levelCard[level]);
            }
            RoomInfoBean roomInfoBean = AudioRoomManager.getInstance().getRoomInfoBean();
            if (roomInfoBean != null) {
                RoomInfoBean.MemberBean memberBean = roomInfoBean.getMemberBean();
                if (memberBean != null) {
                    // The member title comes from the room's MemberBean, not from the row, so
                    // every card shows the same title. The title view is hidden when that title is
                    // empty.
                    helper.setVisible(R.id.tv_member_title, !TextUtils.isEmpty(memberBean.getMemberTitle())).setText(R.id.tv_member_title, memberBean.getMemberTitle());
                }
            }

            int identity = item.getIdentity();
            // Identities outside 1 to 3 set no role icon here.
            if (identity >= 1 && identity <= 3) {
                helper.setImageResource(R.id.iv_room_user_type, userType[identity]);
            }

            sexAgeView.setData(birthday, sex);

            String formatNum = NumberUtils.INSTANCE.formatNum(money);
            // Money is the member's total contribution, formatted with NumberUtils and put into
            // the user_member_money string. The kick button is visible only when the current user
            // is the host and the row is someone else.
            helper.setText(R.id.tv_member_money_num, String.format(Locale.US, AppUtils.getString(R.string.user_member_money), formatNum))
                    .setText(R.id.tv_member_name, name)
                    .setVisible(R.id.iv_room_user_out_bt, AudioRoomManager.getInstance().isHost() && !UserManager.getInstance().isSelf(item.getUserId()))
                    .addOnClickListener(R.id.iv_member_level, R.id.iv_member_head_pic, R.id.iv_room_user_type);
            // The kick button gets a click listener only on rows that are not the current user.
            // The activity-level host check in the click handler still guards the dialog.
            if (!UserManager.getInstance().isSelf(item.getUserId()))
                helper.addOnClickListener(R.id.iv_room_user_out_bt);
            ThreeMedalView medalView = helper.getView(R.id.three_img);
            // The medal row gets the images that DressUpManager picks for the member's medal
            // value.
            medalView.setDatasStr(DressUpManager.getMedalImage(item.getMedal()));
            LevelView levelView=helper.getView(R.id.levelView);
            LevelInfoBean levelInfoBean = item.getLevelInfoBean();
            // The level badge is set only when the member has level info, so a row without it
            // leaves the view as inflated.
            if (levelInfoBean != null) {
                levelView.setLevel(levelInfoBean.getLevel());
            }
        }
    }

    /**
     * Binds one avatar in the non-member strip. Sex value 1 gets the boy-colored background and
     * any other value the girl-colored one. The head picture is resolved through UrlManager and
     * drawn with corner radius 8.
     */
    static class MemberHeadAdapter extends BaseQuickAdapter<RoomMemberBean, BaseViewHolder> {
        public MemberHeadAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, RoomMemberBean item) {
            helper.setBackgroundRes(R.id.ll_online, item.getSex() == 1 ? R.drawable.shape_user_sex_boy_cor_10 : R.drawable.shape_user_sex_girl_cor_10);
            ImageView imageView = helper.getView(R.id.iv_room_online_list_pic);
            ImageUtil.displayWithCorner(imageView, UrlManager.getRealHeadPath(item.getHeadPicUrl()), 8);
        }
    }
}
