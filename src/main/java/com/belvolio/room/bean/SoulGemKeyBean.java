/*
 * Key pairing a user id with a target user id; equals and hashCode use exactly these two fields,
 * so the fields must stay unchanged while an instance sits in a hash map or set.
 */
package com.belvolio.room.bean;

import java.util.Objects;

public class SoulGemKeyBean {

    public SoulGemKeyBean(long userId, long toUserId) {
        this.userId = userId;
        this.toUserId = toUserId;
    }
    public long userId;
    public long toUserId;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SoulGemKeyBean)) {
            return false;
        }
        SoulGemKeyBean other = (SoulGemKeyBean) obj;
        return userId == other.userId && toUserId == other.toUserId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(userId, toUserId);
    }

}
