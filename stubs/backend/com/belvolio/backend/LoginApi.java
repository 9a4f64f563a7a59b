package com.belvolio.backend;

import static com.belvolio.backend.Backend.map;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Sign-in and account: third_login (6 carrier one-tap, 7 phone + SMS code, 8 WeChat, 9 QQ, 10 Xiaomi,
 * "1" a third-party token) signs in the account of that credential (6 and 7: of the phone number,
 * which for 6 the carrier gives for its token), or makes one that answers 120000 (with its token)
 * until user_init completes it; a phone bound to several accounts answers a gwtToken
 * and the list to pick from (gwt_token_exchange_token). The test login checks the password stored for
 * the account. SMS codes are kept per phone and used once; binding a new phone over a bound one needs
 * the old one checked first; cancel_login ends the account's session and its sign-ins answer 120051.
 */
public class LoginApi {
    public static class State {
        /** "<registerType>:<credential>" -> user id */
        public final Map<String, Long> identities = new HashMap<>();
        /** phone -> the last SMS code sent to it */
        public final Map<String, String> codes = new HashMap<>();
        /** user id -> password of the accounts the test login (key login) may use */
        public final Map<Long, String> passwords = new HashMap<>();
        /** gwtToken -> the accounts it may be exchanged for */
        public final Map<String, List<Long>> gwtTokens = new HashMap<>();
        /** users who passed check_old_phone_verify_code and may bind a new phone */
        public final Set<Long> oldPhoneChecked = new HashSet<>();
        /** accounts being cancelled */
        public final Set<Long> cancelled = new HashSet<>();
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(Backend b) {
        Store store = b.store;
        State state = b.state(State.class);
        b.on("login", req -> {
            String name = req.get("loginName", "");
            Store.User user = null;
            for (Store.User u : store.users.values()) {
                if (name.equals(String.valueOf(u.id)) || name.equals(u.mobile)) user = u;
            }
            if (user == null || !req.get("password", "").equals(state.passwords.get(user.id))) throw new ApiError(120003);
            return session(state, user);
        });
        b.on("send_verify_code", req -> sendCode(state, req.get("phone", "")));
        b.on("third_login", req -> {
            String type = req.get("registerType", "");
            String data = req.get("data", "");
            String credential;
            switch (type) {
                case "6":
                case "7": {
                    String phone;
                    if (type.equals("6")) {
                        // "<carrier token>,<appId>": the carrier gives the number the token stands for
                        phone = PhoneNumberAuthHelper.mobile(data.contains(",") ? data.substring(0, data.lastIndexOf(',')) : data);
                        if (phone == null) throw new ApiError(120010);
                    } else {
                        Map<?, ?> json = b.gson.fromJson(data, Map.class);
                        phone = String.valueOf(json.get("phone"));
                        checkCode(state, phone, String.valueOf(json.get("verifyCode")));
                    }
                    List<Store.User> owners = new ArrayList<>();
                    for (Store.User u : store.users.values()) {
                        if (phone.equals(u.mobile)) owners.add(u);
                    }
                    if (owners.size() > 1) return pick(state, owners);
                    Store.User user = owners.isEmpty() ? store.newUser() : owners.get(0);
                    user.mobile = phone;
                    return session(state, signedUp(user, Integer.parseInt(type)));
                }
                case "8":
                    // "<WeChat code>,<appId>"
                    credential = data.contains(",") ? data.substring(0, data.lastIndexOf(',')) : data;
                    break;
                case "9": {
                    Map<?, ?> json = b.gson.fromJson(data, Map.class);
                    credential = json.get("accessToken") == null ? "" : String.valueOf(json.get("openId"));
                    break;
                }
                case "10":
                    credential = String.valueOf(b.gson.fromJson(data, Map.class).get("token"));
                    break;
                case "1":
                    credential = data;
                    break;
                default:
                    throw new ApiError(120009);
            }
            if (credential.isEmpty() || credential.equals("null")) throw new ApiError(120010);
            Long id = state.identities.get(type + ":" + credential);
            Store.User user = id == null ? null : store.users.get(id);
            if (user == null) {
                user = store.newUser();
                state.identities.put(type + ":" + credential, user.id);
            }
            return session(state, signedUp(user, Integer.parseInt(type)));
        });
        b.on("gwt_token_exchange_token", req -> {
            List<Long> ids = state.gwtTokens.get(req.get("gwtToken", ""));
            long userId = req.getLong("userId", 0);
            if (ids == null || !ids.contains(userId)) throw new ApiError(120023);
            state.gwtTokens.remove(req.get("gwtToken"));
            return session(state, store.users.get(userId));
        });
        b.on("user_init", req -> {
            Store.User me = req.me();
            if (me.registered) throw new ApiError(120014);
            me.nickName = req.text("nickName");
            me.sex = req.getInt("sex", 0);
            try {
                me.birthday = new SimpleDateFormat("yyyy-MM-dd").parse(req.get("birthday", "")).getTime();
            } catch (ParseException e) {
                throw new ApiError(120004);
            }
            me.country = req.get("country", me.country);
            byte[] head = req.files.get("headPic");
            if (head == null || me.nickName.isEmpty()) throw new ApiError(120004);
            me.headPic = "head/" + me.id + "_" + System.currentTimeMillis() + ".jpg";
            store.files.put(me.headPic, head);
            me.registered = true;
            return me.ownBean();
        });
        // the bound phone must be the one given; the new phone needs no check before its code
        b.on("send_old_phone_verify_code", req -> {
            String phone = req.get("phone", "");
            if (!phone.equals(req.me().mobile)) throw new ApiError(120052);
            return sendCode(state, phone);
        });
        b.on("check_old_phone_verify_code", req -> {
            Store.User me = req.me();
            checkCode(state, me.mobile, req.get("verifyCode", ""));
            state.oldPhoneChecked.add(me.id);
            return null;
        });
        b.on("send_bind_unbind_verify_code", req -> {
            req.me();
            return sendCode(state, req.get("phone", ""));
        });
        b.on("user_bind_mobile", req -> {
            Store.User me = req.me();
            if (me.mobile != null && !me.mobile.isEmpty() && !state.oldPhoneChecked.contains(me.id)) throw new ApiError(120052);
            String mobile = req.get("mobile", "");
            checkCode(state, mobile, req.get("verifyCode", ""));
            state.oldPhoneChecked.remove(me.id);
            me.mobile = mobile;
            return null;
        });
        b.on("cancel_login", req -> {
            Store.User me = req.me();
            state.cancelled.add(me.id);
            me.token = null;
            return null;
        });
    }

    private static Object sendCode(State state, String phone) {
        if (phone.isEmpty()) throw new ApiError(120025);
        state.codes.put(phone, String.format("%06d", RANDOM.nextInt(1000000)));
        return null;
    }

    /** A code is good once, for the phone it was sent to. */
    private static void checkCode(State state, String phone, String code) {
        if (phone == null || code == null || !code.equals(state.codes.get(phone))) throw new ApiError(120024);
        state.codes.remove(phone);
    }

    private static Store.User signedUp(Store.User user, int registerType) {
        if (user.registerType == 0) user.registerType = registerType;
        return user;
    }

    /** The account's own user with its token; 120000 with the token while its profile isn't completed. */
    private static Object session(State state, Store.User user) {
        if (state.cancelled.contains(user.id)) throw new ApiError(120051);
        if (!user.registered) throw new ApiError(120000, map("token", user.token, "userId", user.id), null);
        return user.ownBean();
    }

    private static Object pick(State state, List<Store.User> users) {
        String gwtToken = UUID.randomUUID().toString().replace("-", "");
        List<Long> ids = new ArrayList<>();
        List<Object> list = new ArrayList<>();
        for (Store.User u : users) {
            ids.add(u.id);
            list.add(map("userId", u.id, "nickName", u.nickName, "headPic", u.headPic, "surfing", String.valueOf(u.surfing)));
        }
        state.gwtTokens.put(gwtToken, ids);
        return map("gwtToken", gwtToken, "list", list);
    }
}
