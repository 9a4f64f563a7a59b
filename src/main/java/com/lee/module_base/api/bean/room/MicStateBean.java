/*
 * Pairs an index with a state int in public mutable fields.
 */
package com.lee.module_base.api.bean.room;

public class MicStateBean {
    public int index;
    public int state;

    public MicStateBean(int index, int state) {
        this.index = index;
        this.state = state;
    }
}
