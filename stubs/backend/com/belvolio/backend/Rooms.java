package com.belvolio.backend;

import static com.belvolio.backend.Backend.map;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The backend stand-in's voice rooms (b.state(Rooms.class)): each user's own room (room_create),
 * who is in it, who follows it and its members. The room keys of
 * every area read and change this one state.
 */
public class Rooms {
    public static class Room {
        public final long id;
        public final long owner;
        public String title;
        public long tagId;
        public long countryId;
        public int type = 1;
        public String cipher = "";
        public int pageShow = 1;
        public String pic = "";
        /** users in the room now */
        public final Set<Long> users = new LinkedHashSet<>();
        public final Set<Long> followers = new LinkedHashSet<>();
        public final Set<Long> members = new LinkedHashSet<>();

        Room(long id, long owner) {
            this.id = id;
            this.owner = owner;
        }

        /** The room as RoomBean (and the fields RoomInfoBean shares) reads it, seen by viewer. */
        public Map<String, Object> bean(Store store, long viewer) {
            Store.User user = store.users.get(owner);
            Map<String, Object> info = user == null ? map() : map("nickName", user.nickName, "sex", user.sex,
                    "headPicUrl", user.headPic, "surfing", 0, "birthday", user.birthday, "dressBean", map());
            return map("roomId", id, "userId", owner, "roomType", type, "roomTitle", title, "roomPicUrl", pic,
                    "roomTagId", tagId, "roomCountryId", countryId, "cipher", cipher, "pageShow", pageShow,
                    "micCount", 8, "roomUserCount", users.size(), "womanCount", 0, "roomState", users.isEmpty() ? 0 : 1,
                    "followed", followers.contains(viewer), "micUsers", new ArrayList<>(), "infoBean", info,
                    "roomChatArea", 1, "family", 0);
        }
    }

    private long nextId = 800001;
    public final Map<Long, Room> rooms = new LinkedHashMap<>();

    public synchronized Room create(long owner) {
        Room room = new Room(nextId++, owner);
        rooms.put(room.id, room);
        return room;
    }

    /** The user's own room, or null. */
    public synchronized Room of(long owner) {
        for (Room room : rooms.values()) {
            if (room.owner == owner) return room;
        }
        return null;
    }

    /** All rooms, the fullest first, then the newest (ids grow). */
    public synchronized List<Room> hot() {
        List<Room> list = new ArrayList<>(rooms.values());
        list.sort(Comparator.comparingInt((Room r) -> -r.users.size()).thenComparingLong(r -> -r.id));
        return list;
    }
}
