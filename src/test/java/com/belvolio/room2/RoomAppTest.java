package com.belvolio.room2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belvolio.AppTest;
import com.belvolio.R;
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
 * the app's room lists do (AudioRoomManager.joinRoom), opens the room's action menu, and finds what
 * the screens and dialogs show.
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

    /** Opens the room's action menu from the bottom bar and taps the item with this name. */
    protected void action(RoomActivity screen, int name) {
        screen.findViewById(R.id.iv_room_bottom_more).performClick();
        View list = screen.findViewById(R.id.rcl_room_action_list);
        View[] item = new View[1];
        idleUntil(() -> (item[0] = find(list, screen.getString(name))) != null);
        while (item[0].getParent() != list) item[0] = (View) item[0].getParent();
        item[0].performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The seat's view (seats in the order the room shows them, the host's first). */
    protected static View seat(Activity screen, int number) {
        List<View> seats = new ArrayList<>();
        all(screen.getWindow().getDecorView(), R.id.fl_room_mic, seats);
        View seat = seats.get(number - 1);
        while (!seat.hasOnClickListeners()) seat = (View) seat.getParent();
        return seat;
    }

    private static void all(View view, int id, List<View> found) {
        if (view.getId() == id) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all(((ViewGroup) view).getChildAt(i), id, found);
        }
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

    /** The latest dialog while it shows, or null. */
    protected static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Whether the latest dialog shows this text. */
    protected static boolean dialogShows(String text) {
        return dialog() != null && find(dialog().getWindow().getDecorView(), text) != null;
    }

    /** Taps the row with this text in the latest list dialog (DialogList). */
    protected static void dialogListClick(String text) {
        ListView list = dialog().findViewById(R.id.lv_content_dialog);
        View row = find(list, text);
        while (row.getParent() != list) row = (View) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    /** The text of the latest toast (the app's toasts show it in their own layout), or null. */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        View view = toast.getView();
        while (view instanceof ViewGroup) view = ((ViewGroup) view).getChildAt(0);
        return view instanceof TextView ? ((TextView) view).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** The shown text view under view with this text, or null. */
    protected static TextView find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
