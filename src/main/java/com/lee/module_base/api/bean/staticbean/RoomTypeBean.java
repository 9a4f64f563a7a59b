/*
 * Wraps a list of Integer codes, which is null until filled.
 */
package com.lee.module_base.api.bean.staticbean;

import java.util.List;

/**
 * The room types that may be created.
 */
public class RoomTypeBean {
    private List<Integer> info;

    public List<Integer> getInfo() {
        return info;
    }
}
