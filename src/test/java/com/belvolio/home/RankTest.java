package com.belvolio.home;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import com.belvolio.R;
import com.belvolio.backend.Rooms;
import com.belvolio.backend.Store;
import com.belvolio.home.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** H8: the app's gift ranks. */
public class RankTest extends HomeTest {

    private Store.User user(String name) {
        Store.User user = backend.store.newUser();
        user.registered = true;
        user.nickName = name;
        return user;
    }

    /** The discover tab's wealth card opens today's ranking of what users sent, with yesterday's winner on top. */
    @Test
    public void wealthRankFromDiscover() {
        Rooms.Room room = room("Gift hall", 1, 1, 2);
        Store.User amir = user("Amir"), cora = user("Cora"), dana = user("Dana");
        long now = System.currentTimeMillis();
        Rooms rooms = backend.state(Rooms.class);
        rooms.gifts.add(new Rooms.Gift(cora.id, amir.id, room.id, 200, now));
        rooms.gifts.add(new Rooms.Gift(amir.id, cora.id, room.id, 500, now));
        rooms.gifts.add(new Rooms.Gift(dana.id, amir.id, room.id, 900, now - 24 * 3600 * 1000L));
        signIn("Lina");
        MainActivity main = home();
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1);
        String wealth = RuntimeEnvironment.getApplication().getString(R.string.rank_type_1);
        idleUntil(() -> shows(main, wealth));
        click(main.findViewById(R.id.rcl_view_ranking), wealth);
        Activity rank = nextScreen();
        idleUntil(() -> shows(rank, "Amir") && shows(rank, "500") && shows(rank, "Cora") && shows(rank, "Dana"));
    }
}
