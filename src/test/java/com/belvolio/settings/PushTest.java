package com.belvolio.settings;

import static com.belvolio.backend.Backend.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.belvolio.R;
import com.belvolio.backend.ChatApi;
import com.belvolio.backend.Store;
import com.belvolio.chat.activity.ChatActivity;
import com.belvolio.chat.utils.NetErrorTipView;
import com.belvolio.friend.activity.FriendApplyActivity;
import com.belvolio.home.activity.MainActivity;
import com.belvolio.home.activity.OpenClickActivity;
import com.belvolio.login.activity.SplashActivity;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.rongCloud.RongCloudManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.io.IOException;
import java.util.List;

/** Push and notifications: RongCloud pushes, the app's own notices, their taps and network changes. */
public class PushTest extends SettingsAppTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private Store.User me;

    /** Signs in, reaches home, and lets the IM connection drop, so that messages come as pushes; returns the sender. */
    private Store.User offline() {
        home(me = signIn("Lina"));
        RongCloudManager.getInstance().disconnect();
        Store.User omar = backend.store.newUser();
        omar.registered = true;
        omar.nickName = "Omar";
        return omar;
    }

    /** Waits for the latest notification shown. */
    private Notification shown() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        idleUntil(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        List<Notification> all = shadowOf(manager).getAllNotifications();
        return all.get(all.size() - 1);
    }

    /** Taps a notification and returns the intent of the screen it opens. */
    private Intent tap(Notification notification) throws PendingIntent.CanceledException {
        notification.contentIntent.send();
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** A chat message pushed while the IM is away shows its text; the tap opens the chat with the sender. */
    @Test
    public void chatPushOpensTheChat() throws PendingIntent.CanceledException {
        Store.User omar = offline();
        ChatApi.send(backend, omar, me.id, "PrivateText", map("message", "Tea at five?"));
        Notification push = shown();
        assertEquals("Tea at five?", push.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent chat = tap(push);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(omar.id, chat.getLongExtra("chat_u_id", 0));
    }

    /** A friend request Omar sends (friend_apply) comes as a push, shown by the app's own notice, whose tap opens the friend requests. */
    @Test
    public void friendRequestNotice() throws PendingIntent.CanceledException, IOException {
        Store.User omar = offline();
        new OkHttpClient().newCall(new Request.Builder().url(backend.url("friend_apply")).header("X-Token", omar.token)
                .post(new FormBody.Builder().add("friend_user_id", String.valueOf(me.id)).build()).build()).execute().close();
        Notification notice = shown();
        assertEquals(app.getString(R.string.add_you_friend), notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(FriendApplyActivity.class.getName(), tap(notice).getComponent().getClassName());
    }

    /** A vendor notification's tap restarts the app from the splash, and home enters the room it names; the tap's page closes. */
    @Test
    public void vendorNotificationOpensItsRoom() {
        signIn("Lina");
        List<String> joined = refusedJoins();
        Intent click = new Intent(Constant.ACTION_NOTICE_CLICK)
                .putExtra("JMessageExtra", "{\"msg_id\":\"1\",\"n_title\":\"Belvolio\",\"n_extras\":{\"roomId\":\"5\"}}");
        assertTrue(Robolectric.buildActivity(OpenClickActivity.class, click).setup().get().isFinishing());
        assertTrue(nextScreen() instanceof SplashActivity);
        assertTrue(nextScreen() instanceof MainActivity);
        idleUntil(() -> joined.contains("5"));
    }

    /** Losing the network shows the tip over the current screen; its return takes the tip away. */
    @Test
    public void networkTip() {
        home(signIn("Lina"));
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idleUntil(() -> tip() != null);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        View tip = tip();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idleUntil(() -> !tip.isAttachedToWindow());
    }

    /** The network tip in the home screen's window, or null. */
    private View tip() {
        for (View view : Shadow.<ShadowWindowManagerImpl>extract(main.getWindowManager()).getViews()) {
            if (view instanceof NetErrorTipView && view.isAttachedToWindow()) return view;
        }
        return null;
    }
}
