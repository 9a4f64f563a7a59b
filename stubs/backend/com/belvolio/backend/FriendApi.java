package com.belvolio.backend;

import static com.belvolio.backend.Backend.map;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Friends: the lists the start-up syncs (new_userIds pages through the caller's friends changed
 * after a version time, delete_list gives the friends removed, active_list their last heartbeat,
 * apply_list the friend requests, black_list the users the caller blacked), friend requests and
 * their answers, remarks, the blacklist, the find-friend deck (like_list) with its daily quota, and
 * which friends are in rooms. Requests, answers and removals reach the other user as IM messages
 * (ChatApi.send).
 */
public class FriendApi {
    /** Likes a user may send from the find-friend deck (channel 1) in a day. */
    static final int DAILY_LIKES = 20;

    /** Friend state per user id; the friend and chat endpoints change it. */
    public static class Friends {
        /** friend -> version time (ms the friendship last changed for this side) */
        public final Map<Long, Map<Long, Long>> friends = new HashMap<>();
        public final Map<Long, List<Long>> removed = new HashMap<>();
        /** users asking to be friends, oldest first */
        public final Map<Long, List<Long>> applies = new HashMap<>();
        /** when a request was made, by "applicant:asked" */
        public final Map<String, Long> applyTimes = new HashMap<>();
        public final Map<Long, Set<Long>> blacked = new HashMap<>();
        /** the remark a user gave a friend */
        public final Map<Long, Map<Long, String>> remarks = new HashMap<>();
        /** intimacy of a pair of friends, by pair(a, b) */
        public final Map<String, Integer> intimacy = new HashMap<>();
        /** who asked whom to be CP: applicant -> asked */
        public final Map<Long, Long> cpApplies = new HashMap<>();
        /** likes sent from the find-friend deck, by user and day */
        public final Map<String, Integer> likes = new HashMap<>();
        /** The room (its id) each user is in now; the room area keeps it on join and leave. */
        public final Map<Long, Long> inRoom = new HashMap<>();

        public void befriend(long a, long b) {
            long now = System.currentTimeMillis();
            friends.computeIfAbsent(a, k -> new HashMap<>()).put(b, now);
            friends.computeIfAbsent(b, k -> new HashMap<>()).put(a, now);
            removed.getOrDefault(a, new ArrayList<>()).remove(b);
            removed.getOrDefault(b, new ArrayList<>()).remove(a);
        }

        public void unfriend(long a, long b) {
            for (long[] side : new long[][]{{a, b}, {b, a}}) {
                if (friends.getOrDefault(side[0], new HashMap<>()).remove(side[1]) != null) {
                    removed.computeIfAbsent(side[0], k -> new ArrayList<>()).add(side[1]);
                }
            }
        }

        public boolean areFriends(long a, long b) {
            return friends.getOrDefault(a, new HashMap<>()).containsKey(b);
        }

        public boolean isBlacked(long by, long user) {
            return blacked.getOrDefault(by, new LinkedHashSet<>()).contains(user);
        }

        public int intimacy(long a, long b) {
            return intimacy.getOrDefault(pair(a, b), 0);
        }

        /** Adds to the pair's intimacy and marks the friendship changed for both sides. */
        public int addIntimacy(long a, long b, int points) {
            int value = intimacy.merge(pair(a, b), points, Integer::sum);
            touch(a, b);
            touch(b, a);
            return value;
        }

        /** A newer version time for a's entry of b, so that new_userIds hands it out again. */
        void touch(long a, long b) {
            Map<Long, Long> mine = friends.get(a);
            if (mine != null && mine.containsKey(b)) mine.put(b, Math.max(System.currentTimeMillis(), mine.get(b) + 1));
        }

        static String pair(long a, long b) {
            return Math.min(a, b) + ":" + Math.max(a, b);
        }
    }

    /** The intimacy level the app's icons show: up to 500, 1300, 3500 and 100000. */
    static int level(int intimacy) {
        int[] steps = {500, 1300, 3500, 100000};
        int level = 0;
        while (level < steps.length && intimacy > steps[level]) level++;
        return level;
    }

    static void register(Backend b) {
        Store store = b.store;
        Friends state = b.state(Friends.class);
        b.on("new_userIds", req -> {
            long me = req.me().id;
            long after = req.getLong("time", 0);
            List<Map<String, Object>> list = new ArrayList<>();
            state.friends.getOrDefault(me, new HashMap<>()).entrySet().stream()
                    .filter(e -> e.getValue() > after).sorted(Map.Entry.comparingByValue())
                    .forEach(e -> list.add(friend(state, me, store.users.get(e.getKey()), e.getValue())));
            return map("list", req.page(list, "index", "length", 20));
        });
        b.on("delete_list", req -> state.removed.getOrDefault(req.me().id, new ArrayList<>()));
        b.on("active_list", req -> {
            req.me();
            List<Map<String, Object>> list = new ArrayList<>();
            for (String id : req.get("friend_user_ids", "").split(",")) {
                Store.User user = id.isEmpty() ? null : store.users.get(Long.parseLong(id.trim()));
                if (user != null) list.add(map("friendUserId", user.id, "lastUpdateTime", user.lastActive));
            }
            return list;
        });
        b.on("apply_list", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            long me = req.me().id;
            for (long id : state.applies.getOrDefault(me, new ArrayList<>())) {
                Map<String, Object> info = info(store.users.get(id), 0);
                info.put("createTime", state.applyTimes.get(id + ":" + me));
                list.add(0, info);
            }
            return map("list", req.page(list, "index", "length", 20), "total", list.size());
        });
        b.on("black_list", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (long id : state.blacked.getOrDefault(req.me().id, new LinkedHashSet<>())) {
                list.add(info(store.users.get(id), 0));
            }
            return map("list", req.page(list, "page", "pageSize", 20), "total", list.size());
        });
        // 10009 already friends, 10006 asked before, 10007 blacked by the other, 10005 no likes left today
        b.on("friend_apply", req -> {
            Store.User me = req.me();
            Store.User other = user(store, req.getLong("friend_user_id", 0));
            if (state.areFriends(me.id, other.id)) throw new ApiError(10009);
            List<Long> theirs = state.applies.computeIfAbsent(other.id, k -> new ArrayList<>());
            if (theirs.contains(me.id)) throw new ApiError(10006);
            if (state.isBlacked(other.id, me.id)) throw new ApiError(10007);
            if ("1".equals(req.get("channel"))) {
                String day = me.id + ":" + new SimpleDateFormat("yyyyMMdd").format(new Date());
                if (state.likes.getOrDefault(day, 0) >= DAILY_LIKES) throw new ApiError(10005);
                state.likes.merge(day, 1, Integer::sum);
            }
            long now = System.currentTimeMillis();
            theirs.add(me.id);
            state.applyTimes.put(me.id + ":" + other.id, now);
            Map<String, Object> info = map("nickName", me.nickName, "headPic", me.headPic, "sex", me.sex,
                    "birthday", me.birthday, "headPendantId", 0, "colourNickId", 0, "dynamicHeadId", 0);
            ChatApi.send(b, me, other.id, "FriendApplyText", info);
            return null;
        });
        b.on("surplus_apply_num", req -> {
            String day = req.me().id + ":" + new SimpleDateFormat("yyyyMMdd").format(new Date());
            return DAILY_LIKES - state.likes.getOrDefault(day, 0);
        });
        // 10010: no request from that user
        b.on("friend_agree", req -> {
            Store.User me = req.me();
            Store.User other = user(store, req.getLong("friend_user_id", 0));
            if (!state.applies.getOrDefault(me.id, new ArrayList<>()).remove(other.id)) throw new ApiError(10010);
            state.befriend(me.id, other.id);
            ChatApi.send(b, me, other.id, "FriendAgreeText", map("message", ""));
            return null;
        });
        b.on("friend_refuse", req -> {
            state.applies.getOrDefault(req.me().id, new ArrayList<>()).remove(req.getLong("friend_user_id", 0));
            return null;
        });
        b.on("batch_refuse_friend", req -> {
            List<Long> mine = state.applies.getOrDefault(req.me().id, new ArrayList<>());
            for (String id : req.get("friend_user_ids", "").split(",")) {
                if (!id.trim().isEmpty()) mine.remove(Long.parseLong(id.trim()));
            }
            return null;
        });
        b.on("friend_cancel", req -> {
            Store.User me = req.me();
            long other = req.getLong("friend_user_id", 0);
            if (state.areFriends(me.id, other)) {
                state.unfriend(me.id, other);
                ChatApi.send(b, me, other, "FriendCancelText", map("message", ""));
            }
            return null;
        });
        b.on("friend_is_friend", req -> state.areFriends(req.me().id, req.getLong("friend_user_id", 0)));
        // 10008: not a friend
        b.on("friend_update_remarks", req -> {
            long me = req.me().id;
            long other = req.getLong("friend_user_id", 0);
            if (!state.areFriends(me, other)) throw new ApiError(10008);
            state.remarks.computeIfAbsent(me, k -> new HashMap<>()).put(other, req.text("remarks"));
            state.touch(me, other);
            return null;
        });
        // blacking ends the friendship; taking the user off the blacklist makes them friends again
        b.on("security_black", req -> {
            Store.User me = req.me();
            Store.User other = user(store, req.getLong("userId", 0));
            state.blacked.computeIfAbsent(me.id, k -> new LinkedHashSet<>()).add(other.id);
            state.unfriend(me.id, other.id);
            state.applies.getOrDefault(me.id, new ArrayList<>()).remove(other.id);
            return null;
        });
        b.on("security_cancel_black", req -> {
            long me = req.me().id;
            for (String id : req.get("userIds", "").split(",")) {
                if (!id.trim().isEmpty() && state.blacked.getOrDefault(me, new LinkedHashSet<>()).remove(Long.parseLong(id.trim()))) {
                    state.befriend(me, Long.parseLong(id.trim()));
                }
            }
            return null;
        });
        // the deck: users of the sex asked for, last seen first, before the time of the last card
        b.on("like_list", req -> {
            Store.User me = req.me();
            int sex = req.getInt("sex", 0);
            long before = req.getLong("time", 0);
            List<Map<String, Object>> list = new ArrayList<>();
            store.users.values().stream()
                    .filter(u -> u != me && u.registered && u.sex == sex && !state.areFriends(me.id, u.id)
                            && !state.isBlacked(me.id, u.id) && !state.isBlacked(u.id, me.id)
                            && (before <= 0 || u.lastActive < before))
                    .sorted((x, y) -> Long.compare(y.lastActive, x.lastActive))
                    .limit(20)
                    .forEach(u -> {
                        Map<String, Object> card = info(u, 0);
                        Long room = state.inRoom.get(u.id);
                        card.put("lastLoginTime", u.lastActive);
                        card.put("isOnlineRoom", room != null);
                        card.put("roomId", room == null ? 0 : room);
                        list.add(card);
                    });
            return list;
        });
        b.on("intimacy_list", req -> {
            long me = req.me().id;
            List<Map<String, Object>> list = new ArrayList<>();
            for (String id : req.get("friend_user_ids", "").split(",")) {
                if (id.trim().isEmpty()) continue;
                long other = Long.parseLong(id.trim());
                if (state.areFriends(me, other)) list.add(map("friendUserId", other, "intimacy", state.intimacy(me, other)));
            }
            return list;
        });
        // friends in rooms: how many and the first one's room cover, and which room each asked one is in
        b.on("user_room_online", req -> online(b, state, req.me().id));
        b.on("room_user_in_room", req -> {
            long me = req.me().id;
            List<Map<String, Object>> list = new ArrayList<>();
            for (String id : req.get("userIds", "").split(",")) {
                if (id.trim().isEmpty()) continue;
                long other = Long.parseLong(id.trim());
                Map<String, Object> room = room(b, state, other, me);
                if (room != null && state.areFriends(me, other)) list.add(map("user", store.users.get(other).bean(), "model", room));
            }
            return list;
        });
    }

    private static Map<String, Object> online(Backend b, Friends state, long me) {
        List<Map<String, Object>> rooms = new ArrayList<>();
        for (long friend : state.friends.getOrDefault(me, new HashMap<>()).keySet()) {
            Map<String, Object> room = room(b, state, friend, me);
            if (room != null) rooms.add(room);
        }
        return map("count", rooms.size(), "roomPicUrl", rooms.isEmpty() ? null : rooms.get(0).get("roomPicUrl"));
    }

    /** The room a user is in, as it is now and seen by viewer; null when in none. */
    private static Map<String, Object> room(Backend b, Friends state, long user, long viewer) {
        Rooms.Room room = b.state(Rooms.class).rooms.get(state.inRoom.get(user));
        return room == null ? null : room.bean(b.store, viewer);
    }

    /** A user by id; an unknown one answers 120011 (no such user). */
    static Store.User user(Store store, long id) {
        Store.User user = store.users.get(id);
        if (user == null) throw new ApiError(120011);
        return user;
    }

    /** The friend as the viewer's FriendInfoBean: with the viewer's remark and the pair's intimacy. */
    static Map<String, Object> friend(Friends state, long viewer, Store.User user, long versionTime) {
        Map<String, Object> info = info(user, versionTime);
        int intimacy = state.intimacy(viewer, user.id);
        info.put("remarks", state.remarks.getOrDefault(viewer, new HashMap<>()).get(user.id));
        info.put("intimacy", intimacy);
        info.put("level", level(intimacy));
        return info;
    }

    /** The other user as FriendInfoBean reads it. */
    static Map<String, Object> info(Store.User user, long versionTime) {
        Map<String, Object> info = user.bean();
        info.put("friendUserId", user.id);
        info.put("versionTime", versionTime);
        info.put("friendTime", versionTime);
        info.put("lastUpdateTime", user.lastActive);
        return info;
    }
}
