/*
 * Alice, signed in, taps add-buddy on Bob's profile. The test then checks the request in the
 * backend's friend state, the button's new label, and the IM notice carrying her nickname.
 */
package com.belvolio.chat;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.belvolio.R;
import com.belvolio.backend.Store;
import com.belvolio.user.activity.UserProfileActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** A friend request from a user's profile reaches that user. */
public class AddFriendTest extends ChatAppTest {

    @Test
    public void requestFromTheProfileReachesTheUser() {
        Store.User alice = user("Alice", 2);
        Store.User bob = user("Bob", 1);
        signInAs(alice);
        // The USER_ID extra is read as a string, hence String.valueOf on Bob's numeric id.
        UserProfileActivity profile = open(UserProfileActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                UserProfileActivity.class).putExtra(UserProfileActivity.USER_ID, String.valueOf(bob.id)));
        // a tap counts once the profile has loaded
        idleUntil(() -> {
            // The click is repeated on every poll until the backend lists Alice among Bob's
            // applicants. The 10 s limit replaces ChatAppTest's 20 s default here.
            profile.findViewById(R.id.cl_add_buddy).performClick();
            return friends().applies.getOrDefault(bob.id, new ArrayList<>()).contains(alice.id);
        }, 10000);
        idleUntil(() -> profile.getString(R.string.already_add_buddy).equals(((TextView) profile.findViewById(R.id.tv_add_buddy)).getText().toString()));
        // The friend-apply IM message must carry the sender's nickname.
        assertEquals("Alice", lastSent("FriendApplyText").get("nickName"));
    }
}
