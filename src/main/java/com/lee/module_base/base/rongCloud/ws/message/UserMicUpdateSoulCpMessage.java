/*
 * Carries the per-mic pairing list as a raw JSON string and parses it on demand into MicSoulCpBean
 * entries, each keyed by its mic number.
 */
package com.lee.module_base.base.rongCloud.ws.message;

import android.text.TextUtils;

import com.lee.module_base.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class UserMicUpdateSoulCpMessage extends RoomContentMessage {

   public String MicSoulCp;

    public UserMicUpdateSoulCpMessage() {
    }

    public UserMicUpdateSoulCpMessage(String micSoulCp) {
        MicSoulCp = micSoulCp;
    }

    /**
     * Parses afresh on every call and returns a new list, so edits to it do not change MicSoulCp.
     * An empty or null string, or a null parse result, gives an empty list and never null.
     */
    public List<MicSoulCpBean> getMicSoulCp() {
        if (TextUtils.isEmpty(MicSoulCp)) {
            return new ArrayList<>();
        }
        List<MicSoulCpBean> list = GsonUtil.GsonToList(MicSoulCp, MicSoulCpBean.class);
        if (list == null) {
            return new ArrayList<>();
        }
        return list;
    }

    public static class MicSoulCpBean {

        private int micNumber;
        private int goodsId;
        private int userId;

        public MicSoulCpBean(int micNumber) {
            this.micNumber = micNumber;
        }

        public MicSoulCpBean() {

        }
        /**
         * Equality and hash use only micNumber, so contains or remove with new MicSoulCpBean(3)
         * matches the entry for mic 3 whatever its goodsId and userId.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof MicSoulCpBean)) return false;
            MicSoulCpBean that = (MicSoulCpBean) o;
            return getMicNumber()==that.getMicNumber();

        }

        @Override
        public int hashCode() {
            return Objects.hash(getMicNumber());
        }
        public int getMicNumber() {
            return micNumber;
        }

        public void setMicNumber(int micNumber) {
            this.micNumber = micNumber;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

    }
}
