/*
 * Checks the family tab of the home screen. One test shows the user's own family card next to the
 * list of all families. The other creates a family through the logo screen: picking a picture,
 * naming it, choosing the join type, and submitting. It then reads back what the backend and the
 * session stored.
 */
package com.belvolio.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.EditText;

import com.belvolio.R;
import com.belvolio.backend.FamilyApi;
import com.belvolio.backend.Store;
import com.belvolio.home.activity.CreateFamilyLogoActivity;
import com.lee.module_base.base.manager.UserManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The family tab shows the user's own family page and the list of all families. A user
 * without a family creates one from the family tab and heads it.
 */
public class FamilyTabTest extends FamilyTest {

    @Test
    public void familyTabShowsMyFamilyAndAllFamilies() {
        Store.User me = signIn("Lina");
        Store.User omar = backend.store.newUser();
        omar.nickName = "Omar";
        families().create(omar.id, "Stars", 0);
        // Lina heads Moons; its slogan shows that her own family's card is on screen.
        families().create(me.id, "Moons", 1).slogan = "We sing";
        Activity main = home(me);
        main.findViewById(R.id.tv_main_tab_family).performClick();
        // Polls until both the user's family and the other family, Stars, show.
        idleUntil(() -> texts(main).contains("We sing") && texts(main).contains("Stars"));
        assertTrue(texts(main).contains(main.getString(R.string.my_family)));
        assertTrue(texts(main).contains(main.getString(R.string.all_family)));
    }


    @Test
    public void userCreatesAFamily() throws Exception {
        // The permissions are granted ahead, so that the picture flow goes straight to the album
        // without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        Store.User me = signIn("Lina");
        Activity main = home(me);
        main.findViewById(R.id.tv_main_tab_family).performClick();
        // The create button is found by its label, since no id is used for it here.
        idleUntil(() -> withText(main.getWindow().getDecorView(), main.getString(R.string.lb_create_family)) != null);
        withText(main.getWindow().getDecorView(), main.getString(R.string.lb_create_family)).performClick();
        Activity create = nextScreen();
        assertTrue(create instanceof CreateFamilyLogoActivity);
        create.findViewById(R.id.iv_family_picture).performClick();
        // The second entry of the picture menu, which opens the album that pickPicture answers.
        choose(1);
        pickPicture(create);
        ((EditText) create.findViewById(R.id.et_family_name)).setText("Moons");
        ((EditText) create.findViewById(R.id.et_family_declaration)).setText("We sing");
        create.findViewById(R.id.tv_free_or_apply).performClick();
        // The second entry of the join-type menu; the backend must then hold join type 1.
        choose(1);
        create.findViewById(R.id.tv_create).performClick();
        // The create screen closes once the family exists, and the session then carries it.
        idleUntil(() -> create.isFinishing() && UserManager.getInstance().getUserBean().getFamilyBean() != null);
        FamilyApi.Family family = families().familyOf(me.id);
        assertEquals("Moons", family.name);
        assertEquals("We sing", family.slogan);
        assertEquals(1, family.joinType);
        // The creator is stored with 0, and the session treats that user as the head.
        assertEquals(0, (int) family.members.get(me.id));
        // The picked picture was uploaded and is kept under the family's image key.
        assertNotNull(backend.store.files.get(family.image));
        assertTrue(UserManager.getInstance().getUserBean().getFamilyBean().isLeader());
    }
}
