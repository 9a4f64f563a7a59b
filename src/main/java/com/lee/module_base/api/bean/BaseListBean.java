/*
 * No setter or constructor sets the fields, so unless they are filled some other way, getList
 * returns null and getTotal returns 0.
 */
package com.lee.module_base.api.bean;

import java.util.List;

/**
 * One page of a list response: the rows of this page and the total row count on the server.
 */
public class BaseListBean<T> {
    private List<T> list;
    private int total;

    public List<T> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
