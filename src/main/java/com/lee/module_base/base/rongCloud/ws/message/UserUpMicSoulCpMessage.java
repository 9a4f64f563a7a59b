/*
 * Room message for a seat taken by a user who has a paired partner. The nested SoulCpBeans holds
 * both user ids, the linking goods id and its level.
 */
package com.lee.module_base.base.rongCloud.ws.message;

/**
 * A user with a soul-gem partner took a seat; soulCpBeans names the pair and the gem that links
 * them.
 */
public class UserUpMicSoulCpMessage extends RoomContentMessage {

    private SoulCpBeans soulCpBeans;

    public SoulCpBeans getSoulCpBeans() {
        return soulCpBeans;
    }

    /**
     * Plain holder with getters only; userId and toUserId are the two sides of the pair.
     */
    public static class SoulCpBeans {
        private int userId;
        private int toUserId;
        private long goodsId;
        private int soulGemLevel;

        public int getUserId() {
            return userId;
        }

        public int getToUserId() {
            return toUserId;
        }

        public long getGoodsId() {
            return goodsId;
        }

        public int getSoulGemLevel() {
            return soulGemLevel;
        }
    }
}
