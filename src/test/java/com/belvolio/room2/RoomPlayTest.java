package com.belvolio.room2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Switch;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.backend.LuckyApi;
import com.belvolio.backend.RoomExtraApi;
import com.belvolio.backend.WinnerApi;
import com.belvolio.room.activity.LuckyActivity;
import com.belvolio.room.activity.RoomActivity;
import com.belvolio.user.activity.TwistEggActivity;
import com.belvolio.user.view.TwistResultMoreDialog;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.UserManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** R25-R28, R30: voice effects, the lucky wheel, the winner game, the dating plane and the gashapon. */
public class RoomPlayTest extends RoomAppTest {
    /** R25: a voice changer picked in the mix panel goes to the voice engine. */
    @Test
    public void voiceEffect() {
        room(0, false);
        RoomActivity screen = enter();
        action(screen, R.string.mix);
        idleUntil(() -> dialog() != null);
        ((RadioButton) dialog().findViewById(R.id.rb_voice_2)).setChecked(true);
        ((Switch) dialog().findViewById(R.id.switch_mix_monitor)).setChecked(true);
        assertEquals(1, AudioRoomManager.getInstance().changeVoiceType);
        assertTrue(AudioRoomManager.getInstance().enableInEarMonitoring);
    }

    /** R26: ten turns of the wheel cost 200 gold and put ten gifts into the backpack. */
    @Test
    public void luckyWheel() {
        room(1000, false);
        enter().findViewById(R.id.iv_luck_button).performClick();
        Activity wheel = nextScreen();
        assertTrue(wheel instanceof LuckyActivity);
        wheel.findViewById(R.id.tv_lucky10).performClick();
        RecyclerView pool = wheel.findViewById(R.id.recycler_view);
        idleUntil(() -> pool.getChildCount() == 9);
        pool.getChildAt(4).findViewById(R.id.iv_go).performClick();
        LuckyApi.Lucky lucky = backend.state(LuckyApi.Lucky.class);
        // the wheel shows the balance less the turns once their prizes are back
        idleUntil(() -> UserManager.getInstance().getGold() == 800);
        assertEquals(10, lucky.turns.stream().mapToInt(t -> t.number).sum());
        assertEquals(800, me.gold);
        assertEquals(Arrays.asList(-200L), goldMoves());
    }

    /** R27: the host sets up a winner game for 6 at 100 gold, joining it himself. */
    @Test
    public void winnerGame() {
        room(1000, true);
        RoomActivity screen = enter();
        action(screen, R.string.winner);
        screen.findViewById(R.id.tv_winner_setting_money).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        text(pop, "100").performClick();
        screen.findViewById(R.id.rb_max_1).performClick();
        ((Switch) screen.findViewById(R.id.switch_winner_setting_is_join)).setChecked(true);
        screen.findViewById(R.id.tv_winner_setting_bt).performClick();
        WinnerApi.Game[] game = new WinnerApi.Game[1];
        idleUntil(() -> (game[0] = backend.state(WinnerApi.Games.class).get(room.id)) != null);
        assertEquals(6, game[0].count);
        assertEquals(Arrays.asList(me.id), game[0].players);
        assertEquals(900, me.gold);
    }

    /** R28: a dating plane sent by the host on his seat flies for everyone with its text. */
    @Test
    public void datingPlane() {
        room(0, true);
        RoomActivity screen = enter();
        screen.findViewById(R.id.iv_dating_plane).performClick();
        DialogFragment[] plane = new DialogFragment[1];
        idleUntil(() -> (plane[0] = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("plane")) != null
                && plane[0].getDialog() != null && plane[0].getDialog().findViewById(R.id.et_content) != null);
        ((EditText) plane[0].getDialog().findViewById(R.id.et_content)).setText("Come and sing");
        plane[0].getDialog().findViewById(R.id.tv_send).performClick();
        RoomExtraApi.Planes planes = backend.state(RoomExtraApi.Planes.class);
        idleUntil(() -> !planes.flying.isEmpty());
        assertEquals("Come and sing", planes.flying.get(0).get("message"));
    }

    /** R30: ten gashapon draws cost 90 gold and give ten prizes. */
    @Test
    public void gashapon() {
        room(100, false);
        action(enter(), R.string.twistegg);
        Activity egg = nextScreen();
        assertTrue(egg instanceof TwistEggActivity);
        shadowOf(Looper.getMainLooper()).idle();
        idleUntil(() -> egg.findViewById(R.id.tv_num_gold).isShown());
        egg.findViewById(R.id.tv_twist_10).performClick();
        LuckyApi.Lucky lucky = backend.state(LuckyApi.Lucky.class);
        idleUntil(() -> dialog() instanceof TwistResultMoreDialog);
        assertEquals(10, lucky.prizes.get(me.id).size());
        assertEquals(10, me.gold);
        assertEquals(Arrays.asList(-90L), goldMoves());
    }
}
