/*
 * Shows the room's online users as a horizontal row of avatars with a count label, and hides the
 * whole strip in ROOM_MIC_1V1 rooms. loadData replaces the list with one server request for the
 * current room id, sent with the arguments 1 and 50. After that, EventBus join and leave messages
 * add or remove rows and reset the label, and a network event triggers a full reload. Tapping an
 * avatar posts an OpenUserCardEvent built from that row. Tapping the strip opens
 * RoomOnlineActivity, and tapping the invite icon routes to "room_friend".
 */
package com.belvolio.room.slice;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.room.activity.RoomActivity;
import com.belvolio.room.activity.RoomOnlineActivity;
import com.belvolio.room.bean.OpenUserCardEvent;
import com.belvolio.room.bean.event.NetWorkConnectEvent;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.BaseListBean;
import com.lee.module_base.api.bean.room.RoomUsersBean;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.base.rongCloud.ws.message.RoomJoinMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomOutMessage;
import com.lee.module_base.base.slice.BaseSlice;
import com.lee.module_base.router.ARouter;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.utils.ScreenUtil;
import com.lee.module_base.utils.SoundUtils;
import com.lee.module_base.view.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 在线人数
 */
public class RoomOnlineSlide extends BaseSlice<RoomActivity> {

    /**
     * Holds the rows that loadData, outRoom and intoRoom all change; it is created in initData, so
     * handlers that touch it need initData to have run first.
     */
    private MyAdapter adapter;
    /**
     * Count label. It shows either a row count or a server-side user count, depending on which
     * size rule the caller applies.
     */
    private TextView tvRoomOnlineOnLookNum;

    @Override
    public void onResume() {
        super.onResume();
        // ROOM_MIC_1V1 hides the whole online strip and skips the request; any other type
        // refreshes the list from the server before showing it.
        if (AudioRoomManager.ROOM_MIC_1V1 == AudioRoomManager.getInstance().getAudioType()) {
            hide(false);
        } else {
            loadData();
            show(false);
        }
    }

    @Override
    public void onNewIntent() {
        // Uses the same branch as onResume, so a new intent re-checks the audio type and reloads
        // the list on the same path.
        super.onNewIntent();
        if (AudioRoomManager.ROOM_MIC_1V1 == AudioRoomManager.getInstance().getAudioType()) {
            hide(false);
        } else {
            loadData();
            show(false);
        }
    }

    @Override
    protected void initData() {
        // Registers this slice so the @Subscribe handlers below receive network, join and leave
        // events.
        registerEvent();
        View rlOnline = mRootView.findViewById(R.id.rl_slice_online);
        tvRoomOnlineOnLookNum = mRootView.findViewById(R.id.tv_room_online_on_look_num);
        ImageView ivInvite = mRootView.findViewById(R.id.icon_room_online_invite);
        RecyclerView rclUserList = mRootView.findViewById(R.id.rcl_room_online_user_list);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        // A horizontal manager lays the avatars out in one scrolling row, not a column.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rclUserList.setLayoutManager(manager);
        adapter = new MyAdapter(R.layout.item_room_online_user_list);
        rclUserList.setAdapter(adapter);
        // The row is read from the field adapter, not the lambda argument. The null check skips
        // the tap when no row is returned for the position.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            RoomUsersBean user = RoomOnlineSlide.this.adapter.getItem(position);
            if (user != null) {
                long userId = user.getUserId();
                long roomId = user.getRoomId();
                String nickName = user.getNickName();
                String headPic = user.getHeadPicUrl();
                int sex = user.getSex();
                long birthday = user.getBirthday();
                // getSurfing() is turned into a String by appending an empty string, because that
                // is the type the event constructor takes here.
                EventBus.getDefault().post(new OpenUserCardEvent(roomId, userId, nickName, headPic, sex
                        , birthday, user.getUserCountry(), user.getSurfing() + "", user.dressBean, user.getLevelInfoBean()));
            }
        });

        // RxViewUtils wires the click listener for the whole strip area, as well as for the invite
        // icon on the next line.
        RxViewUtils.setOnClickListeners(rlOnline, view -> RoomOnlineActivity.jumpActivity(getActivity(), 2, -1));
        RxViewUtils.setOnClickListeners(ivInvite, view -> ARouter.getInstance().build("room_friend").navigation(getActivity()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void networkChange(NetWorkConnectEvent event) {
        // Reconnecting re-fetches the whole list, so rows added or removed while offline are
        // replaced by the server's current state.
        loadData();
    }

    private void loadData() {
        // Sends the room id as a String. A null list in the response leaves both the rows and the
        // label as they were, and onError does nothing.
        RoomRequest.inRoomusers(AudioRoomManager.getInstance().getRoomId() + "", 1, 50
                , new RequestCallback<BaseListBean<RoomUsersBean>>() {
                    @Override
                    public void onSuccess(BaseListBean<RoomUsersBean> listBean) {
                        List<RoomUsersBean> list = listBean.getList();
                        if (list != null) {
                            adapter.setNewData(list);
                            // At 50 or more the label takes getRoomUserCount from the room info, and is
                            // left alone if that info is null. Below 50 it shows the number
                            // of rows now in the adapter.
                            if (list.size() >= 50) {
                                if (AudioRoomManager.getInstance().getRoomInfoBean() != null) {
                                    tvRoomOnlineOnLookNum.setText(String.valueOf(AudioRoomManager.getInstance().getRoomInfoBean().getRoomUserCount()));
                                }
                            } else {
                                tvRoomOnlineOnLookNum.setText(String.valueOf(adapter.getData().size()));
                            }


                        }
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void outRoom(RoomOutMessage message) {
        // Scans from the start and removes only the first row whose userId matches, then stops. If
        // no row matches, the list is unchanged, but the label is still set below.
        for (int i = 0; i < adapter.getData().size(); i++) {
            RoomUsersBean user = adapter.getData().get(i);
            if (user.getUserId() == message.getUserId()) {
                LogUtils.i("有人退出房间====" + user.getUserId());
                adapter.remove(i);
                break;
            }
        }
        // Example: if 51 rows remain, the label reads 51. If 30 remain, it shows the userCount
        // carried by the leave message.
        if (adapter.getData().size() > 50) {
            tvRoomOnlineOnLookNum.setText(String.valueOf(adapter.getData().size()));
        } else {
            tvRoomOnlineOnLookNum.setText(String.valueOf(message.getUserCount()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void intoRoom(RoomJoinMessage message) {
        // The join sound depends only on the user's visitor-alert setting and plays before the
        // list is checked, even when no row is added.
        if (UserManager.getInstance().notificationRoomVisitorAlert()) {
            SoundUtils.getInstance().playSound(SoundUtils.SOUND_JOIN_ROOM);
        }
        // Builds a row from the join message alone. Fields the message doesn't supply, such as
        // birthday and country, keep whatever the bean's constructor gives them.
        RoomUsersBean user = new RoomUsersBean(false, "");
        user.setUserId(message.userId);
        user.setHeadPicUrl(message.headPic);
        user.setSex(message.sex);
        user.setRoomId(message.roomId);
        user.setNickName(message.nickName);
        user.dressBean = message.getDressInfo();
        if (adapter != null) {
            // Skips adding when contains() finds a row equal to the new one, by RoomUsersBean's
            // own equals.
            if (!adapter.getData().contains(user)) {
                adapter.addData(user);
            }
            // Uses the same rule as outRoom: more than 50 rows shows the row count, otherwise the
            // message's userCount.
            if (adapter.getData().size() > 50) {
                tvRoomOnlineOnLookNum.setText(String.valueOf(adapter.getData().size()));
            } else {
                tvRoomOnlineOnLookNum.setText(String.valueOf(message.getUserCount()));
            }
        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.slice_room_online;
    }


    static class MyAdapter extends BaseQuickAdapter<RoomUsersBean, BaseViewHolder> {

        public MyAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, RoomUsersBean item) {
            CircleImageView imageView = helper.getView(R.id.iv_room_online_list_pic);
            imageView.setBorderWidth(ScreenUtil.dp2px(1));
            // Sex 1 gets a blue border and any other value gets pink. The border width is 1dp
            // converted to pixels.
            if (item.getSex() == 1) {
                imageView.setBorderColor(Color.parseColor("#20CCFF"));
            } else {
                imageView.setBorderColor(Color.parseColor("#FF6FC9"));
            }
            ImageUtil.displayStaticImage(imageView, UrlManager.getRealHeadPath(item.getHeadPicUrl()));
        }
    }

}
