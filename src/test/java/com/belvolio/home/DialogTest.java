/*
 * Tests dialogs the home screen opens: the daily sign-in dialog and the room recommendations
 * offered to a new user. The shown helper polls Robolectric's list of shown dialogs until one of
 * the wanted class is visible. It returns that dialog's root view, so tests can look up views
 * inside it. Both tests check outcomes in the backend's store and not only on screen.
 */
package com.belvolio.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.belvolio.R;
import com.belvolio.backend.Rooms;
import com.belvolio.backend.Store;
import com.belvolio.home.activity.MainActivity;
import com.belvolio.home.dialog.RecommendDialog;
import com.belvolio.home.dialog.SignDialog;
import com.lee.module_base.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The dialogs the home screen opens. */
public class DialogTest extends HomeTest {

    /**
     * If several showing dialogs match, the last one in the list is returned.
     */
    private View shown(Class<? extends Dialog> type) {
        Dialog[] found = new Dialog[1];
        idleUntil(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (type.isInstance(dialog) && dialog.isShowing()) found[0] = dialog;
            }
            return found[0] != null;
        });
        return found[0].getWindow().getDecorView();
    }

    /** The daily sign-in shows its reward once signed; a second sign-in the same day gives nothing. */
    @Test
    public void signInOnceADay() throws InterruptedException {
        Store.User me = signIn("Lina");
        home();
        View dialog = shown(SignDialog.class);
        idleUntil(() -> dialog.findViewById(R.id.tv_sign_button) != null);
        View button = dialog.findViewById(R.id.tv_sign_button);
        button.performClick();
        // The backend credits the reward as soon as the button is tapped, before the dialog shows
        // it.
        idleUntil(() -> me.gold == 10);
        // the wheel turns for some seconds before it shows the reward
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // After the wheel stops, the dialog shows the reward as "X 10".
        idleUntil(() -> shows(dialog, "X 10"));
        assertEquals(10, me.gold);
        Thread.sleep(500);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A second tap on the same day leaves the gold at 10.
        assertEquals(10, me.gold);
    }

    /** A newly registered user is offered hot rooms and follows them all; the next home screen counts who is in them. */
    @Test
    public void newUserFollowsRecommendedRooms() {
        Rooms.Room room = room("Welcome hall", 1, 1, 3);
        Store.User me = signIn("Lina");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        startApp();
        Intent[] next = new Intent[1];
        // The test captures the intent startApp launches so it can build that screen itself.
        idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // as the registration screen opens the home screen (LoginTest: completionRegistersTheUser)
        Robolectric.buildActivity(MainActivity.class, next[0].putExtra(SPUtils.IS_REGISTER, true)).setup();
        View dialog = shown(RecommendDialog.class);
        // "follow all": found as the dialog finds it, before the rows (each with a button of that id) come
        View followAll = ((View) dialog.findViewById(R.id.tv_next_button).getParent()).findViewById(R.id.tv_follow_bt);
        idleUntil(() -> shows(dialog, "Welcome hall"));
        followAll.performClick();
        // The follow reaches the backend, with Lina now among the room's followers.
        idleUntil(() -> room.followers.contains(me.id));
        // Following all closes the dialog.
        assertFalse(dialog.isShown());
        MainActivity main = home();
        // The online count must show 3, the number the room was made with.
        idleUntil(() -> main.findViewById(R.id.ll_main_online).isShown() && shows(main, "3"));
    }
}
