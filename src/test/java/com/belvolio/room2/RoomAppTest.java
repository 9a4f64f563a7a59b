/*
 * Shared fixture for the room2 tests, built on RoomTest's signIn, ownRoom, room, enter and
 * backend. room must run first, because seated, enter and goldMoves read the me and room fields
 * that it sets. action, text and dialog drive and inspect the screens by the text they show.
 * goldMoves reads the wallet records that the backend store keeps.
 */
package com.belvolio.room2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvolio.R;
import com.belvolio.backend.Rooms;
import com.belvolio.backend.Store;
import com.belvolio.room.RoomTest;
import com.belvolio.room.activity.RoomActivity;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Helpers of the room extras' tests, on the room's (RoomTest: entering from a shared link):
 * the signed-in user with her gold and the room, users on its seats, the room's action menu, the
 * user's gold moves and what dialogs show.
 */
public abstract class RoomAppTest extends RoomTest {
    /**
     * Set by room, and null until room is called.
     */
    protected Store.User me;
    protected Rooms.Room room;

    /** Signs in a user with this gold and makes a room, hers when own, else another user's. */
    protected void room(long gold, boolean own) {
        me = signIn("Lina");
        me.gold = gold;
        // When own is false, the room comes from RoomTest's room factory using these numbers.
        room = own ? ownRoom(me, "Party") : room("Party", 1, 1, 0);
    }

    protected RoomActivity enter() {
        return enter(room);
    }

    /** Another registered user in the room, on the given seat (0: on none). */
    protected Store.User seated(String name, int seat) {
        // A fresh store user who joins the room's user list even when seat is 0.
        Store.User user = backend.store.newUser();
        user.registered = true;
        user.nickName = name;
        room.users.add(user.id);
        // Seats count from 1 here, so seat 2 fills mics[1] and seat 0 leaves every seat empty.
        if (seat > 0) room.mics[seat - 1].user = user.id;
        return user;
    }

    /** Opens the room's action menu from the bottom bar and taps the item with this name. */
    protected void action(RoomActivity screen, int name) {
        screen.findViewById(R.id.iv_room_bottom_more).performClick();
        View list = screen.findViewById(R.id.rcl_room_action_list);
        View[] item = new View[1];
        // The one-element array lets the lambda hand back the label it found, since a lambda
        // cannot assign a local variable.
        idleUntil(() -> (item[0] = text(list, screen.getString(name))) != null);
        while (item[0].getParent() != list) item[0] = (View) item[0].getParent();
        item[0].performClick();
        // Drains the main looper so the screen or dialog that the item opens exists before the
        // caller looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** My gold moves as the wallet's history records them (spendings below 0), oldest first. */
    protected List<Long> goldMoves() {
        List<Long> moves = new ArrayList<>();
        for (Map<String, Object> move : backend.store.moves) {
            // The equals calls compare boxed values, so only records whose type is stored as an
            // Integer 2, and whose userId matches me.id in type and value, are counted.
            if (move.get("userId").equals(me.id) && move.get("type").equals(2)) {
                long balance = ((Number) move.get("balance")).longValue();
                // A record with costType 1 turns a balance of 300 into -300; any other costType is
                // kept positive.
                moves.add(move.get("costType").equals(1) ? -balance : balance);
            }
        }
        return moves;
    }

    /** The latest dialog while it shows, or null. */
    protected static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog can still be the latest one, so isShowing turns it into null and
        // callers can poll.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The shown text view under view with just this text, or null. */
    protected static TextView text(View view, String text) {
        // Searches depth-first in child order for an exact match of the whole text, skipping views
        // that are not shown.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = text(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
