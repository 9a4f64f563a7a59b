package com.belvolio.room2;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.belvolio.AppTest;
import com.belvolio.backend.RoomState;
import com.belvolio.backend.Store;
import com.belvolio.room.activity.RoomActivity;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.UserManager;

import org.junit.After;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Helpers of the room extras' tests: a signed-in user enters a room from the home screen the way
 * the app's room lists do (AudioRoomManager.joinRoom), and what the screen and the latest toast show.
 */
public abstract class RoomAppTest extends AppTest {
    protected Activity main;
    protected Store.User me;
    protected RoomState.Room room;

    /** Signs in a user with this gold and makes a room, hers when own, else another user's. */
    protected void room(long gold, boolean own) {
        me = signIn("Lina");
        me.gold = gold;
        Store.User host = me;
        if (!own) {
            host = backend.store.newUser();
            host.nickName = "Host";
        }
        room = backend.state(RoomState.class).create(host, "Party", 1, 1, 1);
    }

    /** Starts the app and enters the room from the home screen. */
    protected RoomActivity enter() {
        startApp();
        main = nextScreen();
        idleUntil(() -> UserManager.getInstance().getUserBean().getUserId() == me.id);
        AudioRoomManager.getInstance().joinRoom(main, room.id);
        return (RoomActivity) nextScreen();
    }

    /** Another registered user in the room, on the given seat (0: on none). */
    protected Store.User guest(String name, int seat) {
        Store.User user = backend.store.newUser();
        user.registered = true;
        user.nickName = name;
        room.users.add(user.id);
        if (seat > 0) room.mics[seat - 1].user = user.id;
        return user;
    }

    @After
    public void leaveRoom() {
        if (AudioRoomManager.getInstance().isInRoom()) AudioRoomManager.getInstance().leaveRoom();
    }

    /** My gold moves as the wallet's history records them (spendings below 0), oldest first. */
    protected List<Long> goldMoves() {
        List<Long> moves = new ArrayList<>();
        for (Map<String, Object> move : backend.store.moves) {
            if (move.get("userId").equals(me.id) && move.get("type").equals(2)) {
                long balance = ((Number) move.get("balance")).longValue();
                moves.add(move.get("costType").equals(1) ? -balance : balance);
            }
        }
        return moves;
    }

    /** Whether the latest dialog shows this text. */
    protected static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && shows(dialog.getWindow().getDecorView(), text);
    }

    protected static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (!(view instanceof ViewGroup)) return false;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        View view = toast.getView();
        while (view instanceof ViewGroup) view = ((ViewGroup) view).getChildAt(0);
        return view instanceof TextView ? ((TextView) view).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
