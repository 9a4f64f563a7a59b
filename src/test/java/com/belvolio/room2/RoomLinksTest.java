/*
 * Follows each way out of the room screen and checks where it leads. Most tests open the room,
 * pick an item from the action menu with action, and then check either the activity that
 * nextScreen returns or the backend state that the item changed. Songs is registered as the media
 * store provider so the music screen finds one song. clickable finds the banner's tappable view.
 */
package com.belvolio.room2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.backend.Backend;
import com.belvolio.backend.ChatApi;
import com.belvolio.backend.FriendApi;
import com.belvolio.backend.ProfileApi;
import com.belvolio.backend.RoomExtraApi;
import com.belvolio.backend.Store;
import com.belvolio.home.activity.WebViewActivity;
import com.belvolio.room.activity.MusicActivity;
import com.belvolio.room.activity.RoomActivity;
import com.belvolio.room.activity.RoomCarActivity;
import com.belvolio.room.activity.RoomFriendActivity;
import com.belvolio.room.activity.RoomRankActivity;
import com.belvolio.user.activity.ReportActvity;
import com.lee.module_base.utils.AppUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/** The room's ways out to music, games, events, friends, cars, ranks, bans and reports. */
public class RoomLinksTest extends RoomAppTest {
    /** From the host's music panel, a song of the device is added to the room's play list. */
    @Test
    public void music() {
        // Must run before the screen opens, so that its media store queries reach Songs.
        Robolectric.setupContentProvider(Songs.class, MediaStore.AUTHORITY);
        room(0, true);
        action(enter(), R.string.music);
        idleUntil(() -> dialog() != null);
        // The add button in the music dialog opens the song list of the device.
        dialog().findViewById(R.id.iv_room_music_add).performClick();
        Activity music = nextScreen();
        assertTrue(music instanceof MusicActivity);
        idleUntil(() -> shows(music, "Moon.mp3"));
        click(music.getWindow().getDecorView(), "Moon.mp3");
        // After the tap, the song's row must show the added text.
        idleUntil(() -> shows(music, music.getString(R.string.added)));
    }

    /** A game of the room's list opens as a web page with the user's token and room. */
    @Test
    public void game() {
        room(0, false);
        RoomActivity screen = enter();
        action(screen, R.string.game);
        RecyclerView games = screen.findViewById(R.id.rcl_view_game);
        // The room's game list is expected to hold exactly one game.
        idleUntil(() -> games.getChildCount() == 1);
        games.getChildAt(0).findViewById(R.id.tv_game_start_bt).performClick();
        Activity page = nextScreen();
        String url = page.getIntent().getStringExtra(WebViewActivity.DATA_URL);
        // The url is the failure message; it must start with the backend's room_game address and
        // carry the token and the room id.
        assertTrue(url, url.startsWith(backend.url("room_game")) && url.contains(me.token) && url.contains(String.valueOf(room.id)));
    }

    /** The room's event banner (of the type the room asks for) opens its page. */
    @Test
    public void eventBanner() {
        room(0, false);
        // One event with an image and a uri; the uri is the page the banner must open.
        backend.state(RoomExtraApi.Events.class).byType.put(0,
                Collections.singletonList(Backend.map("image", "event/2.png", "uri", backend.url("room_game"))));
        View banner = enter().findViewById(R.id.action_banner);
        View[] image = new View[1];
        // The banner's tappable view appears only after the events load, and clickable returns the
        // first one.
        idleUntil(() -> (image[0] = clickable(banner)) != null);
        image[0].performClick();
        Activity page = nextScreen();
        // The page opens with exactly the event's uri.
        assertEquals(backend.url("room_game"), page.getIntent().getStringExtra(WebViewActivity.DATA_URL));
    }

    /** A friend invited from the room is marked invited and gets the invitation in his chat. */
    @Test
    public void inviteFriend() {
        room(0, false);
        Store.User friend = backend.store.newUser();
        friend.registered = true;
        friend.nickName = "Ada";
        FriendApi.Friends friends = backend.state(FriendApi.Friends.class);
        // The friendship is stored both ways, under each user's own id, so either side's list
        // holds the other.
        friends.friends.computeIfAbsent(me.id, k -> new java.util.HashMap<>()).put(friend.id, 1L);
        friends.friends.computeIfAbsent(friend.id, k -> new java.util.HashMap<>()).put(me.id, 1L);
        action(enter(), R.string.invite);
        Activity invite = nextScreen();
        assertTrue(invite instanceof RoomFriendActivity);
        View[] button = new View[1];
        // The first shown view reading invite must be the row's add button, not some other view
        // with the same text.
        idleUntil(() -> (button[0] = text(invite.getWindow().getDecorView(), invite.getString(R.string.invite))) != null
                && button[0].getId() == R.id.tv_apply_list_add_button);
        button[0].performClick();
        idleUntil(() -> shows(invite, invite.getString(R.string.invited)));
        List<Map<String, Object>> sent = backend.state(ChatApi.Im.class).sent;
        // Waits until the last message sent is the room invite before checking who it went to.
        idleUntil(() -> !sent.isEmpty() && "RoomUserInvite".equals(sent.get(sent.size() - 1).get("messageType")));
        assertEquals(friend.id, sent.get(sent.size() - 1).get("toUserId"));
    }

    /** The room's cars list the car a user in the room drives. */
    @Test
    public void cars() {
        room(0, false);
        Store.User guest = seated("Mo", 0);
        ProfileApi.Item car = new ProfileApi.Item();
        car.goodsId = 2;
        car.type = 5;
        car.star = 6;
        car.status = 1;
        // Ends 86400_000 ms, one day, ahead, so the car has not expired while the list loads.
        car.endTime = System.currentTimeMillis() + 86400_000L;
        backend.state(ProfileApi.Profiles.class).of(guest.id).wardrobe.add(car);
        action(enter(), R.string.car);
        Activity cars = nextScreen();
        assertTrue(cars instanceof RoomCarActivity);
        idleUntil(() -> shows(cars, "Mo"));
    }

    /** The room's rank lists who gave the most in this room. */
    @Test
    public void rank() {
        room(0, false);
        Store.User guest = seated("Mo", 0);
        // Records one gift from Mo and then tags the first gift record with this room, which
        // relies on the store holding no earlier gift.
        backend.store.gave(guest, me, backend.store.item("gift", 2), 1, 100, 100);
        backend.store.gifts.get(0).put("roomId", room.id);
        // The rank opens from the room's info bar, not from the menu.
        enter().findViewById(R.id.tv_room_info_rank_num).performClick();
        Activity rank = nextScreen();
        assertTrue(rank instanceof RoomRankActivity);
        idleUntil(() -> shows(rank, "Mo"));
    }

    /** A super admin closes the room for a day. */
    @Test
    public void superAdminBan() {
        room(0, false);
        // Set before entering, so the menu the room builds includes the admin ban item.
        me.userType = 3;
        action(enter(), R.string.admin_ban);
        idleUntil(() -> dialog() != null);
        // Picks the one-day option by its formatted label.
        click(dialog().getWindow().getDecorView(), AppUtils.format(R.string.days_1_10, 1));
        // A one-day ban must end more than 23 hours ahead, which leaves an hour of margin for the
        // time the test takes.
        idleUntil(() -> room.forbiddenUntil > System.currentTimeMillis() + 23 * 3600_000L);
    }

    /** A user reports the room from its menu. */
    @Test
    public void report() {
        room(0, false);
        action(enter(), R.string.to_report);
        Activity report = nextScreen();
        assertTrue(report instanceof ReportActvity);
    }

    /** The device's songs (the media store): one song of 4 MB. */
    public static class Songs extends ContentProvider {
        /**
         * Serves the one row for every query, whatever the uri, selection or order; the other
         * operations change nothing.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The columns the song list reads are name, artist, path and size, and 4_000_000 bytes
            // is the 4 MB.
            MatrixCursor songs = new MatrixCursor(new String[]{MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.ARTIST,
                    MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.SIZE});
            songs.addRow(new Object[]{"Moon.mp3", "Ada", "/sdcard/Music/Moon.mp3", 4_000_000L});
            return songs;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The first view under view that takes taps, or null. */
    private static View clickable(View view) {
        // Searches depth-first, so a tappable container is returned ahead of its children.
        if (view.hasOnClickListeners()) return view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = clickable(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
