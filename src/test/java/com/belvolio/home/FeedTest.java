/*
 * Tests the home tab's room list, the discover tab's tag, country, hot and new-room lists, and the
 * create-room dialog. Rooms are made directly in the backend state with the room helper.
 * refusedJoins returns the ids of rooms the app asks to join, and that list is how entering a room
 * is detected. The create tests open the dialog, pick a type and a tag or country through the
 * picker screens it launches, and save. They then read the user's room from Rooms to check what
 * the backend received. The last two start from an existing room, so the dialog edits that room
 * instead of making a new one.
 */
package com.belvolio.home;

import static com.belvolio.backend.Backend.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.belvolio.R;
import com.belvolio.backend.Rooms;
import com.belvolio.backend.Store;
import com.belvolio.home.activity.MainActivity;
import com.belvolio.room.activity.RoomListByTagActivity;
import com.lee.module_base.base.manager.UserManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** The room lists of the home tab and making one's own room. */
public class FeedTest extends HomeTest {

    /** The home tab lists the rooms; the list/grid switch keeps them and is remembered; the banner leads into its room. */
    @Test
    public void roomListSwitchesToGrid() {
        room("Quiet corner", 1, 1, 0);
        // Busy hall is kept so the banner can point at it and its join can be checked.
        Rooms.Room busy = room("Busy hall", 1, 1, 5);
        // a banner that leads into the room (link 1)
        backend.store.resource("banner", "2", Arrays.asList(map("id", 1, "image", "banner/1.png", "link", 1,
                "uri", String.valueOf(busy.id), "sort", 1, "startTime", 0, "endTime", 4102444800000L)));
        List<String> joined = refusedJoins();
        signIn("Lina");
        // List mode is set first, so a single tap on the switch is known to turn it off.
        UserManager.getInstance().setFeedRoomListModel(true);
        MainActivity main = home();
        idleUntil(() -> shows(main, "Busy hall") && shows(main, "Quiet corner"));
        main.findViewById(R.id.iv_feed_mode).performClick();
        // The switch saves the new mode immediately.
        assertFalse(UserManager.getInstance().isFeedRoomListModel());
        idleUntil(() -> shows(main, "Busy hall") && shows(main, "Quiet corner"));
        // The banner's first child holds its pages, and waiting until it has one ensures there is
        // a page to tap.
        idleUntil(() -> main.findViewById(R.id.banner) != null && ((ViewGroup) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0)).getChildCount() > 0);
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0)).getChildAt(0).performClick();
        // Tapping the banner asks to join the room its uri names.
        idleUntil(() -> joined.contains(String.valueOf(busy.id)));
    }

    /** The discover tab shows the hot rooms and the tags; a tag lists only its rooms. */
    @Test
    public void discoverTagListsItsRooms() {
        room("Music hall", 2, 1, 3);
        room("Chat lounge", 1, 1, 1);
        signIn("Lina");
        MainActivity main = home();
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1);
        View tags = main.findViewById(R.id.rcl_view_tag);
        // Both the hot rooms and the tag list must load before a tag is tapped.
        idleUntil(() -> shows(main, "Music hall") && shows(tags, "音乐"));
        click(tags, "音乐");
        Activity tag = nextScreen();
        assertTrue(tag instanceof RoomListByTagActivity);
        idleUntil(() -> shows(tag, "Music hall"));
        // Chat lounge must not appear in the tag's list.
        assertFalse(shows(tag, "Chat lounge"));
    }

    /** A country tapped on the discover tab (queryType 2) lists only the rooms of that country. */
    @Test
    public void countryListsItsRooms() {
        room("Desert night", 1, 2, 1);
        room("Tea house", 1, 1, 1);
        signIn("Lina");
        MainActivity main = home();
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1);
        View countries = main.findViewById(R.id.rcl_view_country);
        idleUntil(() -> shows(countries, "沙特阿拉伯"));
        click(countries, "沙特阿拉伯");
        Activity list = nextScreen();
        assertTrue(list instanceof RoomListByTagActivity);
        idleUntil(() -> shows(list, "Desert night"));
        // Tea house must not appear in the country's list.
        assertFalse(shows(list, "Tea house"));
    }

    /** From the discover tab, the hot list shows the busiest room first and the new-room list the newest. */
    @Test
    @Config(qualifiers = "h800dp") // the hot rooms below the discover head
    public void newRoomsNewestFirst() {
        // Old room is made with 9 as its last argument, against New room's 0. The hot list must
        // put Old room first, while New room, made later, must lead the new-room list.
        Rooms.Room old = room("Old room", 1, 1, 9);
        room("New room", 1, 1, 0);
        signIn("Lina");
        MainActivity main = home();
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1);
        String hotRooms = main.getString(R.string.hot_room);
        idleUntil(() -> shows(main, hotRooms));
        click(main.getWindow().getDecorView(), hotRooms);
        Activity hot = nextScreen();
        idleUntil(() -> shows(hot, "New room") && shows(hot, old.title));
        androidx.recyclerview.widget.RecyclerView rv = hot.findViewById(R.id.rcl_view);
        // The adapter's first item is checked rather than the screen, since both titles show.
        assertEquals(old.title, ((com.belvolio.home.adapter.HomeRoomAdapter) rv.getAdapter()).getItem(0).getRoomTitle());
        // The new-room button is on the home screen's discover tab, which stays open behind the
        // hot list.
        main.findViewById(R.id.tv_new_room).performClick();
        Activity list = nextScreen();
        idleUntil(() -> shows(list, "New room") && shows(list, old.title));
        rv = list.findViewById(R.id.rcl_view);
        assertEquals("New room", ((com.belvolio.home.adapter.HomeRoomAdapter) rv.getAdapter()).getItem(0).getRoomTitle());
    }

    /** The create button makes the user's room of the type, tag and country picked, which is then entered. */
    @Test
    public void createRoomIsEnteredAndListed() {
        List<String> joined = refusedJoins();
        Store.User me = signIn("Lina");
        MainActivity main = home();
        main.findViewById(R.id.tv_create_room_button).performClick();
        // Waits for the dialog's type buttons, which show its content has been laid out.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rb_create_type2) != null);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        dialog.findViewById(R.id.rb_create_type3).performClick();
        ((EditText) dialog.findViewById(R.id.et_room_setting_room_name)).setText("Lina's room");
        dialog.findViewById(R.id.ll_room_tag).performClick();
        // The tag and country pickers are separate screens, and tapping an entry hands the choice
        // back to the dialog.
        Activity tags = nextScreen();
        idleUntil(() -> shows(tags, "音乐"));
        click(tags.getWindow().getDecorView(), "音乐");
        dialog.findViewById(R.id.ll_create_country).performClick();
        Activity countries = nextScreen();
        idleUntil(() -> shows(countries, "沙特阿拉伯"));
        click(countries.getWindow().getDecorView(), "沙特阿拉伯");
        dialog.findViewById(R.id.tv_room_setting_save_button).performClick();
        Rooms rooms = backend.state(Rooms.class);
        // Creating the room also enters it, so the test waits until the new room's id is among the
        // joins.
        idleUntil(() -> rooms.of(me.id) != null && joined.contains(String.valueOf(rooms.of(me.id).id)));
        assertEquals("Lina's room", rooms.of(me.id).title);
        // Type 3 comes from the third type button. The tag and country ids are what the backend
        // stored for the picks 音乐 and 沙特阿拉伯.
        assertEquals(3, rooms.of(me.id).type);
        assertEquals(2, rooms.of(me.id).tagId);
        assertEquals(2, rooms.of(me.id).countryId);
    }

    /** One's room saved unchanged from the dialog is entered; a changed country alone is sent. */
    @Test
    public void ownRoomIsEnteredOrTakesTheNewCountry() {
        List<String> joined = refusedJoins();
        Store.User me = signIn("Lina");
        Rooms.Room room = backend.state(Rooms.class).create(me.id);
        room.title = "Old chat";
        room.type = 2;
        room.countryId = 2;
        MainActivity main = home();
        // The first pass saves with nothing changed, and the second changes only the country, to
        // 中国.
        for (String country : new String[]{null, "中国"}) {
            main.findViewById(R.id.tv_create_room_button).performClick();
            idleUntil(() -> ShadowDialog.getLatestDialog() != null && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Old chat"));
            View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            // Type 2 matches the room's stored type, so it does not count as a change.
            dialog.findViewById(R.id.rb_create_type2).performClick();
            if (country != null) {
                dialog.findViewById(R.id.ll_create_country).performClick();
                Activity countries = nextScreen();
                idleUntil(() -> shows(countries, country));
                click(countries.getWindow().getDecorView(), country);
            }
            dialog.findViewById(R.id.tv_room_setting_save_button).performClick();
            // Each save enters the room once more, so one join is recorded after the first pass
            // and two after the second.
            idleUntil(() -> joined.size() == (country == null ? 1 : 2));
        }
        // The second save entered the same room, not a new one.
        assertEquals(String.valueOf(room.id), joined.get(1));
        // Picking 中国 set the room's country id to 1.
        assertEquals(1, room.countryId);
    }

    /** Changing the type of the room one has asks first, then resets it into a new room of that type. */
    @Test
    public void newTypeResetsTheRoom() {
        refusedJoins();
        Store.User me = signIn("Lina");
        Rooms rooms = backend.state(Rooms.class);
        Rooms.Room old = rooms.create(me.id);
        old.title = "Old chat";
        old.countryId = 2;
        MainActivity main = home();
        main.findViewById(R.id.tv_create_room_button).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Old chat"));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        dialog.findViewById(R.id.rb_create_type2).performClick();
        // Saving type 2 is treated as a type change, so a confirmation comes up before anything is
        // sent.
        dialog.findViewById(R.id.tv_room_setting_save_button).performClick();
        String ask = RuntimeEnvironment.getApplication().getString(R.string.room_already_have);
        idleUntil(() -> shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ask));
        // Confirming with the create button resets the room.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RuntimeEnvironment.getApplication().getString(R.string.create));
        // A new room object replaces the old one as Lina's room.
        idleUntil(() -> rooms.of(me.id) != null && rooms.of(me.id) != old);
        assertEquals(2, rooms.of(me.id).type);
        // The title and country carry over into the new room.
        assertEquals("Old chat", rooms.of(me.id).title);
        assertEquals(2, rooms.of(me.id).countryId);
        // The old room is removed from the backend's rooms map.
        assertFalse(rooms.rooms.containsKey(old.id));
    }
}
