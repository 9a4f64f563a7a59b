/*
 * Tests sign-in, registration and account management through the app's screens against the fake
 * backend's LoginApi.State, with every test starting signed out. Screens are built with open,
 * which records their controllers so closeScreens can tear them down. Screens the app starts
 * itself are caught by opened, which drains Robolectric's queue of started intents and picks the
 * one for a given class. Third-party answers are supplied by hand: the carrier's one-tap page is
 * opened as a screen, the WeChat answer is sent through the SDK, and QQ's result is handed back to
 * the login screen.
 */
package com.belvolio.login;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.AppTest;
import com.belvolio.R;
import com.belvolio.databinding.FragmentCompletionNameBinding;
import com.belvolio.backend.LoginApi;
import com.belvolio.backend.Store;
import com.belvolio.home.activity.MainActivity;
import com.belvolio.login.activity.CompletionActivity;
import com.belvolio.login.activity.LoginActivity;
import com.belvolio.login.activity.LoginChinaActivity;
import com.belvolio.login.activity.Phone2Activity;
import com.belvolio.login.activity.PhoneActivity;
import com.belvolio.login.activity.SelectAccountActivity;
import com.belvolio.login.bean.ThirdBean;
import com.belvolio.login.logintools.AuthorizeCallback;
import com.belvolio.user.activity.AccountSoftActivity;
import com.belvolio.user.activity.BindPhoneActivity;
import com.belvolio.user.activity.BindPhoneVerityCodeActivity;
import com.belvolio.user.activity.CancelAccountActivity;
import com.calvora.vest2.wxapi.WXEntryActivity;
import com.mobile.auth.gatewayauth.LoginAuthActivity;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.PathUtils;
import com.lee.module_base.utils.SPUtils;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.AuthActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Sign-in, registration and the account from the screens the user reaches them on. */
public class LoginTest extends AppTest {
    /**
     * Controllers of every screen built by open, so each one can be taken through pause, stop and
     * destroy after the test.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    /**
     * Intents drained from the application's queue but not yet returned by opened. Keeping them
     * lets a later call find an intent that an earlier call read while it was waiting for a
     * different class.
     */
    private final List<Intent> opened = new ArrayList<>();
    /**
     * The backend's login state: sms codes by number, passwords by user id, third-party
     * identities, and the records of phone checks and cancellations that the tests assert on.
     */
    private LoginApi.State login;

    @Before
    public void signedOut() {
        // Read before each test, so every test works on the same LoginApi.State that the backend
        // serves.
        login = backend.state(LoginApi.State.class);
        // the host list as the splash leaves it
        UrlManager.put(backend.navs());
        UserManager.getInstance().saveToken("");
        // isCanJumpLogin is a static field, so it is set again before each test rather than left
        // however an earlier test set it.
        LoginChinaActivity.isCanJumpLogin = true;
    }

    @After
    public void closeScreens() {
        // Taking each screen through pause, stop and destroy ends it the way the system would, so
        // no screen outlives its test.
        for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
        // Removes any TestScheduler that clock() installed, so the next test gets RxJava's normal
        // computation scheduler.
        RxJavaPlugins.reset();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup runs create, start, post-create, resume and visible, so the returned screen is
        // ready to be tapped.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** Waits for the app to open a screen of this class and returns its intent. */
    private Intent opened(Class<?> type) {
        // A one-element array holds the match, because the lambda may only capture effectively
        // final locals.
        Intent[] found = new Intent[1];
        idleUntil(() -> {
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) opened.add(next);
            // getNextStartedActivity removes each intent from Robolectric's queue, so all of them
            // are kept in opened before the search.
            for (Intent intent : opened) {
                // The last match in the list wins, so a screen started twice gives its newer
                // intent. Intents without a component are skipped.
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) found[0] = intent;
            }
            return found[0] != null;
        });
        // Only the returned intent is removed; the others stay for later calls.
        opened.remove(found[0]);
        return found[0];
    }

    private Store.User registered(String name, String mobile) {
        Store.User user = backend.store.newUser();
        user.registered = true;
        user.nickName = name;
        user.mobile = mobile;
        return user;
    }

    /** The login screen, with the one-tap login's auth page (the carrier SDK's own screen) it opens at once. */
    private LoginChinaActivity loginScreen() {
        // The login screen starts the auth page on its own once shown. Claiming that intent here
        // keeps it from being returned to a later opened call.
        LoginChinaActivity screen = open(LoginChinaActivity.class, null);
        opened(LoginAuthActivity.class);
        return screen;
    }

    /** The one-tap login's auth page that the login screen opens. */
    private Activity authPage() {
        open(LoginChinaActivity.class, null);
        // The auth page is built from the very intent the login screen started, so it gets the
        // extras the app put there.
        return open(LoginAuthActivity.class, opened(LoginAuthActivity.class));
    }

    /** The text of the last toast (the app's toasts show it in their own TextView). */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Here the toast's view itself is read as the TextView. With no toast yet, the method
        // returns null.
        return toast == null ? null : ((TextView) toast.getView()).getText().toString();
    }

    private void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Idling the main looper runs the work the click posted before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void oneTapLoginOfANewNumberGoesToCompletionAndThenSignsIn() {
        Activity page = authPage();
        // the token only comes from the user's tap, with the consent given
        assertTrue(backend.store.users.isEmpty());
        click(page, android.R.id.checkbox);
        click(page, android.R.id.button1);
        opened(CompletionActivity.class);
        // The backend now holds exactly one user, the one made for the new number, read as the
        // first value.
        Store.User user = backend.store.users.values().iterator().next();
        assertEquals(6, user.registerType);
        // The account stays unregistered until completion is done, while its token is already
        // saved in UserManager.
        assertFalse(user.registered);
        assertEquals(user.token, UserManager.getInstance().getToken());
        // the number's account, completed, is the one a later tap signs in
        user.registered = true;
        // A fresh auth page takes the second tap. The size check then shows the tap reused the
        // account rather than making a second one.
        page = authPage();
        click(page, android.R.id.checkbox);
        click(page, android.R.id.button1);
        opened(MainActivity.class);
        assertEquals(1, backend.store.users.size());
    }

    @Test
    public void phoneAndSmsCodeSignIn() {
        Store.User user = registered("Ann", "13800000001");
        // the one-tap page's "switch" leads to the phone login
        click(authPage(), android.R.id.button2);
        // The phone screen is built from the intent the auth page's switch button started.
        PhoneActivity phone = open(PhoneActivity.class, opened(PhoneActivity.class));
        ((EditText) phone.findViewById(R.id.et_login_phone_num)).setText("13800000001");
        ((CheckBox) phone.findViewById(R.id.cb_check)).setChecked(true);
        click(phone, R.id.tv_login_login);
        Phone2Activity code = open(Phone2Activity.class, opened(Phone2Activity.class));
        ((EditText) code.findViewById(R.id.et_login_code)).setText(login.codes.get("13800000001"));
        click(code, R.id.tv_login_login);
        opened(MainActivity.class);
        assertEquals(user.token, UserManager.getInstance().getToken());
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        registered("Ann", "13800000001");
        // The valid code is fixed so the test can type a different one.
        login.codes.put("13800000001", "123456");
        // The code screen is opened directly with the number in the phoneNum extra, skipping the
        // phone screen.
        Phone2Activity code = open(Phone2Activity.class, new Intent().putExtra("phoneNum", "13800000001"));
        EditText field = code.findViewById(R.id.et_login_code);
        field.setText("654321");
        click(code, R.id.tv_login_login);
        // The app clears the field on a refused code, so the wait ends there before the toast is
        // checked.
        idleUntil(() -> field.getText().length() == 0);
        assertEquals(code.getString(R.string.verify_code_error), toast());
        assertEquals("", UserManager.getInstance().getToken());
        // The stored code is still there after the failed try, so a wrong entry does not use it
        // up.
        assertEquals("123456", login.codes.get("13800000001"));
    }

    @Test
    public void weChatAnswerSignsIn() {
        Store.User user = registered("Wei", null);
        // The identity key joins a prefix with the code in the WeChat answer, so the backend maps
        // wx-code-1 to Wei.
        login.identities.put("8:wx-code-1", user.id);
        loginScreen();
        // WeChat answers the app's SendAuth request by opening its WXEntryActivity
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wx-code-1";
        resp.state = "belvolio_wechat_sdk_login";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = bundle;
        // send starts the activity named by targetPkgName and targetClassName, and opened then
        // picks up that intent for the test to build.
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        open(WXEntryActivity.class, opened(WXEntryActivity.class));
        // As the code belongs to Wei, WXEntryActivity leads straight to the home screen without
        // completion.
        opened(MainActivity.class);
        assertEquals(user.token, UserManager.getInstance().getToken());
    }

    @Test
    public void qqLoginOfANewAccountPrefillsCompletion() {
        // The login screen is kept because it is the screen that receives QQ's result below.
        LoginChinaActivity screen = open(LoginChinaActivity.class, null);
        // the one-tap page's phone button, with the consent given, leads to the phone login
        Activity page = open(LoginAuthActivity.class, opened(LoginAuthActivity.class));
        // The three taps go in this order: the other-choices button, the consent box, then the
        // phone button.
        click(page, R.id.btn_login_other);
        click(page, android.R.id.checkbox);
        click(page, R.id.btn_phone_login);
        PhoneActivity phone = open(PhoneActivity.class, opened(PhoneActivity.class));
        ((CheckBox) phone.findViewById(R.id.cb_check)).setChecked(true);
        click(phone, R.id.iv_login_type_qq);
        // QQ's sign-in screen answers LoginChinaActivity
        Intent qq = opened(AuthActivity.class);
        ActivityController<AuthActivity> auth = Robolectric.buildActivity(AuthActivity.class, qq).setup();
        // receiveResult hands AuthActivity's result code and intent to the login screen's
        // onActivityResult, as the system does once the started screen finishes.
        shadowOf(screen).receiveResult(qq, shadowOf(auth.get()).getResultCode(), shadowOf(auth.get()).getResultIntent());
        Intent completion = opened(CompletionActivity.class);
        assertTrue(completion.getStringExtra("name").startsWith("QQ"));
        // The new account is looked up by the user id the app saved, which ties the saved token to
        // that account.
        Store.User user = backend.store.users.get(UserManager.getInstance().getUserId());
        assertEquals(9, user.registerType);
        assertEquals(user.token, UserManager.getInstance().getToken());
    }

    @Test
    public void testLoginChecksThePassword() {
        Store.User user = registered("Tess", null);
        // Only the password stored for Tess is accepted. The same login call is refused with
        // error_login for Otto's id and signs in with Tess's.
        login.passwords.put(user.id, "111111");
        Store.User other = registered("Otto", null);
        login.passwords.put(other.id, "secret");
        LoginChinaActivity screen = loginScreen();
        EditText name = screen.findViewById(R.id.et_login_name);
        name.setText(String.valueOf(other.id));
        // login is called directly with the name field as the view, not through a button.
        screen.login(name);
        idleUntil(() -> screen.getString(R.string.error_login).equals(toast()));
        name.setText(String.valueOf(user.id));
        screen.login(name);
        opened(MainActivity.class);
        assertEquals(user.token, UserManager.getInstance().getToken());
    }

    @Test
    public void thirdPartyTokenOnLoginActivityGoesToCompletion() {
        LoginActivity screen = open(LoginActivity.class, null);
        // The bean carries the token, name and picture that onSuccess passes on to completion.
        ThirdBean facebook = new ThirdBean();
        facebook.setTocken("fb-token-1");
        facebook.setNickName("Faye");
        facebook.setHeadPic("http://127.0.0.1/faye.jpg");
        screen.onSuccess(facebook, AuthorizeCallback.facebook);
        Intent completion = opened(CompletionActivity.class);
        assertEquals("Faye", completion.getStringExtra("name"));
        assertEquals("http://127.0.0.1/faye.jpg", completion.getStringExtra("headPic"));
        // The identity key joins a prefix with the token, here "1:fb-token-1", and points at the
        // user the app is now signed in as.
        assertEquals(Long.valueOf(UserManager.getInstance().getUserId()), login.identities.get("1:fb-token-1"));
    }

    @Test
    public void phoneOfSeveralAccountsAsksWhichOne() {
        // Two accounts share the number, so a correct code alone cannot decide which one signs in.
        registered("First", "13800000002");
        Store.User second = registered("Second", "13800000002");
        login.codes.put("13800000002", "222222");
        Phone2Activity code = open(Phone2Activity.class, new Intent().putExtra("phoneNum", "13800000002"));
        ((EditText) code.findViewById(R.id.et_login_code)).setText("222222");
        click(code, R.id.tv_login_login);
        SelectAccountActivity select = open(SelectAccountActivity.class, opened(SelectAccountActivity.class));
        RecyclerView list = select.findViewById(R.id.rcl_view);
        assertEquals(2, list.getAdapter().getItemCount());
        // The second row is Second's account, so Second's token, not First's, must be the one
        // saved.
        list.getChildAt(1).performClick();
        opened(MainActivity.class);
        assertEquals(second.token, UserManager.getInstance().getToken());
        assertTrue(login.gwtTokens.isEmpty());
    }

    @Test
    public void completionRegistersTheUser() throws InterruptedException {
        Store.User user = backend.store.newUser();
        // The unregistered user's token is saved so that completion acts on that account.
        UserManager.getInstance().saveToken(user.token);
        backend.store.files.put("wx/nina.jpg", new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        // The avatar at headPic is fetched into a local file. That needs the write permission and
        // the free space ShadowStatFs reports for the PathUtils path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowStatFs.registerStats(PathUtils.getPathBG(), 1000, 1000, 1000);
        // as a new WeChat or QQ user reaches it: name and avatar of that account
        CompletionActivity screen = open(CompletionActivity.class, new Intent().putExtra("name", "Nina")
                .putExtra("headPic", backend.url("image/wx/nina.jpg")));
        // The first page's binding is found through its name field, which gives access to the bean
        // the page fills.
        FragmentCompletionNameBinding page1 = DataBindingUtil.findBinding(screen.findViewById(R.id.et_name));
        // Waits until the avatar is in a local file before any save is tapped.
        idleUntil(() -> page1.getBean().fileHeadPic != null);
        click(screen, R.id.tvBirthday);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 4 is the fifth month. The assertion below reads it
        // back in yyyy-MM-dd form.
        date.updateDate(2000, 4, 6);
        date.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The first save moves past the name and birthday page. The gender is chosen on the next
        // page.
        click(screen, R.id.tv_comp_save_bt);
        click(screen, R.id.iv_girl);
        Thread.sleep(1000); // the button takes one tap a second
        click(screen, R.id.tv_comp_save_bt);
        // the home screen offers the recommended rooms
        assertTrue(opened(MainActivity.class).getBooleanExtra(SPUtils.IS_REGISTER, false));
        assertTrue(user.registered);
        assertEquals("Nina", user.nickName);
        assertEquals(2, user.sex);
        assertEquals("2000-05-06", new SimpleDateFormat("yyyy-MM-dd").format(new Date(user.birthday)));
        // The uploaded picture must hold the same bytes as the fetched one, so the avatar arrived
        // whole.
        assertArrayEquals(backend.store.files.get("wx/nina.jpg"), backend.store.files.get(user.headPic));
    }

    /** A signed-in user whose profile the app has loaded. */
    private Store.User signedIn(String name, int registerType) {
        Store.User me = signIn(name);
        me.registerType = registerType;
        // refreshUser loads the profile from the backend. The wait ends when the loaded bean has
        // this user's id, so it reflects the registerType set above.
        UserManager.getInstance().refreshUser();
        idleUntil(() -> UserManager.getInstance().getUserBean() != null && UserManager.getInstance().getUserBean().getUserId() == me.id);
        return me;
    }

    /** The app's timers and tap throttles (RxJava's computation scheduler) on a clock the test moves. */
    private TestScheduler clock() {
        TestScheduler clock = new TestScheduler();
        // Every lookup of the computation scheduler now gets this TestScheduler, whose time only
        // moves with advanceTimeBy. closeScreens undoes this.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        return clock;
    }

    @Test
    public void bindPhone() {
        Store.User me = signedIn("Bea", 8);
        // The account screen is opened directly, and its bind-phone row starts BindPhoneActivity.
        click(open(AccountSoftActivity.class, null), R.id.tv_bind_phone);
        BindPhoneActivity bind = open(BindPhoneActivity.class, opened(BindPhoneActivity.class));
        ((EditText) bind.findViewById(R.id.et_phone_num)).setText("13900000001");
        click(bind, R.id.tv_send_bt);
        BindPhoneVerityCodeActivity verify = open(BindPhoneVerityCodeActivity.class, opened(BindPhoneVerityCodeActivity.class));
        ((EditText) verify.findViewById(R.id.et_verify_code)).setText(login.codes.get("13900000001"));
        click(verify, R.id.tv_send_bt);
        // Once the code is accepted the app goes home, and the number is then on both the backend
        // user and the loaded profile.
        opened(MainActivity.class);
        assertEquals("13900000001", me.mobile);
        assertEquals("13900000001", UserManager.getInstance().getUserBean().getBindMobile());
    }

    @Test
    public void changingThePhoneFirstChecksTheBoundOne() {
        // The clock is installed before any screen opens, so the screens' throttles run on it.
        TestScheduler clock = clock();
        Store.User me = signedIn("Cai", 8);
        me.mobile = "13900000002";
        // The bound number is set both on the backend user and in UserManager, so the app first
        // asks to confirm that number.
        UserManager.getInstance().setBindPhoneNum(me.mobile);
        click(open(AccountSoftActivity.class, null), R.id.tv_bind_phone);
        BindPhoneActivity old = open(BindPhoneActivity.class, opened(BindPhoneActivity.class));
        EditText number = old.findViewById(R.id.et_phone_num);
        number.setText("13900000009");
        click(old, R.id.tv_send_bt);
        // Waits for the toast about a number other than the bound one. No code is sent for it.
        idleUntil(() -> "手机号码不匹配，请重新输入".equals(toast()));
        assertTrue(login.codes.isEmpty());
        number.setText("13900000002");
        // Moving the clock one second past the send button's throttle lets the second tap through.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        click(old, R.id.tv_send_bt);
        BindPhoneVerityCodeActivity verify = open(BindPhoneVerityCodeActivity.class, opened(BindPhoneVerityCodeActivity.class));
        ((EditText) verify.findViewById(R.id.et_verify_code)).setText(login.codes.get("13900000002"));
        click(verify, R.id.tv_send_bt);
        // then the new phone is bound as in bindPhone
        assertFalse(opened(BindPhoneActivity.class).getBooleanExtra("isUnBind", false));
        assertTrue(login.oldPhoneChecked.contains(me.id));
    }

    @Test
    public void phoneRegisteredAccountKeepsItsPhone() {
        signedIn("Dan", 7);
        click(open(AccountSoftActivity.class, null), R.id.tv_bind_phone);
        // No activity is started at all: for this registerType the bind-phone tap leads nowhere.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void cancelAccount() {
        TestScheduler clock = clock();
        Store.User me = signedIn("Eve", 8);
        click(open(AccountSoftActivity.class, null), R.id.tv_delete_account);
        CancelAccountActivity cancel = open(CancelAccountActivity.class, opened(CancelAccountActivity.class));
        TextView button = cancel.findViewById(R.id.materialButton);
        ((CheckBox) cancel.findViewById(R.id.cb_check)).setChecked(true);
        // Ten seconds on the test clock let the button's countdown run out. Idling the looper then
        // applies the enabled state on the main thread.
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(button.isEnabled());
        click(cancel, R.id.materialButton);
        // Both conditions must hold: the backend recorded the cancellation, and the app signed
        // out.
        idleUntil(() -> login.cancelled.contains(me.id) && !UserManager.getInstance().isLogin());
        // Signing out leads back to the login screen.
        opened(LoginChinaActivity.class);
    }
}
