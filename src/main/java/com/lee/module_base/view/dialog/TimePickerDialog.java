/*
 * Opens the platform date picker at a given day. When a day is picked, it builds that day at local
 * midnight and passes it to the listener in three forms. Nothing is kept between calls; each call
 * makes a fresh dialog.
 */
package com.lee.module_base.view.dialog;

import android.app.DatePickerDialog;
import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date picker that reports the chosen day (at midnight, local time) as a Date, a yyyy-MM-dd string
 * and epoch milliseconds.
 */
public class TimePickerDialog {

    /**
     * @param selected the date to open at; null opens at today
     */
    public static void show(Context context, Calendar selected, DateListener listener) {
        Calendar calendar = selected != null ? selected : Calendar.getInstance();
        new DatePickerDialog(context, (view, year, month, dayOfMonth) -> {
            Calendar chosen = Calendar.getInstance();
            // clear drops the current time of day, so after set the hours, minutes and seconds are
            // zero.
            chosen.clear();
            // The picker's month is 0-based, as Calendar expects, so it is passed to set
            // unchanged.
            chosen.set(year, month, dayOfMonth);
            Date date = chosen.getTime();
            if (listener != null) {
                // Locale.US keeps the digits ASCII whatever the device language.
                listener.selectDate(date, new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date), date.getTime());
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    public interface DateListener {
        void selectDate(Date beginDate, String beginDateStr, long timeMillis);
    }
}
