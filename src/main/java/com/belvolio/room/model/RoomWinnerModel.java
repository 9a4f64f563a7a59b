/*
 * Empty model that implements RoomWinnerContract.Model and declares no members of its own.
 */
package com.belvolio.room.model;

import com.belvolio.room.contract.RoomWinnerContract;

public class RoomWinnerModel implements RoomWinnerContract.Model {

}
