/*
 * Base for chat and friend tests with two backend users. It creates accounts, restores a session
 * on the device, and opens and closes screens. It also lets the other user act through plain HTTP
 * calls and reads results from the UI and from the backend's friend and IM state. Order in a test:
 * user() creates accounts, signInAs() writes the session and waits until profile, IM and friends
 * are loaded, and screens are opened with open(), next() or chat(). lastSent(), rowText() and
 * toast() then read the outcome. Each test resets the friend singleton and signs out first
 * (@Before) and closes every screen it opened afterwards (@After).
 */
package com.belvolio.chat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.AppTest;
import com.belvolio.R;
import com.belvolio.chat.activity.ChatActivity;
import com.belvolio.backend.ChatApi;
import com.belvolio.backend.FriendApi;
import com.belvolio.backend.Store;
import com.greendao.gen.FriendInfoBeanDao;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lee.module_base.base.db.DBManager;
import com.lee.module_base.base.manager.FriendManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.rongCloud.RongCloudManager;
import com.lee.module_base.router.ARouter;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Chat and friend tests: two users in the backend, one signed in on this device at a time (the app
 * keeps one session), the other acting through its own REST calls.
 */
public abstract class ChatAppTest extends AppTest {
    /**
     * A separate client for the other user's direct calls, so they carry that user's token rather
     * than the device session.
     */
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Controllers of every screen opened through open(), in opening order, so closeScreens can
     * tear them down.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    /**
     * True once this test has started the app from the launcher. Later sign-ins then refresh the
     * user instead of starting again.
     */
    private boolean started;

    /**
     * The friend singletons keep this test's database and start empty, as after a sign-out.
     */
    @Before
    public void freshSession() throws ReflectiveOperationException {
        // FriendManager is a process-wide singleton. Its friendInfoBeanDao field is set to this
        // test's database dao, so lookups and saves go to the current database.
        FriendInfoBeanDao friends = DBManager.getInstance().getDaoSession().getFriendInfoBeanDao();
        Field dao = FriendManager.class.getDeclaredField("friendInfoBeanDao");
        // setAccessible allows the write whatever the field's declared access.
        dao.setAccessible(true);
        dao.set(FriendManager.getInstance(), friends);
        signOut();
    }

    /**
     * Signs the device's user out as the app does, then waits as a user does before the next sign-in:
     * what the sign-out sends (out_room, already without a token) is answered 401 while no one is
     * signed in, as on a device, and does not sign the next user out.
     */
    private void signOut() {
        UserManager.getInstance().logout();
        // For a fixed second the looper keeps running, so the sign-out's requests are answered
        // before anyone signs in.
        long end = System.currentTimeMillis() + 1000;
        idleUntil(() -> System.currentTimeMillis() > end);
    }

    /** The screens a test opened are closed, so that their presenters stop listening. */
    @After
    public void closeScreens() {
        // Reversed so the last screen opened is closed first, as a back stack unwinds.
        Collections.reverse(screens);
        // Each controller is driven through pause, stop and destroy, in lifecycle order.
        for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
        // Cleared so that the call from switchTo and the later @After call never close the same
        // screen twice.
        screens.clear();
    }

    /** Opens a screen (created, started, resumed); it is closed after the test. */
    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume. The controller is kept for
        // closing after the test.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    protected <T extends Activity> T open(Class<T> type) {
        // The default intent names only the class and carries no extras.
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Opens the screen the app starts next. */
    protected Activity next() {
        Intent[] next = new Intent[1];
        // The intent is taken off the application's started-activity queue. Robolectric records
        // starts without launching them, so the screen is built here from that same intent, extras
        // included.
        idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 10000);
        try {
            // The component's class name picks the type, and asSubclass throws if that class is
            // not an Activity.
            return open(Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]);
        } catch (ClassNotFoundException e) {
            // Rethrown as an assertion error so callers need no throws clause and the test simply
            // fails.
            throw new AssertionError(e);
        }
    }

    protected FriendApi.Friends friends() {
        // The backend's friend state for this test: friendships, applies, blocks, remarks and CP
        // applies.
        return backend.state(FriendApi.Friends.class);
    }

    protected ChatApi.Im im() {
        // The backend's IM state: the user the device connected as, and every message it relayed
        // (sent).
        return backend.state(ChatApi.Im.class);
    }

    protected Store.User user(String nickName, int sex) {
        Store.User user = backend.store.newUser();
        user.registered = true;
        user.nickName = nickName;
        user.sex = sex;
        return user;
    }

    /**
     * The session of an existing user restored on this device (the first time from the launcher
     * screen): profile, IM and friend lists load.
     */
    protected void signInAs(Store.User user) {
        // The session goes where the app reads it on start: selfId and user_token in lamma_sp.
        // commit() writes synchronously, so the values are stored before the app reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("lamma_sp", Context.MODE_PRIVATE).edit()
                .putLong("selfId", user.id).putString("user_token", user.token).commit();
        // Only a test's first sign-in goes through the launcher; after switchTo, UserManager
        // reloads from the newly stored session.
        if (started) {
            UserManager.getInstance().refreshUser();
        } else {
            started = true;
            startApp();
            // the splash goes on to the home screen
            idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null, 20000);
        }
        // Signed in means three conditions hold together: the app's IM token is this user's id,
        // the backend's IM has this user as the device user, and the friend list has finished
        // loading.
        idleUntil(() -> String.valueOf(user.id).equals(RongCloudManager.getInstance().getRongCloudToken())
                && im().deviceUser == user.id && FriendManager.getInstance().isLoadEnd);
    }

    /** The machine runs several builds at once: the screens get more time than AppTest's default. */
    @Override
    protected void idleUntil(BooleanSupplier condition) {
        // The two-argument form takes its limit in milliseconds, so 20000 is 20 s.
        idleUntil(condition, 20000);
    }

    /** Signs the device's user out (its screens close) and the other one in. */
    protected void switchTo(Store.User user) {
        // Screens are closed before the sign-out so their presenters stop listening before the
        // session changes.
        closeScreens();
        signOut();
        signInAs(user);
    }

    /** A REST call of another user's client; answers the envelope's code. */
    protected int call(Store.User user, String key, Object... fieldsAndValues) {
        // A failing answer still returns normally here: only its code is read from the envelope.
        return post(user, key, fieldsAndValues).get("code").getAsInt();
    }

    /** A REST call of another user's client; answers the envelope's data. */
    protected JsonElement data(Store.User user, String key, Object... fieldsAndValues) {
        return post(user, key, fieldsAndValues).get("data");
    }

    private JsonObject post(Store.User user, String key, Object... fieldsAndValues) {
        FormBody.Builder form = new FormBody.Builder();
        // Arguments are name, value pairs, and values go as their String.valueOf text, so 500 is
        // sent as "500". The array must have an even length, or the last value lookup runs past
        // its end.
        for (int i = 0; i < fieldsAndValues.length; i += 2) form.add((String) fieldsAndValues[i], String.valueOf(fieldsAndValues[i + 1]));
        Request request = new Request.Builder().url(backend.url(key)).header("X-Token", user.token).post(form.build()).build();
        try (Response response = client.newCall(request).execute()) {
            // The body is parsed as a JSON object whatever the HTTP status, so an error envelope
            // still reaches call() as its code.
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the chat with a user by the app's route "chat", as the conversation list and the contacts do. */
    protected ChatActivity chat(Store.User other) {
        // Uses the app's own route with the peer's id and name as extras. The started activity is
        // only recorded, so next() builds it.
        ARouter.getInstance().build("chat").withLong(ChatActivity.CHAT_UID, other.id)
                .withString(ChatActivity.CHAT_UNAME, other.nickName).navigation();
        return (ChatActivity) next();
    }

    /** The chat's message list (its newest message at position 0). */
    protected static RecyclerView messages(Activity chat) {
        // rcl_view also names the gift panel's page list, so the search is scoped to refresh_view
        // first.
        return chat.findViewById(R.id.refresh_view).findViewById(R.id.rcl_view);
    }

    /** The info of the latest chat message of this type the backend handed on, or null. */
    @SuppressWarnings("unchecked")
    protected Map<String, Object> lastSent(String type) {
        // Searches the backend's IM record newest first, matching messageType. The message's
        // fields are read from under data, then info.
        for (int i = im().sent.size() - 1; i >= 0; i--) {
            Map<String, Object> sent = im().sent.get(i);
            if (type.equals(sent.get("messageType"))) return (Map<String, Object>) ((Map<String, Object>) sent.get("data")).get("info");
        }
        return null;
    }

    /** The text of the latest toast (the app's toasts show it in their own layout), or null. */
    protected static String toast() {
        // Null when no toast has been shown in this test.
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        View view = toast.getView();
        while (view instanceof ViewGroup) view = ((ViewGroup) view).getChildAt(0);
        return view instanceof TextView ? ((TextView) view).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** The list laid out on a phone-sized screen, so its rows exist. */
    protected static RecyclerView layout(RecyclerView list) {
        // Measured and laid out at exactly 1080 by 1920 px on every call, so rows added since the
        // last pass get bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The text of a view in a list row, or null while the row is not there. */
    protected static String rowText(RecyclerView list, int position, int viewId) {
        RecyclerView.ViewHolder holder = layout(list).findViewHolderForAdapterPosition(position);
        // Null while the position has no bound row, which lets idleUntil poll on it.
        return holder == null ? null : ((TextView) holder.itemView.findViewById(viewId)).getText().toString();
    }
}
