package com.belvolio.backend;

import static com.belvolio.backend.Backend.map;

import android.os.Parcel;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

/**
 * Private chat: the send_* keys store each message and hand it to the receiver through the IM
 * (RongCloud stand-in, RongIMClient.deliver), with intimacy growing per message and gift; gifts are
 * paid in gold or from the backpack (GiftApi's), each recorded for the wallet (Store.gave); CP requests and answers; a refused car request. The
 * IM server side lives here too (RongIMClient.Server): the device runs one user connected to the
 * IM at a time, so messages for another user wait here until that user connects on it. Other
 * areas send their chat and system messages with send() and notice().
 */
public class ChatApi {
    /** The gift a CP request costs (gift_cp). */
    static final long CP_GIFT = 3;

    /** The IM server: who is connected on the device (0: nobody), what waits for the others, what was sent. */
    public static class Im {
        public long deviceUser;
        final Map<Long, List<Object[]>> held = new HashMap<>();
        /** Every chat and system message, oldest first: {fromUserId, toUserId, messageType, data}. */
        public final List<Map<String, Object>> sent = new ArrayList<>();
    }

    /** A message body on the IM wire, as the app's message classes decode it: {messageType, data, time}. */
    @MessageTag(value = "CalvoraMessage", flag = MessageTag.ISCOUNTED)
    static class ChatContent extends MessageContent {
        static final com.google.gson.Gson GSON = new com.google.gson.Gson();
        final String messageType;
        final String data;
        final long time = System.currentTimeMillis();

        ChatContent(String messageType, String data) {
            this.messageType = messageType;
            this.data = data;
        }

        @Override
        public byte[] encode() {
            String json = GSON.toJson(map("messageType", messageType, "data", data, "time", time));
            return json.getBytes(StandardCharsets.UTF_8);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByteArray(encode());
        }
    }

    @MessageTag(value = "CalvoraNoticeMessage")
    static class NoticeContent extends ChatContent {
        NoticeContent(String messageType, String data) {
            super(messageType, data);
        }
    }

    static void register(Backend b) {
        Store store = b.store;
        Im im = b.state(Im.class);
        FriendApi.Friends friends = b.state(FriendApi.Friends.class);
        GiftApi.Gifts packs = b.state(GiftApi.Gifts.class);
        TenorApi.register(b);
        // who is connected on the device takes what waited for them; what a client sends through
        // the IM itself (read receipts) goes on to the other user
        RongIMClient.setServer(new RongIMClient.Server() {
            @Override
            public void connected(String userId) {
                synchronized (b) {
                    im.deviceUser = Long.parseLong(userId);
                    for (Object[] held : im.held.getOrDefault(im.deviceUser, new ArrayList<>())) {
                        RongIMClient.deliver(Conversation.ConversationType.PRIVATE, (String) held[0], (MessageContent) held[1], (String) held[2], (String) held[3]);
                    }
                    im.held.remove(im.deviceUser);
                }
            }

            @Override
            public void loggedOut(String userId) {
                synchronized (b) {
                    im.deviceUser = 0;
                }
            }

            @Override
            public void send(String from, Conversation.ConversationType type, String targetId, MessageContent content) {
                synchronized (b) {
                    if (store.users.containsKey(Long.parseLong(targetId))) im(b, Long.parseLong(targetId), from, content, null, null);
                }
            }
        });
        b.on("send_text", req -> text(b, req, "PrivateText", map("message", req.text("message"))));
        b.on("send_face", req -> text(b, req, "FriendDynamicFace", map("message", req.get("message"))));
        b.on("send_dynamic_picture", req -> text(b, req, "PrivateDynamicPicture", map("message", req.get("message_url"))));
        b.on("send_pic", req -> text(b, req, "PrivatePicture", map("message", upload(b, req, "jpg"))));
        b.on("send_voice", req -> text(b, req, "PrivateVoice", map("message", upload(b, req, "amr"), "time", req.getInt("time", 0))));
        // 70001: not enough gold; a gift to a non-friend arrives as the system message NoFriendPrivateGift
        b.on("send_gift", req -> {
            Store.User me = req.me();
            Store.User other = FriendApi.user(store, req.getLong("friend_user_id", 0));
            Map<String, Object> gift = gift(store, req.getLong("gift_id", 0));
            int number = req.getInt("gift_num", 1);
            long cost = ((Number) gift.get("price")).longValue() * number;
            if (me.gold < cost) throw new ApiError(70001);
            me.gold -= cost;
            other.diamond += cost;
            store.gave(me, other, gift, number, cost, cost);
            return give(b, me, other, gift, number, (int) cost, me.gold);
        });
        // 90001: not that many of the gift in the backpack
        b.on("send_pack_gift", req -> {
            Store.User me = req.me();
            Store.User other = FriendApi.user(store, req.getLong("friend_user_id", 0));
            Map<String, Object> gift = gift(store, req.getLong("gift_id", 0));
            int number = req.getInt("gift_num", 1);
            Map<Long, Integer> pack = packs.pack(me.id);
            long giftId = ((Number) gift.get("id")).longValue();
            int left = pack.getOrDefault(giftId, 0) - number;
            if (left < 0) throw new ApiError(90001);
            if (left == 0) pack.remove(giftId);
            else pack.put(giftId, left);
            long value = ((Number) gift.get("price")).longValue() * number;
            other.diamond += value;
            store.gave(me, other, gift, number, 0, value);
            return give(b, me, other, gift, number, (int) value, left);
        });
        b.on("refuse_send_car", req -> {
            Store.User me = req.me();
            send(b, me, FriendApi.user(store, req.getLong("friendUserId", 0)).id, "RefuseSendCar", map("message_id",
                    req.get("messageId"), "goodsId", req.getLong("goodsId", 0), "dressId", req.getLong("dressId", 0)));
            return null;
        });
        // CP: 2 with this friend, -1 one of the two has another CP, 0 none
        b.on("user_friend_cp", req -> {
            Store.User me = req.me();
            Store.User other = FriendApi.user(store, req.getLong("friend_user_id", 0));
            if (me.cpUserId == other.id) return 2;
            return me.cpUserId != 0 || other.cpUserId != 0 ? -1 : 0;
        });
        b.on("gift_cp", req -> CP_GIFT);
        // 10027 you have a CP, 10028 the friend has one, 10026 asked before, 10008 not a friend, 70001 gold
        b.on("apply_cp", req -> {
            Store.User me = req.me();
            Store.User other = FriendApi.user(store, req.getLong("friend_user_id", 0));
            Map<String, Object> gift = gift(store, req.getLong("goodsId", 0));
            if (me.cpUserId != 0) throw new ApiError(10027);
            if (other.cpUserId != 0) throw new ApiError(10028);
            if (friends.cpApplies.getOrDefault(me.id, 0L) == other.id) throw new ApiError(10026);
            if (!friends.areFriends(me.id, other.id)) throw new ApiError(10008);
            int price = ((Number) gift.get("price")).intValue();
            if (me.gold < price) throw new ApiError(70001);
            me.gold -= price;
            store.moved(me, 2, -price, 2);
            friends.cpApplies.put(me.id, other.id);
            int intimacy = friends.addIntimacy(me.id, other.id, price);
            send(b, me, other.id, "FriendApplyCp", map("message", "", "goodsId", gift.get("id"), "goodId", gift.get("id"),
                    "image", gift.get("image"), "name", gift.get("name"), "applyCpState", 0));
            return map("type", 2, "current", me.gold, "intimacy", intimacy, "level", FriendApi.level(intimacy), "friendUserId", other.id);
        });
        // 10030: no such request or CP
        b.on("agree_cp", req -> answerCp(b, req, true));
        b.on("reject_cp", req -> answerCp(b, req, false));
        b.on("cancel_cp", req -> {
            Store.User me = req.me();
            Store.User other = FriendApi.user(store, req.getLong("friend_user_id", 0));
            if (me.cpUserId != other.id) throw new ApiError(10030);
            me.cpUserId = 0;
            other.cpUserId = 0;
            send(b, me, other.id, "FriendDeleteCp", map("message", ""));
            return null;
        });
    }

    private static Object answerCp(Backend b, Req req, boolean agree) {
        FriendApi.Friends friends = b.state(FriendApi.Friends.class);
        Store.User me = req.me();
        Store.User other = FriendApi.user(b.store, req.getLong("friend_user_id", 0));
        if (friends.cpApplies.getOrDefault(other.id, 0L) != me.id) throw new ApiError(10030);
        if (agree && me.cpUserId != 0) throw new ApiError(10027);
        if (agree && other.cpUserId != 0) throw new ApiError(10028);
        friends.cpApplies.remove(other.id);
        if (agree) {
            me.cpUserId = other.id;
            other.cpUserId = me.id;
        }
        send(b, me, other.id, agree ? "FriendAgreeCp" : "FriendRejectCp", map("message", ""));
        return null;
    }

    /** A chat message to a friend the caller didn't block and who didn't block the caller: 10007 blocked, 10008 not a friend. */
    private static Object text(Backend b, Req req, String type, Map<String, Object> info) {
        FriendApi.Friends friends = b.state(FriendApi.Friends.class);
        Store.User me = req.me();
        Store.User other = FriendApi.user(b.store, req.getLong("friend_user_id", 0));
        if (friends.isBlacked(other.id, me.id)) throw new ApiError(10007);
        if (!friends.areFriends(me.id, other.id)) throw new ApiError(10008);
        int intimacy = friends.addIntimacy(me.id, other.id, 1);
        send(b, me, other.id, type, info);
        return map("intimacy", intimacy, "level", FriendApi.level(intimacy));
    }

    private static Object give(Backend b, Store.User me, Store.User other, Map<String, Object> gift, int number, int value, long current) {
        FriendApi.Friends friends = b.state(FriendApi.Friends.class);
        if (friends.isBlacked(other.id, me.id)) throw new ApiError(10007);
        Map<String, Object> info = map("message", "", "goodId", gift.get("id"), "image", gift.get("image"), "name", gift.get("name"), "number", number);
        int intimacy = 0;
        if (friends.areFriends(me.id, other.id)) {
            intimacy = friends.addIntimacy(me.id, other.id, value);
            send(b, me, other.id, "PrivateGift", info);
        } else {
            notice(b, other.id, "NoFriendPrivateGift", data(b, me, other.id, "NoFriendPrivateGift", info));
        }
        return map("type", 2, "current", current, "currentBalance", current, "intimacy", intimacy,
                "level", FriendApi.level(intimacy), "friendUserId", other.id);
    }

    private static Map<String, Object> gift(Store store, long id) {
        Map<String, Object> gift = store.item("gift", id);
        if (gift == null) throw new ApiError(90001);
        return gift;
    }

    /** Keeps an uploaded message_file under base_image_uri and answers its URL. */
    private static String upload(Backend b, Req req, String type) {
        byte[] file = req.files.get("message_file");
        if (file == null) throw new ApiError(500);
        String path = "chat/" + UUID.randomUUID() + "." + type;
        b.store.files.put(path, file);
        return b.url("image/" + path);
    }

    /**
     * A chat message from a user to another (the receiver's conversation is the sender's id), its
     * data in the app's ChatTextMessage form: info gets the sender and the pair's intimacy.
     */
    public static void send(Backend b, Store.User from, long to, String type, Map<String, Object> info) {
        deliver(b, to, from.id, type, data(b, from, to, type, info));
    }

    private static Map<String, Object> data(Backend b, Store.User from, long to, String type, Map<String, Object> info) {
        FriendApi.Friends friends = b.state(FriendApi.Friends.class);
        Map<String, Object> full = new LinkedHashMap<>(info);
        int intimacy = friends.intimacy(from.id, to);
        full.putAll(map("userId", from.id, "toUserId", to, "nickName", from.nickName, "headPic", from.headPic,
                "sex", from.sex, "intimacy", intimacy, "level", FriendApi.level(intimacy)));
        return map("fromUserId", from.id, "toUserId", to, "type", type, "time", System.currentTimeMillis(), "info", full);
    }

    /** A chat message (CalvoraMessage) in to's conversation with the user from. */
    static void deliver(Backend b, long to, long from, String type, Map<String, Object> data) {
        Store.User sender = b.store.users.get(from);
        String json = b.gson.toJson(data);
        // a push carries the message's data too (RongCloudPushReceiver reads it as ChatTextMessage)
        im(b, to, String.valueOf(from), new ChatContent(type, json), sender == null ? null : sender.nickName, json);
        b.state(Im.class).sent.add(map("fromUserId", from, "toUserId", to, "messageType", type, "data", data));
    }

    /** A system message (CalvoraNoticeMessage) to a user, from the system account -8. */
    public static void notice(Backend b, long to, String type, Object data) {
        im(b, to, "-8", new NoticeContent(type, b.gson.toJson(data)), null, null);
        b.state(Im.class).sent.add(map("fromUserId", -8L, "toUserId", to, "messageType", type, "data", data));
    }

    private static void im(Backend b, long to, String targetId, MessageContent content, String push, String pushData) {
        Im im = b.state(Im.class);
        if (to == im.deviceUser) {
            RongIMClient.deliver(Conversation.ConversationType.PRIVATE, targetId, content, push, pushData);
        } else {
            im.held.computeIfAbsent(to, k -> new ArrayList<>()).add(new Object[]{targetId, content, push, pushData});
        }
    }
}
