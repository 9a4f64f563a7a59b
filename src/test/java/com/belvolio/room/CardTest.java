/*
 * Tests the room's user card, online list, header follow and fan membership. Each test sets up a
 * room on the test backend, enters it on the device and then checks three things: what the screen
 * shows, the backend's room state, and the messages a guest's socket received. Every check polls
 * with idleUntil, because answers come back asynchronously. The layout helper makes a RecyclerView
 * measure and lay itself out, so that its first row exists and can be tapped.
 */
package com.belvolio.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.backend.Rooms;
import com.belvolio.backend.Store;
import com.belvolio.room.activity.RoomActivity;
import com.belvolio.room.activity.RoomOnlineActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Who is online and the user card, the room header's follow, fan membership. */
public class CardTest extends RoomTest {

    /** The online list shows the guest; his card, from the online row, shows his ID and lets the host ban him (for the time sent) and kick him out. The host's member panel lets him kick a member. */
    @Test
    public void hostKicksAGuestFromHisCard() {
        Store.User me = signIn("Lina");
        Rooms.Room room = ownRoom(me, "Lina's room");
        Guest guest = guest(room, "Omar");
        // The guest is also made a member, so that the host's member panel later has a row to
        // kick.
        room.members.add(guest.user.id);
        RoomActivity activity = enter(room);
        activity.findViewById(R.id.rl_slice_online).performClick();
        RoomOnlineActivity online = (RoomOnlineActivity) nextScreen();
        idleUntil(() -> shows(online, "Omar"));
        // The list is looked up on the room activity, not on the online screen returned just
        // above.
        RecyclerView row = activity.findViewById(R.id.rcl_room_online_user_list);
        // Robolectric does not lay out views by itself, so each poll measures and lays out the
        // list until the adapter has bound row 0.
        idleUntil(() -> layout(row).findViewHolderForAdapterPosition(0) != null);
        row.findViewHolderForAdapterPosition(0).itemView.performClick();
        idleUntil(() -> shows(activity.findViewById(R.id.tv_user_card_name), "Omar")
                && shows(activity.findViewById(R.id.tv_user_card_id), "ID:" + guest.user.surfing));
        activity.findViewById(R.id.tv_user_card_menu_ban).performClick();
        idleUntil(() -> room.chatBanned.containsKey(guest.user.id));
        // The backend stores the ban as an end time in milliseconds; a later end time shows that a
        // second ban was applied.
        long until = room.chatBanned.get(guest.user.id);
        // a second tap, after the button's one-second guard, bans again from then
        idleUntil(() -> System.currentTimeMillis() > until - 59_000);
        activity.findViewById(R.id.tv_user_card_menu_ban).performClick();
        // Only a strictly later end time passes, which proves the second tap reached the backend
        // and was not swallowed by the guard.
        idleUntil(() -> room.chatBanned.get(guest.user.id) > until);
        activity.findViewById(R.id.iv_user_card_more_button).performClick();
        // The more menu's kick item opens a second dialog, where the first kick type is picked.
        choose(R.string.kicked_out_of_the_room);
        choose(R.string.kick_type1);
        // Both must hold: the backend has dropped the guest from the room's users, and his socket
        // has heard RoomUserKick.
        idleUntil(() -> !room.users.contains(guest.user.id) && guest.got("RoomUserKick"));
        assertTrue(room.kicked.containsKey(guest.user.id));
        activity.findViewById(R.id.iv_room_info_bg).performClick();
        RecyclerView cards = activity.findViewById(R.id.rcl_room_member);
        idleUntil(() -> layout(cards).findViewHolderForAdapterPosition(0) != null);
        // The out button sits inside the first member row; a confirm dialog follows it.
        cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_room_user_out_bt).performClick();
        choose(R.string.sure);
        idleUntil(() -> !room.members.contains(guest.user.id));
    }

    /** A guest's card, from his seat, keeps showing his country once the card's data has come. */
    @Test
    public void cardShowsTheCountry() {
        Rooms.Room room = room("Tea house", 1, 1, 0);
        Guest guest = guest(room, "Omar");
        guest.user.country = "Saudi Arabia";
        signIn("Lina");
        RoomActivity activity = enter(room);
        // The guest takes seat 5 through his own REST call, so the seat shows him only after the
        // server's push reaches the device.
        guest.call("up_room", "roomId", room.id, "index", 5);
        idleUntil(() -> shows(seat(activity, 5), "Omar"));
        seat(activity, 5).performClick();
        // the role badge comes with the card's data
        idleUntil(() -> activity.findViewById(R.id.tv_user_card_roles).isShown());
        // The country text is read from the tv_user_card_date view.
        assertTrue(shows(activity.findViewById(R.id.tv_user_card_date), "Saudi Arabia"));
    }

    /** The header's notice button shows the room's notice; its follow button follows the room, and the host's socket hears it. */
    @Test
    public void followsTheRoom() {
        Rooms.Room room = room("Tea house", 1, 1, 0);
        room.notice = "Be kind";
        // The room owner joins as a guest with his own socket, so the follow broadcast can be
        // checked from his side.
        Guest host = guest(room, backend.store.users.get(room.owner));
        Store.User me = signIn("Lina");
        RoomActivity activity = enter(room);
        activity.findViewById(R.id.id_room_info_notice_bt).performClick();
        // Polls until the latest dialog exists and its window contains the notice text.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Be kind"));
        activity.findViewById(R.id.iv_room_info_follow_join_bt).performClick();
        idleUntil(() -> room.followers.contains(me.id) && host.got("RoomUserFollow"));
    }

    /** The member panel's join asks with the fee; the user becomes a member and pays it. */
    @Test
    public void joinsAsMember() {
        Rooms.Room room = room("Tea house", 1, 1, 0);
        room.memberCost = 30;
        Store.User me = signIn("Lina");
        me.gold = 100;
        RoomActivity activity = enter(room);
        activity.findViewById(R.id.iv_room_info_bg).performClick();
        idleUntil(() -> activity.findViewById(R.id.ll_join_member_bt).isShown());
        activity.findViewById(R.id.ll_join_member_bt).performClick();
        choose(R.string.sure);
        idleUntil(() -> room.members.contains(me.id));
        // The starting 100 gold minus the 30 fee leaves 70.
        assertEquals(70, me.gold);
    }

    /**
     * Measures the list at exactly 1080 by 200 pixels and lays it out at that size. It returns the
     * same list, so the call can be chained inside a poll.
     */
    private static RecyclerView layout(RecyclerView list) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(200, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 200);
        return list;
    }
}
