/*
 * Gives a family member one room of his own and a place in another user's room. It then checks
 * that the rooms tab of the family page puts each room in its own list.
 */
package com.belvolio.family;

import static org.junit.Assert.assertSame;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import com.belvolio.R;
import com.belvolio.backend.FamilyApi;
import com.belvolio.backend.Rooms;
import com.belvolio.backend.Store;

import org.junit.Test;

/** A family's page lists its members' rooms and the rooms its members are in now. */
public class FamilyRoomsTest extends FamilyTest {

    @Test
    public void familyPageListsMembersRooms() {
        Store.User me = signIn("Lina");
        Store.User omar = backend.store.newUser();
        omar.nickName = "Omar";
        FamilyApi.Family moons = families().create(me.id, "Moons", 0);
        moons.members.put(omar.id, 2);
        Rooms rooms = backend.state(Rooms.class);
        // Omar's own room.
        rooms.create(omar.id).title = "Omar sings";
        // A room owned by another user, with Omar among the people in it.
        Rooms.Room other = rooms.create(backend.store.newUser().id);
        other.title = "Night talk";
        other.users.add(omar.id);
        Activity page = familyPage(home(me), moons.id);
        ((ViewPager) page.findViewById(R.id.view_pager)).setCurrentItem(1);
        // row returns the direct child of a RecyclerView, so its parent shows which list the row
        // is in.
        assertSame(page.findViewById(R.id.rv_chat_room), row(page, "Omar sings").getParent());
        assertSame(page.findViewById(R.id.rv_in_room), row(page, "Night talk").getParent());
    }
}
