/*
 * Checks that activity on the user's own post reaches them both as a stored notice and as a system
 * notification. Omar likes and comments through direct backend calls. The app saves each one as a
 * FamilyMessageBean in its local database and may post a notification, which Robolectric's
 * NotificationManager shadow records. Turning off the reply switch in the assistant screen stores
 * a preference that stops the comment's notification, while the notice itself is still stored.
 */
package com.belvolio.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;
import android.widget.TextView;

import com.belvolio.R;
import com.belvolio.backend.FamilyApi;
import com.belvolio.backend.Store;
import com.lee.module_base.base.db.DBManager;
import com.lee.module_base.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Likes and comments on the user's post arrive as notices the family page lists and as a
 * notification; the assistant's switches keep a kind of notice from being announced.
 */
public class NoticeTest extends FamilyTest {

    @Test
    public void noticesOfLikesAndCommentsArrive() throws Exception {
        Store.User me = signIn("Lina");
        Store.User omar = backend.store.newUser();
        omar.nickName = "Omar";
        FamilyApi.Family moons = families().create(me.id, "Moons", 0);
        moons.members.put(omar.id, 2);
        call(me, "family_time_create", "family", String.valueOf(moons.id), "content", "Sing with us tonight");
        FamilyApi.Feed feed = families().feeds.values().iterator().next();
        Activity main = home(me);
        call(omar, "family_time_like", "feedId", feed.id);
        // The like is stored locally as exactly one notice.
        idleUntil(() -> DBManager.getInstance().getDaoSession().getFamilyMessageBeanDao().count() == 1);
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        idleUntil(() -> shadowOf(notifications).size() > 0);
        assertEquals(main.getString(R.string.samoe_like_your_feed),
                shadowOf(notifications).getAllNotifications().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The count is kept so the comment's notification can later be shown to be absent.
        int shown = shadowOf(notifications).size();

        Activity page = familyPage(main, moons.id);
        // The family page counts the one unread notice.
        idleUntil(() -> ((TextView) page.findViewById(R.id.tv_notice_num)).getText().toString().equals("1"));
        page.findViewById(R.id.iv_message_notice).performClick();
        Activity notices = nextScreen();
        row(notices, "Omar");
        notices.findViewById(R.id.bg_message).performClick();
        Activity assistant = nextScreen();
        assistant.findViewById(R.id.sw_reply).performClick();
        // The preference reads as true when unset, so false here shows the switch wrote it.
        assertFalse(SPUtils.getInstance().getBoolean("family_message_reply", true));

        call(omar, "family_time_comment", "feedId", feed.id, "content", "Count me in");
        idleUntil(() -> DBManager.getInstance().getDaoSession().getFamilyMessageBeanDao().count() == 2);
        // Runs pending main-thread work first, so any notification for the comment would already
        // be posted before counting.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown, shadowOf(notifications).size());
    }
}
