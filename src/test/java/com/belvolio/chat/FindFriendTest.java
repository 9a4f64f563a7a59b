/*
 * Drives the home screen's friend tab as Alice and likes the only card on the find-friend deck. It
 * then checks that the backend holds her request in Bob's list of requests and that her count of
 * likes left has dropped.
 */
package com.belvolio.chat;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.backend.Store;
import com.belvolio.home.activity.MainActivity;
import com.belvolio.home.fragment.FindFriendFragment;

import org.junit.Test;

import java.util.ArrayList;

/** A like on the find-friend deck asks the user shown to be friends and uses one of the day's likes. */
public class FindFriendTest extends ChatAppTest {

    @Test
    public void likeOnTheDeckAsksToBeFriends() {
        Store.User alice = user("Alice", 2);
        Store.User bob = user("Bob", 1);
        signInAs(alice);
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.tv_main_tab_friend).performClick();
        // A one-element array, because the lambda below may only capture effectively final locals
        // but must hand back the list it finds.
        RecyclerView[] deck = new RecyclerView[1];
        // The fragments are searched on every poll, because the find-friend tab and its view
        // appear only some time after the tab is tapped.
        idleUntil(() -> {
            for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
                if (tab instanceof FindFriendFragment && tab.getView() != null) deck[0] = tab.getView().findViewById(R.id.rcl_view);
            }
            // The deck must hold exactly one card before the like; the check after the like shows
            // that the card was Bob's.
            return deck[0] != null && deck[0].getAdapter().getItemCount() == 1;
        });
        main.findViewById(R.id.id_iv_cp).performClick();
        // getOrDefault keeps the poll from failing while Bob has no list of requests yet.
        idleUntil(() -> friends().applies.getOrDefault(bob.id, new ArrayList<>()).contains(alice.id));
        // Read from the backend's data for Alice after this single like.
        assertEquals(19, data(alice, "surplus_apply_num").getAsInt());
    }
}
