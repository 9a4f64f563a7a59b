/*
 * Drives the room screen's gift panel and then checks the backend store and the app's cached
 * balance after each send. Each test calls room to sign in with a starting gold and make the room,
 * may seat a guest, and then enters. sendFirstGift and pickGift tap through the panel, and
 * idleUntil polls until the asynchronous replies have arrived before any assertion runs. Every
 * expected price is worked out from the starting gold that the test's room call sets.
 */
package com.belvolio.room2;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.backend.GiftApi;
import com.belvolio.backend.Store;
import com.belvolio.room.activity.RoomActivity;

import com.lee.module_base.base.manager.UserManager;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** Gifts and soul gems sent in a room from the gift panel. */
public class GiftTest extends RoomAppTest {
    /** Opens the gift panel from the bottom bar, picks the first gift of the list and sends it to the seats. */
    private void sendFirstGift(RoomActivity screen) {
        // The panel has to be open before its pager has pages; pickGift then waits for those
        // pages.
        screen.findViewById(R.id.iv_room_bottom_gift_button).performClick();
        pickGift(screen, 0);
        screen.findViewById(R.id.tv_gift_panel_send).performClick();
    }

    /** Taps the first gift on the panel's page (0 gifts, 1 special gifts). */
    private void pickGift(RoomActivity screen, int page) {
        ViewGroup pages = screen.findViewById(R.id.vp_gift_view);
        // Waits until the pager holds the requested page and that page's list has laid out at
        // least one item, so page 1 needs two pages to exist.
        idleUntil(() -> pages.getChildCount() > page && ((RecyclerView) pages.getChildAt(page).findViewById(R.id.rcl_view)).getChildCount() > 0);
        ((RecyclerView) pages.getChildAt(page).findViewById(R.id.rcl_view)).getChildAt(0).performClick();
        // Runs the work that the tap posted to the main looper, so the selection is in place
        // before the caller taps send.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A gift to the user on seat 2 costs the sender its price in gold, as the wallet records it, and gives the receiver diamonds. */
    @Test
    public void sendGift() {
        room(6000, true);
        Store.User guest = seated("Mo", 2);
        sendFirstGift(enter());
        // The cached balance changes only after the reply arrives, so the test waits on it: 6000
        // minus the gift's 5000 leaves 1000.
        idleUntil(() -> UserManager.getInstance().getGoldNum() == 1000);
        assertEquals(5000, guest.diamond);
        assertEquals(1000, me.gold);
        // goldMoves negates spending records, so the single 5000 spend shows up as -5000.
        assertEquals(Arrays.asList(-5000L), goldMoves());
    }

    /** A soul gem from the special gifts, to the one user on a seat, asks him to be the sender's soul CP. */
    @Test
    public void sendSoulGem() {
        room(1000, true);
        Store.User guest = seated("Mo", 2);
        RoomActivity screen = enter();
        screen.findViewById(R.id.iv_room_bottom_gift_button).performClick();
        pickGift(screen, 1);
        // the one user on a seat stays chosen
        screen.findViewById(R.id.tv_gift_panel_send).performClick();
        // This is the backend's live list, so the poll below sees the gem's record once it is
        // added.
        List<GiftApi.SoulCp> cps = backend.state(GiftApi.Gifts.class).soulCps;
        idleUntil(() -> cps.size() == 1);
        assertEquals(guest.id, cps.get(0).toUser);
        // 1000 minus the gem's 520 leaves 480, which the cached balance must reach.
        assertEquals(Arrays.asList(-520L), goldMoves());
        idleUntil(() -> UserManager.getInstance().getGoldNum() == 480);
    }

    /** A soul gem another user in the room sends me comes up as his ask; agreed, we are soul CPs. */
    @Test
    public void agreeSoulGem() {
        room(0, false);
        enter();
        Guest mo = guest(room, "Mo");
        // Mo is given gold so that the backend can charge his send; the signed-in user starts with
        // none.
        mo.user.gold = 1000;
        // Mo sends through the backend call rather than through a screen, so only the receiving
        // side goes through the UI.
        mo.call("send_soul_gem", "roomId", room.id, "goodsId", 10, "toUserId", me.id);
        // Uses a longer limit of 10000 while waiting for the ask dialog and its agree button.
        idleUntil(() -> dialog() != null && dialog().findViewById(R.id.tv_soul_gem_agree) != null, 10000);
        dialog().findViewById(R.id.tv_soul_gem_agree).performClick();
        List<GiftApi.SoulCp> cps = backend.state(GiftApi.Gifts.class).soulCps;
        idleUntil(() -> cps.get(0).agreed);
        assertEquals(mo.user.id, cps.get(0).user);
    }

    /** With too little gold the gift is refused (70001) and the room offers the wallet. */
    @Test
    public void giftWithTooLittleGold() {
        room(1000, true);
        Store.User guest = seated("Mo", 2);
        RoomActivity screen = enter();
        sendFirstGift(screen);
        // The refusal is recognised by the balance_less text on the latest shown dialog.
        idleUntil(() -> dialog() != null && shows(dialog().getWindow().getDecorView(), screen.getString(R.string.balance_less)));
        // Neither side is touched: the sender keeps 1000 gold and the receiver has 0 diamonds.
        assertEquals(1000, me.gold);
        assertEquals(0, guest.diamond);
    }
}
