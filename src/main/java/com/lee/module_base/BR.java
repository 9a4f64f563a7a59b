/*
 * Fixed int ids, one per bindable name, numbered from 0 for _all and then upward in alphabetical
 * order, so binding code can refer to a variable by number instead of by string.
 */
package com.lee.module_base;

public class BR {
    public static final int _all = 0;
    public static final int bean = 1;
    public static final int code = 2;
    public static final int fileHeadPic = 3;
    public static final int friendBean = 4;
    public static final int model = 5;
    public static final int nickName = 6;
    public static final int phoneCode = 7;
    public static final int phoneNum = 8;
    public static final int res = 9;
    public static final int statusModel = 10;
    public static final int uiHandler = 11;
    public static final int viewHolder = 12;
}
