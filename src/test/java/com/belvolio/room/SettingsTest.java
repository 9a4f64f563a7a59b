/*
 * Tests the host's settings, reached from the member panel: the member fee, the paid member title,
 * the room's title, the admins and the blacklist. Every test first calls enterAsHost, which fills
 * the shared fields with the host's own room, a guest and the entered room screen. The open helper
 * taps a button of the member panel and returns the screen that the tap starts. Results are
 * checked on the backend's room, on the guest's socket and, where gold is paid, on the host's
 * balance.
 */
package com.belvolio.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.belvolio.R;
import com.belvolio.backend.Rooms;
import com.belvolio.backend.Store;
import com.belvolio.room.activity.RoomActivity;
import com.belvolio.room.activity.RoomInputActivity;
import com.belvolio.room.activity.RoomSettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The host's membership fee, room settings, admins and blacklist, from the member panel. */
public class SettingsTest extends RoomTest {
    /**
     * These fields are set by enterAsHost and shared with open, so they are valid only after
     * enterAsHost has run.
     */
    private Rooms.Room room;
    private Guest guest;
    private RoomActivity activity;

    /** The host in his room with a guest. */
    private void enterAsHost() {
        Store.User me = signIn("Lina");
        room = ownRoom(me, "Lina's room");
        guest = guest(room, "Omar");
        activity = enter(room);
    }

    /** The member panel's button opens the screen. */
    private Activity open(int button) {
        // The member panel opens on the room-info background; its buttons show only once the panel
        // is displayed.
        activity.findViewById(R.id.iv_room_info_bg).performClick();
        idleUntil(() -> activity.findViewById(button).isShown());
        activity.findViewById(button).performClick();
        return nextScreen();
    }

    /** The fee set on the settings' fee screen, the guest's socket hears it; the card title is paid for. */
    @Test
    public void setsTheMemberFee() {
        enterAsHost();
        Activity settings = open(R.id.tv_room_setting_bt);
        settings.findViewById(R.id.tv_room_setting_room_member_fee).performClick();
        Activity fee = nextScreen();
        ((EditText) fee.findViewById(R.id.et_input)).setText("50");
        fee.findViewById(R.id.iv_save_button).performClick();
        // The fee must reach the backend and the guest's socket as MemberCostChange.
        idleUntil(() -> room.memberCost == 50 && guest.got("MemberCostChange"));
        Store.User me = backend.store.users.get(room.owner);
        // The host is given 1500 gold, so that the paid member title can be bought.
        me.gold = 1500;
        settings.findViewById(R.id.tv_room_setting_constum).performClick();
        Activity card = nextScreen();
        ((EditText) card.findViewById(R.id.et_input)).setText("Fans");
        card.findViewById(R.id.iv_save_button).performClick();
        idleUntil(() -> "Fans".equals(room.memberTitle));
        // The title's cost is charged: 1500 gold minus the charge leaves 500.
        assertEquals(500, me.gold);
    }

    /** A new title typed on the input screen goes to the room; the guest's socket hears it. */
    @Test
    public void renamesTheRoom() {
        enterAsHost();
        RoomSettingActivity settings = (RoomSettingActivity) open(R.id.tv_room_setting_bt);
        settings.findViewById(R.id.tv_room_setting_room_name).performClick();
        // The settings screen starts the input screen for a result; the test takes that request
        // and builds the input screen itself from its intent.
        ShadowActivity.IntentForResult asked = shadowOf(settings).getNextStartedActivityForResult();
        Activity input = Robolectric.buildActivity(RoomInputActivity.class, asked.intent).setup().get();
        ((EditText) input.findViewById(R.id.et_input)).setText("Night tea");
        click(input.findViewById(R.id.toolbar), RuntimeEnvironment.getApplication().getString(R.string.save));
        // Hands the input's result back to the settings screen, which then sends the new title.
        shadowOf(settings).receiveResult(asked.intent, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        idleUntil(() -> "Night tea".equals(room.title) && guest.got("RoomTitleChange"));
    }

    /** The admin list shows the admin; removing him asks first; the guest's socket hears it. */
    @Test
    public void removesAnAdmin() {
        enterAsHost();
        // The guest is made an admin directly on the backend, before the admin list loads.
        room.admins.add(guest.user.id);
        Activity admins = open(R.id.tv_room_admin_bt);
        // The test waits for the remove button as well as the name, because the row may show
        // before its button exists.
        idleUntil(() -> shows(admins, "Omar") && admins.findViewById(R.id.tv_apply_list_add_button) != null);
        admins.findViewById(R.id.tv_apply_list_add_button).performClick();
        choose(R.string.sure);
        idleUntil(() -> room.admins.isEmpty() && guest.got("RoomDelAdmin"));
    }

    /** The blacklist shows the blacklisted user; picked and removed, he may come in again. */
    @Test
    public void takesAUserOffTheBlacklist() {
        enterAsHost();
        // A fresh user is created who is only on the blacklist and not in the room.
        Store.User banned = backend.store.newUser();
        banned.nickName = "Rami";
        room.blacklist.add(banned.id);
        Activity black = open(R.id.tv_room_black_bt);
        idleUntil(() -> shows(black, "Rami"));
        click(black.findViewById(R.id.rcl_view), "Rami");
        click(black.findViewById(R.id.toolbar), RuntimeEnvironment.getApplication().getString(R.string.remove));
        idleUntil(() -> room.blacklist.isEmpty());
        // The removed user joins through the guest helper; his presence in the room's users shows
        // that the blacklist no longer keeps him out.
        guest(room, banned);
        assertTrue(room.users.contains(banned.id));
    }
}
