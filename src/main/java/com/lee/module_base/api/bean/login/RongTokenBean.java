/*
 * Plain holder for two strings with matching getters and setters; nothing is validated, and both
 * stay null until set.
 */
package com.lee.module_base.api.bean.login;

public class RongTokenBean {
    private String rongCloud;
    private String transport;

    public String getRongCloud() {
        return rongCloud;
    }

    public void setRongCloud(String rongCloud) {
        this.rongCloud = rongCloud;
    }

    public String getTransport() {
        return transport;
    }

    public void setTransport(String transport) {
        this.transport = transport;
    }
}
