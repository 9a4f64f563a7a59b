/*
 * Tests the dress-up shop, the wardrobe and the dress-up wall end to end against the fake backend.
 * Tests seed gold and owned items and open the shop from the Me tab. The private helpers tap and
 * buy find a shop row by its exact price label, press one of its buttons and, for buying, confirm
 * the dialog. Results are read back from the backend's wardrobe, the signed-in user's gold and
 * UserManager's current dress-up.
 */
package com.belvolio.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.backend.FriendApi;
import com.belvolio.backend.ProfileApi;
import com.belvolio.backend.Store;
import com.belvolio.user.view.GiveingDressUpDialog;
import com.lee.module_base.base.manager.UserManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The dress-up shop, the wardrobe and the dress-up wall. */
public class DressUpTest extends ProfileAppTest {

    /** A bought item lands unworn in the wardrobe and costs its price; one given lands in the friend's. */
    @Test
    public void boughtItemLandsInTheWardrobe() {
        Store.User me = signIn("Lina");
        // Each purchase of the item labelled X100 takes 100 gold: 250 becomes 150 after the buy
        // and 50 after the gift, the values the waits below watch for.
        me.gold = 250;
        Store.User friend = user("Zoe");
        backend.state(FriendApi.Friends.class).befriend(me.id, friend.id);
        Activity shop = fromMe(R.id.rl_me_personal_look);
        buy(shop, "X100");
        idleUntil(() -> me.gold == 150);
        List<ProfileApi.Item> wardrobe = backend.state(ProfileApi.Profiles.class).of(me.id).wardrobe;
        assertEquals(1, wardrobe.size());
        assertEquals(1, wardrobe.get(0).goodsId);
        // endTime stays 0 until the item is worn; wornItemBecomesTheCurrentOne checks that wearing
        // moves it past the current time.
        assertEquals(0, wardrobe.get(0).endTime);

        // Giving uses the same row's give button, which opens the contacts screen that pickFriend
        // answers.
        tap(shop, "X100", R.id.tv_give_button);
        pickFriend(shop, friend);
        // The wait checks for the give dialog's type rather than for any dialog, because an
        // earlier dialog may still be the latest one.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof GiveingDressUpDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure_button).performClick();
        idleUntil(() -> me.gold == 50);
        assertEquals(1, backend.state(ProfileApi.Profiles.class).of(friend.id).wardrobe.get(0).goodsId);
    }

    /** Short of gold (70001), the shop offers a recharge instead. */
    @Test
    public void shortOfGoldOffersARecharge() {
        Store.User me = signIn("Lina");
        // 50 gold is less than the 100 the item costs, so the purchase is refused.
        me.gold = 50;
        Activity shop = fromMe(R.id.rl_me_personal_look);
        Dialog confirm = buy(shop, "X100");
        // buy returns the confirmation it pressed, so a different latest dialog is the prompt that
        // follows the refused purchase.
        idleUntil(() -> ShadowDialog.getLatestDialog() != confirm);
        TextView sure = ShadowDialog.getLatestDialog().findViewById(R.id.tv_two_button_sure);
        assertEquals(shop.getString(R.string.to_recharge), sure.getText().toString());
        // Neither the gold nor the wardrobe changes when the purchase is refused.
        assertEquals(50, me.gold);
        assertTrue(backend.state(ProfileApi.Profiles.class).of(me.id).wardrobe.isEmpty());
    }

    /** An item worn from the wardrobe starts its days and becomes the current dress-up. */
    @Test
    public void wornItemBecomesTheCurrentOne() {
        Store.User me = signIn("Lina");
        // Pendant goodsId 1 is the id the wait on getHeadPendantId compares against below.
        ProfileApi.Item item = own(me, 1, 1, 2);
        fromMe(R.id.rl_me_personal_look).findViewById(R.id.tv_go_my_dress_up).performClick();
        Activity wardrobe = nextScreen();
        // the wardrobe's first list (pendants): a "not worn yet" header, then the item
        row(wardrobe, R.id.rcl_view, 0, holder -> holder.getAdapterPosition() == 1).itemView.performClick();
        // A one-slot array lets the lambda both find and keep the button for the tap after the
        // wait.
        View[] wear = new View[1];
        // Several tv_buy_button views can exist under the window; only the one currently shown
        // belongs to the tapped item.
        idleUntil(() -> (wear[0] = find(wardrobe.getWindow().getDecorView(), R.id.tv_buy_button).stream().filter(View::isShown).findFirst().orElse(null)) != null);
        wear[0].performClick();
        // Once UserManager's current head pendant is 1, the backend's entry must carry status 1
        // and an endTime later than now.
        idleUntil(() -> UserManager.getInstance().getUserBean().getDressCurrent().getHeadPendantId() == 1);
        ProfileApi.Item worn = backend.state(ProfileApi.Profiles.class).of(me.id).wardrobe.get(0);
        assertEquals(1, worn.status);
        assertTrue(worn.endTime > System.currentTimeMillis());
    }

    /** The wall, opened from the profile, shows the owned item apart from those still to get. */
    @Test
    public void wallShowsOwnedApartFromTheRest() {
        Store.User me = signIn("Lina");
        own(me, 1, 1, 2);
        Activity profile = myProfile();
        View enter = profile.findViewById(R.id.iv_dressup_enter);
        idleUntil(enter::isShown);
        enter.performClick();
        Activity wall = nextScreen();
        RecyclerView owned = (RecyclerView) find(wall.getWindow().getDecorView(), R.id.rv_dress).get(0);
        RecyclerView rest = (RecyclerView) find(wall.getWindow().getDecorView(), R.id.rcl_view).get(0);
        // Waiting for the owned list to hold the one pendant makes sure the wall has loaded before
        // the other list's count is read.
        idleUntil(() -> owned.getAdapter().getItemCount() == 1);
        // a star-level header and the one pendant not owned
        assertEquals(2, rest.getAdapter().getItemCount());
    }

    /** Taps this button of the shop item with this price. */
    private void tap(Activity shop, String price, int button) {
        // Only the first rcl_view list is searched, for a row whose tv_goods_prise text equals
        // price exactly; rows without that label, such as headers, fail the null check and are
        // skipped.
        row(shop, R.id.rcl_view, 0, holder -> {
            TextView label = holder.itemView.findViewById(R.id.tv_goods_prise);
            return label != null && price.contentEquals(label.getText());
        }).itemView.findViewById(button).performClick();
    }

    /** Taps the buy button of the shop item with this price and confirms; answers the confirmation. */
    private Dialog buy(Activity shop, String price) {
        // buy does not wait for the purchase to finish; callers wait on gold or on the next dialog
        // themselves.
        tap(shop, price, R.id.tv_buy_button);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        // The confirmation is kept before it is pressed so that callers can tell it apart from a
        // dialog that comes after it.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_two_button_sure).performClick();
        return confirm;
    }
}
