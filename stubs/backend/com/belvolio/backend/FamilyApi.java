/*
 * Serves a social app's family requests from memory, keeping every family, feed and rank point in
 * one Families state object that the Backend hands out. Each handler resolves the caller with
 * req.me(), finds the family from the "family" parameter (230002 when it is gone), and checks the
 * caller's member type (0 head, 1 manager, 2 member) before changing the maps kept on Family.
 * Posts, comments, replies and gifts are Feed and Reply objects stored in insertion order and
 * listed newest first by walking the lists backwards. Every change to a feed moves its updated
 * time forward, so that the latest-feed query returns it. Check-ins and gifts add {family, user,
 * points, time} rows to scores; rank_family sums these rows from the start of today, or from six
 * days before it. Notices to a feed's or reply's author go through ChatApi.notice and are skipped
 * when the author is also the one acting.
 */
package com.belvolio.backend;

import static com.belvolio.backend.Backend.map;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Families and their feed. A family is created with a logo, name, declaration and join type (0
 * free, 1 by the head's answer); members are the head (type 0), managers (1) and members (2). Join
 * requests wait for the head or a manager; the head edits, promotes, kicks (for 7 days or for good)
 * and disbands. Members check in once a day. Posts carry text and images; likes, comments, replies
 * and gifts are kept and counted, and each reaches its receiver as a system message. Gifts and
 * check-ins score for the family and the member in the day and week ranks. Error codes are the
 * app's (lmb FamilyErrorCode).
 */
public class FamilyApi {
    static final int MAX_MEMBERS = 100;
    static final int MAX_MANAGERS = 2;
    static final int SIGN_IN_CHIP = 10;
    static final long DAY = 24 * 3600 * 1000L;

    public static class Family {
        public final int id;
        public String name, image, slogan;
        public int joinType;
        public final long created = System.currentTimeMillis();
        /** member -> type (0 head, 1 manager, 2 member), in joining order */
        public final Map<Long, Integer> members = new LinkedHashMap<>();
        /** applicant -> time of the request */
        public final Map<Long, Long> applies = new LinkedHashMap<>();
        /** kicked user -> time until which they can't apply (Long.MAX_VALUE for good) */
        public final Map<Long, Long> kicked = new HashMap<>();
        public final Set<Long> followers = new LinkedHashSet<>();
        public final Set<Long> visitors = new LinkedHashSet<>();
        /** check-ins of the current day, in order */
        public final List<Long> signIns = new ArrayList<>();
        long signInDay;

        Family(int id) {
            this.id = id;
        }

        public long head() {
            for (Map.Entry<Long, Integer> e : members.entrySet()) if (e.getValue() == 0) return e.getKey();
            return 0;
        }
    }

    /** A post, or a notice (type "notice") of a gift given for the family. */
    public static class Feed {
        public final String id = UUID.randomUUID().toString().replace("-", "");
        public int family;
        public long userId;
        public String type, content;
        public final List<String> images = new ArrayList<>();
        public long created = System.currentTimeMillis(), updated = created;
        public boolean deleted;
        public final Set<Long> likes = new LinkedHashSet<>();
        /** comments, replies and gifts, oldest first */
        public final List<Reply> replies = new ArrayList<>();
    }

    public static class Reply {
        public final String id = UUID.randomUUID().toString().replace("-", "");
        public Feed feed;
        /** comment, replay or sendGift */
        public String type, content;
        public long userId;
        /** the comment replied to */
        public Reply to;
        public long giftId;
        public int giftNum;
        public final long created = System.currentTimeMillis();
        public final Set<Long> likes = new LinkedHashSet<>();
    }

    public static class Families {
        public final Map<Integer, Family> byId = new LinkedHashMap<>();
        public final Map<String, Feed> feeds = new LinkedHashMap<>();
        /** rank points: {family, userId, points, time} */
        public final List<long[]> scores = new ArrayList<>();
        int nextId = 1;

        /** A new family with its head. */
        public synchronized Family create(long head, String name, int joinType) {
            Family f = new Family(nextId++);
            f.name = name;
            f.slogan = "";
            f.joinType = joinType;
            f.members.put(head, 0);
            byId.put(f.id, f);
            return f;
        }

        public Family familyOf(long userId) {
            for (Family f : byId.values()) if (f.members.containsKey(userId)) return f;
            return null;
        }
    }

    static void register(Backend b) {
        Store store = b.store;
        Families state = b.state(Families.class);
        b.on("family_create", req -> {
            Store.User me = req.me();
            if (state.familyOf(me.id) != null) throw new ApiError(230001);
            if (!req.files.containsKey("familyImage")) throw new ApiError(500);
            edit(b, req, null);
            return family(b, edit(b, req, state.create(me.id, "", 0)), me);
        });
        b.on("family_update", req -> {
            Store.User me = req.me();
            Family f = family(state, req);
            if (type(f, me.id) != 0) throw new ApiError(230005);
            edit(b, req, f);
            return family(b, f, me);
        });
        b.on("family_list", req -> {
            Store.User me = req.me();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Family f : state.byId.values()) list.add(family(b, f, me));
            return map("list", req.page(list, "index", "length", 20), "total", list.size());
        });
        b.on("family_info_user", req -> {
            Store.User me = req.me();
            Family f = state.familyOf(me.id);
            return f == null ? null : family(b, f, me);
        });
        b.on("family_info", req -> {
            Store.User me = req.me();
            Family f = family(state, req);
            if (!f.members.containsKey(me.id)) f.visitors.add(me.id);
            return family(b, f, me);
        });
        b.on("family_follow", req -> {
            family(state, req).followers.add(req.me().id);
            return null;
        });
        b.on("family_apply_join", req -> {
            Store.User me = req.me();
            Family f = family(state, req);
            if (state.familyOf(me.id) != null) throw new ApiError(230001);
            Long until = f.kicked.get(me.id);
            if (until != null && until > System.currentTimeMillis()) {
                throw new ApiError(until == Long.MAX_VALUE ? 230010 : 230009);
            }
            if (f.members.size() >= MAX_MEMBERS) throw new ApiError(230003);
            if (f.joinType == 0) f.members.put(me.id, 2);
            else f.applies.put(me.id, System.currentTimeMillis());
            return null;
        });
        b.on("family_apply_list", req -> {
            Family f = managed(state, req);
            List<Map<String, Object>> list = new ArrayList<>();
            f.applies.forEach((id, time) -> {
                Map<String, Object> member = member(store, id, 2);
                member.put("applyTime", time);
                list.add(member);
            });
            return map("list", req.page(list, "index", "length", 20), "total", list.size());
        });
        b.on("family_agree_join", req -> {
            Family f = managed(state, req);
            long userId = applicant(f, req);
            if (state.familyOf(userId) != null) throw new ApiError(230006);
            if (f.members.size() >= MAX_MEMBERS) throw new ApiError(230003);
            f.members.put(userId, 2);
            return null;
        });
        b.on("family_reject_join", req -> {
            applicant(managed(state, req), req);
            return null;
        });
        b.on("family_user_list", req -> {
            Family f = family(state, req);
            List<Long> ids = new ArrayList<>(f.members.keySet());
            ids.sort(Comparator.comparing(f.members::get));
            List<Map<String, Object>> list = new ArrayList<>();
            for (long id : ids) list.add(member(store, id, f.members.get(id)));
            return map("list", req.page(list, "index", "length", 20), "total", list.size());
        });
        b.on("family_search_list", req -> {
            Family f = family(state, req);
            String content = req.get("content", "");
            List<Map<String, Object>> list = new ArrayList<>();
            f.members.forEach((id, type) -> {
                String nick = store.users.get(id).nickName;
                if (String.valueOf(id).equals(content) || nick != null && nick.contains(content)) list.add(member(store, id, type));
            });
            return list;
        });
        // the head kicks managers and members, a manager members; day 0 is for good
        b.on("family_kick_out", req -> {
            Family f = family(state, req);
            long userId = req.getLong("userId", 0);
            if (!f.members.containsKey(userId)) throw new ApiError(230007);
            if (type(f, req.me().id) >= f.members.get(userId)) throw new ApiError(230005);
            f.members.remove(userId);
            int day = req.getInt("day", 0);
            f.kicked.put(userId, day == 0 ? Long.MAX_VALUE : System.currentTimeMillis() + day * DAY);
            return null;
        });
        b.on("family_set_type", req -> {
            Family f = family(state, req);
            long userId = req.getLong("userId", 0);
            int type = req.getInt("type", 2);
            if (type(f, req.me().id) != 0 || type(f, userId) == 0 || type < 1 || type > 2) throw new ApiError(230005);
            if (type == 1 && f.members.values().stream().filter(t -> t == 1).count() >= MAX_MANAGERS) throw new ApiError(230014);
            f.members.put(userId, type);
            return null;
        });
        b.on("family_out", req -> {
            Family f = family(state, req);
            long me = req.me().id;
            if (type(f, me) == 0) throw new ApiError(230005);
            f.members.remove(me);
            return null;
        });
        b.on("family_disband", req -> {
            Family f = family(state, req);
            if (type(f, req.me().id) != 0) throw new ApiError(230005);
            state.byId.remove(f.id);
            return null;
        });
        b.on("family_sign_in", req -> {
            Store.User me = req.me();
            Family f = family(state, req);
            type(f, me.id);
            signIns(f);
            if (f.signIns.contains(me.id)) throw new ApiError(230011);
            f.signIns.add(me.id);
            me.chip += SIGN_IN_CHIP;
            state.scores.add(new long[]{f.id, me.id, SIGN_IN_CHIP, System.currentTimeMillis()});
            return map("userId", me.id, "family", f.id, "rank", f.signIns.size(), "chip", SIGN_IN_CHIP);
        });
        // members whose heartbeat came in the last 3 minutes; size 0 for all of them
        b.on("family_online_users", req -> {
            Family f = family(state, req);
            int size = req.getInt("size", 0);
            List<Map<String, Object>> users = new ArrayList<>();
            f.members.forEach((id, type) -> {
                if (store.users.get(id).lastActive > System.currentTimeMillis() - 180_000) users.add(member(store, id, type));
            });
            return map("count", users.size(), "users", size > 0 && users.size() > size ? users.subList(0, size) : users);
        });
        // the members' own rooms, and the rooms members are in now
        b.on("family_member_rooms", req -> {
            Family f = family(state, req);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Rooms.Room room : b.state(Rooms.class).hot()) {
                if (f.members.containsKey(room.owner)) list.add(room.bean(store, req.me().id));
            }
            return map("list", req.page(list, "page", "size", 20), "total", list.size());
        });
        b.on("family_user_rooms", req -> {
            Family f = family(state, req);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Rooms.Room room : b.state(Rooms.class).hot()) {
                for (long id : room.users) {
                    if (!f.members.containsKey(id)) continue;
                    Map<String, Object> in = room.bean(store, req.me().id);
                    in.put("infoBean", store.users.get(id).bean());
                    list.add(in);
                }
            }
            return map("list", req.page(list, "page", "size", 20), "total", list.size());
        });
        // periodType 0 day, 1 week; with roomId the members of that family, else the families
        b.on("rank_family", req -> {
            req.me();
            long since = since(req.getInt("periodType", 0));
            Map<Long, Long> points = new HashMap<>();
            long family = req.getLong("roomId", 0);
            for (long[] s : state.scores) {
                if (s[3] >= since && (family == 0 || s[0] == family)) points.merge(family == 0 ? s[0] : s[1], s[2], Long::sum);
            }
            List<Map<String, Object>> list = new ArrayList<>();
            if (family == 0) {
                for (Family f : state.byId.values()) {
                    list.add(map("familyId", f.id, "familyName", f.name, "familyImage", f.image, "score", points.getOrDefault((long) f.id, 0L)));
                }
            } else {
                for (long id : family(state, (int) family).members.keySet()) {
                    Store.User u = store.users.get(id);
                    list.add(map("userId", id, "nickName", u.nickName, "headPic", u.headPic, "sex", u.sex, "surfing", String.valueOf(u.surfing),
                            "score", points.getOrDefault(id, 0L)));
                }
            }
            list.sort((x, y) -> Long.compare((long) y.get("score"), (long) x.get("score")));
            for (int i = 0; i < list.size(); i++) list.get(i).put("rank", i + 1);
            return family == 0 ? list : map("ranks", list);
        });
        b.on("family_time_create", req -> {
            Store.User me = req.me();
            Family f = family(state, req);
            int type = type(f, me.id);
            Feed feed = new Feed();
            feed.family = f.id;
            feed.userId = me.id;
            feed.type = "feed";
            feed.content = req.text("content");
            for (byte[] image : images(req)) feed.images.add(file(store, image));
            state.feeds.put(feed.id, feed);
            return map("feedId", feed.id, "family", f.id, "userId", me.id, "userType", type, "type", feed.type,
                    "createTime", feed.created, "lastUpdateTime", feed.updated);
        });
        b.on("family_time_feed_list", req -> {
            Store.User me = req.me();
            return req.page(feeds(b, state, family(state, req).id, 0, me), "index", "length", 20);
        });
        // feeds changed (posted, liked, commented, deleted) after time, deleted ones with status 1
        b.on("family_time_latest_feed_list", req -> {
            Store.User me = req.me();
            return req.page(feeds(b, state, family(state, req).id, req.getLong("time", 0), me), "index", "length", 20);
        });
        b.on("family_time_feed", req -> feed(b, state, feed(state, req.get("feedId")), req.me()));
        b.on("family_time_feed_delete", req -> {
            Feed feed = feed(state, req.get("feedId"));
            long me = req.me().id;
            if (feed.userId != me && !outranks(state, feed.family, me, feed.userId)) throw new ApiError(230005);
            feed.deleted = true;
            feed.updated = System.currentTimeMillis();
            return null;
        });
        b.on("family_time_like", req -> {
            Store.User me = req.me();
            Feed feed = feed(state, req.get("feedId"));
            if (feed.likes.add(me.id)) {
                feed.updated = System.currentTimeMillis();
                notice(b, state, feed.userId, me, "FamilyFeedLike", feed, map());
            }
            return null;
        });
        b.on("family_time_like_list", req -> {
            req.me();
            List<Long> ids = new ArrayList<>(feed(state, req.get("feedId")).likes);
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = ids.size() - 1; i >= 0; i--) {
                Store.User u = store.users.get(ids.get(i));
                list.add(map("userId", u.id, "headPicUrl", u.headPic, "sex", u.sex));
            }
            return req.page(list, "index", "length", 20);
        });
        b.on("family_time_comment", req -> {
            Store.User me = req.me();
            Feed feed = feed(state, req.get("feedId"));
            Reply reply = reply(feed, me, "comment", req.text("content"));
            notice(b, state, feed.userId, me, "FamilyFeedComment", feed, map("message", reply.content));
            return reply(b, state, reply, me);
        });
        b.on("family_time_comment_replay", req -> {
            Store.User me = req.me();
            Reply to = comment(state, req.get("id"));
            Reply reply = reply(to.feed, me, "replay", req.text("content"));
            reply.to = to;
            notice(b, state, to.userId, me, "FamilyFeedReplay", to.feed, map("message", reply.content));
            return reply(b, state, reply, me);
        });
        b.on("family_time_comment_list", req -> replies(b, state, req, false));
        b.on("family_time_gift_list", req -> replies(b, state, req, true));
        b.on("family_time_like_comment", req -> {
            Store.User me = req.me();
            Reply reply = comment(state, req.get("commentId"));
            if (reply.likes.add(me.id)) notice(b, state, reply.userId, me, "FamilyFeedLikeComment", reply.feed, map("message", reply.content));
            return null;
        });
        b.on("family_time_comment_delete", req -> {
            Reply reply = comment(state, req.get("commentId"));
            long me = req.me().id;
            if (reply.userId != me && reply.feed.userId != me && !outranks(state, reply.feed.family, me, reply.userId)) {
                throw new ApiError(230005);
            }
            reply.feed.replies.remove(reply);
            reply.feed.updated = System.currentTimeMillis();
            return null;
        });
        b.on("family_send_gift", req -> gift(b, state, req, false));
        b.on("family_send_pack", req -> gift(b, state, req, true));
    }

    /** Name, declaration, join type and (when sent) logo of a family being created or edited; with f null only checks them. */
    private static Family edit(Backend b, Req req, Family f) {
        Families state = b.state(Families.class);
        String name = req.text("familyName");
        for (Family other : state.byId.values()) {
            if (other != f && other.name.equals(name)) throw new ApiError(230012);
        }
        String slogan = req.get("familySlogan", "");
        for (String word : b.store.sensitiveWords) {
            if (slogan.toLowerCase().contains(word)) throw new ApiError(230013);
        }
        if (f == null) return null;
        byte[] image = req.files.get("familyImage");
        if (image != null) f.image = file(b.store, image);
        f.name = name;
        f.slogan = slogan;
        f.joinType = req.getInt("joinType", 0);
        return f;
    }

    /** The family as the viewer's FamilyBean: their status (0 none, 1 applied, 2 member) and type. */
    static Map<String, Object> family(Backend b, Family f, Store.User viewer) {
        Store.User head = b.store.users.get(f.head());
        signIns(f);
        Integer type = f.members.get(viewer.id);
        return map("family", f.id, "familyImage", f.image, "familyName", f.name, "familyUserId", head.id,
                "headPicUrl", head.headPic, "sex", head.sex, "isFollow", f.followers.contains(viewer.id),
                "followCount", f.followers.size(), "isSignIn", f.signIns.contains(viewer.id), "slogan", f.slogan,
                "surfing", f.id, "touristCount", f.visitors.size(), "userCount", f.members.size(),
                "userStatus", type != null ? 2 : f.applies.containsKey(viewer.id) ? 1 : 0,
                "userType", type == null ? -1 : type, "joinType", f.joinType);
    }

    private static void signIns(Family f) {
        long today = since(0);
        if (f.signInDay != today) {
            f.signIns.clear();
            f.signInDay = today;
        }
    }

    /** Start of the rank period: today, or the last 7 days. */
    private static long since(int periodType) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() - (periodType == 0 ? 0 : 6 * DAY);
    }

    static Map<String, Object> member(Store store, long id, int type) {
        return map("userId", id, "type", type, "infoBean", info(store.users.get(id)));
    }

    private static Map<String, Object> info(Store.User u) {
        return map("nickName", u.nickName, "headPicUrl", u.headPic, "sex", u.sex, "surfing", u.surfing, "birthday", u.birthday,
                "dressBean", map());
    }

    private static Family family(Families state, Req req) {
        return family(state, req.getInt("family", 0));
    }

    private static Family family(Families state, int id) {
        Family f = state.byId.get(id);
        if (f == null) throw new ApiError(230002);
        return f;
    }

    /** The caller's family, when the caller is its head or a manager. */
    private static Family managed(Families state, Req req) {
        Family f = family(state, req);
        if (type(f, req.me().id) > 1) throw new ApiError(230005);
        return f;
    }

    /** Takes the request of userId off the family's list. */
    private static long applicant(Family f, Req req) {
        long userId = req.getLong("userId", 0);
        if (f.applies.remove(userId) == null) throw new ApiError(230004);
        return userId;
    }

    /** The member's type; 230007 for someone outside the family. */
    private static int type(Family f, long userId) {
        Integer type = f.members.get(userId);
        if (type == null) throw new ApiError(230007);
        return type;
    }

    /** The user's type in the family, -1 outside it. */
    private static int typeOf(Families state, int family, long userId) {
        Family f = state.byId.get(family);
        Integer type = f == null ? null : f.members.get(userId);
        return type == null ? -1 : type;
    }

    /** A head over anyone else, a manager over members and outsiders. */
    private static boolean outranks(Families state, int family, long userId, long other) {
        int mine = typeOf(state, family, userId), theirs = typeOf(state, family, other);
        return mine == 0 || mine == 1 && (theirs == 2 || theirs == -1);
    }

    private static String file(Store store, byte[] image) {
        String path = "family/" + UUID.randomUUID() + ".jpg";
        store.files.put(path, image);
        return path;
    }

    /** Every "images" file part of a multipart request (Req keeps one file per name). */
    private static List<byte[]> images(Req req) {
        List<byte[]> images = new ArrayList<>();
        String type = req.headers.get("Content-Type");
        if (type == null || !type.contains("boundary=")) return images;
        String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        for (String part : new String(req.body, StandardCharsets.ISO_8859_1).split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher m = Pattern.compile("name=\"images\"; filename=").matcher(split < 0 ? "" : part.substring(0, split));
            if (!m.find()) continue;
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            images.add(content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return images;
    }

    private static Feed feed(Families state, String id) {
        Feed feed = state.feeds.get(id);
        if (feed == null || feed.deleted || !state.byId.containsKey(feed.family)) throw new ApiError(230016);
        return feed;
    }

    private static Reply comment(Families state, String id) {
        for (Feed feed : state.feeds.values()) {
            for (Reply r : feed.replies) if (r.id.equals(id) && !r.type.equals("sendGift")) return r;
        }
        throw new ApiError(230016);
    }

    /** The family's feeds, newest first: from time 0 the shown ones, after a time all changed ones. */
    private static List<Map<String, Object>> feeds(Backend b, Families state, int family, long after, Store.User viewer) {
        List<Map<String, Object>> list = new ArrayList<>();
        List<Feed> feeds = new ArrayList<>(state.feeds.values());
        for (int i = feeds.size() - 1; i >= 0; i--) {
            Feed feed = feeds.get(i);
            if (feed.family == family && (after == 0 ? !feed.deleted : feed.updated > after)) list.add(feed(b, state, feed, viewer));
        }
        return list;
    }

    /** The feed as the viewer's FamilyFeedBean, with its newest comments and replies (4, so the app sees there are more than 3). */
    private static Map<String, Object> feed(Backend b, Families state, Feed feed, Store.User viewer) {
        List<Object> replies = new ArrayList<>();
        int comments = 0, gifts = 0;
        for (int i = feed.replies.size() - 1; i >= 0; i--) {
            Reply r = feed.replies.get(i);
            if (r.type.equals("sendGift")) gifts++;
            else if (comments++ < 4) replies.add(reply(b, state, r, viewer));
        }
        return map("feedId", feed.id, "family", feed.family, "userId", feed.userId, "content", feed.content,
                "likeNumber", feed.likes.size(), "replyNumber", comments, "createTime", feed.created,
                "lastUpdateTime", feed.updated, "type", feed.type, "sendGiftNumber", gifts,
                "infoBean", info(b.store.users.get(feed.userId)), "isLike", feed.likes.contains(viewer.id),
                "replayBeans", replies, "images", feed.images, "userType", typeOf(state, feed.family, feed.userId),
                "status", feed.deleted ? 1 : 0);
    }

    private static Reply reply(Feed feed, Store.User me, String type, String content) {
        Reply reply = new Reply();
        reply.feed = feed;
        reply.type = type;
        reply.content = content;
        reply.userId = me.id;
        feed.replies.add(reply);
        feed.updated = System.currentTimeMillis();
        return reply;
    }

    /** A comment, reply or gift as the viewer's ReplayBeansBean. */
    private static Map<String, Object> reply(Backend b, Families state, Reply r, Store.User viewer) {
        Map<String, Object> info = info(b.store.users.get(r.userId));
        Map<String, Object> bean = map("id", r.id, "type", r.type, "content", r.content, "userId", r.userId,
                "userType", typeOf(state, r.feed.family, r.userId), "createTime", r.created, "likeNumber", r.likes.size(),
                "isLike", r.likes.contains(viewer.id), "giftId", r.giftId, "giftNum", r.giftNum);
        bean.put(r.type.equals("sendGift") ? "infoBean" : "userInfoBean", info);
        if (r.to != null) {
            bean.put("toUserInfoBean", info(b.store.users.get(r.to.userId)));
            bean.put("toUserType", typeOf(state, r.feed.family, r.to.userId));
        }
        return bean;
    }

    /** A page of a feed's comments and replies, or of its gifts, newest first. */
    private static List<Map<String, Object>> replies(Backend b, Families state, Req req, boolean gifts) {
        Store.User me = req.me();
        Feed feed = feed(state, req.get("feedId"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = feed.replies.size() - 1; i >= 0; i--) {
            Reply r = feed.replies.get(i);
            if (r.type.equals("sendGift") == gifts) list.add(reply(b, state, r, me));
        }
        return req.page(list, "index", "length", 20);
    }

    /**
     * A gift to a feed's author, paid in gold (70001 short of it) or from the backpack (90001 when
     * it holds too few); it scores for the family and the giver, and a gift between two members
     * shows in the timeline as a notice.
     */
    private static Object gift(Backend b, Families state, Req req, boolean pack) {
        Store.User me = req.me();
        Feed feed = feed(state, req.get("feedId"));
        Map<String, Object> gift = b.store.item("gift", req.getLong("giftId", 0));
        if (gift == null) throw new ApiError(90001);
        long giftId = ((Number) gift.get("id")).longValue();
        int number = req.getInt("giftNum", 1);
        long value = ((Number) gift.get("price")).longValue() * number;
        long balance;
        if (pack) {
            Map<Long, Integer> bag = b.state(GiftApi.Gifts.class).pack(me.id);
            balance = bag.getOrDefault(giftId, 0) - number;
            if (balance < 0) throw new ApiError(90001);
            bag.put(giftId, (int) balance);
        } else {
            if (me.gold < value) throw new ApiError(70001);
            balance = me.gold -= value;
        }
        Store.User author = b.store.users.get(feed.userId);
        author.diamond += value;
        Reply reply = reply(feed, me, "sendGift", "");
        reply.giftId = giftId;
        reply.giftNum = number;
        state.scores.add(new long[]{feed.family, me.id, value, System.currentTimeMillis()});
        int from = typeOf(state, feed.family, me.id), to = typeOf(state, feed.family, author.id);
        if (from >= 0 && to >= 0 && me.id != author.id) {
            Feed notice = new Feed();
            notice.family = feed.family;
            notice.userId = me.id;
            notice.type = "notice";
            notice.content = b.gson.toJson(map("userName", me.nickName, "userType", from, "toUserName", author.nickName,
                    "toUserType", to, "goodsId", giftId, "goodsNum", number));
            state.feeds.put(notice.id, notice);
        }
        notice(b, state, author.id, me, "FamilyFeedSendGift", feed, map("goodId", giftId, "number", number));
        return map("type", pack ? 0 : 2, "balance", (int) balance, "currentBalance", (int) balance);
    }

    /** Tells a feed's or reply's author (not the doer) as a FamilyMsgMessage system message. */
    private static void notice(Backend b, Families state, long to, Store.User from, String type, Feed feed, Map<String, Object> extra) {
        if (to == from.id) return;
        long now = System.currentTimeMillis();
        Map<String, Object> info = map("type", type, "time", now, "nickName", from.nickName, "headPic", from.headPic,
                "userType", typeOf(state, feed.family, from.id), "look", false, "feed", map("feedId", feed.id,
                        "family", feed.family, "type", feed.type, "content", feed.content, "images", feed.images));
        info.putAll(extra);
        ChatApi.notice(b, to, type, map("type", type, "time", now, "info", info));
    }
}
