/*
 * Shows the current user's friends so they can be invited into the audio room the user is in, and
 * offers buttons that share that room through QQ or WeChat. Each resume reloads the friend list
 * from FriendManager, sorted by active time, with the room host taken out; if the manager holds no
 * friends yet, it asks for a fetch instead. Tapping an invite button marks the friend in the
 * adapter and calls the invite API. On success it writes a sent invite message into that friend's
 * chat and posts a ConversationChanged event. The WeChat SDK is initialised in initData and
 * released in onDestroy.
 */
package com.belvolio.room.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.sdk.QQSdk;
import com.belvolio.widget.BadgeView;
import com.belvolio.widget.CountryView;
import com.belvolio.widget.LevelView;
import com.belvolio.widget.NikeNameTextView;
import com.belvolio.widget.SexAgeView;
import com.belvolio.widget.UserHeadImage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.event.ConversationChanged;
import com.lee.module_base.api.bean.friend.FriendInfoBean;
import com.lee.module_base.api.bean.room.RoomInfoBean;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.api.bean.user.LevelInfoBean;
import com.lee.module_base.api.message.chat.BaseChatMessage;
import com.lee.module_base.api.message.chat.ChatInviteMessage;
import com.lee.module_base.api.request.FriendRequest;
import com.lee.module_base.base.activity.BaseActivity;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.custom.BaseToolBar;
import com.lee.module_base.base.glide.ImageLoad;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.FriendManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.base.rongCloud.RongCloudManager;
import com.lee.module_base.router.ARouter;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.DateTimeUtils;
import com.lee.module_base.utils.GsonUtil;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.LoadingDialog;
import com.calvora.vest2.sdk.WeChatSdk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rong.imlib.model.Message;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class RoomFriendActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created once in initView and reused; loadData replaces its data on every resume.
     */
    private MyAdapter myAdapter;

    @Override
    protected void initData(Bundle savedInstanceState) {
        setStatusBarStyle(Constant.BarStyle.TRAN_WHITE);
        initView();
        // Paired with the WeChatSdk call in onDestroy, so the SDK is bound only while this screen
        // is alive.
        WeChatSdk.getInstance().init(this);
    }

    @Override
    protected void toolBarSetting(BaseToolBar toolbar) {
        super.toolBarSetting(toolbar);
        toolbar.setTitle(R.string.friend);
    }

    private void initView() {
        TextView facebookShare = findViewById(R.id.tv_facebook_share);
        TextView wechatShare = findViewById(R.id.tv_wechat_share);
        TextView qqShare = findViewById(R.id.tv_qq_share);
        facebookShare.setOnClickListener(this);
        wechatShare.setOnClickListener(this);
        qqShare.setOnClickListener(this);
        RecyclerView rclView = findViewById(com.zhihu.matisse.R.id.rcl_view);
        rclView.setLayoutManager(new LinearLayoutManager(this));
        myAdapter = new MyAdapter(R.layout.item_room_friend_list);
        rclView.setAdapter(myAdapter);
        SmartRefreshLayout refreshLayout = findViewById(R.id.layout_refresh);
        // Both gestures are off, so the list changes only through loadData in onResume.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        myAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            FriendInfoBean infoBean = myAdapter.getItem(position);
            // getItem can return null for a position outside the data, and such a click is
            // dropped.
            if (infoBean == null) {
                return;
            }
            int id = view.getId();
            if (id == R.id.iv_apply_list_headpic) {
                // The profile route takes the user id as a string, hence the concatenation with an
                // empty string.
                ARouter.getInstance().build("user_profile").withString("userId", "" + infoBean.getFriendUserId()).navigation(this);
            } else if (id == R.id.tv_apply_list_add_button) {
                // The friend is marked before the request is sent, so the button flips to invited
                // at once and stays that way even when onError runs.
                myAdapter.setAddUserid(infoBean.getFriendUserId());
                FriendRequest.inviteRoom(infoBean.getFriendUserId(), AudioRoomManager.getInstance().getRoomId(), new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // Built only after the server accepts the invite, from the current room,
                        // the current user and the friend's id.
                        ChatInviteMessage inviteMessage = ChatInviteMessage.getInviteMessage(AudioRoomManager.getInstance().getRoomInfoBean(), UserManager.getInstance().getUserBean(), infoBean.getFriendUserId());
                        BaseChatMessage baseChatMessage = new BaseChatMessage();
                        baseChatMessage.time = System.currentTimeMillis();
                        baseChatMessage.messageType = "RoomUserInvite";
                        baseChatMessage.data = GsonUtil.GsonString(inviteMessage);
                        // Stores the invite locally as an already sent message in the friend's
                        // conversation, keyed by the friend id as a string.
                        RongCloudManager.getInstance().insertSendMessage(infoBean.getFriendUserId() + "", Message.SentStatus.SENT, baseChatMessage, null);
                        // Tells subscribers that this conversation changed so they can reload it.
                        EventBus.getDefault().post(new ConversationChanged(infoBean.getFriendUserId() + ""));
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showShort(R.string.request_fail);
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WeChatSdk.getInstance().onDestroy(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes the list match the manager's current contents each time
        // the screen comes back.
        loadData();
    }

    private void loadData() {
        // Null or empty means the manager holds no friends yet; then only a fetch is requested and
        // the adapter is left unchanged in this call.
        List<FriendInfoBean> list = FriendManager.getInstance().getAllFriendListSortActiveTime();
        if (list != null && !list.isEmpty()) {
            //remove Host User
            RoomInfoBean roomInfoBean = AudioRoomManager.getInstance().getRoomInfoBean();
            if (roomInfoBean != null) {
                RoomInfoBean.UserBean user = roomInfoBean.getUser();
                if (user != null) {
                    // List.remove matches by equals, so a bean carrying only the host's id is
                    // built as the probe to drop the host's entry.
                    FriendInfoBean friendInfoBean = new FriendInfoBean();
                    friendInfoBean.setFriendUserId(user.getUserId());
                    list.remove(friendInfoBean);
                }
            }
            // With no room info or no host user, the whole list is shown.
            myAdapter.setNewData(list);
        } else {
            FriendManager.getInstance().requestFriendList();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_room_friend;
    }

    @Override
    protected boolean isShowAudioRoomView() {
        return false;
    }


    /**
     * Renders one friend row and remembers in addIds every friend invited while this adapter
     * exists.
     */
    static class MyAdapter extends BaseQuickAdapter<FriendInfoBean, BaseViewHolder> {

        private MyAdapter(int layoutResId) {
            super(layoutResId);
        }

        /**
         * Lives only as long as the adapter, so reopening the screen resets every button to
         * invite.
         */
        private List<Long> addIds = new ArrayList<>();

        @Override
        protected void convert(BaseViewHolder helper, FriendInfoBean item) {
            CountryView countryView = helper.getView(R.id.tv_apply_list_message);
            countryView.setData(DateTimeUtils.onlineColor(item.getLastUpdateTime()) + "");

            helper.setText(R.id.tv_apply_list_name, item.getName())
                    .addOnClickListener(R.id.tv_apply_list_add_button)
                    .addOnClickListener(R.id.iv_apply_list_headpic)
                    .setEnabled(R.id.tv_apply_list_add_button, !addIds.contains(item.getFriendUserId()))
                    .setText(R.id.tv_apply_list_add_button, !addIds.contains(item.getFriendUserId()) ? R.string.invite : R.string.invited);
            SexAgeView sexAgeView = helper.getView(R.id.sex_age_apply_list);
            sexAgeView.setData(item.getBirthday(), item.getSex());
            View onlineView = helper.getView(R.id.view_friend_online_tip);
            UserHeadImage headImage = helper.getView(R.id.iv_apply_list_headpic);
            NikeNameTextView nikeNameView = helper.getView(R.id.tv_apply_list_name);
            BadgeView badgeView = helper.getView(R.id.badge_view);
            // When the friend already has a dress bean, that same object gets the head picture and
            // sex written into it; otherwise a fresh bean carries just those two values.
            DressUpBean dressUpBean = item.getDressBean();
            if (dressUpBean == null) {
                dressUpBean = new DressUpBean();
            }
            dressUpBean.headPicImage = item.getHeadPicUrl();
            dressUpBean.sex = item.getSex();
            headImage.setHeadData(dressUpBean);
            nikeNameView.setDressBean(dressUpBean);
            badgeView.setDressUp(dressUpBean, false);
            long offsetTime = System.currentTimeMillis() - item.getLastUpdateTime();
            // The tip shows only when the last update is at most 50 seconds old: 30000 ms ago
            // keeps it visible, 60000 ms ago hides it.
            if (offsetTime > 50 * 1000) {
                onlineView.setVisibility(View.GONE);
            } else {
                onlineView.setVisibility(View.VISIBLE);
            }
            LevelView levelView = helper.getView(R.id.level_view);
            LevelInfoBean levelInfoBean = item.getLevelInfoBean();
            // A missing level is shown as level 1.
            if (levelInfoBean == null) {
                levelInfoBean = new LevelInfoBean();
                levelInfoBean.setLevel(1);
            }
            levelView.setLevel(levelInfoBean.getLevel());
        }

        /**
         * notifyDataSetChanged rebinds every row, because the adapter does not track which
         * position holds the friend.
         */
        private void setAddUserid(long addUserId) {
            addIds.add(addUserId);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // The share type is left empty here and filled in for each channel below.
        String url = UrlManager.getUrl("ready_share_room") + "?" +
                ("roomId=" + AudioRoomManager.getInstance().getRoomId())
                + ("&language=" + UserManager.getInstance().getLanguage())
                + "&shareType=";
        RoomInfoBean roomInfoBeanBean = AudioRoomManager.getInstance().getRoomInfoBean();
        // Without room info there is nothing to describe, so no share happens.
        if (roomInfoBeanBean == null) {
            return;
        }
        long surfing = roomInfoBeanBean.getSurfing();
        // The tip text is filled with the room's surfing count.
        String tip = String.format(AppUtils.getString(R.string.share_room_tip), surfing);
        int id = v.getId();
        if (id == R.id.tv_qq_share) {
            url = url + "1";
            // QQ takes the room picture as a URL, so no download is needed.
            QQSdk.getInstance().shareTextToConversation(AppUtils.getString(R.string.share_title), tip, url, UrlManager.getRealHeadPath(roomInfoBeanBean.getRoomPicUrl()));
        } else if (id == R.id.tv_wechat_share) {
            url = url + "1";
            // A separate copy is needed because url is reassigned, and lambdas can only capture
            // effectively final locals.
            String finalUrl = url;
            // WeChat needs the thumbnail as bytes. The room picture is downloaded and compressed
            // inside an Observable subscribed on the io scheduler, and the share runs on the main
            // thread once the bytes arrive.
            Observable.create((ObservableOnSubscribe<byte[]>) emitter ->
                    ImageUtil.downloadImage(RoomFriendActivity.this, UrlManager.getRealHeadPath(roomInfoBeanBean.getRoomPicUrl()), new ImageLoad.OnDownloadOkListener() {
                        @Override
                        public void onResultOk(Bitmap bitmap) {
                            byte[] bytes = ImageUtil.compressBitmap(bitmap, 32);
                            emitter.onNext(bytes);
                        }

                        @Override
                        public void onResultError() {
                            emitter.onError(null);
                        }
                    })
            ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bytes -> {
                        // Both outcomes dismiss the shared loading dialog before sharing or
                        // showing the failure toast.
                        LoadingDialog.getInstance(RoomFriendActivity.this).dismiss();
                        WeChatSdk.getInstance().shareTextToConversation(AppUtils.getString(R.string.share_title), tip, finalUrl, bytes);
                    }, throwable -> {
                        LoadingDialog.getInstance(RoomFriendActivity.this).dismiss();
                        ToastUtils.showShort("微信邀请失败");
                    });
        }
    }
}
