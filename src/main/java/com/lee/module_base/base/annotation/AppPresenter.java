package com.lee.module_base.base.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * App项目，p层注解
 */

@Retention(RetentionPolicy.RUNTIME)//保留到运行时
@Target({ElementType.FIELD})
public @interface AppPresenter {
}
