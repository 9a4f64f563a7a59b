package com.belvolio.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;

import com.belvolio.R;
import com.belvolio.backend.FamilyApi;
import com.belvolio.backend.Store;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** FA10: a member posts text and a picture to the family timeline, where the post shows on top. */
public class FeedSendTest extends FamilyTest {

    @Test
    public void memberPostsTextAndPicture() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        Store.User me = signIn("Lina");
        FamilyApi.Family moons = families().create(me.id, "Moons", 0);
        Activity page = familyPage(home(me), moons.id);
        idleUntil(() -> page.findViewById(R.id.iv_send).isShown());
        page.findViewById(R.id.iv_send).performClick();
        Activity send = nextScreen();
        ((EditText) send.findViewById(R.id.et_content)).setText("Our first song is out");
        send.findViewById(R.id.iv_pic_add).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ListView menu = ShadowDialog.getLatestDialog().findViewById(R.id.lv_content_dialog);
        menu.performItemClick(null, 1, 0);
        idleUntil(() -> shadowOf(send).peekNextStartedActivityForResult() != null);
        Intent album = shadowOf(send).getNextStartedActivityForResult().intent;
        shadowOf(send).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        idleUntil(() -> send.findViewById(R.id.iv_pic) != null);
        send.findViewById(R.id.tv_send).performClick();
        idleUntil(send::isFinishing);
        FamilyApi.Feed feed = families().feeds.values().iterator().next();
        assertEquals("Our first song is out", feed.content);
        assertEquals(1, feed.images.size());
        assertNotNull(backend.store.files.get(feed.images.get(0)));
        row(page, "Our first song is out");
    }
}
