/*
 * Shared helpers for the home-screen tests. They put rooms straight into the fake backend, start
 * the app as a signed-in user, then read and drive the shown screens by their visible text. Call
 * room before home(), or before whichever screen fetches rooms, because room only writes backend
 * state. find walks the view tree depth-first and is the core that shows and click build on. toast
 * reads the latest toast without looking at any screen.
 */
package com.belvolio.home;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.belvolio.AppTest;
import com.belvolio.backend.Rooms;
import com.belvolio.backend.Store;
import com.belvolio.home.activity.MainActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Base of the home tests: rooms in the backend, the home screen, and what a screen shows. */
public abstract class HomeTest extends AppTest {

    /** A room of a new user, with the tag and country, and users in it. */
    protected Rooms.Room room(String title, long tagId, long countryId, int users) {
        // The owner is a new registered user named after the room. A search for the title
        // therefore also matches the host's nickname, such as "Jazz club host".
        Store.User owner = backend.store.newUser();
        owner.registered = true;
        owner.nickName = title + " host";
        Rooms.Room room = backend.state(Rooms.class).create(owner.id);
        room.title = title;
        room.tagId = tagId;
        room.countryId = countryId;
        // The occupants are plain ids counting up from 1000 and are not created in the store. For
        // example, users = 3 adds 1000, 1001 and 1002.
        for (int i = 0; i < users; i++) room.users.add(1000L + i);
        return room;
    }

    /** The home screen of a user signed in already (who lets the app record, as rooms need), opened from the launcher. */
    protected MainActivity home() {
        // The grant comes before startApp, so the screen that startApp opens never runs without
        // the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        startApp();
        // nextScreen returns the screen the launch opened. The cast throws if that screen is not
        // MainActivity.
        return (MainActivity) nextScreen();
    }

    /** The text of the last toast (the app's toasts show it in their own view). */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // If no toast has been shown, view stays null and the method falls back to ShadowToast's
        // own text, which may itself be null.
        View view = toast == null ? null : toast.getView();
        while (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0) view = ((ViewGroup) view).getChildAt(0);
        // The loop goes down through first children only, so it reads a custom layout whose first
        // leaf holds the text. If that leaf is not a TextView, the text that was given to the
        // Toast is returned instead.
        return view instanceof TextView ? ((TextView) view).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Whether a text view of the view tree shows the text. */
    protected static boolean shows(View view, String text) {
        return find(view, text) != null;
    }

    protected static boolean shows(Activity activity, String text) {
        // Starting from the decor view covers the whole activity window but not dialogs, which
        // have windows of their own. Tests pass a dialog's decor view directly.
        return shows(activity.getWindow().getDecorView(), text);
    }

    /** Taps the text: the nearest view from it up that listens to clicks, or its row in a list view. */
    protected static void click(View root, String text) {
        // find returns the first visible TextView that contains the text, so a short text may
        // match an earlier, longer label.
        View view = find(root, text);
        while (view != null && !view.hasOnClickListeners()) {
            // Rows of an AdapterView often have no click listener of their own. The tap therefore
            // goes through the list's item click, using the row's position.
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                list.performItemClick(view, list.getPositionForView(view), 0);
                return;
            }
            // The climb stops at the view root, whose parent is not a View, which leaves view
            // null.
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        // Reached when the text is not shown at all, or when nothing from it up to the root
        // listens to clicks or sits directly in an AdapterView.
        if (view == null) throw new AssertionError("nothing to tap shows " + text);
        view.performClick();
    }

    private static View find(View view, String text) {
        // isShown is false when the view or any ancestor is not visible, or when the view is not
        // attached, so hidden text never counts as found.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) return view;
        if (view instanceof ViewGroup) {
            // Children are searched in order and depth-first, and the first match wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
