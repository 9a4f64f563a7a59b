package com.belvolio;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.belvolio.backend.Backend;
import com.belvolio.backend.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Base of the app's tests: a fresh backend stand-in for each test, and helpers to wait and sign in. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Backend backend;

    @Before
    public void startBackend() {
        backend = Backend.start();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Runs the main looper until the condition holds (answers arrive on OkHttp and Rx threads and are
     * handed to the main looper); fails after timeoutMs.
     */
    protected void idleUntil(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in " + timeoutMs + " ms");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected void idleUntil(BooleanSupplier condition) {
        idleUntil(condition, 5000);
    }

    /** A registered user in the backend, signed in on this device where UserManager keeps it (SP selfId, user_token). */
    protected Store.User signIn(String nickName) {
        Store.User user = backend.store.newUser();
        user.registered = true;
        user.nickName = nickName;
        RuntimeEnvironment.getApplication().getSharedPreferences("lamma_sp", Context.MODE_PRIVATE).edit()
                .putLong("selfId", user.id).putString("user_token", user.token).commit();
        return user;
    }
}
