package com.belvolio.family;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belvolio.R;
import com.belvolio.backend.Store;

import org.junit.Test;

/** FA1: the family tab shows the user's own family page and the list of all families. */
public class FamilyTabTest extends FamilyTest {

    @Test
    public void familyTabShowsMyFamilyAndAllFamilies() {
        Store.User me = signIn("Lina");
        Store.User omar = backend.store.newUser();
        omar.nickName = "Omar";
        families().create(omar.id, "Stars", 0);
        families().create(me.id, "Moons", 1).slogan = "We sing";
        Activity main = home(me);
        main.findViewById(R.id.tv_main_tab_family).performClick();
        idleUntil(() -> texts(main).contains("We sing") && texts(main).contains("Stars"));
        assertTrue(texts(main).contains(main.getString(R.string.my_family)));
        assertTrue(texts(main).contains(main.getString(R.string.all_family)));
    }
}
