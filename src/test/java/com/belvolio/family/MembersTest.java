package com.belvolio.family;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.belvolio.R;
import com.belvolio.backend.FamilyApi;
import com.belvolio.backend.Store;

import org.junit.Test;

/** FA5: the head makes a member a manager, then kicks them out for 7 days. */
public class MembersTest extends FamilyTest {

    @Test
    public void headPromotesThenKicksAMember() {
        Store.User me = signIn("Lina");
        Store.User omar = backend.store.newUser();
        omar.nickName = "Omar";
        FamilyApi.Family moons = families().create(me.id, "Moons", 0);
        moons.members.put(omar.id, 2);
        Activity page = familyPage(home(me), moons.id);
        idleUntil(() -> ((TextView) page.findViewById(R.id.tv_member_count)).getText().toString().equals("2"));
        page.findViewById(R.id.iv_setting).performClick();
        Activity settings = nextScreen();
        settings.findViewById(R.id.tv_family_manager).performClick();
        Activity managers = nextScreen();
        row(managers, "Omar").findViewById(R.id.tv_apply_list_add_button).performClick();
        sure();
        idleUntil(() -> moons.members.get(omar.id) == 1);

        page.findViewById(R.id.tv_member_count).performClick();
        Activity members = nextScreen();
        row(members, "Omar").findViewById(R.id.iv_kick_out).performClick();
        choose(1);
        sure();
        idleUntil(() -> !moons.members.containsKey(omar.id));
        assertEquals(7, Math.round((moons.kicked.get(omar.id) - System.currentTimeMillis()) / (24 * 3600 * 1000.0)));
    }
}
