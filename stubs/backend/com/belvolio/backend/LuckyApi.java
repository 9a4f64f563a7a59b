package com.belvolio.backend;

import static com.belvolio.backend.Backend.map;

import com.belvolio.backend.RoomState.Room;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Draws: the lucky wheel (turntable_*, gifts into the backpack, 20 gold a turn) and the gashapon
 * (gashapon_*, dress-up items, 10 gold a draw or 90 for ten). Each draw picks from the pool held
 * here by the items' weights; a free draw a day. Wins go to the room (NormalRoomLotteryNotice) and,
 * when rare, to everyone (TopRoomLotteryNotice, TopRoomGashaponNotice); the wheel's gold counts for
 * the room's and the user's lucky ranks.
 */
public class LuckyApi {
    static final int TURN_PRICE = 20, DRAW_PRICE = 10, TEN_DRAWS_PRICE = 90, FREE_A_DAY = 1;
    /** the wheel's eight prizes around its button: gift id, weight (12-14 are won only here, shown in no panel) */
    static final long[][] WHEEL = {{1, 40}, {12, 20}, {2, 15}, {13, 10}, {GiftApi.LIMITED_GIFT, 8}, {14, 4}, {GiftApi.SOUL_GEM, 2}, {3, 1}};
    /** a prize worth this much goes out to everyone */
    static final int TOP_VALUE = 1000;
    /** the gashapon: goodsType, goodsId, star, expireDay, weight */
    static final Object[][] GASHAPON = {{"headPendant", 1, 2, 7, 40}, {"colorfulNick", 1, 2, 7, 30}, {"badge", 1, 2, 7, 20},
            {"dynamicHead", 1, 4, 7, 8}, {"car", 2, 6, 30, 2}};
    static final int TOP_STAR = 5;

    /** A draw: who, where, what, how many, when, and the gold it cost. */
    public static class Draw {
        public final long userId, roomId, goodsId, time = System.currentTimeMillis();
        public final int number;
        public final long gold;

        Draw(long userId, long roomId, long goodsId, int number, long gold) {
            this.userId = userId;
            this.roomId = roomId;
            this.goodsId = goodsId;
            this.number = number;
            this.gold = gold;
        }
    }

    public static class Lucky {
        public final Random random = new Random();
        /** wheel draws, oldest first (one per prize) */
        public final List<Draw> turns = new ArrayList<>();
        /** gashapon prizes: user -> {goodsType, goodsId, star, expireDay} */
        public final Map<Long, List<Object[]>> prizes = new HashMap<>();
        /** free draws used: "wheel|gashapon:user:day" -> number */
        final Map<String, Integer> free = new HashMap<>();
        final List<Map<String, Object>> gashaponLatest = new ArrayList<>();

        int freeLeft(String game, long userId) {
            return FREE_A_DAY - free.getOrDefault(game + ":" + userId + ":" + LocalDate.now(), 0);
        }

        void useFree(String game, long userId) {
            if (freeLeft(game, userId) <= 0) throw new ApiError(140000);
            free.merge(game + ":" + userId + ":" + LocalDate.now(), 1, Integer::sum);
        }

        int pick(int[] weights) {
            int n = random.nextInt(java.util.Arrays.stream(weights).sum());
            for (int i = 0; ; i++) {
                if ((n -= weights[i]) < 0) return i;
            }
        }
    }

    static void register(Backend b) {
        Store store = b.store;
        RoomState rooms = b.state(RoomState.class);
        Lucky lucky = b.state(Lucky.class);
        GiftApi.Gifts gifts = b.state(GiftApi.Gifts.class);
        @SuppressWarnings("unchecked") List<Map<String, Object>> catalogue = (List<Map<String, Object>>) store.resources.get("gift").get("info");
        String[][] prizes = {{"气球", "Balloon", "5"}, {"皇冠", "Crown", "50"}, {"火箭", "Rocket", "200"}};
        for (int i = 0; i < prizes.length; i++) {
            catalogue.add(map("id", 12L + i, "name", Store.names(prizes[i][0], prizes[i][1]), "image", "gift/" + (12 + i) + ".png",
                    "price", Integer.parseInt(prizes[i][2]), "resource", "", "sort", 12 + i, "startTime", 0, "endTime", 4102444800000L,
                    "show", 1, "special", 0, "giftType", 0, "type", 1, "sendLevel", 0, "limit", 0, "desc", ""));
        }
        int[] wheelWeights = new int[WHEEL.length];
        for (int i = 0; i < WHEEL.length; i++) wheelWeights[i] = (int) WHEEL[i][1];
        int[] gashaponWeights = new int[GASHAPON.length];
        for (int i = 0; i < GASHAPON.length; i++) gashaponWeights[i] = (Integer) GASHAPON[i][4];

        // the wheel
        b.on("turntable_info", req -> {
            List<Object> attrs = new ArrayList<>();
            for (long[] prize : WHEEL) attrs.add(map("goods", prize[0]));
            return map("id", 1, "freeNum", lucky.freeLeft("wheel", req.me().id), "attrs", attrs);
        });
        Backend.Api turn = req -> {
            Store.User me = req.me();
            boolean free = req.key.equals("turntable_start_free");
            int num = free ? 1 : req.getInt("num", 1);
            if (num != 1 && num != 10 && num != 100) throw new ApiError(140000);
            if (free) lucky.useFree("wheel", me.id);
            else GiftApi.spend(store, me, (long) TURN_PRICE * num, 8);
            Room room = rooms.rooms.get(req.getLong("roomId", 0));
            Map<Long, Integer> won = new LinkedHashMap<>();
            for (int i = 0; i < num; i++) won.merge(WHEEL[lucky.pick(wheelWeights)][0], 1, Integer::sum);
            List<Object> results = new ArrayList<>();
            long[] gold = {free ? 0 : (long) TURN_PRICE * num};
            won.forEach((goods, n) -> {
                results.add(map("goods", goods, "num", n));
                gifts.pack(me.id).merge(goods, n, Integer::sum);
                lucky.turns.add(new Draw(me.id, room == null ? 0 : room.id, goods, n, gold[0]));
                gold[0] = 0;
                Map<String, Object> gift = store.item("gift", goods);
                Map<String, Object> notice = room == null ? map("userId", me.id, "nickName", me.nickName, "headPic", me.headPic)
                        : RoomApi.sender(me, room);
                notice.putAll(map("goodId", goods, "image", gift.get("image"), "number", n));
                if (room != null && room.users.contains(me.id)) b.ws.room(room.id, me.id, 0, "NormalRoomLotteryNotice", notice);
                if (((Number) gift.get("price")).intValue() >= TOP_VALUE) b.ws.notice("TopRoomLotteryNotice", notice);
            });
            return results;
        };
        b.on("turntable_start", turn);
        b.on("turntable_start_free", turn);
        b.on("turntable_latest", req -> {
            List<Object> list = new ArrayList<>();
            for (int i = lucky.turns.size() - 1; i >= 0 && list.size() < 20; i--) {
                Draw draw = lucky.turns.get(i);
                Map<?, ?> names = (Map<?, ?>) store.item("gift", draw.goodsId).get("name");
                list.add(map("userName", store.users.get(draw.userId).nickName, "goodsName", names.get("200")));
            }
            return list;
        });
        b.on("turntable_history", req -> {
            Store.User me = req.me();
            List<Object> list = new ArrayList<>();
            for (int i = lucky.turns.size() - 1; i >= 0; i--) {
                Draw draw = lucky.turns.get(i);
                if (draw.userId != me.id) continue;
                list.add(map("turntableId", 1, "roomId", draw.roomId, "userId", me.id, "goodsId", draw.goodsId,
                        "goodsNum", draw.number, "createTime", draw.time, "goodsName", store.item("gift", draw.goodsId).get("name")));
            }
            return map("list", req.page(list, "pageIndex", "pageSize", 50), "total", list.size());
        });
        // the rooms (rank_room_list) and the users (rank_list rankType 4) whose wheel turned the most gold
        b.on("rank_room_list", req -> {
            Map<Long, Long> scores = scores(lucky, req.getInt("periodType", 0), true);
            List<Object> list = new ArrayList<>();
            scores.forEach((id, score) -> {
                Room room = rooms.rooms.get(id);
                list.add(map("roomId", id, "roomName", room.title, "roomImage", room.pic, "rank", list.size() + 1,
                        "score", score, "online", !room.users.isEmpty(), "dressBean", map()));
            });
            return list;
        });
        b.change("rank_list", (req, data) -> {
            if (req.getInt("rankType", 0) != 4) return data;
            List<Object> ranks = new ArrayList<>();
            scores(lucky, req.getInt("periodType", 0), false).forEach((id, score) -> {
                Store.User user = store.users.get(id);
                ranks.add(map("userId", id, "nickName", user.nickName, "headPic", user.headPic, "sex", user.sex,
                        "surfing", String.valueOf(user.surfing), "rank", ranks.size() + 1, "score", score, "dressBean", map()));
            });
            return map("ranks", ranks);
        });

        // the gashapon
        b.on("Gashapon_Info", req -> {
            List<Object> attrs = new ArrayList<>();
            for (Object[] prize : GASHAPON) {
                attrs.add(map("goodsId", prize[1], "goodsType", prize[0], "star", prize[2], "expireDay", prize[3]));
            }
            return map("id", 1, "freeNum", lucky.freeLeft("gashapon", req.me().id), "attrs", attrs);
        });
        Backend.Api draw = req -> {
            Store.User me = req.me();
            boolean free = req.key.equals("gashapon_start_free");
            int num = free ? 1 : req.getInt("num", 1);
            if (num != 1 && num != 10) throw new ApiError(140000);
            if (free) lucky.useFree("gashapon", me.id);
            else GiftApi.spend(store, me, num == 10 ? TEN_DRAWS_PRICE : DRAW_PRICE, 16);
            Room room = rooms.rooms.get(req.getLong("roomId", 0));
            List<Object> results = new ArrayList<>();
            for (int i = 0; i < num; i++) {
                Object[] prize = GASHAPON[lucky.pick(gashaponWeights)];
                lucky.prizes.computeIfAbsent(me.id, k -> new ArrayList<>()).add(prize);
                int star = (Integer) prize[2];
                results.add(map("goodsId", prize[1], "goodsType", prize[0], "goodsImage", prize[0] + "/" + prize[1] + ".png",
                        "num", 1, "starLeval", star, "expireDay", prize[3], "chipNum", 5 * star));
                lucky.gashaponLatest.add(0, map("userName", me.nickName, "star", star));
                if (star >= TOP_STAR) {
                    Map<String, Object> notice = room == null ? map("userId", me.id, "nickName", me.nickName, "headPic", me.headPic)
                            : RoomApi.sender(me, room);
                    notice.put("star", star);
                    b.ws.notice("TopRoomGashaponNotice", notice);
                }
            }
            return results;
        };
        b.on("gashapon_start", draw);
        b.on("gashapon_start_free", draw);
        b.on("gashapon_latest", req -> lucky.gashaponLatest.subList(0, Math.min(20, lucky.gashaponLatest.size())));
    }

    /** Gold turned on the wheel by room (or by user) in this day (periodType 0), week (1) or yesterday (2), highest first. */
    static Map<Long, Long> scores(Lucky lucky, int periodType, boolean byRoom) {
        LocalDate today = LocalDate.now();
        LocalDate from = periodType == 1 ? today.with(java.time.DayOfWeek.MONDAY) : periodType == 2 ? today.minusDays(1) : today;
        LocalDate to = periodType == 2 ? today : today.plusDays(1);
        ZoneId zone = ZoneId.systemDefault();
        long start = from.atStartOfDay(zone).toInstant().toEpochMilli(), end = to.atStartOfDay(zone).toInstant().toEpochMilli();
        Map<Long, Long> scores = new HashMap<>();
        for (Draw draw : lucky.turns) {
            long id = byRoom ? draw.roomId : draw.userId;
            if (draw.time >= start && draw.time < end && id != 0) scores.merge(id, draw.gold, Long::sum);
        }
        Map<Long, Long> sorted = new LinkedHashMap<>();
        scores.entrySet().stream().sorted((x, y) -> Long.compare(y.getValue(), x.getValue()))
                .forEach(e -> sorted.put(e.getKey(), e.getValue()));
        return sorted;
    }
}
