/*
 * Covers the profile screen, one's own and another user's, against the fake backend. Each test
 * seeds store data such as gifts given, praisers, soul CPs and gold. It then opens the profile
 * with myProfile or profileOf, acts on it, and reads results from backend state or from the views.
 * sendFirstGift opens the gift panel and sends its first gift. pickPicture answers the album pick
 * with a generated 200 by 200 PNG, runs the real crop screen and passes each result back to the
 * profile with receiveResult.
 */
package com.belvolio.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.backend.FriendApi;
import com.belvolio.backend.GiftApi;
import com.belvolio.backend.ProfileApi;
import com.belvolio.backend.Store;
import com.belvolio.user.activity.MyWalletActivity;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

/** The profile screen: viewing, praising, gifts, the custom background, soul gems, gift biographies. */
public class ProfileTest extends ProfileAppTest {

    /** Another user's profile shows their name, signature and charm; its add-friend button asks them. */
    @Test
    public void otherUsersProfileShowsTheirData() {
        Store.User me = signIn("Lina");
        Store.User omar = user("Omar");
        omar.signature = "Hello from Omar";
        // The gift given here is what the charm label's expected value of 300 rests on.
        backend.store.gave(me, omar, backend.store.item("gift", 2), 3, 300, 300);
        Activity profile = profileOf(omar);
        TextView name = profile.findViewById(R.id.tv_nickname);
        // The nickname appearing is the sign that Omar's profile has loaded before the other
        // labels are read.
        idleUntil(() -> "Omar".contentEquals(name.getText()));
        assertEquals("Hello from Omar", ((TextView) profile.findViewById(R.id.tv_individuality_signature)).getText().toString());
        assertEquals("300", ((TextView) profile.findViewById(R.id.tv_charm_value)).getText().toString());
        // not friends yet: the button asks Omar (friend_apply)
        profile.findViewById(R.id.cl_add_buddy).performClick();
        TextView add = profile.findViewById(R.id.tv_add_buddy);
        // The button's text switching to already_add_buddy marks the request as sent; the
        // backend's applicant list for Omar must then hold only Lina.
        idleUntil(() -> profile.getString(R.string.already_add_buddy).contentEquals(add.getText()));
        assertEquals(Arrays.asList(me.id), backend.state(FriendApi.Friends.class).applies.get(omar.id));
    }

    /** A praise costs the praise gift and counts on the other user's profile. */
    @Test
    public void praiseCountsOnTheProfile() {
        Store.User me = signIn("Lina");
        // 100 gold before and 90 after: one praise costs 10.
        me.gold = 100;
        Store.User omar = user("Omar");
        Activity profile = profileOf(omar);
        TextView praise = profile.findViewById(R.id.tv_good_bt);
        // Waiting for 0 first makes sure the count has loaded, so the later 1 comes from the tap
        // and not from the first load.
        idleUntil(() -> "0".contentEquals(praise.getText()));
        praise.performClick();
        idleUntil(() -> "1".contentEquals(praise.getText()));
        assertEquals(1, backend.state(ProfileApi.Profiles.class).of(omar.id).praiseCount);
        assertEquals(90, me.gold);
    }

    /** The owner's praise button opens the history, which lists who praised. */
    @Test
    public void praiseHistoryListsWhoPraised() {
        Store.User me = signIn("Lina");
        Store.User omar = user("Omar");
        // The praiser entry's first value, 2, is the count the history row must show; the second
        // is the current time.
        backend.state(ProfileApi.Profiles.class).of(me.id).praisers.put(omar.id, new long[]{2, System.currentTimeMillis()});
        Activity profile = myProfile();
        profile.findViewById(R.id.tv_good_bt).performClick();
        Activity history = nextScreen();
        // The history list fills after its screen starts, so a row's nickname view is waited for
        // before reading.
        idleUntil(() -> history.findViewById(R.id.tv_nickname) != null);
        assertEquals("Omar", ((TextView) history.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals("2", ((TextView) history.findViewById(R.id.tv_praise_count)).getText().toString());
    }

    /** A gift from the profile's panel reaches its owner; the next one, short of gold (70001), offers the wallet. */
    @Test
    public void giftFromTheProfileThenARecharge() throws InterruptedException {
        Store.User me = signIn("Lina");
        // The first gift leaves 1000 of 6000, so it costs 5000, and the same gift sent again
        // cannot be paid for.
        me.gold = 6000;
        Store.User omar = user("Omar");
        Activity profile = profileOf(omar);
        idleUntil(() -> "Omar".contentEquals(((TextView) profile.findViewById(R.id.tv_nickname)).getText()));
        sendFirstGift(profile);
        // The first gift is waited for in the backend store before the second tap, so the two
        // sends cannot overlap.
        idleUntil(() -> backend.store.gifts.size() == 1);
        Thread.sleep(1000); // the send button takes one tap a second
        sendFirstGift(profile);
        Dialog[] prompt = new Dialog[1];
        // All shown dialogs are searched, not only the latest, for one still showing with a sure
        // button, since another dialog may have been shown after the prompt.
        idleUntil(() -> (prompt[0] = ShadowDialog.getShownDialogs().stream()
                .filter(dialog -> dialog.isShowing() && dialog.findViewById(R.id.tv_two_button_sure) != null).findFirst().orElse(null)) != null);
        assertEquals(1000, me.gold);
        assertEquals(omar.id, backend.store.gifts.get(0).get("to"));
        prompt[0].findViewById(R.id.tv_two_button_sure).performClick();
        // Pressing sure on the prompt must start MyWalletActivity from the profile.
        assertEquals(MyWalletActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }

    /** A picked and cropped picture becomes the profile background, for its price in gold. */
    @Test
    public void pickedPictureBecomesTheBackground() throws IOException {
        Store.User me = signIn("Lina");
        // 1500 gold before and 500 after: the background costs 1000.
        me.gold = 1500;
        Activity profile = myProfile();
        // Granting storage reading before the tap lets the album pick go ahead without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        profile.findViewById(R.id.iv_background).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog choice = ShadowDialog.getLatestDialog();
        ((ViewGroup) choice.findViewById(R.id.ll_container)).getChildAt(0).performClick();
        pickPicture(profile);
        // profileImage being set marks the upload as done; it is also the key of the uploaded
        // bytes in backend.store.files.
        idleUntil(() -> me.profileImage != null);
        assertEquals(500, me.gold);
        byte[] uploaded = backend.store.files.get(me.profileImage);
        // The uploaded picture must decode to width 200, the width of the generated one.
        assertEquals(200, BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length).getWidth());
    }

    /** A gift's biography level is unlocked from the owner's gift wall once enough of the gift came in. */
    @Test
    public void giftBiographyIsUnlocked() {
        Store.User me = signIn("Lina");
        // A single gift of id 2 from a new user is what the biography of gift 2 is unlocked
        // against below.
        backend.store.gave(user("Omar"), me, backend.store.item("gift", 2), 1, 100, 100);
        Activity profile = myProfile();
        // the heart is a notice gift: second section, second gift
        row(profile, R.id.rv_gift_top_notice, 1, holder -> holder.getAdapterPosition() == 1).itemView.performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog biographies = ShadowDialog.getLatestDialog();
        row(biographies.getWindow().getDecorView(), R.id.rcl_gift_biog_content, 0, holder -> holder.getAdapterPosition() == 0)
                .itemView.findViewById(R.id.tv_gift_lock_bt).performClick();
        // getOrDefault gives -1 while gift 2 has no entry, so the wait ends only when an entry at
        // level 0 appears.
        idleUntil(() -> backend.state(ProfileApi.Profiles.class).of(me.id).biographies.getOrDefault(2L, -1) == 0);
    }

    /** The soul-gem centre lists the partner; the owner's long press on the profile's gem cancels the soul CP. */
    @Test
    public void soulCpIsListedAndCancelled() {
        Store.User me = signIn("Lina");
        GiftApi.SoulCp cp = new GiftApi.SoulCp(me.id, user("Omar").id, 2);
        // The pair is marked agreed and put straight into the backend's list, so the profile lists
        // it as a partner.
        cp.agreed = true;
        backend.state(GiftApi.Gifts.class).soulCps.add(cp);
        Activity profile = myProfile();
        // The gem row is kept before the centre opens; it is long-pressed later on the profile,
        // which stays alive under the centre.
        RecyclerView.ViewHolder gem = row(profile, R.id.rcl_soul_gem, 0, holder -> true);
        profile.findViewById(R.id.iv_soul_gem_button).performClick();
        Activity centre = nextScreen();
        idleUntil(() -> centre.findViewById(R.id.tv_name) != null);
        assertEquals("Omar", ((TextView) centre.findViewById(R.id.tv_name)).getText().toString());
        gem.itemView.performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_two_button_sure).performClick();
        // The empty view showing on the profile and an empty backend list together mark the cancel
        // as done.
        idleUntil(() -> profile.findViewById(R.id.tv_soul_empty).isShown());
        assertTrue(backend.state(GiftApi.Gifts.class).soulCps.isEmpty());
    }

    /** Opens the profile's gift panel, picks the first gift and sends it. */
    private void sendFirstGift(Activity profile) {
        profile.findViewById(R.id.cl_gift_giving).performClick();
        RecyclerView[] gifts = new RecyclerView[1];
        // The gift list sits inside the vp_gift_view pager, and at least one row must be laid out
        // before the first is tapped.
        idleUntil(() -> (gifts[0] = profile.findViewById(R.id.vp_gift_view).findViewById(R.id.rcl_view)) != null && gifts[0].getChildCount() > 0);
        gifts[0].getChildAt(0).performClick();
        // Idling after the pick lets the panel take the selection before send is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        profile.findViewById(R.id.tv_gift_panel_send).performClick();
    }

    /** Answers the album pick with a new picture, then runs the crop screen and hands its result back. */
    private void pickPicture(Activity host) throws IOException {
        ShadowActivity shadow = shadowOf(host);
        ShadowActivity.IntentForResult[] pick = new ShadowActivity.IntentForResult[1];
        // The album pick is started after the dialog tap, so it is waited for and its request
        // intent kept for the answer.
        idleUntil(() -> (pick[0] = shadow.getNextStartedActivityForResult()) != null);
        File picture = new File(host.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 200 by 200 PNG; its width is the one checked after the upload.
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadow.receiveResult(pick[0].intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ShadowActivity.IntentForResult[] crop = new ShadowActivity.IntentForResult[1];
        idleUntil(() -> (crop[0] = shadow.getNextStartedActivityForResult()) != null);
        // The crop screen is built from the intent the profile started and set up, then its result
        // code and intent are fed back, since Robolectric does not run started screens by itself.
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop[0].intent).setup().get();
        shadow.receiveResult(crop[0].intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }
}
