/*
 * Value key of receiver, gift and sender for hash maps and sets: equals and hashCode use the same
 * three fields, and these are final, so a key's hash never changes while it is stored.
 */
package com.belvolio.room.view.gift;

import java.util.Objects;

/**
 * Who sent which gift to whom: gifts with the same key add up in one row of the gift display.
 */
public class GiftKey {
    private final long toUserId;
    private final int goodId;
    private final long userId;

    public GiftKey(long toUserId, int goodId, long userId) {
        this.toUserId = toUserId;
        this.goodId = goodId;
        this.userId = userId;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GiftKey)) return false;
        GiftKey key = (GiftKey) o;
        return toUserId == key.toUserId && goodId == key.goodId && userId == key.userId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(toUserId, goodId, userId);
    }
}
