/*
 * Covers decoration features in the host's own room: buying a background, hiding seats in
 * dress-up, and turning on fire power. Each test reaches its screen through action on the room
 * menu and taps through it. It then polls the backend's RoomDecorApi state until the change lands.
 * decor() reads this room's entry again on every call, so those polls see current values.
 */
package com.belvolio.room2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.belvolio.R;
import com.belvolio.backend.RoomDecorApi;
import com.belvolio.room.activity.RoomActivity;
import com.belvolio.room.activity.RoomBackgroundActivity;
import com.lee.module_base.view.dialog.DialogList;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The host's background, seat dress-up and fire power. */
public class RoomDecorTest extends RoomAppTest {
    private RoomDecorApi.Decor decor() {
        // Looked up on each call instead of kept, so a poll never holds an old entry.
        return backend.state(RoomDecorApi.Decors.class).of(room.id);
    }

    /** The host buys a background from the themes for its gold, then it is his to apply. */
    @Test
    public void buyBackground() {
        room(1000, true);
        action(enter(), R.string.background);
        Activity themes = nextScreen();
        assertTrue(themes instanceof RoomBackgroundActivity);
        View[] castle = new View[1];
        // Finds a theme by its price label "300", which 1000 gold can pay for.
        idleUntil(() -> (castle[0] = text(themes.getWindow().getDecorView(), "300")) != null);
        while (castle[0].findViewById(R.id.tv_buy_button) == null) castle[0] = (View) castle[0].getParent();
        castle[0].findViewById(R.id.tv_buy_button).performClick();
        idleUntil(() -> dialog() != null);
        // Confirms the purchase in the two-button dialog; until then nothing is bought.
        dialog().findViewById(R.id.tv_two_button_sure).performClick();
        Map<Long, List<RoomDecorApi.Owned>> owned = backend.state(RoomDecorApi.Decors.class).owned;
        idleUntil(() -> owned.containsKey(me.id) && owned.get(me.id).size() == 1);
        // 1000 minus the 300 price leaves 700.
        assertEquals(700, me.gold);
        assertEquals(Arrays.asList(-300L), goldMoves());
    }

    /** An empty seat's menu offers its name and picture at their price; in dress-up, a tap on seat 3 hides it and saving stores the hidden seat and hides it on the host's screen. */
    @Test
    public void hideSeat() {
        room(0, true);
        RoomActivity screen = enter();
        seat(screen, 2).performClick();
        DialogList menu = shown(DialogList.class);
        // The host has 0 gold, so the priced option is only shown and never bought.
        idleUntil(() -> shows(menu.getWindow().getDecorView(), "Custom seat name (1000 coins)"));
        // Closed so the menu dialog does not stay over the dress-up controls.
        menu.dismiss();
        action(screen, R.string.dress_up_room);
        seat(screen, 3).performClick();
        screen.findViewById(R.id.tv_save_hide_mic_button).performClick();
        idleUntil(() -> decor().hidden.contains(3));
        // Only the tapped seat is stored as hidden.
        assertEquals(1, decor().hidden.size());
        // INVISIBLE keeps the seat's place in the layout while hiding it.
        idleUntil(() -> seat(screen, 3).getVisibility() == View.INVISIBLE);
    }

    /** The host turns the fire power on, and the room shows the seats' heat. */
    @Test
    public void firePower() {
        room(0, true);
        RoomActivity screen = enter();
        action(screen, R.string.room_fire_power);
        View start = screen.findViewById(R.id.tv_open_fire_power);
        // The start button shows only after the panel loads.
        idleUntil(start::isShown);
        start.performClick();
        idleUntil(() -> decor().heatShown);
    }
}
