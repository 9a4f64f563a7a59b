/*
 * Seeds friendships in the backend, signs in, and checks what the app's session makes of them.
 * Friends are kept in FriendManager and in the greenDAO friend table, with remarks used as names,
 * and both drop a friend who unfriends. The count of friends in rooms is delivered by a socket
 * system message into OnLineFriendManager's LiveData. The contacts list orders friends by name and
 * opens a chat on tap.
 */
package com.belvolio.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.backend.Backend;
import com.belvolio.backend.Rooms;
import com.belvolio.backend.Store;
import com.belvolio.chat.activity.ChatActivity;
import com.belvolio.chat.activity.ChatMessageActivity;
import com.belvolio.home.activity.OnlineActivity;
import com.greendao.gen.FriendInfoBeanDao;
import com.lee.module_base.api.bean.friend.OnlineBean;
import com.lee.module_base.base.db.DBManager;
import com.lee.module_base.base.manager.FriendManager;
import com.lee.module_base.base.manager.OnLineFriendManager;

import org.junit.Test;

/** The friend list the session syncs and keeps, the friends who are in rooms, and the contacts. */
public class FriendListTest extends ChatAppTest {

    /** Friends arrive with their remarks, are stored, and a friend who ends it is dropped. */
    @Test
    public void friendsSyncWithRemarksAndLeaveWhenTheyUnfriend() {
        Store.User alice = user("Alice", 2);
        Store.User bob = user("Bob", 1);
        Store.User carl = user("Carl", 1);
        friends().befriend(alice.id, bob.id);
        friends().befriend(alice.id, carl.id);
        // The remarks map goes from owner to friend to remark. It is wrapped in a HashMap so that
        // the entry is mutable.
        friends().remarks.put(alice.id, new java.util.HashMap<>(java.util.Collections.singletonMap(bob.id, "Bobby")));
        signInAs(alice);
        FriendInfoBeanDao dao = DBManager.getInstance().getDaoSession().getFriendInfoBeanDao();
        // The remark, not Bob's nickname, becomes the name. This is checked right after sign-in,
        // without waiting.
        assertEquals("Bobby", FriendManager.getInstance().findFriend(bob.id).getName());
        // Carl has no remark, so the stored row keeps his own name.
        assertEquals("Carl", dao.load(carl.id).getName());

        // Carl ends the friendship from his side; Alice's app must learn of it without any action
        // of its own.
        assertEquals(0, call(carl, "friend_cancel", "friend_user_id", alice.id));
        idleUntil(() -> !FriendManager.getInstance().isFriend(carl.id));
        // The local table must lose Carl's row too, not only the in-memory list.
        assertNull(dao.load(carl.id));
        assertFalse(friends().areFriends(alice.id, carl.id));
    }

    /** A friend enters a room; the server's "friends in rooms changed" system message brings the new count and room cover. */
    @Test
    public void friendsInRoomsAreCounted() {
        Store.User alice = user("Alice", 2);
        Store.User bob = user("Bob", 1);
        friends().befriend(alice.id, bob.id);
        // Bob owns the room, and the join below is what places him in it.
        Rooms.Room room = backend.state(Rooms.class).create(bob.id);
        room.pic = "room/7.png";
        assertEquals(0, call(bob, "join_room", "roomId", room.id));
        signInAs(alice);
        // Clears the LiveData so that the poll below only succeeds on a value delivered after this
        // point.
        OnLineFriendManager.getInstance().onLineLiveData.setValue(null);
        // sent again until the app's socket has signed in and takes it
        idleUntil(() -> {
            // The system message names the task UserOnlineRoom. Its arrival makes the app fetch
            // the count of friends in rooms and the room cover.
            backend.ws.system(alice.id, "AsyncComplete", Backend.map("task", "UserOnlineRoom"));
            return OnLineFriendManager.getInstance().onLineLiveData.getValue() != null;
        });
        OnlineBean online = OnLineFriendManager.getInstance().onLineLiveData.getValue();
        // The count is 1: Bob, Alice's only friend, is in a room.
        assertEquals(1, online.getCount());
        assertEquals("room/7.png", online.getRoomPicUrl());

        // the online screen shows the friend's room as it is now, with the people who came in after the friend
        assertEquals(0, call(user("Carl", 1), "join_room", "roomId", room.id));
        RecyclerView rooms = open(OnlineActivity.class).findViewById(R.id.rcl_view_friend_online);
        // The friend's room must show 2 people, Bob and Carl.
        idleUntil(() -> "2".equals(rowText(rooms, 0, R.id.tv_feed_room_item_num)));
    }

    /** The contacts (from the conversation list) show the friends by initial; a tap opens the chat. */
    @Test
    public void contactsListTheFriendsAndOpenTheChat() {
        Store.User alice = user("Alice", 2);
        Store.User bob = user("Bob", 1);
        Store.User carl = user("Carl", 1);
        // Carl is befriended before Bob, so the order of the list below comes from sorting, not
        // from insertion.
        friends().befriend(alice.id, carl.id);
        friends().befriend(alice.id, bob.id);
        signInAs(alice);
        // The contacts button on the conversation list opens the contacts screen.
        open(ChatMessageActivity.class).findViewById(R.id.iv_message_contact_bt).performClick();
        RecyclerView rows = next().findViewById(R.id.rcl_view);
        idleUntil(() -> "Bob".equals(rowText(rows, 0, R.id.tv_contacts_name)) && "Carl".equals(rowText(rows, 1, R.id.tv_contacts_name)));
        // Each row carries the initial of its friend.
        assertEquals("C", rowText(rows, 1, R.id.tv_contacts_index));

        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The tap must open a chat whose title is the tapped friend's name.
        ChatActivity chat = (ChatActivity) next();
        assertEquals("Carl", ((TextView) chat.findViewById(R.id.tv_chat_message_title)).getText().toString());
    }
}
