/*
 * Tests the profile's nickname edit through the real screens, run by Robolectric against the test
 * backend. A nickname typed on the input screen must be trimmed, stored, shown again on the edit
 * screen and on the next profile load. Blank input must send no update request and must keep the
 * input screen open. The edit screen and the input screen are separate activities, so the test
 * carries the input's result back to the edit screen by hand.
 */
package com.belvolio.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.belvolio.R;
import com.belvolio.backend.Store;
import com.belvolio.user.activity.EditInputActivity;
import com.belvolio.user.activity.UserEditActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

/** Editing one's profile, from the profile's edit button. */
public class UserEditTest extends ProfileAppTest {

    /** The new nickname is stored and shows on the edit screen and on the next profile load. */
    @Test
    public void nicknameShowsOnTheNextProfileLoad() {
        Store.User me = signIn("Lina");
        Activity profile = myProfile();
        profile.findViewById(R.id.toolBarMenuIcon).performClick();
        Activity edit = nextScreen();
        TextView nick = edit.findViewById(R.id.tv_nick_name);
        idleUntil(() -> "Lina".contentEquals(nick.getText()));

        edit.findViewById(R.id.item_nick_name).performClick();
        // The started intent is only peeked, not consumed, so nextScreen can still take it and
        // launch the input screen. The same intent is needed later to hand the result back to the
        // edit screen.
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        Activity input = nextScreen();
        ((EditText) input.findViewById(R.id.et_input)).setText(" Nora ");
        input.findViewById(R.id.toolBarMenu).performClick();
        idleUntil(input::isFinishing);
        // The typed text has a space on each side, so this shows that the nickname is trimmed
        // before it is stored.
        assertEquals("Nora", me.nickName);
        // Robolectric does not deliver activity results by itself; without this call the edit
        // screen's label would keep the old nickname.
        shadowOf(edit).receiveResult(request, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        assertEquals("Nora", nick.getText().toString());

        Activity again = myProfile();
        TextView name = again.findViewById(R.id.tv_nickname);
        idleUntil(() -> "Nora".contentEquals(name.getText()));
    }

    /** Blank text is not saved: no request goes out and the input screen stays open. */
    @Test
    public void blankTextIsNotSaved() {
        signIn("Lina");
        startApp();
        nextScreen();
        // Counts every request whose key starts with user_update; the hook returns null for each
        // request it sees.
        AtomicInteger updates = new AtomicInteger();
        backend.before(req -> {
            if (req.key.startsWith("user_update")) updates.incrementAndGet();
            return null;
        });
        // The input screen is built directly with the nickname type and the old text, skipping the
        // profile path, because only its save check is under test here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditInputActivity.class)
                .putExtra("type", UserEditActivity.CODE_NICK_NAME).putExtra("text", "Lina");
        Activity input = Robolectric.buildActivity(EditInputActivity.class, intent).setup().get();
        ((EditText) input.findViewById(R.id.et_input)).setText("   ");
        input.findViewById(R.id.toolBarMenu).performClick();
        // A single idle of the main looper runs whatever the save tap posted, so any request or
        // finish has already happened before the asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(input.isFinishing());
        assertEquals(0, updates.get());
    }
}
