/*
 * Declares the ShareUtils class, which has no fields or methods.
 */
package com.lee.module_base.utils;

public class ShareUtils {

}
