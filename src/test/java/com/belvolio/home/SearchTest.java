/*
 * Tests the search screens. The general search is reached from the home screen's search icon and
 * shows room and user results on two pager pages; the room-only search is a separate screen.
 * search() opens the home screen, then the search screen, enters the keyword and fires the
 * keyboard's search action. The tests then wait for results by their visible text.
 */
package com.belvolio.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.belvolio.R;
import com.belvolio.backend.FriendApi;
import com.belvolio.backend.Rooms;
import com.belvolio.backend.Store;
import com.belvolio.home.activity.MainActivity;
import com.belvolio.home.activity.RoomSearchActivity;
import com.belvolio.home.activity.SearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Searching rooms and users. */
public class SearchTest extends HomeTest {

    private Activity search(String keyword) {
        MainActivity main = home();
        main.findViewById(R.id.iv_search_view).performClick();
        Activity search = nextScreen();
        // Fails at once if the search icon leads anywhere other than SearchActivity.
        assertTrue(search instanceof SearchActivity);
        EditText field = search.findViewById(R.id.et_search_room);
        field.setText(keyword);
        // Setting the text alone does not search. onEditorAction with IME_ACTION_SEARCH runs the
        // field's editor action listener, as the keyboard's search key would.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return search;
    }

    /** A keyword finds the rooms by title and, on the other tab, the users by name, the first of whom the user asks to be a friend. */
    @Test
    public void keywordFindsRoomsAndUsers() {
        Rooms.Room jazz = room("Jazz club", 1, 1, 1);
        room("Rock cave", 1, 1, 1);
        Store.User singer = backend.store.newUser();
        singer.registered = true;
        singer.nickName = "Jazzman";
        Store.User me = signIn("Lina");
        // The lowercase keyword has to match "Jazz club" and "Jazzman", so the search must ignore
        // case.
        Activity search = search("jazz");
        idleUntil(() -> shows(search, "Jazz club"));
        assertFalse(shows(search, "Rock cave"));
        ((ViewPager) search.findViewById(R.id.view_pager_result)).setCurrentItem(1);
        // The users page lists both Jazzman and the room's host, whose nickname from room() is
        // "Jazz club host" and so contains the keyword.
        idleUntil(() -> shows(search, "Jazzman") && shows(search, "Jazz club host"));
        // the first found, the club's host, is asked to be a friend
        click(search.findViewById(R.id.view_pager_result), search.getString(R.string.add_buddy));
        FriendApi.Friends friends = backend.state(FriendApi.Friends.class);
        // applies maps a user to the ids that asked to befriend them. getOrDefault with an empty
        // list lets the wait run before any request exists.
        idleUntil(() -> friends.applies.getOrDefault(jazz.owner, List.of()).contains(me.id));
    }

    /** A keyword nothing matches shows the empty room list. */
    @Test
    public void emptySearchSaysNoRooms() {
        room("Jazz club", 1, 1, 1);
        signIn("Lina");
        Activity search = search("opera");
        String empty = RuntimeEnvironment.getApplication().getString(R.string.room_list_empty);
        // The room_list_empty string must show, and the room that does not match must stay hidden.
        idleUntil(() -> shows(search, empty));
        assertFalse(shows(search, "Jazz club"));
    }

    /** The room-only search finds a room by its id and keeps the keyword in the history. */
    @Test
    public void roomSearchByIdKeepsHistory() {
        Rooms.Room room = room("Night owls", 1, 1, 0);
        room("Early birds", 1, 1, 3);
        signIn("Lina");
        home();
        // The room-only screen is built directly. It is built after home() so the user is signed
        // in and the app is set up.
        Activity search = Robolectric.buildActivity(RoomSearchActivity.class).setup().get();
        // Before any search the screen lists rooms on its own, and the wait only needs Early
        // birds.
        idleUntil(() -> shows(search, "Early birds"));
        EditText field = search.findViewById(R.id.et_search_room);
        // The room's numeric id is the keyword, so the room is found by id even though its title
        // does not match.
        field.setText(String.valueOf(room.id));
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil(() -> shows(search, "Night owls") && !shows(search, "Early birds"));
        // Clearing the field and focusing it shows the history, whose entry is the id just
        // searched.
        field.setText("");
        field.requestFocus();
        idleUntil(() -> shows(search, String.valueOf(room.id)));
    }
}
