/*
 * Drives the chat screen under Robolectric against the fake backend that the base class sets up,
 * and checks both what the screen shows and what the backend records. Each test creates users in
 * the store, befriends them, signs one in, opens a chat and works its views by hand. It then runs
 * the main looper with idleUntil until a condition holds, because sends, replies and list updates
 * arrive as queued work. The backend store, the UserManager singleton and the IM client are shared
 * state that the assertions read after the UI has acted.
 */
package com.belvolio.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.backend.ApiError;
import com.belvolio.backend.Store;
import com.belvolio.chat.activity.ChatActivity;
import com.belvolio.chat.adapter.ChatAdapter;
import com.belvolio.chat.bean.ui.ChatUiBean;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.base.manager.UserManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/** Friends chat in text, gifts and voice and both see it; a refused message is resent; a message to someone who blocked you is refused. */
public class ChatTest extends ChatAppTest {

    /**
     * Alice sends text and a gift, and Bob, signed in next, sees them and sends voice; the gift
     * also moves gold and diamonds in the store.
     */
    @Test
    public void textAndGiftReachTheFriendAndTheGoldMoves() {
        Store.User alice = user("Alice", 2);
        Store.User bob = user("Bob", 1);
        // A rose costs 10, so starting at 100 leaves 90, the value checked after the gift.
        alice.gold = 100;
        friends().befriend(alice.id, bob.id);
        signInAs(alice);
        ChatActivity chat = chat(bob);
        ((EditText) chat.findViewById(R.id.et_chat_input_view)).setText("hello Bob");
        chat.findViewById(R.id.iv_chat_send_message_bt).performClick();
        // lastSent returns the newest message of that type as a map, or null before the send has
        // been processed.
        idleUntil(() -> lastSent("PrivateText") != null);
        assertEquals("hello Bob", lastSent("PrivateText").get("message"));

        // the gift panel: the rose (10 gold) to Bob
        chat.findViewById(R.id.iv_chat_menu_gift).performClick();
        View panel = chat.findViewById(R.id.gift_send_panel);
        // A one-element array lets the lambda keep the list it found, since a lambda cannot assign
        // a local variable.
        RecyclerView[] page = new RecyclerView[1];
        // The gift page is built lazily, so the wait needs its list, at least one gift in it, and
        // the user's level info to be loaded.
        idleUntil(() -> (page[0] = panel.findViewById(R.id.vp_gift_view).findViewById(R.id.rcl_view)) != null
                && page[0].getAdapter().getItemCount() > 0 && UserManager.getInstance().getUserBean().getLevelInfoBean() != null);
        RecyclerView gifts = page[0];
        List<?> items = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) gifts.getAdapter()).getData();
        int rose = 0;
        while (((GiftItemBean) items.get(rose)).getId() != 1) rose++;
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // the row must be on screen before it is clicked.
        layout(gifts).findViewHolderForAdapterPosition(rose).itemView.performClick();
        // the choice reaches the panel through the main looper
        idleUntil(() -> true);
        panel.findViewById(R.id.tv_gift_panel_send).performClick();
        idleUntil(() -> lastSent("PrivateGift") != null);
        // 100 - 10 = 90.
        assertEquals(90, alice.gold);
        // Bob's side gains as many diamonds as the gold Alice spent, 10 for 10.
        assertEquals(10, bob.diamond);
        // the wallet's history: Alice's gold out, Bob's diamonds in
        assertEquals(2, backend.store.moves.size());
        assertEquals(10L, backend.store.moves.get(0).get("balance"));
        // The client's cached gold is refreshed from the server, so it reaches 90 only after a
        // later update.
        idleUntil(() -> UserManager.getInstance().getGoldNum() == 90);

        switchTo(bob);
        ChatActivity back = chat(alice);
        RecyclerView list = messages(back);
        // Bob's chat with Alice holds two rows, the text and the gift, with the text at position
        // 1.
        idleUntil(() -> list.getAdapter().getItemCount() == 2 && "hello Bob".equals(rowText(list, 1, R.id.text_group_chat_message)));

        // a voice message held for 1.9 s goes with its length in seconds
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View record = back.findViewById(R.id.et_chat_record_button);
        // The arguments are down time, event time, action, x, y and meta state; only the action
        // matters to the record button.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Moves the looper clock forward 1.9 s between press and release, so the recording length
        // comes from this simulated time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        idleUntil(() -> lastSent("PrivateVoice") != null);
        // The length is sent in whole seconds, so 1.9 s becomes 1.
        assertEquals(1, lastSent("PrivateVoice").get("time"));
    }

    /** A message the server refused is resent from its failed mark; the open chat then shows it once, sent. */
    @Test
    public void failedMessageIsResent() {
        Store.User alice = user("Alice", 2);
        Store.User bob = user("Bob", 1);
        friends().befriend(alice.id, bob.id);
        // Starts true so that only the first send_text fails; getAndSet(false) clears it on that
        // first call.
        AtomicBoolean busy = new AtomicBoolean(true);
        backend.before(req -> {
            // 429 refuses just that first request; every other request passes through with the
            // hook returning null.
            if ("send_text".equals(req.key) && busy.getAndSet(false)) throw new ApiError(429);
            return null;
        });
        signInAs(alice);
        ChatActivity chat = chat(bob);
        ((EditText) chat.findViewById(R.id.et_chat_input_view)).setText("hello Bob");
        chat.findViewById(R.id.iv_chat_send_message_bt).performClick();
        // rows is the adapter's live data list, so the lambdas below read its current state on
        // each check.
        List<ChatUiBean> rows = ((ChatAdapter) messages(chat).getAdapter()).getData();
        idleUntil(() -> rows.size() == 1 && rows.get(0).sentStatus == Message.SentStatus.FAILED);
        // The state icon on a failed row opens the popup that holds the resend button.
        layout(messages(chat)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_chat_list_message_state).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_resend_message_bt).performClick();
        // The size check proves the resend updated the one row rather than adding a second.
        idleUntil(() -> lastSent("PrivateText") != null && rows.size() == 1 && rows.get(0).sentStatus == Message.SentStatus.SENT);
        assertEquals("hello Bob", rows.get(0).message);
    }

    /** Messages of one day show their time once, above the first of them. */
    @Test
    public void sameDayMessagesShowTheirTimeOnce() {
        Store.User alice = user("Alice", 2);
        Store.User bob = user("Bob", 1);
        friends().befriend(alice.id, bob.id);
        signInAs(alice);
        RecyclerView list = messages(chat(bob));
        // call returns the backend's result code, with 0 for a message accepted.
        assertEquals(0, call(bob, "send_text", "friend_user_id", alice.id, "message", "hi"));
        assertEquals(0, call(bob, "send_text", "friend_user_id", alice.id, "message", "are you there?"));
        // The earlier message, "hi", sits at position 1 and the later one at 0.
        idleUntil(() -> "hi".equals(rowText(list, 1, R.id.text_group_chat_message)));
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_chat_list_message_time).getVisibility());
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_chat_list_message_time).getVisibility());
    }

    /** A message of another friend, come while this chat is open, stays unread in its own conversation. */
    @Test
    public void anotherFriendsMessageStaysUnread() {
        Store.User alice = user("Alice", 2);
        Store.User bob = user("Bob", 1);
        Store.User carl = user("Carl", 1);
        friends().befriend(alice.id, bob.id);
        friends().befriend(alice.id, carl.id);
        signInAs(alice);
        RecyclerView list = messages(chat(bob));
        assertEquals(0, call(carl, "send_text", "friend_user_id", alice.id, "message", "hi Alice"));
        // the chat has taken Carl's message in once Bob's, sent after it, shows
        assertEquals(0, call(bob, "send_text", "friend_user_id", alice.id, "message", "hi"));
        idleUntil(() -> "hi".equals(rowText(list, 0, R.id.text_group_chat_message)));
        // Carl's conversation keeps its one unread message even though Alice is viewing Bob's
        // chat.
        assertEquals(1, RongIMClient.getInstance().getUnreadCount(Conversation.ConversationType.PRIVATE, String.valueOf(carl.id)));
    }

    @Test
    public void messageToSomeoneWhoBlockedYouIsRefused() {
        Store.User alice = user("Alice", 2);
        Store.User carl = user("Carl", 1);
        friends().befriend(alice.id, carl.id);
        // blacked maps a user to the set of users they block, so here Carl blocks Alice.
        friends().blacked.put(carl.id, new HashSet<>(Collections.singleton(alice.id)));
        signInAs(alice);
        ChatActivity chat = chat(carl);
        ((EditText) chat.findViewById(R.id.et_chat_input_view)).setText("hi Carl");
        chat.findViewById(R.id.iv_chat_send_message_bt).performClick();
        // The refusal shows as a toast with the block text.
        idleUntil(() -> chat.getString(R.string.user_is_block_you).equals(toast()));
        // The refused text never reaches the backend's sent messages.
        assertNull(lastSent("PrivateText"));
    }
}
