package com.belvolio.backend;

import static com.belvolio.backend.Backend.map;

import com.belvolio.backend.RoomState.Room;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Around a voice room: dating planes (a user on a seat sends one to everyone, then waits out the
 * cooldown; a plane flies for PLANE_MS), the games and event banners (H5 pages), inviting friends
 * into the room (a chat message to the friend) and the share page, and the cars of the users in the room.
 */
public class RoomExtraApi {
    static final long COOLDOWN_S = 300, PLANE_MS = 10 * 60_000L;

    public static class Planes {
        /** the planes flying, newest first (DatingPlaneBean) */
        public final List<Map<String, Object>> flying = new ArrayList<>();
        /** user -> when the user may send the next plane (ms) */
        public final Map<Long, Long> cooling = new HashMap<>();
    }

    /** The rooms' event banners (RoomActionBean) by type (room_activity_entry's; the room asks for 0). */
    public static class Events {
        public final Map<Integer, List<Map<String, Object>>> byType = new HashMap<>();
    }

    static void register(Backend b) {
        Store store = b.store;
        RoomState rooms = b.state(RoomState.class);
        Planes planes = b.state(Planes.class);

        b.on("room_paper_plane", req -> {
            planes.flying.removeIf(plane -> (Long) plane.get("time") + PLANE_MS < System.currentTimeMillis());
            for (Map<String, Object> plane : planes.flying) {
                Room room = rooms.rooms.get((Long) plane.get("roomId"));
                plane.put("roomUserCount", room.users.size());
            }
            return planes.flying;
        });
        b.on("get_colling_time", req -> cooling(planes, req.me()));
        b.on("send_paper_plane", req -> {
            Store.User me = req.me();
            Room room = RoomApi.room(rooms, req);
            if (room.micOf(me.id) == null) throw new ApiError(250003);
            long left = cooling(planes, me);
            if (left > 0) throw new ApiError(250002, null, map("collingTime", left));
            String content = req.text("content");
            if (content.trim().isEmpty()) throw new ApiError(250001);
            planes.flying.removeIf(plane -> plane.get("userId").equals(me.id));
            Map<String, Object> plane = map("userId", me.id, "nickName", me.nickName, "headPic", me.headPic, "message", content,
                    "roomId", room.id, "roomUserCount", room.users.size(), "time", System.currentTimeMillis());
            planes.flying.add(0, plane);
            planes.cooling.put(me.id, System.currentTimeMillis() + COOLDOWN_S * 1000);
            b.ws.notice("RoomPaperPlane", plane);
            return COOLDOWN_S;
        });

        // the games played in rooms (resource_list games), each an H5 page
        b.page("room_game", "飞行棋");
        store.resource("games", "1", Collections.singletonList(map("id", 1, "name", Store.names("飞行棋", "Ludo"),
                "image", "game/1.png", "uri", b.url("room_game"), "sort", 1)));

        // the room's event banners (RoomActionBean) of each type, each opening its page
        b.page("room_event", "房间活动");
        Events events = b.state(Events.class);
        events.byType.put(0, new ArrayList<>(Collections.singletonList(map("image", "event/1.png", "uri", b.url("room_event")))));
        b.on("room_activity_entry", req -> events.byType.getOrDefault(req.getInt("type", 0), new ArrayList<>()));

        // invitations and the share page (?roomId=...&shareType=...)
        b.on("invite_join_room", req -> {
            Store.User me = req.me();
            Room room = RoomApi.room(rooms, req);
            long to = req.getLong("toUserId", 0);
            if (!room.users.contains(me.id)) throw new ApiError(140004);
            if (!RoomApi.friendState(b, me.id, to).equals("2")) throw new ApiError(10008);
            // the friend's chat shows it as the app's ChatInviteMessage
            ChatApi.send(b, me, to, "RoomUserInvite", map("roomId", room.id, "roomTitle", room.title, "cipher", room.cipher,
                    "roomPicUrl", room.pic));
            return null;
        });
        b.page("ready_share_room", "分享房间");

        // the cars worn by the users in the room (the user_profile part carCurrent)
        b.on("room_user_car", req -> {
            Room room = RoomApi.room(rooms, req);
            SessionApi.Part worn = b.state(SessionApi.Parts.class).get("carCurrent");
            List<Object> list = new ArrayList<>();
            for (long id : room.users) {
                Store.User user = store.users.get(id);
                Object car = worn == null ? null : worn.data(req, user);
                if (!(car instanceof Map)) continue;
                list.add(map("userId", id, "nickName", user.nickName, "headPic", user.headPic,
                        "goodsId", ((Map<?, ?>) car).get("goodsId"), "star", ((Map<?, ?>) car).get("star")));
            }
            return list;
        });
    }

    /** Seconds the user still waits before sending a plane. */
    private static long cooling(Planes planes, Store.User user) {
        return Math.max(0, (planes.cooling.getOrDefault(user.id, 0L) - System.currentTimeMillis() + 999) / 1000);
    }
}
