/*
 * Opens the medal and level screens from the Me tab and checks them against profile data seeded in
 * the fake backend. The medal test walks two popups in turn, first the slot list and then the
 * medal choice. latestPopup waits for each one and tells a new popup from the one already open.
 * The level test seeds a level move, checks the score and bound labels, then draws the whole
 * window into a bitmap so the screen's drawing code runs.
 */
package com.belvolio.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvolio.R;
import com.belvolio.backend.ProfileApi;
import com.belvolio.backend.Store;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Medals and the level, as the Me tab opens them. */
public class MedalLevelTest extends ProfileAppTest {

    /** An earned medal is worn from the medal screen's slots. */
    @Test
    public void earnedMedalIsWorn() {
        Store.User me = signIn("Lina");
        ProfileApi.Profile profile = backend.state(ProfileApi.Profiles.class).of(me.id);
        // One praise is seeded before the screen opens; the test then expects medal id 1 among the
        // worn medals.
        profile.praiseCount = 1;
        Activity medals = fromMe(R.id.rl_medal);
        // Waiting for a first row of the medal list makes sure the screen has loaded before wear
        // is pressed.
        row(medals, R.id.rv_medal, 0, holder -> true);
        medals.findViewById(R.id.tv_wear).performClick();
        PopupWindow slots = latestPopup(null);
        // Takes the first slot row whose view type is 2, skipping rows of other types.
        row(slots.getContentView(), R.id.rv, 0, holder -> holder.getItemViewType() == 2).itemView.performClick();
        // Passing the slot popup makes latestPopup wait for a different popup, the medal choice,
        // instead of returning the one already open.
        PopupWindow choice = latestPopup(slots);
        row(choice.getContentView(), R.id.rv, 0, holder -> true).itemView.performClick();
        idleUntil(() -> profile.medalsWorn.contains(1L));
    }

    /** The level screen shows the level reached and the score between its bounds, and draws. */
    @Test
    public void levelShowsTheScoreBetweenItsBounds() {
        Store.User me = signIn("Lina");
        backend.store.moved(me, 2, -150, 2);
        Activity level = fromMe(R.id.rl_level);
        TextView current = level.findViewById(R.id.tv_level_current);
        // After the move seeded above, the screen must show 150 as the current score, with LV2 and
        // LV3 as the bounds.
        idleUntil(() -> "150".contentEquals(current.getText()));
        assertEquals("LV2", ((TextView) level.findViewById(R.id.tv_level_start)).getText().toString());
        assertEquals("LV3", ((TextView) level.findViewById(R.id.tv_level_end)).getText().toString());
        View screen = level.getWindow().getDecorView();
        // Drawing into a bitmap the window's size makes every view run its draw code; the test
        // fails only if that throws.
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private PopupWindow latestPopup(PopupWindow before) {
        PopupWindow[] popup = new PopupWindow[1];
        // The lambda both stores and checks the latest popup; one equal to before is skipped, so
        // chained calls always get the newer popup.
        idleUntil(() -> (popup[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null && popup[0] != before);
        assertTrue(popup[0].isShowing());
        return popup[0];
    }
}
