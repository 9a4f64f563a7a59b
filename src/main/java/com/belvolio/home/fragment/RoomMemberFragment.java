/*
 * Drives the room's member drawer: it picks a member view or a visitor view from
 * AudioRoomManager's state and fills it with pages of room members from RoomMemberPresenter.
 * Members see a vertical list of member cards with pull-to-refresh, load-more, search and
 * host-only kick actions. Visitors see a horizontal strip of avatars and a member count. Follow
 * and join or leave actions go through the activity-scoped RoomViewModel, and the follow button is
 * redrawn from its LiveData. Search text arrives as a RoomMemberSearchBean on EventBus, and
 * opening a user card closes the drawer by posting EventBus events.
 */
package com.belvolio.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.common.manager.DressUpManager;
import com.belvolio.room.activity.RoomAdminActivity;
import com.belvolio.room.activity.RoomBlackActivity;
import com.belvolio.room.activity.RoomSettingActivity;
import com.belvolio.room.bean.HideMaskSlice;
import com.belvolio.room.bean.MaskClickEvent;
import com.belvolio.room.bean.OpenUserCardEvent;
import com.belvolio.room.contract.RoomMemberContract;
import com.belvolio.room.presenter.RoomMemberPresenter;
import com.belvolio.room.view.DialogMemberContent;
import com.belvolio.room.view.JoinMemberDialog;
import com.belvolio.room.viewmodel.RoomViewModel;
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
import com.lee.module_base.api.bean.family.RoomMemberSearchBean;
import com.lee.module_base.api.bean.room.RoomInfoBean;
import com.lee.module_base.api.bean.room.RoomMemberBean;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.api.bean.user.LevelInfoBean;
import com.lee.module_base.base.fragment.BaseFragment;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.NumberUtils;
import com.lee.module_base.utils.RxViewUtils;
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

public class RoomMemberFragment extends BaseFragment implements RoomMemberContract.View, Consumer<View> {
    private ConstraintLayout mClSliceMember;
    private ConstraintLayout mClAddedView;
    private TextView mTvRoomAdminBt;
    private TextView mTvRoomBlackBt;
    private TextView mTvRoomSettingBt;
    private ConstraintLayout mClNotAddView;
    private RecyclerView mRclRoomMember;
    private SmartRefreshLayout mRefreshView;
    private TextView mTvMemberNum;
    private RecyclerView mRclRoomJoinMember;
    private LinearLayout mLlFollowBt;
    private ImageView mIvFollowBt;
    private TextView mTvFollowBt;
    private LinearLayout mLlJoinMemberBt;
    private ImageView mIvJoinMemberBt;
    private TextView mTvJoinMemberBt;
    private View viewLine2, viewLine;
    /**
     * The instance built in initView is the one registered with addView, so it is the instance
     * that calls back into setData, removeUser and setSearchData.
     */
    private RoomMemberPresenter presenter;
    /**
     * Snapshot of AudioRoomManager.isMember() taken in setUi; setData uses it to pick the card
     * list or the avatar strip, so it is not updated if membership changes while the fragment is
     * shown.
     */
    private boolean isMember;
    private MemberHeadAdapter memberHeadAdapter;
    private MemberCardAdapter memberCardAdapter;
    /**
     * One-based page index: set to 1 by setUi, refresh and search, and increased by load-more. In
     * setData, page 1 replaces the card list and any other page appends to it.
     */
    private int page;
    /**
     * Stays 0 until setUi finds a RoomInfoBean; refresh and load-more pass this value to the
     * presenter.
     */
    private long roomId = 0;
    /**
     * Scoped to the host activity, so follow and membership state are shared with other fragments
     * of the same activity.
     */
    private RoomViewModel roomViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_room_member;
    }

    @Override
    protected void initData() {
        // initView builds a second presenter right after this one and registers that one, so this
        // instance is replaced before any use.
        presenter = new RoomMemberPresenter();
        initView();
        setUi();
    }

    /**
     * Detaches the fragment from the presenter so late results are not delivered to a destroyed
     * view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(null != presenter){
            presenter.removeView(this);
        }

    }

    private void initView() {
        registerEvent();
        // getActivity() must be non-null here because the ViewModel is looked up in the activity's
        // store.
        roomViewModel = ViewModelProviders.of(getActivity()).get(RoomViewModel.class);
        presenter = new RoomMemberPresenter();
        presenter.addView(this);

        mClSliceMember = rootView.findViewById(R.id.layout_container);
        mClSliceMember.setOnClickListener(v -> {
            // 点击抽屉没反应，不关闭
        });

        mClAddedView = rootView.findViewById(R.id.cl_added_view);
        mTvRoomAdminBt = rootView.findViewById(R.id.tv_room_admin_bt);
        mTvRoomBlackBt = rootView.findViewById(R.id.tv_room_black_bt);
        mTvRoomSettingBt = rootView.findViewById(R.id.tv_room_setting_bt);
        mRefreshView = rootView.findViewById(R.id.refresh_view);
        // This field holds the horizontal avatar strip for visitors, while mRclRoomJoinMember
        // holds the vertical member-card list.
        mRclRoomMember = rootView.findViewById(R.id.rcl_room_join_member);
        mClNotAddView = rootView.findViewById(R.id.cl_not_add_view);
        mTvMemberNum = rootView.findViewById(R.id.tv_member_num);
        mRclRoomJoinMember = rootView.findViewById(R.id.rcl_room_member);
        mLlFollowBt = rootView.findViewById(R.id.ll_follow_bt);
        mIvFollowBt = rootView.findViewById(R.id.iv_follow_bt);
        mTvFollowBt = rootView.findViewById(R.id.tv_follow_bt);
        mLlJoinMemberBt = rootView.findViewById(R.id.ll_join_member_bt);
        mIvJoinMemberBt = rootView.findViewById(R.id.iv_join_member_bt);
        mTvJoinMemberBt = rootView.findViewById(R.id.tv_join_member_bt);
        viewLine2 = rootView.findViewById(R.id.view_line2);
        viewLine = rootView.findViewById(R.id.view_line);
        // 会员列表
        mRclRoomJoinMember.setLayoutManager(new LinearLayoutManager(getActivity()));
        memberCardAdapter = new MemberCardAdapter(R.layout.item_member_user_list);
        // Child views become clickable only through addOnClickListener in
        // MemberCardAdapter.convert, so only the ids registered there reach this listener.
        memberCardAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Object data = adapter.getItem(position);
            // getItem can return null for an out-of-range position; the type check drops that case
            // and anything that is not a member.
            if (!(data instanceof RoomMemberBean)) {
                return;
            }
            RoomMemberBean roomMember = (RoomMemberBean) data;
            switch (view.getId()) {
                // Tapping a member's level badge only opens the explanation dialog; it does not
                // depend on which member was tapped.
                case R.id.iv_member_level:
                    DialogMemberContent dialog = new DialogMemberContent(getActivity());
                    dialog.show();
                    break;
                // The first two events close the drawer and its mask before the user card opens,
                // so the card is not covered by them. The "0" argument is passed as a fixed value.
                case R.id.iv_member_head_pic:
                    EventBus.getDefault().post(new HideMaskSlice());
                    EventBus.getDefault().post(new MaskClickEvent());
                    EventBus.getDefault().post(new OpenUserCardEvent(roomMember.getRoomId(),
                            roomMember.getUserId(), roomMember.getNickName(), roomMember.getHeadPicUrl(),
                            roomMember.getSex(), roomMember.getBirthday(), "0",
                            roomMember.getSurfing(), new DressUpBean(roomMember.getHeadPicUrl()), roomMember.getLevelInfoBean()));
                    break;
                // The kick button and the identity icon share one action. It opens only for the
                // host and never for the host's own row. position is passed on so that removeUser
                // can drop that row after a successful kick.
                case R.id.iv_room_user_out_bt:
                case R.id.iv_room_user_type:
                    if (AudioRoomManager.getInstance().isHost() && !UserManager.getInstance().isSelf(roomMember.getUserId())) {
                        new TwoButtonDialog(getActivity())
                                .setContent(String.format(AppUtils.getString(R.string.kicket_member_tip), roomMember.getNickName()))
                                .setSure(R.string.sure, () -> presenter.kickMember(roomMember.getUserId(), position))
                                .setCancel(R.string.cancel, null).show();
                    }
                    break;
            }
        });
        mRclRoomJoinMember.setAdapter(memberCardAdapter);
        // Both callbacks use roomId from setUi. Refresh resets page to 1, and load-more raises it
        // before the request. Example: after pages 1 and 2 are loaded, the next load-more asks for
        // page 3 and setData appends it.
        mRefreshView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page++;
                presenter.loadData(roomId, page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                presenter.loadData(roomId, page);
            }
        });
        //头像
        LinearLayoutManager mRoomMemberLayoutManager = new LinearLayoutManager(getActivity());
        mRoomMemberLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRclRoomMember.setLayoutManager(mRoomMemberLayoutManager);
        memberHeadAdapter = new MemberHeadAdapter(R.layout.item_room_member_user_list_1);
        mRclRoomMember.setAdapter(memberHeadAdapter);
        memberHeadAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads straight from the adapter's data list; a null entry is skipped so no user
                // card opens for it.
                RoomMemberBean dressUpBean = memberHeadAdapter.getData().get(position);
                if (dressUpBean == null) {
                    return;
                }
                EventBus.getDefault().post(new HideMaskSlice());
                EventBus.getDefault().post(new MaskClickEvent());
                EventBus.getDefault().post(new OpenUserCardEvent(dressUpBean.getRoomId(),
                        dressUpBean.getUserId(), dressUpBean.getNickName(), dressUpBean.getHeadPicUrl(),
                        dressUpBean.getSex(), dressUpBean.getBirthday(), "0",
                        dressUpBean.getSurfing(), new DressUpBean(dressUpBean.getHeadPicUrl()), dressUpBean.getLevelInfoBean()));
            }
        });
        // Each button feeds accept(), which is RxViewUtils' consumer for the click stream.
        RxViewUtils.setOnClickListeners(mTvRoomAdminBt, this);
        RxViewUtils.setOnClickListeners(mTvRoomBlackBt, this);
        RxViewUtils.setOnClickListeners(mTvRoomSettingBt, this);
        RxViewUtils.setOnClickListeners(mLlFollowBt, this);
        RxViewUtils.setOnClickListeners(mLlJoinMemberBt, this);
        initFollowLiveData();
    }

    private void initFollowLiveData() {
        if (null != roomViewModel) {
            // Tied to the fragment's lifecycle, so updates stop after destroy. Each follow or
            // unfollow result from the ViewModel redraws the button.
            roomViewModel.followLiveData.observe(this, this::setFollowBt);
        }
    }

    /**
     * The label and icon come from AudioRoomManager.isFollow(), not from the isFollow argument, so
     * the manager must already hold the new state when the LiveData fires.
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
    public void accept(View v) throws Exception {
        // Every click closes the drawer first, and MaskClickEvent is posted at the end of the
        // method, so each action runs between the two events.
        EventBus.getDefault().post(new HideMaskSlice());
        switch (v.getId()) {
            case R.id.tv_room_admin_bt://管理员
                RoomAdminActivity.jumpActivity(getActivity());
                break;
            case R.id.tv_room_black_bt://黑名单
                getActivity().startActivity(new Intent(getActivity(), RoomBlackActivity.class));
                break;
            case R.id.tv_room_setting_bt://设置
                getActivity().startActivity(new Intent(getActivity(), RoomSettingActivity.class));
                break;
            case R.id.ll_follow_bt://关注
                // Toggles on the manager's current state; the new state comes back through
                // followLiveData rather than being set here.
                if (AudioRoomManager.getInstance().isFollow()) {
                    roomViewModel.unFollow(AudioRoomManager.getInstance().getRoomId());
                } else{
                    roomViewModel.follow(AudioRoomManager.getInstance().getRoomId());
                }
                break;
            case R.id.ll_join_member_bt://加入会员
                // A member is asked to confirm leaving. A visitor sees the join dialog with the
                // cost from the room's MemberBean, and no dialog opens when the room info or
                // member info is missing.
                if (AudioRoomManager.getInstance().isMember()) {
                    new TwoButtonDialog(getActivity())
                            .setTitleRes(R.string.out_room_membe_title)
                            .setContent(getActivity().getString(R.string.out_member_tip))
                            .setSure(R.string.sure, () -> {
                                roomViewModel.outMember(AudioRoomManager.getInstance().getRoomId());
                            }).setCancel(R.string.cancel, null)
                            .show();
                } else {
                    RoomInfoBean roomInfoBean = AudioRoomManager.getInstance().getRoomInfoBean();
                    if (roomInfoBean != null) {
                        RoomInfoBean.MemberBean memberBean = roomInfoBean.getMemberBean();
                        if (memberBean != null) {
                            Context context = getContext();
                            // This early return also skips the MaskClickEvent post at the end of
                            // accept.
                            if (context == null) {
                                return;
                            }
                            new JoinMemberDialog(context)
                                    .setMoney(memberBean.getCost())
                                    .setSure(R.string.sure, () -> {
                                        roomViewModel.joinMember(AudioRoomManager.getInstance().getRoomId());
                                    })
                                    .setCancel(R.string.cancel, null)
                                    .show();
                        }
                    }
                }
                break;
        }
        EventBus.getDefault().post(new MaskClickEvent());
    }

    @Override
    public void error(int msg) {

    }

    @Override
    public void showToast(String message) {

    }

    /**
     * Called by the presenter for both the member and visitor views; a null result leaves the
     * lists and the refresh spinner as they are.
     */
    @Override
    public void setData(BaseListBean<RoomMemberBean> data) {
        if (null == data) {
            return;
        }
        // The total from the server updates the shared member count even when the page is empty.
        AudioRoomManager.getInstance().setMemberCount(data.getTotal());
        if (isMember) {
            // On page 1 the refresh spinner stops and the list is replaced; later pages are
            // appended and the load-more spinner stops. Example: page 2 with 20 rows adds them
            // below the first page.
            if (page == 1) {
                mRefreshView.finishRefresh();
                memberCardAdapter.setNewData(data.getList());
            } else {
                memberCardAdapter.addData(data.getList());
                mRefreshView.finishLoadMore();
            }

        } else {
            List<RoomMemberBean> list = data.getList();
            memberHeadAdapter.setNewData(list);
            // The visitor view shows the server total, formatted, not the number of avatars
            // loaded.
            mTvMemberNum.setText(NumberUtils.INSTANCE.formatNum(data.getTotal()));
        }
        // The whole page object is passed on to other EventBus subscribers.
        EventBus.getDefault().post(data);
    }

    /**
     * 移除列表中指定位置的成员
     */
    @Override
    public void removeUser(int position) {
        // position must still match the row the kick started from; a refresh before the result
        // could shift the rows.
        if (null != memberCardAdapter) {
            memberCardAdapter.remove(position);
        }
    }

    /**
     * 搜索数据
     */
    @Override
    public void setSearchData(List<RoomMemberBean> data) {
        // Closes the loading dialog opened in receiveSearch, whatever the result.
        LoadingDialog.getInstance(getActivity()).dismiss();
        if (null == data || data.isEmpty()) {
            memberCardAdapter.setNewData(new ArrayList<>());
            memberCardAdapter.setEmptyView(new EmptyView(getActivity())
                    .setContent(R.string.msg_no_data));
        } else {
            memberCardAdapter.setNewData(data);
        }
        // Search results are one list, so paging stays off until an empty search turns it back on.
        mRefreshView.setEnableLoadMore(false);
        mRefreshView.setEnableRefresh(false);
    }

    @Subscribe
    public void receiveSearch(RoomMemberSearchBean bean) {
        // A null content is ignored, while an empty string means the search was cleared.
        if (bean == null || bean.content == null) {
            return;
        }
        String content = bean.content;
        // autoRefresh fires onRefresh, which resets page to 1 and reloads the full member list in
        // place of the search results.
        if (TextUtils.isEmpty(content)) {
            mRefreshView.setEnableLoadMore(true);
            mRefreshView.setEnableRefresh(true);
            mRefreshView.autoRefresh();
        } else {
            // page is reset so that a later setData from a refresh replaces the list rather than
            // appending to it.
            page = 1;
            LoadingDialog.getInstance(getActivity()).show();
            presenter.searchMember(content);
        }
    }

    /**
     * Does nothing when AudioRoomManager has no room info, which leaves roomId at 0 and both
     * panels in their layout state. Both branches load page 1 for the current room.
     */
    public void setUi() {
        RoomInfoBean roomInfoBean = AudioRoomManager.getInstance().getRoomInfoBean();
        isMember = AudioRoomManager.getInstance().isMember();
        if (null != roomInfoBean) {
            roomId = roomInfoBean.getRoomId();
            roomInfoBean.getMemberBean();
            if (isMember) {
                mTvJoinMemberBt.setText(R.string.out_member);
                mClAddedView.setVisibility(View.VISIBLE);
                mClNotAddView.setVisibility(View.GONE);
                page = 1;
                presenter.loadData(roomInfoBean.getRoomId(), page);
            } else {
                mTvJoinMemberBt.setText(R.string.join);
                page = 1;
                presenter.loadData(roomInfoBean.getRoomId(), page);
                mClAddedView.setVisibility(View.GONE);
                mClNotAddView.setVisibility(View.VISIBLE);
            }
            // Hosts get the admin, blacklist and settings buttons with their separators. Others
            // get follow and join instead, so the follow button is hidden for the host.
            boolean isHost = AudioRoomManager.getInstance().isHost();
            setFollowBt(AudioRoomManager.getInstance().isFollow());
            if (isHost) {
                mLlFollowBt.setVisibility(View.GONE);
                mLlJoinMemberBt.setVisibility(View.GONE);
                mTvRoomAdminBt.setVisibility(View.VISIBLE);
                mTvRoomBlackBt.setVisibility(View.VISIBLE);
                mTvRoomSettingBt.setVisibility(View.VISIBLE);
                viewLine2.setVisibility(View.VISIBLE);
                viewLine.setVisibility(View.VISIBLE);
            } else {
                mLlFollowBt.setVisibility(View.VISIBLE);
                mLlJoinMemberBt.setVisibility(View.VISIBLE);
                mTvRoomAdminBt.setVisibility(View.GONE);
                mTvRoomBlackBt.setVisibility(View.GONE);
                mTvRoomSettingBt.setVisibility(View.GONE);
                viewLine2.setVisibility(View.GONE);
                viewLine.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Binds each member to one avatar in the visitor strip.
     */
    static class MemberHeadAdapter extends BaseQuickAdapter<RoomMemberBean, BaseViewHolder> {
        public MemberHeadAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, RoomMemberBean item) {
            // Sex 1 gets the boy background; any other value gets the girl background. The avatar
            // has 8 px corners.
            helper.setBackgroundRes(R.id.ll_online, item.getSex() == 1 ? R.drawable.shape_user_sex_boy_cor_10 : R.drawable.shape_user_sex_girl_cor_10);
            ImageUtil.displayWithCorner((ImageView) helper.getView(R.id.iv_room_online_list_pic), UrlManager.getRealHeadPath(item.getHeadPicUrl()), 8);
        }

    }

    /**
     * Binds each member to one card in the member list, with decorations, level, identity,
     * contribution and the kick button.
     */
    static class MemberCardAdapter extends BaseQuickAdapter<RoomMemberBean, BaseViewHolder> {
        /**
         * Indexed directly by level, so slot 0 repeats level 1. Example: level 3 picks
         * room_member_level3.
         */
        private int[] levelCard = {R.drawable.room_member_level1, R.drawable.room_member_level1, R.drawable.room_member_level2, R.drawable.room_member_level3, R.drawable.room_member_level4, R.drawable.room_member_level5};
        /**
         * Indexed directly by identity: 1 member, 2 admin, 3 host. Slot 0 repeats the member icon.
         */
        private int[] userType = {R.drawable.icon_room_user_member, R.drawable.icon_room_user_member, R.drawable.icon_room_user_admin, R.drawable.icon_room_user_host};

        public MemberCardAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, RoomMemberBean item) {
            String nickName = item.getNickName();
            String avastar = item.getHeadPicUrl();
            int contribution = item.getTotalContribution();
            long birthday = item.getBirthday();
            int sex = item.getSex();
            int member = item.getLevel();
            UserHeadImage headImage = helper.getView(R.id.iv_member_head_pic);
            DressUpBean dressBean = item.getDressBean();
            // A member without decorations gets a blank DressUpBean so that the avatar, frame and
            // name views still receive a bean.
            if (dressBean == null) {
                dressBean = new DressUpBean();
            }
            // The avatar URL is written into the bean, which is the item's own bean when it has
            // one.
            dressBean.headPicImage = avastar;
            SexAgeView sexAgeView = helper.getView(R.id.sex_age_member);
            NikeNameTextView tvNickName = helper.getView(R.id.tv_member_name);
            BadgeView avatar_frame = helper.getView(R.id.badge_view);
            headImage.setHeadData(dressBean, false);
            avatar_frame.setDressUp(dressBean, false);
            tvNickName.setDressBean(dressBean);
            // Levels outside 1 to 5 leave the icon from a recycled row unchanged.
            if (member >= 1 && member <= 5) {
                helper.setImageResource(R.id.iv_member_level, levelCard[member]);
            }
            // The title is the room's member title, the same on every card, and it is hidden when
            // empty.
            RoomInfoBean roomInfoBean = AudioRoomManager.getInstance().getRoomInfoBean();
            if (null != roomInfoBean) {
                RoomInfoBean.MemberBean memberBean = roomInfoBean.getMemberBean();
                if (null != memberBean) {
                    helper.setVisible(R.id.tv_member_title, !TextUtils.isEmpty(memberBean.getMemberTitle())).setText(R.id.tv_member_title, memberBean.getMemberTitle());
                }
            }
            int startype = item.getIdentity();
            // As with the level, an identity outside 1 to 3 keeps whatever icon the recycled view
            // already shows.
            if (startype >= 1 && startype <= 3) {
                helper.setImageResource(R.id.iv_room_user_type, userType[startype]);
            }
            sexAgeView.setData(birthday, sex);
            String str = NumberUtils.INSTANCE.formatNum(contribution);
            // The kick button is visible only to the host and hidden on the host's own card. The
            // level, avatar and identity views always report child clicks to the fragment.
            helper.setText(R.id.tv_member_money_num, String.format(Locale.US, AppUtils.getString(R.string.user_member_money), str))
                    .setText(R.id.tv_member_name, nickName)
                    .setVisible(R.id.iv_room_user_out_bt, AudioRoomManager.getInstance().isHost() && !UserManager.getInstance().isSelf(item.getUserId()))
                    .addOnClickListener(R.id.iv_member_level, R.id.iv_member_head_pic, R.id.iv_room_user_type);
            // The kick button reports clicks only on other users' cards.
            if (!UserManager.getInstance().isSelf(item.getUserId())) {
                helper.addOnClickListener(R.id.iv_room_user_out_bt);
            }
            ThreeMedalView medalView = helper.getView(R.id.three_img);
            // DressUpManager turns the member's medal data into the image string the three-medal
            // view expects.
            medalView.setDatasStr(DressUpManager.getMedalImage(item.getMedal()));
            LevelView levelView = helper.getView(R.id.levelView);
            LevelInfoBean levelInfoBean = item.getLevelInfoBean();
            // Without level info, the level view keeps the value from the row it was recycled
            // from.
            if (null != levelInfoBean) {
                levelView.setLevel(levelInfoBean.getLevel());
            }
        }
    }
}
