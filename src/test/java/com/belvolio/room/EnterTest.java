/*
 * Tests entering a room, first from a shared link and then through AudioRoomManager.joinRoom from
 * the home screen. Locked rooms go through the password dialog, and the password helper waits
 * until the dialog has either come back or let the user in. Full rooms, kicks, the blacklist and
 * rooms closed for a time are each expected to end in a toast, with the manager not in any room.
 * Toasts are reset before each attempt, so that only the current refusal's message can match.
 */
package com.belvolio.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.belvolio.R;
import com.belvolio.backend.Rooms;
import com.belvolio.home.activity.MainActivity;
import com.belvolio.room.activity.RoomActivity;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.view.dialog.RoomPasswordDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Entering a room, and the rooms that turn the user away. */
public class EnterTest extends RoomTest {

    /** From a shared link: the room screen shows the room and its seats, the backend has the user in it and a guest's socket sees him come. */
    @Test
    public void entersFromALink() {
        Rooms.Room room = room("Tea house", 1, 1, 0);
        Guest guest = guest(room, "Omar");
        signIn("Lina");
        RoomActivity activity = enter(room);
        // The header shows the title and "ID:" followed by the room's surfing value.
        assertTrue(shows(activity, "Tea house") && shows(activity, "ID:" + room.surfing));
        // Two users are in the room: the guest and the device's user.
        assertEquals(2, room.users.size());
        idleUntil(() -> guest.got("RoomUserJoin"));
    }

    /** A locked room asks for its password: a wrong one is refused and asked again, the right one lets the user in. */
    @Test
    public void lockedRoomTakesOnlyItsPassword() {
        Rooms.Room room = room("Tea house", 1, 1, 0);
        room.cipher = "2468";
        signIn("Lina");
        MainActivity main = home();
        // Joining directly from the home screen makes the password dialog appear there, without
        // any share link.
        AudioRoomManager.getInstance().joinRoom(main, room.id);
        password("1357");
        // After the wrong password, nobody is in the room on the backend.
        assertTrue(room.users.isEmpty());
        password("2468");
        assertTrue(nextScreen() instanceof RoomActivity);
        // Exactly one user is expected, because this room has no guest.
        assertTrue(room.users.size() == 1);
    }

    private void password(String password) {
        idleUntil(() -> shown(RoomPasswordDialog.class) != null);
        Dialog dialog = shown(RoomPasswordDialog.class);
        ((EditText) dialog.findViewById(R.id.et_room_password)).setText(password);
        dialog.findViewById(R.id.tv_room_password_sure).performClick();
        idleUntil(() -> !dialog.isShowing());
        // After a wrong password, a new dialog becomes the latest one; after the right password,
        // the manager reports that it is in the room. Either outcome ends the wait.
        idleUntil(() -> ShadowDialog.getLatestDialog() != dialog || AudioRoomManager.getInstance().isInRoom());
    }

    /** A full room, a kick, the blacklist and a closed room each keep the user out with their message. */
    @Test
    public void refusedRoomsSayWhy() {
        Rooms.Room room = room("Tea house", 1, 1, 0);
        Rooms.Room kicked = room("Chess club", 1, 1, 0);
        Rooms.Room black = room("Poetry nook", 1, 1, 0);
        Rooms.Room closed = room("Night owls", 1, 1, 0);
        // Adds 200 users with ids 5001 to 5200 so that the room counts as full.
        for (long id = 1; id <= 200; id++) room.users.add(5000 + id);
        long me = signIn("Lina").id;
        // The kick ends a minute from now, so it is still in force during the test.
        kicked.kicked.put(me, System.currentTimeMillis() + 60_000);
        black.blacklist.add(me);
        // A room closed until a minute from now answers with the generic request_fail message.
        closed.forbiddenUntil = System.currentTimeMillis() + 60_000;
        MainActivity main = home();
        refused(main, room, R.string.user_count_is_full);
        refused(main, kicked, R.string.you_are_kick2);
        refused(main, black, R.string.you_are_kick2);
        refused(main, closed, R.string.request_fail);
    }

    private void refused(MainActivity main, Rooms.Room room, int message) {
        String text = RuntimeEnvironment.getApplication().getString(message);
        // Clears earlier toasts, so that the previous refusal's text cannot satisfy this wait.
        org.robolectric.shadows.ShadowToast.reset();
        AudioRoomManager.getInstance().joinRoom(main, room.id);
        idleUntil(() -> text.equals(toast()));
        assertFalse(AudioRoomManager.getInstance().isInRoom());
    }
}
