/*
 * Public fields only. info is null until set, so check it before reading id.
 */
package com.lee.module_base.api.bean.staticbean;

/**
 * The gift that a profile praise sends.
 */
public class PraiseBean {
    public InfoBean info;

    public static class InfoBean {
        public int id;
    }
}
