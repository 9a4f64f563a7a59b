/*
 * Runs the home screen end to end: a deep link through the splash screen, and the screen's
 * reactions to events posted on EventBus. Both tests sign in first, because these screens are
 * reached as a signed-in user.
 */
package com.belvolio.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.belvolio.R;
import com.belvolio.backend.Rooms;
import com.belvolio.home.activity.MainActivity;
import com.belvolio.login.activity.SplashActivity;

import com.lee.module_base.api.bean.event.UserBanEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The home screen. */
public class MainTest extends HomeTest {

    /** A shared room link opened from outside leads through the splash to the home screen, which lists the rooms, enters the linked one and switches tabs. */
    @Test
    public void linkOpensHomeAndTheRoom() {
        Rooms.Room room = room("Tea house", 1, 1, 2);
        // The returned list collects room ids as strings, and the test later waits for this room's
        // id to appear in it.
        List<String> joined = refusedJoins();
        signIn("Lina");
        Intent link = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .setData(Uri.parse(backend.url("ready_share_room") + "?roomId=" + room.id));
        Robolectric.buildActivity(SplashActivity.class, link).setup();
        MainActivity main = (MainActivity) nextScreen();
        // The join happens after the home screen opens, so the test waits for it instead of
        // checking right away.
        idleUntil(() -> joined.contains(String.valueOf(room.id)));
        idleUntil(() -> shows(main, "Tea house"));
        main.findViewById(R.id.tv_main_tab_friend).performClick();
        idleUntil(() -> main.findViewById(R.id.tv_find_friend_select_bt) != null && main.findViewById(R.id.tv_find_friend_select_bt).isShown());
        // After the tab switch the room list is no longer visible, so find skips its title.
        assertFalse(shows(main, "Tea house"));
    }

    /** A ban from the system messages shows how long it lasts; signing out closes the home screen. */
    @Test
    public void banShowsAndLogoutCloses() {
        signIn("Lina");
        MainActivity main = home();
        // The ban ends ten minutes plus 500 ms from now. The extra half second keeps the remaining
        // time from dropping to 09:59 before the toast is formatted, so the toast reads 10:00.
        EventBus.getDefault().post(new UserBanEvent(System.currentTimeMillis() + 10 * 60 * 1000 + 500));
        assertTrue(toast(), toast().contains("10:00"));
        // A plain string event, not a typed one, signs the user out.
        EventBus.getDefault().post("user_logout");
        assertTrue(main.isFinishing());
    }
}
