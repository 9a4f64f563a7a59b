/*
 * Declares an empty class with no fields, methods or constructor.
 */
package com.lee.module_base.api.bean.user

class Ext
