/*
 * Empty base class that every presenter's model type argument must extend.
 */
package com.lee.module_base.base.mvp;

public class BaseModel {
}
