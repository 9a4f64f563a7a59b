/*
 * Display model for a pendant tied to gifts: the outer object holds the pendant item, its timing
 * and counters, and its list holds one PendantUiBean per gift item with that item's own counts and
 * completion flag.
 */
package com.lee.module_base.api.bean.user;

import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.api.bean.staticbean.ProfilePendantItemBean;

import java.util.ArrayList;
import java.util.List;

public class GiftPendantUIBean {
   public long pendantId;
   public ProfilePendantItemBean giftItemBean;
   public int type;
   public long startTime;
   public long endTime;
   public long time;
   public int userId;
   public int num;
   public int expire;
   public boolean complete;
    /**
     * Created empty with each instance, so entries can be added without first checking for null.
     */
    public List<PendantUiBean> list=new ArrayList<>();
    public static class PendantUiBean {
       public int num;
       public GiftItemBean giftItemBean;
       public boolean complete;
        public int leftNum;
        public PendantUiBean(GiftItemBean giftItemBean){
            this.giftItemBean=giftItemBean;
        }

    }
}
