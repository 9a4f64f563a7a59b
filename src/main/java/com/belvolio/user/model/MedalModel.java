/*
 * Empty BaseModel subclass with no members of its own.
 */
package com.belvolio.user.model;

import com.lee.module_base.base.mvp.BaseModel;

public class MedalModel extends BaseModel {
}
