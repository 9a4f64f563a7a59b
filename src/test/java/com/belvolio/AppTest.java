/*
 * Base class for Robolectric tests that run the app against a Backend started per test. Before
 * each test it points the app's long-lived singletons at this test's application by reflection;
 * after each test it stops the backend and restarts Rx's schedulers. Subclasses use idleUntil to
 * drive the main looper while answers arrive on other threads, nextScreen to follow activity
 * starts, refusedJoins to block room screens, and signIn to store a session the app will read at
 * start.
 */
package com.belvolio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.belvolio.backend.ApiError;
import com.belvolio.backend.Backend;
import com.belvolio.backend.Store;
import com.belvolio.login.activity.SplashActivity;
import com.belvolio.room.utils.EmojManager;
import com.lee.module_base.base.db.DBManager;
import com.lee.module_base.base.rongCloud.ws.WsManager;
import com.lee.module_base.utils.SPUtils;

import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** Base of the app's tests: a fresh backend stand-in for each test, and helpers to wait and sign in. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Backend backend;
    /** The screen nextScreen opened last, to pause and resume it as the system does. */
    protected ActivityController<? extends Activity> lastScreen;

    @Before
    public void startBackend() throws ReflectiveOperationException {
        // A new backend for each test, with its own store and handlers.
        backend = Backend.start();
        // The app's singletons outlive a test's application: point the preferences and the
        // database at this test's files.
        Context app = RuntimeEnvironment.getApplication();
        // Uses the same "lamma_sp" file that signIn writes, so a session written there is what the
        // app reads.
        setField(SPUtils.getInstance(), SPUtils.class, "sp", app.getSharedPreferences("lamma_sp", Context.MODE_PRIVATE));
        // Clears the static manager kept from an earlier test.
        setField(null, DBManager.class, "manager", null);
        // the websocket manager keeps the address of the backend it first connected to
        setField(WsManager.getInstance(), WsManager.class, "okHttpWsManager", null);
        // the faces are read from this test's assets (a scan an earlier test left running fills only its own map)
        setField(null, EmojManager.class, "instance", null);
    }

    /**
     * A null owner sets a static field. getDeclaredField finds only fields declared on that exact
     * class and throws if the name is not there.
     */
    private static void setField(Object owner, Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }

    @After
    public void stopBackend() {
        backend.stop();
        // the app's process ends with the test: its timers and the requests still under way stop
        // with it, and none of them reaches the next test's backend
        Schedulers.shutdown();
        // Restarting the pools right after shutting them down gives the next test working Rx
        // threads.
        Schedulers.start();
    }

    /**
     * Runs the main looper until the condition holds (answers arrive on OkHttp and Rx threads and are
     * handed to the main looper), moving its clock on with the time waited so that delayed posts
     * run; fails after timeoutMs.
     */
    protected void idleUntil(BooleanSupplier condition, long timeoutMs) {
        // A wall-clock deadline, while the looper's own clock is the simulated one moved on by
        // idleFor.
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            // Runs every task due within the next 10 ms of looper time, so delayed posts fire as
            // time is waited.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in " + timeoutMs + " ms");
            try {
                // A real pause gives the OkHttp and Rx threads time to post their results to the
                // looper.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected void idleUntil(BooleanSupplier condition) {
        // Default wait of 15 seconds.
        idleUntil(condition, 15000);
    }

    /** Starts the app from its launcher screen. */
    protected Activity startApp() {
        // setup takes the activity through create, start and resume, and makes it visible.
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /** Waits until the app starts another screen, then opens it (created, started, resumed) and returns it. */
    protected Activity nextScreen() {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each started screen is seen
        // once; the array carries it out of the lambda.
        idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 10000);
        try {
            Class<? extends Activity> screen = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
            // Kept so a test can pause and resume this screen later.
            lastScreen = Robolectric.buildActivity(screen, next[0]).setup();
            return lastScreen.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The rooms the app asks to join, each refused as full (140027), so that no room screen opens. */
    protected List<String> refusedJoins() {
        // Added to from the backend's handler while the test reads it, hence a copy-on-write list.
        List<String> joined = new CopyOnWriteArrayList<>();
        backend.on("join_room", req -> {
            joined.add(req.get("roomId"));
            throw new ApiError(140027);
        });
        return joined;
    }

    /** A registered user in the backend, signed in on this device where UserManager keeps it (SP selfId, user_token). */
    protected Store.User signIn(String nickName) {
        Store.User user = backend.store.newUser();
        user.registered = true;
        user.nickName = nickName;
        // commit writes at once, so the ids are in place before the app starts and reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("lamma_sp", Context.MODE_PRIVATE).edit()
                .putLong("selfId", user.id).putString("user_token", user.token).commit();
        return user;
    }
}
