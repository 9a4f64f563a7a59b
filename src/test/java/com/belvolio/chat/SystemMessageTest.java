/*
 * Has a stranger send Alice a gift through the backend, then checks that the gift appears in the
 * conversation list as a system conversation with an unread count, and that gold and diamonds
 * changed on the backend.
 */
package com.belvolio.chat;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.backend.Store;
import com.belvolio.chat.activity.ChatMessageActivity;

import org.junit.Test;

/** A system message (a gift from someone who is not a friend) lands in the system conversation. */
public class SystemMessageTest extends ChatAppTest {

    @Test
    public void giftFromStrangerShowsInSystemConversation() {
        Store.User alice = user("Alice", 2);
        Store.User bob = user("Bob", 1);
        // Bob is given enough gold to pay for the gifts below.
        bob.gold = 100;
        signInAs(alice);
        ChatMessageActivity messages = open(ChatMessageActivity.class);
        RecyclerView list = messages.findViewById(R.id.rcl_view);

        // Two of gift 1 go to Alice, who is not Bob's friend.
        assertEquals(0, call(bob, "send_gift", "friend_user_id", alice.id, "gift_id", 1, "gift_num", 2));
        // The system conversation takes row 1, after the requests row, and shows a placeholder for
        // the gift.
        idleUntil(() -> "[Gift]".equals(rowText(list, 1, R.id.tv_message_list_content)));
        assertEquals("System", rowText(list, 1, R.id.tv_message_list_name));
        assertEquals("1", rowText(list, 1, R.id.tv_message_list_un_read));
        // Sending the two gifts takes Bob from 100 gold to 80.
        assertEquals(80, bob.gold);
        assertEquals(20, alice.diamond);
    }
}
