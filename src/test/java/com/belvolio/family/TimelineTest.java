/*
 * Tests the family timeline screen against the fake backend: posts made through the API show on
 * the family page, and the local database caches them. Other tests open the send screen, attach a
 * picture through the chooser dialog and a simulated album result, and post it or delete it in the
 * preview. The shared helper sendScreenWithAPicture gets the send screen to the point where one
 * picture is attached, since Robolectric does not run the album and every activity result is
 * delivered by hand.
 */
package com.belvolio.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.backend.FamilyApi;
import com.belvolio.backend.Store;
import com.lee.module_base.api.bean.family.FamilyFeedBean;
import com.lee.module_base.base.db.DBManager;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * A family's timeline shows its members' posts, newest first, and keeps them for the next
 * visit. A member posts text and a picture to the timeline, where the post shows.
 */
public class TimelineTest extends FamilyTest {

    @Test
    public void timelineShowsAndCachesPosts() throws Exception {
        Store.User me = signIn("Lina");
        // Omar is made directly in the store, without signing in, because he only posts through
        // call.
        Store.User omar = backend.store.newUser();
        omar.nickName = "Omar";
        FamilyApi.Family moons = families().create(me.id, "Moons", 0);
        moons.members.put(omar.id, 2);
        call(omar, "family_time_create", "family", String.valueOf(moons.id), "content", "Sing with us tonight");
        // The pause gives the second post a later creation time, so the newest-first order has
        // something to decide.
        Thread.sleep(5);
        call(me, "family_time_create", "family", String.valueOf(moons.id), "content", "New songs are up");
        Activity page = familyPage(home(me), moons.id);
        View older = row(page, "Sing with us tonight");
        View newer = row(page, "New songs are up");
        // row returns a list item, so its parent is the RecyclerView that holds both posts.
        RecyclerView list = (RecyclerView) older.getParent();
        // The lower adapter position belongs to the newer post.
        assertTrue(list.getChildAdapterPosition(newer) < list.getChildAdapterPosition(older));
        // Caching runs after the list shows, so the wait polls the DAO until both posts are
        // stored.
        idleUntil(() -> DBManager.getInstance().getDaoSession().getFamilyFeedBeanDao().count() == 2);
        for (FamilyFeedBean cached : DBManager.getInstance().getDaoSession().getFamilyFeedBeanDao().loadAll()) {
            // Each cached post carries the family it was loaded for.
            assertEquals(moons.id, cached.getFamily());
        }
    }


    @Test
    public void memberPostsTextAndPicture() throws Exception {
        // The picture chooser needs camera and storage permissions before it opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        Store.User me = signIn("Lina");
        FamilyApi.Family moons = families().create(me.id, "Moons", 0);
        Activity page = familyPage(home(me), moons.id);
        Activity send = sendScreenWithAPicture(page);
        ((EditText) send.findViewById(R.id.et_content)).setText("Our first song is out");
        send.findViewById(R.id.tv_send).performClick();
        // The send screen finishes once the post is accepted.
        idleUntil(send::isFinishing);
        // No other feed exists in this test, so the first one is the new post.
        FamilyApi.Feed feed = families().feeds.values().iterator().next();
        assertEquals("Our first song is out", feed.content);
        assertEquals(1, feed.images.size());
        // The picture's key names a file the backend actually received.
        assertNotNull(backend.store.files.get(feed.images.get(0)));
        // row finds the post on the family page, which proves the timeline shows it.
        row(page, "Our first song is out");
    }

    /**
     * In the preview of a new post's pictures, the trash icon does nothing once every picture is
     * deleted; the deleted pictures leave the post too.
     */
    @Test
    public void previewTrashWithNoPictureLeft() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        Store.User me = signIn("Lina");
        FamilyApi.Family moons = families().create(me.id, "Moons", 0);
        Activity send = sendScreenWithAPicture(familyPage(home(me), moons.id));
        // Tapping the attached picture opens the preview screen.
        send.findViewById(R.id.iv_pic).performClick();
        Activity preview = nextScreen();
        RecyclerView pictures = preview.findViewById(R.id.recycler_view);
        View trash = preview.findViewById(R.id.toolBarMenuIcon);
        trash.performClick();
        // The only picture is gone once the preview list is empty.
        idleUntil(() -> pictures.getAdapter().getItemCount() == 0);
        long end = System.currentTimeMillis() + 1100; // the icon takes one tap a second
        idleUntil(() -> System.currentTimeMillis() > end);
        List<Throwable> crashes = new ArrayList<>(); // what the tap throws ends the app on a device
        // Errors that RxJava cannot deliver go to its global handler, so catching them here shows
        // whether the tap raised any.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            trash.performClick();
        } finally {
            // Resets the global handler so that later tests run with the default.
            RxJavaPlugins.setErrorHandler(null);
        }
        assertEquals(List.of(), crashes);
        preview.finish();
        // Robolectric does not return the preview's result by itself, so it is handed to the send
        // screen by hand.
        shadowOf(send).receiveResult(preview.getIntent(), shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        assertEquals(1, ((RecyclerView) send.findViewById(R.id.recycler_view)).getAdapter().getItemCount()); // the add tile
    }

    /** Opens the family page's send screen and adds a picture from the album. */
    private Activity sendScreenWithAPicture(Activity page) throws Exception {
        // The send icon is tapped only once it is visible.
        idleUntil(() -> page.findViewById(R.id.iv_send).isShown());
        page.findViewById(R.id.iv_send).performClick();
        Activity send = nextScreen();
        send.findViewById(R.id.iv_pic_add).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ListView menu = ShadowDialog.getLatestDialog().findViewById(R.id.lv_content_dialog);
        // Chooses the second entry of the chooser dialog's list.
        menu.performItemClick(null, 1, 0);
        // Waits for the screen to start the picker for a result.
        idleUntil(() -> shadowOf(send).peekNextStartedActivityForResult() != null);
        Intent album = shadowOf(send).getNextStartedActivityForResult().intent;
        // Answers the picker with RESULT_OK and a file Uri, as the album would.
        shadowOf(send).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        // iv_pic appears once the picture is attached.
        idleUntil(() -> send.findViewById(R.id.iv_pic) != null);
        return send;
    }
}
