/*
 * Start-up runs once per process, in a fixed order: the base App set-up, then activity tracking so
 * every later activity is recorded, then the HTTP client, the route table, the IM client, the
 * voice engine and, last, the language. The route table maps short string keys to activity
 * classes, so other code can open a screen by key through ARouter. The saved language code is
 * passed through LanguageManager.getSupportLanguage, and that one resulting value goes to both
 * UserManager and the app's configuration.
 */
package com.belvolio;

import com.belvolio.common.CodeInterceptor;
import com.belvolio.common.PublicParams;
import com.belvolio.chat.activity.ChatActivity;
import com.belvolio.friend.activity.ContactsActivity;
import com.belvolio.friend.activity.FriendApplyActivity;
import com.belvolio.home.activity.FamilyApplyActivity;
import com.belvolio.home.activity.MainActivity;
import com.belvolio.home.activity.YouthModelActivity;
import com.belvolio.login.activity.CompletionActivity;
import com.belvolio.login.activity.LoginChinaActivity;
import com.belvolio.room.activity.RoomActivity;
import com.belvolio.room.activity.RoomFriendActivity;
import com.belvolio.user.activity.DiamondExchangeActivity;
import com.belvolio.user.activity.FollowActivity;
import com.belvolio.user.activity.MyWalletActivity;
import com.belvolio.user.activity.RechargeDetailActivity;
import com.belvolio.user.activity.ReportActvity;
import com.belvolio.user.activity.SettingsActivity;
import com.belvolio.user.activity.UserEditActivity;
import com.belvolio.user.activity.UserProfileActivity;
import com.lee.module_base.base.application.App;
import com.lee.module_base.base.manager.LanguageManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.interceptor.TimeOutInterceptor;
import com.lee.module_base.base.request.manager.HttpManager;
import com.lee.module_base.base.rongCloud.RongCloudManager;
import com.lee.module_base.router.ARouter;
import com.lee.module_base.utils.SPUtils;
import com.sysadex.videolibrary.FRtcEngine;

/**
 * The application: on top of the base module's set-up it tracks the activities, builds the HTTP
 * client with the app's interceptors, fills the router's table, starts the IM and the voice engine
 * and applies the chosen language.
 */
public class Wiki extends App {
    /** IM and voice-engine keys (issued by those services; none is in the code). */
    private static final String RONG_APP_KEY = "RONG_APP_KEY_PLACEHOLDER";
    /**
     * This value and the next are passed to RongCloudManager.init after the app key, this one
     * first.
     */
    private static final String RONG_IM_SERVER = "RONG_NAVI_SERVER_PLACEHOLDER";
    private static final String RONG_STATS_SERVER = "RONG_STATS_SERVER_PLACEHOLDER";
    private static final String AGORA_APP_ID = "AGORA_APP_ID_PLACEHOLDER";

    @Override
    public void onCreate() {
        // Runs first so the base App's own set-up is in place before the calls below.
        super.onCreate();
        // The assignment also sets the static field that ActivityLifecycleCallback.getInstance
        // returns. Registering this early means activities created from here on are tracked.
        registerActivityLifecycleCallbacks(ActivityLifecycleCallback.instance = new ActivityLifecycleCallback());
        // The interceptors go in the order listed: PublicParams, TimeOutInterceptor,
        // CodeInterceptor. The object that build() returns is not kept here.
        new HttpManager.Builder()
                .addInterceptor(new PublicParams())
                .addInterceptor(new TimeOutInterceptor())
                .addInterceptor(new CodeInterceptor())
                .build();
        // Each register call returns an object that takes the next one, so the table is built in
        // one chain. A key must match the string a caller passes, e.g. "chat" opens ChatActivity.
        ARouter.getInstance()
                .register("main", MainActivity.class)
                .register("follow", FollowActivity.class)
                .register("room", RoomActivity.class)
                .register("family_apply_list", FamilyApplyActivity.class)
                .register("login", LoginChinaActivity.class)
                .register("my_wallet", MyWalletActivity.class)
                .register("diamond_exchange", DiamondExchangeActivity.class)
                .register("completion", CompletionActivity.class)
                .register("user_setting", SettingsActivity.class)
                .register("report_user", ReportActvity.class)
                .register("Youth_model", YouthModelActivity.class)
                .register("user_profile", UserProfileActivity.class)
                .register("user_edit", UserEditActivity.class)
                .register("recharge_detail", RechargeDetailActivity.class)
                .register("chat", ChatActivity.class)
                .register("friend_apply", FriendApplyActivity.class)
                .register("friend_contacts", ContactsActivity.class)
                .register("room_friend", RoomFriendActivity.class);
        // Takes the key and the two server values declared above.
        RongCloudManager.getInstance().init(RONG_APP_KEY, RONG_IM_SERVER, RONG_STATS_SERVER);
        // Both engine settings are static calls made once, here at start-up.
        FRtcEngine.setSdkType("agora");
        FRtcEngine.setAgoraID(AGORA_APP_ID);
        // The code saved under SPUtils.LANGUAGE_CODE goes through getSupportLanguage. The result,
        // not the raw saved code, is what both calls below receive.
        String language = LanguageManager.getSupportLanguage(SPUtils.getInstance().getString(SPUtils.LANGUAGE_CODE));
        UserManager.getInstance().setLanguageCode(language);
        // Applied after UserManager holds the same code, so the two agree.
        LanguageManager.changeAppLanguage(this, language);
    }
}
