package com.belvolio.room.utils;

import java.util.Calendar;

/**
 * Checks of a mainland ID card number (18 characters: area, birth date yyyyMMdd, sequence, check
 * character): whether it is valid, and the holder's age from its birth date.
 */
public class IDCardUtils {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECKS = "10X98765432";
    private static final String PROVINCES = ",11,12,13,14,15,21,22,23,31,32,33,34,35,36,37,41,42,43,44,45,46,50,51,52,"
            + "53,54,61,62,63,64,65,71,81,82,91,";

    /** A known province, a real birth date not in the future, and the check character the other 17 digits give. */
    public static boolean IDCardValidate(String idCard) {
        if (idCard == null || !idCard.matches("\\d{17}[\\dXx]")) return false;
        if (!PROVINCES.contains("," + idCard.substring(0, 2) + ",")) return false;
        int year = Integer.parseInt(idCard.substring(6, 10));
        int month = Integer.parseInt(idCard.substring(10, 12));
        int day = Integer.parseInt(idCard.substring(12, 14));
        Calendar birth = Calendar.getInstance();
        birth.setLenient(false);
        birth.clear();
        try {
            birth.set(year, month - 1, day);
            if (year < 1900 || birth.after(Calendar.getInstance())) return false;
        } catch (IllegalArgumentException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        return CHECKS.charAt(sum % 11) == Character.toUpperCase(idCard.charAt(17));
    }

    /** 18 or older today. */
    public static boolean isAdult(String idCard) {
        return age(idCard) >= 18;
    }

    /** 55 or younger today (older holders may not withdraw). */
    public static boolean isThan55(String idCard) {
        return age(idCard) <= 55;
    }

    /** Full years since the birth date in the number. */
    private static int age(String idCard) {
        Calendar today = Calendar.getInstance();
        int year = Integer.parseInt(idCard.substring(6, 10));
        int monthDay = Integer.parseInt(idCard.substring(10, 14));
        int age = today.get(Calendar.YEAR) - year;
        if ((today.get(Calendar.MONTH) + 1) * 100 + today.get(Calendar.DAY_OF_MONTH) < monthDay) age--;
        return age;
    }
}
