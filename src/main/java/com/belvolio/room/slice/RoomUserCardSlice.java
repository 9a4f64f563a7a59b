/*
 * Shows a bottom-sliding profile card inside the room activity for whichever user an
 * OpenUserCardEvent names, and turns taps on the card into room, mic, friend and moderation
 * actions. openUerCard fills the card at once from the event, then loadUSerData refines it with
 * two server responses: the room user card (role, member level, mic seat, ban and friend state,
 * dress-up) and the user profile (wealth and charm numbers). The handlers share the target's
 * userId, roomId, micIndex, isLock, isMute, isSelf, role flags and friendState, which the open
 * path and responses write and the click handlers read. Plain clicks reach onClick; throttled ones
 * registered through RxViewUtils reach accept.
 */
package com.belvolio.room.slice;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;

import com.belvolio.R;
import com.belvolio.common.manager.DressUpManager;
import com.belvolio.common.manager.StaticResourceManager;
import com.belvolio.room.activity.RoomActivity;
import com.belvolio.room.bean.MaskClickEvent;
import com.belvolio.room.bean.OpenRoomSendSlice;
import com.belvolio.room.bean.OpenUserCardEvent;
import com.belvolio.room.bean.event.AtUserEvent;
import com.belvolio.room.bean.event.OpenGiftSliceEvent;
import com.belvolio.room.viewmodel.RoomViewModel;
import com.belvolio.user.activity.ReportActvity;
import com.belvolio.user.view.PendantView2;
import com.belvolio.widget.BadgeView;
import com.belvolio.widget.CountryView;
import com.belvolio.widget.IDTextView;
import com.belvolio.widget.LevelView;
import com.belvolio.widget.NikeNameTextView;
import com.belvolio.widget.ThreeMedalView;
import com.belvolio.widget.UserHeadImage;
import com.belvolio.widget.like.TCHeartLayout;
import com.lee.module_base.api.bean.room.MicInfo;
import com.lee.module_base.api.bean.room.RoomInfoBean;
import com.lee.module_base.api.bean.room.RoomUserCardBean;
import com.lee.module_base.api.bean.room.UserState;
import com.lee.module_base.api.bean.staticbean.ProfilePendantItemBean;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.api.bean.user.LevelInfoBean;
import com.lee.module_base.api.bean.user.MedalBean;
import com.lee.module_base.api.bean.user.UserProfileBean;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.api.request.UserRequest;
import com.lee.module_base.base.config.RoomErrorCode;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.FriendManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.base.slice.BaseSlice;
import com.lee.module_base.router.ARouter;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.NumberUtils;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.dialog.DialogList;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements both View.OnClickListener and Consumer<View> so initView can hand the same instance
 * to plain setOnClickListener calls and to RxViewUtils; which interface receives a view's click
 * decides whether onClick or accept must contain its case.
 */
public class RoomUserCardSlice extends BaseSlice<RoomActivity> implements View.OnClickListener, Consumer<View> {

    private TextView tvUserCardMenuBt4, tvShutThatGuy;
    private ImageView tvUserCardMenuBt2, tvUserCardMenuBt1;
    private ImageView tvUserCardMenuBt3, tv_user_card_menu_up_down;
    private ImageView tv_user_card_roles;
    private RelativeLayout layoutAt, layoutShutThatGuy;
    private LinearLayout llUserCardMenu1, llUserCardMenu3, llUserCardMenu2, llUserCardMenu4;
    private ImageView ivUserCardMoreButton, ivBg;
    private UserHeadImage ivUserCardHeadPic;
    private View ivUserCardGiftButton;
    private PendantView2 pendantView;
    private NikeNameTextView tvUserCardName;
    private TextView tvAtThat, tvUserLevel, tvUserCardNum2, tvUserCardNum1;

    private ImageView ivSex, tvUserCardMenuInvite;
    private TextView tvUserCardMenuBan, tvAddFriendButton;
    private CountryView tvUserCard;
    private ThreeMedalView modal_view;

    private IDTextView tvUserCardId;
    private ConstraintLayout rlSliceUserCard, layoutRich, layoutCharm;
    private RoomViewModel roomViewModel;
    /**
     * Raw friend relation from the last card response: "0" and "1" are handled specially, and any
     * other value, including null before the first response, is treated as already friends.
     */
    private String friendState;
    /**
     * Target user and room of the card currently shown; every request and event built from the
     * card reads these, so they must be set before any button is used.
     */
    private long userId, roomId;
    /**
     * Mic seat number of the target, where 0 means not on a mic; it picks invite versus kick
     * icons, upMic versus downMic, and is passed to every mute, lock and kick request.
     */
    private int micIndex = 0;
    /**
     * Mirrors mic state 3 for the target's seat and decides whether the mute button sends mute or
     * unmute.
     */
    private boolean isMute = false;
    /**
     * Mirrors mic state 2 for the target's seat and decides whether the lock button sends lock or
     * unlock.
     */
    private boolean isLock = false;
    private int[] levelCard = {R.drawable.room_member_level, R.drawable.room_member_level1, R.drawable.room_member_level2,
            R.drawable.room_member_level3, R.drawable.room_member_level4, R.drawable.room_member_level5,};
    private View viewUserCardLine;
    /**
     * True only when the card response shows the target owns the room; read by the admin-only kick
     * conditions in loadUSerData and in the more menu.
     */
    boolean userIsHost = false;
    private boolean userIsAdmin = false;

    private BadgeView badgeView;
    private int sex;
    /**
     * Avatar path and nickname of the target, first from the event and then overwritten by the
     * card response; the gift event carries them.
     */
    public String headPIc;
    public String userName;
    private TCHeartLayout id_anim_cp;
    private View ivUserCardFriendState;
    private LevelView levelView;
    /**
     * Dress-up of the target, assigned only from the card response and forwarded with the gift
     * event.
     */
    private DressUpBean dressUpBean;


    @Override
    protected int getLayoutId() {
        return R.layout.slice_room_user_card;
    }

    /**
     * Display names for member levels 0 to 5, indexed directly by the level from the card
     * response.
     */
    private String[] levelNames;

    @Override
    protected void initData() {
        // Events are registered before the views exist, so an event arriving between these two
        // calls would reach handlers whose view fields are still null.
        registerEvent();
        init();
    }


    @Override
    protected Animation getOpenAnim() {
        // Opens by sliding up from the bottom; getCloseAnim mirrors it by sliding down.
        return AnimationUtils.loadAnimation(getActivity(), R.anim.anim_slide_open_from_bottom);
    }

    @Override
    protected Animation getCloseAnim() {
        return AnimationUtils.loadAnimation(getActivity(), R.anim.anim_slide_close_to_bottom);

    }

    private void init() {
        // Obtained from the activity's provider, so the card shares the room's RoomViewModel and
        // its micState stream rather than owning one.
        roomViewModel = ViewModelProviders.of(getActivity()).get(RoomViewModel.class);
        // Order matters: array position must equal the member level number used as the index in
        // loadUSerData.
        levelNames = new String[]{
                getActivity().getString(R.string.member_level0),
                getActivity().getString(R.string.member_level1),
                getActivity().getString(R.string.member_level2),
                getActivity().getString(R.string.member_level3),
                getActivity().getString(R.string.member_level4),
                getActivity().getString(R.string.member_level5)
        };
        // Each mic state change closes the card and redraws lock and mute icons from the new
        // state, so a mute or lock sent from this card is reflected through here rather than in
        // accept.
        roomViewModel.micState.observe(getActivity(), bean -> {
                    hide(true);
                    // State 2 means locked and state 3 means muted; any other value clears both
                    // flags, since one state number cannot be both.
                    isLock = bean.state == 2;
                    isMute = bean.state == 3;
                    if (isLock) {
                        tvUserCardMenuBt3.setImageResource(R.drawable.icon_room_mic_un_lock);
                    } else {
                        tvUserCardMenuBt3.setImageResource(R.drawable.icon_room_mic_lock);
                    }
                    if (isMute) {
                        tvUserCardMenuBt2.setImageResource(R.drawable.icon_room_mic_un_mute);
                    } else {
                        tvUserCardMenuBt2.setImageResource(R.drawable.icon_room_mic_mute);
                    }
                    // Forwards the seat index and state to AudioRoomManager so its seat table
                    // stays in step with what the card showed.
                    AudioRoomManager.getInstance().upMicState(bean.index, bean.state);
                }
        );
        // Binds the views after the observer is attached; the observer body only touches views
        // when it fires.
        initView();
    }

    /**
     * Runs on the main thread for each OpenUserCardEvent and fills the card from event data first,
     * so it can be shown before loadUSerData's responses arrive.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openUerCard(OpenUserCardEvent openUserCardEvent) {
        tvUserCardMenuInvite.setImageResource(R.drawable.icon_room_mic_invite);
        // Clears the previous user's fields and menus only when the target changes; reopening the
        // same user keeps the last values visible until the new responses arrive.
        if (userId != openUserCardEvent.userID) {
            resetUi();
        }
        // userId must be assigned before the requests start, because the card response is dropped
        // when its user id no longer equals this field.
        userId = openUserCardEvent.userID;
        loadUSerData(openUserCardEvent);
        // For a non-host viewer opening their own card, the self up/down entry is shown
        // immediately, with the kick icon when already on a mic and the invite icon otherwise.
        if (UserManager.getInstance().isSelf(userId)) {
            if (!getActivity().isHost()) {
                llUserCardMenu3.setVisibility(View.VISIBLE);
                if (AudioRoomManager.getInstance().isOnMic()) {
                    tv_user_card_menu_up_down.setImageResource(R.drawable.icon_room_mic_kick);
                } else {
                    tv_user_card_menu_up_down.setImageResource(R.drawable.icon_room_mic_invite);
                }
            }
        }
        // Shows the surfing number from the event; the card response later rewrites it and adds
        // copy on tap.
        tvUserCardId.setSurfing(openUserCardEvent.surfing + "", "#3B3B3B");
        if (TextUtils.isEmpty(openUserCardEvent.country)) {
            tvUserCard.setVisibility(View.GONE);
        } else {
            tvUserCard.setVisibility(View.VISIBLE);
            tvUserCard.setData(openUserCardEvent.country);
        }

        // Initial friend button from the local friend list: friends get the chat label and an
        // enabled button, others get add-friend but a disabled button until the card response
        // supplies friendState.
        if (FriendManager.getInstance().isFriend(userId)) {
            Drawable rightDrawable = getActivity().getResources().getDrawable(R.drawable.icon_room_added_buddy);
            ivUserCardFriendState.setEnabled(true);
            tvAddFriendButton.setText(R.string.chat);
            ivUserCardFriendState.setAlpha(1F);
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            tvAddFriendButton.setCompoundDrawablesRelative(rightDrawable, null, null, null);
        } else {
            Drawable rightDrawable = getActivity().getResources().getDrawable(R.drawable.icon_room_add_friend);
            tvAddFriendButton.setText(R.string.add_buddy);
            ivUserCardFriendState.setAlpha(1F);
            ivUserCardFriendState.setEnabled(false);
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            tvAddFriendButton.setCompoundDrawablesRelative(rightDrawable, null, null, null);
        }
        // roomId comes from the event, so actions on this card target that room even though the
        // activity also holds room info.
        roomId = openUserCardEvent.roomId;
        // Stores the sex in the field and applies the matching colours and icons in one step.
        setSexUI(sex = openUserCardEvent.sex);
        headPIc = openUserCardEvent.headPic;
        userName = openUserCardEvent.name;
        tvUserCardName.setText(openUserCardEvent.name);
        // This local shadows the dressUpBean field, so the field keeps its previous value until
        // the card response replaces it; a missing bean becomes an empty DressUpBean.
        DressUpBean dressUpBean = openUserCardEvent.dressUpBean;
        if (dressUpBean == null) {
            dressUpBean = new DressUpBean();
        }
        tvUserCardName.setDressBean(dressUpBean);
        badgeView.setDressUp(dressUpBean,true);
        levelView.setLevelInfBean(openUserCardEvent.levelInfoBean);
        // The head image reads picture and sex from the same bean, so they are copied in before
        // setHeadData.
        dressUpBean.headPicImage = openUserCardEvent.headPic;
        dressUpBean.sex = openUserCardEvent.sex;
        ivUserCardHeadPic.setHeadData(dressUpBean,true);
        // Shut-voice icon reflects the local state AudioRoomManager keeps for this user, not any
        // server value.
        setUserState(AudioRoomManager.getInstance().getUserState(userId));
        // show(true) happens before isSelf is recomputed below, so visibility for self-only
        // buttons is corrected just after the card starts opening.
        show(true);

        // Self-view hides gift, at-mention, friend and the fourth menu, and makes the more button
        // invisible rather than gone so the layout keeps its space.
        isSelf = openUserCardEvent.userID == UserManager.getInstance().getUserId();
        ivUserCardGiftButton.setVisibility(isSelf ? View.GONE : View.VISIBLE);
        layoutAt.setVisibility(isSelf ? View.GONE : View.VISIBLE);
        ivUserCardFriendState.setVisibility(isSelf ? View.GONE : View.VISIBLE);
        ivUserCardMoreButton.setVisibility(isSelf ? View.INVISIBLE : View.VISIBLE);
        llUserCardMenu4.setVisibility(isSelf ? View.GONE : View.VISIBLE);
    }

    /**
     * Picks the shut-voice icon from the user's local state: shut users get the already-shut icon,
     * others the shut icon; a null drawable leaves the current icon.
     */
    private void setUserState(UserState user) {
        if (user.isShut()) {
            Drawable rightDrawable = getActivity().getDrawable(R.drawable.icon_already_shut_that_guy);
            if (rightDrawable != null) {
                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                tvShutThatGuy.setCompoundDrawablesRelative(rightDrawable, null, null, null);
            }
        } else {
            Drawable rightDrawable = getActivity().getDrawable(R.drawable.icon_room_shut_the_voice);
            if (rightDrawable != null) {
                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                tvShutThatGuy.setCompoundDrawablesRelative(rightDrawable, null, null, null);
            }
        }
    }

    /**
     * Only sex 1 selects the boy text, colour and icon; every other value, including 0 or unknown,
     * falls to the girl set.
     */
    private void setSexUI(int sex) {
        if (sex == 1) {
            tvAtThat.setText(R.string.that_boy);
            tvUserCardName.setColor(getActivity().getResources().getColor(R.color.boy_color));
            ivSex.setImageResource(R.drawable.icon_room_member_boy);
        } else {
            tvAtThat.setText(R.string.that_girl);
            tvUserCardName.setColor(getActivity().getResources().getColor(R.color.girl_color));
            ivSex.setImageResource(R.drawable.icon_room_member_girl);

        }
    }

    /**
     * Starts two independent requests; their callbacks may arrive in any order and each only
     * writes its own views.
     */
    private void loadUSerData(OpenUserCardEvent openUserCardEvent) {
        RoomRequest.getUserCard(openUserCardEvent.roomId, openUserCardEvent.userID, new RequestCallback<RoomUserCardBean>() {
            @Override
            public void onSuccess(RoomUserCardBean roomUserBean) {
                // A null body or a response for a user other than the one now shown is dropped,
                // which keeps a slow reply from overwriting a card reopened for someone else.
                if (roomUserBean == null) {
                    return;
                }
                if (userId != roomUserBean.getUserId()) {
                    return;
                }
                userIsAdmin = roomUserBean.isAdmin();
                tv_user_card_roles.setVisibility(View.VISIBLE);
                // showId counts roles found: 1 for the room owner, otherwise 0 plus one each for
                // member and admin; it only matters as a zero check below.
                int showId = -1;
                userIsHost = false;
                RoomInfoBean roomInfoBean = AudioRoomManager.getInstance().getRoomInfoBean();
                if (roomInfoBean.getUser() != null) {
                    if (roomInfoBean.getUser().getUserId() == userId) {
                        tv_user_card_roles.setImageResource(R.drawable.icon_room_user_host);
                        userIsHost = true;
                        showId = 1;
                    } else {
                        showId = 0;
                        if (roomUserBean.isMember()) {
                            tv_user_card_roles.setImageResource(R.drawable.icon_room_user_member);
                            showId ++;
                        }
                        // Admin is checked after member, so a user who is both ends with the admin
                        // icon and showId 2; for example member only gives showId 1 and the member
                        // icon.
                        if (roomUserBean.isAdmin()) {
                            tv_user_card_roles.setImageResource(R.drawable.icon_room_user_admin);
                            showId ++;
                        }
                    }
                } else {
                    showId = 0;
                }
                // No role at all, including a room whose owner is unknown, falls back to the plain
                // user icon.
                if (showId == 0) {
                    tv_user_card_roles.setImageResource(R.drawable.icon_room_user_user);
                }
                RoomInfoBean.MemberBean memberBean = roomInfoBean.getMemberBean();


                // Levels outside 0 to 5 would overrun levelNames, so they hide the label; for
                // example level 6 hides it and level 2 shows the third name.
                int level = roomUserBean.getLevel();
                if (level < 0 || level > 5) {
                    tvUserLevel.setVisibility(View.GONE);
                } else {
                    tvUserLevel.setVisibility(View.VISIBLE);
                    tvUserLevel.setText(levelNames[level]);
                    // From level 1 up, a non-empty member title set on the room replaces the
                    // generic level name; level 0 always keeps levelNames[0].
                    if(level>0&& memberBean!=null&&!TextUtils.isEmpty(memberBean.getMemberTitle())){
                        tvUserLevel.setText(memberBean.getMemberTitle());
                    }
                }

                // When viewing one's own card the response doubles as a refresh of the viewer's
                // admin, member and level flags in AudioRoomManager, which the activity's isAdmin
                // checks may read.
                if (UserManager.getInstance().isSelf(roomUserBean.getUserId())) {
                    AudioRoomManager.getInstance().setAdmin(roomUserBean.isAdmin());
                    AudioRoomManager.getInstance().setMember(roomUserBean.isMember());
                    AudioRoomManager.getInstance().setUserMemberLevel(roomUserBean.getLevel());
                }

                List<MedalBean> medalBeanList = roomUserBean.getMedal();
                // Medal data is passed in both branches so the view drops any previous user's
                // medals even when it is hidden.
                if (medalBeanList.size() > 0) {
                    modal_view.setVisibility(View.VISIBLE);
                    modal_view.setAnimDatasStr(DressUpManager.getMedalResource(medalBeanList));
                } else {
                    modal_view.setVisibility(View.GONE);
                    modal_view.setAnimDatasStr(DressUpManager.getMedalResource(medalBeanList));
                }
                // Seat number from the server; for other users it may be replaced below by the
                // live seat list.
                micIndex = roomUserBean.getMicNumber();
                // Host and admin viewers get moderation menus; the visibility split depends on
                // whether the target is on a mic and whether the card is the viewer's own.
                if (getActivity().isHost() || getActivity().isAdmin()) {
                    // Target off mic: others get menu 2 and no kick menu, while the viewer's own
                    // card gets the up/down entry with the invite icon.
                    if (micIndex == 0) {
                        llUserCardMenu2.setVisibility(isSelf ? View.GONE : View.VISIBLE);
                        llUserCardMenu3.setVisibility(isSelf ? View.VISIBLE : View.GONE);
                        tv_user_card_menu_up_down.setImageResource(R.drawable.icon_room_mic_invite);
                        llUserCardMenu1.setVisibility(View.GONE);

                    } else {
                        tv_user_card_menu_up_down.setImageResource(R.drawable.icon_room_mic_kick);
                        // ROOM_MIC_1V1 hides the self up/down entry even while the viewer is on a
                        // mic.
                        llUserCardMenu3.setVisibility((isSelf && !getActivity().isHost()
                                && AudioRoomManager.ROOM_MIC_1V1 != AudioRoomManager.getInstance().getAudioType())
                                ? View.VISIBLE : View.GONE);
                        llUserCardMenu2.setVisibility(View.GONE);
                        // Host can kick anyone but themselves; an admin can kick only a target who
                        // is not an admin, not the host and not themselves.
                        if (getActivity().isHost()) {
                            llUserCardMenu1.setVisibility(isSelf ? View.GONE : View.VISIBLE);
                        } else
                            llUserCardMenu1.setVisibility(!roomUserBean.isAdmin && !isSelf && !userIsHost ? View.VISIBLE : View.GONE);
                    }
                } else {
                    // Viewers without host or admin rights only ever see their own up/down entry;
                    // menu 1 for others stays hidden here.
                    if (micIndex == 0) {
                        llUserCardMenu3.setVisibility(isSelf ? View.VISIBLE : View.GONE);
                        tv_user_card_menu_up_down.setImageResource(R.drawable.icon_room_mic_invite);
                        llUserCardMenu1.setVisibility(View.GONE);
                    } else {
                        llUserCardMenu3.setVisibility(isSelf && !getActivity().isHost() ? View.VISIBLE : View.GONE);
                        llUserCardMenu2.setVisibility(View.GONE);
                        tv_user_card_menu_up_down.setImageResource(R.drawable.icon_room_mic_kick);
                    }
                }

                // Both ban labels are kept in step because either id triggers the same ban request
                // in accept.
                if (roomUserBean.isBanned()) {
                    tvUserCardMenuBan.setText(R.string.baned);
                    tvUserCardMenuBt4.setText(R.string.baned);
                } else {
                    tvUserCardMenuBan.setText(R.string.ban);
                    tvUserCardMenuBt4.setText(R.string.ban);
                }
                setSexUI(roomUserBean.getSex());
                tvUserCardId.setSurfing("" + roomUserBean.getSurfing(), "#3B3B3B");
                // Installs the copy-on-tap listener built from this response, replacing the
                // listener initView set on the id view.
                copy(roomUserBean);
                tvUserCardName.setText(roomUserBean.getNickName());
                // Server dress-up replaces the event's; picture and sex are copied into it before
                // the head, name and badge views read it.
                DressUpBean  dressBean = roomUserBean.getDressBean();
                dressBean.headPicImage = roomUserBean.getHeadPicUrl();
                dressBean.sex = roomUserBean.getSex();
                ivUserCardHeadPic.setHeadData(dressBean,true);
                tvUserCardName.setDressBean(dressBean);
                badgeView.setDressUp(dressBean,true);
                LevelInfoBean levelInfoBean = roomUserBean.getLevelInfoBean();
                if(levelInfoBean!=null){
                    LogUtils.iTag("mydata","level:"+levelInfoBean.getLevel());
                    levelView.setLevel(levelInfoBean.getLevel());
                }
                // Only here are the fields used by the gift event switched to server values.
                dressUpBean = dressBean;
                headPIc = roomUserBean.getHeadPicUrl();
                userName = roomUserBean.getNickName();
                tvUserCard.setData(roomUserBean.getUserCountry());

                // Visibility and the text shown are both decided by the country field.
                if(TextUtils.isEmpty(roomUserBean.getUserCountry())){
                    tvUserCard.setVisibility(View.GONE);
                }else {
                    tvUserCard.setVisibility(View.VISIBLE);
                    tvUserCard.setData(roomUserBean.getUserCountry());
                }

                // Pendant id 0 hides the pendant; a non-zero id not found in the static resources
                // leaves the pendant view as it already was.
                long pendantId = roomUserBean.getPendantId();
                if (pendantId != 0) {
                    ProfilePendantItemBean profilePendantItemBean = StaticResourceManager.getInstance().getProfilePendant(pendantId);
                    if (profilePendantItemBean != null) {
                        pendantView.setVisibility(View.VISIBLE);
                        pendantView.setRes(UrlManager.getRealHeadPath(profilePendantItemBean.getImage()));
                        pendantView.setState(2);
                    }
                } else {
                    pendantView.setVisibility(View.GONE);
                }


                // Everything below is for other users' cards only: mic controls and the friend
                // button are skipped on one's own card.
                if (isSelf) {
                    return;
                }

                // Live seat data, when the user is currently on a mic, overrides the response's
                // seat number and sets lock and mute with the same 2 and 3 codes used by the
                // micState observer.
                MicInfo micInfo = AudioRoomManager.getInstance().getMicInfoByUserID(userId);
                if (micInfo != null) {
                    micIndex = micInfo.getMicNumber();
                    isLock = micInfo.getMicState() == 2;
                    isMute = micInfo.getMicState() == 3;
                }
                // ROOM_MIC_1V1 hides both the lock button and the kick-from-mic button.
                if (AudioRoomManager.ROOM_MIC_1V1 == AudioRoomManager.getInstance().getAudioType()) {
                    tvUserCardMenuBt3.setVisibility(View.GONE);
                    tvUserCardMenuBt1.setVisibility(View.GONE);
                } else {
                    tvUserCardMenuBt3.setVisibility(View.VISIBLE);
                    tvUserCardMenuBt1.setVisibility(View.VISIBLE);
                }

                if (isLock) {
                    tvUserCardMenuBt3.setImageResource(R.drawable.icon_room_mic_un_lock);
                } else {
                    tvUserCardMenuBt3.setImageResource(R.drawable.icon_room_mic_lock);
                }
                if (isMute) {
                    tvUserCardMenuBt2.setImageResource(R.drawable.icon_room_mic_un_mute);
                } else {
                    tvUserCardMenuBt2.setImageResource(R.drawable.icon_room_mic_mute);
                }
                Drawable rightDrawable;
                // Stored for the friend-button handler in accept, which branches on the same three
                // cases.
                friendState = roomUserBean.getFriendState();
                if ("0".equals(roomUserBean.getFriendState())) {
                    rightDrawable = getActivity().getResources().getDrawable(R.drawable.icon_room_add_friend);
                    tvAddFriendButton.setText(R.string.add_buddy);
                    ivUserCardFriendState.setAlpha(1F);
                    ivUserCardFriendState.setEnabled(true);

                } else if ("1".equals(roomUserBean.getFriendState())) {
                    rightDrawable = getActivity().getResources().getDrawable(R.drawable.icon_room_add_friend);
                    tvAddFriendButton.setText(R.string.add_buddy);
                    // State "1" keeps the add-friend label but disables the button and dims it to
                    // half alpha, so it cannot send another request.
                    ivUserCardFriendState.setEnabled(false);
                    ivUserCardFriendState.setAlpha(0.5F);
                } else {
                    rightDrawable = getActivity().getResources().getDrawable(R.drawable.icon_room_added_buddy);
                    ivUserCardFriendState.setEnabled(true);
                    tvAddFriendButton.setText(R.string.chat);
                    ivUserCardFriendState.setAlpha(1F);

                }
                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                // Uses setCompoundDrawables here, unlike the relative variant in openUerCard, so
                // in right-to-left layouts the icon side can differ between the two paths.
                tvAddFriendButton.setCompoundDrawables(rightDrawable, null, null, null);
                ivUserCardFriendState.setVisibility(View.VISIBLE);
                // && binds tighter than ||. So the menus hide when an admin views another admin,
                // or in any ROOM_MIC_1V1 room, whoever is viewing.
                if (getActivity().isAdmin() && roomUserBean.isAdmin || roomInfoBean.getRoomType() == AudioRoomManager.ROOM_MIC_1V1) {
                    llUserCardMenu1.setVisibility(View.GONE);
                    llUserCardMenu2.setVisibility(View.GONE);
                    llUserCardMenu3.setVisibility(View.GONE);
                }


            }

            @Override
            public void onError(ApiException exception) {

            }
        });
        // Asks the profile endpoint only for the charm section, which carries both charm and
        // riches.
        List<String> list = new ArrayList<>();
        list.add("charm");
        UserRequest.user_profile(new RequestCallback<UserProfileBean>() {
            @Override
            public void onSuccess(UserProfileBean userProfileBean) {
                UserProfileBean.CharmBean charm = userProfileBean.getCharm();
                if (charm != null) {
                    // Riches feeds the first counter and charm the second, each passed through
                    // NumberUtils formatting; a profile without a charm section leaves the
                    // counters as they were.
                    long charm1 = charm.getData().getCharm();
                    long riches = charm.getData().getRiches();
                    tvUserCardNum1.setText(NumberUtils.INSTANCE.formattNumber(String.valueOf(riches)));
                    tvUserCardNum2.setText(NumberUtils.INSTANCE.formattNumber(String.valueOf(charm1)));
                }
            }

            @Override
            public void onError(ApiException exception) {

            }
        }, openUserCardEvent.userID, list);
    }

    /**
     * Returns the card to a blank, no-permission state: no role icon, empty texts, zero counters,
     * disabled friend button and all three moderation menus hidden.
     */
    public void resetUi() {
        userIsHost = false;
        tv_user_card_roles.setVisibility(View.GONE);
        tvUserCardName.setText("");
        tvUserCardId.setText("");
        tvUserCard.setData("");
        // Resource 0 clears the head image so the previous avatar does not flash while the new one
        // loads.
        ivUserCardHeadPic.setImageResource(0);
        isLock = false;
        isMute = false;
        ivUserCardFriendState.setAlpha(0.5F);
        ivUserCardFriendState.setEnabled(false);
        tvUserCardNum1.setText("0");
        tvUserCardNum2.setText("0");
        llUserCardMenu1.setVisibility(View.GONE);
        llUserCardMenu2.setVisibility(View.GONE);
        llUserCardMenu3.setVisibility(View.GONE);
    }

    /**
     * Tapping the mask outside the card closes it with the same hide(true) used by the mic
     * observer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void maskClick(MaskClickEvent maskClickEvent) {
        hide(true);
    }

    /**
     * Looks up every view in the slice root; it must run before any handler or observer touches a
     * view field.
     */
    private void initView() {
        tvAddFriendButton = mRootView.findViewById(R.id.tv_add_friend_button);
        layoutAt = mRootView.findViewById(R.id.iv_user_card_at_bt);
        id_anim_cp = mRootView.findViewById(R.id.id_anim_cp);
        modal_view = mRootView.findViewById(R.id.modal_view);
        rlSliceUserCard = mRootView.findViewById(R.id.rl_slice_user_card);
        llUserCardMenu1 = mRootView.findViewById(R.id.ll_user_card_menu1);
        tvUserCardMenuBt1 = mRootView.findViewById(R.id.tv_user_card_menu_bt1);
        tv_user_card_menu_up_down = mRootView.findViewById(R.id.tv_user_card_menu_up_down);
        tvUserCardMenuBt2 = mRootView.findViewById(R.id.tv_user_card_menu_bt2);
        tvUserCardMenuBt3 = mRootView.findViewById(R.id.tv_user_card_menu_bt3);
        tvUserCardMenuBt4 = mRootView.findViewById(R.id.tv_user_card_menu_bt4);
        llUserCardMenu2 = mRootView.findViewById(R.id.ll_user_card_menu2);
        llUserCardMenu3 = mRootView.findViewById(R.id.ll_user_card_menu3);
        llUserCardMenu4 = mRootView.findViewById(R.id.ll_user_card_menu4);
        tvUserCardMenuInvite = mRootView.findViewById(R.id.tv_user_card_menu_invite);
        tvUserCardMenuBan = mRootView.findViewById(R.id.tv_user_card_menu_ban);
        ivUserCardMoreButton = mRootView.findViewById(R.id.iv_user_card_more_button);
        tvUserCardName = mRootView.findViewById(R.id.tv_user_card_name);
        badgeView = mRootView.findViewById(R.id.badge_view);
        tvUserLevel = mRootView.findViewById(R.id.tv_room_member_card_level);
        ivSex = mRootView.findViewById(R.id.iv_room_member_sex);
        tvUserCard = mRootView.findViewById(R.id.tv_user_card_date);
        tvAtThat = mRootView.findViewById(R.id.tv_at_that);
        layoutShutThatGuy = mRootView.findViewById(R.id.layout_shut_that_guy);
        ivUserCardHeadPic = mRootView.findViewById(R.id.iv_user_card_head_pic);
        ivUserCardFriendState = mRootView.findViewById(R.id.iv_user_card_friend_state);
        tvUserCardId = mRootView.findViewById(R.id.tv_user_card_id);
        tvUserCardNum1 = mRootView.findViewById(R.id.tv_user_card_num1);
        tvUserCardNum2 = mRootView.findViewById(R.id.tv_user_card_num2);
        layoutRich = mRootView.findViewById(R.id.layout_rich);
        layoutCharm = mRootView.findViewById(R.id.layout_charm);
        ivUserCardGiftButton = mRootView.findViewById(R.id.iv_user_card_gift_button);
        pendantView = mRootView.findViewById(R.id.pendant_view);
        ivBg = mRootView.findViewById(R.id.iv_bg);
        tv_user_card_roles = mRootView.findViewById(R.id.tv_user_card_roles);
        tvShutThatGuy = mRootView.findViewById(R.id.tv_shut_that_guy);
        levelView = mRootView.findViewById(R.id.level_view);
        // Views registered here send their clicks to onClick; the id view and ivBg have no case
        // there, so their taps do nothing until copy replaces the id listener.
        rlSliceUserCard.setOnClickListener(this);
        ivUserCardGiftButton.setOnClickListener(this);
        ivUserCardMoreButton.setOnClickListener(this);
        tvUserCardMenuBt1.setOnClickListener(this);
        layoutAt.setOnClickListener(this);
        tvUserCardId.setOnClickListener(this);
        ivBg.setOnClickListener(this);

        // Views registered through RxViewUtils send their clicks to accept; the invite and ban
        // views use its default setting, the rest pass 200.
        RxViewUtils.setOnClickListeners(tvUserCardMenuInvite, this);
        RxViewUtils.setOnClickListeners(tvUserCardMenuBan, this);
        RxViewUtils.setOnClickListeners(ivUserCardFriendState, this, 200);
        RxViewUtils.setOnClickListeners(tvUserCardMenuBt2, this, 200);
        RxViewUtils.setOnClickListeners(tvUserCardMenuBt3, this, 200);
        RxViewUtils.setOnClickListeners(tvUserCardMenuBt4, this, 200);
        RxViewUtils.setOnClickListeners(layoutRich, this, 200);
        RxViewUtils.setOnClickListeners(layoutCharm, this, 200);
        RxViewUtils.setOnClickListeners(tv_user_card_menu_up_down, this, 200);
        RxViewUtils.setOnClickListeners(ivUserCardHeadPic.getHead(), this, 200);
        RxViewUtils.setOnClickListeners(layoutShutThatGuy, this, 200);


    }

    /**
     * True when the card shows the logged-in user; set at the end of openUerCard and read by the
     * card response and the menus.
     */
    boolean isSelf;


    /**
     * Handles the plain-listener views; each case either closes the card, posts an event, sends a
     * request or opens a dialog.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_slice_user_card:
                hide();
                break;
            // Closes the card before posting so the gift slice opens alone, carrying the cached
            // target id, name, avatar, room and dress-up.
            case R.id.iv_user_card_gift_button:
                hide();
                EventBus.getDefault().post(new OpenGiftSliceEvent(userId, userName, headPIc, roomId,dressUpBean));
                break;

            case R.id.iv_user_card_at_bt:
                RoomInfoBean roomInfoBean = AudioRoomManager.getInstance().getRoomInfoBean();
                // When room chat is closed the tap only shows a toast and the card stays open; a
                // null room info lets the mention go through.
                if (roomInfoBean != null && !roomInfoBean.isShowChat()) {
                    ToastUtils.showShort(R.string.host_close_chat);
                    return;
                }
                // The send slice is opened before AtUserEvent is posted, so the mention lands in
                // an input that is already shown.
                EventBus.getDefault().post(new OpenRoomSendSlice());
                EventBus.getDefault().post(new AtUserEvent(userName));
                hide();
                break;
            case R.id.tv_user_card_menu_bt1:
                // Kicks the target's seat with type 1 and closes the card whether the request
                // succeeds or fails.
                RoomRequest.kickMic(roomId, micIndex, 1, new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        hide(true);

                    }

                    @Override
                    public void onError(ApiException exception) {
                        hide(true);
                    }
                });
                break;

            // Builds the more menu: report is always present, with ids 111 report, 222 kick from
            // room and 333 platform ban.
            case R.id.iv_user_card_more_button:
                List<DialogList.Item> list = new ArrayList<>();
                list.add(new DialogList.Item(AppUtils.getString(R.string.to_report), 111));
                // Platform ban appears only when the logged-in user's type is 3, independent of
                // room role.
                if (UserManager.getInstance().getUserBean().getUserType() == 3) {
                    list.add(new DialogList.Item(AppUtils.getString(R.string.admin_ban), 333));
                }
                // Kick appears for a host viewing anyone else, or for an admin viewing a target
                // who is neither host nor admin; other viewers never get it.
                if (getActivity().isHost() && !isSelf) {
                    list.add(new DialogList.Item(AppUtils.getString(R.string.kicked_out_of_the_room), 222, R.color.c_ff2929));
                } else if (getActivity().isAdmin() && !userIsHost && !userIsAdmin) {
                    list.add(new DialogList.Item(AppUtils.getString(R.string.kicked_out_of_the_room), 222, R.color.c_ff2929));
                }

                new DialogList(getActivity(), getActivity().getString(R.string.cancel), list, new DialogList.OnDialogItemClickListener() {

                    @Override
                    public void onDialogItemClick(DialogList.Item item, int position) {
                        // Item ids, not list positions, select the action, so reordering the list
                        // does not change behaviour.
                        switch ((int) (item.itemId)) {
                            case 111:
                                ReportActvity.Companion.jumpActivity(getActivity(), "" + userId);
                                //举报
                                break;
                            case 222:
                                //踢出房间
                                List<DialogList.Item> list = new ArrayList<>();
                                // The nested kick dialog reuses ids 111 and 222, here meaning kick
                                // type 1 and type 2.
                                list.add(new DialogList.Item(AppUtils.getString(R.string.kick_type1), 111));
                                list.add(new DialogList.Item(AppUtils.getString(R.string.kick_type2), 222));
                                new DialogList(getActivity(), getActivity().getString(R.string.cancel), list, new DialogList.OnDialogItemClickListener() {

                                    @Override
                                    public void onDialogItemClick(DialogList.Item item, int position) {
                                        // Type starts at 1, so an unexpected item id still sends a
                                        // type 1 kick.
                                        int type = 1;
                                        switch ((int) (item.itemId)) {
                                            case 111:
                                                type = 1;
                                                break;
                                            case 222:
                                                type = 2;
                                                break;
                                        }
                                        final int finalType = type;
                                        // Kicks userId from roomId; success toasts and closes the
                                        // card with hide(false), failure toasts and leaves it
                                        // open.
                                        RoomRequest.kickRoom(userId, roomId, finalType, new RequestCallback<String>() {
                                            @Override
                                            public void onSuccess(String s) {
                                                ToastUtils.showShort(R.string.success);
                                                // Qualified with the outer class because hide would
                                                // otherwise be looked up on the anonymous callback
                                                // first.
                                                RoomUserCardSlice.this.hide(false);
                                            }

                                            @Override
                                            public void onError(ApiException exception) {
                                                ToastUtils.showShort(R.string.request_fail);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                }).show();
                                break;
                            case 333:
                                //禁封用户
                                adminBanUserDialog();
                                break;
                        }

                    }

                    @Override
                    public void onCancel() {

                    }
                }).show();
                break;
        }
    }

    /**
     * Offers a platform ban of 1, 3 or 7 days, each label formatted from the same string resource
     * with its day count.
     */
    private void adminBanUserDialog() {
        List<DialogList.Item> list = new ArrayList<>();
        list.add(new DialogList.Item(AppUtils.format(R.string.days_1_10, 1), 111));
        list.add(new DialogList.Item(AppUtils.format(R.string.days_1_10, 3), 222));
        list.add(new DialogList.Item(AppUtils.format(R.string.days_1_10, 7), 333));
        new DialogList(getActivity(), getActivity().getString(R.string.cancel), list, new DialogList.OnDialogItemClickListener() {

            @Override
            public void onDialogItemClick(DialogList.Item item, int position) {
                // Ids map to days as 111 to 1, 222 to 3 and 333 to 7; an unknown id keeps the
                // default of 1 day.
                int days = 1;
                switch ((int) (item.itemId)) {
                    case 111:
                        days = 1;
                        break;
                    case 222:
                        days = 3;
                        break;
                    case 333:
                        days = 7;
                        break;
                }
                // Bans the current target; success closes the card and failure only toasts.
                UserRequest.adminBanUser(days, String.valueOf(userId), new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        ToastUtils.showShort(R.string.success);
                        RoomUserCardSlice.this.hide(false);
                    }

                    @Override
                    public void onError(ApiException exception) {
                        ToastUtils.showShort(R.string.request_fail);
                    }
                });
            }

            @Override
            public void onCancel() {

            }
        }).show();
    }

    /**
     * Captures this response so a tap on the id copies the surfing number from the server rather
     * than from the event.
     */
    private void copy(RoomUserCardBean roomUserCardBean) {
        tvUserCardId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard != null) {
                    // Copies the number as plain text with an empty label and confirms with a
                    // toast; no system clipboard service means no copy and no toast.
                    ClipData clip = ClipData.newPlainText("", roomUserCardBean.getSurfing() + "");
                    clipboard.setPrimaryClip(clip);
                    ToastUtils.showShort(AppUtils.getString(R.string.copy_success));
                }
            }
        });
    }

    /**
     * Handles throttled clicks from RxViewUtils; any exception thrown here propagates to that
     * utility.
     */
    @Override
    public void accept(View view) throws Exception {
        switch (view.getId()) {
            //上麦或下麦
            case R.id.tv_user_card_menu_up_down:
                // This entry is only visible on the viewer's own card, so micIndex is the viewer's
                // own seat: 0 takes a mic, any other value leaves that seat.
                if (micIndex == 0) {
                    AudioRoomManager.getInstance().upMic(2, true, false);
                } else {
                    AudioRoomManager.getInstance().downMic(micIndex);
                }
                hide();
                break;
            case R.id.layout_shut_that_guy:
                // Toggles the local shut state: a shut user is set to 2, any other to 1, then the
                // icon is redrawn and AudioRoomManager gets the new value.
                UserState userState = AudioRoomManager.getInstance().getUserState(userId);
                // The card stays open here so the changed icon is visible right away.
                if (userState.isShut()) {
                    userState.state = 2;
                } else {
                    userState.state = 1;
                }
                setUserState(userState);
                AudioRoomManager.getInstance().changeUserState(userId, userState.state);
                break;
            //房间禁言
            case R.id.tv_user_card_menu_bt2:
                // Only asks the view model to mute or unmute; icons and isMute are updated when
                // micState emits, which also closes the card.
                if (isMute) {
                    if (roomViewModel != null) {
                        roomViewModel.unMuteMic(micIndex, roomId);
                    }
                } else {
                    if (roomViewModel != null) {
                        roomViewModel.muteMic(micIndex, roomId);
                    }
                }
                break;
            //房间闭麦
            case R.id.tv_user_card_menu_bt3:
                // Same pattern as mute: lock or unlock is sent for micIndex and the result arrives
                // through the micState observer.
                if (isLock) {
                    if (roomViewModel != null) {
                        roomViewModel.unLockMic(micIndex, roomId);
                    }
                } else {
                    if (roomViewModel != null) {
                        roomViewModel.lockMic(micIndex, roomId);
                    }
                }

                break;
            //房间封禁
            case R.id.tv_user_card_menu_ban:
            case R.id.tv_user_card_menu_bt4:
                // Both ban ids send the same room ban with type 1 whatever label is showing, so
                // there is no unban path from this card.
                RoomRequest.banUser(userId, roomId, 1, new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // On success both labels switch to banned so either entry shows the same
                        // state; the card stays open.
                        tvUserCardMenuBt4.setText(R.string.baned);
                        tvUserCardMenuBan.setText(R.string.baned);
                    }

                    @Override
                    public void onError(ApiException exception) {
                        ToastUtils.showShort(AppUtils.getString(R.string.request_fail));
                    }
                });
                break;
            //邀请上麦
            case R.id.tv_user_card_menu_invite:
                // The icon is switched to "invited" straight away and switched back on error.
                // Error code ROOM_USER_NOT_EXIST gets the dedicated "user is not in room" toast.
                tvUserCardMenuInvite.setImageResource(R.drawable.icon_room_mic_invited);
                RoomRequest.inviteMic(userId, roomId, 2, new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        hide();
                    }

                    @Override
                    public void onError(ApiException exception) {
                        tvUserCardMenuInvite.setImageResource(R.drawable.icon_room_mic_invite);
                        if (exception.getCode() == RoomErrorCode.ROOM_USER_NOT_EXIST) {
                            ToastUtils.showShort(AppUtils.getString(R.string.user_is_not_in_room));
                        } else {
                            ToastUtils.showShort(AppUtils.getString(R.string.request_fail));
                        }
                    }
                });

                break;
            case R.id.iv_user_card_friend_state:
                // "0" sends a friend request and on success disables the button and plays the
                // heart animation; "1" does nothing; any other value opens chat with the user and
                // closes the card.
                if ("0".equals(friendState)) {
                    //没关系的情况
                    FriendManager.getInstance().applyFriend(userId, new RequestCallback<String>() {
                        @Override
                        public void onSuccess(String s) {
                            ivUserCardFriendState.setEnabled(false);
                            ivUserCardFriendState.setAlpha(0.5F);
                            if (id_anim_cp != null) {
                                id_anim_cp.addFavor();
                            }
                        }

                        @Override
                        public void onError(ApiException exception) {

                        }
                    });
                } else if ("1".equals(friendState)) {
                } else {
                    //是朋友关系
                    ARouter.getInstance().build("chat").withLong("chat_u_id", userId).navigation(getActivity());
                    hide();
                }
                break;

            // The head image's inner head view opens the profile screen with the user id as a
            // string; the card stays open.
            case R.id.iv_head_pic:
                ARouter.getInstance().build("user_profile")
                        .withString("userId", userId + "")
                        .navigation(getActivity());

                break;
            case R.id.layout_rich:
                // Wealth and charm areas show explanatory pop-ups anchored to the tapped view.
                AppUtils.showPop(AppUtils.getString(R.string.room_Wealth_tip), view, 0, true);
                break;
            case R.id.layout_charm:
                AppUtils.showPop(AppUtils.getString(R.string.room_Charm_tip), view, 0, true);
                break;
        }
    }

    /**
     * Every close path ends here, so the medal animation is stopped whether the card closes with
     * or without the quit flag.
     */
    @Override
    public void hide(boolean quit) {
        super.hide(quit);
        // Guards against a hide before the medal view has been bound.
        if(modal_view!=null) {
            modal_view.stopAnim();
        }
    }
}
