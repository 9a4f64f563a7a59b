/*
 * Wraps the RongIM client SDK for one-to-one chat and drives its login. init sets the push config
 * and servers, then registers a connection-status listener, the two custom message types, and the
 * incoming-message and read-receipt listeners. connect reads the token cached in SPUtils, or asks
 * the presenter for one when it is empty; the presenter answers through getTokenSuccess or
 * getTokenFailed. A rejected token or a failed fetch queues a handler message that calls connect
 * again after 5000 ms, and only while the user is logged in. Most other methods forward one call
 * to RongIMClient for PRIVATE conversations and pass the result to an optional RongCloudCallback,
 * doing nothing when it is null.
 */
package com.lee.module_base.base.rongCloud;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lee.module_base.R;
import com.lee.module_base.api.bean.event.ConversationChanged;
import com.lee.module_base.api.bean.event.MessageReadEvent;
import com.lee.module_base.api.message.chat.BaseChatMessage;
import com.lee.module_base.api.message.chat.ChatTextMessage;
import com.lee.module_base.api.message.parse.ChatMessageParse;
import com.lee.module_base.api.message.parse.SystemMessageParse;
import com.lee.module_base.api.message.system.BaseSystemMessage;
import com.lee.module_base.api.report.ReportBean;
import com.lee.module_base.api.report.ReportUtils;
import com.lee.module_base.base.application.App;
import com.lee.module_base.base.config.UserErrorCode;
import com.lee.module_base.base.manager.FriendApplyManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.rongCloud.bean.ImStateEvent;
import com.lee.module_base.base.rongCloud.callback.RongCloudCallback;
import com.lee.module_base.base.rongCloud.contract.RongCloudTokenContract;
import com.lee.module_base.base.rongCloud.presenter.RongCloudTokenPresenter;
import com.lee.module_base.base.rongCloud.ws.WsManager;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.GsonUtil;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.SPUtils;

import io.rong.imlib.AnnotationNotFoundException;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ReadReceiptMessage;
import io.rong.push.RongPushClient;
import io.rong.push.pushconfig.PushConfig;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 融云和ws连接管理器
 */
public class RongCloudManager implements RongCloudTokenContract.View {

    /**
     * Set once by getInstance; because it is static, the presenter and handler it owns stay alive
     * for the rest of the process.
     */
    private static RongCloudManager rongManager;
    public static final String TAG = "RongYun";
    /**
     * Handler message code for a token retry; handleMessage also uses it to drop any other retries
     * still queued.
     */
    private final static int HANDLE_WHAT_RE_GET_TOKEN = 101;
    /**
     * Retry delay in milliseconds: 5 * 1000 = 5000, used after a rejected token and after a failed
     * token fetch.
     */
    private static final int RE_GET_RONG_CLOUD_TOKEN_TIME = 5 * 1000;

    private RongCloudManager() {
    }

    /**
     * Creates the instance on first use; the second null check inside the class lock makes a
     * thread that waited on the lock reuse the instance built by the thread ahead of it.
     */
    public static RongCloudManager getInstance() {
        if (rongManager == null) {
            synchronized (RongCloudManager.class) {
                if (rongManager == null) {
                    rongManager = new RongCloudManager();
                }
            }
        }
        return rongManager;
    }

    /**
     * 获取融云Token
     */
    public String getRongCloudToken() {
        // Token cached under the key "rongCloudToken"; connect treats an empty value as no token
        // and asks the server for one.
        return SPUtils.getInstance().getString("rongCloudToken");
    }

    /**
     * 存储融云Token
     */
    public void setRongCloudToken(String token) {
        // Overwrites the cached token; onTokenIncorrect and logout pass "" to clear it, so the
        // next connect fetches a fresh token.
        SPUtils.getInstance().put("rongCloudToken", token);
    }

    /**
     * 更新融云Token
     */
    private RongCloudTokenContract.Presenter rongCloudTokenPresenter = new RongCloudTokenPresenter(this);

    //消息处理
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        // Runs when a delayed retry comes due; HANDLE_WHAT_RE_GET_TOKEN is the only message code
        // it acts on.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == HANDLE_WHAT_RE_GET_TOKEN) {
                // A retry queued before the user logged out stops here, so a logged-out session
                // never reconnects.
                if (!UserManager.getInstance().isLogin()) {
                    return;
                }
                // Removes retries of the same code that are still queued, so several failures
                // close together lead to one connect here rather than several.
                removeMessages(HANDLE_WHAT_RE_GET_TOKEN);
                // connect uses the cached token when there is one; after onTokenIncorrect has
                // cleared it, this call fetches a new token from the server.
                connect();
            }
        }
    };

    /**
     * 1.初始化融云
     */
    public void init(String key, String imServer, String statisticsSever) {
        // Uses a push config built with no options set; an exception is only logged, so the IM
        // setup below still runs.
        try {
            RongPushClient.setPushConfig(new PushConfig.Builder().
                    build());
        } catch (Exception e) {
            LogUtils.i(" 融云push  设置失败");
        }
        // Hands the caller's statistics and IM server hosts to the SDK before RongIMClient.init;
        // the second argument of setServerInfo is passed as null.
        RongIMClient.setStatisticDomain(statisticsSever);
        RongIMClient.setServerInfo(imServer, null);
        //消息相关
        RongIMClient.init(App.context, key);
        // 设置连接状态变化的监听器.
        RongIMClient.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {
            // Every state is only logged. DISCONNECTED is also reported through ReportUtils with
            // code 2. No state here starts a reconnect or changes the cached token.
            @Override
            public void onChanged(ConnectionStatus connectionStatus) {
                switch (connectionStatus) {
                    case CONNECTED:
                        LogUtils.iTag(TAG, "融云连接成功");
                        break;
                    case DISCONNECTED:
                        ReportUtils.report(ReportBean.getRONG("Disconnected", 2));
                        LogUtils.iTag(TAG, "融云连接断开");
                        break;
                    case CONNECTING:
                        LogUtils.iTag(TAG, "融云连接中");
                        break;
                    case NETWORK_UNAVAILABLE:
                        LogUtils.iTag(TAG, "融云连接网络不可用");
                        break;
                    // Being logged in on another client is only logged; the login state and the
                    // cached token stay as they are.
                    case KICKED_OFFLINE_BY_OTHER_CLIENT:
                        LogUtils.iTag(TAG, "融云单点登录触发");
                        break;
                    default:
                        break;
                }
            }
        });
        //注册自定义消息类型
        try {
            // Registering the two custom content classes lets the SDK build them for incoming
            // messages, which the instanceof checks in the receive listener rely on; a failure is
            // only logged and init goes on.
            RongIMClient.registerMessageType(BaseChatMessage.class);
            RongIMClient.registerMessageType(BaseSystemMessage.class);
        } catch (AnnotationNotFoundException e) {
            LogUtils.iTag(TAG, "注册自定义消息发生异常:" + e.getMessage());
        }

        //设置消息监听
        RongIMClient.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(io.rong.imlib.model.Message message, int left) {
                LogUtils.iTag(TAG, message.toString());

                // Sends each message to the parser for its content type; content of any other type
                // is only logged.
                if (message.getContent() instanceof BaseChatMessage) {
                    //收到聊天消息
                    new ChatMessageParse().parse(message);
                } else if (message.getContent() instanceof BaseSystemMessage) {
                    //收到系统消息
                    new SystemMessageParse().parse(message);
                }
                return false;
            }
        });
        //注册消息回执监听
        RongIMClient.setReadReceiptListener(new RongIMClient.ReadReceiptListener() {
            @Override
            public void onReadReceiptReceived(io.rong.imlib.model.Message message) {
                LogUtils.iTag(TAG, "单聊消息回执：" + message.toString());
                String targetId = message.getTargetId();
                // Casts the content to ReadReceiptMessage without a check, then posts a
                // MessageReadEvent with the sender id and the send time of the last message that
                // was read.
                long l = ((ReadReceiptMessage) message.getContent()).getLastMessageSendTime();
                EventBus.getDefault().post(new MessageReadEvent(targetId, l));
            }

            // Left empty, like onMessageReceiptResponse below, so receipt requests and responses
            // trigger nothing.
            @Override
            public void onMessageReceiptRequest(Conversation.ConversationType conversationType, String s, String s1) {

            }

            @Override
            public void onMessageReceiptResponse(Conversation.ConversationType conversationType, String s, String s1, HashMap<String, Long> hashMap) {

            }
        });

    }

    /**
     * 2.链接融云
     */
    public void connect() {
        // A cached token goes straight to getTokenSuccess; without one, the presenter fetches a
        // token and reports back through getTokenSuccess or getTokenFailed.
        String token = getRongCloudToken();
        if (TextUtils.isEmpty(token)) {
            rongCloudTokenPresenter.getRongYunToken();
        } else {
            getTokenSuccess(token);
        }
    }

    /**
     * 链接失败后重新连接
     */
    public void reConnect() {
        // Unlike connect, this always fetches a new token from the server, even when one is
        // cached.
        rongCloudTokenPresenter.getRongYunToken();
    }

    /**
     * 3.获取Token成功后连接融云
     */
    @Override
    public void getTokenSuccess(String result) {
        // Stores the token before connecting, so later connect calls reuse it until
        // onTokenIncorrect or logout clears it.
        setRongCloudToken(result);
        // The WebSocket manager is set up on each token success, before the IM connect result is
        // known.
        WsManager.getInstance().init();
        RongIMClient.connect(result, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                // Example: the server rejects the token, the cache becomes "", the retry runs 5000
                // ms later, connect finds no token and calls the presenter's getRongYunToken.
                setRongCloudToken("");
                //token失效，稍后重新获取
                LogUtils.iTag(TAG, "连接融云失败：Token失效,5000毫秒后重新获取Token");
                handler.sendEmptyMessageDelayed(HANDLE_WHAT_RE_GET_TOKEN, RE_GET_RONG_CLOUD_TOKEN_TIME);
            }

            @Override
            public void onSuccess(String s) {
                LogUtils.iTag(TAG, "连接融云成功");
                // ImStateEvent(1) tells subscribers the IM connection is up.
                EventBus.getDefault().post(new ImStateEvent(1));
                //如果是新账号注册 插入一条系统提示
                if (SPUtils.getInstance().getBoolean("IS_REGISTER")) {
                    insertSystemMessage(AppUtils.getString(R.string.new_user_registe_tip), new RongCloudCallback<io.rong.imlib.model.Message>() {
                        @Override
                        public void onSuccess(io.rong.imlib.model.Message message) {
                            SPUtils.getInstance().put("IS_REGISTER", false);
                        }

                        @Override
                        public void onFailed(RongIMClient.ErrorCode e) {
                        }
                    });
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                //连接融云失败
                LogUtils.iTag(TAG, "连接融云失败：" + errorCode.getValue());
                // The error is reported, but unlike onTokenIncorrect no retry is queued here.
                ReportUtils.report(ReportBean.getRONG(errorCode.getMessage(), errorCode.getValue()));
            }
        });
    }

    /**
     * 4.获取Token失败
     */
    @Override
    public void getTokenFailed(int code) {
        LogUtils.iTag(TAG, "从自己的Server端获取Token失败，5000毫秒后重新获取");
        // A failure code of USER_FILL_INFO schedules no retry, so the token is only fetched again
        // through another call to connect() or reConnect(); every other code retries after
        // RE_GET_RONG_CLOUD_TOKEN_TIME.
        if (code != UserErrorCode.USER_FILL_INFO) {
            handler.sendEmptyMessageDelayed(HANDLE_WHAT_RE_GET_TOKEN, RE_GET_RONG_CLOUD_TOKEN_TIME);
        }
    }

    /**
     * The presenter's toast and error callbacks are left empty, so its messages are not shown to
     * the user.
     */
    @Override
    public void showToast(String msg) {
    }

    @Override
    public void error(int code) {
    }

    /**
     * 获取单聊历史记录
     */

    public void getHistoryMessages(String targetId, int oldestMessageId, int count, final RongCloudCallback<List<io.rong.imlib.model.Message>> callback) {
        // Forwards the paging anchor oldestMessageId and the page size count unchanged for the
        // PRIVATE conversation with targetId.
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, targetId, oldestMessageId, count, new RongIMClient.ResultCallback<List<io.rong.imlib.model.Message>>() {
            @Override
            public void onSuccess(List<io.rong.imlib.model.Message> messages) {
                if (callback == null) return;
                callback.onSuccess(messages);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (callback == null) return;
                callback.onFailed(errorCode);
            }
        });
    }

    //获取会话
    public void getConversation(String targetId, final RongCloudCallback<Conversation> callback) {
        // Looks up one PRIVATE conversation by the id of the other user.
        RongIMClient.getInstance().getConversation(Conversation.ConversationType.PRIVATE,
                targetId, new RongIMClient.ResultCallback<Conversation>() {
                    @Override
                    public void onSuccess(Conversation message) {
                        if (callback == null) return;
                        callback.onSuccess(message);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        if (callback == null) return;
                        callback.onFailed(errorCode);
                    }
                });
    }

    /**
     * 获取所有的单聊会话
     *
     * @param dateTime 增量加载使用
     */
    public void getAllConversation(long dateTime, int count, final RongCloudCallback<List<Conversation>> callback) {
        // getConversationListByPage takes the callback first; dateTime and count are passed on
        // unchanged, and only PRIVATE conversations are requested.
        RongIMClient.getInstance().getConversationListByPage(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                if (callback == null) return;
                callback.onSuccess(conversations);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (callback == null) return;
                callback.onFailed(errorCode);
            }
        }, dateTime, count, Conversation.ConversationType.PRIVATE);
    }


    /**
     * 删除消息
     */
    public void deleteMessage(int messageId, final RongCloudCallback<Boolean> callback) {
        // Wraps the single id in a one-element array so that both delete paths share one SDK call
        // and one callback handler.
        deleteMoreMessage(new int[]{messageId}, callback);
    }

    /**
     * 删除多条消息
     */
    public void deleteMoreMessage(int[] messageIds, final RongCloudCallback<Boolean> callback) {
        RongIMClient.getInstance().deleteMessages(messageIds, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (callback == null) return;
                callback.onSuccess(aBoolean);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (callback == null) return;
                callback.onFailed(errorCode);
            }
        });
    }

    /**
     * 插入一条消息到本地（发送时）
     */
    public void insertSendMessage(String targetId, io.rong.imlib.model.Message.SentStatus sentStatus, MessageContent content, final RongCloudCallback<io.rong.imlib.model.Message> callback) {
        // Uses the current time as the sent time.
        insertSendMessage(targetId, sentStatus, content, System.currentTimeMillis(), callback);
    }

    /**
     * 插入一条消息到本地（发送时）
     */
    public void insertSendMessage(String targetId, io.rong.imlib.model.Message.SentStatus sentStatus, MessageContent content, long sentTime, final RongCloudCallback<io.rong.imlib.model.Message> callback) {
        // Writes the message only to the local store with the given sent status; nothing is sent
        // over the network here.
        RongIMClient.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE, targetId, sentStatus, content, sentTime,
                new RongIMClient.ResultCallback<io.rong.imlib.model.Message>() {
                    @Override
                    public void onSuccess(io.rong.imlib.model.Message message) {
                        if (callback == null) return;
                        callback.onSuccess(message);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        if (callback == null) return;
                        callback.onFailed(errorCode);
                    }
                });
    }


    /**
     * 插入一条消息到本地（收发时）
     */
    public void insertReceiveMessage(String targetId, MessageContent content, final RongCloudCallback<io.rong.imlib.model.Message> callback) {
        // Uses the current time as the receive time.
        insertReceiveMessage(targetId, content, System.currentTimeMillis(), callback);
    }

    /**
     * 插入一条消息到本地（收发时）
     */
    public void insertReceiveMessage(String targetId, MessageContent content, long receiveTime, final RongCloudCallback<io.rong.imlib.model.Message> callback) {
        io.rong.imlib.model.Message.ReceivedStatus receivedStatus = new io.rong.imlib.model.Message.ReceivedStatus(0);
        // targetId is passed as both the conversation target and the sender, so the message
        // appears to come from the other user in that private conversation.
        RongIMClient.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, targetId, targetId, receivedStatus, content, receiveTime,
                new RongIMClient.ResultCallback<io.rong.imlib.model.Message>() {
                    @Override
                    public void onSuccess(io.rong.imlib.model.Message message) {
                        if (callback == null) return;
                        callback.onSuccess(message);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        if (callback == null) return;
                        callback.onFailed(errorCode);
                    }
                });
    }

    /**
     * 插入系统消息
     */
    public void insertSystemMessage(String message, final RongCloudCallback<io.rong.imlib.model.Message> callback) {
        // Uses the current time as the stored receive time.
        insertSystemMessage(message, System.currentTimeMillis(), callback);
    }

    /**
     * 插入系统消息
     */
    public void insertSystemMessage(String message, long time, final RongCloudCallback<io.rong.imlib.model.Message> callback) {
        BaseChatMessage systemMessage = new BaseChatMessage();
        // The content's own time field is the current time; the time argument sets only the
        // receive time given to the SDK below.
        systemMessage.time = System.currentTimeMillis();
        systemMessage.messageType = "PrivateText";
        // The text is wrapped by ChatTextMessage.getReceiveChatTextMessage and stored as JSON with
        // type "PrivateText", so it has the same shape as a received text chat message.
        systemMessage.data = GsonUtil.GsonString(ChatTextMessage.getReceiveChatTextMessage(message));//消息内容
        io.rong.imlib.model.Message.ReceivedStatus receivedStatus = new io.rong.imlib.model.Message.ReceivedStatus(0);
        // Target and sender are both the fixed id "-8", the same conversation used by
        // insertSystemInfoMessage and by the ConversationChanged events below.
        RongIMClient.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, "-8", "-8", receivedStatus, systemMessage, time,
                new RongIMClient.ResultCallback<io.rong.imlib.model.Message>() {
                    @Override
                    public void onSuccess(io.rong.imlib.model.Message message) {
                        // The event is posted before the null check, so subscribers are told the
                        // conversation changed even when the caller passed no callback.
                        EventBus.getDefault().post(new ConversationChanged("-8"));
                        if (callback == null) return;
                        callback.onSuccess(message);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        if (callback == null) return;
                        callback.onFailed(errorCode);
                    }
                });
    }

    /**
     * 插入系统信息
     */
    public void insertSystemInfoMessage(String message, long time, final RongCloudCallback<io.rong.imlib.model.Message> callback) {
        BaseChatMessage systemMessage = new BaseChatMessage();
        systemMessage.time = System.currentTimeMillis();
        // Unlike insertSystemMessage, the string goes into data as it is, with no JSON wrapping,
        // and with type "SystemInfoMessage".
        systemMessage.messageType = "SystemInfoMessage";
        systemMessage.data = message;//消息内容
        io.rong.imlib.model.Message.ReceivedStatus receivedStatus = new io.rong.imlib.model.Message.ReceivedStatus(0);
        RongIMClient.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, "-8", "-8", receivedStatus,
                systemMessage, time,
                new RongIMClient.ResultCallback<io.rong.imlib.model.Message>() {
                    @Override
                    public void onSuccess(io.rong.imlib.model.Message message) {
                        EventBus.getDefault().post(new ConversationChanged("-8"));
                        if (callback == null) return;
                        callback.onSuccess(message);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        if (callback == null) return;
                        callback.onFailed(errorCode);
                    }
                });
    }

    public void insertNewFriendTip(int count, long time) {
    }

    public void insertComplexContent(String type, String content, boolean isRead, long time) {

    }

    /**
     * 设置消息发送状态
     */
    public void setMessageSentState(int messageId, io.rong.imlib.model.Message.SentStatus sentStatus) {
        // Sets the status without a callback, so the caller gets no result.
        RongIMClient.getInstance().setMessageSentStatus(messageId, sentStatus);
    }

    /**
     * 设置消息发送状态
     */
    public void setMessageSentState(int messageId, io.rong.imlib.model.Message.SentStatus sentStatus, final RongCloudCallback<Boolean> callback) {
        RongIMClient.getInstance().setMessageSentStatus(messageId, sentStatus);
    }

    /**
     * 设置收到消息的状态
     */
    public void setMessageReceiveState(int messageId, io.rong.imlib.model.Message.ReceivedStatus receivedStatus, final RongCloudCallback<Boolean> callback) {
        // Forwards the new received status for one stored message and passes the result to the
        // callback.
        RongIMClient.getInstance().setMessageReceivedStatus(messageId, receivedStatus,
                new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        if (callback == null) return;
                        callback.onSuccess(aBoolean);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        if (callback == null) return;
                        callback.onFailed(errorCode);
                    }
                });
    }

    /**
     * 根据messageId获取消息
     */
    public void getMessageByMessageId(int messageId, final RongCloudCallback<io.rong.imlib.model.Message> callback) {
        // Fetches one stored message by its local id.
        RongIMClient.getInstance().getMessage(messageId,
                new RongIMClient.ResultCallback<io.rong.imlib.model.Message>() {
                    @Override
                    public void onSuccess(io.rong.imlib.model.Message message) {
                        if (callback == null) return;
                        callback.onSuccess(message);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        if (callback == null) return;
                        callback.onFailed(errorCode);
                    }
                });
    }

    /**
     * 设置消息扩展信息
     */
    public void setMessageExtra(int messageId, String string) {
        // Passes a null callback, so no result reaches the caller.
        setMessageExtra(messageId, string, null);
    }

    public void setMessageExtra(int messageId, String string, RongIMClient.ResultCallback<Boolean> callback) {
        // The callback goes to the SDK as it is, with no null check of its own here.
        RongIMClient.getInstance().setMessageExtra(messageId, string, callback);
    }

    /**
     * 退出登录
     */
    public void logout() {
        // Both cached tokens are cleared before the IM and WebSocket logouts, so any later connect
        // must fetch a fresh token from the server.
        setRongCloudToken("");
        UserManager.getInstance().saveWSToken("");
        RongIMClient.getInstance().logout();
        WsManager.getInstance().logout();
    }

    /**
     * 断开融云
     */
    public void disconnect() {
        // Unlike logout, this keeps the cached token, so a later connect reuses it without asking
        // the server.
        RongIMClient.getInstance().disconnect();
    }

    //加入聊天室
    public void joinChatRoom(String chatRoomId, RongIMClient.OperationCallback callback) {
        // Chat rooms go through WsManager rather than RongIMClient, even though the callback type
        // comes from RongIMClient.
        WsManager.getInstance().joinRoom(chatRoomId, callback);
    }

    //退出聊天室
    public void leaveChatRoom(String chatRoomId, RongIMClient.OperationCallback callback) {
        WsManager.getInstance().leaveChatRoom(chatRoomId, callback);
    }

    /**
     * 标记所有消息为已读
     */
    public void setAllRead(String conversationId, final RongCloudCallback<Boolean> callback) {
        // Clears the unread state of the PRIVATE conversation with conversationId.
        RongIMClient.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, conversationId,
                new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        if (callback == null) return;
                        callback.onSuccess(aBoolean);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        if (callback == null) return;
                        callback.onFailed(errorCode);
                    }
                });
    }

    /**
     * 置顶聊天
     */
    public void setConversationToTop(Conversation.ConversationType conversationType, String targetId, boolean isTop, final RongCloudCallback<Boolean> callback) {
        // The only wrapper here that takes the conversation type from the caller instead of fixing
        // it to PRIVATE.
        RongIMClient.getInstance().setConversationToTop(conversationType, targetId, isTop, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (callback == null) return;
                callback.onSuccess(aBoolean);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (callback == null) return;
                callback.onFailed(errorCode);
            }
        });
    }

    /**
     * 添加用户到黑名单
     */
    public void addToBlacklist(String userId, final RongCloudCallback callback) {
        // Takes a raw RongCloudCallback; onSuccess passes "" because OperationCallback has no
        // result value.
        RongIMClient.getInstance().addToBlacklist(userId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                if (callback == null) return;
                callback.onSuccess("");
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (callback == null) return;
                callback.onFailed(errorCode);
            }
        });
    }

    /**
     * 从黑名单中移除指定用户
     */
    public void removeFromBlacklist(String userId, final RongCloudCallback callback) {
        // Same shape as addToBlacklist: success passes "" to the caller.
        RongIMClient.getInstance().removeFromBlacklist(userId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                if (callback == null) return;
                callback.onSuccess("");
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (callback == null) return;
                callback.onFailed(errorCode);
            }
        });
    }

    /**
     * 获取指定用户是否在黑名单中
     */
    public void getBlacklistStatus(String userId, final RongCloudCallback<RongIMClient.BlacklistStatus> callback) {
        // Gets the blacklist status of one user.
        RongIMClient.getInstance().getBlacklistStatus(userId, new RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {
            @Override
            public void onSuccess(RongIMClient.BlacklistStatus blacklistStatus) {
                if (callback == null) return;
                callback.onSuccess(blacklistStatus);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (callback == null) return;
                callback.onFailed(errorCode);
            }
        });
    }

    /**
     * 获取当前用户的黑名单列表
     */
    public void getBlacklist(final RongCloudCallback<String[]> callback) {
        // Gets the ids on the current user's blacklist as a string array.
        RongIMClient.getInstance().getBlacklist(new RongIMClient.GetBlacklistCallback() {
            @Override
            public void onSuccess(String[] strings) {
                if (callback == null) return;
                callback.onSuccess(strings);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (callback == null) return;
                callback.onFailed(errorCode);
            }
        });
    }

    /**
     * 获取当前未读消息总数
     */
    public void getTotalUnreadCount(final RongCloudCallback<Integer> callback) {
        RongIMClient.getInstance().getTotalUnreadCount(new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                if (callback == null) return;
                // Adds the unread friend-apply count to the SDK total; for example 3 unread
                // messages and 2 unread applies give 5. When the SDK call fails, the apply count
                // is not reported.
                callback.onSuccess(integer + FriendApplyManager.getInstance().getUnreadApplyNum());
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (callback == null) return;
                callback.onFailed(errorCode);
            }
        });

    }

    /**
     * 获取该会话的未读消息数量
     */
    public int getUnreadCount(String otherId) {
        // Synchronous: returns the PRIVATE unread count directly, with no callback.
        return RongIMClient.getInstance().getUnreadCount(Conversation.ConversationType.PRIVATE, otherId);
    }


    /**
     * 根据会话类型，目标ID来删除该会话
     */
    public void removeConversation(String targetId, final RongCloudCallback<Boolean> callback) {
        // Only this call's result reaches the caller's callback; the message delete started below
        // uses a null callback, so its outcome is not reported.
        RongIMClient.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, targetId, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (callback == null) return;
                callback.onSuccess(aBoolean);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (callback == null) return;
                callback.onFailed(errorCode);
            }
        });
        //同时删除该会话的本地消息
        deleteAllMessage(targetId, null);
    }

    /**
     * 删除所有消息
     */
    public void deleteAllMessage(String targetId, final RongCloudCallback<Boolean> callback) {
        // Deletes every stored message of the PRIVATE conversation but leaves the conversation
        // entry.
        RongIMClient.getInstance().deleteMessages(Conversation.ConversationType.PRIVATE, targetId, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (callback == null) return;
                callback.onSuccess(aBoolean);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (callback == null) return;
                callback.onFailed(errorCode);
            }
        });
    }

    //发送单聊的已读回执
    public void sendReadReceiptMessage(String targetId, long readTime) {
        // Adds 10 * 1000 ms to the read time before sending; for example readTime 50000 sends
        // 60000.
        RongIMClient.getInstance().sendReadReceiptMessage(Conversation.ConversationType.PRIVATE, targetId, readTime + 10 * 1000);
    }

    //获取草稿
    public void getTextMessageDraft(String targetId, final RongCloudCallback<String> callback) {
        // Callback version of the draft lookup; the overload below returns the draft directly.
        RongIMClient.getInstance().getTextMessageDraft(Conversation.ConversationType.PRIVATE, targetId, new RongIMClient.ResultCallback<String>() {
            @Override
            public void onSuccess(String textDraft) {
                if (callback == null) return;
                callback.onSuccess(textDraft);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (callback == null) return;
                callback.onFailed(errorCode);
            }
        });
    }


    //获取草稿（同步）
    public String getTextMessageDraft(String targetId) {
        // Returns the draft at once, with no callback.
        return RongIMClient.getInstance().getTextMessageDraft(Conversation.ConversationType.PRIVATE, targetId);
    }

    public void saveTextMessageDraft(String targetId, String draft, final RongCloudCallback<Boolean> callback) {
        // Saves the draft text for the PRIVATE conversation and passes the result to the callback.
        RongIMClient.getInstance().saveTextMessageDraft(Conversation.ConversationType.PRIVATE, targetId, draft, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (callback == null) return;
                callback.onSuccess(aBoolean);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (callback == null) return;
                callback.onFailed(errorCode);
            }
        });
    }

    public void withdrawMessage(int msgId, boolean isRecallGroupMessage, final RongCloudCallback<Boolean> callback) {
    }
}
