/*
 * Covers a family head managing membership from the family page's settings screens. Users and the
 * family are set up directly in the backend store, the screens are driven by taps, and each step
 * is confirmed by polling the family's members, kicked and applies maps. The last test holds back
 * one backend answer with a hook that blocks on the backend's monitor. This lets the request list
 * lose one row while a second agree is still pending.
 */
package com.belvolio.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.belvolio.R;
import com.belvolio.backend.FamilyApi;
import com.belvolio.backend.Store;
import com.belvolio.home.activity.FamilyApplyActivity;

import org.junit.Test;

/**
 * The head makes a member a manager, then kicks them out for 7 days. A join request waits
 * for the head, who agrees to it from the family's request list.
 */
public class MembersTest extends FamilyTest {

    @Test
    public void headPromotesThenKicksAMember() {
        Store.User me = signIn("Lina");
        Store.User omar = backend.store.newUser();
        omar.nickName = "Omar";
        FamilyApi.Family moons = families().create(me.id, "Moons", 0);
        // Omar joins as 2, the same value that agreeing to a request stores; the promotion below
        // changes it to 1.
        moons.members.put(omar.id, 2);
        Activity page = familyPage(home(me), moons.id);
        // Waits for the page to count both the head and Omar before its buttons are used.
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
        // This option's kick must last seven days, as the assertion below checks.
        choose(1);
        sure();
        idleUntil(() -> !moons.members.containsKey(omar.id));
        // kicked holds an end time in milliseconds. Seven days ahead is 604,800,000 ms, which
        // divided by one day's 86,400,000 gives 7.0, and rounding absorbs the time the test itself
        // took.
        assertEquals(7, Math.round((moons.kicked.get(omar.id) - System.currentTimeMillis()) / (24 * 3600 * 1000.0)));
    }


    @Test
    public void headAgreesToAJoinRequest() throws Exception {
        Store.User me = signIn("Lina");
        Store.User omar = backend.store.newUser();
        omar.nickName = "Omar";
        FamilyApi.Family moons = families().create(me.id, "Moons", 1);
        // Omar asks to join through the backend directly, and the request waits in applies until
        // the head answers.
        call(omar, "family_apply_join", "family", String.valueOf(moons.id));
        assertTrue(moons.applies.containsKey(omar.id));
        Activity page = familyPage(home(me), moons.id);
        TextView badge = page.findViewById(R.id.tv_unRead_message_num);
        // The pending request shows on the family page as an unread count of 1.
        idleUntil(() -> badge.getText().toString().equals("1"));
        page.findViewById(R.id.iv_setting).performClick();
        Activity settings = nextScreen();
        settings.findViewById(R.id.layout_members).performClick();
        Activity members = nextScreen();
        members.findViewById(R.id.iv_member).performClick();
        Activity requests = nextScreen();
        assertTrue(requests instanceof FamilyApplyActivity);
        idleUntil(() -> withText(requests.getWindow().getDecorView(), "Omar") != null);
        withText(requests.getWindow().getDecorView(), requests.getString(R.string.lb_agree)).performClick();
        idleUntil(() -> moons.members.containsKey(omar.id));
        assertEquals(2, (int) moons.members.get(omar.id));
        // Agreeing also removes the request, so applies is left empty.
        assertTrue(moons.applies.isEmpty());
    }

    /** Agreeing to two requests before the first answer comes removes both rows. */
    @Test
    public void headAgreesToTwoRequestsAtOnce() throws Exception {
        Store.User me = signIn("Lina");
        Store.User omar = backend.store.newUser();
        omar.nickName = "Omar";
        Store.User sara = backend.store.newUser();
        sara.nickName = "Sara";
        FamilyApi.Family moons = families().create(me.id, "Moons", 1);
        call(omar, "family_apply_join", "family", String.valueOf(moons.id));
        call(sara, "family_apply_join", "family", String.valueOf(moons.id));
        // the answer to Sara's request (the second row) waits, letting the backend answer others, until Omar's row is gone
        boolean[] held = {true};
        backend.before(req -> {
            if (req.key.equals("family_agree_join") && req.getLong("userId", 0) == sara.id) {
                while (held[0]) backend.wait();
            }
            return null;
        });
        Activity page = familyPage(home(me), moons.id);
        // Only the head is a member until a request is agreed.
        idleUntil(() -> ((TextView) page.findViewById(R.id.tv_member_count)).getText().toString().equals("1"));
        page.findViewById(R.id.iv_setting).performClick();
        nextScreen().findViewById(R.id.layout_members).performClick();
        nextScreen().findViewById(R.id.iv_member).performClick();
        Activity requests = nextScreen();
        // Sara's row is taken before any tap, so the second tap hits her row while Omar's row is
        // still above it.
        View saraRow = row(requests, "Sara");
        row(requests, "Omar").findViewById(R.id.tv_agree).performClick();
        saraRow.findViewById(R.id.tv_agree).performClick();
        idleUntil(() -> withText(requests.getWindow().getDecorView(), "Omar") == null);
        // Clearing the flag under the monitor and then notifying wakes the held hook. Sara's
        // answer therefore arrives only after the list has already lost Omar's row.
        synchronized (backend) {
            held[0] = false;
            backend.notifyAll();
        }
        idleUntil(() -> moons.members.containsKey(sara.id) && withText(requests.getWindow().getDecorView(), "Sara") == null);
        assertTrue(moons.applies.isEmpty());
    }
}
