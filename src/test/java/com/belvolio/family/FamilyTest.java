/*
 * Shared helpers for the family tests, built on AppTest's backend and its screen helpers. home
 * starts the app and waits for the session; familyPage opens a family's page directly; call acts
 * as another user over HTTP. The view searches read text from the windows, and the dialog helpers
 * answer the bottom menus and confirmations by their ids. pickPicture answers the album and crop
 * screens that the picture flow starts, and toast reads the last toast.
 */
package com.belvolio.family;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.AppTest;
import com.belvolio.R;
import com.belvolio.backend.FamilyApi;
import com.belvolio.backend.Store;
import com.belvolio.home.activity.FamilyActivity;
import com.lee.module_base.api.bean.family.FamilyBean;
import com.lee.module_base.base.manager.UserManager;
import com.yalantis.ucrop.UCropActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The family tests' base: the backend's families, the signed-in user's home screen, and taps on
 * what shows, on a screen tall enough to show the lists' first rows below their headers.
 */
@Config(qualifiers = "h1200dp")
abstract class FamilyTest extends AppTest {

    /**
     * The backend's family state, shared across one test, so that changes made here are what the
     * app sees.
     */
    FamilyApi.Families families() {
        return backend.state(FamilyApi.Families.class);
    }

    /** Signs the user in and opens the app up to the home screen, where the session and the user's family load. */
    Activity home(Store.User me) {
        startApp();
        Activity main = nextScreen();
        // Waits until the session has loaded the user and the user's wsToken is set.
        idleUntil(() -> UserManager.getInstance().getUserBean() != null && me.wsToken != null);
        return main;
    }

    /** Opens the family's page from the home screen, as profiles and lists open it. */
    Activity familyPage(Activity from, int family) {
        // Only the family id is set; the page loads everything else.
        FamilyBean bean = new FamilyBean();
        bean.setFamily(family);
        FamilyActivity.jump(from, bean);
        return nextScreen();
    }

    /** What another user does on their own device: a call to the backend with their session. */
    void call(Store.User as, String key, String... fields) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        // Fields are key and value pairs in turn, so an odd count throws on the last key. Values
        // go into the form as text.
        for (int i = 0; i < fields.length; i += 2) form.add(fields[i], fields[i + 1]);
        // The request carries the user's token in X-Token. The response is closed unread, so a
        // failing answer goes unseen, and only an IOException stops the test.
        new OkHttpClient().newCall(new Request.Builder().url(backend.url(key)).header("X-Token", as.token)
                .post(form.build()).build()).execute().close();
    }

    /** The texts shown under the view. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that is not VISIBLE hides its whole subtree, so none of its text counts.
        if (view.getVisibility() != View.VISIBLE) return texts;
        // EditText is a TextView, so typed text counts too.
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            // Depth first, in child order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The shown view with this text. */
    static View withText(View view, String text) {
        // Hidden subtrees are skipped, as in texts.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                // The first match depth first is returned, and null if there is none.
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list row showing this text, once it shows. */
    View row(Activity screen, String text) {
        // Polls until the text shows, so a list that fills later still works.
        idleUntil(() -> withText(screen.getWindow().getDecorView(), text) != null);
        View row = withText(screen.getWindow().getDecorView(), text);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row;
    }

    void tapRow(Activity screen, String text) {
        row(screen, text).performClick();
    }

    /** Confirms the dialog showing. */
    void sure() {
        // Waits for a dialog that is still showing, since the latest dialog may be one that was
        // already closed.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_two_button_sure).performClick();
    }

    /** Picks the item at index in the bottom menu showing. */
    void choose(int index) {
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog menu = ShadowDialog.getLatestDialog();
        ((ViewGroup) menu.findViewById(R.id.ll_container)).getChildAt(index).performClick();
    }

    /**
     * Answers the album the screen opened with a picture, and the crop that follows with the
     * crop screen's own result.
     */
    void pickPicture(Activity screen) throws IOException {
        ShadowActivity shadow = shadowOf(screen);
        // Waits for the screen to start the album.
        idleUntil(() -> shadow.peekNextStartedActivityForResult() != null);
        Intent album = shadow.getNextStartedActivityForResult().intent;
        // Answers the album with the picture file's Uri.
        shadow.receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        // Handling the album result starts the crop screen, which is waited for in turn.
        idleUntil(() -> shadow.peekNextStartedActivityForResult() != null);
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        // The crop screen runs on the crop intent, and whatever result it has after setup is
        // passed back.
        Activity cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        shadow.receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // Runs the main looper, so that the screen has handled the crop result before the caller
        // goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A picture file on the device. */
    static File picture() throws IOException {
        // Written to the cache dir under a fixed name, so each call overwrites the same file.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.png");
        // A small solid blue bitmap, enough to be decoded and cropped.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return picture;
    }

    /** The text of the last toast shown. */
    static String toast() {
        List<android.widget.Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        // Joins the texts of the last toast's view; null when no toast has been shown.
        return toasts.isEmpty() ? null : String.join("", texts(toasts.get(toasts.size() - 1).getView()));
    }
}
