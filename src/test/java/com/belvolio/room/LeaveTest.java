/*
 * Tests the room pager, leaving the room or keeping it, and the user's own mic and speaker
 * switches. The pager's discover page is located among the room activity's fragments by its type.
 * Leaving is checked on the backend's user list, on the guest's socket and on AudioRoomManager's
 * state. The switch icons are compared by the drawable resource each ImageView was created from.
 */
package com.belvolio.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.belvolio.R;
import com.belvolio.backend.Rooms;
import com.belvolio.backend.Store;
import com.belvolio.room.activity.RoomActivity;
import com.belvolio.room.fragment.DiscoverFragment;
import com.lee.module_base.base.manager.AudioRoomManager;

import org.junit.Test;

/** The room pager, leaving or keeping the room, and the own mic and speaker. */
public class LeaveTest extends RoomTest {

    /** The pager's left page lists the hot rooms; a tap there moves the user to that room. */
    @Test
    public void pagerSwitchesRooms() {
        Rooms.Room room = room("Tea house", 1, 1, 0);
        Rooms.Room other = room("Chess club", 1, 1, 0);
        Store.User me = signIn("Lina");
        RoomActivity activity = enter(room);
        ((ViewPager) activity.findViewById(R.id.id_slice_room_pager)).setCurrentItem(0);
        Fragment discover = null;
        // The page is found by its type; if no such fragment exists, discover stays null and the
        // poll below throws.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DiscoverFragment) discover = fragment;
        }
        // The result is copied into a final local, because the lambda below cannot capture the
        // reassigned variable.
        Fragment page = discover;
        idleUntil(() -> shows(page.getView(), "Chess club"));
        click(page.getView(), "Chess club");
        // leave_room for the old room goes out beside join_room, so either may be answered first.
        idleUntil(() -> other.users.contains(me.id) && AudioRoomManager.getInstance().getRoomId() == other.id
                && !room.users.contains(me.id));
    }

    /** "keep" closes the screen and stays in the room; back in it, "exit" leaves, and the guest's socket sees it. */
    @Test
    public void keepsOrLeavesTheRoom() {
        Rooms.Room room = room("Tea house", 1, 1, 0);
        Guest guest = guest(room, "Omar");
        Store.User me = signIn("Lina");
        RoomActivity activity = enter(room);
        activity.findViewById(R.id.id_room_info_more_bt).performClick();
        // The keep button closes the room screen, but the manager stays in the room.
        activity.findViewById(R.id.tv_keep_room_bt).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(AudioRoomManager.getInstance().isInRoom());
        // Joining the same room again reopens the room screen without going back through the
        // share-link entry.
        AudioRoomManager.getInstance().joinRoom(activity, room.id);
        RoomActivity back = (RoomActivity) nextScreen();
        back.findViewById(R.id.id_room_info_more_bt).performClick();
        back.findViewById(R.id.tv_finish_room_bt).performClick();
        // The exit must remove the user on the backend and reach the guest's socket as
        // RoomUserQuit.
        idleUntil(() -> !room.users.contains(me.id) && guest.got("RoomUserQuit"));
        assertFalse(AudioRoomManager.getInstance().isInRoom());
    }

    /** On a seat, the bottom bar turns the own mic and the speaker off. */
    @Test
    public void turnsOwnMicAndSpeakerOff() {
        Rooms.Room room = room("Tea house", 1, 1, 0);
        Store.User me = signIn("Lina");
        RoomActivity activity = enter(room);
        seat(activity, 2).performClick();
        // Seat 2 is mics[1]. The talk switch is waited for because it is shown only once the user
        // sits on a seat.
        idleUntil(() -> room.mics[1].user == me.id && activity.findViewById(R.id.iv_room_bottom_talk_switch).isShown());
        activity.findViewById(R.id.iv_room_bottom_talk_switch).performClick();
        activity.findViewById(R.id.iv_room_bottom_sound_switch).performClick();
        // After one tap each, the talk switch shows icon_room_open_talk and the sound switch shows
        // icon_room_open_sound.
        idleUntil(() -> icon(activity, R.id.iv_room_bottom_talk_switch) == R.drawable.icon_room_open_talk);
        assertEquals(R.drawable.icon_room_open_sound, icon(activity, R.id.iv_room_bottom_sound_switch));
    }

    /**
     * Reads, through the drawable's Robolectric shadow, the resource id its image was created
     * from, so the result can be compared with R.drawable values.
     */
    private static int icon(RoomActivity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
