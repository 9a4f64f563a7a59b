package com.belvolio.backend;

import static com.belvolio.backend.Backend.map;

import com.belvolio.backend.RoomState.Mic;
import com.belvolio.backend.RoomState.Room;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Voice rooms: entering and leaving (with password, full-room, kick, blacklist and closed-room
 * checks), the keep-alive, seats (take, leave, move, lock, close, kick, invite), chat with its
 * history, faces and dice, follows, the online list and user card, fan membership, the room's
 * settings, admins and blacklist, room bans. Each change is sent over the websocket as the room
 * message its parser in the app expects, to the others in the room (the app shows its own change
 * at once).
 */
public class RoomApi {
    /** Results of the mic faces (specialFaceType -> number of result pictures). */
    static final Map<String, Object> FACE_RESULTS = map("101", 6);
    private static final Random RANDOM = new Random();

    static void register(Backend b) {
        Store store = b.store;
        RoomState state = b.state(RoomState.class);

        // entering, staying, leaving
        b.on("join_room", req -> {
            Store.User me = req.me();
            Room room = room(state, req);
            long now = System.currentTimeMillis();
            if (room.forbiddenUntil > now) throw new ApiError(140038);
            if (room.blacklist.contains(me.id)) throw new ApiError(140018);
            if (room.kicked.getOrDefault(me.id, 0L) > now) throw new ApiError(140020);
            if (!room.cipher.isEmpty() && me.id != room.owner && !room.cipher.equals(req.get("cipher", "")))
                throw new ApiError(140022);
            if (!room.users.contains(me.id) && room.users.size() >= RoomState.MAX_USERS) throw new ApiError(140027);
            if (room.users.add(me.id)) {
                Map<String, Object> info = sender(me, room);
                info.put("userCount", room.users.size());
                info.put("userType", me.userType);
                info.put("planeUserNickName", req.get("planeNickName", ""));
                others(b, room, me, 0, "RoomUserJoin", info);
            }
            b.state(FriendApi.Friends.class).inRoom.put(me.id, room.id);
            return null;
        });
        b.on("room_users", req -> {
            Store.User me = req.me();
            if (!room(state, req).users.contains(me.id)) throw new ApiError(140004);
            return null;
        });
        b.on("out_room", req -> {
            Store.User me = req.me();
            leave(b, room(state, req), me);
            return null;
        });
        b.on("room_info", req -> info(store, room(state, req), req.me()));

        // seats
        b.on("mic_users", req -> {
            Room room = room(state, req);
            List<Object> mics = new ArrayList<>();
            for (Mic mic : room.mics) mics.add(mic(store, room, mic));
            return mics;
        });
        b.on("up_room", req -> {
            Store.User me = req.me();
            Room room = room(state, req);
            if (!room.users.contains(me.id)) throw new ApiError(140004);
            Mic mic = seat(room, req);
            if (mic.number == 1 && me.id != room.owner) throw new ApiError(140010);
            if (mic.user == me.id) return mic(store, room, mic);
            if (mic.user != 0) throw new ApiError(140005);
            if (mic.state == 2) throw new ApiError(140011);
            if (room.micKicked.getOrDefault(me.id, 0L) > System.currentTimeMillis()) throw new ApiError(140032);
            if (room.micRights == 1 && !room.canManage(me.id) && !room.members.contains(me.id)) throw new ApiError(210004);
            Mic old = room.micOf(me.id);
            if (old != null) quitMic(b, room, old, me);
            mic.user = me.id;
            Map<String, Object> info = sender(me, room);
            info.put("micNumber", mic.number);
            others(b, room, me, 0, "RoomUserUpMic", info);
            return mic(store, room, mic);
        });
        b.on("down_room", req -> {
            Store.User me = req.me();
            Room room = room(state, req);
            Mic mic = seat(room, req);
            if (mic.user != me.id) throw new ApiError(140007);
            quitMic(b, room, mic, me);
            return null;
        });
        b.on("lock_mic", req -> micState(b, state, req, 2, "RoomMicLock"));
        b.on("un_lock_mic", req -> {
            micState(b, state, req, 1, "RoomMicCancelLock");
            return null;
        });
        b.on("room_mic_close", req -> micState(b, state, req, 3, "RoomMicClose"));
        b.on("room_mic_open", req -> {
            micState(b, state, req, 1, "RoomMicCancelClose");
            return null;
        });
        b.on("kic_mic_user", req -> {
            Store.User me = req.me();
            Room room = managed(state, req, me);
            Mic mic = room.mics[Math.max(1, Math.min(room.mics.length, req.getInt("micNumber", 0))) - 1];
            if (mic.user == 0) throw new ApiError(140007);
            if (mic.user == room.owner) throw new ApiError(140030);
            Store.User user = store.users.get(mic.user);
            room.micKicked.put(user.id, System.currentTimeMillis() + req.getInt("time", 1) * 60_000L);
            Map<String, Object> info = sender(me, room);
            info.put("kickMicUserId", user.id);
            b.ws.room(room.id, me.id, user.id, "RoomUserKickedMic", info, id -> id == user.id);
            quitMic(b, room, mic, user);
            return null;
        });
        b.on("invite_up_mic", req -> {
            Store.User me = req.me();
            Room room = managed(state, req, me);
            long invited = req.getLong("invitedUserId", 0);
            if (!room.users.contains(invited)) throw new ApiError(140004);
            Map<String, Object> info = sender(me, room);
            info.put("invitedUserId", invited);
            info.put("micNumber", req.getInt("index", 2));
            b.ws.room(room.id, me.id, invited, "RoomMasterInviteUpMic", info, id -> id == invited);
            return null;
        });
        b.on("room_refuse_up_mic", req -> {
            Store.User me = req.me();
            Room room = room(state, req);
            long inviter = req.getLong("toUserId", 0);
            b.ws.room(room.id, me.id, inviter, "RefuseInviteUpMic", sender(me, room), id -> id == inviter);
            return null;
        });

        // chat, faces, dice
        b.on("room_message", req -> {
            Store.User me = req.me();
            Room room = room(state, req);
            if (room.chatArea != 1) throw new ApiError(140034);
            if (room.chatBanned.getOrDefault(me.id, 0L) > System.currentTimeMillis()) throw new ApiError(140033);
            String type = req.get("messageType", "RoomText");
            Map<String, Object> line = sender(me, room);
            line.put("messageType", type);
            line.put("isAll", req.getBool("allMic"));
            byte[] image = req.files.get("image");
            if (image != null) {
                String path = "room/" + room.id + "/" + System.nanoTime() + ".jpg";
                store.files.put(path, image);
                line.put("message", path);
                line.put("thumbnail", path);
            } else {
                line.put("message", type.equals("RoomText") ? req.text("content") : req.get("content", ""));
            }
            room.chat.add(line);
            others(b, room, me, 0, type, line);
            return image == null ? null : map("intimacy", 0, "level", 0);
        });
        b.on("top_room_msg", req -> {
            List<Map<String, Object>> chat = new ArrayList<>(room(state, req).chat);
            java.util.Collections.reverse(chat);
            return chat.subList(0, Math.min(50, chat.size()));
        });
        b.on("special_face", req -> {
            Store.User me = req.me();
            Room room = room(state, req);
            if (room.micOf(me.id) == null) throw new ApiError(140029);
            String type = req.get("specialFaceType", "0");
            int results = ((Number) FACE_RESULTS.getOrDefault(type, 1)).intValue();
            Map<String, Object> face = sender(me, room);
            face.put("gameType", Integer.parseInt(type));
            face.put("gameValue", 1 + RANDOM.nextInt(results));
            face.put("isAll", req.getBool("allMic"));
            others(b, room, me, 0, "UserSendSpecialFace", face);
            return face;
        });
        b.on("send_room_dice", req -> {
            Store.User me = req.me();
            Room room = room(state, req);
            int number = 1 + RANDOM.nextInt(6);
            Map<String, Object> info = sender(me, room);
            info.put("number", number);
            others(b, room, me, 0, "RoomDice", info);
            return number;
        });
        b.on("room_update_chatarea", req -> {
            Store.User me = req.me();
            Room room = managed(state, req, me);
            room.chatArea = req.getInt("chatArea", 1);
            Map<String, Object> info = sender(me, room);
            info.put("chatArea", room.chatArea);
            others(b, room, me, 0, "RoomChatAreaChange", info);
            return info(b.store, room, me);
        });

        // follows, online list, user card
        b.on("follow_room", req -> {
            Store.User me = req.me();
            Room room = room(state, req);
            if (room.owner == me.id) throw new ApiError(140028);
            if (room.followers.add(me.id)) {
                Map<String, Object> info = sender(me, room);
                info.put("masterId", room.owner);
                others(b, room, me, 0, "RoomUserFollow", info);
            }
            return null;
        });
        b.on("un_follow_room", req -> {
            room(state, req).followers.remove(req.me().id);
            return null;
        });
        b.on("list_room_users", req -> {
            Store.User me = req.me();
            Room room = room(state, req);
            List<Object> list = new ArrayList<>();
            for (long id : room.users) list.add(roomUser(b, room, store.users.get(id), me));
            return map("list", req.page(list, "no", "size", 20), "total", list.size());
        });
        b.on("room_user_state", req -> {
            Store.User me = req.me();
            Room room = room(state, req);
            Store.User user = store.users.get(req.getLong("userId", 0));
            if (user == null) throw new ApiError(120011);
            Map<String, Object> card = user.bean();
            Mic mic = room.micOf(user.id);
            card.put("isAdmin", room.admins.contains(user.id));
            card.put("isMember", room.members.contains(user.id));
            card.put("level", room.members.contains(user.id) ? 1 : 0);
            card.put("master", user.id == room.owner);
            card.put("onMic", mic != null);
            card.put("micNumber", mic == null ? 0 : mic.number);
            card.put("micState", mic == null ? 0 : mic.state);
            card.put("kickedMic", room.micKicked.getOrDefault(user.id, 0L) > System.currentTimeMillis());
            card.put("banned", room.chatBanned.getOrDefault(user.id, 0L) > System.currentTimeMillis());
            card.put("friendState", friendState(b, me.id, user.id));
            return card;
        });

        // moderation
        b.on("kick_room", req -> {
            Store.User me = req.me();
            Room room = managed(state, req, me);
            Store.User user = store.users.get(req.getLong("kickedUserId", 0));
            if (user == null || user.id == room.owner || (room.admins.contains(user.id) && me.id != room.owner))
                throw new ApiError(140009);
            int type = req.getInt("kickedType", 1);
            if (type == 2) room.blacklist.add(user.id);
            else room.kicked.put(user.id, System.currentTimeMillis() + 24 * 3600_000L);
            Map<String, Object> info = sender(me, room);
            info.put("kickedType", type);
            info.put("kickedNickName", user.nickName);
            others(b, room, me, user.id, "RoomUserKick", info);
            leave(b, room, user);
            return null;
        });
        b.on("room_ban_user", req -> {
            Store.User me = req.me();
            Room room = managed(state, req, me);
            long user = req.getLong("banUserId", 0);
            if (user == room.owner || (room.admins.contains(user) && me.id != room.owner)) throw new ApiError(140031);
            // banned for the time given (minutes), from now
            room.chatBanned.put(user, System.currentTimeMillis() + req.getInt("time", 0) * 60_000L);
            return null;
        });
        b.on("room_forbid_state", req -> {
            Store.User me = req.me();
            Room room = room(state, req);
            if (me.userType != 3) throw new ApiError(140009);
            room.forbiddenUntil = System.currentTimeMillis() + req.getInt("timeLength", 24) * 3600_000L;
            others(b, room, me, 0, "RoomForbid", sender(me, room));
            room.users.clear();
            for (Mic mic : room.mics) mic.user = 0;
            return null;
        });
        b.on("forbid_state", req -> {
            if (req.me().userType != 3) throw new ApiError(120021);
            Store.User user = store.users.get(req.getLong("forbidUserId", 0));
            if (user == null) throw new ApiError(120011);
            user.bannedUntil = System.currentTimeMillis() + req.getInt("dayTime", 1) * 24 * 3600_000L;
            return null;
        });

        // fan membership
        b.on("join_room_member", req -> {
            Store.User me = req.me();
            Room room = room(state, req);
            if (room.members.contains(me.id)) return null;
            if (me.gold < room.memberCost) throw new ApiError(70001);
            me.gold -= room.memberCost;
            // the wallet's history: a gold spending on a room membership (recharge_detail 11)
            if (room.memberCost > 0) store.moved(me, 2, -room.memberCost, 11);
            room.members.add(me.id);
            room.memberPaid.put(me.id, room.memberCost);
            room.followers.add(me.id);
            others(b, room, me, 0, "UserJoinMember", sender(me, room));
            return null;
        });
        b.on("quit_room_member", req -> {
            room(state, req).members.remove(req.me().id);
            return null;
        });
        b.on("list_member_users", req -> {
            Room room = room(state, req);
            List<Object> list = new ArrayList<>();
            for (long id : room.members) list.add(member(room, store.users.get(id)));
            return map("list", req.page(list, "pageNo", "pageSize", 20), "total", list.size());
        });
        b.on("search_room_member", req -> {
            Room room = room(state, req);
            String condition = req.get("condition", "");
            List<Object> list = new ArrayList<>();
            for (long id : room.members) {
                Store.User user = store.users.get(id);
                if (String.valueOf(id).equals(condition) || (user.nickName != null && user.nickName.contains(condition)))
                    list.add(member(room, user));
            }
            return list;
        });
        b.on("kick_room_member", req -> {
            Store.User me = req.me();
            Room room = owned(state, req, me);
            long user = req.getLong("kickUserId", 0);
            if (!room.members.remove(user)) throw new ApiError(140004);
            others(b, room, me, user, "MemberKickedUser", sender(me, room));
            return null;
        });
        b.on("set_member_cost", req -> {
            Store.User me = req.me();
            Room room = owned(state, req, me);
            int cost = req.getInt("cost", 0);
            if (cost < 0 || cost > 1000) throw new ApiError(140000);
            room.memberCost = cost;
            others(b, room, me, 0, "MemberCostChange", map("roomId", room.id, "cost", cost, "memberTitle", room.memberTitle));
            return null;
        });
        b.on("set_member_title", req -> {
            Store.User me = req.me();
            Room room = owned(state, req, me);
            String title = req.text("memberTitle");
            GiftApi.spend(store, me, ((Number) RoomDecorApi.price(store, "MEMBER").get("goldPrice")).longValue(), 11);
            room.memberTitle = title;
            others(b, room, me, 0, "MemberTitleChange", map("roomId", room.id, "cost", room.memberCost, "memberTitle", room.memberTitle));
            return null;
        });
        b.on("set_member_mic_rights", req -> {
            owned(state, req, req.me()).micRights = req.getInt("micRights", 0);
            return null;
        });

        // settings
        b.on("room_update_title", req -> setting(b, state, req, "RoomTitleChange", (room, info) -> {
            room.title = req.text("title");
            info.put("roomTitle", room.title);
        }));
        b.on("room_update_roomNotice", req -> setting(b, state, req, "RoomNoticeChange", (room, info) -> {
            room.notice = req.text("roomNotice");
            info.put("roomNotice", room.notice);
        }));
        b.on("room_update_tag", req -> setting(b, state, req, "RoomTagChange", (room, info) -> {
            room.tagId = req.getLong("tagId", room.tagId);
            info.put("roomTagId", room.tagId);
        }));
        b.on("room_update_country_tag", req -> setting(b, state, req, "RoomCountryTagChange", (room, info) -> {
            room.countryId = req.getLong("countryTagId", room.countryId);
            info.put("roomCountryId", room.countryId);
        }));
        b.on("room_update_state", req -> setting(b, state, req, "RoomStateChange", (room, info) -> {
            room.cipher = req.getInt("state", 1) == 2 ? req.get("cipher", "") : "";
            info.put("cipher", room.cipher);
            info.put("roomState", room.cipher.isEmpty() ? 1 : 2);
        }));
        b.on("room_update_page_show", req -> setting(b, state, req, null,
                (room, info) -> room.pageShow = req.getInt("show", 1)));
        b.on("room_update_header_pic", req -> setting(b, state, req, null, (room, info) -> {
            byte[] file = req.files.get("headerFile");
            if (file == null) throw new ApiError(140026);
            room.pic = "room/" + room.id + "/cover" + System.nanoTime() + ".jpg";
            store.files.put(room.pic, file);
        }));

        // admins and blacklist
        b.on("room_admins", req -> admins(b, room(state, req), req.me()));
        b.on("set_room_admins", req -> {
            Store.User me = req.me();
            Room room = owned(state, req, me);
            Store.User user = store.users.get(req.getLong("adminId", 0));
            if (user == null || user.id == room.owner) throw new ApiError(140009);
            if (!room.admins.contains(user.id) && room.admins.size() >= RoomState.MAX_ADMINS) throw new ApiError(140025);
            room.admins.add(user.id);
            admin(b, room, me, user, "RoomAddAdmin");
            return roomUser(b, room, user, me);
        });
        b.on("del_room_admins", req -> {
            Store.User me = req.me();
            Room room = owned(state, req, me);
            Store.User user = store.users.get(req.getLong("adminId", 0));
            if (user != null && room.admins.remove(user.id)) admin(b, room, me, user, "RoomDelAdmin");
            return admins(b, room, me);
        });
        b.on("black_users", req -> {
            Store.User me = req.me();
            Room room = managed(state, req, me);
            List<Object> list = new ArrayList<>();
            for (long id : room.blacklist) list.add(roomUser(b, room, store.users.get(id), me));
            return map("list", req.page(list, "pageNo", "pageSize", 20), "total", list.size());
        });
        b.on("room_remove_black_user", req -> {
            Room room = managed(state, req, req.me());
            for (String id : req.get("blackUserIds", "").split(",")) {
                if (!id.trim().isEmpty()) room.blacklist.remove(Long.parseLong(id.trim()));
            }
            return null;
        });
    }

    /** The room named by the request's roomId; 140023 for none. */
    static Room room(RoomState state, Req req) {
        Room room = state.rooms.get(req.getLong("roomId", 0));
        if (room == null) throw new ApiError(140023);
        return room.fit();
    }

    /** The room, if the caller is its host or an admin; 140009 otherwise. */
    static Room managed(RoomState state, Req req, Store.User me) {
        Room room = room(state, req);
        if (!room.canManage(me.id)) throw new ApiError(140009);
        return room;
    }

    /** The room, if the caller is its host; 140002 otherwise. */
    static Room owned(RoomState state, Req req, Store.User me) {
        Room room = room(state, req);
        if (room.owner != me.id) throw new ApiError(140002);
        return room;
    }

    static Mic seat(Room room, Req req) {
        int index = req.getInt("index", 0);
        if (index < 1 || index > room.mics.length) throw new ApiError(140013);
        return room.mics[index - 1];
    }

    interface Change {
        void apply(Room room, Map<String, Object> info);
    }

    /** A host's or admin's change of the room's settings, sent as messageType (none for null). */
    static Object setting(Backend b, RoomState state, Req req, String messageType, Change change) {
        Store.User me = req.me();
        Room room = managed(state, req, me);
        Map<String, Object> info = sender(me, room);
        change.apply(room, info);
        if (messageType != null) others(b, room, me, 0, messageType, info);
        return info(b.store, room, me);
    }

    /** Sets a seat's state (lock, close, open) as a host or admin; a locked seat is emptied. */
    static Object micState(Backend b, RoomState state, Req req, int micState, String messageType) {
        Store.User me = req.me();
        Room room = managed(state, req, me);
        Mic mic = seat(room, req);
        if (mic.number == 1 && micState == 2) throw new ApiError(140012);
        mic.state = micState;
        if (micState == 2) mic.user = 0;
        Map<String, Object> info = sender(me, room);
        info.put("micNumber", mic.number);
        others(b, room, me, 0, messageType, info);
        return mic(b.store, room, mic);
    }

    static void quitMic(Backend b, Room room, Mic mic, Store.User user) {
        mic.user = 0;
        Map<String, Object> info = sender(user, room);
        info.put("micNumber", mic.number);
        others(b, room, user, 0, "RoomUserQuitMic", info);
    }

    static void leave(Backend b, Room room, Store.User user) {
        Mic mic = room.micOf(user.id);
        if (mic != null) quitMic(b, room, mic, user);
        if (room.users.remove(user.id)) {
            b.state(FriendApi.Friends.class).inRoom.remove(user.id);
            Map<String, Object> info = sender(user, room);
            info.put("userCount", room.users.size());
            others(b, room, user, 0, "RoomUserQuit", info);
        }
    }

    static void admin(Backend b, Room room, Store.User me, Store.User user, String messageType) {
        Map<String, Object> info = sender(me, room);
        info.put("adminId", user.id);
        info.put("adminNickName", user.nickName);
        others(b, room, me, user.id, messageType, info);
    }

    static List<Object> admins(Backend b, Room room, Store.User viewer) {
        List<Object> list = new ArrayList<>();
        for (long id : room.admins) list.add(roomUser(b, room, b.store.users.get(id), viewer));
        return list;
    }

    /** A room message to everyone in the room but the user who made the change. */
    static void others(Backend b, Room room, Store.User from, long to, String messageType, Object info) {
        b.ws.room(room.id, from.id, to, messageType, info, id -> id != from.id);
    }

    /** The sender's part of every room message (RoomContentMessage). */
    static Map<String, Object> sender(Store.User user, Room room) {
        return map("roomId", room.id, "userId", user.id, "headPic", user.headPic, "nickName", user.nickName,
                "sex", user.sex, "birthday", user.birthday, "country", user.country, "surfing", user.surfing);
    }

    /** The room as RoomInfoBean reads it, for this viewer. */
    static Map<String, Object> info(Store store, Room room, Store.User viewer) {
        return map("user", store.users.get(room.owner).bean(), "roomId", room.id, "userId", room.owner, "roomType", room.type,
                "roomTitle", room.title, "surfing", room.surfing, "roomPicUrl", room.pic, "roomTagId", room.tagId,
                "roomCountryId", room.countryId, "micCount", room.mics.length, "roomUserCount", room.users.size(),
                "cipher", room.cipher, "roomState", room.cipher.isEmpty() ? 1 : 2, "followed", room.followers.contains(viewer.id),
                "roomNotice", room.notice, "pageShow", room.pageShow, "roomChatArea", room.chatArea,
                "memberBean", map("roomId", room.id, "memberTitle", room.memberTitle, "cost", room.memberCost,
                        "micRights", room.micRights, "memberCount", room.members.size()));
    }

    /** A seat as MicInfo reads it. */
    static Map<String, Object> mic(Store store, Room room, Mic mic) {
        return map("roomId", room.id, "micNumber", mic.number, "micState", mic.state, "micShow", 0,
                "micName", "", "micUrl", "", "user", mic.user == 0 ? null : store.users.get(mic.user).bean());
    }

    /** A user in a room list (RoomUsersBean). */
    static Map<String, Object> roomUser(Backend b, Room room, Store.User user, Store.User viewer) {
        Map<String, Object> bean = user.bean();
        bean.put("roomId", room.id);
        bean.put("admin", room.admins.contains(user.id));
        bean.put("onMic", room.micOf(user.id) != null);
        bean.put("identity", user.id == room.owner ? 1 : room.admins.contains(user.id) ? 2 : 3);
        bean.put("friendState", friendState(b, viewer.id, user.id));
        bean.put("dressBean", map());
        return bean;
    }

    static Map<String, Object> member(Room room, Store.User user) {
        Map<String, Object> bean = user.bean();
        bean.put("roomId", room.id);
        bean.put("level", 1);
        bean.put("totalContribution", room.memberPaid.getOrDefault(user.id, 0));
        bean.put("dressBean", map());
        return bean;
    }

    /** "2" friends, "1" asked to be friends, "0" neither. */
    static String friendState(Backend b, long me, long other) {
        FriendApi.Friends friends = b.state(FriendApi.Friends.class);
        if (friends.friends.getOrDefault(me, java.util.Collections.emptyMap()).containsKey(other)) return "2";
        return friends.applies.getOrDefault(other, java.util.Collections.emptyList()).contains(me) ? "1" : "0";
    }

}
