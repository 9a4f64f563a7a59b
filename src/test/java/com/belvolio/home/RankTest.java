/*
 * Tests the wealth rank reached from the home screen's discover page. Gifts are seeded into the
 * store before sign-in. The ranking is judged only by what the rank screen shows, so the test
 * waits for names and totals rather than inspecting data.
 */
package com.belvolio.home;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import com.belvolio.R;
import com.belvolio.backend.Store;
import com.belvolio.home.activity.MainActivity;
import com.belvolio.home.activity.RankActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.Map;

/** The app's gift ranks. */
public class RankTest extends HomeTest {

    private Store.User user(String name) {
        Store.User user = backend.store.newUser();
        user.registered = true;
        user.nickName = name;
        return user;
    }

    /** The discover tab's wealth card opens today's ranking of what users sent, with yesterday's winner on top, and the days' kings. */
    @Test
    public void wealthRankFromDiscover() {
        Store.User amir = user("Amir"), cora = user("Cora"), dana = user("Dana");
        // roses cost 10, hearts 100
        Map<String, Object> rose = backend.store.item("gift", 1), heart = backend.store.item("gift", 2);
        // Each gift's count times its price gives the amounts passed. For example, 20 roses at 10
        // give 200, and 5 hearts at 100 give 500.
        backend.store.gave(cora, amir, rose, 20, 200, 200);
        backend.store.gave(amir, cora, heart, 5, 500, 500);
        backend.store.gave(dana, amir, heart, 9, 900, 900);
        // Moving the third gift, Dana's 900, back one day takes it out of today's rank and makes
        // Dana the top sender of yesterday.
        backend.store.gifts.get(2).put("time", System.currentTimeMillis() - 24 * 3600 * 1000L);
        signIn("Lina");
        MainActivity main = home();
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Page 1 of the pager is the discover tab. The wealth card is found by the rank_type_1
        // title, not by an id.
        String wealth = RuntimeEnvironment.getApplication().getString(R.string.rank_type_1);
        idleUntil(() -> shows(main, wealth));
        click(main.findViewById(R.id.rcl_view_ranking), wealth);
        Activity rank = nextScreen();
        assertTrue(rank instanceof RankActivity);
        // Amir's 500 leads today, Cora appears with her 200, and Dana appears as yesterday's
        // winner.
        idleUntil(() -> shows(rank, "Amir") && shows(rank, "500") && shows(rank, "Cora") && shows(rank, "Dana"));
        // the kings of the days: Dana topped yesterday, once
        rank.findViewById(R.id.layout_end).performClick();
        // The day shown in the kings list is yesterday's date in ISO form, as LocalDate.toString
        // gives it.
        idleUntil(() -> shows(rank, LocalDate.now().minusDays(1).toString()));
    }
}
