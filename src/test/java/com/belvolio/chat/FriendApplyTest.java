/*
 * Sends friend requests to Alice from other users through backend calls, then signs in as Alice
 * and works the requests row at position 0 of the conversation list. It accepts one request and
 * declines another, then checks both sides of the new friendship: the backend, the app's
 * FriendManager, and each user's conversation list. A second test sends more requests than one
 * page holds, to check that the badge and the list count every request.
 */
package com.belvolio.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.backend.Store;
import com.belvolio.chat.activity.ChatMessageActivity;
import com.belvolio.friend.activity.FriendApplyActivity;
import com.lee.module_base.base.manager.FriendManager;

import org.junit.Test;

/** Friend requests are accepted and declined from the conversation list's first row. */
public class FriendApplyTest extends ChatAppTest {

    @Test
    public void acceptedRequestMakesFriendsOnBothSidesAndDeclinedOneIsGone() {
        Store.User alice = user("Alice", 2);
        Store.User bob = user("Bob", 1);
        Store.User carl = user("Carl", 1);
        // Each request is made as the sender would make it on their own device, and its result
        // must be 0.
        assertEquals(0, call(bob, "friend_apply", "friend_user_id", alice.id, "channel", 0));
        assertEquals(0, call(carl, "friend_apply", "friend_user_id", alice.id, "channel", 0));
        signInAs(alice);
        ChatMessageActivity messages = open(ChatMessageActivity.class);
        RecyclerView list = messages.findViewById(R.id.rcl_view);
        // Row 0 is the requests row, and its unread badge counts both pending requests, from Bob
        // and from Carl.
        idleUntil(() -> "2".equals(rowText(list, 0, R.id.tv_message_list_un_read)));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // next() yields the screen that the tap started, here the list of requests.
        FriendApplyActivity requests = (FriendApplyActivity) next();
        RecyclerView rows = requests.findViewById(R.id.rcl_view);
        // The newest request comes first: Carl asked after Bob, so Carl is in row 0 and Bob is in
        // row 1.
        idleUntil(() -> "Carl".equals(rowText(rows, 0, R.id.tv_apply_list_name)) && "Bob".equals(rowText(rows, 1, R.id.tv_apply_list_name)));
        // Accepts Bob's request from its own row's add button.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_apply_list_add_button).performClick();
        // Waits for both the backend's friendship and the app's friend cache, so the later checks
        // do not race the sync.
        idleUntil(() -> friends().areFriends(alice.id, bob.id) && FriendManager.getInstance().isFriend(bob.id));
        // Carl is still in row 0, and his request is refused.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_apply_list_refuse_button).performClick();
        // Both rows must be gone: the accepted one as well as the refused one.
        idleUntil(() -> rows.getAdapter().getItemCount() == 0);
        // get is not null here because the two requests created Alice's entry.
        assertTrue(friends().applies.get(alice.id).isEmpty());
        // Row 1 is the first real conversation; accepting Bob adds one with him that carries the
        // friendship notice.
        idleUntil(() -> "You are now friends".equals(rowText(list, 1, R.id.tv_message_list_content)));
        assertEquals("Bob", rowText(list, 1, R.id.tv_message_list_name));

        // From here on the app runs as Bob, so FriendManager must reflect his friends rather than
        // Alice's.
        switchTo(bob);
        idleUntil(() -> FriendManager.getInstance().isFriend(alice.id));
        assertNotNull(FriendManager.getInstance().findFriend(alice.id));
        ChatMessageActivity bobsMessages = open(ChatMessageActivity.class);
        RecyclerView bobsList = bobsMessages.findViewById(R.id.rcl_view);
        idleUntil(() -> "Alice".equals(rowText(bobsList, 1, R.id.tv_message_list_name)));
        assertEquals("You are now friends", rowText(bobsList, 1, R.id.tv_message_list_content));
    }

    /** More than a page (20) of requests: the badge and the request list count all of them, not the last page only. */
    @Test
    public void requestsBeyondOnePageAllCount() {
        Store.User alice = user("Alice", 2);
        // 21 requests, one more than a page of 20, from users Fan1 to Fan21 in that order.
        for (int i = 1; i <= 21; i++) {
            assertEquals(0, call(user("Fan" + i, 1), "friend_apply", "friend_user_id", alice.id, "channel", 0));
        }
        signInAs(alice);
        ChatMessageActivity messages = open(ChatMessageActivity.class);
        RecyclerView list = messages.findViewById(R.id.rcl_view);
        // The badge must count all 21 requests, not only the requests on the last page.
        idleUntil(() -> "21".equals(rowText(list, 0, R.id.tv_message_list_un_read)));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        FriendApplyActivity requests = (FriendApplyActivity) next();
        RecyclerView rows = requests.findViewById(R.id.rcl_view);
        idleUntil(() -> rows.getAdapter().getItemCount() == 21);
        // The newest request, Fan21's, leads the list.
        assertEquals("Fan21", rowText(rows, 0, R.id.tv_apply_list_name));
    }
}
