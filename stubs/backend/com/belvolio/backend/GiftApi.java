package com.belvolio.backend;

import static com.belvolio.backend.Backend.map;
import static com.belvolio.backend.Store.names;

import com.belvolio.backend.RoomState.Mic;
import com.belvolio.backend.RoomState.Room;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Gifts in voice rooms and soul gems: a gift costs the sender its price times the number for each
 * receiver in gold (70001 when short) or comes out of the backpack (90001 when short); a limited
 * gift (limit > 0) goes at most limit times a day from one sender. Each receiver gets the value in
 * diamonds; a receiver on a seat heats the seat and the room (RoomDecorApi.heat). A soul gem (label 4)
 * asks the receiver to become the sender's soul CP; agreed, the pair shows on the seats while both
 * are on them. Others in the room see each gift as RoomGift (RoomSendAllMic to all seats).
 */
public class GiftApi {
    /** soul CPs a user holds at most (240005 for the sender, 240006 for the receiver) */
    static final int MAX_SOUL_CPS = 3;
    /** a gift worth this much, with sendNotice, goes out to everyone (TopGiftNotice) */
    static final int NOTICE_VALUE = 500;
    static final long SOUL_GEM = 10, LIMITED_GIFT = 11;

    /** A soul CP (ProfileSoulGemBean.DataBean): the two users, the gem, its level and score. */
    public static class SoulCp {
        public final long user, toUser, goodsId;
        public int level = 1, levelScore;
        public boolean agreed;

        public SoulCp(long user, long toUser, long goodsId) {
            this.user = user;
            this.toUser = toUser;
            this.goodsId = goodsId;
        }

        boolean of(long a, long b) {
            return user == a && toUser == b || user == b && toUser == a;
        }

        long other(long id) {
            return id == user ? toUser : user;
        }
    }

    public static class Gifts {
        /** the backpacks, the room's and the chat's: user -> gift id -> number */
        Map<Long, Map<Long, Integer>> packs = new HashMap<>();
        /** limited gifts sent: "user:gift:day" -> number */
        public final Map<String, Integer> limited = new HashMap<>();
        /** soul CPs, agreed or still asked */
        public final List<SoulCp> soulCps = new ArrayList<>();

        public Map<Long, Integer> pack(long userId) {
            return packs.computeIfAbsent(userId, k -> new HashMap<>());
        }

        SoulCp soulCp(long a, long b) {
            for (SoulCp cp : soulCps) {
                if (cp.of(a, b)) return cp;
            }
            return null;
        }

        long soulCpCount(long userId) {
            return soulCps.stream().filter(cp -> cp.agreed && (cp.user == userId || cp.toUser == userId)).count();
        }
    }

    @SuppressWarnings("unchecked")
    static void register(Backend b) {
        Store store = b.store;
        RoomState rooms = b.state(RoomState.class);
        Gifts gifts = b.state(Gifts.class);
        long forever = 4102444800000L;
        List<Map<String, Object>> catalogue = new ArrayList<>((List<Map<String, Object>>) store.resources.get("gift").get("info"));
        store.resources.get("gift").put("info", catalogue);
        catalogue.add(map("id", SOUL_GEM, "name", names("灵魂宝石", "Soul gem"), "image", "gift/10.png", "price", 520,
                "resource", "gift/heart.zip", "sort", 10, "startTime", 0, "endTime", forever, "show", 1, "special", 1, "giftType", 0,
                "type", 1, "sendLevel", 0, "limit", 0, "label", 4, "desc", ""));
        catalogue.add(map("id", LIMITED_GIFT, "name", names("限量星星", "Limited star"), "image", "gift/11.png", "price", 50,
                "resource", "", "sort", 11, "startTime", 0, "endTime", forever, "show", 1, "special", 0, "giftType", 0,
                "type", 1, "sendLevel", 0, "limit", 10, "desc", ""));

        b.on("room_gift", req -> send(b, rooms, gifts, req, false));
        b.on("room_special_gift", req -> send(b, rooms, gifts, req, true));
        SessionApi.part(b, "gift", (req, user) -> {
            List<Object> list = new ArrayList<>();
            gifts.pack(user.id).forEach((id, n) -> {
                if (n > 0) list.add(map("special", id, "number", n));
            });
            return list;
        });
        b.on("gift_send_limit", req -> {
            Store.User me = req.me();
            Map<String, Object> gift = gift(store, req.getLong("giftId", 0));
            return map("goodsId", gift.get("id"), "limitStartTimit", LocalDate.now().toEpochDay() * 86400_000L,
                    "sendNumber", gifts.limited.getOrDefault(limitKey(me, gift), 0), "totalNumber", gift.get("limit"));
        });

        // soul gems
        b.on("send_soul_gem", req -> {
            Store.User me = req.me();
            Room room = RoomApi.room(rooms, req);
            Map<String, Object> gem = gift(store, req.getLong("goodsId", 0));
            Store.User to = store.users.get(req.getLong("toUserId", 0));
            if (to == null || to.id == me.id || ((Number) gem.getOrDefault("label", 0)).intValue() != 4) throw new ApiError(140000);
            SoulCp cp = gifts.soulCp(me.id, to.id);
            if (cp == null || !cp.agreed) {
                if (gifts.soulCpCount(me.id) >= MAX_SOUL_CPS) throw new ApiError(240005);
                if (gifts.soulCpCount(to.id) >= MAX_SOUL_CPS) throw new ApiError(240006);
            }
            int price = ((Number) gem.get("price")).intValue();
            if (me.gold < price) throw new ApiError(70001);
            me.gold -= price;
            to.diamond += price;
            store.gave(me, to, gem, 1, price, price);
            boolean apply = cp == null || !cp.agreed;
            if (cp == null) gifts.soulCps.add(cp = new SoulCp(me.id, to.id, (Long) gem.get("id")));
            else if (cp.agreed) {
                cp.levelScore += price;
                cp.level = Math.min(10, 1 + cp.levelScore / 5000);
            }
            Map<String, Object> info = soulGem(me, to, room, cp, apply);
            RoomApi.others(b, room, me, to.id, "RoomSoulGemGift", info);
            return map("type", 2, "current", me.gold, "currentBalance", me.gold, "level", cp.level);
        });
        b.on("agree_soul_cp", req -> {
            Store.User me = req.me();
            SoulCp cp = asked(store, gifts, req, me);
            cp.agreed = true;
            Room room = rooms.rooms.get(req.getLong("roomId", 0));
            Store.User from = store.users.get(cp.user);
            if (room != null) seats(b, room, gifts, me);
            b.ws.notice("TopSoulCpNotice", soulGem(from, me, room, cp, false));
            return null;
        });
        b.on("reject_soul_cp", req -> {
            Store.User me = req.me();
            SoulCp cp = asked(store, gifts, req, me);
            gifts.soulCps.remove(cp);
            Room room = rooms.rooms.get(req.getLong("roomId", 0));
            if (room != null) {
                Map<String, Object> info = RoomApi.sender(me, room);
                info.put("goodsId", cp.goodsId);
                RoomApi.others(b, room, me, cp.user, "RejectSoulCp", info);
            }
            return null;
        });
        b.on("cancel_soul_cp", req -> {
            Store.User me = req.me();
            SoulCp cp = gifts.soulCp(me.id, req.getLong("toUserId", 0));
            if (cp == null || !cp.agreed) throw new ApiError(240001);
            gifts.soulCps.remove(cp);
            for (Room room : rooms.rooms.values()) {
                if (room.users.contains(me.id)) seats(b, room, gifts, me);
            }
            return null;
        });
        b.on("mic_users_soul_gem", req -> seatCps(RoomApi.room(rooms, req), gifts));
        SessionApi.part(b, "userSoulCp", (req, user) -> {
            List<Object> list = new ArrayList<>();
            for (SoulCp cp : gifts.soulCps) {
                if (!cp.agreed || cp.user != user.id && cp.toUser != user.id) continue;
                Store.User other = store.users.get(cp.other(user.id));
                list.add(map("goodsId", cp.goodsId, "toUserId", other.id, "nickName", other.nickName,
                        "headImageUrl", other.headPic, "level", cp.level, "levelScore", cp.levelScore, "versionTime", 0));
            }
            return list;
        });
        // a user who takes a seat next to a soul CP on another seat
        b.change("up_room", (req, data) -> {
            Room room = RoomApi.room(rooms, req);
            Store.User me = req.me();
            for (SoulCp cp : gifts.soulCps) {
                Mic other = cp.agreed && (cp.user == me.id || cp.toUser == me.id) ? room.micOf(cp.other(me.id)) : null;
                if (other == null) continue;
                b.ws.room(room.id, me.id, 0, "UserUpMicSoulCp", map("roomId", room.id, "soulCpBeans",
                        map("userId", cp.user, "toUserId", cp.toUser, "goodsId", cp.goodsId, "soulGemLevel", cp.level)));
                seats(b, room, gifts, me);
            }
            return data;
        });
    }

    /** room_gift / room_special_gift (from the backpack). */
    static Object send(Backend b, RoomState rooms, Gifts gifts, Req req, boolean fromPack) {
        Store store = b.store;
        Store.User me = req.me();
        Room room = RoomApi.room(rooms, req);
        Map<String, Object> gift = gift(store, req.getLong("goodsId", 0));
        int number = req.getInt("goodsNum", 1);
        List<Store.User> to = new ArrayList<>();
        for (String id : req.get("toUserIds", "").split(",")) {
            Store.User user = id.trim().isEmpty() ? null : store.users.get(Long.parseLong(id.trim()));
            if (user != null) to.add(user);
        }
        if (to.isEmpty() || number < 1) throw new ApiError(140000);
        int price = ((Number) gift.get("price")).intValue();
        int all = number * to.size();
        int limit = ((Number) gift.get("limit")).intValue();
        if (limit > 0 && gifts.limited.getOrDefault(limitKey(me, gift), 0) + all > limit) throw new ApiError(90002);
        if (fromPack) {
            Map<Long, Integer> pack = gifts.pack(me.id);
            long id = (Long) gift.get("id");
            if (pack.getOrDefault(id, 0) < all) throw new ApiError(90001);
            if (pack.merge(id, -all, Integer::sum) == 0) pack.remove(id);
        } else {
            if (me.gold < (long) price * all) throw new ApiError(70001);
            me.gold -= (long) price * all;
        }
        if (limit > 0) gifts.limited.merge(limitKey(me, gift), all, Integer::sum);
        String type = req.getBool("allMic") ? "RoomSendAllMic" : "RoomGift";
        for (Store.User user : to) {
            user.diamond += (long) price * number;
            store.gave(me, user, gift, number, fromPack ? 0 : (long) price * number, (long) price * number);
            // the room's rank (rank_list with roomId) counts the gifts given in it
            store.gifts.get(store.gifts.size() - 1).put("roomId", room.id);
            Map<String, Object> info = RoomApi.sender(me, room);
            info.putAll(map("toUserId", user.id, "goodId", gift.get("id"), "toNickName", user.nickName,
                    "toHeadPic", user.headPic, "toSex", user.sex, "image", gift.get("image"), "number", number));
            RoomApi.others(b, room, me, user.id, type, info);
            RoomDecorApi.heat(b, room, user, (long) price * number);
            if (req.getBool("sendNotice") && price * number >= NOTICE_VALUE) {
                Map<String, Object> notice = new java.util.LinkedHashMap<>(info);
                notice.putAll(map("price", price, "triggerTime", System.currentTimeMillis(), "toBirthday", user.birthday));
                b.ws.notice("TopGiftNotice", notice);
            }
        }
        return map("type", 2, "current", me.gold, "currentBalance", me.gold, "balance", me.gold);
    }

    /** Takes gold from a user (70001 when the balance is short) and records the move as consumeType. */
    static void spend(Store store, Store.User user, long gold, int consumeType) {
        if (user.gold < gold) throw new ApiError(70001);
        user.gold -= gold;
        store.moved(user, 2, -gold, consumeType);
    }

    static Map<String, Object> gift(Store store, long id) {
        Map<String, Object> gift = store.item("gift", id);
        if (gift == null) throw new ApiError(140000);
        return gift;
    }

    private static String limitKey(Store.User user, Map<String, Object> gift) {
        return user.id + ":" + gift.get("id") + ":" + LocalDate.now();
    }

    /** The soul gem the caller was asked to take by toUserId. */
    private static SoulCp asked(Store store, Gifts gifts, Req req, Store.User me) {
        SoulCp cp = gifts.soulCp(me.id, req.getLong("toUserId", 0));
        if (cp == null || cp.agreed || cp.toUser != me.id) throw new ApiError(240001);
        if (gifts.soulCpCount(me.id) >= MAX_SOUL_CPS) throw new ApiError(240005);
        if (gifts.soulCpCount(cp.user) >= MAX_SOUL_CPS) throw new ApiError(240006);
        return cp;
    }

    /** A soul gem as RoomSoulGemGiftMessage and TopSoulCpNoticeMessage read it. */
    private static Map<String, Object> soulGem(Store.User from, Store.User to, Room room, SoulCp cp, boolean apply) {
        Map<String, Object> info = room == null ? map("userId", from.id, "nickName", from.nickName, "headPic", from.headPic,
                "sex", from.sex) : RoomApi.sender(from, room);
        info.putAll(map("toUserId", to.id, "goodId", cp.goodsId, "goodsId", cp.goodsId, "toNickName", to.nickName,
                "toHeadPic", to.headPic, "toSex", to.sex, "image", "gift/" + cp.goodsId + ".png", "number", 1,
                "soulGemLevel", cp.level, "isApply", apply));
        return info;
    }

    /** The seats whose user has a soul CP on another seat (MicSoulCpBean). */
    static List<Object> seatCps(Room room, Gifts gifts) {
        List<Object> list = new ArrayList<>();
        for (Mic mic : room.mics) {
            for (SoulCp cp : gifts.soulCps) {
                if (mic.user != 0 && cp.agreed && (cp.user == mic.user || cp.toUser == mic.user)
                        && room.micOf(cp.other(mic.user)) != null) {
                    list.add(map("micNumber", mic.number, "goodsId", cp.goodsId, "userId", mic.user));
                    break;
                }
            }
        }
        return list;
    }

    private static void seats(Backend b, Room room, Gifts gifts, Store.User from) {
        b.ws.room(room.id, from.id, 0, "UserMicUpdateSoulCp", map("roomId", room.id,
                "MicSoulCp", b.gson.toJson(seatCps(room, gifts))));
    }
}
