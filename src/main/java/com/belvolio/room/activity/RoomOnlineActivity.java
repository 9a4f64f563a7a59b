/*
 * Shows the paged list of users in the current audio room and lets the viewer act on each user
 * according to the "type" extra from the launch intent: invite them to the mic, make them a room
 * admin, or send a friend request (or open chat if already friends). initData reads the type and
 * calls initView, which wires a pull-to-refresh layout whose refresh and load-more both call
 * loadData. loadData fetches 20 users per page for the room id held by AudioRoomManager. On the
 * first page it rebuilds the adapter with section headers, putting the room owner under a host
 * header when the server lists them first. The page field is shared by the refresh listener and
 * the response callback.
 */
package com.belvolio.room.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.room.adapter.RoomUserAdapter;
import com.lee.module_base.api.bean.BaseListBean;
import com.lee.module_base.api.bean.room.RoomUsersBean;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.base.activity.BaseActivity;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.config.RoomErrorCode;
import com.lee.module_base.base.custom.BaseToolBar;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.FriendManager;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.rongCloud.ws.message.RoomAdminMessage;
import com.lee.module_base.router.ARouter;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.LoadingDialog;
import com.lee.module_base.view.dialog.TwoButtonDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class RoomOnlineActivity extends BaseActivity {
    /**
     * Values for the "type" extra. initData falls back to TYPE_ADD_FRIEND when the extra is
     * absent, and the adapter receives the same value through setType.
     */
    public static final int TYPE_INVITE = 1;
    public static final int TYPE_ADD_FRIEND = 2;
    public static final int TYPE_ADMIN = 3;

    /**
     * Read once in initData; it picks the branch taken when a row's action button is tapped.
     */
    int type;
    RoomUserAdapter myAdapter;
    private SmartRefreshLayout refreshView;
    /**
     * Next page to request, starting at 1. onRefresh resets it and only a successful response
     * advances it, so after a failure the same page is requested again.
     */
    private int page = 1;

    @Override
    protected void initData(Bundle bundle) {
        setStatusBarStyle(Constant.BarStyle.TRAN_WHITE);
        type = getIntent().getIntExtra("type", TYPE_ADD_FRIEND);
        initView();
    }

    @Override
    protected void toolBarSetting(BaseToolBar toolBar) {
        super.toolBarSetting(toolBar);
        toolBar.setTitle(R.string.users);
        // The menu opens the room_friend route whatever the type is.
        toolBar.setMenu(getString(R.string.invite), new Consumer<View>() {
            @Override
            public void accept(View v) throws Exception {
                ARouter.getInstance().build("room_friend").navigation(RoomOnlineActivity.this);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_room_online;
    }

    /**
     * Requests one page of 20 room users. The callback checks whether page is still 1 to decide
     * between rebuilding and appending, since page is only incremented at the end of onSuccess.
     */
    private void loadData() {
        RoomRequest.inRoomusers(AudioRoomManager.getInstance().getRoomId() + "", page, 20,
                new RequestCallback<BaseListBean<RoomUsersBean>>() {
                    @Override
                    public void onSuccess(BaseListBean<RoomUsersBean> result) {
                        // Responses that arrive after the activity has started finishing are
                        // dropped before any view is touched.
                        if (isFinishing()) return;
                        LoadingDialog.getInstance(RoomOnlineActivity.this).dismiss();
                        List<RoomUsersBean> list = result.getList();
                        // A null list returns before the refresh or load-more is finished, and
                        // page is not advanced.
                        if (list == null)
                            return;
                        // Clearing here, not before the request, keeps the old rows visible until
                        // the first page arrives.
                        if (page == 1){
                            myAdapter.setNewData(new ArrayList<>());
                        }
                        if (list.size() > 0) {
                            RoomUsersBean item = list.get(0);
                            // The first entry counts as the host only on page 1 and only if its
                            // userId equals the room owner's from AudioRoomManager. remove(0)
                            // takes it out of list, so it is not added a second time under the
                            // users header.
                            if (AudioRoomManager.getInstance().getRoomInfoBean().getUserId() == item.getUserId()&&page==1){
                                myAdapter.addData(new RoomUsersBean(true,getString(R.string.host)));
                                myAdapter.addData(list.remove(0));
                            }
                            if (page==1) {
                                myAdapter.addData(new RoomUsersBean(true, getString(R.string.users)));
                            }
                            myAdapter.addData(list);
                        }
                        if (page==1) {
                            refreshView.finishRefresh();
                        } else {
                            refreshView.finishLoadMore(true);
                        }
                        // On page 1 the host is removed from list, so a full page of 20 with the
                        // host first leaves 19. That is not below 19, so load-more stays on; 18 or
                        // fewer turns it off.
                        if (list.size() < 19) {
                            refreshView.setEnableLoadMore(false);
                        } else {
                            refreshView.setEnableLoadMore(true);
                        }
                        page++;
                    }

                    @Override
                    public void onError(ApiException exception) {
                        // Both finish calls are made because the callback cannot tell whether a
                        // refresh or a load-more started the request.
                        refreshView.finishLoadMore();
                        refreshView.finishRefresh();
                        LoadingDialog.getInstance(RoomOnlineActivity.this).dismiss();
                        ToastUtils.showShort(R.string.request_fail);
                    }
                });
    }

    private void initView() {
        RecyclerView rclView = findViewById(R.id.rcl_view);
        rclView.setLayoutManager(new LinearLayoutManager(this));
        refreshView = findViewById(R.id.refreshLayout);
        refreshView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData();
            }
        });
        // Fires the refresh listener, which sets page to 1 and runs the first loadData.
        refreshView.autoRefresh();
        myAdapter = new RoomUserAdapter(R.layout.item_online_user_list, R.layout.item_online_head, new ArrayList<>());
        rclView.setAdapter(myAdapter);
        // The adapter gets the same type value that selects the click branch below.
        myAdapter.setType(type);
        myAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                RoomUsersBean item = myAdapter.getItem(position);
                // A null item means there is nothing at this position, so the tap is ignored.
                if (item == null)
                    return;
                switch (view.getId()) {
                    case R.id.iv_apply_list_headpic:
                        // Tapping the avatar opens the user's profile route, whatever the type.
                        ARouter.getInstance().build("user_profile").withString("userId", "" + item.getUserId()).navigation(RoomOnlineActivity.this);
                        break;
                    case R.id.tv_apply_list_add_button:
                        // Invite sends the mic request with the "index" extra from the launch
                        // intent (2 when absent). On success it marks the user in the adapter and
                        // closes the screen.
                        if (type == TYPE_INVITE) {
                            int myIndex = getIntent().getIntExtra("index", 2);
                            RoomRequest.inviteMic(item.getUserId(), item.getRoomId()
                                    , myIndex
                                    , new RequestCallback<String>() {
                                @Override
                                public void onSuccess(String result) {
                                    if (isFinishing()) return;
                                    LoadingDialog.getInstance(RoomOnlineActivity.this).hide();
                                    myAdapter.setAddUserid(item.getUserId());
                                    finish();
                                }

                                @Override
                                public void onError(ApiException exception) {
                                    // ROOM_USER_NOT_EXIST gets its own message; any other error
                                    // code shows the generic failure toast.
                                    if (exception.getCode() == RoomErrorCode.ROOM_USER_NOT_EXIST) {
                                        ToastUtils.showShort(AppUtils.getString(R.string.user_is_not_in_room));
                                    } else {
                                        ToastUtils.showShort(AppUtils.getString(R.string.request_fail));
                                    }
                                    LoadingDialog.getInstance(RoomOnlineActivity.this).hide();
                                }
                            });
                        } else if (type == TYPE_ADMIN) {
                            LogUtils.iTag("mydata", "item:" + item);
                            // Admin changes need confirmation; the request is sent only from the
                            // dialog's sure button.
                            new TwoButtonDialog(RoomOnlineActivity.this)
                                    .setTitleRes(R.string.admin)
                                    .setContent(getString(R.string.is_add_admin_tip))
                                    .setSure(R.string.sure, () -> {
                                        RoomRequest.setAdminData(item.getRoomId(), item.getUserId(), new RequestCallback<RoomUsersBean>() {
                                            @Override
                                            public void onSuccess(RoomUsersBean result) {
                                                if (isFinishing()) return;
                                                LogUtils.iTag("mydata", "roomUsersBean:" + result);
                                                // Level info is copied from the tapped row onto the
                                                // returned bean, and that bean replaces the row at
                                                // the same position. A RoomAdminMessage with the new
                                                // admin's nickname and id is then posted on
                                                // EventBus.
                                                result.setLevelInfoBean(item.getLevelInfoBean());
                                                myAdapter.setData(position, result);
                                                EventBus.getDefault().post(RoomAdminMessage.getMessage(result.getNickName(), result.getUserId()));
                                            }

                                            @Override
                                            public void onError(ApiException exception) {
                                                // MAX_ADMIN_ERROR shows the admin-limit message;
                                                // other codes show the generic failure toast.
                                                if (exception.getCode() == RoomErrorCode.MAX_ADMIN_ERROR) {
                                                    ToastUtils.showShort(R.string.admin_is_max);
                                                } else {
                                                    ToastUtils.showShort(R.string.request_fail);
                                                }
                                            }
                                        });
                                    }).setCancel(R.string.cancel, null)
                                    .show();
                            return;
                        } else {
                            // Any friend state other than "2" sends a friend request behind a
                            // loading dialog.
                            if (!"2".equals(item.getFriendState())) {
                                LoadingDialog.getInstance(RoomOnlineActivity.this).show();
                                FriendManager.getInstance().applyFriend(item.getUserId(), new RequestCallback<String>() {
                                    @Override
                                    public void onSuccess(String result) {
                                        if (isFinishing()) return;
                                        LoadingDialog.getInstance(RoomOnlineActivity.this).hide();
                                        myAdapter.setAddUserid(item.getUserId());
                                    }

                                    @Override
                                    public void onError(ApiException exception) {
                                        // The error path also marks the user through setAddUserid,
                                        // the same as success.
                                        myAdapter.setAddUserid(item.getUserId());
                                        LoadingDialog.getInstance(RoomOnlineActivity.this).hide();
                                    }
                                });
                            } else {
                                // already friends: open the chat
                                ARouter.getInstance().build("chat").withLong("chat_u_id", item.getUserId()).navigation(RoomOnlineActivity.this);
                            }
                        }
                        break;
                }
            }
        });
    }

    /**
     * Starts the screen without a "type" extra, so initData falls back to TYPE_ADD_FRIEND; index
     * is stored for the invite branch.
     */
    public static void jumpActivity(Context context, boolean b, int index) {
        Intent intent = new Intent(context, RoomOnlineActivity.class);
        intent.putExtra("index", index);
        intent.putExtra("is", b);
        context.startActivity(intent);
    }

    @Override
    protected boolean isShowAudioRoomView() {
        return false;
    }

    /**
     * Starts the screen with myAdmin as the "type" extra, which is compared against the TYPE_
     * constants, and index for the invite branch.
     */
    public static void jumpActivity(Context context, int myAdmin,int index) {
        Intent intent = new Intent(context, RoomOnlineActivity.class);
        intent.putExtra("index", index);
        intent.putExtra("type", myAdmin);
        context.startActivity(intent);
    }
}
