/*
 * Builds a bottom sheet of room actions, shown as a four-column icon grid, and routes each tap to
 * an event, a screen or a request. Each show() rebuilds the item list in loadData from the current
 * role and room state, so the grid matches whoever opens it. The click handler switches on the
 * item's name string resource. It posts EventBus events for in-room panels, starts activities for
 * separate screens, calls RoomViewModel for chat, follow and dice actions, and opens a duration
 * picker for the room ban. Any tap on an item, as opposed to the divider row, then closes the
 * sheet.
 */
package com.belvolio.room.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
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
import com.belvolio.room.bean.event.OpenFirePowerEvent;
import com.belvolio.room.bean.event.OpenGameEvent;
import com.belvolio.room.bean.event.OpenRoomDressUpEvent;
import com.belvolio.room.bean.event.OpenRoomMixEvent;
import com.belvolio.room.bean.event.OpenRoomMusicEvent;
import com.belvolio.room.bean.event.OpenWinnerEvent;
import com.belvolio.room.bean.event.OpenWinnerSettingEvent;
import com.belvolio.room.viewmodel.RoomViewModel;
import com.belvolio.user.activity.ReportActvity;
import com.belvolio.user.activity.TwistEggActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.lee.module_base.api.bean.room.RoomInfoBean;
import com.lee.module_base.api.bean.room.WinnerResultBean;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.base.dialog.BaseBottomEnterDialog;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.manager.WinnerManager;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.router.ARouter;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.BaseNoDoubleItemClickListener;
import com.lee.module_base.view.dialog.DialogList;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RoomActionBarDialog extends BaseBottomEnterDialog {

    private RecyclerView rclRoomActionList;
    private ActionAdapter myAdapter;
    /**
     * Kept in a field because the handlers use it to start activities, show the ban picker and
     * look up RoomViewModel. initViews overwrites it with the context the base passes in.
     */
    private Context context;
    private LinearLayout llSliceRoomActionBar;
    /**
     * Whether room chat is currently shown, copied from the room info on each show. It picks both
     * the chat item's icon and whether a tap closes or opens chat. If room info is missing, it
     * keeps its previous value, which is false at first.
     */
    private boolean isOpenChat;

    public RoomActionBarDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void initViews(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        llSliceRoomActionBar = rootView.findViewById(R.id.ll_slice_room_action_bar);
        rclRoomActionList = rootView.findViewById(R.id.rcl_room_action_list);
        // Four columns. The header entry added in loadData separates the role-specific and general
        // actions from the twist-egg, car and ban group.
        rclRoomActionList.setLayoutManager(new GridLayoutManager(context,4));
        myAdapter = new ActionAdapter(R.layout.item_room_action,R.layout.item_room_action_group, new ArrayList<>());
        rclRoomActionList.setAdapter(myAdapter);
        myAdapter.setOnItemClickListener(new BaseNoDoubleItemClickListener() {
            @Override
            public void onItemClickDouble(BaseQuickAdapter adapter, View view, int position) {
                // t is null for the header entry, so tapping the divider posts HideMaskSlice but
                // runs no action and does not dismiss the sheet.
                ActionItem item = myAdapter.getItem(position).t;
                // Posted before any action, so the mask is hidden even when the action opens
                // another screen.
                EventBus.getDefault().post(new HideMaskSlice());
                if (null!=item){
                    // Cases compare against string resource ids, so each label id used in loadData
                    // must match a case here to do anything. An unmatched id only dismisses the
                    // sheet.
                    switch (item.resName){
                        case R.string.mix:
                            EventBus.getDefault().post(new OpenRoomMixEvent());
                            break;
                        case R.string.music:
                            EventBus.getDefault().post(new OpenRoomMusicEvent());
                            break;
                        case R.string.car:
                            RoomCarActivity.Companion.jumpActivity(getContext());
                            break;
                        case R.string.dress_up_room:
                            EventBus.getDefault().post(new OpenRoomDressUpEvent());
                            break;
                        case R.string.game:
                            EventBus.getDefault().post(new OpenGameEvent());
                            break;
                        case R.string.room_fire_power:
                            EventBus.getDefault().post( new OpenFirePowerEvent());
                            break;
                        case R.string.admin_ban: {
                            // item ids: 111 = 1 day, 222 = 3 days, 333 = 7 days
                            List<DialogList.Item> data = new ArrayList<>();
                            data.add(new DialogList.Item(AppUtils.format(R.string.days_1_10,1),111L));
                            data.add(new DialogList.Item(AppUtils.format(R.string.days_1_10,3),222L));
                            data.add(new DialogList.Item(AppUtils.format(R.string.days_1_10,7),333L));
                            // onCancel does nothing, so backing out of the picker sends no
                            // request.
                            new DialogList(context,context.getString(R.string.cancel),data,new DialogList.OnDialogItemClickListener(){
                                @Override
                                public void onDialogItemClick(DialogList.Item item, int position) {
                                    // Defaults to 1 day if the picked id is none of the three. The
                                    // request takes hours, so picking 3 days sends 3 * 24 = 72.
                                    int day = 1;
                                    switch ((int) item.itemId){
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

                                    RoomRequest.adminBanRoom( day * 24,new RequestCallback<String>() {
                                        @Override
                                        public void onSuccess(String result) {
                                            // On success, the hosting activity is finished unless
                                            // it is already finishing. The success toast shows
                                            // either way.
                                            if (context instanceof Activity){
                                                if (!((Activity) context).isFinishing()){
                                                    ((Activity) context).finish();
                                                }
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
                            }).show();
                        }
                        break;
                        case R.string.admin:
                            RoomAdminActivity.jumpActivity(context);
                            break;
                        case R.string.room_setting:
                            RoomSettingActivity.jumpActivity(context);
                            break;
                        case R.string.background:
                            RoomBackgroundActivity.jumpActivity(context);
                            break;
                        case R.string.room_chat_display:
                            // Casts the context to RoomActivity to reach its activity-scoped
                            // RoomViewModel. This branch, follow, unfollow and dice all require
                            // the sheet to be opened from that activity. The action is a toggle:
                            // with chat shown it asks to close chat, otherwise it asks to open it.
                            RoomViewModel viewModel = ViewModelProviders.of((RoomActivity) context).get(RoomViewModel.class);
                            if (RoomActionBarDialog.this.isOpenChat){
                                viewModel.closeChat(AudioRoomManager.getInstance().getRoomId());
                            }else {
                                viewModel.openChat(AudioRoomManager.getInstance().getRoomId());
                            }
                            break;
                        case R.string.to_report:
                            // Reporting needs room info for the owner id and room id, which are
                            // passed as strings. With no room info, the tap only closes the sheet.
                            RoomInfoBean roomInfoBean = AudioRoomManager.getInstance().getRoomInfoBean();
                            if (roomInfoBean != null) {
                                ReportActvity.Companion.jumpActivity(context, roomInfoBean.getUserId() + "", roomInfoBean.getRoomId() + "");
                            }
                            break;
                        case R.string.winner:
                            // Opens the winner settings when there is no winner record, or when
                            // the current time is past the record's end time and its state is 1.
                            // Any other record opens the winner view. Example: with end time 100
                            // and current time 150, state 1 goes to settings, while state 0 at the
                            // same time opens the winner view.
                            WinnerResultBean bean = WinnerManager.getInstance().getWinnerResultBean();
                            if (null==bean){
                                EventBus.getDefault().post(new OpenWinnerSettingEvent());
                                break;
                            } else {
                                if (WinnerManager.getInstance().getCurrentTime()>bean.getEndTime()&&bean.getState()==1){
                                    EventBus.getDefault().post(new OpenWinnerSettingEvent());
                                    break;
                                }
                            }
                            EventBus.getDefault().post( new OpenWinnerEvent());
                            break;
                        case R.string.follow:
                            RoomViewModel roomViewModel =  ViewModelProviders.of((RoomActivity)context).get(RoomViewModel.class);
                            roomViewModel.follow(AudioRoomManager.getInstance().getRoomId());
                            break;
                        case R.string.un_follow:
                            RoomViewModel roomViewMode =  ViewModelProviders.of((RoomActivity)context).get(RoomViewModel.class);
                            roomViewMode.unFollow(AudioRoomManager.getInstance().getRoomId());
                            break;
                        case R.string.dice:
                            RoomViewModel dice =  ViewModelProviders.of((RoomActivity)context).get(RoomViewModel.class);
                            dice.sendDiceMessage(AudioRoomManager.getInstance().getRoomId());
                            break;
                        case R.string.twistegg:
                            TwistEggActivity.jumpActivity(context);
                            break;
                        case R.string.invite:
                            // Navigates through ARouter by the route name rather than by a direct
                            // activity class.
                            ARouter.getInstance().build("room_friend").navigation(context);
                            break;
                        case R.string.room_blacklist:
                            // Passes the current room id under the key id.
                            Intent intent = new Intent(context, RoomBlackActivity.class);
                            intent.putExtra("id", AudioRoomManager.getInstance().getRoomId());
                            context.startActivity(intent);
                            break;
                    }
                    // Closes the sheet after every item action. This includes the case where the
                    // action only opened the ban picker, which stays up on its own.
                    dismiss();
                }

            }
        });
    }

    @Override
    public void show() {
        // The list is filled after super.show() on each call, so role or chat changes since the
        // last opening appear. The adapter from initView must already exist.
        super.show();
        loadData();
    }

    private void loadData() {
        RoomInfoBean roomInfoBean = AudioRoomManager.getInstance().getRoomInfoBean();
        if (null!=roomInfoBean){
            isOpenChat = roomInfoBean.isShowChat();
        }

        List<ActionUiBean> data = new ArrayList<>();
        // Hosts get music, background, the chat toggle and, outside 1v1 rooms, room dress-up and
        // fire power. Admins get the chat toggle, plus music only while on mic. Other users get
        // none of these. For example, a host in a 1v1 room sees music, background and chat before
        // the shared items.
        if (AudioRoomManager.getInstance().isHost()){
            data.add(new ActionUiBean(new ActionItem(R.string.music,R.drawable.icon_room_action_music)));
            data.add(new ActionUiBean(new ActionItem(R.string.background,R.drawable.icon_room_action_background)));
            // The icon shows the action a tap will take: the close icon while chat is shown, the
            // open icon otherwise.
            if (isOpenChat) {
                data.add(new ActionUiBean(new ActionItem(R.string.room_chat_display, R.drawable.icon_room_action_close_chat)));
            }else {
                data.add(new ActionUiBean(new ActionItem(R.string.room_chat_display, R.drawable.icon_room_action_open_chat)));
            }

            if (AudioRoomManager.getInstance().getAudioType() != AudioRoomManager.ROOM_MIC_1V1) {
                data.add(new ActionUiBean(new ActionItem(R.string.dress_up_room,R.drawable.icon_room_action__dress_up_room)));
            }
            if (AudioRoomManager.getInstance().getAudioType() != AudioRoomManager.ROOM_MIC_1V1) {
                data.add(new ActionUiBean(new ActionItem(R.string.room_fire_power,R.drawable.icon_room_action_firepower)));
            }
        }else if (AudioRoomManager.getInstance().isAdmin()){
        if (AudioRoomManager.getInstance().isOnMic()){
            data.add(new ActionUiBean(new ActionItem(R.string.music,R.drawable.icon_room_action_music)));
        }
            if (isOpenChat) {
                data.add(new ActionUiBean(new ActionItem(R.string.room_chat_display, R.drawable.icon_room_action_close_chat)));
            }else {
                data.add(new ActionUiBean(new ActionItem(R.string.room_chat_display, R.drawable.icon_room_action_open_chat)));
            }
        }
        // Mix and invite follow for every role. After them, a header entry with an empty title
        // splits off twist egg and car.
        data.add(new ActionUiBean(new ActionItem(R.string.mix,R.drawable.icon_room_action_mix)));

        data.add(new ActionUiBean(new ActionItem(R.string.invite,R.drawable.icon_room_action_invite)));

        AudioRoomManager.getInstance().isOpenSound();
        data.add(new ActionUiBean(true,""));
        data.add(new ActionUiBean(new ActionItem(R.string.twistegg,R.drawable.icon_room_action_egg)));


        data.add(new ActionUiBean(new ActionItem(R.string.car,R.drawable.icon_room_action_car)));

        // The ban action is added only for users whose type is 3, which places it last in the
        // grid.
        if (UserManager.getInstance().getUserBean().getUserType()==3){
            data.add(new ActionUiBean(new ActionItem(R.string.admin_ban,R.drawable.icon_room_action_ban)));
        }

        // Replaces any list from a previous opening instead of appending to it.
        myAdapter.setNewData(data);
    }

    @Override
    protected int layoutResId() {
        return R.layout.slice_room_action_bar;
    }

    /**
     * Pairs a label string resource with an icon drawable. resName doubles as the action key
     * matched in the click handler.
     */
    static class ActionItem {
        public ActionItem(int resName, int resImage) {
            this.resName = resName;
            this.resImage = resImage;
        }

        public int resName;
        public int resImage;
    }

    /**
     * Wraps either an action in t or a header row built with isHeader true. Headers carry no
     * ActionItem.
     */
    static class ActionUiBean extends SectionEntity<ActionItem> {

        public ActionUiBean(boolean isHeader, String header) {
            super(isHeader, header);
        }

        public ActionUiBean(ActionItem actionItem) {
            super(actionItem);
        }
    }

    static class ActionAdapter extends BaseSectionQuickAdapter<ActionUiBean, BaseViewHolder> {

        public ActionAdapter(int layoutResId, int sectionHeadResId, List<ActionUiBean> data) {
            super(layoutResId, sectionHeadResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ActionUiBean item) {
            // Skips entries without an action, so only real items bind text and image. Header rows
            // go to convertHead, which binds nothing and leaves the header layout as inflated.
            if (item.t==null)return;
            helper.setText(R.id.tv_room_action_item_name,item.t.resName)
            .setImageResource(R.id.iv_room_action_item_image,item.t.resImage);
        }

        @Override
        protected void convertHead(BaseViewHolder helper, ActionUiBean item) {

        }
    }
}
