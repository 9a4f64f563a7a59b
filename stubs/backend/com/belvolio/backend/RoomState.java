package com.belvolio.backend;

import static com.belvolio.backend.Backend.map;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The backend stand-in's voice rooms, one state (b.state(RoomState.class) and b.state(Rooms.class)
 * are one instance, see Backend.start) that the room keys of every area read and change: each
 * user's own room, who is in it, who follows it and its members, its seats with their locks and
 * mutes, admins, blacklist and kicks, bans and the chat history.
 */
public class RoomState {
    public static final int MAX_ADMINS = 5;
    /** members a room takes at most; join_room answers 140027 beyond */
    public static final int MAX_USERS = 200;

    /** One seat: state 1 open, 2 locked, 3 closed (muted); user 0 when empty. */
    public static class Mic {
        public final int number;
        public int state = 1;
        public long user;

        Mic(int number) {
            this.number = number;
        }
    }

    public static class Room {
        public final long id;
        public final long owner;
        /** the number the app shows as the room's ID (surfing), given when the room is made */
        public final long surfing;
        public String title;
        public long tagId;
        public long countryId;
        public int type = 1;
        public String cipher = "";
        public int pageShow = 1;
        public String pic = "";
        public String notice = "";
        public int chatArea = 1;
        /** as many as the room's type has: 1 = 10 seats, 2 = 1v1 (2 seats), 3 = 15 seats (see fit()) */
        public Mic[] mics = new Mic[0];
        /** users in the room now, by join order */
        public final Set<Long> users = new LinkedHashSet<>();
        public final Set<Long> followers = new LinkedHashSet<>();
        public final Set<Long> admins = new LinkedHashSet<>();
        /** fan members */
        public final Set<Long> members = new LinkedHashSet<>();
        /** fan member -> the fee he paid */
        public final Map<Long, Integer> memberPaid = new LinkedHashMap<>();
        public int memberCost;
        public String memberTitle = "";
        /** 1 = only members (and host, admins) take seats */
        public int micRights;
        /** kicked for good (kickedType 2): the blacklist */
        public final Set<Long> blacklist = new LinkedHashSet<>();
        /** kicked for a day (kickedType 1): user -> until (ms) */
        public final Map<Long, Long> kicked = new LinkedHashMap<>();
        /** kicked off the seats: user -> until (ms) */
        public final Map<Long, Long> micKicked = new LinkedHashMap<>();
        /** not allowed to chat in this room: user -> until (ms) */
        public final Map<Long, Long> chatBanned = new LinkedHashMap<>();
        /** the room is closed by a super admin until this time (ms) */
        public long forbiddenUntil;
        /** chat lines as RoomChatMessage fields, oldest first */
        public final List<Map<String, Object>> chat = new ArrayList<>();

        Room(long id, long owner, long surfing) {
            this.id = id;
            this.owner = owner;
            this.surfing = surfing;
            fit();
        }

        /** Gives the room the seats of its type (set after it is made) while nobody sits on them. */
        public Room fit() {
            int count = type == 2 ? 2 : type == 3 ? 15 : 10;
            if (mics.length == count || Arrays.stream(mics).anyMatch(mic -> mic.user != 0)) return this;
            mics = new Mic[count];
            for (int i = 0; i < count; i++) mics[i] = new Mic(i + 1);
            return this;
        }

        /** The seat the user is on, or null. */
        public Mic micOf(long userId) {
            for (Mic mic : mics) {
                if (mic.user == userId) return mic;
            }
            return null;
        }

        public boolean canManage(long userId) {
            return userId == owner || admins.contains(userId);
        }

        /** The room as RoomBean (and the fields RoomInfoBean shares) reads it, seen by viewer. */
        public Map<String, Object> bean(Store store, long viewer) {
            Store.User user = store.users.get(owner);
            Map<String, Object> info = user == null ? map() : map("nickName", user.nickName, "sex", user.sex,
                    "headPicUrl", user.headPic, "surfing", user.surfing, "birthday", user.birthday, "dressBean", map());
            return map("roomId", id, "userId", owner, "roomType", type, "roomTitle", title, "roomPicUrl", pic,
                    "roomTagId", tagId, "roomCountryId", countryId, "cipher", cipher, "pageShow", pageShow,
                    "micCount", mics.length, "roomUserCount", users.size(), "womanCount", 0, "roomState", users.isEmpty() ? 0 : 1,
                    "followed", followers.contains(viewer), "micUsers", new ArrayList<>(), "infoBean", info,
                    "roomChatArea", chatArea, "family", 0);
        }
    }

    private long nextId = 800001;
    private long nextSurfing = 7000001;
    public final Map<Long, Room> rooms = new LinkedHashMap<>();

    public synchronized Room create(long owner) {
        Room room = new Room(nextId++, owner, nextSurfing++);
        rooms.put(room.id, room);
        return room;
    }

    /** A room of the type, titled, with its tag and country. */
    public synchronized Room create(Store.User owner, String title, int type, long tagId, long countryId) {
        Room room = create(owner.id);
        room.title = title;
        room.type = type;
        room.tagId = tagId;
        room.countryId = countryId;
        return room.fit();
    }

    /** The room the user owns, or null. */
    public synchronized Room ownedBy(long userId) {
        for (Room room : rooms.values()) {
            if (room.owner == userId) return room;
        }
        return null;
    }
}
