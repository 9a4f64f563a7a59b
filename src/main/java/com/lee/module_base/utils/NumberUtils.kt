/*
 * Formats numbers for display: it inserts thousands commas into digit strings, checks for
 * digits-only text, and abbreviates counts with K or M suffixes. The formatNum overloads and
 * formatNumWithComma switch the JVM default locale to US so DecimalFormat uses a period for
 * decimals and a comma for grouping, then restore it. The switch affects the whole process while
 * it lasts.
 */
package com.lee.module_base.utils

import android.text.TextUtils
import java.text.DecimalFormat
import java.util.Locale
import java.util.regex.Pattern

/**
 * description: 数字处理
 */
object NumberUtils {
    /***
     * 纯数字串每三位插入逗号，如 1234567 变为 1,234,567
     */
    fun formattNumber(input: String?): String? {
        if (TextUtils.isEmpty(input)) {
            return ""
        }
        var input = input
        // Each match is a position after a digit that is followed only by whole groups of three
        // digits up to the end, so "1234567" becomes "1,234,567".
        input = input?.replace("(?<=\\d)(?=(?:\\d{3})+$)".toRegex(), ",")
        return input
    }

    fun isNumeric(str: String?): Boolean {
        if (TextUtils.isEmpty(str)) {
            return false
        }
        // The pattern would accept an empty string, but empty input already returned false, so
        // only strings made entirely of ASCII digits pass.
        val pattern =
            Pattern.compile("[0-9]*")
        val matcher = pattern.matcher(str)
        return if (!matcher.matches()) {
            false
        } else true
    }

    /**
     *  关注，粉丝，动态格式化
     */
    fun formatNum(num: Int): String {
        val locale = Locale.getDefault()
        Locale.setDefault(Locale.US)
        val format =
            (if (num <= 9999) { //4位数以内

                num.toString()
            } else if (num <= 9999999) { //4位-7位数以内

                // The value is divided by 1000, so 15000 gives "15.00K" and 9999999 gives
                // "10000.00K".
                DecimalFormat("0.00").format(num.toFloat() / 1000) + "K"
            } else { //7位数以上

                // Values above 9999999 use millions, so 12000000 gives "12.00M".
                DecimalFormat("0.00").format(num.toFloat() / 1000000) + "M"
            })
        Locale.setDefault(locale)
        return format
    }

    /**
     *  关注，粉丝，动态格式化
     */
    fun formatNum(num: Long): String {
        val locale = Locale.getDefault()
        Locale.setDefault(Locale.US)
        val format =
            (if (num <= 9999) { //4位数以内

                num.toString()
            } else if (num <= 9999999) { //4位-7位数以内

                // toFloat keeps about 24 bits of precision, so very large Long values are rounded
                // before the division.
                DecimalFormat("0.00").format(num.toFloat() / 1000) + "K"
            } else { //7位数以上

                DecimalFormat("0.00").format(num.toFloat() / 1000000) + "M"
            })
        Locale.setDefault(locale)
        return format
    }

    /**
     * long 类型数字格式化 ( 10,000,000)
     */
    fun formatNumWithComma(num: Long): String {
        val locale = Locale.getDefault()
        Locale.setDefault(Locale.US)
        // The pattern groups digits but shows no decimals, so 10000000 gives "10,000,000".
        val format = DecimalFormat("#,###")
        val formattedNumber = format.format(num)
        Locale.setDefault(locale)
        return formattedNumber
    }

    /**
     * 点赞的数字显示
     */
    fun formatAddNum(num: Int): String {
        // 9999 以内显示原数字
        if (num <= 0) return ""
        // Zero and negative values returned early. Above 9999 the result uses K with no M tier, so
        // 25000 gives "+25.00K". The locale is not switched here, so the decimal separator follows
        // the device default.
        val format =
            if (num <= 9999) {
                "+$num"
            } else {
                "+" + DecimalFormat("0.00").format(num.toFloat() / 1000) + "K"
            }
        return format
    }

}
