package com.lee.module_base.api.bean.family;

//解散成功
public class EDisbandSuccessBean {

}
