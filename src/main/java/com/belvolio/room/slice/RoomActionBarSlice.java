/*
 * A bottom sheet on the room screen that shows a four-column grid of room actions picked by the
 * viewer's role. Each tap becomes an EventBus post, a RoomViewModel call, a screen launch or a
 * dialog. The sheet opens on an OpenRoomActionEvent, and show rebuilds the item list from
 * AudioRoomManager and UserManager state every time it opens. The click handler posts
 * HideMaskSlice, dispatches on the item's string resource id and then hides the sheet; a
 * MaskClickEvent also hides it. isOpenChat is cached by loadData and read by the click handler, so
 * the two must agree about the chat state.
 */
package com.belvolio.room.slice;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.room.activity.RoomActivity;
import com.belvolio.room.activity.RoomAdminActivity;
import com.belvolio.room.activity.RoomBackgroundActivity;
import com.belvolio.room.activity.RoomBlackActivity;
import com.belvolio.room.activity.RoomCarActivity;
import com.belvolio.room.activity.RoomSettingActivity;
import com.belvolio.room.bean.HideMaskSlice;
import com.belvolio.room.bean.MaskClickEvent;
import com.belvolio.room.bean.event.OpenFirePowerEvent;
import com.belvolio.room.bean.event.OpenGameEvent;
import com.belvolio.room.bean.event.OpenRoomActionEvent;
import com.belvolio.room.bean.event.OpenRoomDressUpEvent;
import com.belvolio.room.bean.event.OpenRoomMixEvent;
import com.belvolio.room.bean.event.OpenRoomMusicEvent;
import com.belvolio.room.bean.event.OpenWinnerEvent;
import com.belvolio.room.bean.event.OpenWinnerSettingEvent;
import com.belvolio.room.viewmodel.RoomViewModel;
import com.belvolio.user.activity.ReportActvity;
import com.belvolio.user.activity.TwistEggActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.room.RoomInfoBean;
import com.lee.module_base.api.bean.room.WinnerResultBean;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.manager.WinnerManager;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.slice.BaseSlice;
import com.lee.module_base.router.ARouter;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.BaseNoDoubleItemClickListener;
import com.lee.module_base.view.dialog.DialogList;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomActionBarSlice extends BaseSlice<RoomActivity> {

    private LinearLayout llSliceRoomActionBar;
    private RecyclerView rclRoomActionList;
    private MyAdapter myAdapter;
    /**
     * Snapshot of the room's chat display flag, taken when the sheet was last opened; it is not
     * updated live, so the chat toggle acts on the state seen at open time.
     */
    private boolean isOpenChat;
    /**
     * Refreshed from AudioRoomManager on every loadData.
     */
    private boolean isFollow;

    @Override
    protected void initData() {
        // Registration comes first so the @Subscribe handlers open and maskClick at the bottom of
        // the class can receive events once the slice exists.
        registerEvent();
        initView();
    }

    private void initView() {
        llSliceRoomActionBar = mRootView.findViewById(R.id.ll_slice_room_action_bar);
        rclRoomActionList = mRootView.findViewById(R.id.rcl_room_action_list);
        // Four items per row. For example, a host in a ROOM_MIC_10 room gets 8 role items plus
        // twist egg, car, game and dice, which is 12 items in 3 rows; a user of type 3 adds the
        // ban item, giving 13 items in 4 rows.
        rclRoomActionList.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        myAdapter = new MyAdapter(R.layout.item_room_action);
        rclRoomActionList.setAdapter(myAdapter);
        myAdapter.setOnItemClickListener(new BaseNoDoubleItemClickListener() {
            @Override
            public void onItemClickDouble(BaseQuickAdapter adapter, View view, int position) {
                // getItem can return null for a position outside the current list, which is why
                // the dispatch below is guarded.
                ActionItem item=myAdapter.getItem(position);
                // Posted before the null check, so the mask is hidden even when no item resolves;
                // the sheet itself is hidden only for a non-null item.
                EventBus.getDefault().post(new HideMaskSlice());
                if (item!=null){
                    // The label's string resource id doubles as the action key, so an item added
                    // in loadData needs a matching case here or the tap only hides the sheet.
                    switch (item.resName){
                        case R.string.music:
                            EventBus.getDefault().post(new OpenRoomMusicEvent());
                            break;
                        case R.string.dress_up_room:
                            EventBus.getDefault().post(new OpenRoomDressUpEvent());
                            break;
                        case R.string.dice:
                            // ViewModelProviders.of(activity) returns the activity-scoped
                            // RoomViewModel, so this is the same instance the other room slices
                            // use.
                            ViewModelProviders.of(getActivity()).get(RoomViewModel.class).sendDiceMessage(AudioRoomManager.getInstance().getRoomId());
                            break;
                        case R.string.invite:
                            //邀请好友
                            ARouter.getInstance()
                                    .build("room_friend")
                                    .navigation(getActivity());
                            break;
                        case R.string.background:
                            RoomBackgroundActivity.jumpActivity(getActivity());

                            break;
                        case R.string.room_setting:
                            //房间设置
                            RoomSettingActivity.jumpActivity(getActivity());
                            break;
                        case R.string.room_blacklist:
                            //房间黑名单
                            Intent intent = new Intent(getActivity(), RoomBlackActivity.class);
                            // The blacklist screen receives the current room id under the "id"
                            // extra.
                            intent.putExtra("id", AudioRoomManager.getInstance().getRoomId());
                            getActivity().startActivity(intent);
                            break;
                        case R.string.room_chat_display:
                            //聊天屏开关
                            RoomViewModel roomViewModel=ViewModelProviders.of(getActivity()).get(RoomViewModel.class);
                            // isOpenChat true means chat is currently shown, so the tap closes it;
                            // loadData chose the matching close or open icon from the same flag.
                            if (isOpenChat){
                                roomViewModel.closeChat(AudioRoomManager.getInstance().getRoomId());
                            }else {
                                roomViewModel.openChat(AudioRoomManager.getInstance().getRoomId());

                            }
                            break;
                        case R.string.admin:
                            //房管
                            RoomAdminActivity.jumpActivity(getActivity());
                            break;
                        case R.string.admin_ban:
                            //封房
                            List<DialogList.Item> menulist = new ArrayList<>();//设置弹窗菜单
                            // Each option carries a private id (111, 222 or 333) that the dialog
                            // callback maps back to a day count; the label is the formatted day
                            // count.
                            menulist.add(new DialogList.Item(AppUtils.format(R.string.days_1_10, 1), 111));
                            menulist.add(new DialogList.Item(AppUtils.format(R.string.days_1_10, 3), 222));
                            menulist.add(new DialogList.Item(AppUtils.format(R.string.days_1_10, 7), 333));
                            DialogList dialogList = new DialogList(getActivity(), getActivity().getString(R.string.cancel), menulist, new DialogList.OnDialogItemClickListener() {
                                @Override
                                public void onDialogItemClick(DialogList.Item dialogItem, int position) {
                                    // Falls back to 1 day if the item id matches none of the three
                                    // cases.
                                    int day = 1;
                                    switch ((int) (dialogItem.itemId)){
                                        case 111:
                                            day = 1;
                                            break;
                                        case 222:
                                            day = 3;
                                            break;
                                        case 333:
                                            day = 7;
                                            break;
                                    }
                                    // The request takes hours, so days are multiplied by 24;
                                    // choosing the 7-day option sends 168.
                                    RoomRequest.adminBanRoom(day * 24, new RequestCallback<String>() {
                                        @Override
                                        public void onSuccess(String result) {
                                            // On success the room activity is closed unless it is
                                            // already finishing, then the toast is shown.
                                            if (!getActivity().isFinishing()){
                                                getActivity().finish();
                                            }
                                            ToastUtils.showShort(R.string.success);
                                        }

                                        @Override
                                        public void onError(ApiException e) {
                                            ToastUtils.showShort(R.string.request_fail);
                                        }
                                    });
                                }
                                @Override
                                public void onCancel() {

                                }
                            });
                            dialogList.show();
                            break;
                        case R.string.game:
                            //游戏
                            EventBus.getDefault().post(new OpenGameEvent());
                            break;
                        case R.string.room_fire_power:
                            EventBus.getDefault().post(new OpenFirePowerEvent());
                            break;
                        case R.string.winner:
                            //抽奖
                            WinnerResultBean winnerResultBean = WinnerManager.getInstance().getWinnerResultBean();
                            if (winnerResultBean==null){
                                EventBus.getDefault().post(new OpenWinnerSettingEvent());
                            }else {
                                // Settings open when there is no result, or when the current time
                                // is past the result's end time and its state is 1. For example,
                                // with endTime 1000, current time 1200 and state 1, settings open;
                                // with current time 900, the winner view opens.
                                if (WinnerManager.getInstance().getCurrentTime()>winnerResultBean.getEndTime()&&winnerResultBean.getState()==1){
                                    EventBus.getDefault().post(new OpenWinnerSettingEvent());
                                }else {
                                    EventBus.getDefault().post(new OpenWinnerEvent());
                                }
                            }
                            break;
                        case R.string.car:
                            RoomCarActivity.Companion.jumpActivity(getActivity());
                            break;
                        case R.string.twistegg:


                            TwistEggActivity.jumpActivity(getActivity());
                            break;
                        case R.string.mix:
                            EventBus.getDefault().post(new OpenRoomMixEvent());
                            break;
                        case R.string.follow:
                            ViewModelProviders.of(getActivity()).get(RoomViewModel.class).follow(AudioRoomManager.getInstance().getRoomId());
                            break;
                        case R.string.un_follow:
                            ViewModelProviders.of(getActivity()).get(RoomViewModel.class).unFollow(AudioRoomManager.getInstance().getRoomId());
                            break;
                        case R.string.to_report:
                            // Reporting needs the room info; when it is null nothing opens, but
                            // the sheet is still hidden below.
                            RoomInfoBean roomInfoBean = AudioRoomManager.getInstance().getRoomInfoBean();
                            if (roomInfoBean!=null){
                                String reportId;
                                // The room owner's user id and the room id are passed as strings
                                // built by concatenation.
                                reportId=roomInfoBean.getUserId()+"";
                                String reportTag;
                                reportTag=roomInfoBean.getRoomId()+"";
                                ReportActvity.Companion.jumpActivity(getActivity(),reportId,reportTag);
                            }

                            break;
                    }
                    // Runs after every handled case, including the ban dialog, which stays up
                    // because it belongs to the activity rather than this sheet.
                    hide(true);
                }
            }
        });

    }

    @Override
    public void show(boolean isAnimate) {
        // The list is rebuilt on every open, so role, mic, audio type and chat changes since the
        // last open are reflected.
        super.show(isAnimate);
        loadData();
    }

    private void loadData() {
        RoomInfoBean roomInfoBean= AudioRoomManager.getInstance().getRoomInfoBean();
        if (roomInfoBean!=null){
            // With no room info, isOpenChat keeps whatever value it had from the previous open.
            isOpenChat=roomInfoBean.isShowChat();
        }
        isFollow = AudioRoomManager.getInstance().isFollow();
        List<ActionItem> items=new ArrayList<>();
        // Host is checked before admin, so a user who is both gets the host list.
        if (getActivity().isHost()){//房主
            items.add(new ActionItem(R.string.music,R.drawable.icon_room_action_music));
            items.add(new ActionItem(R.string.background,R.drawable.icon_room_action_background));
            // Same label and action either way; only the icon changes to show what a tap will do.
            if (isOpenChat){
                items.add(new ActionItem(R.string.room_chat_display,R.drawable.icon_room_action_close_chat));
            }else {
                items.add(new ActionItem(R.string.room_chat_display,R.drawable.icon_room_action_open_chat));
            }
            items.add(new ActionItem(R.string.mix,R.drawable.icon_room_action_mix));
            items.add(new ActionItem(R.string.invite,R.drawable.icon_room_action_invite));
            // Fire power appears only for the host and only when the audio type is ROOM_MIC_10 or
            // ROOM_MIC_15.
            if (AudioRoomManager.getInstance().getAudioType()==AudioRoomManager.ROOM_MIC_10 ||
                    AudioRoomManager.getInstance().getAudioType()==AudioRoomManager.ROOM_MIC_15){
                items.add(new ActionItem(R.string.room_fire_power,R.drawable.icon_room_action_firepower));
                items.add(new ActionItem(R.string.dress_up_room,R.drawable.icon_room_action__dress_up_room));
            }
            items.add(new ActionItem(R.string.winner,R.drawable.icon_room_action_winner));
        }else if (getActivity().isAdmin()){//管理
            // Admins see music only while they are on the mic.
            if (AudioRoomManager.getInstance().isOnMic()){
                items.add(new ActionItem(R.string.music,R.drawable.icon_room_action_music));
            }
            if (isOpenChat){
                items.add(new ActionItem(R.string.room_chat_display,R.drawable.icon_room_action_close_chat));
            }else {
                items.add(new ActionItem(R.string.room_chat_display,R.drawable.icon_room_action_open_chat));
            }
            items.add(new ActionItem(R.string.mix,R.drawable.icon_room_action_mix));
            items.add(new ActionItem(R.string.invite,R.drawable.icon_room_action_invite));
            items.add(new ActionItem(R.string.winner,R.drawable.icon_room_action_winner));
        }else {//用户
            items.add(new ActionItem(R.string.mix,R.drawable.icon_room_action_mix));
            items.add(new ActionItem(R.string.invite,R.drawable.icon_room_action_invite));
        }
        // Twist egg, cars, games and dice are appended for every role after the role-specific
        // items; the room can be reported by all but its host.
        items.add(new ActionItem(R.string.twistegg,R.drawable.icon_room_action_egg));
        items.add(new ActionItem(R.string.car,R.drawable.icon_room_action_car));
        items.add(new ActionItem(R.string.game,R.drawable.icon_room_action_game));
        if (!getActivity().isHost()){
            items.add(new ActionItem(R.string.to_report,R.drawable.icon_room_action_report));
        }

        items.add(new ActionItem(R.string.dice,R.drawable.icon_room_action_dice));


        // Added after every role's items for users of type 3, whatever their role in this room.
        if (UserManager.getInstance().getUserBean().getUserType()==3){
            items.add(new ActionItem(R.string.admin_ban,R.drawable.icon_room_action_ban));
        }

        // Replaces the whole list, so nothing from the previous open carries over.
        myAdapter.setNewData(items);
    }



    @Override
    protected int getLayoutId() {
        return R.layout.slice_room_action_bar;
    }

    /**
     * Binds each ActionItem's label and icon into item_room_action.
     */
    class MyAdapter extends BaseQuickAdapter<ActionItem,BaseViewHolder>{

        public MyAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, ActionItem item) {
            holder.setText(R.id.tv_room_action_item_name,item.resName)
                    .setImageResource(R.id.iv_room_action_item_image,item.resImage);
        }
    }
    /**
     * A pair of string and drawable resource ids; resName is also the key the click handler
     * switches on.
     */
    class ActionItem{
        public ActionItem(int resName, int resImage) {
            this.resName = resName;
            this.resImage = resImage;
        }

        public int resName;
        public int resImage;
    }




    /**
     * Delivered on the main thread, because show touches views and starts the open animation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void open(OpenRoomActionEvent event){
        show(true);
    }

    /**
     * A tap on the shared mask closes the sheet with its slide-out animation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void maskClick(MaskClickEvent event){
        hide(true);
    }

    @Override
    protected Animation getOpenAnim() {
        // Slides up from the bottom on open; getCloseAnim slides back down on close.
        return AnimationUtils.loadAnimation(getActivity(), R.anim.anim_slide_open_from_bottom);
    }

    @Override
    protected Animation getCloseAnim() {
        return AnimationUtils.loadAnimation(getActivity(), R.anim.anim_slide_close_to_bottom);
    }


}
