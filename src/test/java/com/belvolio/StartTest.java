/*
 * Drives the app from a cold start on the launcher screen against the backend inherited from
 * AppTest. It checks what each start path leaves behind: request headers, the screen sequence,
 * stored resources, a restored or rejected session, a ban notice and a forced update. Each test
 * first shapes the backend (a hook through backend.before, a signed-in Store.User, version
 * fields), then calls startApp, then polls with idleUntil or nextScreen until the app reaches the
 * expected state. Assertions read both the app's singletons and the backend's store, so each
 * result is seen from both sides.
 */
package com.belvolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.belvolio.backend.Store;
import com.belvolio.common.manager.StaticResourceManager;
import com.belvolio.home.activity.MainActivity;
import com.belvolio.login.activity.LoginChinaActivity;
import com.belvolio.login.activity.SplashActivity;
import com.belvolio.user.view.VersionUpdateDialog;
import com.greendao.gen.DaoSession;
import com.lee.module_base.base.db.DBManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.PathUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** The start: from the launcher screen with the backend stand-in. */
public class StartTest extends AppTest {

    /** The application's HTTP client sends the app's headers on every call. */
    @Test
    public void appClientSendsTheAppHeaders() {
        // The lambda needs a final holder to write into. The hook overwrites it on every request,
        // and the wait below only needs the first one.
        AtomicReference<Map<String, String>> sent = new AtomicReference<>();
        backend.before(req -> {
            sent.set(req.headers);
            // The hook only records. Returning null leaves the request to be answered as usual,
            // since the rest of the start must still succeed.
            return null;
        });
        // Confirms the test runs with the app's own Application class, so the HTTP client observed
        // is the one the app sets up.
        assertTrue(RuntimeEnvironment.getApplication() instanceof Wiki);
        startApp();
        idleUntil(() -> sent.get() != null);
        Map<String, String> headers = sent.get();
        // The expected header values are fixed by the test. The Imei header is only required to be
        // present and non-empty.
        assertEquals("102", headers.get("X-App-Id"));
        assertEquals("200", headers.get("X-Client-Type"));
        assertEquals("1", headers.get("X-Client-Version"));
        assertFalse(headers.get("X-Client-Imei").isEmpty());
    }

    /** A new user goes from the splash, through the host list, to the home route and on to the login screen. */
    @Test
    public void newUserReachesTheLoginScreen() {
        // The splash opens MainActivity only after the host list has arrived: the ws_uri the app
        // stored equals the backend's. With no session, MainActivity then moves on to the login
        // screen.
        startApp();
        assertTrue(nextScreen() instanceof MainActivity);
        assertEquals(backend.navs().get("ws_uri"), UrlManager.getUrl("ws_uri"));
        assertTrue(nextScreen() instanceof LoginChinaActivity);
        // a notification's room, on a later start in this process: one MainActivity, in the time the host list would take
        Robolectric.buildActivity(SplashActivity.class, new Intent().putExtra("roomId", "5")).setup();
        // Every activity started during the window is drained, and only intents carrying roomId
        // are kept. Exactly one proves the room is opened once, not again when the host list path
        // completes.
        List<Intent> rooms = new ArrayList<>();
        // This is a fixed 3000 ms wall-clock window. idleUntil keeps running the looper until it
        // passes, so late starts are caught too.
        long end = System.currentTimeMillis() + 3000;
        idleUntil(() -> {
            // getNextStartedActivity removes each intent it returns. The inner loop therefore
            // empties the queue on every poll, and no start is counted twice.
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (next.hasExtra("roomId")) rooms.add(next);
            }
            return System.currentTimeMillis() > end;
        });
        assertEquals(1, rooms.size());
    }

    /** The static resources arrive in the database, where the screens read them; the gifts' effect files are fetched ahead. */
    @Test
    public void staticResourcesAreStored() {
        // Gives the goods directory 1000 blocks of 1000 bytes, all free, as seen through StatFs,
        // so a space check on it before the effect files are written can pass.
        ShadowStatFs.registerStats(PathUtils.getPathGoods(), 1000, 1000, 1000);
        startApp();
        DaoSession db = DBManager.getInstance().getDaoSession();
        // as many as the backend's catalogue holds (the room's extras add gifts to it)
        int gifts = ((List<?>) backend.store.resources.get("gift").get("info")).size();
        // All three tables are awaited together. The backend's catalogue is expected to hold
        // exactly one banner and two countries.
        idleUntil(() -> db.getGiftItemBeanDao().count() == gifts && db.getBannerItemBeanDao().count() == 1
                && db.getCountryItemBeanDao().count() == 2);
        assertEquals(2, StaticResourceManager.getInstance().getCountryData().size());
        // getName() returns a map. Gift 1's entry under key "100" must come back as 玫瑰, which
        // shows the stored beans are read back whole.
        assertEquals("玫瑰", StaticResourceManager.getInstance().getGoodsDataById(1).getName().get("100"));
        // The effect file lands in a heart subdirectory of the goods path, later than the database
        // rows, so it gets its own wait.
        idleUntil(() -> new File(PathUtils.getPathGoods(), "heart/heart.svga").exists());
    }

    /** A stored session restores the user and balance, fetches the IM token, beats the heart and opens the home route. */
    @Test
    public void storedSessionIsRestored() {
        // Gold is set on the backend user only, so the 120 later seen in UserManager can only have
        // come from the server.
        Store.User me = signIn("Lina");
        me.gold = 120;
        startApp();
        assertTrue(nextScreen() instanceof MainActivity);
        // A non-null wsToken means the IM token was requested, and lastActive > 0 means a
        // heartbeat reached the backend. The app's balance must then equal the backend's 120.
        idleUntil(() -> me.wsToken != null && me.lastActive > 0 && UserManager.getInstance().getGoldNum() == 120);
        assertEquals("Lina", UserManager.getInstance().getUserBean().getNickName());
    }

    /** A session the server rejects (401) is dropped and the user sent to the login screen. */
    @Test
    public void rejectedSessionEndsAtLogin() {
        Store.User me = signIn("Lina");
        String session = me.token;
        // Replacing the backend's token leaves the token stored on the device unknown, so the
        // server answers it with 401.
        me.token = "revoked";
        startApp();
        assertTrue(nextScreen() instanceof MainActivity);
        assertTrue(nextScreen() instanceof LoginChinaActivity);
        // The device's token must no longer be the old session's, whether it was cleared or
        // replaced.
        assertNotEquals(session, UserManager.getInstance().getToken());
        // get(0): the expiry notice must be the first toast shown during this start.
        Toast expired = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().get(0);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.login_expired_desc),
                ((TextView) expired.getView()).getText().toString());
    }

    /** A user the site has banned (120019) is told how long the ban still lasts. */
    @Test
    public void bannedUserIsToldTheTimeLeft() {
        // The ban ends 3 h 59 s from now, so a few seconds after the start the time left reads
        // 03:00:5x. The 59 s margin keeps the minutes at 00, and only the "03:00:" prefix is
        // compared.
        signIn("Lina").bannedUntil = System.currentTimeMillis() + 3 * 3600_000L + 59_000;
        startApp();
        // Builds the expected text from the app's own you_are_ban string, so the match is made
        // with startsWith against the shown toast.
        String told = RuntimeEnvironment.getApplication().getString(R.string.you_are_ban, "03:00:");
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().stream()
                .anyMatch(toast -> ((TextView) toast.getView()).getText().toString().startsWith(told)));
    }

    /** A client older than the server's minimum gets the update dialog, which downloads and installs the APK. */
    @Test
    public void outdatedClientUpdates() {
        // Both the latest and the minimum version are set above the client version "1" the app
        // sends, so the update cannot be skipped.
        backend.store.latestVersion = 2;
        backend.store.minVersion = 2;
        startApp();
        // The first screen is only taken off the started-activity queue, so the next intent polled
        // below is the installer's.
        nextScreen();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof VersionUpdateDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Because the minimum is above the client's version, the cancel button must be hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_cancel).getVisibility());
        assertEquals("新版本", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        dialog.findViewById(R.id.tv_download).performClick();
        Intent[] install = new Intent[1];
        // The one-element array lets the lambda hand the polled intent out. Polling also removes
        // it from the queue.
        idleUntil(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The APK is handed over through the app's provider authority, so the installer receives a
        // content Uri rather than a file path.
        assertEquals("com.belvolio.provider", install[0].getData().getAuthority());
    }
}
