/*
 * Registers backend handlers that keep each room's looks in memory, in the Decors state shared
 * through b.state, and add them to room_info and mic_users replies. Paid changes charge gold
 * through GiftApi.spend before anything is stored, and uploaded images go into store.files under
 * paths built from the ids and System.nanoTime. A before hook rejects up_room onto a hidden seat
 * with error 140046. heat() adds a gift's value to the room's fire power and, while heat is shown
 * and the receiver has a seat, to that seat's total, and sends each change to the room.
 */
package com.belvolio.backend;

import static com.belvolio.backend.Backend.map;
import static com.belvolio.backend.Store.names;

import com.belvolio.backend.RoomState.Mic;
import com.belvolio.backend.RoomState.Room;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * How a voice room looks: its background (free ones, bought ones that run for their days, custom
 * uploads), hidden seats, seat names and pictures (bought at the prices of resource_list), and the
 * fire power: gifts heat the room and, while the host shows it, the receiver's seat. room_info and
 * mic_users carry these; each change goes to the room as its message.
 */
public class RoomDecorApi {
    static final long DAY = 24 * 3600_000L;

    /** A room's looks. */
    public static class Decor {
        public String background = "";
        public final Set<Integer> hidden = new LinkedHashSet<>();
        public final Map<Integer, String> names = new HashMap<>();
        public final Map<Integer, String> pictures = new HashMap<>();
        public final Map<Integer, Long> heat = new HashMap<>();
        public boolean heatShown;
        public long firePower;
    }

    /** A background a user owns (MeThemeBean): bought (source 1) or uploaded (source 2). */
    public static class Owned {
        public final long id, resourceId;
        public final String url;
        public final int source, days;
        public final long startTime = System.currentTimeMillis();

        Owned(long id, long resourceId, String url, int source, int days) {
            this.id = id;
            this.resourceId = resourceId;
            this.url = url;
            this.source = source;
            this.days = days;
        }
    }

    public static class Decors {
        public final Map<Long, Decor> rooms = new HashMap<>();
        public final Map<Long, List<Owned>> owned = new HashMap<>();
        long nextId = 1;

        public Decor of(long roomId) {
            return rooms.computeIfAbsent(roomId, k -> new Decor());
        }
    }

    static void register(Backend b) {
        Store store = b.store;
        RoomState rooms = b.state(RoomState.class);
        Decors decors = b.state(Decors.class);
        store.resource("backGroundImageModel", "1", Arrays.asList(background(1, "星空", "Stars", 0, 0),
                background(2, "海边", "Seaside", 0, 0), background(3, "城堡", "Castle", 300, 7)));

        b.change("room_info", (req, data) -> {
            Decor decor = decors.of(RoomApi.room(rooms, req).id);
            @SuppressWarnings("unchecked") Map<String, Object> info = (Map<String, Object>) data;
            info.putAll(map("roomBackground", decor.background, "roomMicHotShow", decor.heatShown, "firePower", decor.firePower));
            return info;
        });
        b.change("mic_users", (req, data) -> {
            Decor decor = decors.of(RoomApi.room(rooms, req).id);
            for (Object o : (List<?>) data) {
                @SuppressWarnings("unchecked") Map<String, Object> mic = (Map<String, Object>) o;
                int number = (Integer) mic.get("micNumber");
                mic.putAll(map("micShow", decor.hidden.contains(number) ? 1 : 0, "micName", decor.names.getOrDefault(number, ""),
                        "micUrl", decor.pictures.getOrDefault(number, ""), "micHot", decor.heat.getOrDefault(number, 0L)));
            }
            return data;
        });
        b.before(req -> {
            Room room = req.key.equals("up_room") ? rooms.rooms.get(req.getLong("roomId", 0)) : null;
            if (room != null && decors.of(room.id).hidden.contains(req.getInt("index", 0))) throw new ApiError(140046);
            return null;
        });

        // backgrounds
        b.on("room_buy_background", req -> {
            Store.User me = req.me();
            Map<String, Object> bg = store.item("backGroundImageModel", req.getLong("resourceId", 0));
            int price = bg == null ? 0 : (Integer) bg.get("price");
            if (price <= 0) throw new ApiError(140000);
            GiftApi.spend(store, me, price, 15);
            decors.owned.computeIfAbsent(me.id, k -> new ArrayList<>()).add(new Owned(decors.nextId++, (Long) bg.get("id"),
                    (String) bg.get("backGroundImageUrl"), 1, (Integer) bg.get("validityDay")));
            return map("type", 2, "current", me.gold, "currentBalance", me.gold);
        });
        b.on("room_background_custom", req -> {
            Store.User me = req.me();
            byte[] image = req.files.get("image");
            if (image == null) throw new ApiError(140026);
            Map<?, ?> price = price(store, "BACKGROUND");
            GiftApi.spend(store, me, ((Number) price.get("goldPrice")).longValue(), 15);
            String url = "background/" + me.id + "/" + System.nanoTime() + ".jpg";
            store.files.put(url, image);
            decors.owned.computeIfAbsent(me.id, k -> new ArrayList<>()).add(new Owned(decors.nextId++, 0, url, 2,
                    ((Number) price.get("validityDay")).intValue()));
            return map("type", 2, "current", me.gold, "currentBalance", me.gold);
        });
        b.on("room_user_background_image", req -> {
            Store.User me = req.me();
            Room room = rooms.ownedBy(me.id);
            String inUse = room == null ? "" : decors.of(room.id).background;
            List<Object> list = new ArrayList<>();
            for (Owned bg : decors.owned.getOrDefault(me.id, new ArrayList<>())) {
                long end = bg.startTime + bg.days * DAY;
                if (end < System.currentTimeMillis()) continue;
                list.add(map("id", bg.id, "resourceId", bg.resourceId, "resourceUrl", bg.url, "source", bg.source,
                        "state", bg.url.equals(inUse) ? 2 : 1, "validityDay", bg.days, "startTime", bg.startTime, "endTime", end));
            }
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> all = (List<Map<String, Object>>) store.resources.get("backGroundImageModel").get("info");
            for (Map<String, Object> bg : all) {
                if ((Integer) bg.get("price") > 0) continue;
                list.add(map("id", 0, "resourceId", bg.get("id"), "resourceUrl", bg.get("backGroundImageUrl"), "source", 0,
                        "state", bg.get("backGroundImageUrl").equals(inUse) ? 2 : 1, "validityDay", 0, "startTime", 0, "endTime", 0));
            }
            return req.page(list, "pageNo", "pageSize", 50);
        });
        b.on("room_free_background_in_use", req -> {
            Map<String, Object> bg = store.item("backGroundImageModel", req.getLong("resourceId", 0));
            if (bg == null || (Integer) bg.get("price") > 0) throw new ApiError(140000);
            return useBackground(b, rooms, decors, req.me(), (String) bg.get("backGroundImageUrl"));
        });
        b.on("room_background_in_use", req -> {
            Store.User me = req.me();
            long id = req.getLong("id", 0);
            for (Owned bg : decors.owned.getOrDefault(me.id, new ArrayList<>())) {
                if (bg.id == id && bg.startTime + bg.days * DAY > System.currentTimeMillis())
                    return useBackground(b, rooms, decors, me, bg.url);
            }
            throw new ApiError(140000);
        });

        // seats: hidden, named, with a picture
        b.on("set_room_mic_show_hide", req -> {
            Store.User me = req.me();
            Room room = RoomApi.managed(rooms, req, me);
            Decor decor = decors.of(room.id);
            decor.hidden.clear();
            for (String n : req.get("micNumbers", "").split(",")) {
                if (!n.trim().isEmpty() && !n.trim().equals("1")) decor.hidden.add(Integer.parseInt(n.trim()));
            }
            for (Mic mic : room.mics) {
                if (mic.user == 0 || !decor.hidden.contains(mic.number)) continue;
                long user = mic.user;
                b.ws.room(room.id, me.id, user, "RoomHideDownMic", RoomApi.sender(me, room), id -> id == user);
                RoomApi.quitMic(b, room, mic, store.users.get(user));
            }
            String hidden = String.join(",", decor.hidden.stream().map(String::valueOf).toArray(String[]::new));
            // the sender's seats change through this message too
            b.ws.room(room.id, me.id, 0, "RoomMicShowChange", map("micNumber", hidden));
            return null;
        });
        b.on("set_room_mic_name", req -> {
            Store.User me = req.me();
            Room room = RoomApi.managed(rooms, req, me);
            Mic mic = micOf(room, req);
            String name = req.text("micName");
            GiftApi.spend(store, me, ((Number) price(store, "MIC_NAME").get("goldPrice")).longValue(), 14);
            decors.of(room.id).names.put(mic.number, name);
            RoomApi.others(b, room, me, 0, "RoomMicNameChange", map("micNumber", mic.number, "roomMicName", name));
            return map("type", 2, "current", me.gold, "currentBalance", me.gold);
        });
        b.on("room_mic_name_reset", req -> {
            Store.User me = req.me();
            Room room = RoomApi.managed(rooms, req, me);
            Mic mic = micOf(room, req);
            decors.of(room.id).names.remove(mic.number);
            RoomApi.others(b, room, me, 0, "RoomMicNameReset", map("micNumber", mic.number));
            return null;
        });
        b.on("set_room_mic_pic_url", req -> {
            Store.User me = req.me();
            Room room = RoomApi.managed(rooms, req, me);
            byte[] image = req.files.get("micImage");
            if (image == null) throw new ApiError(140026);
            boolean all = req.getBool("isAll");
            Mic mic = all ? null : micOf(room, req);
            GiftApi.spend(store, me, ((Number) price(store, "MIC_URL").get("goldPrice")).longValue(), 14);
            String url = "room/" + room.id + "/mic" + System.nanoTime() + ".jpg";
            store.files.put(url, image);
            for (Mic m : room.mics) {
                if (all || m == mic) decors.of(room.id).pictures.put(m.number, url);
            }
            // the sender's seats change through this message too
            b.ws.room(room.id, me.id, 0, "RoomMicUrlChange", map("RoomMicUrl", url, "micNumber", all ? 0 : mic.number,
                    "isAll", all, "verifyCode", "0"));
            return map("type", 2, "current", me.gold, "currentBalance", me.gold);
        });
        b.on("room_mic_url_reset", req -> {
            Store.User me = req.me();
            Room room = RoomApi.managed(rooms, req, me);
            int number = req.getInt("micNumber", 0);
            if (number == 0) decors.of(room.id).pictures.clear();
            else decors.of(room.id).pictures.remove(micOf(room, req).number);
            RoomApi.others(b, room, me, 0, "RoomMicUrlReset", map("micNumber", number, "isAll", number == 0));
            return null;
        });

        // fire power
        b.on("room_update_mic_hot_show_hide", req -> {
            Store.User me = req.me();
            Room room = RoomApi.managed(rooms, req, me);
            Decor decor = decors.of(room.id);
            decor.heatShown = req.getBool("show");
            if (!decor.heatShown) decor.heat.clear();
            Map<String, Object> info = RoomApi.sender(me, room);
            info.put("roomMicHotAttrValue", decor.heatShown);
            RoomApi.others(b, room, me, 0, "RoomMicHotAttrShow", info);
            return RoomApi.info(store, room, me);
        });
        b.on("set_room_mic_hot_value", req -> {
            Store.User me = req.me();
            Room room = RoomApi.managed(rooms, req, me);
            decors.of(room.id).heat.clear();
            RoomApi.others(b, room, me, 0, "RoomMicHotReset", RoomApi.sender(me, room));
            return RoomApi.info(store, room, me);
        });
    }

    /** A gift worth value came to user in the room: the room's fire power, and the user's seat while shown. */
    static void heat(Backend b, Room room, Store.User user, long value) {
        Decor decor = b.state(Decors.class).of(room.id);
        decor.firePower += value;
        Map<String, Object> info = RoomApi.sender(user, room);
        info.put("firePower", decor.firePower);
        b.ws.room(room.id, user.id, 0, "RoomFirePower", info);
        Mic mic = room.micOf(user.id);
        if (decor.heatShown && mic != null) {
            Map<String, Object> hot = RoomApi.sender(user, room);
            hot.put("micNumber", mic.number);
            hot.put("roomMicHot", decor.heat.merge(mic.number, value, Long::sum));
            b.ws.room(room.id, user.id, 0, "RoomMicHotChange", hot);
        }
    }

    private static Object useBackground(Backend b, RoomState rooms, Decors decors, Store.User me, String url) {
        Room room = rooms.ownedBy(me.id);
        if (room == null) throw new ApiError(140002);
        decors.of(room.id).background = url;
        Map<String, Object> info = RoomApi.sender(me, room);
        info.put("masterId", me.id);
        info.put("resourceUrl", url);
        RoomApi.others(b, room, me, 0, "RoomBackgroundChange", info);
        return null;
    }

    private static Mic micOf(Room room, Req req) {
        int number = req.getInt("micNumber", 0);
        if (number < 1 || number > room.mics.length) throw new ApiError(140013);
        return room.mics[number - 1];
    }

    /** A price of resource_list prices (MIC_NAME, MIC_URL, BACKGROUND): goldPrice, validityDay. */
    static Map<?, ?> price(Store store, String name) {
        return (Map<?, ?>) ((Map<?, ?>) store.resources.get("prices").get("info")).get(name);
    }

    private static Map<String, Object> background(long id, String zh, String en, int price, int days) {
        return map("id", id, "name", names(zh, en), "backGroundImageUrl", "background/" + id + ".png", "price", price,
                "validityDay", days, "state", 1, "sort", (int) id);
    }
}
