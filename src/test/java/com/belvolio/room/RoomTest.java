/*
 * Base class for the room tests. It brings the device's user into a room through a shared link,
 * and it makes guests who act through their own REST calls and websockets to the test backend. The
 * screens opened by nextScreen and enter are recorded, then destroyed after each test in reverse
 * order. Only after that does the manager leave the room and the guests' sockets get cancelled. A
 * guest's socket first authenticates, then joins the room's group, and it stores every room
 * message body so that tests can ask what it got.
 */
package com.belvolio.room;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.belvolio.R;

import com.belvolio.backend.Rooms;
import com.belvolio.backend.Store;
import com.belvolio.home.HomeTest;
import com.belvolio.login.activity.SplashActivity;
import com.belvolio.room.activity.RoomActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lee.module_base.base.manager.AudioRoomManager;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Room tests: the device's user enters a room from a shared link; other users act through their
 * own REST calls and websockets. The screen is a phone's, so that the room's chat gets its room.
 */
@Config(qualifiers = "w411dp-h891dp")
public abstract class RoomTest extends HomeTest {
    /**
     * One client serves both the guests' REST calls and their websockets.
     */
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Websockets are added while a test runs and cancelled in teardown.
     */
    private final List<WebSocket> sockets = new CopyOnWriteArrayList<>();
    /**
     * Holds the screens in the order they were opened; teardown reverses this list.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** The screens close, so that their slices stop listening to the room's events; then the room is left. */
    @After
    public void leaveRoom() {
        // The newest screen is closed first, so that screens opened on top are gone before the
        // ones beneath them.
        Collections.reverse(screens);
        for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
        // The room is left only after the screens are destroyed, so that no slice reacts to the
        // leave.
        AudioRoomManager.getInstance().leaveRoom();
        for (WebSocket socket : sockets) socket.cancel();
    }

    /** The shown dialog of this type (another dialog, e.g. loading or the daily sign-in, may have opened after it). */
    protected static <T extends Dialog> T shown(Class<T> type) {
        // Returns the first dialog, in shown order, that is of the type and still showing, or null
        // if there is none.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) return type.cast(d);
        }
        return null;
    }

    /** Opens the screen the app starts next; it is closed after the test. */
    @Override
    protected Activity nextScreen() {
        // A one-element array holds the intent, because the lambda cannot assign a local variable.
        Intent[] next = new Intent[1];
        // getNextStartedActivity consumes the intent, so each call opens the next screen in the
        // order the app started them.
        idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        try {
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                    Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]).setup();
            screens.add(screen);
            return screen.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** A room's answers go through two sockets and several screens: waits up to 15 s, for a busy machine. */
    @Override
    protected void idleUntil(BooleanSupplier condition) {
        // Waits up to 15 000 ms.
        idleUntil(condition, 15000);
    }

    /** The device's user, signed in, opens a shared link of the room: the splash, the home screen, then the room screen. */
    protected RoomActivity enter(Rooms.Room room) {
        // The audio permission is granted beforehand, so that the room does not stop to ask for
        // it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The splash screen gets the ready_share_room URL with the roomId query as its data; this
        // is the shared link.
        screens.add(Robolectric.buildActivity(SplashActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .setData(Uri.parse(backend.url("ready_share_room") + "?roomId=" + room.id))).setup());
        // The first screen the splash starts is home, and the second is the room screen.
        nextScreen();
        RoomActivity activity = (RoomActivity) nextScreen();
        // The room is ready once the client's mic list has as many entries as the backend room has
        // seats.
        idleUntil(() -> AudioRoomManager.getInstance().getMicInfoList().size() == room.mics.length);
        return activity;
    }

    /** Another user in the room, in it through his client's join_room and websocket. */
    protected Guest guest(Rooms.Room room, String nickName) {
        Store.User user = backend.store.newUser();
        user.registered = true;
        user.nickName = nickName;
        return guest(room, user);
    }

    protected Guest guest(Rooms.Room room, Store.User user) {
        // The socket token is "ws" followed by the user's id; the auth frame sends it.
        user.wsToken = "ws" + user.id;
        Guest guest = new Guest(user);
        // The guest joins over REST before his socket opens, so the room already holds him when
        // the socket joins the group.
        guest.call("join_room", "roomId", room.id);
        WebSocket socket = client.newWebSocket(new Request.Builder().url(backend.navs().get("ws_uri")).build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket socket, String text) {
                // Each frame's data is a JSON string, and any body inside it is a JSON string as
                // well, so both are parsed a second time.
                JsonObject data = JsonParser.parseString(JsonParser.parseString(text).getAsJsonObject().get("data").getAsString()).getAsJsonObject();
                if (data.has("body")) guest.messages.add(JsonParser.parseString(data.get("body").getAsString()).getAsJsonObject());
                // The reply to auth triggers the join frame, command 200, with the room as
                // groupId.
                if (data.get("id").getAsString().equals("auth")) frame(socket, 200, "groupId", room.id, "id", "join");
                // Set on OkHttp's listener thread and read by the test's poll, which is why the
                // field is volatile.
                if (data.get("id").getAsString().equals("join")) guest.joined = true;
            }
        });
        sockets.add(socket);
        // Sends the auth frame, command 100; the rest of the handshake runs in onMessage.
        frame(socket, 100, "token", user.wsToken, "id", "auth");
        // The guest is returned only after the server has answered his join.
        idleUntil(() -> guest.joined);
        return guest;
    }

    /** The device user's own room, titled. */
    protected Rooms.Room ownRoom(Store.User me, String title) {
        // The backend's Rooms state creates the room with the user as its owner.
        Rooms.Room room = backend.state(Rooms.class).create(me.id);
        room.title = title;
        return room;
    }

    /** The room screen's seat (numbers from 1): the seats fill rows from the left. */
    protected static View seat(RoomActivity activity, int number) {
        ViewGroup grid = activity.findViewById(R.id.grid_room_mic);
        for (int row = 0; row < grid.getChildCount(); row++) {
            ViewGroup seats = (ViewGroup) grid.getChildAt(row);
            if (number <= seats.getChildCount()) return seats.getChildAt(number - 1);
            number -= seats.getChildCount();
        }
        throw new AssertionError("no seat");
    }

    /** Taps the item of the room's action menu (the bottom bar's "more"). */
    protected void action(RoomActivity activity, int item) {
        // The more button opens the action list, which fills asynchronously; the test waits for
        // the item's text before tapping it.
        activity.findViewById(R.id.iv_room_bottom_more).performClick();
        String text = RuntimeEnvironment.getApplication().getString(item);
        idleUntil(() -> shows(activity.findViewById(R.id.rcl_room_action_list), text));
        click(activity.findViewById(R.id.rcl_room_action_list), text);
    }

    /** Taps the text in the latest dialog. */
    protected static void choose(int text) {
        // Idling first lets the dialog opened by the previous tap become the latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RuntimeEnvironment.getApplication().getString(text));
    }

    /**
     * Builds a frame from alternating names and values. Every value is sent as a string, and data
     * is nested as a JSON string inside the frame together with the command.
     */
    private static void frame(WebSocket socket, int command, Object... fieldsAndValues) {
        JsonObject data = new JsonObject();
        for (int i = 0; i < fieldsAndValues.length; i += 2) data.addProperty((String) fieldsAndValues[i], String.valueOf(fieldsAndValues[i + 1]));
        JsonObject frame = new JsonObject();
        frame.addProperty("command", String.valueOf(command));
        frame.addProperty("data", data.toString());
        socket.send(frame.toString());
    }

    /**
     * One other user in the room, with his REST access and the room messages his socket has
     * received.
     */
    protected class Guest {
        public final Store.User user;
        /** the room messages his socket got: {from, to, groupId, messageType, message} */
        public final List<JsonObject> messages = new CopyOnWriteArrayList<>();
        /**
         * Becomes true when the server answers the socket's join frame.
         */
        volatile boolean joined;

        Guest(Store.User user) {
            this.user = user;
        }

        /** A REST call of his client; answers the envelope {code, data}. */
        public JsonObject call(String key, Object... fieldsAndValues) {
            FormBody.Builder form = new FormBody.Builder();
            // The arguments alternate between field names and values; every value is sent as its
            // string form.
            for (int i = 0; i < fieldsAndValues.length; i += 2) form.add((String) fieldsAndValues[i], String.valueOf(fieldsAndValues[i + 1]));
            // The request posts to the backend URL for the key, with the user's token in the
            // X-Token header.
            Request request = new Request.Builder().url(backend.url(key)).header("X-Token", user.token).post(form.build()).build();
            try (Response response = client.newCall(request).execute()) {
                return JsonParser.parseString(response.body().string()).getAsJsonObject();
            } catch (IOException e) {
                // A failed call fails the test.
                throw new AssertionError(e);
            }
        }

        /** Whether his socket got a room message of the type. */
        public boolean got(String messageType) {
            // True as soon as any stored body has the given messageType.
            for (JsonObject body : messages) {
                if (body.get("messageType").getAsString().equals(messageType)) return true;
            }
            return false;
        }
    }
}
