/*
 * Rounds a double to the given number of decimal places with half-up rounding, and returns a
 * double, so trailing zeros are not kept.
 */
package com.lee.module_base.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 小数处理
 */
public class DecimalUtil {

    private DecimalUtil() {
    }

    /**
     * 四舍五入保留 scale 位小数
     */
    public static double getNum(double value, int scale) {
        return new BigDecimal(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }
}
