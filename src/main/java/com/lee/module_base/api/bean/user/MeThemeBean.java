/*
 * A read-only record of an owned room background: ids, image URL, source, state, validity in days,
 * and start and end times.
 */
package com.lee.module_base.api.bean.user;

/**
 * A room background the user owns.
 */
public class MeThemeBean {
    private long id;
    private int resourceId;
    private String resourceUrl;
    private int source;
    private int state; // 1 owned, 2 in use
    /**
     * validityDay is kept separately from the startTime/endTime pair, and nothing here derives one
     * from the other.
     */
    private int validityDay;
    private long startTime;
    private long endTime;

    public long getId() {
        return id;
    }

    public int getResourceId() {
        return resourceId;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public int getSource() {
        return source;
    }

    public int getState() {
        return state;
    }

    public int getValidityDay() {
        return validityDay;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
