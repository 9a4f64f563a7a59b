/*
 * Lets a user inside a room invite friends to it and share it outward. Each time the fragment
 * becomes visible, loadData fills a list of friends ordered by active time with the room owner
 * taken out, or asks FriendManager to fetch the list when none is cached. Pressing a row's invite
 * button marks that friend in the adapter and calls FriendRequest.inviteRoom. On success it writes
 * a room-invite chat message into that friend's conversation and posts ConversationChanged. The
 * two share buttons build a link for the current room and send it through QQ, or through WeChat
 * after the room picture is downloaded and compressed off the main thread; the WeChat SDK is set
 * up in initView and released in onDestroy.
 */
package com.belvolio.room.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.belvolio.R;
import com.belvolio.databinding.FragmentInviteBinding;
import com.belvolio.room.viewmodel.InviteViewModel;
import com.belvolio.sdk.QQSdk;
import com.belvolio.widget.BadgeView;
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
import com.lee.module_base.base.fragment.BaseLazyVMFragment;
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

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rong.imlib.model.Message;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class InviteFragment extends BaseLazyVMFragment<InviteViewModel, FragmentInviteBinding> implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invite;
    }

    @Override
    protected void initData() {
    }

    /**
     * Reloads on every switch to visible, so the list follows the current room and the friend
     * cache each time the fragment is shown.
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        if (isVisible) {
            loadData();
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
    }

    @Override
    protected void processLogic() {
    }

    /**
     * Views and click handlers are wired only here; initData, processLogic and
     * onFragmentFirstVisible do nothing.
     */
    @Override
    protected void initFirst() {
        initView();
    }

    private void initView() {
        WeChatSdk.getInstance().init(getContext());
        binding.tvQqShare.setOnClickListener(this);
        binding.tvWechatShare.setOnClickListener(this);
        binding.rclView.setLayoutManager(new LinearLayoutManager(getContext()));
        myAdapter = new MyAdapter(R.layout.item_friend_room_list);
        binding.rclView.setAdapter(myAdapter);
        // Pull-to-refresh and load-more are both turned off, so the list changes only through
        // loadData.
        binding.refreshView.setEnableRefresh(false);
        binding.refreshView.setEnableLoadMore(false);
        myAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            FriendInfoBean bean = myAdapter.getItem(position);
            if (bean == null) {
                return;
            }
            // MyAdapter.convert registers only the avatar and the invite button as child click
            // targets, so these are the two cases that can arrive.
            switch (view.getId()) {
                case R.id.iv_apply_list_headpic:
                    ARouter.getInstance().build("user_profile").withString("userId", bean.getFriendUserId() + "").navigation(getContext());
                    break;
                case R.id.tv_apply_list_add_button:
                    // The friend is marked before the request returns, so the button is disabled
                    // and shows the invited text at once; onError shows a toast but does not
                    // remove the mark.
                    myAdapter.setAddUserid(bean.getFriendUserId());
                    FriendRequest.inviteRoom(bean.getFriendUserId(), AudioRoomManager.getInstance().getRoomId(), new RequestCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            // The invite is recorded locally. The current room and user are packed
                            // into a ChatInviteMessage and stored as JSON in a BaseChatMessage of
                            // type RoomUserInvite, stamped with the current time. It is inserted
                            // as already sent into the conversation keyed by the friend's id
                            // string, and EventBus listeners are then told that this conversation
                            // changed.
                            ChatInviteMessage inviteMessage = ChatInviteMessage.getInviteMessage(AudioRoomManager.getInstance().getRoomInfoBean(), UserManager.getInstance().getUserBean(), bean.getFriendUserId());
                            BaseChatMessage baseChatMessage = new BaseChatMessage();
                            baseChatMessage.time = System.currentTimeMillis();
                            baseChatMessage.messageType = "RoomUserInvite";
                            baseChatMessage.data = GsonUtil.GsonString(inviteMessage);
                            RongCloudManager.getInstance().insertSendMessage("" + bean.getFriendUserId(), Message.SentStatus.SENT, baseChatMessage, null);
                            EventBus.getDefault().post(new ConversationChanged("" + bean.getFriendUserId()));
                        }

                        @Override
                        public void onError(ApiException exception) {
                            ToastUtils.showShort(R.string.request_fail);
                        }
                    });
                    break;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The link ends with an empty shareType parameter; each button case appends its value,
        // which is 1 for both.
        String url = UrlManager.getUrl("ready_share_room") + "?roomId=" + AudioRoomManager.getInstance().getRoomId() + "&language=" + UserManager.getInstance().getLanguage() + "&shareType=";
        RoomInfoBean roomInfoBean = AudioRoomManager.getInstance().getRoomInfoBean();
        // Room details supply the surfing count for the text and the picture for the share, so
        // nothing is shared without them.
        if (roomInfoBean == null) return;
        long runningWater = roomInfoBean.getSurfing();
        // The share_room_tip string is formatted with the room's surfing count as a long.
        String content = String.format(AppUtils.getString(R.string.share_room_tip), runningWater);
        switch (v.getId()) {
            case (R.id.tv_qq_share):
                url += "1";
                QQSdk.getInstance().shareTextToConversation(AppUtils.getString(R.string.share_title), content, url, UrlManager.getRealHeadPath(roomInfoBean.getRoomPicUrl()));
                break;
            case (R.id.tv_wechat_share):
                url += "1";
                // A separate variable is needed because the lambda below can only capture an
                // effectively final variable, and url was reassigned.
                String finalUrl = url;
                // The download callback feeds the Observable: a loaded bitmap is compressed to
                // bytes and emitted, and a failed download becomes an error. The work is
                // subscribed on the io scheduler and the result is handled on the main thread.
                Observable.create((ObservableOnSubscribe<byte[]>) emitter -> ImageUtil.downloadImage(getContext(), UrlManager.getRealHeadPath(roomInfoBean.getRoomPicUrl()), new ImageLoad.OnDownloadOkListener() {
                    @Override
                    public void onResultOk(Bitmap resource) {
                        byte[] bytes = ImageUtil.compressBitmap(resource, 32);
                        emitter.onNext(bytes);
                    }

                    @Override
                    public void onResultError() {
                        emitter.onError(null);
                    }
                })).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(bytes -> {
                    // Both outcomes check isFinish, so the dialog and the share are left alone
                    // once the fragment is finishing.
                    if (!isFinish()) {
                        LoadingDialog.getInstance(getContext()).dismiss();
                        WeChatSdk.getInstance().shareTextToConversation(AppUtils.getString(R.string.share_title), content, finalUrl, bytes);
                    }
                }, throwable -> {
                    if (!isFinish()) {
                        LoadingDialog.getInstance(getContext()).dismiss();
                        ToastUtils.showShort("微信邀请失败");
                    }
                });
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private MyAdapter myAdapter;

    private void loadData() {
        mViewModel.loadData();
        // The cached list is used directly. When it is null or empty, a fetch is started instead
        // and the adapter keeps its old rows until a later loadData call.
        List<FriendInfoBean> list = FriendManager.getInstance().getAllFriendListSortActiveTime();
        if (list == null || list.isEmpty()) {
            FriendManager.getInstance().requestFriendList();
        } else {
            //去除房主
            RoomInfoBean roomInfoBean = AudioRoomManager.getInstance().getRoomInfoBean();
            if (roomInfoBean != null) {
                RoomInfoBean.UserBean user = roomInfoBean.getUser();
                if (user != null) {
                    // A bare FriendInfoBean holding only the owner's id serves as the key, so the
                    // owner is removed only if FriendInfoBean equality matches entries by that id.
                    FriendInfoBean info = new FriendInfoBean();
                    info.setFriendUserId(user.getUserId());
                    list.remove(info);
                }
            }
            myAdapter.setNewData(list);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WeChatSdk.getInstance().onDestroy(getContext());
    }

    static class MyAdapter extends BaseQuickAdapter<FriendInfoBean, BaseViewHolder> {

        private MyAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, FriendInfoBean item) {

            // Each row's invite button is enabled with the invite text unless the friend id is in
            // addIds; in that case it is disabled with the invited text.
            helper.setText(R.id.tv_apply_list_name, item.getName())
                    .addOnClickListener(R.id.tv_apply_list_add_button)
                    .addOnClickListener(R.id.iv_apply_list_headpic)
                    .setEnabled(R.id.tv_apply_list_add_button, !addIds.contains(item.getFriendUserId()))
                    .setText(R.id.tv_apply_list_add_button, !addIds.contains(item.getFriendUserId()) ? R.string.invite : R.string.invited);
            ((SexAgeView) helper.getView(R.id.sex_age_apply_list)).setData(item.getBirthday(), item.getSex());
            UserHeadImage ivHead = ((UserHeadImage) helper.getView(R.id.iv_apply_list_headpic));
            NikeNameTextView nameTextView = ((NikeNameTextView) helper.getView(R.id.tv_apply_list_name));
            BadgeView badgeView = helper.getView(R.id.bage_view);
            // A friend without dress-up data gets an empty DressUpBean, so the head, name and
            // badge views still receive one; the friend's head picture is written into that bean
            // either way.
            DressUpBean bean = item.getDressBean();
            if (bean == null) {
                bean = new DressUpBean();
            }
            bean.headPicImage = item.getHeadPicUrl();
            ivHead.setHeadData(bean);
            nameTextView.setDressBean(bean);
            badgeView.setDressUp(bean, false);
            LevelView levelView = helper.getView(R.id.levelView);
            LevelInfoBean levelInfo = item.getLevelInfoBean();
            // Missing level info is shown as level 1.
            if (levelInfo == null) {
                levelInfo = new LevelInfoBean();
                levelInfo.setLevel(1);
            }
            levelView.setLevel(levelInfo.getLevel());
            helper.setText(R.id.tv_online_time, DateTimeUtils.onlineColor(item.getLastUpdateTime()));
        }

        /**
         * Friend ids invited during this adapter's life. Nothing clears it, so the marks survive
         * setNewData reloads.
         */
        private List<Long> addIds = new ArrayList<>();

        /**
         * Every row is redrawn because the marked row's position is not tracked; a repeated id is
         * simply added again.
         */
        private void setAddUserid(long userId) {
            addIds.add(userId);
            notifyDataSetChanged();
        }
    }
}
