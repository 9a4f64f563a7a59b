package com.belvolio.backend;

import static com.belvolio.backend.Backend.map;
import static com.belvolio.backend.Store.names;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Profile, edit, praise, dress-up shop and wardrobe, cars, medals and level. A user's edits show
 * on the next profile load; a bought item lands unworn in the wardrobe and costs gold (70001 when
 * short) or fragments (70101); worn for the first time (wear_dress) it runs for its days, worn
 * items are the user's dressCurrent / carCurrent. Gold spent (Store.moves) is the level score; the
 * gifts given and received (Store.gifts) are the riches, the charm, the gift wall and its avatar
 * frames (pendants); medals come from praises, riches and charm.
 */
public class ProfileApi {
    /** Dress-up kinds by type code (specialType): goodsType, and the suffix of their user_profile parts. */
    static final String[][] KINDS = {{"headPendant", "Headpendant"}, {"colorfulNick", "ColourNick"},
            {"dynamicHead", "DynamicHead"}, {"badge", "Badge"}, {"car", "car"}};
    /** type code of the gift-wall avatar frames */
    static final int PENDANT = 6;
    /** gift id -> the frame it unlocks; each frame level needs one more of the gift */
    static final long[][] PENDANT_GIFTS = {{3, 1}};
    static final int PENDANT_DAYS = 7;
    static final long DAY = 24 * 3600 * 1000L;

    /** A dress-up item a user owns (SpecialBeansBean): unworn so far while endTime is 0. */
    public static class Item {
        public int goodsId;
        public int type;
        public int star;
        public int number = 1;
        public int chip;
        public int expire;
        public long startTime;
        public long endTime;
        public int status;

        Map<String, Object> bean() {
            return map("goodsId", goodsId, "goodsType", KINDS[type - 1][0], "type", type, "star", star, "number", number,
                    "chip", chip, "expire", expire, "startTime", startTime, "endTime", endTime, "status", status);
        }
    }

    /** What a user has beyond Store.User. */
    public static class Profile {
        public final List<Map<String, Object>> album = new ArrayList<>();
        public int praiseCount;
        /** praises since the owner last opened the praise history */
        public int newPraise;
        /** who praised: user -> {count, last time} */
        public final Map<Long, long[]> praisers = new LinkedHashMap<>();
        public final List<Item> wardrobe = new ArrayList<>();
        /** gift id -> the unlocked biography level */
        public final Map<Long, Integer> biographies = new HashMap<>();
        public final Set<Long> medalsWorn = new LinkedHashSet<>();
        public int carShow;
        public int carShowStar;
        /** the worn avatar frame, and when each frame was unlocked */
        public long pendantWorn;
        public final Map<Long, Long> pendantSince = new HashMap<>();
    }

    public static class Profiles extends HashMap<Long, Profile> {
        public Profile of(long userId) {
            return computeIfAbsent(userId, k -> new Profile());
        }
    }

    /** The shop (GoodsBean): goodsType, goodsId, price in gold (0: in fragments), fragments, star, days. */
    static final Object[][] GOODS = {
            {"headPendant", 1, 100, 0, 2, 7}, {"headPendant", 2, 0, 50, 3, 7}, {"colorfulNick", 1, 200, 0, 2, 7},
            {"dynamicHead", 1, 300, 0, 4, 7}, {"badge", 1, 100, 0, 2, 7}, {"car", 1, 500, 0, 5, 7}, {"car", 2, 2000, 0, 6, 30}};

    /** Medals by id: what they count and the count of each level. */
    static final String[] MEDAL_COUNTS = {"praise", "riches", "charm"};
    static final long[][] MEDAL_LEVELS = {{1, 10, 100}, {100, 1000, 10000}, {100, 1000, 10000}};

    static void register(Backend b) {
        Store store = b.store;
        Profiles profiles = b.state(Profiles.class);
        catalogue(store);

        // edit: the text fields, then the head picture, the album and the profile background
        for (String key : new String[]{"user_update_nick", "user_update_signature", "user_update_sex", "user_update_birthday",
                "user_update_city", "user_update_user_country"}) {
            b.on(key, req -> {
                Store.User me = req.me();
                switch (key) {
                    case "user_update_nick": me.nickName = req.text("nickname"); break;
                    case "user_update_signature": me.signature = req.text("signature"); break;
                    case "user_update_sex": me.sex = req.getInt("sex", me.sex); break;
                    case "user_update_birthday": me.birthday = date(req.get("birthday")); break;
                    case "user_update_city": me.city = req.get("city", ""); break;
                    default: me.country = req.get("userCountry", me.country);
                }
                return null;
            });
        }
        b.on("user_update_head", req -> {
            Store.User me = req.me();
            String old = me.headPic;
            me.headPic = upload(store, req, "headPic", "head/");
            return map("oldPicUrl", old, "verifyCode", "0", "verifyPicUrl", me.headPic);
        });
        b.on("add_user_album", req -> {
            Profile profile = profiles.of(req.me().id);
            String uri = upload(store, req, "alum", "album/");
            String id = String.valueOf(System.nanoTime());
            String time = String.valueOf(System.currentTimeMillis());
            profile.album.add(map("id", id, "time", time, "uri", uri));
            return map("id", id, "time", time, "uri", uri, "verifyCode", "0", "verifyUrl", uri);
        });
        b.on("delete_user_album", req -> {
            profiles.of(req.me().id).album.removeIf(photo -> photo.get("id").equals(req.get("id")));
            return null;
        });
        b.on("user_custom_profile", req -> {
            Store.User me = req.me();
            Map<?, ?> price = (Map<?, ?>) ((Map<?, ?>) store.resources.get("prices").get("info")).get("PROFILE");
            pay(store, me, ((Number) price.get("goldPrice")).intValue(), 0, 23);
            me.profileImage = upload(store, req, "image", "profile/");
            return map("type", 2, "current", me.gold);
        });

        // praise: each costs the praise gift (resource_list praise) in gold
        b.on("user_praise", req -> {
            Store.User me = req.me();
            Store.User other = user(store, req.getLong("toUserId", 0));
            pay(store, me, ((Number) store.item("gift", praiseGift(store)).get("price")).intValue(), 0, 2);
            Profile profile = profiles.of(other.id);
            profile.praiseCount++;
            profile.newPraise++;
            long[] praiser = profile.praisers.computeIfAbsent(me.id, k -> new long[2]);
            praiser[0]++;
            praiser[1] = System.currentTimeMillis();
            return map("praiseCount", profile.praiseCount);
        });
        b.on("user_temp_praise", req -> map("praiseCount", profiles.of(req.me().id).newPraise));
        b.on("user_praise_history", req -> {
            Profile profile = profiles.of(req.me().id);
            profile.newPraise = 0;
            List<Map<String, Object>> list = new ArrayList<>();
            profile.praisers.forEach((id, praiser) -> {
                Store.User user = store.users.get(id);
                list.add(0, map("praiseCount", praiser[0], "updateTime", praiser[1], "user", map("userId", id,
                        "nickName", user.nickName, "headPicUrl", user.headPic, "sex", user.sex, "birthday", user.birthday,
                        "lastLoginTime", user.lastActive)));
            });
            return map("list", req.page(list, "pageNo", "pageSize", 20), "total", list.size());
        });

        // gift biographies: a level unlocks once that many of the gift came in
        b.on("user_unlock_biography", req -> {
            Profile profile = profiles.of(req.me().id);
            long giftId = req.getLong("giftId", 0);
            int level = req.getInt("level", 0);
            List<?> biographies = (List<?>) store.item("gift", giftId).getOrDefault("biographies", new ArrayList<>());
            if (level < 0 || level >= biographies.size()
                    || wall(store, req.me().id).getOrDefault(giftId, 0) < ((Number) ((Map<?, ?>) biographies.get(level)).get("number")).intValue()) {
                throw new ApiError(500);
            }
            profile.biographies.merge(giftId, level, Math::max);
            return null;
        });

        // level: 40 levels, level n from (n - 1)² × 100 gold spent
        b.on("level_info", req -> {
            List<Map<String, Object>> levels = new ArrayList<>();
            for (int level = 1; level <= 40; level++) levels.add(map("level", level, "score", levelScore(level)));
            return levels;
        });

        // medals: progress per level, and wearing them (isCurrent) on the profile
        b.on("user_medal_progress", req -> {
            Store.User user = user(store, req.getLong("userId", req.me().id));
            int medal = req.getInt("goodsId", 0) - 1;
            if (medal < 0 || medal >= MEDAL_LEVELS.length) throw new ApiError(500);
            List<Map<String, Object>> levels = new ArrayList<>();
            for (int i = 0; i < MEDAL_LEVELS[medal].length; i++) {
                levels.add(map("current", medalCount(store, profiles, user.id, medal), "total", MEDAL_LEVELS[medal][i], "prize", (i + 1) * 100));
            }
            return levels;
        });
        b.on("user_medal_dress", req -> {
            Profile profile = profiles.of(req.me().id);
            long medal = req.getLong("goodsId", 0);
            if (!req.getBool("isCurrent")) profile.medalsWorn.remove(medal);
            else if (medalLevel(store, profiles, req.me().id, (int) medal - 1) > 0) profile.medalsWorn.add(medal);
            else throw new ApiError(500);
            return null;
        });

        // shop: by kind (dress_toal_list) or all (dress_mall_list); buying, giving, asking, exchanging
        b.on("dress_mall_list", req -> goods(req.get("goodsType")));
        b.on("dress_toal_list", req -> goods(req.get("goodsType")));
        b.on("buy_dress_mall", req -> {
            Store.User me = req.me();
            Map<String, Object> goods = shopItem(req.getLong("dressId", 0));
            return buy(store, profiles, me, me, goods);
        });
        // the friend gets the item as a chat message (a car as SendCar, with the id of the request it answers; others as PrivateDress)
        b.on("send_dress_mall", req -> {
            Store.User me = req.me();
            Store.User friend = user(store, req.getLong("friendUserId", 0));
            Map<String, Object> goods = shopItem(req.getLong("dressId", 0));
            Object bought = buy(store, profiles, me, friend, goods);
            ChatApi.send(b, me, friend.id, "car".equals(goods.get("goodsType")) ? "SendCar" : "PrivateDress", map("goodsType", goods.get("goodsType"), "goodId", goods.get("goodsId"),
                    "message_id", req.get("messageId", "")));
            return bought;
        });
        // the friend gets the request as a chat message (AskForCar) with its id
        b.on("ask_for_car", req -> {
            Store.User me = req.me();
            Store.User friend = user(store, req.getLong("friendUserId", 0));
            Map<String, Object> goods = shopItem(req.getLong("dressId", 0));
            String id = UUID.randomUUID().toString();
            ChatApi.send(b, me, friend.id, "AskForCar", map("message_id", id, "goodsId", goods.get("goodsId"),
                    "dressId", goods.get("id"), "price", goods.get("price")));
            return id;
        });
        b.on("exchange_dress", req -> {
            Store.User me = req.me();
            Item item = unworn(profiles.of(me.id), req.getInt("goodsId", 0), req.getInt("specialType", 0), req.getInt("star", 0));
            int number = Math.min(req.getInt("number", 1), item.number);
            item.number -= number;
            if (item.number == 0) profiles.of(me.id).wardrobe.remove(item);
            me.chip += (long) item.chip * number;
            store.moved(me, 3, (long) item.chip * number, 18);
            return map("type", 3, "current", me.chip);
        });

        // wearing: the first time starts the item's days; afterwards wear (status 1) or take off
        b.on("wear_dress", req -> {
            Profile profile = profiles.of(req.me().id);
            Item unworn = unworn(profile, req.getInt("goodsId", 0), req.getInt("specialType", 0), req.getInt("star", 0));
            if (--unworn.number == 0) profile.wardrobe.remove(unworn);
            Item item = new Item();
            item.goodsId = unworn.goodsId;
            item.type = unworn.type;
            item.star = unworn.star;
            item.chip = unworn.chip;
            item.expire = unworn.expire;
            item.startTime = System.currentTimeMillis();
            item.endTime = item.startTime + item.expire * DAY;
            profile.wardrobe.add(item);
            wear(profile, item, 1);
            return item.bean();
        });
        b.on("update_dress_status", req -> {
            Profile profile = profiles.of(req.me().id);
            int type = req.getInt("specialType", 0);
            int goodsId = req.getInt("goodsId", 0);
            int status = req.getInt("status", 0);
            if (type == PENDANT) {
                if (!pendants(store, profiles, req.me().id).containsKey((long) goodsId)) throw new ApiError(190007);
                profile.pendantWorn = status == 1 ? goodsId : 0;
                return map("goodsId", goodsId, "type", type, "status", status);
            }
            for (Item item : profile.wardrobe) {
                if (item.goodsId == goodsId && item.type == type && item.endTime > 0) {
                    if (item.endTime < System.currentTimeMillis()) throw new ApiError(190007);
                    wear(profile, item, status);
                    return item.bean();
                }
            }
            throw new ApiError(190007);
        });
        b.on("update_show", req -> {
            Profile profile = profiles.of(req.me().id);
            int goodsId = req.getInt("goodsId", 0);
            if (profile.wardrobe.stream().noneMatch(item -> item.type == 5 && item.goodsId == goodsId)) throw new ApiError(190007);
            profile.carShow = goodsId;
            profile.carShowStar = req.getInt("star", 0);
            return null;
        });

        // user_profile parts
        SessionApi.part(b, "user", (req, user) -> {
            Map<String, Object> bean = user == req.user ? user.ownBean() : user.bean();
            FriendApi.Friends friends = b.state(FriendApi.Friends.class);
            bean.put("friendState", friends.friends.getOrDefault(req.user.id, new HashMap<>()).containsKey(user.id) ? 2 : 0);
            bean.put("activeTime", user.lastActive);
            // UserProfileBean.UserBean reads the online switch as onLineShow
            bean.put("onLineShow", user.onlineShow);
            return bean;
        });
        SessionApi.part(b, "charm", (req, user) -> map("charm", value(store, user.id, "to"), "riches", value(store, user.id, "from")));
        SessionApi.part(b, "praiseCount", (req, user) -> map("praiseCount", profiles.of(user.id).praiseCount));
        SessionApi.part(b, "album", (req, user) -> profiles.of(user.id).album);
        SessionApi.part(b, "giftWall", (req, user) -> {
            Profile profile = profiles.of(user.id);
            List<Map<String, Object>> wall = new ArrayList<>();
            wall(store, user.id).forEach((id, n) -> wall.add(map("id", id, "number", n, "biography", profile.biographies.getOrDefault(id, -1))));
            return wall;
        });
        SessionApi.part(b, "userLevel", (req, user) -> level(spent(store, user.id)));
        SessionApi.part(b, "dressCurrent", (req, user) -> {
            Map<String, Object> current = map("headPendantId", 0, "colourNickId", 0, "dynamicHeadId", 0, "badgeId", 0,
                    "userId", user.id, "sex", user.sex, "headPicImage", user.headPic);
            String[] fieldsOf = {"headPendantId", "colourNickId", "dynamicHeadId", "badgeId"};
            for (Item item : profiles.of(user.id).wardrobe) {
                if (item.status == 1 && item.type <= 4 && item.endTime > System.currentTimeMillis()) current.put(fieldsOf[item.type - 1], item.goodsId);
            }
            return current;
        });
        for (int k = 0; k < KINDS.length; k++) {
            int type = k + 1;
            String warehouse = type == 5 ? "carWarehouse" : "dressWarehouse" + KINDS[k][1];
            String wall = type == 5 ? "carWall" : "dressWall" + KINDS[k][1];
            SessionApi.part(b, warehouse, (req, user) -> {
                List<Object> unworn = new ArrayList<>();
                List<Object> started = new ArrayList<>();
                for (Item item : profiles.of(user.id).wardrobe) {
                    if (item.type != type) continue;
                    if (item.endTime == 0) unworn.add(item.bean());
                    else if (item.endTime > System.currentTimeMillis()) started.add(item.bean());
                }
                return map("specialBeans", unworn, "currrentBeans", started);
            });
            SessionApi.part(b, wall, (req, user) -> {
                List<Object> all = new ArrayList<>();
                Map<Integer, Object> owned = new LinkedHashMap<>();
                for (Map<String, Object> goods : goods(KINDS[type - 1][0])) {
                    all.add(map("goodsId", goods.get("goodsId"), "goodsType", goods.get("goodsType"), "type", type,
                            "star", goods.get("starLeval"), "endTime", 0));
                }
                for (Item item : profiles.of(user.id).wardrobe) {
                    if (item.type == type) owned.put(item.goodsId, map("goodsId", item.goodsId, "goodsType", KINDS[type - 1][0],
                            "type", type, "star", item.star, "endTime", item.endTime));
                }
                return map("dressBeans", all, "specialBeans", new ArrayList<>(owned.values()));
            });
        }
        SessionApi.part(b, "carCurrent", (req, user) -> {
            for (Item item : profiles.of(user.id).wardrobe) {
                if (item.type == 5 && item.status == 1 && item.endTime > System.currentTimeMillis()) return item.bean();
            }
            return null;
        });
        SessionApi.part(b, "carShow", (req, user) -> {
            Profile profile = profiles.of(user.id);
            return profile.carShow == 0 ? null : map("special", profile.carShow, "star", profile.carShowStar);
        });
        SessionApi.part(b, "medalWareHouse", (req, user) -> medals(store, profiles, user.id, false));
        SessionApi.part(b, "medalCurrent", (req, user) -> medals(store, profiles, user.id, true));
        SessionApi.part(b, "pendantRelation", (req, user) -> {
            List<Object> relations = new ArrayList<>();
            for (long[] pendant : PENDANT_GIFTS) {
                relations.add(map("userId", user.id, "pendantId", pendant[1], "num", wall(store, user.id).getOrDefault(pendant[0], 0),
                        "expire", PENDANT_DAYS, "goods", Arrays.asList(map("goodsId", pendant[0], "number", 1))));
            }
            return relations;
        });
        SessionApi.part(b, "pendantWarehouse", (req, user) -> map("currrentBeans", new ArrayList<>(pendants(store, profiles, user.id).values())));
        SessionApi.part(b, "pendantCurrent", (req, user) -> {
            Map<String, Object> worn = pendants(store, profiles, user.id).get(profiles.of(user.id).pendantWorn);
            return worn == null ? map("goodsId", 0, "status", 0) : worn;
        });
    }

    /** The gifts a user received (Store.gifts): gift id -> number. */
    static Map<Long, Integer> wall(Store store, long userId) {
        Map<Long, Integer> wall = new LinkedHashMap<>();
        for (Map<String, Object> gift : store.gifts) {
            if (((Number) gift.get("to")).longValue() == userId) {
                wall.merge(((Number) gift.get("goodsId")).longValue(), ((Number) gift.get("goodsNum")).intValue(), Integer::sum);
            }
        }
        return wall;
    }

    /** The gold worth of the gifts a user gave ("from": riches) or received ("to": charm). */
    static long value(Store store, long userId, String side) {
        long value = 0;
        for (Map<String, Object> gift : store.gifts) {
            Map<String, Object> item = store.item("gift", ((Number) gift.get("goodsId")).longValue());
            if (((Number) gift.get(side)).longValue() == userId && item != null) {
                value += ((Number) item.get("price")).longValue() * ((Number) gift.get("goodsNum")).intValue();
            }
        }
        return value;
    }

    /** The gold a user spent (Store.moves): the level score. */
    static long spent(Store store, long userId) {
        long spent = 0;
        for (Map<String, Object> move : store.moves) {
            if (((Number) move.get("userId")).longValue() == userId && ((Number) move.get("type")).intValue() == 2
                    && ((Number) move.get("costType")).intValue() == 1) spent += ((Number) move.get("balance")).longValue();
        }
        return spent;
    }

    private static Object buy(Store store, Profiles profiles, Store.User payer, Store.User owner, Map<String, Object> goods) {
        int gold = ((Number) goods.get("price")).intValue();
        pay(store, payer, gold, ((Number) goods.get("chipNum")).intValue(), 20);
        give(profiles, owner, goods);
        return gold > 0 ? map("type", 2, "current", payer.gold) : map("type", 3, "current", payer.chip);
    }

    /** Puts an item of the shop into a wardrobe, unworn. */
    private static void give(Profiles profiles, Store.User owner, Map<String, Object> goods) {
        Profile profile = profiles.of(owner.id);
        int type = type((String) goods.get("goodsType"));
        int goodsId = ((Number) goods.get("goodsId")).intValue();
        int star = ((Number) goods.get("starLeval")).intValue();
        for (Item item : profile.wardrobe) {
            if (item.endTime == 0 && item.type == type && item.goodsId == goodsId && item.star == star) {
                item.number++;
                return;
            }
        }
        Item item = new Item();
        item.goodsId = goodsId;
        item.type = type;
        item.star = star;
        item.chip = 5 * star;
        item.expire = ((Number) goods.get("expireDay")).intValue();
        profile.wardrobe.add(item);
    }

    /** Takes gold (70001 when short) or fragments (70101) and records the move (consumeType as the wallet's history lists it). */
    private static void pay(Store store, Store.User user, long gold, long chips, int consumeType) {
        if (user.gold < gold) throw new ApiError(70001);
        if (user.chip < chips) throw new ApiError(70101);
        user.gold -= gold;
        user.chip -= chips;
        if (gold > 0) store.moved(user, 2, -gold, consumeType);
        if (chips > 0) store.moved(user, 3, -chips, consumeType);
    }

    /** Wears (1) or takes off an item; wearing takes off the other item of its kind. */
    private static void wear(Profile profile, Item worn, int status) {
        if (status == 1) {
            for (Item item : profile.wardrobe) {
                if (item.type == worn.type) item.status = 0;
            }
        }
        worn.status = status;
    }

    private static Item unworn(Profile profile, int goodsId, int type, int star) {
        for (Item item : profile.wardrobe) {
            if (item.endTime == 0 && item.goodsId == goodsId && item.type == type && item.star == star) return item;
        }
        throw new ApiError(190007);
    }

    /** The unlocked avatar frames (UserProfileBean.Pendant) by id; one unlocks with the first of its gift. */
    private static Map<Long, Map<String, Object>> pendants(Store store, Profiles profiles, long userId) {
        Profile profile = profiles.of(userId);
        Map<Long, Map<String, Object>> pendants = new LinkedHashMap<>();
        for (long[] pendant : PENDANT_GIFTS) {
            if (wall(store, userId).getOrDefault(pendant[0], 0) == 0) continue;
            long since = profile.pendantSince.computeIfAbsent(pendant[1], k -> System.currentTimeMillis());
            if (since + PENDANT_DAYS * DAY < System.currentTimeMillis()) continue;
            pendants.put(pendant[1], map("goodsId", pendant[1], "type", PENDANT, "startTime", since,
                    "endTime", since + PENDANT_DAYS * DAY, "status", profile.pendantWorn == pendant[1] ? 1 : 0));
        }
        return pendants;
    }

    private static List<Object> medals(Store store, Profiles profiles, long userId, boolean worn) {
        List<Object> medals = new ArrayList<>();
        for (int medal = 0; medal < MEDAL_LEVELS.length; medal++) {
            int level = medalLevel(store, profiles, userId, medal);
            if (level > 0 && (!worn || profiles.of(userId).medalsWorn.contains((long) medal + 1))) medals.add(map("goodsId", medal + 1, "level", level));
        }
        return medals;
    }

    private static int medalLevel(Store store, Profiles profiles, long userId, int medal) {
        int level = 0;
        if (medal < 0 || medal >= MEDAL_LEVELS.length) return 0;
        for (long total : MEDAL_LEVELS[medal]) {
            if (medalCount(store, profiles, userId, medal) >= total) level++;
        }
        return level;
    }

    private static long medalCount(Store store, Profiles profiles, long userId, int medal) {
        switch (MEDAL_COUNTS[medal]) {
            case "praise": return profiles.of(userId).praiseCount;
            case "riches": return value(store, userId, "from");
            default: return value(store, userId, "to");
        }
    }

    static long levelScore(int level) {
        return (long) (level - 1) * (level - 1) * 100;
    }

    private static Map<String, Object> level(long score) {
        int level = 1;
        while (level < 40 && levelScore(level + 1) <= score) level++;
        return map("level", level, "score", score);
    }

    private static int type(String goodsType) {
        for (int k = 0; k < KINDS.length; k++) {
            if (KINDS[k][0].equals(goodsType)) return k + 1;
        }
        throw new ApiError(190007);
    }

    /** The shop's items (GoodsBean) of a kind, or all of them. */
    static List<Map<String, Object>> goods(String goodsType) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < GOODS.length; i++) {
            Object[] g = GOODS[i];
            if (goodsType != null && !goodsType.isEmpty() && !goodsType.equals(g[0])) continue;
            list.add(map("id", i + 1, "goodsId", g[1], "goodsType", g[0], "name", g[0] + " " + g[1], "goodsImage", g[0] + "/" + g[1] + ".png",
                    "price", g[2], "priceType", (int) g[2] > 0 ? 1 : 2, "chipNum", g[3], "starLeval", g[4], "expireDay", g[5]));
        }
        return list;
    }

    private static Map<String, Object> shopItem(long id) {
        if (id < 1 || id > GOODS.length) throw new ApiError(190007);
        return goods(null).get((int) id - 1);
    }

    private static Store.User user(Store store, long id) {
        Store.User user = store.users.get(id);
        if (user == null) throw new ApiError(120011);
        return user;
    }

    private static long praiseGift(Store store) {
        return ((Number) ((Map<?, ?>) store.resources.get("praise").get("info")).get("id")).longValue();
    }

    /** Keeps an uploaded file under base_image_uri; answers its path there. */
    private static String upload(Store store, Req req, String part, String folder) {
        byte[] file = req.files.get(part);
        if (file == null || file.length == 0) throw new ApiError(500);
        String path = folder + UUID.randomUUID() + ".jpg";
        store.files.put(path, file);
        return path;
    }

    private static long date(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime();
        } catch (ParseException | NullPointerException e) {
            throw new ApiError(500);
        }
    }

    /** The dress-up, car, medal and avatar-frame resources the shop and the profile show, and the praise gift. */
    private static void catalogue(Store store) {
        store.resource("headPendant", "1", Arrays.asList(
                map("id", 1, "name", names("皇冠", "Crown"), "image", "headPendant/1.png", "resource", "headPendant/1.svga"),
                map("id", 2, "name", names("翅膀", "Wings"), "image", "headPendant/2.png", "resource", "headPendant/2.svga")));
        store.resource("dynamicHead", "1", Arrays.asList(map("id", 1, "image", "dynamicHead/1.png")));
        store.resource("colorfulNick", "1", Arrays.asList(map("id", 1, "color", "#FF9800", "type", 1)));
        store.resource("badge", "1", Arrays.asList(map("id", 1, "image", "badge/1.png", "resource", "badge/1.svga")));
        store.resource("car", "1", Arrays.asList(
                map("id", 1, "name", names("跑车", "Roadster"), "image", "car/1.png", "largeImage", "car/1_large.png", "resource", "car/1.svga", "time", 5),
                map("id", 2, "name", names("游艇", "Yacht"), "image", "car/2.png", "largeImage", "car/2_large.png", "resource", "car/2.svga", "time", 5)));
        List<Object> medals = new ArrayList<>();
        String[][] medalNames = {{"人气", "Liked"}, {"豪气", "Generous"}, {"魅力", "Charming"}};
        for (int i = 0; i < medalNames.length; i++) {
            List<Object> levels = new ArrayList<>();
            for (int level = 1; level <= MEDAL_LEVELS[i].length; level++) {
                levels.add(map("image", "medal/" + (i + 1) + "_" + level + ".png", "resource", "medal/" + (i + 1) + "_" + level + ".svga"));
            }
            medals.add(map("id", i + 1, "name", names(medalNames[i][0], medalNames[i][1]), "desc", names(medalNames[i][0], medalNames[i][1]),
                    "prize", names("金币", "Gold"), "progress", names("进度", "Progress"), "image", "medal/" + (i + 1) + ".png", "sort", i + 1, "leve", levels));
        }
        store.resource("medal", "1", medals);
        store.resource("pendant", "1", Arrays.asList(map("id", 1, "image", "pendant/1.png", "sort", 1, "resource", "pendant/1.svga")));
        store.resource("praise", "1", map("id", 1));
        store.item("gift", 2).put("biographies", Arrays.asList(map("content", names("初见", "First meeting"), "number", 1),
                map("content", names("相知", "Friendship"), "number", 10)));
    }
}
