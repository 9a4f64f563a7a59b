/*
 * One-method contract; each implementing class decides which String represents it.
 */
package com.lee.module_base.api.bean.login;

public interface IPickerViewData {
    /**
     * 获取PickerView要显示的内容
     */
    String getPickerViewText();
}
