/*
 * Shared helpers for the profile tests, built on AppTest's signIn, startApp, nextScreen, idleUntil
 * and backend. Screens are reached as a user reaches them: start the app, take the home screen
 * with nextScreen, tap on it, then take the next started screen. List rows are found by scrolling
 * each position into view and testing its holder, inside idleUntil so that lists filled later are
 * retried. Results from child screens are handed back by hand with receiveResult.
 */
package com.belvolio.profile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.AppTest;
import com.belvolio.R;
import com.belvolio.backend.ProfileApi;
import com.belvolio.backend.Store;
import com.lee.module_base.router.ARouter;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

/** What the profile area's tests share: opening a screen from the home screen, owned items, list rows. */
abstract class ProfileAppTest extends AppTest {

    /** Starts the app with the signed-in user, lets the home screen open a screen, and returns that screen. */
    Activity fromMain(Consumer<Activity> open) {
        startApp();
        // The first screen after start is the home screen; open runs on it, and the screen it
        // starts is the one returned.
        open.accept(nextScreen());
        return nextScreen();
    }

    /** Starts the app with the signed-in user, taps this button of the Me tab and returns the screen it opens. */
    Activity fromMe(int button) {
        startApp();
        Activity main = nextScreen();
        main.findViewById(R.id.tv_main_tab_me).performClick();
        // The button may appear only after the Me tab has loaded, so it must exist and be shown
        // before it is tapped.
        idleUntil(() -> main.findViewById(button) != null && main.findViewById(button).isShown());
        main.findViewById(button).performClick();
        return nextScreen();
    }

    /** One's own profile, from the Me tab. */
    Activity myProfile() {
        return fromMe(R.id.iv_user_profile);
    }

    /** Another user's profile, opened as the app's lists open it (route user_profile with the user id). */
    Activity profileOf(Store.User user) {
        return fromMain(main -> ARouter.getInstance().build("user_profile").withString("userId", String.valueOf(user.id)).navigation(main));
    }

    /**
     * Creates a backend user marked registered with this nickname; callers add friendship, items
     * or gifts as needed.
     */
    Store.User user(String name) {
        Store.User user = backend.store.newUser();
        user.registered = true;
        user.nickName = name;
        return user;
    }

    /** An item of the given kind (1 pendant ... 5 car) in the user's wardrobe, not worn yet. */
    ProfileApi.Item own(Store.User user, int type, int goodsId, int star) {
        ProfileApi.Item item = new ProfileApi.Item();
        item.type = type;
        item.goodsId = goodsId;
        item.star = star;
        // Every seeded item gets expire 7, and endTime is left at its default, which DressUpTest
        // reads as 0 for an item not yet worn.
        item.expire = 7;
        // The item goes into the backend's wardrobe list and is also returned, so tests can change
        // or inspect it after the screens act.
        backend.state(ProfileApi.Profiles.class).of(user.id).wardrobe.add(item);
        return item;
    }

    /** Waits for the row that the test picks in the screen's n-th list of this id, scrolling it into view. */
    RecyclerView.ViewHolder row(Activity activity, int listId, int n, Predicate<RecyclerView.ViewHolder> pick) {
        return row(activity.getWindow().getDecorView(), listId, n, pick);
    }

    RecyclerView.ViewHolder row(View root, int listId, int n, Predicate<RecyclerView.ViewHolder> pick) {
        RecyclerView.ViewHolder[] found = new RecyclerView.ViewHolder[1];
        idleUntil(() -> {
            List<View> lists = find(root, listId);
            // Fewer than n+1 lists with this id means the screen is not ready yet; returning false
            // lets idleUntil try again.
            if (lists.size() <= n) return false;
            RecyclerView list = (RecyclerView) lists.get(n);
            // The loop stops at the first match; each row is scrolled to and the main looper
            // idled, so it is laid out before findViewHolderForAdapterPosition, which gives null
            // for rows not laid out.
            for (int position = 0; position < list.getAdapter().getItemCount() && found[0] == null; position++) {
                list.scrollToPosition(position);
                shadowOf(Looper.getMainLooper()).idle();
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
                // For example, with a header at position 0 and an item at 1, a pick on position 1
                // rejects the header and keeps the item's holder.
                if (holder != null && pick.test(holder)) found[0] = holder;
            }
            // Once found is set it stays set, so a later retry returns at once.
            return found[0] != null;
        });
        return found[0];
    }

    /** Picks the friend on the contacts screen that the screen opened for a result, and hands the pick back to it. */
    void pickFriend(Activity screen, Store.User friend) {
        Activity contacts = nextScreen();
        row(contacts, R.id.rcl_view, 0, holder -> friend.nickName.contentEquals(((TextView) holder.itemView.findViewById(R.id.tv_contacts_name)).getText()))
                .itemView.performClick();
        // The contacts screen's own intent serves as the request, and its result code and intent
        // are delivered to the screen by hand, since Robolectric does not pass results between
        // screens.
        shadowOf(screen).receiveResult(contacts.getIntent(), shadowOf(contacts).getResultCode(), shadowOf(contacts).getResultIntent());
    }

    /** The views with this id under a view, in layout order. */
    static List<View> find(View root, int id) {
        List<View> found = new ArrayList<>();
        // The search is depth-first with the parent before its children, which is the order behind
        // the list index n in row.
        if (root.getId() == id) found.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(find(((ViewGroup) root).getChildAt(i), id));
        }
        return found;
    }
}
