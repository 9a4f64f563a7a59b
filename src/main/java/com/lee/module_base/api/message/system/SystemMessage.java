/*
 * Read-only holder whose InfoBean fields are public and read directly; endTime reads 0 and the
 * text fields null when the message type leaves them out.
 */
package com.lee.module_base.api.message.system;

/**
 * Data of the review-result and ban system messages; which info fields are filled depends on the
 * messageType.
 */
public class SystemMessage {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        public String verifyCode;//审核结果，"2" 为未通过
        public String content;//审核的内容，如房间名字或公告
        public long endTime;//禁言结束时间
    }
}
