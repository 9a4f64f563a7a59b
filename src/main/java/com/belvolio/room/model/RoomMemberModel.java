/*
 * Empty model that implements RoomMemberContract.Model and declares no members of its own.
 */
package com.belvolio.room.model;

import com.belvolio.room.contract.RoomMemberContract;

public class RoomMemberModel implements RoomMemberContract.Model {

}
