package com.lee.module_base.api.bean.user;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * A Google Play purchase kept until the server has confirmed it.
 */
@Entity
public class GooglePlayPurchaseBean {
    @Id
    private long orderId; // the order made on the server before the purchase
    private String purchaseData;
    private String signature;

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getPurchaseData() {
        return purchaseData;
    }

    public void setPurchaseData(String purchaseData) {
        this.purchaseData = purchaseData;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    @Generated
    public GooglePlayPurchaseBean(long orderId, String purchaseData, String signature) {
        this.orderId = orderId;
        this.purchaseData = purchaseData;
        this.signature = signature;
    }

    @Generated
    public GooglePlayPurchaseBean() {
    }
}
