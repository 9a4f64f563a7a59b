package com.belvolio.backend;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/** The backend stand-in's users and sessions, in memory. Each area keeps its own state beside it. */
public class Store {
    public static class User {
        public final long id;
        public String token;
        public String nickName;
        public String headPic;
        public int sex;
        public String birthday;
        public String country;
        public String mobile;
        /** false until the profile is completed (user_init); self_info then answers 120000. */
        public boolean registered;

        User(long id) {
            this.id = id;
        }
    }

    private long nextId = 100001;
    public final Map<Long, User> users = new LinkedHashMap<>();

    public synchronized User newUser() {
        User user = new User(nextId++);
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
}
