/*
 * Tests the room's chat, the host's chat switch, faces sent from a seat, and the dice. A guest
 * with his own REST client and websocket plays the other side. Each test checks that an action on
 * the device reaches the guest's socket under a given message type, and, where it applies, that
 * the backend's room state or the screen changed.
 */
package com.belvolio.room;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import com.belvolio.R;
import com.belvolio.backend.Rooms;
import com.belvolio.backend.Store;
import com.belvolio.room.activity.RoomActivity;
import com.lee.module_base.base.manager.AudioRoomManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Chat, the chat switch, faces on the mic and the dice. */
public class ChatTest extends RoomTest {

    /** A typed line goes to the others in the room; a guest's line shows in the room's chat. */
    @Test
    public void chatsInTheRoom() {
        Rooms.Room room = room("Tea house", 1, 1, 0);
        Guest guest = guest(room, "Omar");
        signIn("Lina");
        RoomActivity activity = enter(room);
        activity.findViewById(R.id.tv_room_bottom_input).performClick();
        ((EditText) activity.findViewById(R.id.id_et_input_msg)).setText("Hello all");
        activity.findViewById(R.id.iv_chat_send_message_bt).performClick();
        idleUntil(() -> guest.got("RoomText"));
        // The backend keeps the sent line as the room chat's first entry, under the message key.
        assertEquals("Hello all", room.chat.get(0).get("message"));
        // The guest posts through room_message, so the line reaches the device only through the
        // server's push.
        guest.call("room_message", "roomId", room.id, "content", "Hi Lina", "messageType", "RoomText");
        idleUntil(() -> shows(activity, "Hi Lina"));
    }

    /** The host turns the chat off from the action menu; the guest's socket hears it and the input refuses. */
    @Test
    public void hostTurnsTheChatOff() {
        Store.User me = signIn("Lina");
        Rooms.Room room = ownRoom(me, "Lina's room");
        Guest guest = guest(room, "Omar");
        RoomActivity activity = enter(room);
        action(activity, R.string.room_chat_display);
        // One tap turns the chat off. All three views must agree: the backend's chatArea is 0, the
        // guest's socket heard the change, and the client's room info reports the chat hidden.
        idleUntil(() -> room.chatArea == 0 && guest.got("RoomChatAreaChange") && !AudioRoomManager.getInstance().getRoomInfoBean().isShowChat());
        activity.findViewById(R.id.tv_room_bottom_input).performClick();
        // With the chat off, tapping the input is refused with the host_close_chat toast instead
        // of opening the input box.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.host_close_chat), toast());
    }

    /** On a seat, a face from the face panel goes to the others. */
    @Test
    public void sendsAFaceOnTheMic() {
        Rooms.Room room = room("Tea house", 1, 1, 0);
        Guest guest = guest(room, "Omar");
        Store.User me = signIn("Lina");
        RoomActivity activity = enter(room);
        seat(activity, 2).performClick();
        // Seats are numbered from 1 while mics is indexed from 0, so seat 2 is mics[1].
        idleUntil(() -> room.mics[1].user == me.id);
        activity.findViewById(R.id.iv_room_bottom_emoji).performClick();
        View panel = activity.findViewById(R.id.fl_slice_gif);
        // The face panel loads its items asynchronously; the test waits until a face labelled dice
        // is shown before tapping it.
        idleUntil(() -> shows(panel, "dice"));
        click(panel, "dice");
        idleUntil(() -> guest.got("UserSendSpecialFace"));
    }

    /** The dice from the action menu; the guest's socket sees the throw. */
    @Test
    public void throwsTheDice() {
        Rooms.Room room = room("Tea house", 1, 1, 0);
        Guest guest = guest(room, "Omar");
        signIn("Lina");
        RoomActivity activity = enter(room);
        action(activity, R.string.dice);
        idleUntil(() -> guest.got("RoomDice"));
    }
}
