/*
 * Opens the wallet through the my_wallet route, then its details screen from the toolbar menu, and
 * checks the gift income page, the third page in the ViewPager. The gift is put in the store
 * before the app starts, so the list loads it on its first showing. Tapping the row must start the
 * giver's profile.
 */
package com.belvolio.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belvolio.AppTest;
import com.belvolio.R;
import com.belvolio.backend.Store;
import com.belvolio.user.activity.UserProfileActivity;
import com.belvolio.user.fragment.GiftDetailsRechargeFragement;
import com.lee.module_base.router.ARouter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The wallet's details, opened from the wallet's toolbar. */
public class RechargeDetailTest extends AppTest {

    /** A received gift is listed on the gift income page; tapped, it opens the giver's profile. */
    @Test
    public void receivedGiftLeadsToTheGiversProfile() {
        Store.User me = signIn("Lina");
        Store.User omar = backend.store.newUser();
        omar.nickName = "Omar";
        // gave records a gift from the giver to the user with a count of 3, which the row shows as
        // x3.
        backend.store.gave(omar, me, backend.store.item("gift", 2), 3, 300, 300);
        startApp();
        ARouter.getInstance().build("my_wallet").navigation(nextScreen());
        nextScreen().findViewById(R.id.toolBarMenu).performClick();
        FragmentActivity detail = (FragmentActivity) nextScreen();
        ((ViewPager) detail.findViewById(R.id.view_pager)).setCurrentItem(2);
        RecyclerView[] list = new RecyclerView[1];
        // Each poll rescans the fragments, since the page fragment and its view appear
        // asynchronously. The wait ends when the list shows exactly one row.
        idleUntil(() -> {
            for (Fragment page : detail.getSupportFragmentManager().getFragments()) {
                if (page instanceof GiftDetailsRechargeFragement && page.getView() != null) list[0] = page.getView().findViewById(R.id.recycler_view);
            }
            return list[0] != null && list[0].getChildCount() == 1;
        });
        assertEquals("x3", ((TextView) list[0].getChildAt(0).findViewById(R.id.tv_gift_num)).getText().toString());
        list[0].getChildAt(0).performClick();
        // The row's tap starts UserProfileActivity with the giver's id as a string extra.
        Intent profile = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(String.valueOf(omar.id), profile.getStringExtra(UserProfileActivity.USER_ID));
    }
}
