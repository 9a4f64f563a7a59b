/*
 * Walks through the Settings screens of a signed-in user against the test backend. It checks both
 * what the screens show and what the backend's store or state holds afterwards. settings() reaches
 * the hub through home and the user_setting route, so main is set first; most tests then open a
 * sub-screen by a click and take it with nextScreen. Switch changes go through tap, which presses
 * the switch around the click. Server effects are read from Store.User fields and from
 * SettingsApi.State lists such as feedback, reports and points. backend.before lets a test make
 * one request fail.
 */
package com.belvolio.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.backend.ApiError;
import com.belvolio.backend.ChatApi;
import com.belvolio.backend.SettingsApi;
import com.belvolio.backend.Store;
import com.belvolio.home.activity.MainActivity;
import com.belvolio.home.activity.WebViewActivity;
import com.belvolio.login.activity.LoginChinaActivity;
import com.belvolio.user.activity.FeedbackActivity;
import com.belvolio.user.activity.LanguageActivity;
import com.belvolio.user.activity.NotificationSettingActivity;
import com.belvolio.user.activity.PrivacySettingActivity;
import com.belvolio.user.activity.ReportActvity;
import com.belvolio.user.view.BottomDialog;
import com.belvolio.user.view.VersionUpdateDialog;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.rongCloud.RongCloudManager;
import com.lee.module_base.router.ARouter;
import com.lee.module_base.utils.SPUtils;
import com.mobile.auth.gatewayauth.LoginAuthActivity;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

/** Settings: the hub, privacy and notification switches, language, feedback, reports, logout. */
public class SettingsTest extends SettingsAppTest {
    /** Starts the app for a signed-in user and opens Settings as the Me tab does. */
    private Activity settings(Store.User me) {
        home(me);
        // Navigating from main with the user_setting route replaces the Me tab's tap; nextScreen
        // then returns the Settings activity.
        ARouter.getInstance().build("user_setting").navigation(main);
        return nextScreen();
    }

    /** Taps a switch as a finger does (the screens only act on pressed switches). */
    private static void tap(Activity screen, int id) {
        Switch view = screen.findViewById(id);
        // Setting pressed before performClick and clearing it after makes isPressed true only
        // during the click, which is what the screens check for.
        view.setPressed(true);
        view.performClick();
        view.setPressed(false);
    }

    /** The hub shows youth mode and the cache size, clears the cache, opens the agreement and checks the version. */
    @Test
    public void settingsHub() throws IOException {
        Store.User me = signIn("Lina");
        // The version check at the end expects a VersionUpdateDialog, so the store reports
        // latestVersion 2 before the screen opens.
        backend.store.latestVersion = 2;
        Activity settings = settings(me);
        // A freshly signed-in user has not turned youth mode on, so the hub shows that state's
        // label.
        assertEquals("未开启", text(settings, R.id.tv_youth_model_state));
        // A 4096-byte file in the cache dir gives the clear action something to delete; its
        // absence afterwards proves the clear ran.
        File cached = new File(settings.getCacheDir(), "picture.jpg");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        settings.findViewById(R.id.tv_clear).performClick();
        assertFalse(cached.exists());
        // After clearing, only that the size text is non-empty is asserted, not its value.
        assertNotEquals("", text(settings, R.id.tv_cache));
        settings.findViewById(R.id.tv_user_agreement).performClick();
        Activity page = nextScreen();
        assertTrue(page instanceof WebViewActivity);
        // startsWith leaves room for query parameters the app adds after the agreement key's URL.
        assertTrue(page.getIntent().getStringExtra(WebViewActivity.DATA_URL).startsWith(backend.url("userAgreementcp_jiumi")));
        settings.findViewById(R.id.tv_version).performClick();
        // The version dialog may come after a backend round trip, so it is polled for.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof VersionUpdateDialog);
    }

    /** A privacy switch is stored on the server and comes back with the next profile load. */
    @Test
    public void privacySwitchPersists() {
        Store.User me = signIn("Lina");
        settings(me).findViewById(R.id.tv_me_privacy_bt).performClick();
        Activity privacy = nextScreen();
        assertTrue(privacy instanceof PrivacySettingActivity);
        // The switch follows the stored onlineShow: it starts checked, and the tap below turns
        // onlineShow false on the server store.
        assertTrue(((Switch) privacy.findViewById(R.id.s_stealth)).isChecked());
        tap(privacy, R.id.s_stealth);
        idleUntil(() -> !me.onlineShow);
        // Setting the local copy back to true before refreshUser means a false seen next can only
        // come from the reloaded server profile.
        UserManager.getInstance().getUserBean().setOnlineShow(true);
        UserManager.getInstance().refreshUser();
        idleUntil(() -> !UserManager.getInstance().getUserBean().isOnlineShow());
        // A fresh PrivacySettingActivity reads the refreshed profile, so its switch must now show
        // unchecked.
        Activity again = Robolectric.buildActivity(PrivacySettingActivity.class).setup().get();
        assertFalse(((Switch) again.findViewById(R.id.s_stealth)).isChecked());
    }

    /** A switch the server refuses goes back to the stored value. */
    @Test
    public void refusedPrivacySwitchGoesBack() {
        Store.User me = signIn("Lina");
        // The hook throws ApiError 500 only for user_update_disturb and returns null for every
        // other request.
        backend.before(req -> {
            if (req.key.equals("user_update_disturb")) throw new ApiError(500);
            return null;
        });
        settings(me).findViewById(R.id.tv_me_privacy_bt).performClick();
        Activity privacy = nextScreen();
        tap(privacy, R.id.s_disturb);
        // Right after the tap the switch shows the new checked state; it flips back only once the
        // failure arrives, which the toast wait marks.
        assertTrue(((Switch) privacy.findViewById(R.id.s_disturb)).isChecked());
        idleUntil(() -> privacy.getString(R.string.request_fail).equals(toast()));
        assertFalse(((Switch) privacy.findViewById(R.id.s_disturb)).isChecked());
        // The store's disturb flag is unchanged, since the update was refused.
        assertFalse(me.disturb);
    }

    /** Notification switches are kept on the device. */
    @Test
    public void notificationSwitchesStayOnTheDevice() {
        Store.User me = signIn("Lina");
        settings(me).findViewById(R.id.tv_me_notification_bt).performClick();
        Activity notifications = nextScreen();
        assertTrue(notifications instanceof NotificationSettingActivity);
        tap(notifications, R.id.s_fans);
        // The value is read from UserManager straight after the tap with no wait, so the
        // device-side write happens during the click.
        assertFalse(UserManager.getInstance().notificationRoomFansNotice());
        // A new screen instance shows the stored values: fans is off and request is still on, so
        // only the tapped switch changed.
        Activity again = Robolectric.buildActivity(NotificationSettingActivity.class).setup().get();
        assertFalse(((Switch) again.findViewById(R.id.s_fans)).isChecked());
        assertTrue(((Switch) again.findViewById(R.id.s_request)).isChecked());
    }

    /** The language chosen from Settings is kept, applied and reopens the home screen; Settings closes. */
    @Test
    public void languageChange() {
        Store.User me = signIn("Lina");
        Activity settings = settings(me);
        settings.findViewById(R.id.tv_language).performClick();
        Activity language = nextScreen();
        assertTrue(language instanceof LanguageActivity);
        language.findViewById(R.id.tv_en).performClick();
        // The same code is kept both in UserManager and in SPUtils under language_code, and the
        // application locale then reads en.
        assertEquals("200", UserManager.getInstance().getLanguage());
        assertEquals("200", SPUtils.getInstance().getString("language_code"));
        assertEquals("en", main.getApplicationContext().getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertTrue(settings.isFinishing());
        assertTrue(language.isFinishing());
        assertTrue(nextScreen() instanceof MainActivity);
    }

    /** Feedback needs a contact and reaches the server. */
    @Test
    public void feedbackIsSent() {
        Store.User me = signIn("Lina");
        home(me);
        // Feedback is started directly from main rather than through Settings.
        main.startActivity(new Intent(main, FeedbackActivity.class));
        Activity feedback = nextScreen();
        ((EditText) feedback.findViewById(R.id.et_input)).setText("The room list is empty");
        // The submit button is enabled once content is typed, but tapping it without a contact
        // only raises the contact toast.
        assertTrue(feedback.findViewById(R.id.tv_submit).isEnabled());
        feedback.findViewById(R.id.tv_submit).performClick();
        assertEquals("联系方式不能为空！", toast());
        ((EditText) feedback.findViewById(R.id.et_phone)).setText("lina@example.com");
        // Without this pause the second tap would fall inside the double-tap guard and be ignored.
        pause();
        feedback.findViewById(R.id.tv_submit).performClick();
        // The screen finishing marks the request as done; the feedback list then holds this
        // submission at index 0.
        idleUntil(feedback::isFinishing);
        assertEquals(feedback.getString(R.string.success), toast());
        Map<String, Object> sent = backend.state(SettingsApi.State.class).feedback.get(0);
        // The id is compared as a boxed object, so the state must hold it with the same boxed type
        // as me.id.
        assertEquals(me.id, sent.get("userId"));
        assertEquals("lina@example.com", sent.get("contact"));
        assertEquals("The room list is empty", sent.get("content"));
    }

    /** A report needs a reason and some text, and goes to the server with the user, the room and a photo; a profile's menu reports its user. */
    @Test
    public void reportIsSent() throws IOException {
        Store.User me = signIn("Lina");
        home(me);
        // The reported user id and the room id go in as strings and are checked later under
        // beReportedUserId and roomId.
        ReportActvity.Companion.jumpActivity(main, "100777", "55");
        Activity report = nextScreen();
        // The first tap, with no reason chosen, only raises the pick-a-type toast.
        report.findViewById(R.id.toolBarMenu).performClick();
        assertEquals(report.getString(R.string.msg_please_select_report_type), toast());
        ((RecyclerView) report.findViewById(R.id.rl_report_type)).findViewHolderForAdapterPosition(1).itemView.performClick();
        ((EditText) report.findViewById(R.id.et_text_content)).setText("Shouting in the room");
        // a photo from the album
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        RecyclerView photos = report.findViewById(R.id.rl_add_photo);
        // Position 0 of the photo grid starts the picker; once a photo is added the grid holds 2
        // items.
        photos.findViewHolderForAdapterPosition(0).itemView.performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof BottomDialog);
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_container)).getChildAt(1).performClick();
        idleUntil(() -> shadowOf(report).peekNextStartedActivityForResult() != null);
        // A 40 by 40 PNG is written to the cache dir and returned as the result's data URI, as the
        // album would return it.
        File photo = new File(report.getCacheDir(), "shout.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // receiveResult gets the intent that was started for result, so the shadow routes
        // RESULT_OK with the photo URI back to the report screen.
        shadowOf(report).receiveResult(shadowOf(report).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        idleUntil(() -> photos.getAdapter().getItemCount() == 2);
        pause();
        report.findViewById(R.id.toolBarMenu).performClick();
        idleUntil(report::isFinishing);
        Map<String, Object> sent = backend.state(SettingsApi.State.class).reports.get(0);
        assertEquals(me.id, sent.get("userId"));
        assertEquals("100777", sent.get("beReportedUserId"));
        assertEquals("55", sent.get("roomId"));
        assertEquals("2", sent.get("reportType"));
        assertEquals("1", sent.get("beReportType"));
        assertEquals("Shouting in the room", sent.get("reportContent"));
        // images is compared with the Integer 1; one photo was attached.
        assertEquals(1, sent.get("images"));

        // The second part reports from a profile: the profile's menu icon, then child 0 of its
        // dialog, opens the report screen for that profile's user.
        Store.User omar = backend.store.newUser();
        ARouter.getInstance().build("user_profile").withString("userId", String.valueOf(omar.id)).navigation(main);
        nextScreen().findViewById(R.id.toolBarMenuIcon).performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_container)).getChildAt(0).performClick();
        assertEquals(String.valueOf(omar.id), ((ReportActvity) nextScreen()).getBeReportedUserId());
    }

    /** Logging out from Settings ends the session and the IM session, and leads to the login screen, after each sign-in. */
    @Test
    public void logout() {
        Store.User me = signIn("Lina");
        // The user's mobile is set to the number the one-tap page signs in with, so that page
        // signs the same user back in, as the wait below requires.
        me.mobile = PhoneNumberAuthHelper.phoneNumber;
        Activity settings = settings(me);
        // Two rounds check that logout also works after a sign-in made through the one-tap page.
        for (int time = 0; time < 2; time++) {
            settings.findViewById(R.id.tv_logout).performClick();
            // Logout only happens once the dialog's confirm button is tapped.
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_two_button_sure).performClick();
            assertFalse(UserManager.getInstance().isLogin());
            assertTrue(nextScreen() instanceof LoginChinaActivity);
            // A deviceUser of 0 in the IM state shows the IM session was ended as well.
            assertEquals(0, backend.state(ChatApi.Im.class).deviceUser);
            // a second call while the login screen is open opens no other; the one-tap page signs in again
            LoginChinaActivity.jumpActivity(settings);
            Activity page = nextScreen();
            assertTrue(page instanceof LoginAuthActivity);
            page.findViewById(android.R.id.checkbox).performClick();
            page.findViewById(android.R.id.button1).performClick();
            main = nextScreen();
            // The sign-in completes asynchronously, so both the logged-in flag and the restored
            // user id are awaited.
            idleUntil(() -> UserManager.getInstance().isLogin() && UserManager.getInstance().getUserBean().getUserId() == me.id);
            // main and settings are replaced with the new screens so the next round taps the
            // current ones.
            ARouter.getInstance().build("user_setting").navigation(main);
            settings = nextScreen();
        }
    }

    /** A dropped IM connection is reported to the server as a report point. */
    @Test
    public void imDropIsReported() {
        home(signIn("Lina"));
        RongCloudManager.getInstance().disconnect();
        // The report point is sent asynchronously after the disconnect, so the list is polled
        // until it has an entry.
        idleUntil(() -> !backend.state(SettingsApi.State.class).points.isEmpty());
        Map<?, ?> point = backend.state(SettingsApi.State.class).points.get(0);
        assertEquals("rongCloud", point.get("type"));
        assertEquals("Disconnected", point.get("content"));
    }
}
