/*
 * Tests the seats against the backend's mic list, where the seat numbered n on the screen is
 * mics[n - 1]. A user is 0 on a free mic, and the state value marks a locked or muted seat. Each
 * change is also expected to reach a guest's or the host's socket under its message type.
 * Invitations come from the host's REST call and appear on the device as a RoomInviteMicDialog.
 */
package com.belvolio.room;

import static org.junit.Assert.assertEquals;

import com.belvolio.R;
import com.belvolio.backend.Rooms;
import com.belvolio.backend.Store;
import com.belvolio.room.activity.RoomActivity;
import com.belvolio.room.dialog.RoomInviteMicDialog;

import org.junit.Test;

/** The seats. */
public class SeatTest extends RoomTest {

    /** A tap on a free seat takes it, the own card leaves it; a guest's seat shows him, and the guest's socket sees both. */
    @Test
    public void takesAndLeavesASeat() {
        Rooms.Room room = room("Tea house", 1, 1, 0);
        Guest guest = guest(room, "Omar");
        Store.User me = signIn("Lina");
        RoomActivity activity = enter(room);
        seat(activity, 3).performClick();
        // Seat 3 is mics[2]; the guest's socket must hear the user take it.
        idleUntil(() -> room.mics[2].user == me.id && guest.got("RoomUserUpMic"));
        guest.call("up_room", "roomId", room.id, "index", 5);
        idleUntil(() -> shows(seat(activity, 5), "Omar"));
        // Tapping the user's own seat opens his own card, whose up/down item leaves the seat.
        seat(activity, 3).performClick();
        idleUntil(() -> activity.findViewById(R.id.tv_user_card_menu_up_down).isShown());
        activity.findViewById(R.id.tv_user_card_menu_up_down).performClick();
        // A user value of 0 means that the mic is free again.
        idleUntil(() -> room.mics[2].user == 0 && guest.got("RoomUserQuitMic"));
    }

    /** The host locks and mutes empty seats from the seat's menu; the guest's socket sees it. */
    @Test
    public void hostLocksAndMutesSeats() {
        Store.User me = signIn("Lina");
        Rooms.Room room = ownRoom(me, "Lina's room");
        Guest guest = guest(room, "Omar");
        RoomActivity activity = enter(room);
        // The host sits on the first seat when he enters his own room.
        idleUntil(() -> room.mics[0].user == me.id);
        seat(activity, 4).performClick();
        choose(R.string.lock);
        // The backend marks a locked seat with state 2.
        idleUntil(() -> room.mics[3].state == 2 && guest.got("RoomMicLock"));
        seat(activity, 5).performClick();
        choose(R.string.mute);
        // The backend marks a muted seat with state 3.
        idleUntil(() -> room.mics[4].state == 3 && guest.got("RoomMicClose"));
    }

    /** The host's invitation shows; accepting it takes the offered seat, refusing tells the host. */
    @Test
    public void answersInvitations() {
        Rooms.Room room = room("Tea house", 1, 1, 0);
        Guest host = guest(room, backend.store.users.get(room.owner));
        Store.User me = signIn("Lina");
        enter(room);
        // Invite index 6 lands in mics[5], because the index counts seats from 1.
        host.call("invite_up_mic", "roomId", room.id, "invitedUserId", me.id, "index", 6);
        idleUntil(() -> shown(RoomInviteMicDialog.class) != null);
        shown(RoomInviteMicDialog.class).findViewById(R.id.tv_sure_button).performClick();
        idleUntil(() -> room.mics[5].user == me.id);
        // The second invitation offers index 7; after it is refused, mics[6] must stay free.
        host.call("invite_up_mic", "roomId", room.id, "invitedUserId", me.id, "index", 7);
        idleUntil(() -> shown(RoomInviteMicDialog.class) != null);
        shown(RoomInviteMicDialog.class).findViewById(R.id.id_tv_cancel).performClick();
        idleUntil(() -> host.got("RefuseInviteUpMic"));
        assertEquals(0, room.mics[6].user);
    }
}
