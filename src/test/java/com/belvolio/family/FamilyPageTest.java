/*
 * Opens a family page from the family tab or directly, then drives its main button, which moves
 * from join to check in to checked in. It checks what each step stored on the backend: membership,
 * chips from the check-in and the follow. It also checks the local history of visits and the popup
 * of members online. A user with a kick still in force is refused with a toast, and their state
 * stays the same.
 */
package com.belvolio.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvolio.R;
import com.belvolio.backend.FamilyApi;
import com.belvolio.backend.Store;
import com.belvolio.home.activity.FamilyActivity;
import com.belvolio.home.view.SignInDialog;
import com.lee.module_base.base.db.DBManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * From the list a user opens a family's page, joins it, checks in, follows it and sees who is
 * online; the visit is remembered. A user kicked out for 7 days who asks to join again is told so
 * (answer 230009).
 */
public class FamilyPageTest extends FamilyTest {

    @Test
    public void userJoinsChecksInAndFollows() {
        Store.User me = signIn("Lina");
        Store.User omar = backend.store.newUser();
        omar.nickName = "Omar";
        // Omar heads Stars, so that he is a member whom the online popup can list.
        FamilyApi.Family stars = families().create(omar.id, "Stars", 0);
        Activity main = home(me);
        main.findViewById(R.id.tv_main_tab_family).performClick();
        tapRow(main, "Stars");
        Activity page = nextScreen();
        assertTrue(page instanceof FamilyActivity);
        TextView button = page.findViewById(R.id.tv_create_family);
        // Before joining, the button offers to join once the page has loaded.
        idleUntil(() -> button.getText().toString().equals(page.getString(R.string.state_join)));
        button.performClick();
        // After joining, the same button offers the check-in.
        idleUntil(() -> button.getText().toString().equals(page.getString(R.string.state_sign_in)));
        // The join stores Lina as a member with 2.
        assertEquals(2, (int) stars.members.get(me.id));
        button.performClick();
        // The check-in shows a SignInDialog with the chips it gives.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SignInDialog);
        assertEquals("+10", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_num)).getText().toString());
        // The backend gives Lina the same 10 chips.
        assertEquals(10, me.chip);
        assertEquals(page.getString(R.string.state_signed_in), button.getText().toString());
        page.findViewById(R.id.tv_like).performClick();
        // Following raises the follower count shown to 1.
        idleUntil(() -> ((TextView) page.findViewById(R.id.tv_like)).getText().toString().equals("1"));
        assertTrue(stars.followers.contains(me.id));
        // The visit to the page was saved as one row in the local history of families.
        assertEquals(1, DBManager.getInstance().getDaoSession().getFamilyHistoryBeanDao().count());
        // Omar is marked active now, so that he counts as online when the popup loads.
        omar.lastActive = System.currentTimeMillis();
        page.findViewById(R.id.online_view).performClick();
        idleUntil(() -> {
            // The popup is polled until its views contain Omar's name, since it fills in after it
            // opens.
            PopupWindow online = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return online != null && texts(online.getContentView()).contains("Omar");
        });
    }

    @Test
    public void kickedUserCannotRejoinForSevenDays() {
        Store.User me = signIn("Lina");
        FamilyApi.Family stars = families().create(backend.store.newUser().id, "Stars", 0);
        // The kick ends three days from now, still inside the seven-day ban, so the backend must
        // refuse a new join.
        stars.kicked.put(me.id, System.currentTimeMillis() + 3 * 24 * 3600 * 1000L);
        Activity page = familyPage(home(me), stars.id);
        TextView button = page.findViewById(R.id.tv_create_family);
        idleUntil(() -> button.getText().toString().equals(page.getString(R.string.state_join)));
        button.performClick();
        // The refusal is shown as a toast with the message for the seven-day ban.
        idleUntil(() -> page.getString(R.string.family_out_7_error).equals(toast()));
        assertFalse(stars.members.containsKey(me.id));
        // The button is left offering a join.
        assertEquals(page.getString(R.string.state_join), button.getText().toString());
    }
}
