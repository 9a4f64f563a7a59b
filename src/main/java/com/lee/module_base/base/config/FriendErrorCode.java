/*
 * Defines int error codes as 10000 plus an offset, from APPLY_ERROR at 10001 to FRIEND_CP_ERROR at
 * 10030; the base is public, so code outside can use it directly.
 */
package com.lee.module_base.base.config;

public class FriendErrorCode {
    public static final int BASE_FRIEND_ERROR = 10000;

    public static final int APPLY_ERROR = BASE_FRIEND_ERROR + 1;

    public static final int FRIEND_NO_FRIEND_ERROR = BASE_FRIEND_ERROR + 2;

    public static final int FRIEND_APPLY_SELF_ERROR = BASE_FRIEND_ERROR + 3;

    public static final int LIMIT_FRIEND_ERROR = BASE_FRIEND_ERROR + 4;

    public static final int MAX_LIMIT_FRIEND_ERROR = BASE_FRIEND_ERROR + 5;

    public static final int FRIEND_APPLY_ERROR = BASE_FRIEND_ERROR + 6;

    public static final int IS_BLACK = BASE_FRIEND_ERROR + 7;

    public static final int AGREE_FRIEND_NO_APPLY = BASE_FRIEND_ERROR + 8;
    public static final int IS_FRIEND_ERROR = BASE_FRIEND_ERROR + 9;
    public static final int LIKE_NOT_FOUND = BASE_FRIEND_ERROR + 10;
    public static final int FRIEND_DISTURB = BASE_FRIEND_ERROR + 11;
    public static final int AGREE_ERROR = BASE_FRIEND_ERROR + 12;

    public static final int REGECT_ERROR = BASE_FRIEND_ERROR + 13;
    public static final int DATABASE_ERROR = BASE_FRIEND_ERROR + 14;
    public static final int MESSAGE_ERROR = BASE_FRIEND_ERROR + 15;
    public static final int CANCEL_ERROR = BASE_FRIEND_ERROR + 16;
    /**
     * Offsets are not in declaration order here: SEND_GIFT_ERROR is 10021 and MESSAGE_NULL_ERROR
     * below it 10020, then 10023 comes before 10022.
     */
    public static final int SEND_GIFT_ERROR = BASE_FRIEND_ERROR + 21;
    public static final int MESSAGE_NULL_ERROR = BASE_FRIEND_ERROR + 20;
    public static final int USER_FRIEND_ERROR = BASE_FRIEND_ERROR + 23;
    public static final int FRIEND_LIST_ERROT = BASE_FRIEND_ERROR + 22;
    public static final int FRIEND_CP_GIFT_ERROR = BASE_FRIEND_ERROR + 25;
    /**
     * Also 10025, the same as FRIEND_CP_GIFT_ERROR just above, so a switch cannot list both and a
     * result of 10025 matches either name.
     */
    public static final int TOTAL_MAX_LIMIT_FRIEND_ERROR = BASE_FRIEND_ERROR + 25;
    public static final int FRIEND_CP_INTIMACY = BASE_FRIEND_ERROR + 24;

    public static final int OTHER_TOTAL_MAX_LIMIT_FRIEND_ERROR = BASE_FRIEND_ERROR + 26;
    /**
     * 10026 again, equal to OTHER_TOTAL_MAX_LIMIT_FRIEND_ERROR above.
     */
    public static final int FRIEND_APPLY_CP_ERROR = BASE_FRIEND_ERROR + 26;
    public static final int FRIEND_HAS_CP_ERROR = BASE_FRIEND_ERROR + 27;

    public static final int FRIEND_FRIEND_HAS_CP_ERROR = BASE_FRIEND_ERROR + 28;
    public static final int FRIEND_NO_APPLY_CP_ERROR = BASE_FRIEND_ERROR + 29;

    public static final int FRIEND_CP_ERROR = BASE_FRIEND_ERROR + 30;

}
