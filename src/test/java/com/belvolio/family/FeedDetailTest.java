/*
 * Drives a post's detail screen from start to finish against the in-process backend. Omar's post
 * and comment are made through direct calls, and then Lina opens the post from the family page and
 * acts only through the UI. Each UI step is confirmed by polling the backend's in-memory state
 * (likes, kicked, replies) with idleUntil rather than the screen. The steps share one detail
 * activity and build on each other, so they must run in this order.
 */
package com.belvolio.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.backend.FamilyApi;
import com.belvolio.backend.Store;
import com.belvolio.home.activity.FeedDetailActivity;

import org.junit.Test;

/** On a post's page a member, a manager, likes it, kicks its author out from its menu, answers a comment under it and sends its author a gift. */
public class FeedDetailTest extends FamilyTest {

    @Test
    public void memberLikesAnswersAndGives() throws Exception {
        Store.User me = signIn("Lina");
        // Gold is set high enough for any gift, and the last assertion measures what was spent
        // from this 10000.
        me.gold = 10000;
        Store.User omar = backend.store.newUser();
        omar.nickName = "Omar";
        FamilyApi.Family moons = families().create(backend.store.newUser().id, "Moons", 0);
        // Lina gets 1, the value the promotion in MembersTest writes for a manager, which lets her
        // kick from the post's menu.
        moons.members.put(me.id, 1);
        moons.members.put(omar.id, 2);
        call(omar, "family_time_create", "family", String.valueOf(moons.id), "content", "Sing with us tonight");
        // Omar's post is the only one in the store, so the first value is that post.
        FamilyApi.Feed feed = families().feeds.values().iterator().next();
        call(omar, "family_time_comment", "feedId", feed.id, "content", "Who joins?");
        Activity page = familyPage(home(me), moons.id);
        tapRow(page, "Sing with us tonight");
        Activity detail = nextScreen();
        assertTrue(detail instanceof FeedDetailActivity);
        idleUntil(() -> detail.findViewById(R.id.layout_send).isShown());
        detail.findViewById(R.id.layout_send).findViewById(R.id.iv_like).performClick();
        idleUntil(() -> feed.likes.contains(me.id));
        detail.findViewById(R.id.iv_more).performClick();
        choose(3); // for 7 days
        sure();
        idleUntil(() -> moons.kicked.containsKey(omar.id));

        tapRow(detail, "Who joins?");
        EditText input = detail.findViewById(R.id.et_send);
        // Tapping the comment fills the input with text ending in the commenter's name, and the
        // reply is typed after it. The stored content is still only "Me!", so the prefix is not
        // sent as content.
        idleUntil(() -> input.getText().toString().endsWith("Omar:"));
        input.setText(input.getText() + "Me!");
        detail.findViewById(R.id.tv_send).performClick();
        idleUntil(() -> feed.replies.size() == 2);
        FamilyApi.Reply reply = feed.replies.get(1);
        assertEquals("Me!", reply.content);
        assertEquals("replay", reply.type);
        // The reply is linked to the comment it answers, which is the first reply.
        assertSame(feed.replies.get(0), reply.to);
        idleUntil(() -> ((TextView) detail.findViewById(R.id.tv_replay_count)).getText().toString().equals("2"));

        detail.findViewById(R.id.iv_gift).performClick();
        // A one-slot array lets the polling lambda hand back the gift list it finds.
        RecyclerView[] gifts = new RecyclerView[1];
        idleUntil(() -> (gifts[0] = detail.findViewById(R.id.vp_gift_view).findViewById(R.id.rcl_view)) != null
                && gifts[0].getChildCount() > 0);
        gifts[0].getChildAt(0).performClick();
        // Runs the selection's pending main-thread work before the send button is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.tv_gift_panel_send).performClick();
        idleUntil(() -> ((TextView) detail.findViewById(R.id.tv_gift_count)).getText().toString().equals("1"));
        // The gift is also recorded under the post, as its third reply.
        assertEquals("sendGift", feed.replies.get(2).type);
        // Whatever the gift costs, the gold taken from Lina must equal Omar's diamond count.
        assertEquals(10000 - omar.diamond, me.gold);
    }
}
