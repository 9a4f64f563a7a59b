package com.belvolio.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.belvolio.R;
import com.belvolio.backend.FamilyApi;
import com.belvolio.backend.Store;
import com.belvolio.home.activity.FamilyActivity;
import com.belvolio.home.view.SignInDialog;
import com.lee.module_base.base.db.DBManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** FA3: from the list a user opens a family's page, joins it, checks in and follows it; the visit is remembered. */
public class FamilyPageTest extends FamilyTest {

    @Test
    public void userJoinsChecksInAndFollows() {
        Store.User me = signIn("Lina");
        Store.User omar = backend.store.newUser();
        omar.nickName = "Omar";
        FamilyApi.Family stars = families().create(omar.id, "Stars", 0);
        Activity main = home(me);
        main.findViewById(R.id.tv_main_tab_family).performClick();
        tapRow(main, "Stars");
        Activity page = nextScreen();
        assertTrue(page instanceof FamilyActivity);
        TextView button = page.findViewById(R.id.tv_create_family);
        idleUntil(() -> button.getText().toString().equals(page.getString(R.string.state_join)));
        button.performClick();
        idleUntil(() -> button.getText().toString().equals(page.getString(R.string.state_sign_in)));
        assertEquals(2, (int) stars.members.get(me.id));
        button.performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SignInDialog);
        assertEquals("+10", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_num)).getText().toString());
        assertEquals(10, me.chip);
        assertEquals(page.getString(R.string.state_signed_in), button.getText().toString());
        page.findViewById(R.id.tv_like).performClick();
        idleUntil(() -> ((TextView) page.findViewById(R.id.tv_like)).getText().toString().equals("1"));
        assertTrue(stars.followers.contains(me.id));
        assertEquals(1, DBManager.getInstance().getDaoSession().getFamilyHistoryBeanDao().count());
    }
}
