package com.belvolio.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.belvolio.R;
import com.belvolio.backend.FamilyApi;
import com.belvolio.backend.Store;
import com.lee.module_base.base.manager.UserManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** FA6: the head renames the family in its settings, then disbands it; a member leaves it. */
public class EditFamilyTest extends FamilyTest {

    @Test
    public void headRenamesThenDisbands() {
        Store.User me = signIn("Lina");
        FamilyApi.Family moons = families().create(me.id, "Moons", 0);
        Activity main = home(me);
        idleUntil(() -> UserManager.getInstance().getUserBean().getFamilyBean() != null);
        Activity page = familyPage(main, moons.id);
        idleUntil(() -> ((TextView) page.findViewById(R.id.tv_family_name)).getText().toString().equals("Moons"));
        page.findViewById(R.id.iv_setting).performClick();
        Activity settings = nextScreen();
        settings.findViewById(R.id.layout_family_name).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(settings).peekNextStartedActivityForResult();
        Activity editor = nextScreen();
        ((EditText) editor.findViewById(R.id.et_input)).setText("Suns");
        editor.findViewById(R.id.toolBarMenu).performClick();
        idleUntil(editor::isFinishing);
        assertEquals("Suns", moons.name);
        shadowOf(settings).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals("Suns", ((TextView) settings.findViewById(R.id.tv_family_name_edit)).getText().toString());

        settings.findViewById(R.id.tv_disband_family).performClick();
        sure();
        idleUntil(settings::isFinishing);
        assertFalse(families().byId.containsKey(moons.id));
        assertNull(UserManager.getInstance().getUserBean().getFamilyBean());
    }

    @Test
    public void memberLeaves() {
        Store.User me = signIn("Lina");
        FamilyApi.Family moons = families().create(backend.store.newUser().id, "Moons", 0);
        moons.members.put(me.id, 2);
        Activity page = familyPage(home(me), moons.id);
        idleUntil(() -> page.findViewById(R.id.iv_setting).isShown());
        page.findViewById(R.id.iv_setting).performClick();
        Activity settings = nextScreen();
        TextView leave = settings.findViewById(R.id.tv_disband_family);
        assertEquals(settings.getString(R.string.out_family), leave.getText().toString());
        leave.performClick();
        sure();
        idleUntil(settings::isFinishing);
        assertFalse(moons.members.containsKey(me.id));
    }
}
