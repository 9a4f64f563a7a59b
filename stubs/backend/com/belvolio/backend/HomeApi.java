package com.belvolio.backend;

import static com.belvolio.backend.Backend.map;

import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Home: the room lists (home, hot, new, search, by tag or country), making or resetting one's own
 * room, user search, the gift ranks, the daily sign-in, followed and joined rooms and who is in
 * them, app notices and their likes, and invitations. Rooms live in the shared Rooms state.
 */
public class HomeApi {
    /** Sign-ins, app notices and invitations. */
    public static class State {
        /** user -> the days signed in, oldest first */
        public final Map<Long, List<LocalDate>> signs = new HashMap<>();
        /** app notices (NoticeHistoryBean), oldest first */
        public final List<Map<String, Object>> notices = new ArrayList<>();
        /** notice id -> users who liked it */
        public final Map<Long, Set<Long>> likes = new HashMap<>();
        public final Map<Long, String> inviteCodes = new HashMap<>();
        /** invitee -> inviter (the invite code given at user_init) */
        public final Map<Long, Long> invitedBy = new HashMap<>();
        /** inviter -> income entries (addBalanceCount, createTime) */
        public final Map<Long, List<Map<String, Object>>> income = new HashMap<>();

        /** A global notice (type 0 gift, 1 top gift, 5 CP, 6 soul gem); it bumps the notice version. */
        public synchronized Map<String, Object> notice(Store store, int type, Store.User from, Store.User to, long roomId,
                                                       long goodsId, int number) {
            Map<String, Object> notice = map("noticeId", (long) notices.size() + 1, "type", type, "roomId", roomId,
                    "online", roomId != 0, "fromUserId", from.id, "fromUserNikeName", from.nickName, "fromUserHeadImg", from.headPic,
                    "toUserId", to.id, "toUserNikeName", to.nickName, "toUserHeadImg", to.headPic,
                    "fromUserDressBean", map(), "toUserDressBean", map(), "createTime", System.currentTimeMillis(),
                    "notice", map("id", goodsId, "goodsId", goodsId, "number", number, "wish", 0));
            notices.add(notice);
            store.noticeVersion++;
            return notice;
        }

        /** Income for the user who invited invitee (its share of what invitee pays). */
        public synchronized void earn(long invitee, long amount) {
            Long inviter = invitedBy.get(invitee);
            if (inviter != null) income.computeIfAbsent(inviter, k -> new ArrayList<>())
                    .add(map("addBalanceCount", amount, "createTime", System.currentTimeMillis()));
        }
    }

    /** Already signed in today: SignDialog ignores the answer. */
    static final int SIGNED = 150001;
    /** A like beyond one per user and notice (AppNoticeAdapter shows cp_like_limit). */
    static final int LIKE_LIMIT = 170003;
    static final List<Map<String, Object>> SIGN_REWARDS = new ArrayList<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    static {
        for (int day = 1; day <= 8; day++) SIGN_REWARDS.add(map("imageUrl", "sign/" + day + ".png", "rewardNum", day * 10));
    }

    static void register(Backend b) {
        Store store = b.store;
        Rooms rooms = b.state(Rooms.class);
        State state = b.state(State.class);
        b.on("room_home", req -> beans(b, req, rooms.hot(), req.getInt("length", 30)));
        b.on("room_hot", req -> beans(b, req, rooms.hot(), req.getInt("length", 30)));
        b.on("room_hot_new", req -> beans(b, req, rooms.hot(), req.getInt("length", 30)));
        b.on("room_new", req -> {
            List<Rooms.Room> list = new ArrayList<>(rooms.rooms.values());
            list.sort((x, y) -> Long.compare(y.id, x.id));
            return beans(b, req, req.page(list, "pageNo", "pageSize", 20), Integer.MAX_VALUE);
        });
        // by title words or room id (condition), else the hot rooms (length)
        b.on("room_search", req -> {
            String condition = req.get("condition");
            if (condition == null) return beans(b, req, rooms.hot(), req.getInt("length", 30));
            String key = condition.trim().toLowerCase();
            return beans(b, req, rooms.hot().stream().filter(r -> !key.isEmpty() && (String.valueOf(r.id).equals(key)
                    || r.title != null && r.title.toLowerCase().contains(key))).collect(Collectors.toList()), Integer.MAX_VALUE);
        });
        // queryType 1: rooms of the tag tagId, 2: of the country tagId
        b.on("room_search_by_tag_id", req -> {
            long id = req.getLong("tagId", 0);
            boolean country = "2".equals(req.get("queryType"));
            List<Rooms.Room> list = rooms.hot().stream().filter(r -> (country ? r.countryId : r.tagId) == id)
                    .collect(Collectors.toList());
            return map("list", beans(b, req, req.page(list, "no", "size", 20), Integer.MAX_VALUE), "total", list.size());
        });
        b.on("room_create", req -> {
            Store.User me = req.me();
            int type = req.getInt("roomType", 1);
            Rooms.Room room = rooms.of(me.id);
            boolean exist = room != null;
            boolean typeChange = exist && room.type != type;
            if (!exist) room = rooms.create(me.id);
            if (!typeChange) settings(req, room, type);
            return map("existRoom", exist, "roomTypeChange", typeChange, "roomInfoBean", room.bean(store, me.id));
        });
        // the old room goes, with its followers and members; a new one takes the settings
        b.on("room_reset", req -> {
            Store.User me = req.me();
            Rooms.Room old = rooms.rooms.get(req.getLong("roomId", 0));
            if (old == null || old.owner != me.id) throw new ApiError(140001);
            rooms.rooms.remove(old.id);
            Rooms.Room room = rooms.create(me.id);
            settings(req, room, req.getInt("roomType", 1));
            return room.bean(store, me.id);
        });
        SessionApi.part(b, "userRoom", (req, user) -> {
            Rooms.Room room = rooms.of(user.id);
            return room == null ? null : map("roomId", room.id, "roomTitle", room.title, "roomPicUrl", room.pic,
                    "roomTagId", room.tagId, "roomCountryId", room.countryId, "roomType", room.type,
                    "memberCount", room.members.size(), "roomUserCount", room.users.size());
        });
        b.on("user_search", req -> {
            long me = req.me().id;
            String key = req.get("condition", "").trim().toLowerCase();
            Map<Long, Long> friends = b.state(FriendApi.Friends.class).friends.getOrDefault(me, new HashMap<>());
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.User user : store.users.values()) {
                if (!key.isEmpty() && user.registered && (String.valueOf(user.id).equals(key)
                        || user.nickName != null && user.nickName.toLowerCase().contains(key))) {
                    Map<String, Object> bean = user.bean();
                    bean.put("friendState", friends.containsKey(user.id) ? 2 : 0);
                    list.add(bean);
                }
            }
            return list;
        });
        ranks(b);
        signIn(b, state);
        follows(b, rooms);
        b.on("notice_history", req -> {
            req.me();
            Set<String> types = new LinkedHashSet<>(Arrays.asList(req.get("noticeType", "0").split(",")));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> notice : state.notices) {
                if (types.contains(String.valueOf(notice.get("type")))) list.add(0, notice);
            }
            return map("list", req.page(list, "no", "size", 20), "total", list.size());
        });
        // one like per user and notice; answers the notice's likes
        b.on("wish_friend", req -> {
            long me = req.me().id;
            long id = req.getLong("noticeId", 0);
            if (id < 1 || id > state.notices.size()) throw new ApiError(170001);
            if (!state.likes.computeIfAbsent(id, k -> new LinkedHashSet<>()).add(me)) throw new ApiError(LIKE_LIMIT);
            @SuppressWarnings("unchecked")
            Map<String, Object> notice = (Map<String, Object>) state.notices.get((int) id - 1).get("notice");
            notice.put("wish", state.likes.get(id).size());
            return state.likes.get(id).size();
        });
        invitations(b, state);
    }

    private static void settings(Req req, Rooms.Room room, int type) {
        room.type = type;
        room.title = req.text("roomTitle");
        room.tagId = req.getLong("roomTagId", 0);
        room.countryId = req.getLong("roomCountryId", 0);
        if (req.params.containsKey("cipher")) room.cipher = req.get("cipher", "");
        room.pageShow = req.getInt("roomPageShow", room.pageShow);
    }

    static List<Map<String, Object>> beans(Backend b, Req req, List<Rooms.Room> list, int length) {
        long viewer = req.user == null ? 0 : req.user.id;
        return list.stream().limit(length).map(r -> r.bean(b.store, viewer)).collect(Collectors.toList());
    }

    /** rank_list / rank_global_list / rank_global_first / rank_global: gift value per user and period. */
    private static void ranks(Backend b) {
        b.on("rank_list", req -> map("ranks", ranks(b, period(req.getInt("periodType", 0), 0),
                req.getInt("rankType", 1), req.getLong("roomId", 0))));
        b.on("rank_global_list", req -> map("charmDay", top(ranks(b, period(0, 0), 2, 0)),
                "charmWeek", top(ranks(b, period(1, 0), 2, 0)), "richesDay", top(ranks(b, period(0, 0), 1, 0)),
                "richesWeek", top(ranks(b, period(1, 0), 1, 0))));
        b.on("rank_global_first", req -> {
            int rankType = req.getInt("rankType", 1);
            return map("yesterDay", first(ranks(b, period(0, -1), rankType, 0)),
                    "lastWeek", first(ranks(b, period(1, -1), rankType, 0)));
        });
        // who topped the past days (periodType 0) or weeks (1), how often and when last
        b.on("rank_global", req -> {
            int periodType = req.getInt("periodType", 0);
            int rankType = req.getInt("rankType", 1);
            long oldest = b.store.gifts.stream().mapToLong(g -> (Long) g.get("time")).min().orElse(System.currentTimeMillis());
            Map<Long, Map<String, Object>> kings = new LinkedHashMap<>();
            for (int back = -1; period(periodType, back)[1] > oldest; back--) {
                List<Map<String, Object>> ranks = ranks(b, period(periodType, back), rankType, 0);
                if (ranks.isEmpty()) continue;
                Map<String, Object> king = kings.computeIfAbsent((Long) ranks.get(0).get("userId"), id -> ranks.get(0));
                king.merge("rankCount", 1, (x, y) -> (Integer) x + 1);
                king.putIfAbsent("rankTime", day(period(periodType, back)[0]).format(DateTimeFormatter.BASIC_ISO_DATE));
            }
            List<Map<String, Object>> list = new ArrayList<>(kings.values());
            list.sort((x, y) -> (Integer) y.get("rankCount") - (Integer) x.get("rankCount"));
            return map("list", req.page(list, "index", "length", 30), "total", list.size());
        });
    }

    /** [start, end) in ms of this day or week (periodType 0 / 1), or of one back periods before. */
    static long[] period(int periodType, int back) {
        LocalDate start = LocalDate.now();
        if (periodType == 1) start = start.with(DayOfWeek.MONDAY).plusWeeks(back);
        else start = start.plusDays(back);
        LocalDate end = periodType == 1 ? start.plusWeeks(1) : start.plusDays(1);
        ZoneId zone = ZoneId.systemDefault();
        return new long[]{start.atStartOfDay(zone).toInstant().toEpochMilli(), end.atStartOfDay(zone).toInstant().toEpochMilli()};
    }

    private static LocalDate day(long ms) {
        return java.time.Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /**
     * RanksBean rows, the highest value first: rankType 1 what users sent, 2 what they received, of
     * the gifts given (Store.gifts: the gift's price times the number), in one room's (roomId, where
     * the gift says it) or all.
     */
    static List<Map<String, Object>> ranks(Backend b, long[] period, int rankType, long roomId) {
        Map<Long, Long> scores = new HashMap<>();
        for (Map<String, Object> gift : b.store.gifts) {
            long time = (Long) gift.get("time");
            Object room = gift.get("roomId");
            if (time >= period[0] && time < period[1] && (roomId == 0 || room != null && ((Number) room).longValue() == roomId)) {
                long value = ((Number) b.store.item("gift", ((Number) gift.get("goodsId")).longValue()).get("price")).longValue()
                        * ((Number) gift.get("goodsNum")).longValue();
                scores.merge((Long) gift.get(rankType == 1 ? "from" : "to"), value, Long::sum);
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        scores.entrySet().stream().sorted((x, y) -> Long.compare(y.getValue(), x.getValue())).forEach(e -> {
            Store.User user = b.store.users.get(e.getKey());
            list.add(map("userId", user.id, "nickName", user.nickName, "headPic", user.headPic, "sex", user.sex,
                    "surfing", String.valueOf(user.surfing), "rank", list.size() + 1, "score", e.getValue(),
                    "dressBean", map(), "medalBeans", new ArrayList<>()));
        });
        return list;
    }

    private static List<Map<String, Object>> top(List<Map<String, Object>> ranks) {
        return ranks.subList(0, Math.min(3, ranks.size()));
    }

    private static Map<String, Object> first(List<Map<String, Object>> ranks) {
        return ranks.isEmpty() ? null : ranks.get(0);
    }

    /** Signing in is once a day; the reward is the streak day's (of eight) and adds to gold. */
    private static void signIn(Backend b, State state) {
        b.on("user_sign_state", req -> state.signs.getOrDefault(req.me().id, new ArrayList<>()).contains(LocalDate.now()) ? 1 : 0);
        b.on("sign_reward_config", req -> SIGN_REWARDS);
        b.on("sign_reward_result", req -> {
            Store.User me = req.me();
            List<LocalDate> days = state.signs.computeIfAbsent(me.id, k -> new ArrayList<>());
            LocalDate today = LocalDate.now();
            if (days.contains(today)) throw new ApiError(SIGNED);
            int streak = 1;
            while (days.contains(today.minusDays(streak))) streak++;
            days.add(today);
            Map<String, Object> reward = SIGN_REWARDS.get((streak - 1) % SIGN_REWARDS.size());
            me.gold += (Integer) reward.get("rewardNum");
            return Arrays.asList(reward);
        });
    }

    /** Followed rooms, rooms the user is a member of, and the users in them now. */
    private static void follows(Backend b, Rooms rooms) {
        Store store = b.store;
        b.on("follow_many_room", req -> follow(req, rooms, req.get("roomIds", "")));
        // version: when the list was made (the app sends it back within five minutes)
        b.on("follow_room_list", req -> {
            long me = req.me().id;
            List<Rooms.Room> list = rooms.hot().stream().filter(r -> r.followers.contains(me)).collect(Collectors.toList());
            List<Map<String, Object>> beans = beans(b, req, req.page(list, "pageNo", "pageSize", 20), Integer.MAX_VALUE);
            beans.forEach(bean -> bean.replaceAll((k, v) -> v instanceof Number ? String.valueOf(v) : v));
            return map("version", System.currentTimeMillis(), "rooms", beans);
        });
        b.on("list_user_room_members", req -> {
            req.me();
            long user = req.getLong("userId", 0);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Rooms.Room room : rooms.hot()) {
                if (room.members.contains(user)) list.add(map("roomId", room.id, "roomTitle", room.title, "roomPicUrl", room.pic,
                        "roomTagId", room.tagId, "roomUserCount", room.users.size(), "identity", room.owner == user ? 3 : 1, "level", 1));
            }
            return map("list", req.page(list, "pageNo", "pageSize", 20));
        });
        b.on("room_user_follow_online", req -> {
            long me = req.me().id;
            return beans(b, req, rooms.hot().stream().filter(r -> r.followers.contains(me) && !r.users.isEmpty())
                    .collect(Collectors.toList()), Integer.MAX_VALUE);
        });
        b.on("user_join_member_room_online", req -> {
            long me = req.me().id;
            return beans(b, req, rooms.hot().stream().filter(r -> r.members.contains(me) && !r.users.isEmpty())
                    .collect(Collectors.toList()), Integer.MAX_VALUE);
        });
        // users in the followed and joined rooms, and the fullest one's picture
        b.on("room_related_online_count", req -> {
            long me = req.me().id;
            List<Rooms.Room> related = rooms.hot().stream().filter(r -> r.followers.contains(me) || r.members.contains(me))
                    .collect(Collectors.toList());
            int count = related.stream().mapToInt(r -> r.users.size()).sum();
            return map("count", count, "roomPicUrl", related.isEmpty() ? null : related.get(0).pic);
        });
        b.on("room_follow_count", req -> count(rooms, req.me().id, true, false));
        b.on("user_join_room_count", req -> count(rooms, req.me().id, false, true));
        b.on("room_related_count", req -> count(rooms, req.me().id, true, true));
        // users in each asked room, by room id
        b.on("batch_room_user_count", req -> {
            req.me();
            Map<String, Object> counts = new LinkedHashMap<>();
            for (String id : req.get("roomIds", "").split(",")) {
                Rooms.Room room = id.trim().isEmpty() ? null : rooms.rooms.get(Long.parseLong(id.trim()));
                counts.put(id.trim(), room == null ? 0 : room.users.size());
            }
            return counts;
        });
    }

    private static Object follow(Req req, Rooms rooms, String ids) {
        long me = req.me().id;
        for (String id : ids.split(",")) {
            Rooms.Room room = id.trim().isEmpty() ? null : rooms.rooms.get(Long.parseLong(id.trim()));
            if (room == null) throw new ApiError(140001);
            room.followers.add(me);
        }
        return null;
    }

    private static String count(Rooms rooms, long me, boolean followed, boolean joined) {
        return String.valueOf(rooms.rooms.values().stream()
                .filter(r -> followed && r.followers.contains(me) || joined && r.members.contains(me)).count());
    }

    /** Each user's invite code; a code given at user_init makes its owner the inviter. */
    private static void invitations(Backend b, State state) {
        b.before(req -> {
            String code = req.key.equals("user_init") ? req.get("inviteUserCode", "") : "";
            state.inviteCodes.forEach((user, c) -> {
                if (c.equalsIgnoreCase(code.trim()) && req.user != null && user != req.user.id) state.invitedBy.putIfAbsent(req.user.id, user);
            });
            return null;
        });
        b.on("get_user_invite_code", req -> state.inviteCodes.computeIfAbsent(req.me().id, id -> {
            String code;
            do {
                code = Long.toString(100000000L + RANDOM.nextInt(900000000), 36).toUpperCase();
            } while (state.inviteCodes.containsValue(code));
            return code;
        }));
        b.on("user_invite_income", req -> {
            List<Map<String, Object>> history = new ArrayList<>(state.income.getOrDefault(req.me().id, new ArrayList<>()));
            history.sort((x, y) -> Long.compare((Long) y.get("createTime"), (Long) x.get("createTime")));
            return map("totalInviteIncome", history.stream().mapToLong(h -> (Long) h.get("addBalanceCount")).sum(), "history", history);
        });
        b.on("user_invite_income_top", req -> {
            req.me();
            List<Map<String, Object>> top = new ArrayList<>();
            state.income.forEach((user, history) -> top.add(map("nickName", b.store.users.get(user).nickName,
                    "addBalanceCount", history.stream().mapToLong(h -> (Long) h.get("addBalanceCount")).sum())));
            top.sort((x, y) -> Long.compare((Long) y.get("addBalanceCount"), (Long) x.get("addBalanceCount")));
            return top.subList(0, Math.min(10, top.size()));
        });
    }
}
