/*
 * Alice starts with Bob on her blacklist in the backend. She opens the blacklist from the
 * settings, checks Bob and removes him. The test requires the list to empty, the backend's block
 * to be gone, and Bob back in the local friend cache. Finally, the locally shown friends must pass
 * unchanged through the blacklist filter.
 */
package com.belvolio.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.backend.Store;
import com.belvolio.user.activity.BlackListActivity;
import com.belvolio.user.activity.SettingsActivity;
import com.lee.module_base.api.bean.friend.FriendInfoBean;
import com.lee.module_base.base.manager.FriendManager;
import com.lee.module_base.base.manager.UserBlackManager;
import com.lee.module_base.base.manager.UserManager;

import org.junit.Test;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

/** The settings' blacklist lists the users blocked and takes one off it; the friend lists show him again. */
public class BlackListTest extends ChatAppTest {

    @Test
    public void blockedUserIsListedAndTakenOff() {
        Store.User alice = user("Alice", 2);
        Store.User bob = user("Bob", 1);
        // The block is written before sign-in so that the first friend and blacklist load already
        // sees it.
        friends().blacked.put(alice.id, new LinkedHashSet<>(Collections.singleton(bob.id)));
        signInAs(alice);
        // a second loginSuccess, as the phone login makes (its view model and its screen)
        UserManager.getInstance().refreshUser();
        open(SettingsActivity.class).findViewById(R.id.tv_black_list).performClick();
        // The settings click only records an intent, so next() builds the BlackListActivity from
        // it.
        BlackListActivity blacklist = (BlackListActivity) next();
        RecyclerView rows = blacklist.findViewById(R.id.rv_list);
        // Rows exist only after a layout pass, which rowText forces on each poll.
        idleUntil(() -> "Bob".equals(rowText(rows, 0, R.id.tv_name)));

        CheckBox box = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_check);
        // The box is put in the pressed state a real touch would give it before the click is
        // performed.
        box.setPressed(true);
        box.performClick();
        // The toolbar menu removes the checked users. Both the adapter emptying and the backend's
        // set losing Bob are required.
        blacklist.findViewById(R.id.toolBarMenu).performClick();
        idleUntil(() -> rows.getAdapter().getItemCount() == 0);
        assertFalse(friends().isBlacked(alice.id, bob.id));
        // Bob reappears in FriendManager only after the app reloads the friend list following the
        // unblock.
        idleUntil(() -> FriendManager.getInstance().findFriend(bob.id) != null);
        List<FriendInfoBean> shown = FriendManager.getInstance().getAllFriendList();
        // If filterBlackList returns the list unchanged, no shown friend is still blocked locally.
        assertEquals(shown, UserBlackManager.getInstance().filterBlackList(shown));
    }
}
