package com.lee.module_base.api.bean.staticbean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * A member card level (static resources type 114) and the range of points it covers.
 */
@Entity
public class MemberCardItemBean {
    @Id
    private long level;
    private int min;
    private int max;

    public long getLevel() {
        return level;
    }

    public void setLevel(long level) {
        this.level = level;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    @Generated
    public MemberCardItemBean(long level, int min, int max) {
        this.level = level;
        this.min = min;
        this.max = max;
    }

    @Generated
    public MemberCardItemBean() {
    }
}
