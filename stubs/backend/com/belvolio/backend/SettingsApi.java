package com.belvolio.backend;

import static com.belvolio.backend.Backend.map;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Settings: the privacy switches (user_update_disturb, update_user_online_show, update_user_tracked)
 * kept on the user, so the next self_info carries them; youth mode: open_child_model sets the
 * password, close_child_model_by_password needs that password, child_model_verify_code sends an SMS
 * code to the bound mobile only and close_child_model takes that code once; feedback, reports
 * (report_user_room, multipart with images) and the app's report points (business_report); the H5
 * pages (agreements, rules).
 */
public class SettingsApi {
    public static class State {
        /** {userId, contact, content} in the order they came */
        public final List<Map<String, Object>> feedback = new ArrayList<>();
        /** the report's fields, the reporter (userId) and the number of images (images) */
        public final List<Map<String, Object>> reports = new ArrayList<>();
        /** the report points (ReportBean JSON) */
        public final List<Map<?, ?>> points = new ArrayList<>();
        /** user id -> the last youth-mode SMS code sent */
        public final Map<Long, String> codes = new HashMap<>();
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Pattern IMAGE = Pattern.compile("name=\"reportImages\"; filename=");

    static void register(Backend b) {
        State state = b.state(State.class);
        b.on("user_update_disturb", req -> {
            req.me().disturb = req.getBool("disturb");
            return null;
        });
        b.on("update_user_online_show", req -> {
            req.me().onlineShow = req.getBool("onlineShow");
            return null;
        });
        b.on("update_user_tracked", req -> {
            req.me().tracked = req.getBool("tracked");
            return null;
        });
        b.on("open_child_model", req -> {
            Store.User me = req.me();
            String code = req.get("code", "");
            if (code.isEmpty()) throw new ApiError(120003);
            me.childrenCode = code;
            return null;
        });
        b.on("close_child_model_by_password", req -> {
            Store.User me = req.me();
            if (me.childrenCode.isEmpty() || !me.childrenCode.equals(req.get("password"))) throw new ApiError(120003);
            me.childrenCode = "";
            return null;
        });
        b.on("child_model_verify_code", req -> {
            Store.User me = req.me();
            if (me.mobile == null || !me.mobile.equals(req.get("phone"))) throw new ApiError(120052);
            state.codes.put(me.id, String.format("%06d", RANDOM.nextInt(1000000)));
            return null;
        });
        b.on("close_child_model", req -> {
            Store.User me = req.me();
            String code = state.codes.get(me.id);
            if (code == null || !code.equals(req.get("verifyCode"))) throw new ApiError(120024);
            state.codes.remove(me.id);
            me.childrenCode = "";
            return null;
        });
        b.on("feedback", req -> {
            state.feedback.add(map("userId", req.me().id, "contact", req.get("contact", ""), "content", req.text("content")));
            return null;
        });
        b.on("report_user_room", req -> {
            Map<String, Object> report = new HashMap<>(req.params);
            report.put("userId", req.me().id);
            Matcher images = IMAGE.matcher(new String(req.body, StandardCharsets.ISO_8859_1));
            int count = 0;
            while (images.find()) count++;
            report.put("images", count);
            state.reports.add(report);
            return null;
        });
        b.on("business_report", req -> {
            state.points.add(b.gson.fromJson(new String(req.body, StandardCharsets.UTF_8), Map.class));
            return null;
        });
        b.page("userAgreementcp_jiumi", "用户协议");
        b.page("privacyPolicycp_jiumi", "隐私政策");
        b.page("withdrawalAgreementcp_jiumi", "提现协议");
        b.page("lotterRule", "抽奖规则");
        b.page("h5_game_rule", "游戏规则");
    }
}
