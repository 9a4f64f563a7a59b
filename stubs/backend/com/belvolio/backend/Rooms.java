package com.belvolio.backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The voice rooms as the home's lists see them: the same instance as b.state(RoomState.class)
 * (Backend.start), with each user's own room (room_create) and the hot list.
 */
public class Rooms extends RoomState {
    /** The user's own room, or null. */
    public synchronized Room of(long owner) {
        return ownedBy(owner);
    }

    /** All rooms, the fullest first, then the newest (ids grow). */
    public synchronized List<Room> hot() {
        List<Room> list = new ArrayList<>(rooms.values());
        list.sort(Comparator.comparingInt((Room r) -> -r.users.size()).thenComparingLong(r -> -r.id));
        return list;
    }
}
