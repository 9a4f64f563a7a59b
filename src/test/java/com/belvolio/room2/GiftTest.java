package com.belvolio.room2;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.backend.Store;
import com.belvolio.room.activity.RoomActivity;

import com.lee.module_base.base.manager.UserManager;

import org.junit.Test;

import java.util.Arrays;

/** R12, R13: gifts and soul gems sent in a room from the gift panel. */
public class GiftTest extends RoomAppTest {
    /** Opens the gift panel from the bottom bar, picks the first gift of the list and sends it to the seats. */
    private void sendFirstGift(RoomActivity screen) {
        screen.findViewById(R.id.iv_room_bottom_gift_button).performClick();
        RecyclerView[] gifts = new RecyclerView[1];
        idleUntil(() -> (gifts[0] = screen.findViewById(R.id.vp_gift_view).findViewById(R.id.rcl_view)) != null
                && gifts[0].getChildCount() > 0);
        gifts[0].getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.tv_gift_panel_send).performClick();
    }

    /** R12: a gift to the user on seat 2 costs the sender its price in gold, as the wallet records it, and gives the receiver diamonds. */
    @Test
    public void sendGift() {
        room(6000, true);
        Store.User guest = guest("Mo", 2);
        sendFirstGift(enter());
        idleUntil(() -> guest.diamond == 5000);
        assertEquals(1000, me.gold);
        assertEquals(1000, UserManager.getInstance().getGoldNum());
        assertEquals(Arrays.asList(-5000L), goldMoves());
    }

    /** With too little gold the gift is refused (70001) and the room offers the wallet. */
    @Test
    public void giftWithTooLittleGold() {
        room(1000, true);
        Store.User guest = guest("Mo", 2);
        RoomActivity screen = enter();
        sendFirstGift(screen);
        idleUntil(() -> dialogShows(screen.getString(R.string.balance_less)));
        assertEquals(1000, me.gold);
        assertEquals(0, guest.diamond);
    }
}
