/*
 * Validates an 18-character ID number by its pattern, its weighted check character and a real
 * birth date that is not in the future, and derives a whole-year age from that date for the 18 and
 * 55 limits. The age checks parse the number without checking it, so they expect one that
 * IDCardValidate has already accepted; a shorter or non-digit string makes substring or parseInt
 * throw.
 */
package com.belvolio.room.utils;

import java.util.Calendar;

/**
 * Checks of a resident ID number (18 characters: region, birth date yyyyMMdd, sequence and the
 * ISO 7064 MOD 11-2 check character) and of the age it gives.
 */
public class IDCardUtils {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECKS = "10X98765432";

    public static boolean IDCardValidate(String idCard) {
        if (idCard == null || !idCard.matches("\\d{17}[\\dXx]")) return false;
        int sum = 0;
        // Each of the first 17 digits is multiplied by its weight and summed; the remainder mod 11
        // indexes CHECKS, so a remainder of 2 requires a final X (lowercase x passes too).
        for (int i = 0; i < 17; i++) sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        if (Character.toUpperCase(idCard.charAt(17)) != CHECKS.charAt(sum % 11)) return false;
        Calendar birth = birthday(idCard);
        // A lenient Calendar rolls impossible dates over, so month 02 with day 30 comes back in
        // month 03 and fails this comparison; the last test rejects birth dates after now.
        return birth.get(Calendar.MONTH) + 1 == Integer.parseInt(idCard.substring(10, 12))
                && birth.get(Calendar.DAY_OF_MONTH) == Integer.parseInt(idCard.substring(12, 14))
                && !birth.after(Calendar.getInstance());
    }

    /** 18 or older today. */
    public static boolean isAdult(String idCard) {
        return age(idCard) >= 18;
    }

    /** 55 or younger today. */
    public static boolean isThan55(String idCard) {
        return age(idCard) <= 55;
    }

    private static int age(String idCard) {
        Calendar birth = birthday(idCard);
        Calendar today = Calendar.getInstance();
        // The year difference loses one while this year's birthday is still ahead: a difference of
        // 24 becomes 23 on the day before it.
        int age = today.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        birth.set(Calendar.YEAR, today.get(Calendar.YEAR));
        if (today.before(birth)) age--;
        return age;
    }

    private static Calendar birthday(String idCard) {
        Calendar birth = Calendar.getInstance();
        // clear drops the current time of day and other fields, so only the date counts in
        // comparisons; the month is zero-based in Calendar, hence the -1.
        birth.clear();
        birth.set(Integer.parseInt(idCard.substring(6, 10)), Integer.parseInt(idCard.substring(10, 12)) - 1,
                Integer.parseInt(idCard.substring(12, 14)));
        return birth;
    }
}
