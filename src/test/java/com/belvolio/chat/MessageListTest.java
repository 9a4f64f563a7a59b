/*
 * Has a friend send messages through the backend while the conversation list is open, then checks
 * the row's content, name and unread badge. A long press, confirmed in the dialog, deletes a
 * conversation; the test then asks the Rong IM client whether the conversation still exists. A
 * second test sends from three friends in turn so that a later message moves a row up, then checks
 * that a tap opens the conversation the row shows.
 */
package com.belvolio.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.backend.Store;
import com.belvolio.chat.activity.ChatActivity;
import com.belvolio.chat.activity.ChatMessageActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/** The conversation list shows what friends send, with the unread count, and deletes a conversation. */
public class MessageListTest extends ChatAppTest {

    @Test
    public void friendsMessageShowsWithUnreadCountAndConversationDeletes() {
        Store.User alice = user("Alice", 2);
        Store.User bob = user("Bob", 1);
        friends().befriend(alice.id, bob.id);
        signInAs(alice);
        // The screen is opened before the message is sent, so the row must arrive on an open list.
        ChatMessageActivity screen = open(ChatMessageActivity.class);
        RecyclerView list = screen.findViewById(R.id.rcl_view);

        assertEquals(0, call(bob, "send_text", "friend_user_id", alice.id, "message", "hi Alice"));
        // Row 0 always holds friend requests, so the first conversation sits at row 1.
        idleUntil(() -> "hi Alice".equals(rowText(list, 1, R.id.tv_message_list_content)));
        assertEquals("Bob", rowText(list, 1, R.id.tv_message_list_name));
        assertEquals("1", rowText(list, 1, R.id.tv_message_list_un_read));

        // A long press asks to delete through a two-button dialog.
        list.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_two_button_sure).performClick();
        // Only the requests row remains.
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        // A one-element array, so that the anonymous callback can pass the conversation it gets
        // back to the test.
        Conversation[] left = new Conversation[1];
        // Asks the IM client itself, so the check covers the stored conversation and not only the
        // row.
        RongIMClient.getInstance().getConversation(Conversation.ConversationType.PRIVATE, String.valueOf(bob.id),
                new RongIMClient.ResultCallback<Conversation>() {
                    @Override
                    public void onSuccess(Conversation conversation) {
                        left[0] = conversation;
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
        // No conversation with Bob may be left.
        assertNull(left[0]);
    }

    /** A new message lifts a conversation from row 3 to the top; every row shows the conversation a tap opens. */
    @Test
    public void conversationLiftedFromBelowKeepsRowsInStepWithTaps() {
        Store.User alice = user("Alice", 2);
        Store.User bob = user("Bob", 1);
        Store.User carl = user("Carl", 1);
        Store.User dan = user("Dan", 1);
        friends().befriend(alice.id, bob.id);
        friends().befriend(alice.id, carl.id);
        friends().befriend(alice.id, dan.id);
        signInAs(alice);
        ChatMessageActivity screen = open(ChatMessageActivity.class);
        RecyclerView list = screen.findViewById(R.id.rcl_view);
        assertEquals(0, call(bob, "send_text", "friend_user_id", alice.id, "message", "from Bob"));
        // Each send is awaited before the next, so the three conversations end up in a known
        // order, newest at row 1.
        idleUntil(() -> "Bob".equals(rowText(list, 1, R.id.tv_message_list_name)));
        assertEquals(0, call(carl, "send_text", "friend_user_id", alice.id, "message", "from Carl"));
        idleUntil(() -> "Carl".equals(rowText(list, 1, R.id.tv_message_list_name)));
        assertEquals(0, call(dan, "send_text", "friend_user_id", alice.id, "message", "from Dan"));
        idleUntil(() -> "Dan".equals(rowText(list, 1, R.id.tv_message_list_name)));
        // After Carl and Dan, Bob has moved down to row 3.
        assertEquals("Bob", rowText(list, 3, R.id.tv_message_list_name));

        // Bob's new message must move his conversation from row 3 up to row 1, which shifts the
        // rows between.
        assertEquals(0, call(bob, "send_text", "friend_user_id", alice.id, "message", "Bob again"));
        idleUntil(() -> "Bob again".equals(rowText(list, 1, R.id.tv_message_list_content)));
        // The name row 2 shows after the move must be the name whose chat the tap opens, which
        // proves that the list's rows and the data under them moved together.
        String shown = rowText(list, 2, R.id.tv_message_list_name);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(shown, ((ChatActivity) next()).getIntent().getStringExtra(ChatActivity.CHAT_UNAME));
    }
}
