/*
 * Shows the room's chat list and acts as the View for RoomChatPresenter, which loads history and
 * pushes new, historical and room-type-change messages into this slice. The RecyclerView sticks to
 * the bottom only while the user is already there: a scroll listener tracks that in isCanScroll,
 * and new messages either scroll down or reveal a "new message" tip. Taps on items open user
 * cards, follow the room, invite to a mic or enlarge an image, and long taps open the send box
 * with an @mention. A counter driven by the room ViewModel's countdown inserts a one-time follow
 * suggestion.
 */
package com.belvolio.room.slice;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.home.activity.BigImageActivity;
import com.belvolio.room.activity.RoomActivity;
import com.belvolio.room.adapter.RoomChatAdapter;
import com.belvolio.room.bean.OpenRoomSendSlice;
import com.belvolio.room.bean.OpenUserCardEvent;
import com.belvolio.room.bean.RoomChatUiBean;
import com.belvolio.room.bean.event.AtUserEvent;
import com.belvolio.room.contract.RoomChatContract;
import com.belvolio.room.presenter.RoomChatPresenter;
import com.belvolio.room.viewmodel.RoomViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.api.bean.room.RoomInfoBean;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.base.config.RoomErrorCode;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.RoomMessageManager;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.rongCloud.ws.message.RoomTypeChangeMessage;
import com.lee.module_base.base.slice.BaseSlice;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.LoadingDialog;
import com.lee.module_base.view.dialog.TwoButtonDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RoomChatSlice extends BaseSlice<RoomActivity> implements RoomChatContract.View {

    private RelativeLayout rlSliceChatMessage;
    private RecyclerView rclChatView;
    private TextView tvNewMessageTip;
    /**
     * True while the last item is visible. It starts true so the first messages auto-scroll.
     */
    private boolean isCanScroll = true;
    private LinearLayoutManager linearLayoutManager;
    private TextView textView;
    private RoomChatAdapter roomChatAdapter;
    private RoomChatPresenter presenter;
    private Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.slice_room_chat;
    }

    /**
     * Counts countDownTime ticks since initData or the last onNewIntent; the follow tip fires on
     * exactly the sixth.
     */
    private int count = 0;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != presenter) {
            presenter.removeView(this);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        roomChatAdapter.setNewData(new ArrayList<>());
    }

    @Override
    protected void initData() {
        // The presenter is created before the adapter, but the history load is only requested
        // further down, after the adapter is attached.
        presenter = new RoomChatPresenter(this);
        rlSliceChatMessage = mRootView.findViewById(R.id.rl_slice_chat_message);
        rclChatView = mRootView.findViewById(R.id.rcl_chat_view);
        tvNewMessageTip = mRootView.findViewById(R.id.tv_new_message_tip);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        rclChatView.setLayoutManager(linearLayoutManager);
        textView = mRootView.findViewById(R.id.tv_title);
        roomChatAdapter = new RoomChatAdapter(new ArrayList<>());
        RoomViewModel roomViewModel = ViewModelProviders.of(getActivity()).get(RoomViewModel.class);
        // Follow state is shown inside chat rows, so a follow change redraws every row.
        roomViewModel.followLiveData.observe(getActivity(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                roomChatAdapter.notifyDataSetChanged();
            }
        });
        roomChatAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position comes from the adapter, so the row is looked up in the same list;
                // null rows are ignored.
                RoomChatUiBean roomChatUiBean = roomChatAdapter.getData().get(position);
                if (roomChatUiBean == null) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.iv_chat_list_message_head_pic:
                    case R.id.text_room_chat_name:
                        OpenUserCardEvent openUserCardEvent;
                        // The card gets the user fields stored on the chat row, together with the
                        // current room id.
                        EventBus.getDefault().post(openUserCardEvent = new OpenUserCardEvent(AudioRoomManager.getInstance().getRoomId(), roomChatUiBean.userId, roomChatUiBean.name,
                                roomChatUiBean.headpic, roomChatUiBean.sex, roomChatUiBean.birthday,
                                roomChatUiBean.country,roomChatUiBean.surfing,roomChatUiBean.dressUpBean,
                                roomChatUiBean.levelInfoBean));
                        break;
                    case R.id.tv_chat_room_follow_button:
                        roomViewModel.follow(AudioRoomManager.getInstance().getRoomId());
                        break;
                    case R.id.tv_chat_room_invite_button:
                        // The row is marked invited before the request is sent, so redraws after
                        // the call see the flag.
                        roomChatUiBean.isInvite = true;
                        RoomRequest.inviteMic(roomChatUiBean.userId,AudioRoomManager.getInstance().getRoomId(), 2, new RequestCallback<String>() {
                            @Override
                            public void onSuccess(String s) {
                                LoadingDialog.getInstance(getActivity()).dismiss();
                                roomChatAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onError(ApiException e) {
                                LoadingDialog.getInstance(getActivity()).dismiss();
                                // A ROOM_USER_NOT_EXIST error gets its own message; every other
                                // error shows the generic failure text.
                                if (e.getCode() == RoomErrorCode.ROOM_USER_NOT_EXIST) {
                                    ToastUtils.showShort(AppUtils.getString(R.string.user_is_not_in_room));
                                }else {
                                    ToastUtils.showShort(AppUtils.getString(R.string.request_fail));
                                }

                            }
                        });
                        break;
                    case R.id.image_room_chat_image:
                        String url = roomChatUiBean.imageUrl;
                        // Image rows without an imageUrl fall back to the message text as the URL.
                        if (TextUtils.isEmpty(url)){
                            url = roomChatUiBean.message;
                        }
                        BigImageActivity.router(getActivity(), view, url);
                        break;
                }
            }
        });
        roomChatAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                RoomChatUiBean data = roomChatAdapter.getData().get(position);
                RoomInfoBean roomInfoBean = AudioRoomManager.getInstance().getRoomInfoBean();
                // Uses the same chat-closed check as the bottom bar's input button; a null room
                // info allows the mention.
                if (roomInfoBean != null){
                    if (!roomInfoBean.isShowChat()){
                        ToastUtils.showShort(R.string.host_close_chat);
                        return true;
                    }
                }
                // The send box is opened before the mention event is posted, so it can take the
                // user's name.
                EventBus.getDefault().post(new OpenRoomSendSlice());
                EventBus.getDefault().post(new AtUserEvent(data.name));
                return true;
            }
        });
        rclChatView.setAdapter(roomChatAdapter);
        rclChatView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The user is at the bottom when the last visible index plus one equals the item
                // count. For example, with 20 items and index 19 visible, the tip hides and
                // auto-scroll resumes.
                if ((linearLayoutManager.findLastVisibleItemPosition() + 1) == roomChatAdapter.getItemCount()) {
                    tvNewMessageTip.setVisibility(View.GONE);
                    isCanScroll = true;
                } else {
                    isCanScroll = false;
                }
            }

        });
        getActivity().runOnUiThread(() -> {
            presenter.loadHistory();
        });
        // Tapping the tip re-enables auto-scroll and jumps to the newest message.
        tvNewMessageTip.setOnClickListener((View v) -> {
            isCanScroll = true;
            scrollBottom();
        });
        ViewModelProviders.of(getActivity()).get(RoomViewModel.class).countDownTime.observe(getActivity(), new Observer<Long>() {
            @Override
            public void onChanged(Long aLong) {
                count++;
                // Because count keeps rising, the tip is added at most once per count cycle. It is
                // skipped for hosts, for users already following, and when the room has no info or
                // owner.
                if (count == 6 && !AudioRoomManager.getInstance().isFollow() && !getActivity().isHost()) {
                    RoomInfoBean roomInfoBean = AudioRoomManager.getInstance().getRoomInfoBean();
                    if (roomInfoBean != null&&roomInfoBean.getUser()!=null){
                        RoomChatUiBean followTipBean = RoomChatUiBean.getFollowTipBean(getActivity().getString(R.string.long_time_follow_tip),roomInfoBean.getUser());
                        roomChatAdapter.addData(followTipBean);
                    }
                }
            }
        });
    }

    @Override
    public void error(int message) {

    }

    @Override
    public void addNewMessage(RoomChatUiBean roomChatUiBean) {
        // Rows with messageType 0 are dropped along with nulls.
        if (roomChatUiBean == null || roomChatUiBean.messageType == 0) {
            return;
        }
        roomChatAdapter.addData(roomChatUiBean);
        if (isCanScroll) {
            scrollBottom();
        } else {
            tvNewMessageTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Jumps without animation to the last item in the adapter's data.
     */
    public void scrollBottom() {
        rclChatView.scrollToPosition(roomChatAdapter.getData().size() - 1);
    }

    @Override
    public void loadHistory(List<RoomChatUiBean> data) {
        roomChatAdapter.setNewData(data);
        scrollBottom();
    }

    @Override
    public void onNewIntent() {
        super.onNewIntent();
        // A new intent starts a fresh tick count, so the follow tip can appear again, and reloads
        // history.
        count = 0;
        presenter.loadHistory();
    }

    @Override
    public void hostChangeType(RoomTypeChangeMessage message) {
        // Skipped while the activity is finishing, since no dialog can be shown then.
        if (getActivity().isFinishing()) {
            return;
        }
        // The room is left before the dialog appears. Confirming joins message.roomId again;
        // cancelling closes the activity.
        AudioRoomManager.getInstance().leaveRoom();
        TwoButtonDialog dialog = new TwoButtonDialog(getActivity())
                .setContent(AppUtils.getString(R.string.host_change_room_type))
                .setSure(R.string.sure, new TwoButtonDialog.ButtonListener() {
                    @Override
                    public void clickListener() {
                        AudioRoomManager.getInstance().joinRoom(getActivity(), message.roomId,"");
                    }
                })
                .setCancel(R.string.cancel, new TwoButtonDialog.ButtonListener() {
                    @Override
                    public void clickListener() {
                        getActivity().finish();
                    }
                });
        // The dialog can't be dismissed without choosing, so the user ends up either back in a
        // room or out of the activity.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void showToast(String text) {

    }

    @Override
    public void clearHistory() {
        roomChatAdapter.setNewData(new ArrayList<>());
        RoomMessageManager.getInstance().clear();
    }

    @Override
    public void addHistoryMessage(List<RoomChatUiBean> uiBeans) {
        if (roomChatAdapter!=null){
            // Older messages are inserted at index 0, above those already shown.
            roomChatAdapter.addData(0,uiBeans);
        }
    }


}
