/*
 * Defines int error codes as 200000 plus 1 to 8, from SIGN_ERROR (200001) to
 * SUPER_WINNER_STATE_ERROR (200008); the base is public, unlike in FamilyErrorCode.
 */
package com.lee.module_base.base.config;

public class GameErrorCode {
    public static final int BASE_GAME_ERROR = 200000;
    public static final int SIGN_ERROR = BASE_GAME_ERROR + 1;
    public static final int GAME_NOT_FOUND = BASE_GAME_ERROR + 2;
    public static final int SUPER_WINNER_NOT_FOUND = BASE_GAME_ERROR + 3;
    public static final int USER_HAVE_JOINED_SUPER_WINNER = BASE_GAME_ERROR + 4;
    public static final int SUPER_WINNER_MAX_COUNT = BASE_GAME_ERROR + 5;
    public static final int SUPER_WINNER_USER_COUNT_ERROR = BASE_GAME_ERROR + 6;
    public static final int USER_NO_RIGHTS = BASE_GAME_ERROR + 7;
    public static final int SUPER_WINNER_STATE_ERROR = BASE_GAME_ERROR + 8;

}
