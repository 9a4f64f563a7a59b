/*
 * Observable data-binding holder with four public fields, each marked @Bindable so layout
 * expressions can reference them.
 */
package com.belvolio.login.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

public class PhoneCodeBean extends BaseObservable {

    @Bindable
    public String phoneCode;
    @Bindable
    public int res;
    @Bindable
    public String phoneNum;
    @Bindable
    public String code;

}
