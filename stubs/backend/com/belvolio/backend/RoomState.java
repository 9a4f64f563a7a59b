package com.belvolio.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The voice rooms of the backend stand-in: who is in which room, the seats with their locks and
 * mutes, admins, blacklist and kicks, bans, followers, fan members and the chat history. RoomApi
 * serves them; other areas create and list rooms through create() and rooms.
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
        public String title;
        public String picUrl = "";
        public String notice = "";
        /** empty while the room is open to all */
        public String cipher = "";
        /** 1 = 10 seats, 2 = 1v1 (2 seats), 3 = 15 seats */
        public int type;
        public int tagId;
        public int countryId;
        public int chatArea = 1;
        public int pageShow = 1;
        public final Mic[] mics;
        /** users in the room, by join order */
        public final Set<Long> users = new LinkedHashSet<>();
        public final Set<Long> followers = new LinkedHashSet<>();
        public final Set<Long> admins = new LinkedHashSet<>();
        /** fan members -> their contribution */
        public final Map<Long, Integer> members = new LinkedHashMap<>();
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
        /** not allowed to chat in this room */
        public final Set<Long> chatBanned = new LinkedHashSet<>();
        /** the room is closed by a super admin until this time (ms) */
        public long forbiddenUntil;
        /** chat lines as RoomChatMessage fields, oldest first */
        public final List<Map<String, Object>> chat = new ArrayList<>();

        Room(long id, long owner, int type) {
            this.id = id;
            this.owner = owner;
            this.type = type;
            mics = new Mic[type == 2 ? 2 : type == 3 ? 15 : 10];
            for (int i = 0; i < mics.length; i++) mics[i] = new Mic(i + 1);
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
    }

    private long nextId = 500001;
    public final Map<Long, Room> rooms = new LinkedHashMap<>();

    public synchronized Room create(Store.User owner, String title, int type, int tagId, int countryId) {
        Room room = new Room(nextId++, owner.id, type);
        room.title = title;
        room.tagId = tagId;
        room.countryId = countryId;
        rooms.put(room.id, room);
        return room;
    }

    /** The room the user owns, or null. */
    public synchronized Room ownedBy(long userId) {
        for (Room room : rooms.values()) {
            if (room.owner == userId) return room;
        }
        return null;
    }
}
