/*
 * Keeps one game per room in the shared Games state, keyed by room id. Joining takes the stake
 * through GiftApi.spend. Starting the game picks the winner with java.util.Random and credits the
 * whole pot. Each step is announced to the room over the websocket.
 */
package com.belvolio.backend;

import static com.belvolio.backend.Backend.map;

import com.belvolio.backend.RoomState.Room;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The winner game (super winner) of a voice room: the host or an admin sets it up with a stake
 * and a number of players (taking part or not), players join paying the stake, and once two or
 * more are in, the host starts it: one player, drawn at random, wins all stakes. Until the game
 * has run (endTime) no new one is set up; a game not started yet can be dismissed, which pays the
 * stakes back.
 */
public class WinnerApi {
    static final List<Integer> STAKES = Arrays.asList(100, 500, 1000, 5000, 10000);
    static final List<Integer> PLAYERS = Arrays.asList(6, 8, 10);
    static final long RUN_MS = 10_000;

    public static class Game {
        public final long id, creator;
        public final int cost, count;
        public int state;
        public long endTime;
        public final List<Long> players = new ArrayList<>();

        Game(long id, long creator, int cost, int count) {
            this.id = id;
            this.creator = creator;
            this.cost = cost;
            this.count = count;
        }
    }

    public static class Games extends HashMap<Long, Game> {
        long nextId = 1;
        final Random random = new Random();
    }

    static void register(Backend b) {
        Store store = b.store;
        RoomState rooms = b.state(RoomState.class);
        Games games = b.state(Games.class);
        b.on("init_super_winner", req -> {
            Store.User me = req.me();
            Room room = RoomApi.managed(rooms, req, me);
            Game old = games.get(room.id);
            if (old != null && (old.state == 0 || old.endTime > System.currentTimeMillis())) throw new ApiError(140000);
            int cost = req.getInt("cost", 0), count = req.getInt("count", 0);
            if (!STAKES.contains(cost) || !PLAYERS.contains(count)) throw new ApiError(140000);
            Game game = new Game(games.nextId++, me.id, cost, count);
            boolean self = req.getInt("self", 0) == 1;
            if (self) join(store, game, me);
            games.put(room.id, game);
            RoomApi.others(b, room, me, 0, "SuperWinnerInit", RoomApi.sender(me, room));
            return map("superWinnerId", game.id, "cost", cost, "count", count, "self", self ? 1 : 0);
        });
        b.on("query_super_winner", req -> {
            Game game = games.get(RoomApi.room(rooms, req).id);
            return game == null ? null : bean(store, game);
        });
        b.on("join_super_winner", req -> {
            Store.User me = req.me();
            Room room = RoomApi.room(rooms, req);
            Game game = game(games, room, req);
            if (game.state != 0 || game.players.contains(me.id) || game.players.size() >= game.count) throw new ApiError(140000);
            join(store, game, me);
            Map<String, Object> info = RoomApi.sender(me, room);
            info.put("count", game.players.size());
            info.put("state", game.state);
            RoomApi.others(b, room, me, 0, "UserJoinSuperWinner", info);
            return null;
        });
        b.on("start_super_winner", req -> {
            Store.User me = req.me();
            Room room = RoomApi.room(rooms, req);
            Game game = game(games, room, req);
            if (me.id != game.creator && !room.canManage(me.id)) throw new ApiError(140009);
            if (game.state != 0 || game.players.size() < 2) throw new ApiError(140000);
            game.state = 1;
            game.endTime = System.currentTimeMillis() + RUN_MS;
            Store.User winner = store.users.get(game.players.get(games.random.nextInt(game.players.size())));
            int gold = game.cost * game.players.size();
            winner.gold += gold;
            store.moved(winner, 2, gold, 9);
            Map<String, Object> bean = bean(store, game);
            b.ws.room(room.id, me.id, 0, "SuperWinnerStart", map("roomId", room.id, "data", b.gson.toJson(bean)));
            Map<String, Object> reward = RoomApi.sender(winner, room);
            reward.put("gold", gold);
            b.ws.room(room.id, winner.id, 0, "SuperWinnerReward", reward);
            b.ws.notice("SuperWinnerNoticeReward", reward);
            return bean;
        });
        b.on("dismiss_super_winner", req -> {
            Store.User me = req.me();
            Room room = RoomApi.room(rooms, req);
            Game game = game(games, room, req);
            if (me.id != game.creator && !room.canManage(me.id)) throw new ApiError(140009);
            if (game.state != 0) throw new ApiError(140000);
            for (long id : game.players) {
                store.users.get(id).gold += game.cost;
                store.moved(store.users.get(id), 2, game.cost, 9);
            }
            games.remove(room.id);
            RoomApi.others(b, room, me, 0, "UserDismissSuperWinner", RoomApi.sender(me, room));
            return null;
        });
    }

    private static Game game(Games games, Room room, Req req) {
        Game game = games.get(room.id);
        if (game == null || game.id != req.getLong("superWinnerId", 0)) throw new ApiError(140000);
        return game;
    }

    private static void join(Store store, Game game, Store.User user) {
        GiftApi.spend(store, user, game.cost, 9);
        game.players.add(user.id);
    }

    /** The game as WinnerResultBean reads it. */
    static Map<String, Object> bean(Store store, Game game) {
        Map<String, Object> users = new LinkedHashMap<>();
        for (long id : game.players) {
            Store.User user = store.users.get(id);
            users.put(String.valueOf(id), map("headPic", user.headPic, "nickName", user.nickName, "userId", id));
        }
        return map("superWinnerId", game.id, "state", game.state, "cost", game.cost, "count", game.count,
                "currentCount", game.players.size(), "endTime", game.endTime, "joinSortList", new ArrayList<>(game.players),
                "users", users);
    }
}
