/*
 * Seeds the backend's family scores for two members of one family, then checks the rank screen
 * opened from the family tab: families in order, and then the members' order on the family page's
 * rank tab.
 */
package com.belvolio.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.belvolio.R;
import com.belvolio.backend.FamilyApi;
import com.belvolio.backend.Store;
import com.belvolio.home.activity.FamilyRankActivity;

import org.junit.Test;

/** Families rank by the day's gifts and check-ins, and so do the members within a family. */
public class FamilyRankTest extends FamilyTest {

    @Test
    public void familiesAndMembersAreRanked() {
        Store.User me = signIn("Lina");
        Store.User omar = backend.store.newUser();
        omar.nickName = "Omar";
        // Lina heads Moons, and Omar is added as a member.
        FamilyApi.Family moons = families().create(me.id, "Moons", 0);
        moons.members.put(omar.id, 2);
        // Stars has no scores, so it must come after Moons.
        families().create(backend.store.newUser().id, "Stars", 0);
        long now = System.currentTimeMillis();
        // Each score row holds the family, the user, the points and the time. Stamping it now
        // makes it count for today.
        families().scores.add(new long[]{moons.id, omar.id, 500, now});
        families().scores.add(new long[]{moons.id, me.id, 10, now});
        Activity main = home(me);
        main.findViewById(R.id.tv_main_tab_family).performClick();
        // The rank icon exists only once the family tab's view is in place.
        idleUntil(() -> main.findViewById(R.id.iv_rank) != null);
        main.findViewById(R.id.iv_rank).performClick();
        Activity ranks = nextScreen();
        assertTrue(ranks instanceof FamilyRankActivity);
        TextView first = (TextView) row(ranks, "Moons").findViewById(R.id.tv_rank);
        assertEquals("1", first.getText().toString());
        assertEquals("2", ((TextView) row(ranks, "Stars").findViewById(R.id.tv_rank)).getText().toString());

        tapRow(ranks, "Moons");
        Activity page = nextScreen();
        ((ViewPager) page.findViewById(R.id.view_pager)).setCurrentItem(2);
        // Omar's 500 points rank above Lina's 10.
        assertEquals("1", ((TextView) row(page, "Omar").findViewById(R.id.tv_rank_position)).getText().toString());
        assertEquals("2", ((TextView) row(page, "Lina").findViewById(R.id.tv_rank_position)).getText().toString());
    }
}
