package com.belvolio.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.belvolio.R;
import com.belvolio.backend.FamilyApi;
import com.belvolio.backend.Store;
import com.belvolio.home.activity.FamilyActivity;
import com.lee.module_base.api.bean.family.FamilyBean;

import org.junit.Test;

/** A user kicked out for 7 days who asks to join again is told so (answer 230009). */
public class KickedJoinTest extends FamilyTest {

    @Test
    public void kickedUserCannotRejoinForSevenDays() {
        Store.User me = signIn("Lina");
        FamilyApi.Family stars = families().create(backend.store.newUser().id, "Stars", 0);
        stars.kicked.put(me.id, System.currentTimeMillis() + 3 * 24 * 3600 * 1000L);
        home(me);
        FamilyBean bean = new FamilyBean();
        bean.setFamily(stars.id);
        Activity page = open(FamilyActivity.class, new Intent().putExtra("data", bean));
        TextView button = page.findViewById(R.id.tv_create_family);
        idleUntil(() -> button.getText().toString().equals(page.getString(R.string.state_join)));
        button.performClick();
        idleUntil(() -> page.getString(R.string.family_out_7_error).equals(toast()));
        assertFalse(stars.members.containsKey(me.id));
        assertEquals(page.getString(R.string.state_join), button.getText().toString());
    }
}
