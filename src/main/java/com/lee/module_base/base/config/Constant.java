/*
 * Collects shared values as constant fields inside nested interfaces: gift kinds and labels, user
 * roles, resource categories, cost and currency types, numeric result codes, string request keys,
 * bar and banner styles and log switches, plus a few top-level values. Every interface field is
 * implicitly public static final, and these are compile-time constants, so each reading class has
 * the value copied in when it is compiled; after changing one, rebuild every module that reads it.
 * There are no methods or mutable state, so nothing here depends on call order.
 */
package com.lee.module_base.base.config;

/**
 * Declared as an interface, so a class can implement Constant and use these names unqualified;
 * nested interfaces are implicitly public and static, so outside code reaches them as
 * Constant.Code.SUCCESS, Constant.Request.KEY_LOGIN and so on.
 */
public interface Constant {
    interface GiftType {
        /**
         * GiftType and GiftLabel values are short, so they go into short fields without a cast and
         * widen to int in comparisons or in switches on an int.
         */
        short NORMAL = 0;//普通
        short NOTICE_GIFT = 1;//全站天贵族公告
        short TOP_NOTICE_GIFT = 2;//飘屏礼物
    }

    interface GiftLabel {
        /**
         * GiftLabel.NORMAL and GiftType.NORMAL are both 0, and HOT and NOTICE_GIFT are both 1, so
         * a bare number cannot tell a label from a type; qualify with the interface name.
         */
        short NORMAL = 0;//普通
        short HOT = 1;//火爆
        short RESTRICTION = 2;//限时
        short OUT_OF_PRINT = 3;//绝版
        short GIFT_SOUL_GEM = 4;//灵魂宝石
    }

    interface USERTYPE {
        /**
         * Only 0 and 3 are named; a range test from USER to ADMIN would also accept 1 and 2, which
         * have no constant here, so compare against each value.
         */
        int USER = 0;//普通用户
        int ADMIN = 3;//管理员用户
    }

    /**
     * 静态资源
     */
    interface StaticResourceType {
        /**
         * Codes run from 100 to 118 with no constant for 103, and the field names mix lower case,
         * upper case and camel case, so search by number when tracing a resource type.
         */
        int label = 100;//标签
        int COUNTRY = 101;//国家标签
        int HomeBanner = 102;//首页banner
        int GIFT = 104;//礼物
        int searchlabel = 105;//搜索热门标签
        int UpgradeInfo = 106;//升级提醒信息
        int mobileLoginCountry = 107;//手机登录国家列表
        int badge = 108;//徽章
        int colorfulNick = 109;//炫彩昵称
        int dynamicHead = 110;//动态头像
        int headPendant = 111;//头像挂件
        int backGroundImageModel = 112;//聊天背景
        int medal = 113;//勋章墙
        int MemberCard = 114;//Vip会员
        int GAME = 115;//游戏列表
        int CAR = 116;//座驾列表
        int labelOne = 117; //标签列表
        /**
         * pendant (118) and headPendant (111) carry the same description but are different
         * numbers, so a check against one will not match the other.
         */
        int pendant = 118;   //用户头像挂件
    }

    /**
     * 消费类型
     */
    interface CostType {
        /**
         * ADD is 0, as are GiftType.NORMAL, USERTYPE.USER and Code.SUCCESS; only the field the
         * number came from tells which one applies.
         */
        int ADD = 0;//收入
        int SUB = 1;//支出
    }

    interface CurrencyType {
        /**
         * Numbered from 1, so an int field left at Java's default 0 matches none of the three
         * currencies.
         */
        int TYPE_DIAMOND = 1; //钻石
        int TYPE_GOLD = 2;//金币
        int TYPE_FRAGMENT = 3;  //碎片
    }

    interface Code {
        /**
         * SUCCESS is 0 and ASYNC is 100, so a test such as code != SUCCESS also treats an ASYNC
         * result as not successful; check ASYNC separately where it matters.
         */
        int SUCCESS = 0;//成功
        int ASYNC = 100;//异步

        //--------系统--------
        int SYSTEM_UPDATE = -1;//系统升级
        /**
         * System codes mix negatives (-1 and -9) with 401 and the 600 block, so their sign says
         * nothing about which group they belong to.
         */
        int LOCATION_FAILED = -9;//定位失败
        /**
         * 401 is the same number as the HTTP Unauthorized status.
         */
        int LOGIN_INVALID = 401;//登录无效
        int FORCED_UPGRADE = 600;//强制升级
        /**
         * 602 and 603 follow FORCED_UPGRADE at 600; no constant here takes 601.
         */
        int IP_BAN = 602;//IP封禁
        int DEVICE_BAN = 603;//设备封禁
        //--------系统... ...--------

        //--------业务--------
        int KEY_WORLD_ERROR = 20001;//敏感词汇
        //--------业务... ...--------

        //--------商城--------
        int BALANCE_LESS = 70001;//余额不足
        /**
         * 70101 shares the 70000 block with BALANCE_LESS (70001) but sits 100 above it.
         */
        int SUIPIAN_LESS = 70101;//碎片不足
        //--------商城... ...--------

        //---------礼包---------
        int PACKAGE_GIFT_NO = 90001;//礼物库存不足
        //---------礼包... ...---------

        //---------个人---------
        int USER_BAN = 120019;//用户被封
        //---------个人... ...---------

        //---------房间---------
        int OTHER_USER_BAN = 10031;//玩家被封
        /**
         * ROOM_BAB is in the 140000 block, whereas OTHER_USER_BAN just above it, 10031, falls in
         * the 10000 block of FriendErrorCode, one past that class's highest value 10030; extending
         * that class to offset 31 would give two names one number.
         */
        int ROOM_BAB = 140038;//房间被封
        //---------房间... ...---------


    }

    /**
     * Each key is a plain string; several pairs below hold the same text under different names,
     * and some values do not match their constant's name, so look keys up by value when tracing a
     * request.
     */
    interface Request {
        //---------系统---------

        //初始化
        String KEY_MYSELF_INFO = "self_info";//个人信息
        /**
         * The value ends in uri while the name says URL; WS_URL below follows the same pattern
         * with ws_uri.
         */
        String KEY_IMG_RESOURCE_URL = "base_image_uri";//获取图片地址
        String WS_URL = "ws_uri";//获取socket地址
        String notice_version = "notice_version";//查询版本

        String KEY_FEEDBACK = "feedback";//意见反馈
        String cancel_login = "cancel_login";//取消注册登录

        //静态资源
        String KEY_STATIC_RESOURCE = "resource_list";//静态资源列表


        //------------个人---------
        String Gashapon_Info = "Gashapon_Info"; //扭蛋机详情
        /**
         * TWIST_INSTRUCTION and lotterRule share a description but hold different strings,
         * h5_game_rule and lotterRule, so they are separate keys.
         */
        String TWIST_INSTRUCTION = "h5_game_rule"; //扭蛋规则
        String gashapon_start_free = "gashapon_start_free"; //扭蛋免费

        String lotterRule = "lotterRule"; //扭蛋规则
        // key_login
        String KEY_LOGIN = "login";//登录
        String third_login = "third_login";//第三方登录
        String user_init = "user_init";//用户初始化

        //update_user_Update
        String KEY_USER_UPDATE_HEAD = "user_update_head";//修改头像
        /**
         * Like KEY_USER_UPDATE_HEAD, each of these values is its constant name in lower case
         * without the KEY_ prefix, e.g. KEY_USER_UPDATE_SEX gives user_update_sex.
         */
        String KEY_USER_UPDATE_NICK = "user_update_nick";//修改昵称
        String KEY_USER_UPDATE_SEX = "user_update_sex";//修改性别
        String KEY_USER_UPDATE_BIRTHDAY = "user_update_birthday";//修改生日
        String KEY_USER_UPDATE_CITY = "user_update_city";//修改所在城市
        String KEY_USER_UPDATE_SIGNATURE = "user_update_signature";//修改个性签名
        String KEY_USER_UPDATE_DISTURB = "user_update_disturb";//修改消息免打扰
        String KEY_USER_UPDATE_USER_COUNTRY = "user_update_user_country";//修改用户国家

        String KEY_USER_PROFILE = "user_profile";//获取用户详情
        /**
         * Distinct from KEY_USER_PROFILE (user_profile); the two keys differ only by the custom_
         * part.
         */
        String user_custom_profile = "user_custom_profile";//自定义查看用户基本详情

        String user_invite_income = "user_invite_income"; //查询邀请统计
        String user_invite_income_top = "user_invite_income_top"; //邀请收入前三名
        String get_user_invite_code = "get_user_invite_code"; //查询用户邀请码
        String user_search = "user_search";//搜索好友
        String level_info = "level_info";//等级信息
        String user_sign_state = "user_sign_state";//查询爱心值等级
        String user_level_now = "user_level_now";//用户等级
        String user_unlock_biography = "user_unlock_biography"; //解锁简介
        String friend_apply = "friend_apply";//申请好友
        String friend_update_remarks = "friend_update_remarks";  //修改好友备注
        String apply_cp = "apply_cp";  //申请cp
        String reject_cp = "reject_cp";  //拒绝/解除cp
        String agree_cp = "agree_cp";  //同意cp
        String cancel_cp = "cancel_cp";  //同意解除cp
        String gift_cp = "gift_cp";  //赠送cp信物
        String like_list = "like_list";//喜欢列表
        /**
         * Same string as KEY_BLACK_LIST further down; either constant yields black_list.
         */
        String black_list = "black_list";//黑名单列表
        /**
         * The value apply_list drops the friend part of the name, unlike friend_apply just above.
         */
        String KEY_FRIEND_APPLY_LIST = "apply_list";  //待添加列表
        String delete_list = "delete_list";  //删除列表
        String surplus_apply_num = "surplus_apply_num";  //申请好友剩余次数
        /**
         * The name says DELETE but the value is friend_cancel.
         */
        String KEY_FRIEND_DELETE = "friend_cancel";  //删除好友关系
        String friend_is_friend = "friend_is_friend";//是否好友
        String room_info = "room_info";//房间详情
        String room_setting = "room_setting";  //房间设置
        /**
         * Same string as KEY_HOME_ROOM_SEARCH further down, room_search.
         */
        String room_search = "room_search";  //查询房间
        String mic_users = "mic_users";//麦上用户
        String room_mic_open = "room_mic_open";  //打开麦位
        String room_mic_close = "room_mic_close";//关闭麦位
        String room_mic_url_reset = "room_mic_url_reset";  //房间麦图重置
        String room_mic_name_reset = "room_mic_name_reset"; //房间麦名重置
        String top_room_msg = "top_room_msg";//房间顶部信息
        String sign_reward_result = "sign_reward_result"; //签到结果
        String sign_reward_config = "sign_reward_config";  //连续签到配置


        /**
         * The value is lower case even though the name starts with a capital, unlike Gashapon_Info
         * whose value keeps its capital G; equals on strings is case-sensitive, so the two casings
         * are not interchangeable.
         */
        String Gashapon_latest = "gashapon_latest"; //扭蛋列表信息
        String Gashapon_start = "gashapon_start"; //扭蛋
        String turntable_info = "turntable_info"; //转盘导航
        String active_list = "active_list"; //转盘列表
        String turntable_latest = "turntable_latest"; //转盘列表信息
        String turntable_start_free = "turntable_start_free"; //转盘免费
        String turntable_start = "turntable_start"; //转盘
        String turntable_history = "turntable_history"; //转盘历史记录
        String turntable_h5 = "turntable_h5"; //转盘H5

        String BALANCE_HISTORY = "balance_history"; //花费历史记录
        String EXCHANGE_COUNT = "exchange_count"; //兑换炫彩播放次数
        //---------房间------
        String ready_share_room = "ready_share_room";  //分享房间
        /**
         * Value room_home, while the later KEY_HOME_ROOM_HOT and KEY_HOME_ROOM_NEW give room_hot
         * and room_new.
         */
        String KEY_HOME_ROOM = "room_home";//搜索参数
        String room_create = "room_create";//创建房间
        String room_users = "room_users";//房间人员信息
        String room_update_roomNotice = "room_update_roomNotice";//更新房间公告
        String room_update_title = "room_update_title";//更新房间标题
        String room_update_tag = "room_update_tag";//更新房间标签
        String room_update_page_show = "room_update_page_show";//房间更新外观
        String room_user_follow_online = "room_user_follow_online";//关注玩法
        String room_user_in_room = "room_user_in_room";    //是否在自己的房间
        String room_user_state = "room_user_state";     //房间管理信息
        String follow_room = "follow_room";     //关注房间
        String un_follow_room = "un_follow_room";    //取消关注房间
        String KEY_FOLLOW_ROOM_LIST = "follow_room_list";     //关注房间列表
        String KEY_FRIEND_LIST = "friend_list";//好友列表
        /**
         * The value new_userIds mixes case and shares no word with the constant name.
         */
        String KEY_FRIEND_LIST_BY_TIME = "new_userIds"; //派对消息 最新用户

        String KEY_BATCH_ROOM_USER_COUNT = "batch_room_user_count";  //批量查询房间人数
        String ROOM_RELATED_COUNT = "room_related_count";//关联房间人数
        String room_related_online_count = "room_related_online_count";//关注房间人数

        String mic_users_soul_gem = "mic_users_soul_gem"; //计算灵魂宝石

        //---------广场------
        String room_hot_new = "room_hot_new";//热门房间

        /**
         * From here the keys carry no description; up to recharge_products_all_list each value is
         * its constant name, lower-cased where needed, except the three noted below.
         */
        String family_create = "family_create"; //创建家族
        String rank_global = "rank_global";
        String LIST_USER_ROOM_MEMBERS = "list_user_room_members";
        String invite_up_mic = "invite_up_mic";
        String room_user_car = "room_user_car";
        String apply_cash_out = "apply_cash_out";
        String search_room_member = "search_room_member";
        String family_list = "family_list";
        String room_update_chatarea = "room_update_chatarea";
        String cancel_cash_out = "cancel_cash_out";
        String follow_many_room = "follow_many_room";
        String set_member_title = "set_member_title";
        String xm_verify_user_session = "xm_verify_user_session";
        String room_update_country_tag = "room_update_country_tag";
        String batch_refuse_friend = "batch_refuse_friend";
        String lock_mic = "lock_mic";
        String list_cash_out_history = "list_cash_out_history";
        String family_apply_join = "family_apply_join";
        String refuse_send_car = "refuse_send_car";
        String add_cash_out_user_info = "add_cash_out_user_info";
        String send_dress_mall = "send_dress_mall";
        String room_ban_user = "room_ban_user";
        String room_search_by_tag_id = "room_search_by_tag_id";
        String user_temp_praise = "user_temp_praise";
        String rank_room_list = "rank_room_list";
        String xm_pay_query_result = "xm_pay_query_result";
        String set_member_cost = "set_member_cost";
        String user_room_online = "user_room_online";
        String room_gift = "room_gift";
        String close_child_model_by_password = "close_child_model_by_password";
        String gwt_token_exchange_token = "gwt_token_exchange_token";
        String get_colling_time = "get_colling_time";
        String dress_mall_list = "dress_mall_list";
        String rank_global_list = "rank_global_list";
        String send_gift = "send_gift";
        String family_follow = "family_follow";
        String join_room_member = "join_room_member";
        String reject_soul_cp = "reject_soul_cp";
        String family_user_rooms = "family_user_rooms";
        String room_update_state = "room_update_state";
        String exchange_dress = "exchange_dress";
        String room_refuse_up_mic = "room_refuse_up_mic";
        String user_heartbeat = "user_heartbeat";
        String notice_history = "notice_history";
        String room_update_mic_hot_show_hide = "room_update_mic_hot_show_hide";
        String invite_join_room = "invite_join_room";
        String send_pic = "send_pic";
        String agree_soul_cp = "agree_soul_cp";
        String family_agree_join = "family_agree_join";
        String cancel_soul_cp = "cancel_soul_cp";
        String family_user_list = "family_user_list";
        String ask_for_car = "ask_for_car";
        String user_join_room_count = "user_join_room_count";
        String remove_bind_mobile = "remove_bind_mobile";
        String down_room = "down_room";
        String room_forbid_state = "room_forbid_state";
        String user_bind_mobile = "user_bind_mobile";
        /**
         * The value is camelCase and follows neither the constant's name nor the snake_case used
         * elsewhere; terms_service_h5 further down has the same form.
         */
        String privacy_policy_h5 = "privacyPolicycp_jiumi";
        /**
         * Also a camelCase value whose spelling does not follow the constant name.
         */
        String wwthdrawalAgreementcp = "withdrawalAgreementcp_jiumi";
        String family_send_pack = "family_send_pack";
        String send_room_dice = "send_room_dice";
        String quit_room_member = "quit_room_member";
        /**
         * Same string as RECHARGE_PRODUCTS_LIST further down.
         */
        String recharge_products_list = "recharge_products_list";
        /**
         * Drops the KEY_ prefix: the value is balance_exchange.
         */
        String KEY_BALANCE_EXCHANGE = "balance_exchange";
        String black_users = "black_users";
        String dress_toal_list = "dress_toal_list";
        String send_soul_gem = "send_soul_gem";
        String recharge_products_all_list = "recharge_products_all_list";

        //房间背景
        String room_background_in_use = "room_background_in_use";

        String room_user_background_image = "room_user_background_image";
        String room_free_background_in_use = "room_free_background_in_use";
        String room_buy_background = "room_buy_background";
        String room_paper_plane = "room_paper_plane";
        String room_update_header_pic = "room_update_header_pic";

        /**
         * The super_winner keys form one set, init, start, query, join and dismiss, each named
         * exactly as its value.
         */
        String init_super_winner = "init_super_winner";
        String start_super_winner = "start_super_winner";
        String query_super_winner = "query_super_winner";
        String join_super_winner = "join_super_winner";
        String dismiss_super_winner = "dismiss_super_winner";
        String ali_pay_query = "ali_pay_query";

        /**
         * From here most KEY_ constants drop that prefix in their values, and some differ further,
         * such as KEY_RECHARGE giving recharge_order and KEY_SEND_TEXT_MESSAGE giving send_text.
         */
        String KEY_ADD_USER_ALBUM = "add_user_album";
        String KEY_DELETE_USER_ALBUM = "delete_user_album";
        String KEY_UPDATE_USER_ALBUM = "update_user_album";
        String KEY_UPDATE_USER_ONLINE_SHOW = "update_user_online_show";
        String KEY_UPDATE_USER_TRACKED = "update_user_tracked";
        /**
         * Equal to black_list above, so both names produce the same key.
         */
        String KEY_BLACK_LIST = "black_list";
        String KEY_FRIEND_APPLY_AGREE = "friend_agree";
        String KEY_FRIEND_APPLY_REFUSE = "friend_refuse";
        /**
         * The value is third_token; only TOKEN in the name matches it.
         */
        String KEY_GET_RONGYUN_TOKEN = "third_token";
        String KEY_HOME_ROOM_HOT = "room_hot";
        String KEY_HOME_ROOM_NEW = "room_new";
        /**
         * Equal to room_search above.
         */
        String KEY_HOME_ROOM_SEARCH = "room_search";
        String KEY_RECHARGE = "recharge_order";
        String KEY_RECHARGE_CALLBACK = "recharge_callback";
        String KEY_SECURITY_CANCEL_BLACK = "security_cancel_black";
        String KEY_SEND_FACE_MESSAGE = "send_face";
        String KEY_SEND_TEXT_MESSAGE = "send_text";
        String RANK_GLOBAL_FIRST = "rank_global_first";
        String RECEIVE_GIFT_HISTORY = "receive_gift_history";
        /**
         * Equal to recharge_products_list above.
         */
        String RECHARGE_PRODUCTS_LIST = "recharge_products_list";
        /**
         * The value adds _room: report_user_room.
         */
        String REPORT_USER = "report_user_room";
        String ROOM_FOLLOW_COUNT = "room_follow_count";
        String SEND_GIFT_HISTORY = "send_gift_history";
        String USER_MEDAL_DRESS = "user_medal_dress";
        String USER_MEDAL_PROGRESS = "user_medal_progress";
        String business_report = "business_report";
        String buy_dress_mall = "buy_dress_mall";
        String cash_out_user_bing_info = "cash_out_user_bing_info";
        String check_old_phone_verify_code = "check_old_phone_verify_code";
        String child_model_verify_code = "child_model_verify_code";
        String close_child_model = "close_child_model";
        String del_room_admins = "del_room_admins";
        String family_apply_list = "family_apply_list";
        String family_disband = "family_disband";
        String family_info = "family_info";
        String family_info_user = "family_info_user";
        String family_kick_out = "family_kick_out";
        String family_member_rooms = "family_member_rooms";
        String family_online_users = "family_online_users";
        String family_out = "family_out";
        String family_reject_join = "family_reject_join";
        String family_search_list = "family_search_list";
        String family_send_gift = "family_send_gift";
        String family_set_type = "family_set_type";
        String family_sign_in = "family_sign_in";
        String family_time_comment = "family_time_comment";
        String family_time_comment_delete = "family_time_comment_delete";
        String family_time_comment_list = "family_time_comment_list";
        String family_time_comment_replay = "family_time_comment_replay";
        String family_time_create = "family_time_create";
        String family_time_feed = "family_time_feed";
        String family_time_feed_delete = "family_time_feed_delete";
        String family_time_feed_list = "family_time_feed_list";
        String family_time_gift_list = "family_time_gift_list";
        String family_time_latest_feed_list = "family_time_latest_feed_list";
        String family_time_like = "family_time_like";
        String family_time_like_comment = "family_time_like_comment";
        String family_time_like_list = "family_time_like_list";
        String family_update = "family_update";
        String forbid_state = "forbid_state";
        String gift_send_limit = "gift_send_limit";
        String intimacy_list = "intimacy_list";
        String join_room = "join_room";
        String kic_mic_user = "kic_mic_user";
        String kick_room = "kick_room";
        String kick_room_member = "kick_room_member";
        String list_member_users = "list_member_users";
        String list_room_users = "list_room_users";
        String open_child_model = "open_child_model";
        String out_room = "out_room";
        String rank_family = "rank_family";
        String rank_list = "rank_list";
        String recharge_schedule = "recharge_schedule";
        String refresh_token = "refresh_token";
        String room_activity_entry = "room_activity_entry";
        String room_admins = "room_admins";
        String room_background_custom = "room_background_custom";
        String room_message = "room_message";
        String room_remove_black_user = "room_remove_black_user";
        String room_reset = "room_reset";
        String room_special_gift = "room_special_gift";
        /**
         * security_black here and KEY_SECURITY_CANCEL_BLACK (security_cancel_black) are separate
         * keys.
         */
        String security_black = "security_black";
        String send_bind_unbind_verify_code = "send_bind_unbind_verify_code";
        String send_dynamic_picture = "send_dynamic_picture";
        String send_old_phone_verify_code = "send_old_phone_verify_code";
        String send_pack_gift = "send_pack_gift";
        String send_paper_plane = "send_paper_plane";
        String send_verify_code = "send_verify_code";
        String send_voice = "send_voice";
        String set_member_mic_rights = "set_member_mic_rights";
        String set_room_admins = "set_room_admins";
        String set_room_mic_hot_value = "set_room_mic_hot_value";
        String set_room_mic_name = "set_room_mic_name";
        String set_room_mic_pic_url = "set_room_mic_pic_url";
        String set_room_mic_show_hide = "set_room_mic_show_hide";
        String special_face = "special_face";
        /**
         * Like privacy_policy_h5, the value is camelCase and does not follow the name.
         */
        String terms_service_h5 = "userAgreementcp_jiumi";
        String un_lock_mic = "un_lock_mic";
        String up_room = "up_room";
        String update_dress_status = "update_dress_status";
        String update_show = "update_show";
        String user_friend_cp = "user_friend_cp";
        String user_join_member_room_online = "user_join_member_room_online";
        String user_praise = "user_praise";
        String user_praise_history = "user_praise_history";
        String wear_dress = "wear_dress";
        String wish_friend = "wish_friend";

    }

    interface JumpType {
        /**
         * Starts at 1, so an int left at its default 0 matches no jump type.
         */
        int JUMP_HOME = 1; //跳转首页
    }

    //bar
    interface BarStyle {
        /**
         * HIDE equals the top-level INT_102, and Integer.parseInt(STRING_102) also gives 102, so
         * all three compare equal by number.
         */
        int HIDE = 102;
        int WHITE = 103;
        int TRAN_BLACK = 104;
        int TRAN_WHITE = 105;
        int C_F8F8F8 = 106;

    }

    //Banner类型
    interface BannerStyle {
        /**
         * Only 1 and 2 are defined; a banner type of 0 or 3 matches neither constant.
         */
        int type_room = 1;
        int type_h5 = 2;
    }

    interface PrintLog {
        /**
         * Print and UnPrint are Key followed by a colon and true or false, written out in full
         * rather than built from Key, so renaming Key leaves them unchanged.
         */
        String Print = "PrintLog:true";
        String UnPrint = "PrintLog:false";
        String Key = "PrintLog";
        String AudioRoom = "AudioRoom";
    }

    int SEND_GIFT_SHOW_SEND = 500;

    int INT_102 = 102;

    int HELPER_DEFAULT_ID = -8;

    int FEED_PAGE_SIZE = 20;

    /**
     * Friend states are the strings "0", "1" and "2" rather than ints, so compare them with
     * equals; == tests reference identity and fails for an equal string built at run time.
     */
    String FRIEND_STATE_ADDED = "1";  //已申请


    String FRIEND_STATE_FRIEND = "2";  //已是好友

    String FRIEND_STATE_NO_ADD = "0"; //未添加

    String STRING_102 = "102";

    /**
     * Unlike the three plain keys after it, this value uses the dotted form of an Android intent
     * action name.
     */
    String ACTION_NOTICE_CLICK = "com.belvolio.OpenClick";
    String CHANGE_APP_LANGUAGE = "change_app_language";
    String USER_LOGOUT = "user_logout";
    String xm_redirect = "xm_redirect";

    long XIAOMI_APP_ID = 0L;

}
