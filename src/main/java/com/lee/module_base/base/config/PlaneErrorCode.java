/*
 * Defines int error codes as the private base 250000 plus 1 to 5, from FAILURE (250001) to
 * RICH_CHARM_LOW (250005).
 */
package com.lee.module_base.base.config;

public class PlaneErrorCode {
    private static final int BASE_PLANE_ERROR = 250000;
    public static final int FAILURE = BASE_PLANE_ERROR + 1;
    public static final int FREQUENTLY = BASE_PLANE_ERROR + 2;
    public static final int NO_MIC = BASE_PLANE_ERROR + 3;
    public static final int LEVEL_LOW = BASE_PLANE_ERROR + 4;
    //魅力值不足
    public static final int RICH_CHARM_LOW = BASE_PLANE_ERROR + 5;


}
