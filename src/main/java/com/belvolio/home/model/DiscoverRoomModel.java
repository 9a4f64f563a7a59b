/*
 * Empty model that satisfies DiscoverRoomContract.Model; the presenter fetches rooms itself.
 */
package com.belvolio.home.model;

import com.belvolio.home.contract.DiscoverRoomContract;
import com.lee.module_base.base.mvp.BaseModel;

public class DiscoverRoomModel extends BaseModel implements DiscoverRoomContract.Model {
}
