/*
 * Runs one private chat screen: it holds the peer id and a paging anchor, loads history pages from
 * the local RongCloud store through the model, and pushes ChatUiBean lists to every attached view.
 * Most sends are local-first: the message is inserted as SENDING, shown at once, then the server
 * result sets it to SENT or FAILED through upSentMessage and refreshes intimacy in FriendManager.
 * Paid gifts go server-first and are inserted already SENT. EventBus delivers incoming messages,
 * read receipts and friend level changes, each filtered by uid. The constructor registers on the
 * bus and clear is the only place that unregisters, while setUserId must run before the methods
 * that address uid.
 */
package com.belvolio.chat.presenter;

import android.text.TextUtils;

import com.belvolio.R;
import com.belvolio.Wiki;
import com.belvolio.chat.bean.ui.ChatUiBean;
import com.belvolio.chat.contract.ChatContract;
import com.belvolio.chat.model.ChatModel;
import com.belvolio.common.manager.StaticResourceManager;
import com.belvolio.user.model.GoodsModel;
import com.belvolio.user.model.UserModel;
import com.lee.module_base.api.bean.event.FriendLevelChangeEVent;
import com.lee.module_base.api.bean.event.MessageReadEvent;
import com.lee.module_base.api.bean.friend.FriendInfoBean;
import com.lee.module_base.api.bean.friend.FriendIntimacyBean;
import com.lee.module_base.api.bean.friend.SendTextMessageBean;
import com.lee.module_base.api.bean.room.SendGiftResultBean;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.api.bean.user.UserProfileBean;
import com.lee.module_base.api.message.chat.BaseChatMessage;
import com.lee.module_base.api.message.chat.ChatTextMessage;
import com.lee.module_base.api.request.FriendRequest;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.manager.FriendManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.mvp.AbstractPresenter;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.callback.UploadCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.rongCloud.RongCloudManager;
import com.lee.module_base.base.rongCloud.callback.RongCloudCallback;
import com.lee.module_base.utils.DownloadUtil;
import com.lee.module_base.utils.EventBusUtils;
import com.lee.module_base.utils.FileUtil;
import com.lee.module_base.utils.GsonUtil;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.utils.UriUtil;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener2;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatPresenter extends AbstractPresenter<ChatModel, ChatContract.View> implements ChatContract.Presenter {
    /**
     * Peer user id; its decimal string is the RongCloud conversation target id. setUserId treats
     * -8 and negative values specially.
     */
    private long uid;
    /**
     * Zero means no page has been anchored yet. loadHistory passes it as the paging anchor and
     * moves it to the last message of each page, and sendMessage seeds it from the first shown
     * message while it is still zero.
     */
    private int messageId;//最上面消息ID

    public ChatPresenter() {
        // Events start arriving as soon as the presenter exists, even before setUserId, so every
        // handler filters by uid.
        EventBusUtils.register(this);
    }

    @Override
    public void setUserId(long Id) {
        // The model gets the id before loadHistory runs, because history is loaded for that
        // conversation. The views are emptied first so the previous chat's list does not stay on
        // screen while the page loads.
        this.uid = Id;
        model.setUserId(uid);
        eachView(view -> view.setData(new ArrayList<>()));
        loadHistory();
        // -8 skips the friend lookup, so no friend data is pushed for that id.
        if (this.uid != -8L) {
            loadFriendBean();
        }
        // Only non-negative ids ask the server for intimacy.
        if (uid >= 0) {
            FriendRequest.loadIntimacy(uid, new RequestCallback<List<FriendIntimacyBean>>() {
                @Override
                public void onSuccess(List<FriendIntimacyBean> friendBeans) {
                    // The response may hold several friends, and only the entry matching uid
                    // updates FriendManager. The level is passed as 0 there.
                    for (FriendIntimacyBean bean : friendBeans) {
                        if (bean.getFriendUserId() == uid) {
                            FriendManager.getInstance().upDataIntimacy(bean.getIntimacy(), 0, bean.getFriendUserId());
                        }
                    }
                }

                // Failures are ignored, so the cached intimacy stays as it was.
                @Override
                public void onError(ApiException e) {

                }
            });
        }
    }


    /**
     * Each nested null stops the update silently. With data present, FriendManager is refreshed
     * first and then the online flag and active time are shown.
     */
    private void loadUserData() {
        new UserModel().getUserData(uid + "", new RequestCallback<UserProfileBean>() {
            @Override
            public void onSuccess(UserProfileBean userProfileBean) {
                if (userProfileBean != null) {
                    UserProfileBean.UserBean userBean = userProfileBean.getUser();
                    if (userBean != null) {
                        UserProfileBean.UserBean.DataBeanXXXX data = userBean.getData();
                        if (data != null) {
                            FriendManager.getInstance().upFriendData(data);
                            eachView(view -> view.userOnLine(data.isOnLineShow(), data.getActiveTime()));
                        }
                    }
                }
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    /**
     * Reads only the cached friend list, so for someone who is not a friend (null) the view keeps
     * its current friend data.
     */
    public void loadFriendBean() {
        FriendInfoBean bean = FriendManager.getInstance().findFriend(uid);
        if (bean != null) {
            eachView(view -> view.setFriendData(bean));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void friendChange(FriendLevelChangeEVent changeEVent) {
        FriendInfoBean bean = changeEVent.friendInfoBean;
        if (bean == null) {
            return;
        }
        if (bean.getFriendUserId() != uid) {
            return;
        }
        eachView(view -> view.setFriendData(bean));
    }

    @Override
    public void sendTextMessage(String message, String type, boolean isDynamic) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        BaseChatMessage baseChatMessage = new BaseChatMessage();
        baseChatMessage.time = System.currentTimeMillis();
        baseChatMessage.messageType = type;
        baseChatMessage.data = GsonUtil.GsonString(ChatTextMessage.getChatTextMessage(message, UserManager.getInstance().getUserBean(), (int) uid, type));
        RongCloudManager.getInstance().insertSendMessage(uid + "", Message.SentStatus.SENDING, baseChatMessage, new RongCloudCallback<Message>() {
            @Override
            public void onSuccess(Message data) {
                // The bubble appears with SENDING before the network request starts.
                sendMessage(data);
                model.sendTextMessage(message, type, new RequestCallback<SendTextMessageBean>() {
                    @Override
                    public void onSuccess(SendTextMessageBean sendTextMessageBean) {
                        // A null response still marks the message SENT. Only the intimacy update
                        // is skipped.
                        if (sendTextMessageBean!=null){
                            FriendManager.getInstance().upDataIntimacy(sendTextMessageBean.getIntimacy(), sendTextMessageBean.getLevel(), uid);
                        }
                        upSentMessage(data, Message.SentStatus.SENT);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // The view gets the error code and the bubble is then marked FAILED so it
                        // can be resent.
                        error(e.getMessage(),e.getCode());
                        upSentMessage(data, Message.SentStatus.FAILED);
                    }
                });
            }

            @Override
            public void onFailed(RongIMClient.ErrorCode errorCode) {
                error(errorCode.getMessage(), errorCode.getValue());
            }
        });
    }



    @Override
    public void sendVoiceMessage(String path, int fileTime, boolean isDynamic) {
            BaseChatMessage baseChatMessage = new BaseChatMessage();
            baseChatMessage.time = System.currentTimeMillis();
            baseChatMessage.messageType = "PrivateVoice";
            baseChatMessage.data = GsonUtil.GsonString(ChatTextMessage.getVoiceTextMessage("", path, fileTime, UserManager.getInstance().getUserBean(), (int) uid));
            RongCloudManager.getInstance().insertSendMessage(uid + "", Message.SentStatus.SENDING, baseChatMessage, new RongCloudCallback<Message>() {
                        @Override
                        public void onSuccess(Message message) {
                            sendMessage(message);
                            model.senVoiceMessage(path, uid + "", fileTime, new UploadCallback<SendTextMessageBean>() {
                                @Override
                                public void onSuccess(SendTextMessageBean sendTextMessageBean) {
                                    FriendManager.getInstance().upDataIntimacy(sendTextMessageBean.getIntimacy(), sendTextMessageBean.getLevel(), uid);
                                    upSentMessage(message, Message.SentStatus.SENT);
                                }

                                // An upload error only marks the bubble FAILED. No error code
                                // reaches the view.
                                @Override
                                public void onError(ApiException e) {
                                    upSentMessage(message, Message.SentStatus.FAILED);
                                }
                            });
                        }

                        @Override
                        public void onFailed(RongIMClient.ErrorCode errorCode) {
                            error(errorCode.getMessage(), errorCode.getValue());
                        }
                    }

            );
    }

    @Override
    public void sendGiftMessage(GiftItemBean bean, int number, boolean isDynamic) {
        model.sendGiftMessage(bean, number, new RequestCallback<SendGiftResultBean>() {
            @Override
            public void onSuccess(SendGiftResultBean sendGiftResultBean) {
                UserManager.getInstance().setGoldNum(sendGiftResultBean.getCurrent());
                FriendManager.getInstance().upDataIntimacy(sendGiftResultBean.getIntimacy(), sendGiftResultBean.getLevel(), uid);
                BaseChatMessage baseChatMessage = new BaseChatMessage();
                baseChatMessage.time = System.currentTimeMillis();
                baseChatMessage.messageType = "PrivateGift";
                baseChatMessage.data = GsonUtil.GsonString(ChatTextMessage.getGiftMessage("", bean, UserManager.getInstance().getUserBean(), number, (int) uid));
                RongCloudManager.getInstance().insertSendMessage(uid + "", Message.SentStatus.SENT, baseChatMessage, new RongCloudCallback<Message>() {
                    @Override
                    public void onSuccess(Message data) {
                        // Setting SENT on the returned Message makes the bubble built in
                        // sendMessage show as delivered without a later upSentMessage call.
                        data.setSentStatus(Message.SentStatus.SENT);
                        sendMessage(data);
                    }

                    @Override
                    public void onFailed(RongIMClient.ErrorCode errorCode) {
                        error(errorCode.getMessage(), errorCode.getValue());
                    }
                });
            }

            @Override
            public void onError(ApiException e) {
                // A rejected gift leaves no message in the store or the list.
                eachView(view -> view.error(e.getCode()));
            }

        });
    }

    @Override
    public void sendApplyCpMessage(long toUserId, long goodsId, SendGiftResultBean sendGiftResultBean) {
        BaseChatMessage baseChatMessage = new BaseChatMessage();
        baseChatMessage.time = System.currentTimeMillis();
        baseChatMessage.messageType = "FriendApplyCp";
        // The goods shown in the request are looked up locally by goodsId.
        baseChatMessage.data = GsonUtil.GsonString(ChatTextMessage.getApplyCpMessage("", StaticResourceManager.getInstance().getGoodsDataById(goodsId), UserManager.getInstance().getUserBean(), (int) toUserId));
        RongCloudManager.getInstance().insertSendMessage(String.valueOf(toUserId), Message.SentStatus.SENDING, baseChatMessage, new RongCloudCallback<Message>() {
            @Override
            public void onSuccess(Message data) {
                FriendManager.getInstance().upDataIntimacy(sendGiftResultBean.getIntimacy(), sendGiftResultBean.getLevel(), uid);
                UserManager.getInstance().setGoldNum(sendGiftResultBean.getCurrent());
                sendMessage(data);
                upSentMessage(data, Message.SentStatus.SENT);
            }

            @Override
            public void onFailed(RongIMClient.ErrorCode errorCode) {
                error(errorCode.getMessage(), errorCode.getValue());
            }
        });
    }

    @Override
    public void agreeCp(ChatUiBean bean) {
        FriendRequest.agreeCp(String.valueOf(bean.userId), new RequestCallback<String>() {
            @Override
            public void onSuccess(String s) {
                bean.applyStatus = 1;
                eachView(view -> view.changeCpState(bean));
                eachView(view -> view.enableView());
                RongCloudManager.getInstance().deleteMessage(bean.messageId, new RongCloudCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean ret) {//同意后 用带新状态的申请消息替换本地保存的那条
                        // Re-insertion needs a confirmed delete and the original Message. If the
                        // delete fails, it is ignored and the stored message keeps its old state.
                        if (ret != null && ret && bean.originData != null) {
                            Message oldMessage = bean.originData;
                            // The stored content is expected to be a BaseChatMessage whose data is
                            // ChatTextMessage JSON.
                            ChatTextMessage chatTextMessage = GsonUtil.getBean(((BaseChatMessage) oldMessage.getContent()).data, ChatTextMessage.class);
                            ChatTextMessage.InfoBean infoBean = chatTextMessage.getInfo();
                            if (infoBean != null) {
                                infoBean.applyCpState = 1;
                            }
                            BaseChatMessage baseChatMessage = new BaseChatMessage();
                            baseChatMessage.time = bean.time;
                            baseChatMessage.messageType = "FriendApplyCp";
                            baseChatMessage.data = GsonUtil.GsonString(chatTextMessage);
                            // Passing the old sent time keeps the replacement at the same place in
                            // history. The store assigns it a new message id, which is only
                            // logged.
                            RongCloudManager.getInstance().insertSendMessage(String.valueOf(oldMessage.getTargetId()), Message.SentStatus.SENT, baseChatMessage, oldMessage.getSentTime(), new RongCloudCallback<Message>() {
                                @Override
                                public void onSuccess(Message message) {
                                    LogUtils.iTag("mydata", "after insert id:" + message.getMessageId());
                                }

                                @Override
                                public void onFailed(RongIMClient.ErrorCode errorCode) {
                                    error(errorCode.getMessage(), errorCode.getValue());
                                }
                            });
                        }

                    }

                    @Override
                    public void onFailed(RongIMClient.ErrorCode errorCode) {

                    }
                });
            }

            @Override
            public void onError(ApiException e) {
                eachView(view -> view.error(e.getCode()));
                eachView(view -> view.enableView());
            }
        });

    }

    @Override
    public void disAgreeCp(ChatUiBean bean) {
        FriendRequest.disAgreeCp(String.valueOf(bean.userId), new RequestCallback<String>() {
            @Override
            public void onSuccess(String s) {
                bean.applyStatus = 2;
                eachView(view -> view.changeCpState(bean));
                eachView(view -> view.enableView());
                LogUtils.iTag("mydata", "before delete id :" + bean.messageId);
                RongCloudManager.getInstance().deleteMessage(bean.messageId, new RongCloudCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean ret) {
                        //拒绝后 用带新状态的申请消息替换本地保存的那条
                        if (ret != null && ret && bean.originData != null) {
                            Message oldMessage = bean.originData;
                            ChatTextMessage chatTextMessage = GsonUtil.getBean(((BaseChatMessage) oldMessage.getContent()).data, ChatTextMessage.class);
                            ChatTextMessage.InfoBean infoBean = chatTextMessage.getInfo();
                            if (infoBean != null) {
                                // Only the state changes; the rest of the parsed payload is
                                // written back as it was.
                                infoBean.applyCpState = 2;
                            }
                            BaseChatMessage baseChatMessage = new BaseChatMessage();
                            baseChatMessage.time = bean.time;
                            baseChatMessage.messageType = "FriendApplyCp";
                            baseChatMessage.data = GsonUtil.GsonString(chatTextMessage);
                            RongCloudManager.getInstance().insertSendMessage(String.valueOf(oldMessage.getTargetId()), Message.SentStatus.SENT, baseChatMessage, oldMessage.getSentTime(), new RongCloudCallback<Message>() {
                                @Override
                                public void onSuccess(Message message) {
                                    LogUtils.iTag("mydata", "after insert id:" + message.getMessageId());
                                }

                                @Override
                                public void onFailed(RongIMClient.ErrorCode errorCode) {
                                    error(errorCode.getMessage(), errorCode.getValue());
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailed(RongIMClient.ErrorCode errorCode) {

                    }
                });
            }

            @Override
            public void onError(ApiException e) {
                eachView(view -> view.enableView());
                eachView(view -> view.error(e.getCode()));
            }
        });

    }

    @Override
    public void cpState(long targetId) {
        FriendRequest.cpState(targetId, new RequestCallback<Integer>() {
            @Override
            public void onSuccess(Integer cpState) {
                eachView(view -> view.changeCpState(cpState));
            }

            @Override
            public void onError(ApiException e) {
                eachView(view -> view.error(e.getCode()));
            }
        });
    }

    /**
     * A GIF picked in the search goes the same local-first way as text: SENDING, then SENT or
     * FAILED.
     */
    public void sendSearchGifMessage(String url) {
        BaseChatMessage baseChatMessage = new BaseChatMessage();
        baseChatMessage.time = System.currentTimeMillis();
        baseChatMessage.messageType = "PrivateDynamicPicture";
        // The same type string labels the stored message and goes into the payload.
        baseChatMessage.data = GsonUtil.GsonString(ChatTextMessage.getSearchGif(url, UserManager.getInstance().getUserBean(), (int) uid, "PrivateDynamicPicture"));
        RongCloudManager.getInstance().insertSendMessage(uid + "", Message.SentStatus.SENDING, baseChatMessage, new RongCloudCallback<Message>() {
            @Override
            public void onSuccess(Message data) {
                sendMessage(data);
                model.sendSearchGifMessage(url, new RequestCallback<SendTextMessageBean>() {
                    @Override
                    public void onSuccess(SendTextMessageBean bean) {
                        FriendManager.getInstance().upDataIntimacy(bean.getIntimacy(), bean.getLevel(), uid);
                        upSentMessage(data, Message.SentStatus.SENT);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Unlike image and voice, a GIF failure reports the error code and also
                        // marks the bubble FAILED.
                        error(e.getMessage(), e.getCode());
                        upSentMessage(data, Message.SentStatus.FAILED);
                    }
                });
            }

            @Override
            public void onFailed(RongIMClient.ErrorCode errorCode) {
                error(errorCode.getMessage(), errorCode.getValue());
            }
        });
    }

    @Override
    public void sendImageMessage(File file, boolean isDynamic) {
        if (!file.exists()) {
            return;
        }
        BaseChatMessage baseChatMessage = new BaseChatMessage();
        baseChatMessage.time = System.currentTimeMillis();
        baseChatMessage.messageType = "PrivatePicture";
        baseChatMessage.data = GsonUtil.GsonString(ChatTextMessage.getIMageMessage("", file.getPath(), UserManager.getInstance().getUserBean(), (int) uid));
        RongCloudManager.getInstance().insertSendMessage(uid + "", Message.SentStatus.SENDING, baseChatMessage, new RongCloudCallback<Message>() {
            @Override
            public void onSuccess(Message data) {
                sendMessage(data);
                model.sendImageMessage(file, new UploadCallback<SendTextMessageBean>() {
                    @Override
                    public void onSuccess(SendTextMessageBean bean) {
                        FriendManager.getInstance().upDataIntimacy(bean.getIntimacy(), bean.getLevel(), uid);
                        upSentMessage(data, Message.SentStatus.SENT);
                    }

                    // Upload failure only marks FAILED, with no error code sent to the view.
                    @Override
                    public void onError(ApiException e) {

                        upSentMessage(data, Message.SentStatus.FAILED);
                    }
                });
            }

            @Override
            public void onFailed(RongIMClient.ErrorCode errorCode) {
                error(errorCode.getMessage(), errorCode.getValue());
            }
        });

    }

    @Override
    public void loadHistory() {
        RongCloudManager.getInstance().setAllRead(uid+"",null);
        model.loadHistory(messageId, new RongCloudCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                // Only the first page (anchor 0) with at least one message sends a read receipt
                // and scrolls down. The receipt time is the larger of received and sent time of
                // messages.get(0), so it works for both incoming and outgoing messages.
                if (messageId == 0 && messages.size() > 0) {
                    RongCloudManager.getInstance().sendReadReceiptMessage(uid+"",Math.max(messages.get(0).getReceivedTime(),messages.get(0).getSentTime()));
                    scrollToPositionBottom();
                }
                List<ChatUiBean> beanList = new ArrayList<>();
                for (Message message : messages) {
                    // The anchor moves for every message, including ones that ChatUiBean cannot
                    // map, and ends on the last message of the page. That makes the next call
                    // continue after it.
                    messageId = message.getMessageId();
                    ChatUiBean chatUiBean = ChatUiBean.getChatListUiBeanByJson(message);
                    if (chatUiBean != null) {
                        beanList.add(chatUiBean);
                    }
                }
                // An empty page still reaches the views, as an empty list.
                eachView(view -> view.setData(beanList));
            }

            // On failure the anchor is unchanged, so calling again requests the same page.
            @Override
            public void onFailed(RongIMClient.ErrorCode errorCode) {

            }
        });


    }

    @Override
    public void clear() {
        EventBusUtils.unregister(this);
    }

    /**
     * Shared by outgoing inserts and incoming messages. If nothing has been loaded yet, this
     * message becomes the paging anchor, so a later loadHistory continues from it instead of from
     * the top.
     */
    private void sendMessage(Message message) {
        if (messageId == 0) {
            messageId = message.getMessageId();
        }
        ChatUiBean chatUiBean = ChatUiBean.getChatListUiBeanByJson(message);
        // Message types that ChatUiBean cannot map are not shown, but the conversation is still
        // marked read.
        if (chatUiBean != null) {
            eachView(view -> view.addNewMessage(chatUiBean));
            scrollToPositionBottom();
        }
        RongCloudManager.getInstance().setAllRead(message.getTargetId(), null);

    }

    /**
     * Only messages of this chat (from uid) are read here: each sends a read receipt for uid,
     * marks the conversation read and is added to the list. Other chats keep their unread state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverMessage(Message message) {
        // The target id is compared as a string against uid's decimal form.
        if (!message.getTargetId().equals(uid + "")) {
            return;
        }
        RongCloudManager.getInstance().sendReadReceiptMessage(uid+"",Math.max(message.getReceivedTime(),message.getSentTime()));
        RongCloudManager.getInstance().setAllRead(message.getTargetId(), null);
        sendMessage(message);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageReadEvent readEvent) {//对方已读数据的回调
        // Receipts for other conversations are ignored.
        if (!readEvent.targetId.equals(uid + "")) {
            return;
        }
        eachView(view -> view.readEvent(readEvent));
    }

    /**
     * The views treat position 0 as the bottom of the list, where the newest message sits.
     */
    private void scrollToPositionBottom() {
        eachView(view -> view.scrollToPosition(0));
    }

    /**
     * Only the code reaches the views; the info text is not passed on.
     */
    public void error(String info, int code) {
        eachView(view -> view.error(code));
    }

    /**
     * The new state is stored first and then a fresh bean is built from the Message. sentStatus is
     * set on that bean directly instead of being read from the Message.
     */
    private void upSentMessage(Message message, Message.SentStatus sentStatus) {
        RongCloudManager.getInstance().setMessageSentState(message.getMessageId(), sentStatus);
        ChatUiBean chatUiBean = ChatUiBean.getChatListUiBeanByJson(message);
        if (chatUiBean != null) {
            chatUiBean.sentStatus = sentStatus;
            eachView(view -> view.upDataMessage(chatUiBean));
        }
    }

    /**
     * Drafts are kept per conversation under uid's string. The third argument is null, so no
     * result callback is run.
     */
    public void saveDraft(String content) {
        RongCloudManager.getInstance().saveTextMessageDraft(uid + "", content, null);
    }

    public void loadDraft() {
        // On failure the input is left as it is.
        RongCloudManager.getInstance().getTextMessageDraft(uid + "", new RongCloudCallback<String>() {
            @Override
            public void onSuccess(String s) {
                eachView(view -> view.setDraft(s));
            }

            @Override
            public void onFailed(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * Paths that do not start with "http" are local recordings and play directly. Remote audio is
     * cached in a folder per signed-in user and peer, under a file name taken from the URL, so
     * each clip is downloaded once.
     */
    public void playAudio(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!(url.startsWith("http") || url.startsWith("https"))) {
            eachView(view -> view.playAudio(new File(url)));
            return;
        }
        String type = FileUtil.getTypePath(Wiki.getInstance(), UserManager.getInstance().getUserId() + "", uid + "", "voice");
        String fileName = UriUtil.getName(url);
        File file = new File(type, fileName);
        if (file.exists()) {
            eachView(view -> view.playAudio(file));
        } else {
            // Playback starts when the download task ends, using the file the task wrote.
            DownloadUtil.getInstance().downloadFile(url, type, true, new DownloadListener2() {
                @Override
                public void taskStart(DownloadTask task) {

                }

                @Override
                public void taskEnd(DownloadTask task, EndCause cause, Exception realCause) {
                    eachView(view -> view.playAudio(task.getFile()));
                }
            });
        }
    }

    /**
     * Type 0 is a paid gift and uses the server-first flow. Type 2 is a backpack gift and uses the
     * local-first flow. Any other type does nothing. Error PACKAGE_GIFT_NO gets its own toast.
     */
    public void sendPackGiftMessage(GiftItemBean bean, int number, int type) {
        if (type == 0) {
            sendGiftMessage(bean, number, false);
        } else if (type == 2) {
            BaseChatMessage baseChatMessage = new BaseChatMessage();
            baseChatMessage.time = System.currentTimeMillis();
            baseChatMessage.messageType = "PrivateGift";
            baseChatMessage.data = GsonUtil.GsonString(ChatTextMessage.getGiftMessage("", bean, UserManager.getInstance().getUserBean(), number, (int) uid));
            RongCloudManager.getInstance().insertSendMessage(uid + "", Message.SentStatus.SENDING, baseChatMessage, new RongCloudCallback<Message>() {
                @Override
                public void onSuccess(Message message) {
                    sendMessage(message);
                    // The backpack request starts only after the gift bubble is already shown as
                    // SENDING.
                    model.sendPackGiftMessage(bean, number, new RequestCallback<SendGiftResultBean>() {
                        @Override
                        public void onSuccess(SendGiftResultBean sendGiftResultBean) {
                            FriendManager.getInstance().upDataIntimacy(sendGiftResultBean.getIntimacy(), sendGiftResultBean.getLevel(), uid);
                            upSentMessage(message, Message.SentStatus.SENT);
                        }

                        @Override
                        public void onError(ApiException e) {
                            if (e.getCode() == Constant.Code.PACKAGE_GIFT_NO) {
                                ToastUtils.showShort(R.string.package_gift_no_have);
                            } else {
                                ToastUtils.showShort(R.string.request_fail);
                            }
                            upSentMessage(message, Message.SentStatus.FAILED);
                        }
                    });
                }

                @Override
                public void onFailed(RongIMClient.ErrorCode errorCode) {
                    error(errorCode.getMessage(), errorCode.getValue());
                }
            });
        }
    }

    /**
     * Removes the message from the local store only. The views and the paging anchor are left as
     * they are.
     */
    public void deleteMessage(int messageId) {
        RongCloudManager.getInstance().deleteMessage(messageId, null);
    }

    public void resendMessage(ChatUiBean bean, int position) {
        // If the message being resent is the paging anchor, the anchor is cleared so sendMessage
        // seeds it from the new copy. Otherwise it would point at a message deleted below.
        if (bean.messageId == messageId) {
            messageId = 0;
        }
        // 1 文本, 3 语音, 7 图片, 11 动态表情
        if (bean.getItemType() == 1) {
            sendTextMessage(bean.message, "PrivateText", true);
        } else if (bean.getItemType() == 3) {
            // The stored duration is in milliseconds and the send wants seconds, so 5300 becomes
            // 5.
            sendVoiceMessage(bean.filePath, bean.fileTime / 1000, true);
        } else if (bean.getItemType() == 7) {
            if (!TextUtils.isEmpty(bean.filePath)) {
                sendImageMessage(new File(bean.filePath), true);
            }
        } else if (bean.getItemType() == 11) {
            sendTextMessage(bean.message, "FriendDynamicFace", true);
        }
        // The new copy is sent first, and then the old bubble and its stored message are removed.
        // Item types not listed are not resent but are still removed and deleted.
        eachView(view -> view.deleteMessage(position));
        RongCloudManager.getInstance().deleteMessage(bean.messageId, null);

    }

    public void sendCar(ChatUiBean bean) {
        // Answers a dress-up request identified by askMessageId. The result's type picks the
        // balance that getCurrent refreshes: 2 sets gold, 3 sets the suipian count, and any other
        // value sets diamonds.
        new GoodsModel().sendFriendDressUp(bean.dressId, bean.userId, bean.askMessageId, new RequestCallback<SendGiftResultBean>() {
            @Override
            public void onSuccess(SendGiftResultBean sendBagGiftResultBean) {
                ToastUtils.showShort(R.string.give_success);
                int type = sendBagGiftResultBean.type;
                if (type == 2) {
                    UserManager.getInstance().setGoldNum(sendBagGiftResultBean.getCurrent());
                } else if (type == 3) {
                    UserManager.getInstance().setSuipianNum(sendBagGiftResultBean.getCurrent());
                } else {
                    UserManager.getInstance().setDiamondNum(sendBagGiftResultBean.getCurrent());
                }
                // Extra "1" marks the request as given, both in the store and on the shown bean,
                // so the choice stays after a reload.
                RongCloudManager.getInstance().setMessageExtra(bean.messageId, "1");
                bean.extra = "1";
                eachView(view -> view.upDataMessage(bean));
            }

            @Override
            public void onError(ApiException e) {
                eachView(view -> view.error(e.getCode()));
            }
        });
    }

    public void disagreeSendCar(ChatUiBean bean) {
        // The local messageId is the server-side request id string, not the stored message id that
        // setMessageExtra uses below.
        long toUserId = bean.userId;
        int giveId = bean.goodsId;
        long itemNumberId = bean.dressId;
        String messageId = bean.askMessageId;
        model.disagreeSendCar(itemNumberId,toUserId,giveId,messageId, new RequestCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // Extra "2" marks the request as refused. On error nothing changes and the request
                // stays open.
                RongCloudManager.getInstance().setMessageExtra(bean.messageId, "2");
                bean.extra = "2";
                eachView(view -> view.upDataMessage(bean));
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }
}
