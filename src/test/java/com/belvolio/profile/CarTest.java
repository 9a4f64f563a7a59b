/*
 * Drives the car mall and the profile's car wall through the real screens under Robolectric,
 * against a fake backend whose state the tests seed and then read back. Each test signs in and
 * seeds gold, friendship, owned cars or the shown car. It then opens a screen from the Me tab or
 * the profile and taps rows found with the shared row helper. Before asserting, it waits with
 * idleUntil until the backend or UserManager reflects the change.
 */
package com.belvolio.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.backend.ChatApi;
import com.belvolio.backend.FriendApi;
import com.belvolio.backend.ProfileApi;
import com.belvolio.backend.Store;
import com.belvolio.common.manager.DressUpManager;
import com.lee.module_base.base.manager.UserManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** Cars: the car mall and one's cars, the car shown on the profile. */
public class CarTest extends ProfileAppTest {

    /** A car bought in the mall shows among one's cars, and used there it is the current car; one is asked of a friend. */
    @Test
    public void boughtCarIsUsed() throws InterruptedException {
        Store.User me = signIn("Lina");
        // 600 gold less the 500 shown on the row's price label leaves exactly 100, the value the
        // wait below watches for.
        me.gold = 600;
        Store.User friend = user("Zoe");
        backend.state(FriendApi.Friends.class).befriend(me.id, friend.id);
        Activity mall = fromMe(R.id.rl_car);
        // The mall row is picked by its price label rather than by position, so the test does not
        // depend on the order in which the mall lists its cars.
        Predicate<RecyclerView.ViewHolder> roadster = holder -> "500".contentEquals(((TextView) holder.itemView.findViewById(R.id.tv_prise_tip)).getText());
        row(mall, R.id.rcl_view, 0, roadster).itemView.findViewById(R.id.tv_buy_button).performClick();
        // The buy tap opens the confirmation dialog later, so the test waits for it before
        // pressing its sure button.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_two_button_sure).performClick();
        idleUntil(() -> me.gold == 100);
        Thread.sleep(400); // the list takes one tap in 400 ms
        row(mall, R.id.rcl_view, 0, roadster).itemView.findViewById(R.id.tv_ask_bt).performClick();
        // pickFriend expects the contacts screen started by the ask button to be the next started
        // screen.
        pickFriend(mall, friend);
        // The list reference is read once, so the wait below relies on the backend appending to
        // this same list.
        List<Map<String, Object>> sent = backend.state(ChatApi.Im.class).sent;
        idleUntil(() -> sent.size() == 1);
        assertEquals(Arrays.asList("AskForCar", friend.id), Arrays.asList(sent.get(0).get("messageType"), sent.get(0).get("toUserId")));
        // the second page lists one's cars
        row(mall, R.id.rcl_view, 1, holder -> true).itemView.findViewById(R.id.tv_buy_button).performClick();
        // Using the owned car shows as UserManager's car id becoming 1; the backend's first
        // wardrobe entry must then carry status 1.
        idleUntil(() -> UserManager.getInstance().getCarId() == 1);
        List<ProfileApi.Item> cars = backend.state(ProfileApi.Profiles.class).of(me.id).wardrobe;
        assertEquals(1, cars.get(0).status);
    }

    /** Another car chosen on the car wall is the one the profile shows. */
    @Test
    public void carChosenOnTheWallShowsOnTheProfile() {
        Store.User me = signIn("Lina");
        // Two cars of kind 5, with ids 1 and 2 and stars 5 and 6, while the profile starts out
        // showing car 1 at star 5, so the wall has another car to switch to.
        own(me, 5, 1, 5);
        own(me, 5, 2, 6);
        ProfileApi.Profile profile = backend.state(ProfileApi.Profiles.class).of(me.id);
        profile.carShow = 1;
        profile.carShowStar = 5;
        Activity screen = myProfile();
        TextView carName = screen.findViewById(R.id.tv_car_name);
        // The car name is filled in after the profile loads, so the wall is opened only once it is
        // shown and non-empty.
        idleUntil(() -> carName.isShown() && carName.getText().length() > 0);
        screen.findViewById(R.id.layout_car_wall).performClick();
        // The request is kept so that the wall's result can be handed back by hand with
        // receiveResult, because Robolectric does not deliver it to the profile by itself.
        Intent request = shadowOf(screen).peekNextStartedActivityForResult().intent;
        Activity wall = nextScreen();
        // The pick is by adapter position, so a change in the wall's order or headers changes
        // which car is chosen.
        row(wall, R.id.rcl_view, 0, holder -> holder.getAdapterPosition() == 1).itemView.performClick();
        wall.findViewById(R.id.tv_save_button).performClick();
        // The wall finishing is the sign that saving is done; only then are the backend's carShow
        // and the wall's result code and intent read.
        idleUntil(wall::isFinishing);
        assertEquals(2, profile.carShow);
        shadowOf(screen).receiveResult(request, shadowOf(wall).getResultCode(), shadowOf(wall).getResultIntent());
        // The shown name must equal DressUpManager's name for car 2, which proves the profile
        // updated from the returned result.
        assertEquals(DressUpManager.getCarById(2).getCarName(), carName.getText().toString());
    }
}
