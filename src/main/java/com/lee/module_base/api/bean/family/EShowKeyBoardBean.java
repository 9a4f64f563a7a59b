/*
 * Event with no fields; posting it is the whole signal and carries no data.
 */
package com.lee.module_base.api.bean.family;

public class EShowKeyBoardBean {
}
