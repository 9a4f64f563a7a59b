/*
 * Drives the room's play features through their screens and checks the voice engine fields, the
 * backend's LuckyApi, WinnerApi and RoomExtraApi state, and goldMoves. backend.before hooks see
 * each request by its key, and can refuse it or change state between two calls. The cooldown test
 * swaps RxJava's computation scheduler for a TestScheduler, so realClock resets the plugins after
 * every test to keep later tests on real time.
 */
package com.belvolio.room2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.backend.ApiError;
import com.belvolio.backend.LuckyApi;
import com.belvolio.backend.RoomExtraApi;
import com.belvolio.backend.WinnerApi;
import com.belvolio.room.activity.LuckyActivity;
import com.belvolio.room.activity.RoomActivity;
import com.belvolio.user.activity.TwistEggActivity;
import com.belvolio.user.view.TwistResultMoreDialog;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.UserManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/** Voice effects, the lucky wheel, the winner game, the dating plane and the gashapon. */
public class RoomPlayTest extends RoomAppTest {
    /** The app's timers go back to RxJava's own computation clock. */
    @After
    public void realClock() {
        // Runs after each test even when it fails, so a swapped scheduler never carries over into
        // the next test.
        RxJavaPlugins.reset();
    }

    /** A voice changer picked in the mix panel goes to the voice engine. */
    @Test
    public void voiceEffect() {
        room(0, false);
        RoomActivity screen = enter();
        action(screen, R.string.mix);
        idleUntil(() -> dialog() != null);
        ((RadioButton) dialog().findViewById(R.id.rb_voice_2)).setChecked(true);
        ((Switch) dialog().findViewById(R.id.switch_mix_monitor)).setChecked(true);
        // The second voice button sets type 1.
        assertEquals(1, AudioRoomManager.getInstance().changeVoiceType);
        assertTrue(AudioRoomManager.getInstance().enableInEarMonitoring);
    }

    /** Ten turns of the wheel cost 200 gold and put ten gifts into the backpack. */
    @Test
    public void luckyWheel() {
        room(1000, false);
        // The user has 1000 gold in a room that is not hers.
        enter().findViewById(R.id.iv_luck_button).performClick();
        Activity wheel = nextScreen();
        assertTrue(wheel instanceof LuckyActivity);
        // Picks the ten-turn mode before spinning.
        wheel.findViewById(R.id.tv_lucky10).performClick();
        RecyclerView pool = wheel.findViewById(R.id.recycler_view);
        // The pool lays out nine items, and the one at index 4 holds the go button.
        idleUntil(() -> pool.getChildCount() == 9);
        pool.getChildAt(4).findViewById(R.id.iv_go).performClick();
        LuckyApi.Lucky lucky = backend.state(LuckyApi.Lucky.class);
        // the wheel shows the balance less the turns once their prizes are back
        idleUntil(() -> UserManager.getInstance().getGold() == 800);
        // The turns may be spread over several records; their numbers must add up to ten.
        assertEquals(10, lucky.turns.stream().mapToInt(t -> t.number).sum());
        assertEquals(800, me.gold);
        assertEquals(Arrays.asList(-200L), goldMoves());
    }

    /** A free turn the backend refuses (the day's one is used) keeps the free turn shown and leaves the wheel to turn again: ten paid turns go through. */
    @Test
    public void luckyWheelRefusedFreeTurn() {
        room(1000, false);
        AtomicBoolean refused = new AtomicBoolean();
        // Returning null lets every other request through; throwing ApiError 140000 refuses only
        // the free start, and the flag records that the refusal happened.
        backend.before(req -> {
            if (!req.key.equals("turntable_start_free")) return null;
            refused.set(true);
            throw new ApiError(140000);
        });
        enter().findViewById(R.id.iv_luck_button).performClick();
        Activity wheel = nextScreen();
        RecyclerView pool = wheel.findViewById(R.id.recycler_view);
        // tv_free must be shown, so the first tap of go asks for the free turn.
        idleUntil(() -> pool.getChildCount() == 9 && wheel.findViewById(R.id.tv_free).isShown());
        pool.getChildAt(4).findViewById(R.id.iv_go).performClick();
        // The switch to ten turns waits for the refusal, so the paid spin is never sent as the
        // free one.
        idleUntil(refused::get);
        wheel.findViewById(R.id.tv_lucky10).performClick();
        LuckyApi.Lucky lucky = backend.state(LuckyApi.Lucky.class);
        // the user taps go again until the wheel turns (the refusal may still be on its way)
        idleUntil(() -> {
            // The tap sits inside the poll, so each check taps go again until a turn is recorded.
            pool.getChildAt(4).findViewById(R.id.iv_go).performClick();
            return !lucky.turns.isEmpty();
        });
        // One paid spin of ten turns costs 200, so 1000 leaves 800, and the free count stays at
        // "1" because the refused turn was never used.
        assertEquals(800, me.gold);
        assertEquals("1", ((TextView) wheel.findViewById(R.id.tv_free)).getText().toString());
        assertTrue(wheel.findViewById(R.id.tv_free).isShown());
    }

    /** The host sets up a winner game for 6 at 100 gold, joining it himself. */
    @Test
    public void winnerGame() {
        room(1000, true);
        RoomActivity screen = enter();
        action(screen, R.string.winner);
        screen.findViewById(R.id.tv_winner_setting_money).performClick();
        // The stake list opens as a popup window, so "100" is looked for in the latest popup's
        // content.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        text(pop, "100").performClick();
        // This option gives a game for 6, as count asserts below.
        screen.findViewById(R.id.rb_max_1).performClick();
        ((Switch) screen.findViewById(R.id.switch_winner_setting_is_join)).setChecked(true);
        screen.findViewById(R.id.tv_winner_setting_bt).performClick();
        WinnerApi.Game[] game = new WinnerApi.Game[1];
        idleUntil(() -> (game[0] = backend.state(WinnerApi.Games.class).get(room.id)) != null);
        assertEquals(6, game[0].count);
        assertEquals(Arrays.asList(me.id), game[0].players);
        // Joining costs the host the 100 stake, so 1000 leaves 900.
        assertEquals(900, me.gold);
    }

    /** A dating plane sent by the host on his seat flies for everyone with its text. */
    @Test
    public void datingPlane() {
        room(0, true);
        RoomActivity screen = enter();
        screen.findViewById(R.id.iv_dating_plane).performClick();
        DialogFragment[] plane = new DialogFragment[1];
        // The panel is found by its fragment tag "plane"; the poll waits until its dialog and text
        // field exist.
        idleUntil(() -> (plane[0] = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("plane")) != null
                && plane[0].getDialog() != null && plane[0].getDialog().findViewById(R.id.et_content) != null);
        ((EditText) plane[0].getDialog().findViewById(R.id.et_content)).setText("Come and sing");
        plane[0].getDialog().findViewById(R.id.tv_send).performClick();
        RoomExtraApi.Planes planes = backend.state(RoomExtraApi.Planes.class);
        idleUntil(() -> !planes.flying.isEmpty());
        // The flying record holds the message exactly as typed.
        assertEquals("Come and sing", planes.flying.get(0).get("message"));
    }

    /** A cooldown the plane panel learns on opening (a plane just sent from the user's other phone) counts down each second; at its end Send comes back. */
    @Test
    public void datingPlaneCooldownCountsDown() {
        room(0, true);
        RoomActivity screen = enter();
        TestScheduler clock = new TestScheduler();
        // Installed after entering, so computation schedulers taken from now on run on the test
        // clock that advanceTimeBy drives.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        RoomExtraApi.Planes planes = backend.state(RoomExtraApi.Planes.class);
        AtomicInteger checks = new AtomicInteger();
        // the button's check finds no cooldown; the other phone's plane starts one before the panel's own check
        backend.before(req -> {
            // Only the second get_colling_time request, the panel's own check after the button's,
            // finds a cooldown of 60_000 ms, which the panel shows as 01:00.
            if (req.key.equals("get_colling_time") && checks.incrementAndGet() == 2) planes.cooling.put(me.id, System.currentTimeMillis() + 60_000);
            return null;
        });
        screen.findViewById(R.id.iv_dating_plane).performClick();
        DialogFragment[] plane = new DialogFragment[1];
        idleUntil(() -> (plane[0] = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("plane")) != null
                && plane[0].getDialog() != null && plane[0].getDialog().findViewById(R.id.tv_count_time) != null);
        TextView count = plane[0].getDialog().findViewById(R.id.tv_count_time);
        View send = plane[0].getDialog().findViewById(R.id.tv_send);
        idleUntil(() -> count.isShown() && count.getText().toString().contains("01:00"));
        assertFalse(send.isEnabled());
        // 30 of the 60 seconds pass on the test clock, and the idle call then runs the UI updates
        // that the ticks posted.
        clock.advanceTimeBy(30, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(String.format(screen.getString(R.string.counting_time), "00:30"), count.getText().toString());
        // The last 30 seconds end the cooldown, so the counter hides and Send is enabled again.
        clock.advanceTimeBy(30, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(count.isShown());
        assertTrue(send.isEnabled());
    }

    /** Ten gashapon draws cost 90 gold and give ten prizes. */
    @Test
    public void gashapon() {
        // 100 gold minus 90 for ten draws leaves 10.
        room(100, false);
        action(enter(), R.string.twistegg);
        Activity egg = nextScreen();
        assertTrue(egg instanceof TwistEggActivity);
        // Drains the activity's startup work before polling for its gold count.
        shadowOf(Looper.getMainLooper()).idle();
        idleUntil(() -> egg.findViewById(R.id.tv_num_gold).isShown());
        egg.findViewById(R.id.tv_twist_10).performClick();
        LuckyApi.Lucky lucky = backend.state(LuckyApi.Lucky.class);
        // The multi-result dialog shows only once the draws have come back.
        idleUntil(() -> dialog() instanceof TwistResultMoreDialog);
        // Prizes are kept per user, and ten draws give ten prizes.
        assertEquals(10, lucky.prizes.get(me.id).size());
        assertEquals(10, me.gold);
        assertEquals(Arrays.asList(-90L), goldMoves());
    }
}
