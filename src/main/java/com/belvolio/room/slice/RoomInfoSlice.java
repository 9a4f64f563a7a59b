/*
 * Renders the room header inside RoomActivity: title, country flag, tag, display ID, lock icon,
 * weekly contribution, member title and count, and a follow/join button. initData binds the views
 * and paints the RoomInfoBean cached in AudioRoomManager once. It then keeps the header current
 * through LiveData observers bound to the activity: room info and membership from
 * AudioRoomManager, and follow results and error codes from RoomViewModel. The bean field holds
 * the latest room info and is read by the click handlers. Taps on the more button, the header
 * background, the notice button and the follow button in its followed state are not handled here;
 * they post EventBus events instead.
 */
package com.belvolio.room.slice;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.belvolio.R;
import com.belvolio.common.manager.StaticResourceManager;
import com.belvolio.room.activity.RoomActivity;
import com.belvolio.room.activity.RoomRankActivity;
import com.belvolio.room.bean.event.LockRoomEvent;
import com.belvolio.room.bean.event.OpenFinishEvent;
import com.belvolio.room.bean.event.OpenMemberEvent;
import com.belvolio.room.bean.event.OpenMemberNoFamilyEvent;
import com.belvolio.room.bean.event.OpenRoomNotiEvent;
import com.belvolio.widget.MarqueeTextView;
import com.belvolio.room.viewmodel.RoomViewModel;
import com.lee.module_base.api.bean.room.RoomInfoBean;
import com.lee.module_base.api.bean.staticbean.CountryItemBean;
import com.lee.module_base.api.bean.staticbean.TagItemBean;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.base.rongCloud.ws.message.RoomWeekContributionChangeMessage;
import com.lee.module_base.base.slice.BaseSlice;
import com.lee.module_base.router.ARouter;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.NumberUtils;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.dialog.TwoButtonDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 房间信息
 */
public class RoomInfoSlice extends BaseSlice<RoomActivity> implements View.OnClickListener {

    private MarqueeTextView tvRoomInfoTitle;
    private ImageView ivRoomInfoCountry;
    private TextView tvRoomInfoId;
    private TextView tvRankNum;
    private TextView tvRoomInfoTag;
    private ImageView ivRoomInfoHuoli;
    private TextView tvRoomInfoHuoliNum;
    private ImageView idRoomInfoMoreBt;
    private ImageView ivRoomLock;
    /**
     * Latest room info, replaced on every roomInfoLiveData change; it stays null until the manager
     * has one, which is why the background click checks it.
     */
    RoomInfoBean bean;
    private View ivRoomInfoBg;
    private FrameLayout flRoomHeadPic;
    private ImageView ivRoomInfoHeadPic;
    private ImageView ivRoomInfoFollowJoinBt;
    /**
     * Copy of the last value passed to setFollowBt; it decides whether a tap on the follow button
     * follows the room or opens the member panel.
     */
    private boolean isFollow = false;
    private TextView tvRoomInfoMemberName;
    private TextView tvRoomInfoMemberNum;
    private LinearLayout llContent;
    private ImageView idRoomInfoNoticeBt;
    RoomViewModel roomViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.slice_room_info;
    }

    @Override
    protected void initData() {
        registerEvent();
        // The activity is the ViewModel scope, so this slice gets the same RoomViewModel instance
        // as any other code that asks that activity for it.
        roomViewModel = ViewModelProviders.of(getActivity()).get(RoomViewModel.class);
        tvRoomInfoTitle = mRootView.findViewById(R.id.tv_room_info_title);
        ivRoomInfoCountry = mRootView.findViewById(R.id.iv_room_info_country);
        tvRoomInfoId = mRootView.findViewById(R.id.tv_room_info_id);
        tvRankNum = (TextView) mRootView.findViewById(R.id.tv_room_info_rank_num);
        tvRoomInfoTag = mRootView.findViewById(R.id.tv_room_info_tag);
        ivRoomInfoHuoli = mRootView.findViewById(R.id.iv_room_info_huoli);
        tvRoomInfoHuoliNum = mRootView.findViewById(R.id.tv_room_info_huoli_num);
        idRoomInfoMoreBt = mRootView.findViewById(R.id.id_room_info_more_bt);
        ivRoomLock = mRootView.findViewById(R.id.iv_room_lock);
        ivRoomInfoBg = mRootView.findViewById(R.id.iv_room_info_bg);
        flRoomHeadPic = mRootView.findViewById(R.id.fl_room_head_pic);
        ivRoomInfoHeadPic = mRootView.findViewById(R.id.iv_room_info_head_pic);
        ivRoomInfoFollowJoinBt = mRootView.findViewById(R.id.iv_room_info_follow_join_bt);
        tvRoomInfoMemberName = mRootView.findViewById(R.id.tv_room_info_member_name);
        tvRoomInfoMemberNum = mRootView.findViewById(R.id.tv_room_info_member_num);
        llContent = mRootView.findViewById(R.id.ll_content);
        idRoomInfoNoticeBt = mRootView.findViewById(R.id.id_room_info_notice_bt);
        // The fire-power number and its icon both show the same tip popup, anchored at whichever
        // view was tapped.
        tvRoomInfoHuoliNum.setOnClickListener(v -> AppUtils.showPop(AppUtils.getString(R.string.room_huoli_num_tip), v));
        ivRoomInfoHuoli.setOnClickListener(v -> AppUtils.showPop(AppUtils.getString(R.string.room_huoli_num_tip), v));
        RxViewUtils.setOnClickListeners(idRoomInfoNoticeBt, l -> EventBus.getDefault().post(new OpenRoomNotiEvent()) );

        // The button has two roles. When not following, it calls follow with the room id, and the
        // result comes back through followLiveData. Once following, it opens the member panel,
        // picking the event by whether the room has a non-zero family.
        RxViewUtils.setOnClickListeners(ivRoomInfoFollowJoinBt, l -> {
            if (roomViewModel == null) {
                return;
            }
            if (isFollow) {
                if (bean.getFamily() != 0) {
                    EventBus.getDefault().post(new OpenMemberEvent());
                } else {
                    EventBus.getDefault().post(new OpenMemberNoFamilyEvent());
                }
            } else {
                roomViewModel.follow(bean.getRoomId());
            }
        });
        // Reads the room id from AudioRoomManager rather than from bean, so the rank screen opens
        // even before bean is set.
        RxViewUtils.setOnClickListeners(tvRankNum, v -> RoomRankActivity.jumpActivity(getActivity(), AudioRoomManager.getInstance().getRoomId(), 1, 1));

        idRoomInfoMoreBt.setOnClickListener(this);
        ivRoomInfoBg.setOnClickListener(this);
        // Paints the cached room info once, before any LiveData change arrives. setUi ignores
        // null, and the rank label is filled only when a bean exists. Fire power stays blank until
        // the first change.
        bean = AudioRoomManager.getInstance().getRoomInfoBean();
        setUi(bean);
        if (bean != null) {
            LogUtils.i("hahahha=====bean != null");
            tvRankNum.setText(NumberUtils.INSTANCE.formatNum(bean.getWeekContribution()));
        }
        // The observer is tied to the activity lifecycle. Each change replaces bean before the UI
        // is updated, so the click handlers read the same data that is on screen.
        AudioRoomManager.getInstance().roomInfoLiveData.observe(getActivity(), new Observer<RoomInfoBean>() {
            @Override
            public void onChanged(RoomInfoBean roomInfoBean) {
                bean = roomInfoBean;
                LogUtils.i("hahahha=====onChanged");
                tvRankNum.setText(NumberUtils.INSTANCE.formatNum(bean.getWeekContribution()));
                setUi(roomInfoBean);
                // Fire power must be written after setUi, because setUi blanks that label.
                int firePower = roomInfoBean.getFirePower();
                tvRoomInfoHuoliNum.setText(NumberUtils.INSTANCE.formattNumber("" + firePower));
            }
        });
        // Membership decides whether the follow button is shown. A membership change reruns
        // setFollowBt with the current bean's follow flag; it is ignored until a bean exists.
        AudioRoomManager.getInstance().isMemberLiveData.observe(getActivity(),new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (bean != null)
                setFollowBt(bean.isFollowed());
            }
        });
        roomViewModel.errorLiveData.observe(getActivity(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer i) {
                // Error code BALANCE_LESS opens the low-balance dialog with a shortcut to the
                // wallet page. Every other code only shows a generic failure toast.
                if (i == Constant.Code.BALANCE_LESS) {
                    new TwoButtonDialog(getActivity())
                            .setTitle(AppUtils.getString(R.string.balance_less))
                            .setSure(R.string.to_recharge, () -> ARouter.getInstance().build("my_wallet").navigation(getActivity()))
                            .setCancel(R.string.cancel, null)
                            .show();
                } else {
                    ToastUtils.showLong(R.string.request_fail);
                }
            }
        });
        // Follow results from the view model update the button directly, without waiting for new
        // room info.
        initFollowLiveData();
    }

    /**
     * Returns early without a view model. In that case the button is updated only through
     * isMemberLiveData.
     */
    private void initFollowLiveData() {
        if (roomViewModel == null) {
            return;
        }
        roomViewModel.followLiveData.observe(getActivity(), follow -> setFollowBt(follow));
    }

    /**
     * Fills the header from one bean; null is ignored, so the previous content stays. The country
     * lookup takes the first static entry whose id matches and leaves the old flag when none does.
     */
    private void setUi(RoomInfoBean bean) {
        if (bean == null) {
            return;
        }
        ImageUtil.displayWithCorner(ivRoomInfoHeadPic, UrlManager.getRealHeadPath(bean.getRoomPicUrl()), 8);
        RoomInfoBean.UserBean user = bean.getUser();
        if (user != null) {
            // Sex 1 selects the boy frame and any other value the girl frame; without a user the
            // frame keeps its last background.
            flRoomHeadPic.setBackgroundResource(user.getSex() == 1 ? R.drawable.shape_room_mic_boy_bg : R.drawable.shape_room_mic_girl_bg);
        }
        // The lock shows only when the room has a non-empty cipher and roomState is 2. For
        // example, a cipher with state 1 hides it. LockRoomEvent can change it later without a
        // bean update.
        ivRoomLock.setVisibility(!TextUtils.isEmpty(bean.getCipher()) && bean.getRoomState() == 2 ? View.VISIBLE : View.INVISIBLE);
        tvRoomInfoTitle.setText(bean.getRoomTitle());
        int roomTagId = bean.getRoomTagId();
        int roomCountryId = bean.getRoomCountryId();
        // Shows the surfing number, not roomId, converted to a string and passed through
        // AppUtils.getID.
        tvRoomInfoId.setText(AppUtils.getID(bean.getSurfing() + ""));
        for (CountryItemBean countryDatum : StaticResourceManager.getInstance().getCountryData()) {
            if (roomCountryId == countryDatum.getId()) {
                ImageUtil.displayWithCorner(ivRoomInfoCountry, UrlManager.getRealHeadPath(countryDatum.getImage()), 4);
                break;
            }
        }

        // ROOM_MIC_1V1 always shows the fixed 1v1 label and skips the tag lookup. If no tag
        // matches in the lookup, the old tag text stays.
        if (AudioRoomManager.ROOM_MIC_1V1 != AudioRoomManager.getInstance().getAudioType()) {
            List<TagItemBean> labelData = StaticResourceManager.getInstance().getLabelData();
            for (TagItemBean labelDatum : labelData) {
                if (roomTagId == labelDatum.getId()) {
                    tvRoomInfoTag.setText(labelDatum.getTag());
                    break;
                }
            }
        } else {
            tvRoomInfoTag.setText(R.string._1v1);
        }

        // Fire power is blanked here. Callers that know the value must set it after this method
        // returns.
        tvRoomInfoHuoliNum.setText("");
        RoomInfoBean.MemberBean memberBean = bean.getMemberBean();
        // Without member data, the count and title keep what they showed before. An empty title
        // hides the name view instead of showing it blank.
        if (memberBean != null) {
            int memberCount = memberBean.getMemberCount();
            String memberTitle = memberBean.getMemberTitle();
            tvRoomInfoMemberNum.setText(NumberUtils.INSTANCE.formatNum(memberCount));
            if (!TextUtils.isEmpty(memberTitle)) {
                tvRoomInfoMemberName.setText(memberTitle);
                tvRoomInfoMemberName.setVisibility(View.VISIBLE);
            } else {
                tvRoomInfoMemberName.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Stores the flag for the click handler first, even when the button ends up hidden. A host
     * never sees the button. A member who follows does not see it either; everyone else does. The
     * icon is the join icon when following and the follow icon when not, so a following non-member
     * sees the join icon.
     */
    private void setFollowBt(boolean isFollow) {
        this.isFollow = isFollow;
        if (AudioRoomManager.getInstance().isHost()) {
            ivRoomInfoFollowJoinBt.setVisibility(View.GONE);
            return;
        }
        if (AudioRoomManager.getInstance().isMember() && isFollow) {
            ivRoomInfoFollowJoinBt.setVisibility(View.GONE);
        } else {
            ivRoomInfoFollowJoinBt.setVisibility(View.VISIBLE);
        }
        if (isFollow) {
            ivRoomInfoFollowJoinBt.setImageResource(R.drawable.icon_room_member_join_bt);
        } else {
            ivRoomInfoFollowJoinBt.setImageResource(R.drawable.icon_room_follow_bt);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the more button and the header background use this listener; any other id falls
        // through with no action.
        if (id == R.id.id_room_info_more_bt) {
            EventBus.getDefault().post(new OpenFinishEvent());
        } else if (id == R.id.iv_room_info_bg) {
            // A background tap does nothing until room info has loaded.
            if (bean != null) {
                if (bean.getFamily() != 0) {
                    EventBus.getDefault().post(new OpenMemberEvent());
                } else {
                    EventBus.getDefault().post(new OpenMemberNoFamilyEvent());
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void lockEvent(LockRoomEvent event) {
        // Sets the lock icon straight from the event, bypassing the cipher and state rule in setUi
        // until setUi runs again.
        ivRoomLock.setVisibility(event.isLock ? View.VISIBLE : View.INVISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void valueChange(RoomWeekContributionChangeMessage msg) {
        // Only hands the new weekly contribution to AudioRoomManager. The rank label itself is
        // rewritten in the roomInfoLiveData observer.
        AudioRoomManager.getInstance().WeekContribution(msg.contribution);
    }

}
