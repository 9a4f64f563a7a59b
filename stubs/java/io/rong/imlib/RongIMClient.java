// Stand-in for RongCloud IMLib (pre-5.x API, io.rong.imlib.RongIMClient): a local in-process IM.
// The messages inserted on this device and those the server delivers are kept per conversation in
// one store per user, which stands in for the SDK's database of each signed-in user: connect opens
// the store of the token's user, and a newly initialised application (a fresh install under the
// test runner) starts without stores. History, unread counts, drafts, read state, the blacklist
// and the conversation list all come from the open store. Bodies
// are kept as their encode() bytes and decoded again with the registered class's byte[]
// constructor on every read, as the SDK does.
//
// The server side is deliver(...): the app's backend stand-in calls it to send a message to this
// user; what this client sends itself (read receipts) goes to the Server the backend sets. While the client is connected the message is stored and handed to the receive listener
// at once; otherwise the server keeps it until the next connect, and a client that disconnected
// without logging out also gets it as a push notification (io.rong.push).
//
// Result callbacks run later on the main thread (posted, as the SDK answers them); the receive and
// read receipt listeners run on the thread that delivers.
package io.rong.imlib;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ReadReceiptMessage;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RongIMClient {

    /**
     * Only three of the SDK's many error codes are kept, with the SDK's numeric values.
     */
    public enum ErrorCode {
        RC_NET_CHANNEL_INVALID(30001, "The connection is not available."),
        CLIENT_NOT_INIT(33001, "The client is not initialized."),
        PARAMETER_ERROR(33003, "The parameter is invalid.");

        private final int value;
        private final String message;

        ErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public abstract static class GetBlacklistCallback extends ResultCallback<String[]> {
    }

    public enum BlacklistStatus {
        IN_BLACK_LIST, NOT_IN_BLACK_LIST
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            NETWORK_UNAVAILABLE, CONNECTED, CONNECTING, DISCONNECTED, KICKED_OFFLINE_BY_OTHER_CLIENT
        }

        void onChanged(ConnectionStatus connectionStatus);
    }

    public interface OnReceiveMessageListener {
        /**
         * @param left how many more messages of the same batch follow
         */
        boolean onReceived(Message message, int left);
    }

    public interface ReadReceiptListener {
        void onReadReceiptReceived(Message message);

        void onMessageReceiptRequest(Conversation.ConversationType type, String targetId, String messageUId);

        void onMessageReceiptResponse(Conversation.ConversationType type, String targetId, String messageUId, HashMap<String, Long> respondUserIdList);
    }

    /**
     * The server side (the backend stand-in sets it): it learns who is connected on this device,
     * and takes what this client sends.
     */
    public interface Server {
        void connected(String userId);

        /** The user logged out of the IM here: nothing reaches it on this device until it connects. */
        void loggedOut(String userId);

        void send(String fromUserId, Conversation.ConversationType type, String targetId, MessageContent content);
    }

    /** One stored message. */
    private static class Entry {
        int id;
        Conversation.ConversationType type;
        String targetId;
        boolean outgoing;
        String objectName;
        byte[] body;
        MessageContent content;
        boolean counted;
        Message.SentStatus sentStatus;
        int receivedFlag;
        long sentTime;
        long receivedTime;
        long readTime;
        String extra;
    }

    /** Per-conversation state that is not a message. */
    private static class ConversationState {
        boolean listed;
        boolean top;
        String draft;
    }

    /** A message the server holds for delivery. */
    private static class Pending {
        Conversation.ConversationType type;
        String targetId;
        MessageContent content;
        long sentTime;
    }

    private static final RongIMClient client = new RongIMClient();
    private static final Object lock = new Object();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static final Map<String, Class<? extends MessageContent>> messageTypes = new HashMap<>();
    /** The stores by user (token), and the open store's parts. */
    private static final Map<String, Object[]> stores = new HashMap<>();
    private static Map<Integer, Entry> messages = new LinkedHashMap<>();
    private static Map<String, ConversationState> conversations = new HashMap<>();
    private static Set<String> blacklist = new LinkedHashSet<>();
    private static final List<Pending> serverQueue = new ArrayList<>();

    private static Context context;
    private static int lastMessageId;
    private static boolean connected;
    private static String currentUser;
    private static Server server;
    private static boolean pushEnabled;
    private static ConnectionStatusListener connectionStatusListener;
    private static OnReceiveMessageListener receiveMessageListener;
    private static ReadReceiptListener readReceiptListener;

    static {
        messageTypes.put("RC:ReadNtf", ReadReceiptMessage.class);
    }

    private RongIMClient() {
    }

    public static RongIMClient getInstance() {
        return client;
    }

    /** There is no navigation server to point at: the IM runs in this process. */
    public static void setServerInfo(String naviServer, String fileServer) {
    }

    /** There is no statistics server: the IM runs in this process. */
    public static void setStatisticDomain(String domain) {
    }

    /**
     * appKey is never read or checked, unlike the SDK, which ties the client to that app key.
     */
    public static void init(Context appContext, String appKey) {
        synchronized (lock) {
            Context app = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
            if (context != null && context != app) {
                stores.clear();
                serverQueue.clear();
            }
            context = app;
        }
    }

    public static void registerMessageType(Class<? extends MessageContent> type) throws AnnotationNotFoundException {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag == null) {
            throw new AnnotationNotFoundException(type.getName() + " has no @MessageTag");
        }
        synchronized (lock) {
            messageTypes.put(tag.value(), type);
        }
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveMessageListener = listener;
    }

    public static void setReadReceiptListener(ReadReceiptListener listener) {
        readReceiptListener = listener;
    }

    /**
     * Any non-empty token is accepted: there is no account server here, so the token stands for
     * the user and is handed back as the user id. Messages the server kept meanwhile follow the
     * success callback.
     */
    @SuppressWarnings("unchecked")
    public static RongIMClient connect(String token, ConnectCallback callback) {
        synchronized (lock) {
            if (context == null) {
                fail(callback, ErrorCode.CLIENT_NOT_INIT);
                return client;
            }
        }
        if (TextUtils.isEmpty(token)) {
            post(() -> {
                if (callback != null) {
                    callback.onTokenIncorrect();
                }
            });
            return client;
        }
        status(ConnectionStatusListener.ConnectionStatus.CONNECTING);
        List<Pending> held;
        synchronized (lock) {
            Object[] store = stores.computeIfAbsent(token, k -> new Object[]{new LinkedHashMap<>(), new HashMap<>(), new LinkedHashSet<>()});
            messages = (Map<Integer, Entry>) store[0];
            conversations = (Map<String, ConversationState>) store[1];
            blacklist = (Set<String>) store[2];
            currentUser = token;
            connected = true;
            pushEnabled = true;
            held = new ArrayList<>(serverQueue);
            serverQueue.clear();
        }
        status(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        succeed(callback, token);
        for (int i = 0; i < held.size(); i++) {
            Pending pending = held.get(i);
            receive(pending.type, pending.targetId, pending.content, pending.sentTime, held.size() - 1 - i);
        }
        Server theServer = server;
        if (theServer != null) {
            theServer.connected(token);
        }
        return client;
    }

    /** Disconnects but keeps push: messages that arrive meanwhile show as notifications. */
    public void disconnect() {
        synchronized (lock) {
            connected = false;
        }
        status(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }

    /** Disconnects and stops push. */
    public void logout() {
        String user;
        synchronized (lock) {
            connected = false;
            pushEnabled = false;
            user = currentUser;
        }
        status(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
        Server theServer = server;
        if (theServer != null && user != null) {
            theServer.loggedOut(user);
        }
    }

    /**
     * The server side: delivers content to this user in the conversation (type, targetId) as
     * sent by the server now (for a private chat targetId is the sender's id). A blocked sender's
     * message is dropped. A ReadReceiptMessage marks this user's sent messages up to its
     * lastMessageSendTime read and goes to the read receipt listener; any other content goes
     * through encode() and the registered class, is stored if its @MessageTag flag says so and is
     * handed to the receive listener. pushContent and pushData are what the push notification
     * carries when the client is offline.
     */
    public static void deliver(Conversation.ConversationType type, String targetId, MessageContent content,
                               String pushContent, String pushData) {
        long now = System.currentTimeMillis();
        boolean online;
        Context pushContext = null;
        synchronized (lock) {
            if (blacklist.contains(targetId)) {
                return;
            }
            online = connected;
            if (!online) {
                Pending pending = new Pending();
                pending.type = type;
                pending.targetId = targetId;
                pending.content = content;
                pending.sentTime = now;
                serverQueue.add(pending);
                if (pushEnabled && !(content instanceof ReadReceiptMessage)) {
                    pushContext = context;
                }
            }
        }
        if (online) {
            receive(type, targetId, content, now, 0);
        } else if (pushContext != null) {
            PushNotificationMessage push = new PushNotificationMessage(String.valueOf(now), type, targetId,
                    objectName(content.getClass()), pushContent, pushData, now);
            pushContext.sendBroadcast(new Intent(PushMessageReceiver.ACTION_ARRIVED)
                    .setPackage(pushContext.getPackageName())
                    .putExtra(PushMessageReceiver.EXTRA_MESSAGE, push));
        }
    }

    private static void receive(Conversation.ConversationType type, String targetId, MessageContent content, long sentTime, int left) {
        if (content instanceof ReadReceiptMessage) {
            long readUntil = ((ReadReceiptMessage) content).getLastMessageSendTime();
            Message receipt;
            synchronized (lock) {
                for (Entry entry : messages.values()) {
                    if (entry.outgoing && entry.type == type && entry.targetId.equals(targetId)
                            && entry.sentStatus == Message.SentStatus.SENT && entry.sentTime <= readUntil) {
                        entry.sentStatus = Message.SentStatus.READ;
                        entry.readTime = sentTime;
                    }
                }
                receipt = new Message(targetId, decode(objectName(content.getClass()), content.encode(), content));
                receipt.setSentTime(sentTime);
                receipt.setReceivedTime(System.currentTimeMillis());
            }
            ReadReceiptListener listener = readReceiptListener;
            if (listener != null) {
                listener.onReadReceiptReceived(receipt);
            }
            return;
        }
        Message message;
        synchronized (lock) {
            String name = objectName(content.getClass());
            // Content whose class has no registered object name is dropped here, where the SDK
            // hands it on as an UnknownMessage.
            if (name == null || !messageTypes.containsKey(name)) {
                return;
            }
            Entry entry = newEntry(type, targetId, false, content);
            entry.receivedFlag = 0;
            entry.sentTime = sentTime;
            entry.receivedTime = System.currentTimeMillis();
            MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
            if ((tag.flag() & MessageTag.ISPERSISTED) != 0) {
                store(entry);
            }
            message = export(entry);
        }
        OnReceiveMessageListener listener = receiveMessageListener;
        if (listener != null) {
            listener.onReceived(message, left);
        }
    }

    public void insertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus sentStatus,
                                      MessageContent content, long sentTime, ResultCallback<Message> callback) {
        if (TextUtils.isEmpty(targetId) || content == null) {
            fail(callback, ErrorCode.PARAMETER_ERROR);
            return;
        }
        Message message;
        synchronized (lock) {
            Entry entry = newEntry(type, targetId, true, content);
            entry.sentStatus = sentStatus;
            entry.sentTime = sentTime;
            entry.receivedTime = sentTime;
            store(entry);
            message = export(entry);
        }
        succeed(callback, message);
    }

    /**
     * senderUserId is not kept in the store, so neither this callback's Message nor later reads
     * carry a sender id, while the SDK stores it with the message.
     */
    public void insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderUserId,
                                      Message.ReceivedStatus receivedStatus, MessageContent content, long sentTime,
                                      ResultCallback<Message> callback) {
        if (TextUtils.isEmpty(targetId) || content == null) {
            fail(callback, ErrorCode.PARAMETER_ERROR);
            return;
        }
        Message message;
        synchronized (lock) {
            Entry entry = newEntry(type, targetId, false, content);
            entry.receivedFlag = receivedStatus == null ? 0 : receivedStatus.getFlag();
            entry.sentTime = sentTime;
            entry.receivedTime = System.currentTimeMillis();
            store(entry);
            message = export(entry);
        }
        succeed(callback, message);
    }

    /**
     * Pages backwards: the count messages sent before oldestMessageId (the latest ones when it is
     * 0 or less), newest first.
     */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count,
                                   ResultCallback<List<Message>> callback) {
        List<Message> page = new ArrayList<>();
        synchronized (lock) {
            List<Entry> all = entriesOf(type, targetId);
            int end = all.size();
            if (oldestMessageId > 0) {
                end = 0;
                for (int i = 0; i < all.size(); i++) {
                    if (all.get(i).id == oldestMessageId) {
                        end = i;
                        break;
                    }
                }
            }
            for (int i = end - 1; i >= 0 && page.size() < count; i--) {
                page.add(export(all.get(i)));
            }
        }
        succeed(callback, page);
    }

    public void getMessage(int messageId, ResultCallback<Message> callback) {
        Message message;
        synchronized (lock) {
            Entry entry = messages.get(messageId);
            message = entry == null ? null : export(entry);
        }
        succeed(callback, message);
    }

    /** True when every id was found and deleted. */
    public void deleteMessages(int[] messageIds, ResultCallback<Boolean> callback) {
        if (messageIds == null || messageIds.length == 0) {
            fail(callback, ErrorCode.PARAMETER_ERROR);
            return;
        }
        boolean all = true;
        synchronized (lock) {
            for (int id : messageIds) {
                all &= messages.remove(id) != null;
            }
        }
        succeed(callback, all);
    }

    public void deleteMessages(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        synchronized (lock) {
            Iterator<Entry> it = messages.values().iterator();
            while (it.hasNext()) {
                Entry entry = it.next();
                if (entry.type == type && entry.targetId.equals(targetId)) {
                    it.remove();
                }
            }
        }
        succeed(callback, true);
    }

    public boolean setMessageSentStatus(int messageId, Message.SentStatus sentStatus) {
        synchronized (lock) {
            Entry entry = messages.get(messageId);
            if (entry == null || !entry.outgoing) {
                return false;
            }
            entry.sentStatus = sentStatus;
            return true;
        }
    }

    public void setMessageReceivedStatus(int messageId, Message.ReceivedStatus receivedStatus, ResultCallback<Boolean> callback) {
        boolean done;
        synchronized (lock) {
            Entry entry = messages.get(messageId);
            done = entry != null && !entry.outgoing && receivedStatus != null;
            if (done) {
                markReceived(entry, receivedStatus.getFlag());
            }
        }
        succeed(callback, done);
    }

    public void setMessageExtra(int messageId, String extra, ResultCallback<Boolean> callback) {
        boolean done;
        synchronized (lock) {
            Entry entry = messages.get(messageId);
            done = entry != null;
            if (done) {
                entry.extra = extra;
            }
        }
        succeed(callback, done);
    }

    /** Marks every received message of the conversation read. */
    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        synchronized (lock) {
            for (Entry entry : entriesOf(type, targetId)) {
                if (!entry.outgoing) {
                    markReceived(entry, entry.receivedFlag | Message.ReceivedStatus.READ);
                }
            }
        }
        succeed(callback, true);
    }

    public static void setServer(Server theServer) {
        server = theServer;
    }

    /** Goes to the peer through the server; this client needs a connection for it. */
    public void sendReadReceiptMessage(Conversation.ConversationType type, String targetId, long timestamp) {
        String from;
        Server to;
        synchronized (lock) {
            from = connected ? currentUser : null;
            to = server;
        }
        if (from != null && to != null) {
            to.send(from, type, targetId, new ReadReceiptMessage(timestamp));
        }
    }

    public int getUnreadCount(Conversation.ConversationType type, String targetId) {
        synchronized (lock) {
            return unread(entriesOf(type, targetId));
        }
    }

    public void getTotalUnreadCount(ResultCallback<Integer> callback) {
        int total = 0;
        synchronized (lock) {
            for (Map.Entry<String, ConversationState> conversation : conversations.entrySet()) {
                if (conversation.getValue().listed) {
                    total += unread(entriesOf(conversation.getKey()));
                }
            }
        }
        succeed(callback, total);
    }

    public void getConversation(Conversation.ConversationType type, String targetId, ResultCallback<Conversation> callback) {
        Conversation conversation;
        synchronized (lock) {
            ConversationState state = conversations.get(key(type, targetId));
            conversation = state == null || !state.listed ? null : conversationOf(type, targetId, state);
        }
        succeed(callback, conversation);
    }

    /**
     * Listed conversations of the given types, pinned ones first, then the latest first; a
     * timeStamp above 0 pages on, keeping those whose latest message was received before it.
     */
    public void getConversationListByPage(ResultCallback<List<Conversation>> callback, long timeStamp, int count,
                                          Conversation.ConversationType... types) {
        List<Conversation> page = new ArrayList<>();
        List<Boolean> pinned = new ArrayList<>();
        synchronized (lock) {
            List<Conversation.ConversationType> wanted = Arrays.asList(types);
            for (Map.Entry<String, ConversationState> item : conversations.entrySet()) {
                ConversationState state = item.getValue();
                Conversation.ConversationType type = typeOf(item.getKey());
                if (!state.listed || !wanted.contains(type)) {
                    continue;
                }
                Conversation conversation = conversationOf(type, targetOf(item.getKey()), state);
                if (timeStamp > 0 && conversation.getReceivedTime() >= timeStamp) {
                    continue;
                }
                int at = 0;
                while (at < page.size() && (pinned.get(at) && !state.top
                        || pinned.get(at) == state.top && page.get(at).getReceivedTime() >= conversation.getReceivedTime())) {
                    at++;
                }
                page.add(at, conversation);
                pinned.add(at, state.top);
            }
        }
        succeed(callback, new ArrayList<>(page.subList(0, Math.min(count, page.size()))));
    }

    /** Takes the conversation off the list; its messages stay. */
    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        boolean done;
        synchronized (lock) {
            ConversationState state = conversations.get(key(type, targetId));
            done = state != null && state.listed;
            if (done) {
                state.listed = false;
                state.top = false;
            }
        }
        succeed(callback, done);
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop, ResultCallback<Boolean> callback) {
        synchronized (lock) {
            ConversationState state = state(type, targetId);
            state.listed = true;
            state.top = isTop;
        }
        succeed(callback, true);
    }

    public void saveTextMessageDraft(Conversation.ConversationType type, String targetId, String content, ResultCallback<Boolean> callback) {
        synchronized (lock) {
            state(type, targetId).draft = content;
        }
        succeed(callback, true);
    }

    public String getTextMessageDraft(Conversation.ConversationType type, String targetId) {
        synchronized (lock) {
            ConversationState state = conversations.get(key(type, targetId));
            return state == null ? null : state.draft;
        }
    }

    public void getTextMessageDraft(Conversation.ConversationType type, String targetId, ResultCallback<String> callback) {
        succeed(callback, getTextMessageDraft(type, targetId));
    }

    public void addToBlacklist(String userId, OperationCallback callback) {
        if (!blacklistOperation(userId, callback)) {
            return;
        }
        synchronized (lock) {
            blacklist.add(userId);
        }
        if (callback != null) {
            post(callback::onSuccess);
        }
    }

    public void removeFromBlacklist(String userId, OperationCallback callback) {
        if (!blacklistOperation(userId, callback)) {
            return;
        }
        synchronized (lock) {
            blacklist.remove(userId);
        }
        if (callback != null) {
            post(callback::onSuccess);
        }
    }

    public void getBlacklist(GetBlacklistCallback callback) {
        String[] ids;
        synchronized (lock) {
            if (!connected) {
                fail(callback, ErrorCode.RC_NET_CHANNEL_INVALID);
                return;
            }
            ids = blacklist.toArray(new String[0]);
        }
        succeed(callback, ids);
    }

    public void getBlacklistStatus(String userId, ResultCallback<BlacklistStatus> callback) {
        BlacklistStatus status;
        synchronized (lock) {
            if (!connected) {
                fail(callback, ErrorCode.RC_NET_CHANNEL_INVALID);
                return;
            }
            status = blacklist.contains(userId) ? BlacklistStatus.IN_BLACK_LIST : BlacklistStatus.NOT_IN_BLACK_LIST;
        }
        succeed(callback, status);
    }

    /** The blacklist lives on the server: changing it needs a connection. */
    private boolean blacklistOperation(String userId, OperationCallback callback) {
        ErrorCode error = null;
        synchronized (lock) {
            if (TextUtils.isEmpty(userId)) {
                error = ErrorCode.PARAMETER_ERROR;
            } else if (!connected) {
                error = ErrorCode.RC_NET_CHANNEL_INVALID;
            }
        }
        if (error != null && callback != null) {
            ErrorCode code = error;
            post(() -> callback.onError(code));
        }
        return error == null;
    }

    private static Entry newEntry(Conversation.ConversationType type, String targetId, boolean outgoing, MessageContent content) {
        Entry entry = new Entry();
        entry.type = type;
        entry.targetId = targetId;
        entry.outgoing = outgoing;
        entry.objectName = objectName(content.getClass());
        entry.body = content.encode();
        entry.content = content;
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        entry.counted = tag != null && (tag.flag() & MessageTag.ISCOUNTED) == MessageTag.ISCOUNTED;
        return entry;
    }

    private static void store(Entry entry) {
        entry.id = ++lastMessageId;
        messages.put(entry.id, entry);
        state(entry.type, entry.targetId).listed = true;
    }

    private static void markReceived(Entry entry, int flag) {
        if ((entry.receivedFlag & Message.ReceivedStatus.READ) == 0 && (flag & Message.ReceivedStatus.READ) != 0) {
            entry.readTime = System.currentTimeMillis();
        }
        entry.receivedFlag = flag;
    }

    /** A fresh Message with the body decoded again from its bytes. */
    private static Message export(Entry entry) {
        Message message = new Message(entry.targetId, decode(entry.objectName, entry.body, entry.content));
        message.setMessageId(entry.id);
        message.setSentStatus(entry.outgoing ? entry.sentStatus : Message.SentStatus.RECEIVED);
        message.setSentTime(entry.sentTime);
        message.setReceivedTime(entry.receivedTime);
        message.setReadTime(entry.readTime);
        message.setExtra(entry.extra);
        return message;
    }

    private static MessageContent decode(String objectName, byte[] body, MessageContent original) {
        Class<? extends MessageContent> type = messageTypes.get(objectName);
        if (type == null || body == null) {
            return original;
        }
        try {
            return type.getConstructor(byte[].class).newInstance((Object) body);
        } catch (ReflectiveOperationException e) {
            return original;
        }
    }

    private static String objectName(Class<?> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        return tag == null ? null : tag.value();
    }

    /** The conversation's messages in sending order. */
    private static List<Entry> entriesOf(Conversation.ConversationType type, String targetId) {
        return entriesOf(key(type, targetId));
    }

    private static List<Entry> entriesOf(String key) {
        List<Entry> list = new ArrayList<>();
        for (Entry entry : messages.values()) {
            if (key(entry.type, entry.targetId).equals(key)) {
                list.add(entry);
            }
        }
        Collections.sort(list, (a, b) -> a.sentTime != b.sentTime ? Long.compare(a.sentTime, b.sentTime) : Integer.compare(a.id, b.id));
        return list;
    }

    private static int unread(List<Entry> entries) {
        int count = 0;
        for (Entry entry : entries) {
            if (!entry.outgoing && entry.counted && (entry.receivedFlag & Message.ReceivedStatus.READ) == 0) {
                count++;
            }
        }
        return count;
    }

    private static Conversation conversationOf(Conversation.ConversationType type, String targetId, ConversationState state) {
        Conversation conversation = new Conversation(targetId);
        List<Entry> entries = entriesOf(type, targetId);
        Entry latest = null;
        for (Entry entry : entries) {
            if (latest == null || entry.receivedTime >= latest.receivedTime) {
                latest = entry;
            }
        }
        if (latest != null) {
            Message message = export(latest);
            conversation.setLatestMessage(message.getContent());
            conversation.setReceivedTime(message.getReceivedTime());
            conversation.setSentStatus(message.getSentStatus());
        }
        conversation.setUnreadMessageCount(unread(entries));
        conversation.setDraft(state.draft);
        return conversation;
    }

    private static ConversationState state(Conversation.ConversationType type, String targetId) {
        String key = key(type, targetId);
        ConversationState state = conversations.get(key);
        if (state == null) {
            state = new ConversationState();
            conversations.put(key, state);
        }
        return state;
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type.name() + ":" + targetId;
    }

    private static Conversation.ConversationType typeOf(String key) {
        return Conversation.ConversationType.valueOf(key.substring(0, key.indexOf(':')));
    }

    private static String targetOf(String key) {
        return key.substring(key.indexOf(':') + 1);
    }

    private static void status(ConnectionStatusListener.ConnectionStatus status) {
        ConnectionStatusListener listener = connectionStatusListener;
        if (listener != null) {
            listener.onChanged(status);
        }
    }

    private static <T> void succeed(ResultCallback<T> callback, T value) {
        if (callback != null) {
            post(() -> callback.onSuccess(value));
        }
    }

    private static void fail(ResultCallback<?> callback, ErrorCode error) {
        if (callback != null) {
            post(() -> callback.onError(error));
        }
    }

    private static void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
