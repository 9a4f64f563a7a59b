package com.belvolio.backend;

import static com.belvolio.backend.Backend.map;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Friends: the lists the start-up syncs. new_userIds pages through the caller's friends changed
 * after a version time, delete_list gives the friends removed, active_list their last heartbeat,
 * apply_list the friend requests, black_list the users the caller blacked.
 */
public class FriendApi {
    /** Friend state per user id; the friend endpoints change it. */
    public static class Friends {
        /** friend -> version time (ms the friendship last changed) */
        public final Map<Long, Map<Long, Long>> friends = new HashMap<>();
        public final Map<Long, List<Long>> removed = new HashMap<>();
        /** users asking to be friends, oldest first */
        public final Map<Long, List<Long>> applies = new HashMap<>();
        public final Map<Long, Set<Long>> blacked = new HashMap<>();

        public void befriend(long a, long b) {
            long now = System.currentTimeMillis();
            friends.computeIfAbsent(a, k -> new HashMap<>()).put(b, now);
            friends.computeIfAbsent(b, k -> new HashMap<>()).put(a, now);
        }
    }

    static void register(Backend b) {
        Store store = b.store;
        Friends state = b.state(Friends.class);
        b.on("new_userIds", req -> {
            long after = req.getLong("time", 0);
            List<Map<String, Object>> list = new ArrayList<>();
            state.friends.getOrDefault(req.me().id, new HashMap<>()).entrySet().stream()
                    .filter(e -> e.getValue() > after).sorted(Map.Entry.comparingByValue())
                    .forEach(e -> list.add(info(store.users.get(e.getKey()), e.getValue())));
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
            for (long id : state.applies.getOrDefault(req.me().id, new ArrayList<>())) {
                list.add(info(store.users.get(id), 0));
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
