/*
 * Turns millisecond timestamps into display text: fixed patterns through SimpleDateFormat,
 * relative phrases from string resources, countdown clocks, remaining days, age and a zodiac name.
 * Relative text, online status and family times all measure from System.currentTimeMillis at call
 * time, so results change with the clock. All calendar maths uses the device's default time zone.
 */
package com.lee.module_base.utils;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.lee.module_base.R;
import com.lee.module_base.base.application.App;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化：毫秒时间戳转文字、倒计时、年龄与星座
 */
public class DateTimeUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;
    /**
     * 最后活跃在这个时间内算在线
     */
    private static final long ONLINE_SPAN = 5 * MINUTE;

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private DateTimeUtils() {
    }

    public static long getNowMills() {
        return System.currentTimeMillis();
    }

    public static String getYYYY_MM_DD() {
        return "yyyy-MM-dd";
    }

    public static String getYYYY_MM_DD_HH_MM() {
        return "yyyy.MM.dd HH:mm";
    }

    public static String millis2String(long millis) {
        return millis2String(millis, DEFAULT_PATTERN);
    }

    public static String millis2String(long millis, String pattern) {
        // A new SimpleDateFormat is built per call, since instances are not thread-safe.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static boolean isToday(long millis) {
        return hasSameDate(millis, System.currentTimeMillis());
    }

    public static boolean hasSameDate(long millis1, long millis2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(millis1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(millis2);
        // Compares year plus day of year, so the same calendar day in different years does not
        // match.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 今天只显示时分，今年显示月日时分，更早带年份
     */
    public static String formatDateOr(long millis) {
        if (isToday(millis)) return millis2String(millis, "HH:mm");
        // The calendar still holds the current time when the year is read, before it is moved to
        // millis.
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        c.setTimeInMillis(millis);
        if (c.get(Calendar.YEAR) == year) return millis2String(millis, "MM-dd HH:mm");
        return millis2String(millis, "yyyy-MM-dd HH:mm");
    }

    /**
     * 距今多久：刚刚 / x分钟前 / x小时前 / x天前，超过30天显示日期
     */
    public static String getActiveStringByNow(long millis) {
        // A future timestamp gives a negative span and falls into the first branch, showing the
        // just-now text.
        long span = System.currentTimeMillis() - millis;
        if (span < MINUTE) return AppUtils.getString(R.string.fw_time_just_now);
        // Whole units are truncated: a span of 119 seconds shows 1 minute, and one of 47 hours
        // reaches the day branch and shows 1 day.
        if (span < HOUR) return AppUtils.getString(R.string.fw_time_minutes_ago, (int) (span / MINUTE));
        if (span < DAY) return AppUtils.getString(R.string.fw_time_hours_ago, (int) (span / HOUR));
        if (span < 30 * DAY) return AppUtils.getString(R.string.fw_time_days_ago, (int) (span / DAY));
        return millis2String(millis, getYYYY_MM_DD());
    }

    public static String getOfflineString(long lastTime) {
        return getActiveStringByNow(lastTime);
    }

    /**
     * 在线状态：最近活跃显示绿色的“在线”，否则显示灰色的离线时长
     */
    public static CharSequence onlineColor(long lastTime) {
        // Online means last activity less than ONLINE_SPAN ago, so a lastTime 4 minutes back is
        // online and one exactly 5 minutes back is not.
        boolean online = System.currentTimeMillis() - lastTime < ONLINE_SPAN;
        String text = online ? AppUtils.getString(R.string.fw_online_now) : getActiveStringByNow(lastTime);
        SpannableString span = new SpannableString(text);
        // The colour span covers the whole string, whichever text was chosen.
        span.setSpan(new ForegroundColorSpan(online ? Color.parseColor("#2ED573") : Color.parseColor("#A4A6CC")),
                0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * 家族动态时间：一天内显示多久前，否则显示日期
     */
    public static String getFamilyTime(long millis) {
        // Within one day the relative form is used; anything older goes through formatDateOr.
        if (System.currentTimeMillis() - millis < DAY) return getActiveStringByNow(millis);
        return formatDateOr(millis);
    }

    public static String getCoinTime(long millis) {
        return millis2String(millis, "yyyy-MM-dd HH:mm");
    }

    public static String getSoulGemTime(long millis) {
        return millis2String(millis, "yyyy.MM.dd");
    }

    public static String formatBirthday(long millis) {
        return millis2String(millis, getYYYY_MM_DD());
    }

    /**
     * 到期还剩几天（不足一天按一天，已过期为0）
     */
    public static int getDay(long endTime) {
        long left = endTime - System.currentTimeMillis();
        if (left <= 0) return 0;
        // Ceiling division: 1 ms left gives 1, exactly one DAY gives 1, and one DAY plus 1 ms
        // gives 2.
        return (int) ((left + DAY - 1) / DAY);
    }

    /**
     * 毫秒转 mm:ss，超过一小时为 HH:mm:ss
     */
    public static String millisToTime(long millis) {
        // Negative input is clamped to 0, which prints "00:00".
        return secondsToTime(Math.max(0, millis) / 1000);
    }

    /**
     * 秒数倒计时转 mm:ss，超过一小时为 HH:mm:ss
     */
    public static String countTime(long seconds) {
        return secondsToTime(Math.max(0, seconds));
    }

    private static String secondsToTime(long seconds) {
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        // Hours are not capped: 3725 s gives "01:02:05", 125 s gives "02:05", and 100 hours prints
        // as "100:00:00".
        if (h > 0) return String.format(Locale.US, "%02d:%02d:%02d", h, m, s);
        return String.format(Locale.US, "%02d:%02d", m, s);
    }

    public static int getAgeByBirth(long birthday) {
        Calendar now = Calendar.getInstance();
        Calendar birth = Calendar.getInstance();
        birth.setTimeInMillis(birthday);
        // A birthday in the future gives age 0 instead of a negative number.
        if (birth.after(now)) return 0;
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // Age drops by one when this year's birthday, compared by day of year, has not come yet.
        if (now.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR)) age--;
        return age;
    }

    public static int getUserAge(long birthday) {
        return getAgeByBirth(birthday);
    }

    private static final int[] ZODIAC_START_DAY = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    /**
     * 星座，资源数组从摩羯座开始
     */
    public static String getZodiac(long birthday) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(birthday);
        int month = c.get(Calendar.MONTH);
        // If the day of month is before that month's table entry, the index equals the month
        // number; otherwise it is the next month's. In December on or after its entry, (month + 1)
        // % 12 wraps to index 0, the first item of the array.
        int index = c.get(Calendar.DAY_OF_MONTH) < ZODIAC_START_DAY[month] ? month : (month + 1) % 12;
        return App.context.getResources().getStringArray(R.array.fw_zodiac)[index];
    }
}
