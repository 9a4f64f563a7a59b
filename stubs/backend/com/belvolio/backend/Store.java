package com.belvolio.backend;

import static com.belvolio.backend.Backend.map;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The backend stand-in's users, sessions, static-resource catalogue and files, in memory. Each area
 * keeps its own state beside it.
 */
public class Store {
    public static class User {
        public final long id;
        /** the number the app shows as the user's ID (surfing), given when the user is made */
        public final long surfing;
        public String token;
        /** The websocket token third_token hands out; a new one on every call. */
        public String wsToken;
        public String nickName;
        public String headPic;
        public int sex;
        /** ms since the epoch */
        public long birthday;
        public String country;
        public String city;
        public String signature;
        /** the profile background (user_custom_profile) */
        public String profileImage;
        public String mobile;
        /** how the account signed up (third_login registerType), 0 for none */
        public int registerType;
        /** false until the profile is completed (user_init); self_info then answers 120000. */
        public boolean registered;
        /** 3 = super admin: may close rooms and ban users site-wide (room_forbid_state, forbid_state) */
        public int userType;
        /** youth-mode password, empty while youth mode is off */
        public String childrenCode = "";
        public boolean disturb;
        public boolean onlineShow = true;
        public boolean tracked = true;
        public long gold;
        public long diamond;
        public long chip;
        /** time of the last user_heartbeat (ms) */
        public long lastActive;
        /** every signed-in call answers 120019 (banned, ext.len = ms left) until this time (ms) */
        public long bannedUntil;
        /** the user's CP partner (0 for none) */
        public long cpUserId;
        /** the withdrawal account (WithdrawalDataBean) bound with add_cash_out_user_info, or null */
        public Map<String, Object> cashOut;

        User(long id, long surfing) {
            this.id = id;
            this.surfing = surfing;
        }

        /** The user as others see it, in the field names of the app's UserBean. */
        public Map<String, Object> bean() {
            return map("userId", id, "nickName", nickName, "headPicUrl", headPic, "sex", sex, "birthday", birthday,
                    "userCountry", country, "city", city, "signature", signature, "profileImage", profileImage,
                    "surfing", surfing, "disturb", disturb, "onlineShow", onlineShow, "tracked", tracked, "cpUserId", cpUserId,
                    "userType", userType);
        }

        /** The user as the user itself gets it: with token, bound mobile and youth-mode password. */
        public Map<String, Object> ownBean() {
            Map<String, Object> bean = bean();
            bean.put("token", token);
            bean.put("bindMobile", mobile);
            bean.put("childrenCode", childrenCode);
            bean.put("registerType", registerType);
            return bean;
        }
    }

    private long nextId = 100001;
    private long nextSurfing = 2000001;
    public final Map<Long, User> users = new LinkedHashMap<>();
    /** Static resources (resource_list): StaticResourceBean field -> {version, info}. */
    public final Map<String, Map<String, Object>> resources = new LinkedHashMap<>();
    /** Files served under base_image_uri (image/<path>): gift effects, uploads, the update APK. */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    /** Text containing one of these answers 20001 (Req.text). */
    public final List<String> sensitiveWords = new ArrayList<>(Arrays.asList("badword"));
    /** Balance moves (balance_history), oldest first, in the field names of the app's RechargeBean. */
    public final List<Map<String, Object>> moves = new ArrayList<>();
    /** Gifts given (send_gift_history, receive_gift_history), oldest first: from, to, goodsId, goodsNum, time. */
    public final List<Map<String, Object>> gifts = new ArrayList<>();
    /** Changes with every global notice; notice_version answers it. */
    public long noticeVersion = 1;
    /** The newest app version and the oldest one still served (older clients get 600 and the upgrade). */
    public int latestVersion = 1;
    public int minVersion = 1;

    public Store() {
        long forever = 4102444800000L;
        resource("label", "1", Arrays.asList(tag(1, "聊天", "Chat", "#FF8A65"), tag(2, "音乐", "Music", "#4FC3F7"),
                tag(3, "游戏", "Games", "#81C784")));
        resource("labelOne", "1", Arrays.asList(tag(1, "唱歌", "Singing", "#BA68C8"), tag(2, "旅行", "Travel", "#4DB6AC")));
        resource("searchLabel", "1", Arrays.asList(tag(1, "热门", "Hot", "#E57373"), tag(2, "新人", "New", "#64B5F6")));
        resource("country", "1", Arrays.asList(
                map("id", 1, "name", names("中国", "China"), "image", "country/cn.png", "sort", 2),
                map("id", 2, "name", names("沙特阿拉伯", "Saudi Arabia"), "image", "country/sa.png", "sort", 1)));
        resource("mobileLoginCountry", "1", Arrays.asList(
                map("id", 1, "countryName", "中国", "areaCode", "+86", "abbr", "CN", "imageUrl", "country/cn.png", "sort", 2),
                map("id", 2, "countryName", "Saudi Arabia", "areaCode", "+966", "abbr", "SA", "imageUrl", "country/sa.png", "sort", 1)));
        resource("banner", "1", Arrays.asList(
                map("id", 1, "image", "banner/1.png", "link", 2, "uri", "", "sort", 1, "startTime", 0, "endTime", forever)));
        resource("gift", "1", Arrays.asList(
                gift(1, "玫瑰", "Rose", 10, "", forever),
                gift(2, "爱心", "Heart", 100, "gift/heart.zip", forever),
                gift(3, "城堡", "Castle", 5000, "", forever)));
        files.put("gift/heart.zip", zip("heart.svga", "heart"));
        for (String empty : new String[]{"badge", "colorfulNick", "dynamicHead", "headPendant", "backGroundImageModel",
                "medal", "memberCards", "games", "car", "pendant"}) {
            resource(empty, "1", new ArrayList<>());
        }
        Map<String, Object> price = map("goldPrice", 1000, "validityDay", 30, "serviceType", "");
        resource("prices", "1", map("MEMBER", price, "PROFILE", price, "BACKGROUND", price, "MIC_URL", price, "MIC_NAME", price));
        resource("roomTypes", "1", Arrays.asList(1, 2, 3));
    }

    /** Sets a static resource block; a new version makes the app replace its cached copy. */
    public void resource(String field, String version, Object info) {
        resources.put(field, map("version", version, "info", info));
    }

    /** The item with this id in a list resource, or null. */
    @SuppressWarnings("unchecked")
    public Map<String, Object> item(String field, long id) {
        for (Map<String, Object> item : (List<Map<String, Object>>) resources.get(field).get("info")) {
            if (((Number) item.get("id")).longValue() == id) return item;
        }
        return null;
    }

    /** A name by language code (100 Chinese, 200 English, 300 Arabic). */
    public static Map<String, Object> names(String zh, String en) {
        return map("100", zh, "200", en, "300", en);
    }

    private static Map<String, Object> tag(long id, String zh, String en, String color) {
        return map("id", id, "name", names(zh, en), "color", color);
    }

    private static Map<String, Object> gift(long id, String zh, String en, int price, String resource, long end) {
        return map("id", id, "name", names(zh, en), "image", "gift/" + id + ".png", "price", price, "resource", resource,
                "sort", (int) id, "startTime", 0, "endTime", end, "show", 0, "special", resource.isEmpty() ? 0 : 1,
                "giftType", 0, "type", 1, "sendLevel", 0, "limit", 0, "desc", "");
    }

    private static byte[] zip(String name, String content) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry(name));
            zip.write(content.getBytes());
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /**
     * Records a move of a user's balance that has been made: type 1 diamonds, 2 gold, 3 chips; amount
     * below 0 for a spending; consumeType the entry of the app's recharge_detail list (1 recharge,
     * 2 gift sent, 3 gift received, 4 diamond exchange, 5 withdrawal, ...).
     */
    public synchronized void moved(User user, int type, long amount, int consumeType) {
        moves.add(map("userId", user.id, "type", type, "balance", Math.abs(amount), "consumeType", consumeType,
                "costType", amount < 0 ? 1 : 0, "createTime", System.currentTimeMillis()));
    }

    /**
     * Records a gift that has been given (the gift endpoints move the balances themselves) and the
     * moves it made: the gold the giver spent (0 from the backpack) and the receiver's diamonds.
     */
    public synchronized void gave(User from, User to, Map<String, Object> gift, int number, long goldSpent, long diamonds) {
        gifts.add(map("from", from.id, "to", to.id, "goodsId", gift.get("id"), "goodsNum", number,
                "time", System.currentTimeMillis()));
        if (goldSpent > 0) moved(from, 2, -goldSpent, 2);
        moved(to, 1, diamonds, 3);
    }

    public synchronized User newUser() {
        User user = new User(nextId++, nextSurfing++);
        user.token = UUID.randomUUID().toString().replace("-", "");
        users.put(user.id, user);
        return user;
    }

    public synchronized User userByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (User user : users.values()) {
            if (token.equals(user.token)) return user;
        }
        return null;
    }

    public synchronized User userByWsToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (User user : users.values()) {
            if (token.equals(user.wsToken)) return user;
        }
        return null;
    }
}
