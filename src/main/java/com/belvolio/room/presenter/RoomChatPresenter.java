/*
 * Feeds the room chat view. The presenter registers with EventBus when constructed and unregisters
 * in clear. Each subscribed room message type is received on the main thread and routed into
 * handlerMessage, which may record the message in RoomMessageManager and then appends its
 * RoomChatUiBean to every view. Opening the chat goes through loadHistory, which rebuilds the list
 * from cached server history, fixed system items and locally kept messages, and calls
 * loadRoomHistory when nothing is kept locally. A one-shot flag adds a follow prompt after the
 * user's first own gift.
 */
package com.belvolio.room.presenter;

import android.text.TextUtils;

import com.belvolio.R;
import com.belvolio.room.bean.RoomChatUiBean;
import com.belvolio.room.contract.RoomChatContract;
import com.lee.module_base.api.bean.room.RoomHistroyBean;
import com.lee.module_base.api.bean.room.RoomInfoBean;
import com.lee.module_base.api.bean.user.LevelInfoBean;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.RoomMessageManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.mvp.BasePresenter;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.rongCloud.ws.message.NormalGIftNoticeMessage;
import com.lee.module_base.base.rongCloud.ws.message.NormalRoomLotteryNoticeMessage;
import com.lee.module_base.base.rongCloud.ws.message.RejectSoulCpMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomAdminMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomAttrChangeMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomChatAreaChangeMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomChatMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomContentMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomDiceMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomFirstJoinMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomFollowMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomGiftMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomJoinMemberMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomKickOutMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomNoticeChangeMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomSoulGemGiftMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomSpecialFaceTypeMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomTypeChangeMessage;
import com.lee.module_base.base.rongCloud.ws.message.SuperWinnerRewardMessage;
import com.lee.module_base.base.rongCloud.ws.message.TopGiftNoticeMessage;
import com.lee.module_base.base.rongCloud.ws.message.TopRoomCarNoticeMessage;
import com.lee.module_base.base.rongCloud.ws.message.TopRoomGashaponNoticeMessage;
import com.lee.module_base.base.rongCloud.ws.message.TopRoomLotteryNoticeMessage;
import com.lee.module_base.base.rongCloud.ws.message.TopSoulCpNoticeMessage;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.EventBusUtils;
import com.lee.module_base.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomChatPresenter extends BasePresenter<RoomChatContract.View> implements RoomChatContract.Presenter {
    /**
     * One-shot switch for the follow prompt: the current user's first gift sets it to false, and
     * only setShowGiftFollowTip turns it back on.
     */
    private boolean isShowGiftFollowTip = true;

    public RoomChatPresenter(RoomChatContract.View view) {
        super(view);
        // Event delivery continues until clear runs, since that is the only place this presenter
        // unregisters.
        EventBusUtils.register(this);
    }

    @Override
    public void clear() {
        super.clear();
        EventBusUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverMessage(RoomChatMessage message) {
        handlerMessage(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverMessage(RoomChatAreaChangeMessage message){
        // Chat area 0 wipes the view's history first, so the change message itself becomes the
        // first entry after the wipe.
        if(message.getChatArea() == 0){
            eachView(RoomChatContract.View::clearHistory);
        }
        handlerMessage(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverMessage(SuperWinnerRewardMessage message) {
        handlerMessage(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverMessage(TopSoulCpNoticeMessage message) {
        handlerMessage(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverMessage(RejectSoulCpMessage message) {
        handlerMessage(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverMessage(TopRoomCarNoticeMessage message) {
        handlerMessage(message);
    }

    /**
     * Notice-type messages are only logged here because, per the log text, they are already in the
     * chat records; other messages are stored in RoomMessageManager only when the current user
     * sent them. In every case the message is converted and appended to the views, so storing and
     * showing are decided separately.
     */
    private void handlerMessage(RoomContentMessage message) {
        if (message instanceof TopRoomGashaponNoticeMessage
                || message instanceof TopRoomLotteryNoticeMessage
                || message instanceof NormalRoomLotteryNoticeMessage
                || message instanceof NormalGIftNoticeMessage
                || message instanceof TopSoulCpNoticeMessage
                || message instanceof TopRoomCarNoticeMessage
                || message instanceof TopGiftNoticeMessage) {
            LogUtils.i("已经加入到了聊天记录里面 不需要重新在加入了");
        } else if (UserManager.getInstance().isSelf(message.userId)) {
            RoomMessageManager.getInstance().addMessage(message);
        }
        RoomChatUiBean bean = RoomChatUiBean.getBean(message);
        eachView(view -> view.addNewMessage(bean));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverMessage(RoomFollowMessage message) {
        // A follow event is shown only while AudioRoomManager reports that the current user does
        // not follow the room.
        if (!AudioRoomManager.getInstance().isFollow())
            handlerMessage(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverMessage(RoomSoulGemGiftMessage message) {
        handlerMessage(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverMessage(RoomFirstJoinMessage message) {
        handlerMessage(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverMessage(RoomKickOutMessage message) {
        handlerMessage(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverMessage(RoomNoticeChangeMessage message) {
        // The shared room info is updated before display, so a later packaging call decides on the
        // notice item from the new text.
        AudioRoomManager.getInstance().getRoomInfoBean().setRoomNotice(message.roomNotice);
        handlerMessage(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverMessage(TopRoomGashaponNoticeMessage message) {
        handlerMessage(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverMessage(RoomDiceMessage message) {
        handlerMessage(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverMessage(NormalRoomLotteryNoticeMessage message) {
        handlerMessage(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverMessage(TopRoomLotteryNoticeMessage message) {
        handlerMessage(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverMessage(NormalGIftNoticeMessage message) {
        handlerMessage(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverMessage(TopGiftNoticeMessage message) {
        handlerMessage(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverMessage(RoomAdminMessage message) {
        handlerMessage(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverMessage(RoomJoinMemberMessage message) {
        handlerMessage(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverMessage(RoomAttrChangeMessage message) {
        handlerMessage(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessage(RoomSpecialFaceTypeMessage message) {
        // Special face messages appear in chat only when isShow is set; all others are ignored.
        if (message.isShow) {
            handlerMessage(message);
        }
    }

    /**
     * Lets the owner re-arm or suppress the follow prompt shown after a gift.
     */
    public void setShowGiftFollowTip(boolean isS) {
        isShowGiftFollowTip = isS;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverMessage(RoomGiftMessage message) {
        handlerMessage(message);
        // The flag is cleared before the room is checked, so one try is spent even when the user
        // already follows or is the host. Example: a guest's first own gift in an unfollowed room
        // shows the tip; a second gift finds the flag false and adds nothing.
        if (UserManager.getInstance().isSelf(message.userId) && isShowGiftFollowTip) {
            isShowGiftFollowTip = false;
            RoomInfoBean roomInfoBean = AudioRoomManager.getInstance().getRoomInfoBean();
            if (roomInfoBean != null && roomInfoBean.getUser() != null && !roomInfoBean.isFollowed()
                    && !AudioRoomManager.getInstance().isHost()) {
                RoomChatUiBean follow = RoomChatUiBean.getFollowTipBean(AppUtils.getString(R.string.send_gift_follow_tip), roomInfoBean.getUser());
                eachView(view -> view.addNewMessage(follow));
            }
        }
    }


    /**
     * Asks the server for this room's chat history. Collections.reverse works in place, so
     * RoomMessageManager stores the reversed order as well; entries whose bean has item type 0 are
     * left out of the list the view receives, yet all entries are stored.
     */
    public void loadRoomHistory() {
        RoomRequest.loadRoomChatHistory(AudioRoomManager.getInstance().getRoomId(), new RequestCallback<List<RoomHistroyBean>>() {
            @Override
            public void onSuccess(List<RoomHistroyBean> data) {
                if (data != null) {
                    Collections.reverse(data);
                    List<RoomChatUiBean> list = new ArrayList<>();
                    for (RoomContentMessage roomHistroyBean : data) {
                        RoomChatUiBean bean = RoomChatUiBean.getBean(roomHistroyBean);
                        if (bean.getItemType() != 0) {
                            list.add(bean);
                        }
                    }
                    RoomMessageManager.getInstance().addHistoryMessages(data);
                    eachView(view -> view.addHistoryMessage(list));
                }
            }

            @Override
            public void onError(ApiException e) {
                // On network failure the local cache is shown instead if it has filled meanwhile;
                // an empty cache keeps the system items loadHistory already showed, and the
                // server is not asked again.
                if (!RoomMessageManager.getInstance().getMessageHistory().isEmpty()) {
                    loadHistory();
                }
            }
        });
    }

    /**
     * Rebuilds the chat list from local state. A room type change that is the last of the kept
     * messages is replayed to the views first. packaging then always runs, and an empty local
     * history also starts a server request whose result is delivered separately through
     * addHistoryMessage.
     */
    public void loadHistory() {
        List<RoomContentMessage> messageHistory = RoomMessageManager.getInstance().getMessageHistory();
        // size() > 1 means a single kept message is never checked, even when it is a type change.
        if(messageHistory.size()>1){
            RoomContentMessage roomContentMessage=messageHistory.get(messageHistory.size()-1);
            if(roomContentMessage instanceof RoomTypeChangeMessage){
                RoomTypeChangeMessage hostChangeTypeMessage=(RoomTypeChangeMessage)roomContentMessage;
                eachView(view -> view.hostChangeType(hostChangeTypeMessage));
            }
        }
        packaging(messageHistory);
        if(messageHistory==null||messageHistory.size()==0){
            // loadRoomHistory's error path comes back here only when the cache is non-empty, so
            // the two methods do not call each other in a loop.
            loadRoomHistory();
        }
    }
    /**
     * Builds the list in a fixed order: cached server history, the system item, the notice item
     * when the notice is set and is not the literal 审核中, the lock item for a host whose room has a
     * cipher, a host welcome for non-hosts, then locally kept messages. Example: a guest in a room
     * with a notice, no cached history and two kept messages gets system, notice, welcome,
     * message, message.
     */
    private void packaging(List<RoomContentMessage> messageHistory){
        List<RoomChatUiBean > list = new ArrayList<>();
        List<RoomHistroyBean> historyMessages = RoomMessageManager.getInstance().getHistoryMessages();
        if(historyMessages!=null){
            for (RoomContentMessage roomHistroyBean : historyMessages) {
                RoomChatUiBean bean = RoomChatUiBean.getBean(roomHistroyBean);
                // Beans of item type 0 are skipped here and in the loop over kept messages below.
                if (bean.getItemType() != 0) {
                    list.add(bean);
                }
            }
        }
        list.add(RoomChatUiBean.getSysBean());
        if(AudioRoomManager.getInstance().getRoomInfoBean()!=null) {
            RoomInfoBean roomInfoBean = AudioRoomManager.getInstance().getRoomInfoBean();
            if (roomInfoBean != null) {
                String roomNotice = roomInfoBean.getRoomNotice();
                if (!TextUtils.isEmpty(roomNotice)&&!"审核中".equals(roomNotice))
                    list.add(RoomChatUiBean.getNOTICEBean());
                if (AudioRoomManager.getInstance().isHost() && !TextUtils.isEmpty(roomInfoBean.getCipher()))
                    list.add(RoomChatUiBean.getLockBean());
                RoomInfoBean.UserBean user = roomInfoBean.getUser();
                LevelInfoBean levelInfoBean = roomInfoBean.getLevelInfoBean();
                // The welcome is a RoomChatMessage built from the host user and level info; its
                // text fills host_wel_user with the current user's nickname, prefixed by @ and
                // followed by a tab.
                if (user != null && !AudioRoomManager.getInstance().isHost())
                    list.add(RoomChatUiBean.getBean(RoomChatMessage.getHostWel(String.format(AppUtils.getString(R.string.host_wel_user), "@" + UserManager.getInstance().getUserBean().getNickName() + "\t"), "RoomText", user,levelInfoBean)));
            }
        }
        for (RoomContentMessage roomHistroyBean : messageHistory) {
            RoomChatUiBean bean = RoomChatUiBean.getBean(roomHistroyBean);
            if (bean.getItemType() != 0) {
                list.add(bean);
            }
        }
        eachView(view -> view.loadHistory(list));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void kickOutRoom(RoomTypeChangeMessage message){
        eachView(view -> view.hostChangeType(message));
    }

}
