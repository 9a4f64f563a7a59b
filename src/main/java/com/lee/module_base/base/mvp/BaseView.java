/*
 * View contract a presenter calls back to show a message or report an error code.
 */
package com.lee.module_base.base.mvp;

public interface BaseView {

    void showToast(String msg);

    void error(int code);
}
