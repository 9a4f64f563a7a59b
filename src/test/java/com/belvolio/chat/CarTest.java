/*
 * Bob sends Alice two identical car requests through his own REST calls. Alice opens the chat and
 * refuses the older request, then grants the newer one. Each reply's IM message must point at the
 * right request's message id, and granting must charge Alice the price and show the success toast.
 */
package com.belvolio.chat;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.backend.Store;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** A friend's request for a car is refused, and another one granted, from the chat. */
public class CarTest extends ChatAppTest {

    @Test
    public void carRequestsAreRefusedAndGranted() {
        Store.User alice = user("Alice", 2);
        Store.User bob = user("Bob", 1);
        alice.gold = 1000;
        friends().befriend(alice.id, bob.id);
        // Bob asks for the roadster (shop item 6, car 1, 500 gold) twice
        String first = data(bob, "ask_for_car", "dressId", 6, "friendUserId", alice.id, "goodsId", 1, "price", 500).getAsString();
        String second = data(bob, "ask_for_car", "dressId", 6, "friendUserId", alice.id, "goodsId", 1, "price", 500).getAsString();
        signInAs(alice);
        RecyclerView list = messages(chat(bob));
        // The list puts the newest message at 0, so the first request is at 1 and the second at 0.
        // Both buttons must be bound before either is clicked.
        idleUntil(() -> rowText(list, 1, R.id.tv_ask_car_disagree) != null && rowText(list, 0, R.id.tv_ask_car_agree) != null);

        layout(list).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_ask_car_disagree).performClick();
        idleUntil(() -> lastSent("RefuseSendCar") != null);
        // The refusal must refer to the older request's message.
        assertEquals(first, lastSent("RefuseSendCar").get("message_id"));

        layout(list).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_ask_car_agree).performClick();
        idleUntil(() -> lastSent("SendCar") != null);
        Map<String, Object> sent = lastSent("SendCar");
        // The grant must refer to the newer request, typed as a car.
        assertEquals(second, sent.get("message_id"));
        assertEquals("car", sent.get("goodsType"));
        // Granting takes the 500 gold price from Alice: 1000 - 500 = 500.
        assertEquals(500, alice.gold);
        idleUntil(() -> RuntimeEnvironment.getApplication().getString(R.string.give_success).equals(toast()));
    }
}
