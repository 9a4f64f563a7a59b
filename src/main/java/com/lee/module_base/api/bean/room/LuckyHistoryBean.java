/*
 * Holds one prize-history record: ids, a count, a creation time and a goods name stored per
 * language key. Only getGoodsName does any work, resolving the map against UserManager's language
 * value, which it reads anew on every call rather than caching. The nested GoodsNameBean is a
 * separate fixed-key shape bound through Gson annotations.
 */
package com.lee.module_base.api.bean.room;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lee.module_base.base.manager.UserManager;

import java.util.Map;

/**
 * Description:房间中奖历史记录
 *
 */
public class LuckyHistoryBean {

    private int turntableId;
    private long roomId;
    private int userId;
    private int goodsId;
    private int goodsNum;
    private long createTime;
    /**
     * Looked up with UserManager's language value as the key; null until set.
     */
    private Map<String, String> goodsName;

    public int getTurntableId() {
        return turntableId;
    }

    public void setTurntableId(int turntableId) {
        this.turntableId = turntableId;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    /**
     * Never returns null: a null map, a missing key or an empty value all yield "". E.g. a map
     * holding only key "100" while getLanguage returns "200" makes get return null, which
     * TextUtils.isEmpty turns into "".
     */
    public String getGoodsName() {
        if (goodsName == null) return "";
        String name = goodsName.get(UserManager.getInstance().getLanguage());
        return TextUtils.isEmpty(name) ? "" : name;
    }

    public void setGoodsName(Map<String, String> goodsName) {
        this.goodsName = goodsName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Gson fills the three fields from the JSON keys "100", "200" and "300"; the accessor names
     * keep the $-prefixed key form.
     */
    public static class GoodsNameBean {
        /**
         * 100 : Driving
         * 200 : لقيادة
         * 300 : Rijden
         */

        @SerializedName("100")
        private String level100;
        @SerializedName("200")
        private String level200;
        @SerializedName("300")
        private String level300;

        public String get_$100() {
            return level100;
        }

        public void set_$100(String level100) {
            this.level100 = level100;
        }

        public String get_$200() {
            return level200;
        }

        public void set_$200(String level200) {
            this.level200 = level200;
        }

        public String get_$300() {
            return level300;
        }

        public void set_$300(String level300) {
            this.level300 = level300;
        }
    }
}
