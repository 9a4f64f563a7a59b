package com.belvolio.backend;

import static com.belvolio.backend.Backend.map;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Start-up and session: static resources (resource_list), the caller's own user (self_info), the
 * IM and websocket tokens (third_token), session refresh, heartbeat, notice version, the parts of user_profile, the
 * withdrawal account, and the forced upgrade (600) for clients older than Store.minVersion.
 */
public class SessionApi {
    /** A part of user_profile (?userId=<id>&<part>=): its data for that user, or null to leave it out. */
    public interface Part {
        Object data(Req req, Store.User user);
    }

    /** The user_profile parts served, by name. */
    public static class Parts extends LinkedHashMap<String, Part> {
    }

    /** Serves a user_profile part as {"<name>": {"data": ...}}; other areas add theirs (dressCurrent, userRoom, ...). */
    public static void part(Backend b, String name, Part part) {
        b.state(Parts.class).put(name, part);
    }

    /** user_profile parts whose UserProfileBean field has another name. */
    private static final Map<String, Object> PART_FIELDS = map("praiseCount", "praise", "medalWareHouse", "medalWarehouse",
            "userFriendCp", "friendCp", "userRoomMemberCard", "userMemberCardModels");

    /** resource_list query names whose StaticResourceBean field has another name. */
    private static final Map<String, Object> FIELDS = map("RoomBackground", "backGroundImageModel",
            "memberCard", "memberCards", "game", "games", "priceResource", "prices",
            "channelProduct", "channelProductModels", "roomType", "roomTypes");

    static void register(Backend b) {
        Store store = b.store;
        store.files.put("app/belvolio.apk", "apk".getBytes());
        b.before(req -> {
            String client = req.headers.get("X-Client-Version");
            if (client != null && Integer.parseInt(client) < store.minVersion) throw new ApiError(600, upgrade(b), null);
            return null;
        });
        // every asked block with its version and items; the app compares the version with its cache
        b.on("resource_list", req -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            for (String name : req.params.keySet()) {
                String field = (String) FIELDS.getOrDefault(name, name);
                if (field.equals("upgrade")) answer.put(field, upgrade(b));
                else if (store.resources.containsKey(field)) answer.put(field, store.resources.get(field));
            }
            return answer;
        });
        b.on("self_info", req -> {
            Store.User me = req.me();
            if (!me.registered) throw new ApiError(120000, me.ownBean(), null);
            return me.ownBean();
        });
        b.on("third_token", req -> {
            Store.User me = req.me();
            me.wsToken = UUID.randomUUID().toString().replace("-", "");
            // the IM stand-in takes its token for the user id
            return map("rongCloud", String.valueOf(me.id), "transport", me.wsToken);
        });
        // the session stays the same; a caller without one gets 401
        b.on("refresh_token", req -> req.me().token);
        b.on("user_heartbeat", req -> {
            req.me().lastActive = System.currentTimeMillis();
            return null;
        });
        b.on("notice_version", req -> store.noticeVersion);
        b.on("cash_out_user_bing_info", req -> req.me().cashOut);
        b.on("user_profile", req -> {
            Store.User me = req.me();
            Store.User user = store.users.get(req.getLong("userId", me.id));
            if (user == null) throw new ApiError(120011);
            Map<String, Object> answer = new LinkedHashMap<>();
            for (Map.Entry<String, Part> part : b.state(Parts.class).entrySet()) {
                Object data = req.params.containsKey(part.getKey()) ? part.getValue().data(req, user) : null;
                if (data != null) answer.put((String) PART_FIELDS.getOrDefault(part.getKey(), part.getKey()), map("data", data));
            }
            return answer;
        });
        // balances only to their owner
        part(b, "gold", (req, user) -> user == req.user ? user.gold : null);
        part(b, "diamond", (req, user) -> user == req.user ? user.diamond : null);
        part(b, "chip", (req, user) -> user == req.user ? user.chip : null);
        part(b, "userSoulCp", (req, user) -> new Object[0]);
    }

    /** The version information (VersionUpdateBean) for resource_list?upgrade= and the 600 answer. */
    static Map<String, Object> upgrade(Backend b) {
        Store store = b.store;
        return map("version", String.valueOf(store.latestVersion), "info", map("current", store.latestVersion,
                "min", store.minVersion, "introduce", Store.names("新版本", "A new version"), "version", "1." + store.latestVersion,
                "versionUrl", b.url("image/app/belvolio.apk")));
    }
}
