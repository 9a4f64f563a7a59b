/*
 * Alice, with enough gold and intimacy, submits a CP request from the chat settings. The gold is
 * taken and the request appears in her chat. After switching to Bob, he agrees in his chat, and
 * both backend users must then name each other as CP.
 */
package com.belvolio.chat;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.backend.Store;
import com.belvolio.chat.activity.ChatActivity;
import com.belvolio.chat.activity.ChatSettingActivity;

import org.junit.Test;

/** A CP request made from the chat settings reaches the friend, who agrees in the chat. */
public class CpTest extends ChatAppTest {

    @Test
    public void cpRequestIsAgreedInTheFriendsChat() {
        Store.User alice = user("Alice", 2);
        Store.User bob = user("Bob", 1);
        alice.gold = 5000;
        friends().befriend(alice.id, bob.id);
        // Intimacy and gold are given before sign-in so the settings load with them.
        friends().addIntimacy(alice.id, bob.id, 1000);
        signInAs(alice);
        ChatActivity chat = chat(bob);
        chat.findViewById(R.id.iv_chat_more_bt).performClick();
        ChatSettingActivity settings = (ChatSettingActivity) next();
        // The CP section must be visible and show a cost of 5000, exactly Alice's gold.
        idleUntil(() -> settings.findViewById(R.id.layout_cp).getVisibility() == View.VISIBLE
                && "5000".equals(((android.widget.TextView) settings.findViewById(R.id.tv_cost)).getText().toString()));
        settings.findViewById(R.id.tv_submit_cp).performClick();
        // Submitting closes the settings.
        idleUntil(settings::isFinishing);
        assertEquals(bob.id, (long) friends().cpApplies.get(alice.id));
        // The 5000 cost leaves Alice with 5000 - 5000 = 0.
        assertEquals(0, alice.gold);
        // Back in Alice's still-open chat, the request shows as its only message.
        idleUntil(() -> messages(chat).getAdapter().getItemCount() == 1);

        switchTo(bob);
        ChatActivity bobsChat = chat(alice);
        RecyclerView list = messages(bobsChat);
        // In Bob's chat the request is the newest row, at 0, and its agree button must be bound
        // first.
        idleUntil(() -> rowText(list, 0, R.id.tv_cp_agree) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_cp_agree).performClick();
        // The CP badge in Bob's chat appears once the agreement is processed.
        idleUntil(() -> bobsChat.findViewById(R.id.iv_cp_identify).getVisibility() == View.VISIBLE);
        assertEquals(bob.id, alice.cpUserId);
        assertEquals(alice.id, bob.cpUserId);
    }
}
