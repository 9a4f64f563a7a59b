/*
 * Builds report points through two factories that fix the type and stamp the creation time;
 * ReportUtils sends them as JSON.
 */
package com.lee.module_base.api.report;

/**
 * One business report point: which service went wrong (type), its code and a short content.
 */
public class ReportBean {
    public static final String TYPE_RONG = "rongCloud";
    public static final String TYPE_WECHAT_PAY = "weChatPay";

    public String type;
    public int code;
    public String content;
    public long time;

    public ReportBean(String type, int code, String content) {
        this.type = type;
        this.code = code;
        this.content = content;
        // Stamped at construction in milliseconds, so a point built early and sent later keeps the
        // earlier time.
        this.time = System.currentTimeMillis();
    }

    /**
     * RongCloud connection trouble, e.g. ("Disconnected", 2).
     */
    public static ReportBean getRONG(String content, int code) {
        return new ReportBean(TYPE_RONG, code, content);
    }

    /**
     * A WeChat payment that neither succeeded nor was cancelled: its order and pay status.
     */
    public static ReportBean getWeChat(String platformOrder, int payStatus) {
        // The order id travels as content and the pay status as code; for example, status 3
        // becomes code 3.
        return new ReportBean(TYPE_WECHAT_PAY, payStatus, platformOrder);
    }
}
