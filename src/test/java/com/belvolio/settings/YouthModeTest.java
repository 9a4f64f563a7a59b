/*
 * Covers youth mode through its screens against the backend store, where me.childrenCode holds the
 * youth password. youthScreen reaches the youth-mode screen from home, and enter fills the four
 * one-digit boxes and confirms. Turning on takes the password twice on YouthModelSettingActivity.
 * Turning off takes it once, or goes through the phone and SMS code screens, with the code read
 * from SettingsApi.State.codes. The lock is checked by joining room 5 through AudioRoomManager and
 * expecting the youth-mode screen instead.
 */
package com.belvolio.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.belvolio.R;
import com.belvolio.backend.SettingsApi;
import com.belvolio.backend.Store;
import com.belvolio.home.activity.MainActivity;
import com.belvolio.home.activity.YouthModelActivity;
import com.belvolio.home.activity.YouthModelPhoneActivity;
import com.belvolio.home.activity.YouthModelSettingActivity;
import com.belvolio.home.activity.YouthModelVerityCodeActivity;
import com.belvolio.home.view.YouthModelDialog;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

/** Youth mode: on with a password, off with it or with an SMS code, the lock on rooms, the daily offer. */
public class YouthModeTest extends SettingsAppTest {
    /** Signs in, starts the app and opens the youth-mode screen as Settings does. */
    private Activity youthScreen(Store.User me) {
        home(me);
        YouthModelActivity.jumpActivity(main);
        return nextScreen();
    }

    /** Types a 4-digit password into the password boxes and confirms it. */
    private static void enter(Activity screen, String password) {
        int[] boxes = {R.id.id_et_input_code_1, R.id.id_et_input_code_2, R.id.id_et_input_code_3, R.id.id_et_input_code_4};
        // Each box gets one character: "1234" puts 1, 2, 3 and 4 in boxes 1 to 4. A password
        // shorter than 4 characters makes substring throw.
        for (int i = 0; i < 4; i++) ((EditText) screen.findViewById(boxes[i])).setText(password.substring(i, i + 1));
        screen.findViewById(R.id.iv_entry_bt).performClick();
    }

    /** The password set twice turns youth mode on; then entering a room leads to the youth-mode screen. */
    @Test
    public void turnOn() {
        Store.User me = signIn("Lina");
        Activity youth = youthScreen(me);
        // The user has no youth password yet, so the screen shows the not-open title.
        assertEquals(youth.getString(R.string.youth_model_not_open), text(youth, R.id.tv_title));
        youth.findViewById(R.id.tv_youth_model_state_bt).performClick();
        Activity setting = nextScreen();
        assertTrue(setting instanceof YouthModelSettingActivity);
        enter(setting, "1234");
        // Waiting for the re-entry prompt ensures the first entry was taken before the second one
        // is typed.
        idleUntil(() -> setting.getString(R.string.entry_password).equals(text(setting, R.id.tv_title)));
        // The pause keeps the second confirm tap outside the double-tap guard.
        pause();
        enter(setting, "1234");
        assertTrue(nextScreen() instanceof MainActivity);
        // The backend store now holds the confirmed password.
        assertEquals("1234", me.childrenCode);
        AudioRoomManager.getInstance().joinRoom(main, 5L);
        assertTrue(nextScreen() instanceof YouthModelActivity);
    }

    /** Home offers youth mode once a day; the offer leads to setting the password. */
    @Test
    public void dailyOffer() {
        home(signIn("Lina"));
        // A second MainActivity is built on the same day; finding exactly one offer among all
        // shown dialogs proves the second home did not offer again.
        Robolectric.buildActivity(MainActivity.class).setup();
        List<Dialog> offers = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof YouthModelDialog).collect(Collectors.toList());
        assertEquals(1, offers.size());
        offers.get(0).findViewById(R.id.tv_youth_model_open).performClick();
        Activity setting = nextScreen();
        assertTrue(setting instanceof YouthModelSettingActivity);
        // The offer starts the setting screen with type 1; the default 0 makes a missing extra
        // fail the check.
        assertEquals(1, setting.getIntent().getIntExtra("type", 0));
    }

    /** The right password turns youth mode off on the server and on the device. */
    @Test
    public void turnOffByPassword() {
        Store.User me = signIn("Lina");
        me.childrenCode = "1234";
        Activity youth = youthScreen(me);
        // Setting childrenCode before the screen opens makes it show the opened title and ask for
        // the password.
        assertEquals(youth.getString(R.string.youth_model_opened), text(youth, R.id.tv_title));
        youth.findViewById(R.id.tv_youth_model_state_bt).performClick();
        Activity setting = nextScreen();
        assertEquals(setting.getString(R.string.write_password), text(setting, R.id.tv_title));
        enter(setting, "1234");
        assertTrue(nextScreen() instanceof MainActivity);
        // Both the server's copy and the device's copy of the password are cleared.
        assertEquals("", me.childrenCode);
        assertEquals("", UserManager.getInstance().getYouthModelPassword());
    }

    /** A wrong password leaves youth mode on, and rooms stay locked. */
    @Test
    public void wrongPasswordKeepsYouthModeOn() {
        Store.User me = signIn("Lina");
        me.childrenCode = "1234";
        youthScreen(me).findViewById(R.id.tv_youth_model_state_bt).performClick();
        Activity setting = nextScreen();
        enter(setting, "4321");
        idleUntil(() -> setting.getString(R.string.request_fail).equals(toast()));
        // No screen started after the refusal, so the user stays on the setting screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("1234", me.childrenCode);
        // Joining from the setting screen is still redirected, showing the lock holds.
        AudioRoomManager.getInstance().joinRoom(setting, 5L);
        assertTrue(nextScreen() instanceof YouthModelActivity);
    }

    /** With a bound phone, the SMS code sent to that phone (and no other) turns youth mode off. */
    @Test
    public void turnOffBySmsCode() {
        Store.User me = signIn("Lina");
        me.childrenCode = "1234";
        me.mobile = "13800138000";
        Activity youth = youthScreen(me);
        // With a bound mobile, the phone option is visible.
        assertEquals(View.VISIBLE, youth.findViewById(R.id.tv_close_bt).getVisibility());
        youth.findViewById(R.id.tv_close_bt).performClick();
        Activity phone = nextScreen();
        assertTrue(phone instanceof YouthModelPhoneActivity);
        ((EditText) phone.findViewById(R.id.et_phone_num)).setText("13900139000");
        // A number that differs from the bound one only gets the mismatch toast, and no code
        // screen opens.
        phone.findViewById(R.id.tv_send_bt).performClick();
        assertEquals("手机号与绑定手机号不同，请重新输入！", toast());
        // The pause keeps the second send tap outside the double-tap guard.
        pause();
        ((EditText) phone.findViewById(R.id.et_phone_num)).setText("13800138000");
        phone.findViewById(R.id.tv_send_bt).performClick();
        Activity code = nextScreen();
        assertTrue(code instanceof YouthModelVerityCodeActivity);
        ((EditText) code.findViewById(R.id.et_verify_code)).setText(backend.state(SettingsApi.State.class).codes.get(me.id));
        code.findViewById(R.id.tv_send_bt).performClick();
        assertTrue(nextScreen() instanceof MainActivity);
        assertEquals("", me.childrenCode);
        assertEquals("", UserManager.getInstance().getYouthModelPassword());
    }
}
