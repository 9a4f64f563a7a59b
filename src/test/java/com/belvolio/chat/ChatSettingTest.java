/*
 * Alice opens the settings from her chat with Bob, gives him a remark through the input editor,
 * and then blocks him. The remark must reach the backend and the local friend cache. Blocking must
 * end the friendship on both sides.
 */
package com.belvolio.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.belvolio.R;
import com.belvolio.backend.Store;
import com.belvolio.chat.activity.ChatSettingActivity;
import com.belvolio.user.activity.EditInputActivity;
import com.lee.module_base.base.manager.FriendManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

/** The chat settings give the friend a remark, then block them. */
public class ChatSettingTest extends ChatAppTest {

    @Test
    public void remarkIsKeptAndBlockingEndsTheFriendship() {
        Store.User alice = user("Alice", 2);
        Store.User bob = user("Bob", 1);
        friends().befriend(alice.id, bob.id);
        signInAs(alice);
        chat(bob).findViewById(R.id.iv_chat_more_bt).performClick();
        ChatSettingActivity settings = (ChatSettingActivity) next();

        // The nickname row starts the editor for a result only once the settings have loaded, so
        // the click is repeated until such an intent is queued. peek leaves the intent for the get
        // below.
        idleUntil(() -> {
            settings.findViewById(R.id.item_nick_name).performClick();
            return shadowOf(settings).peekNextStartedActivityForResult() != null;
        });
        // The same intent is kept so the result can later be paired with the request it answers.
        Intent asked = shadowOf(settings).getNextStartedActivityForResult().intent;
        EditInputActivity editor = open(EditInputActivity.class, asked);
        ((EditText) editor.findViewById(R.id.et_input)).setText("Bobby");
        editor.findViewById(R.id.toolBarMenu).performClick();
        // Robolectric does not pass results between activities, so the editor's result intent is
        // delivered to the settings by hand.
        shadowOf(settings).receiveResult(asked, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        // The backend must store "Bobby" under Alice's remark for Bob. Only then does the local
        // cache show it as his name.
        idleUntil(() -> "Bobby".equals(friends().remarks.getOrDefault(alice.id, new HashMap<>()).get(bob.id)));
        idleUntil(() -> "Bobby".equals(FriendManager.getInstance().findFriend(bob.id).getName()));

        settings.findViewById(R.id.tv_chat_setting_black).performClick();
        // The latest dialog is the block confirmation; its sure button confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_two_button_sure).performClick();
        // The block must hold in the backend and Bob must be gone from the local friends.
        idleUntil(() -> friends().isBlacked(alice.id, bob.id) && !FriendManager.getInstance().isFriend(bob.id));
        // Blocking also ends the friendship itself in the backend.
        assertFalse(friends().areFriends(alice.id, bob.id));
    }
}
