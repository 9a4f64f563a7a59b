/*
 * Tests the screens listing rooms linked to the user. The followed and joined rooms are reached
 * from the home screen's online entry, and the visit history from the Me tab. Rooms are seeded
 * through HomeTest.room, and the user is linked by adding their id to a room's followers or
 * members. The history is instead saved in the local RoomHistoryDbHelper database rather than the
 * backend.
 */
package com.belvolio.home;

import static org.junit.Assert.assertFalse;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.backend.Rooms;
import com.belvolio.backend.Store;
import com.belvolio.home.activity.MainActivity;
import com.lee.module_base.api.bean.room.RoomHistoryBean;
import com.lee.module_base.base.db.RoomHistoryDbHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The rooms the user follows, joined or visited. */
public class RelatedRoomsTest extends HomeTest {

    /** The home screen's online entry leads to the followed and joined rooms with people in them; a followed room can be unfollowed. */
    @Test
    public void onlineRoomsAndUnfollow() {
        Store.User me = signIn("Lina");
        Rooms.Room followed = room("Poetry nook", 1, 1, 2);
        // Following and joining are set directly on the backend rooms before the home screen
        // loads, so its first fetch already sees them.
        followed.followers.add(me.id);
        Rooms.Room joined = room("Chess club", 1, 1, 1);
        joined.members.add(me.id);
        MainActivity main = home();
        // The 3 is the total of people in the two rooms: 2 in the followed one plus 1 in the
        // joined one.
        idleUntil(() -> main.findViewById(R.id.ll_main_online).isShown() && shows(main, "3"));
        main.findViewById(R.id.ll_main_online).performClick();
        Activity online = nextScreen();
        idleUntil(() -> shows(online, "Poetry nook") && shows(online, "Chess club"));
        // Tapping tv_2 opens the screen with the followed rooms' list.
        online.findViewById(R.id.tv_2).performClick();
        Activity follow = nextScreen();
        idleUntil(() -> shows(follow, "Poetry nook"));
        RecyclerView list = follow.findViewById(R.id.rv_follow_list);
        // A long press on the first row opens a dialog. Its choices live in the dialog's own
        // window, so the next searches start from that window's decor view.
        list.getChildAt(0).performLongClick();
        String unfollow = RuntimeEnvironment.getApplication().getString(R.string.un_follow);
        idleUntil(() -> shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), unfollow));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), unfollow);
        // The id must leave the backend's followers and the title must leave the list, which shows
        // both the request and the list refresh happened.
        idleUntil(() -> !followed.followers.contains(me.id) && !shows(follow, "Poetry nook"));
    }

    /** The visit history, opened from the Me tab, lists the rooms visited with how many are in them now. */
    @Test
    public void historyShowsVisitedRooms() {
        Rooms.Room room = room("Story time", 1, 1, 4);
        Store.User me = signIn("Lina");
        MainActivity main = home();
        RoomHistoryBean visit = new RoomHistoryBean();
        // The bean holds only the room's id, title and tag and the user's id, with no count of
        // occupants.
        visit.setRoomId(room.id);
        visit.setRoomTitle(room.title);
        visit.setTagId(1L);
        visit.setUserId(me.id);
        RoomHistoryDbHelper.Companion.saveHistory(visit);
        main.findViewById(R.id.tv_main_tab_me).performClick();
        idleUntil(() -> main.findViewById(R.id.tv_me_history_bt) != null);
        main.findViewById(R.id.tv_me_history_bt).performClick();
        Activity history = nextScreen();
        // The 4 is the room's current occupants from room(..., 4). The history bean holds no
        // count, so the screen must have fetched it.
        idleUntil(() -> shows(history, "Story time") && shows(history, "4"));
        assertFalse(shows(history, "Poetry nook"));
    }
}
