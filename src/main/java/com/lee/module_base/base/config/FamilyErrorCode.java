/*
 * Defines int error codes as 230000 plus an offset; the base is private, so callers see only the
 * sums, e.g. FAMILY_IS_HAVE_ERROR is 230001 and FAMILY_FEED_NO_ERROR is 230016.
 */
package com.lee.module_base.base.config;

public class FamilyErrorCode {
    private static final int BASE_FAMILY_ERROR = 230000;
    public static final int FAMILY_IS_HAVE_ERROR = BASE_FAMILY_ERROR + 1;
    public static final int FAMILY_NO_ERROR = BASE_FAMILY_ERROR + 2;
    public static final int FAMILY_FULL_ERROR = BASE_FAMILY_ERROR + 3;
    public static final int FAMILY_APPLY_ERROR = BASE_FAMILY_ERROR + 4;
    public static final int FAMILY_POWER_ERROR = BASE_FAMILY_ERROR + 5;
    public static final int FAMILY_AGREE_ERROR = BASE_FAMILY_ERROR + 6;
    public static final int FAMILY_USER_NO_ERROR = BASE_FAMILY_ERROR + 7;
    /**
     * Adds 4 like FAMILY_APPLY_ERROR, so both are 230004; a switch cannot take both as cases and
     * the number alone cannot tell them apart.
     */
    public static final int FAMILY_NO_APPLY_ERROR = BASE_FAMILY_ERROR + 4;
    public static final int FAMILY_OUT_ERROR = BASE_FAMILY_ERROR + 8;
    public static final int FAMILY_OUT_7_ERROR = BASE_FAMILY_ERROR + 9;
    public static final int FAMILY_OUT_FOREVER_ERROR = BASE_FAMILY_ERROR + 10;
    public static final int FAMILY_SIGN_ERROR = BASE_FAMILY_ERROR + 11;
    public static final int FAMILY_NAME_ERROR = BASE_FAMILY_ERROR + 12;
    public static final int FAMILY_SLOGAN_ERROR = BASE_FAMILY_ERROR + 13;
    public static final int FAMILY_MANAGER_ERROR = BASE_FAMILY_ERROR + 14;


    public static final int FAMILY_FEED_NO_ERROR = BASE_FAMILY_ERROR + 16;

}
