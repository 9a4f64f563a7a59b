/*
 * Drives the family settings screen. The head picks a join type from a bottom menu, renames the
 * family and changes its slogan, each through a separate editor screen. The head then disbands the
 * family, while a plain member gets a leave button instead. The edit helper runs each editor in
 * its own Robolectric activity and hands its result back to the settings screen, as the system
 * would.
 */
package com.belvolio.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.widget.EditText;
import android.widget.TextView;

import com.belvolio.R;
import com.belvolio.backend.FamilyApi;
import com.belvolio.backend.Store;
import com.belvolio.home.activity.FamilyEditActivity;
import com.lee.module_base.base.manager.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

/** The head changes the family's join type, renames it in its settings and changes its slogan, then disbands it; a member leaves it. */
public class EditFamilyTest extends FamilyTest {

    @Test
    public void headRenamesThenDisbands() {
        Store.User me = signIn("Lina");
        FamilyApi.Family moons = families().create(me.id, "Moons", 0);
        Activity main = home(me);
        // The user's family is loaded into the session before the page opens, so that the page
        // treats the user as the family's head.
        idleUntil(() -> UserManager.getInstance().getUserBean().getFamilyBean() != null);
        Activity page = familyPage(main, moons.id);
        idleUntil(() -> ((TextView) page.findViewById(R.id.tv_family_name)).getText().toString().equals("Moons"));
        page.findViewById(R.id.iv_setting).performClick();
        Activity settings = nextScreen();
        settings.findViewById(R.id.tv_join_permission).performClick();
        // The second entry of the join-permission menu.
        choose(1);
        // The backend records the new join type.
        idleUntil(() -> moons.joinType == 1);
        edit(settings, R.id.layout_family_name, "Suns");
        // Checked right away: edit returns only after the editor has finished and the settings
        // screen has its result.
        assertEquals("Suns", moons.name);
        // The settings screen shows the new name from the result it received.
        assertEquals("Suns", ((TextView) settings.findViewById(R.id.tv_family_name_edit)).getText().toString());
        edit(settings, R.id.layout_family_declaration, "We shine");
        // The name, the slogan and the join type are all set at once, none undone by a later edit.
        assertEquals(Arrays.asList("Suns", "We shine", 1), Arrays.asList(moons.name, moons.slogan, moons.joinType));

        settings.findViewById(R.id.tv_disband_family).performClick();
        sure();
        // Disbanding closes the settings screen.
        idleUntil(settings::isFinishing);
        assertFalse(families().byId.containsKey(moons.id));
        // The session forgets the family as well as the backend.
        assertNull(UserManager.getInstance().getUserBean().getFamilyBean());
    }

    /** Edits a field of the settings in the editor they open, which gets its own copy of the extras, as on a device. */
    private void edit(Activity settings, int field, String text) {
        settings.findViewById(field).performClick();
        // Takes the intent that the settings screen started for a result, which also removes it
        // from the queue of started activities.
        Intent request = shadowOf(settings).getNextStartedActivityForResult().intent;
        // The intent is written to a parcel and read back, so that the editor works on its own
        // copy of the extras. Without this, a change the editor makes would reach the settings
        // screen's intent directly.
        Parcel parcel = Parcel.obtain();
        request.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Activity editor = Robolectric.buildActivity(FamilyEditActivity.class, Intent.CREATOR.createFromParcel(parcel)).setup().get();
        ((EditText) editor.findViewById(R.id.et_input)).setText(text);
        // The toolbar menu saves the text and finishes the editor with a result.
        editor.findViewById(R.id.toolBarMenu).performClick();
        idleUntil(editor::isFinishing);
        // The original request goes back with the result, so that the settings screen matches it
        // to the call it made.
        shadowOf(settings).receiveResult(request, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    @Test
    public void memberLeaves() {
        Store.User me = signIn("Lina");
        // The family is headed by a new backend user, not by Lina.
        FamilyApi.Family moons = families().create(backend.store.newUser().id, "Moons", 0);
        // Lina is added as a member with 2, the value a join stores in FamilyPageTest.
        moons.members.put(me.id, 2);
        Activity page = familyPage(home(me), moons.id);
        // The settings icon appears only once the page has loaded the family and Lina's place in
        // it.
        idleUntil(() -> page.findViewById(R.id.iv_setting).isShown());
        page.findViewById(R.id.iv_setting).performClick();
        Activity settings = nextScreen();
        TextView leave = settings.findViewById(R.id.tv_disband_family);
        // For a member who is not the head, the disband button reads as the leave label.
        assertEquals(settings.getString(R.string.out_family), leave.getText().toString());
        leave.performClick();
        sure();
        idleUntil(settings::isFinishing);
        // Leaving removes Lina from the backend's members.
        assertFalse(moons.members.containsKey(me.id));
    }
}
