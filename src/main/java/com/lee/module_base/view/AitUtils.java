/*
 * Builds a copy of message text in which each mention, running from an '@' to the next tab, is
 * tinted green, for display in a text view.
 */
package com.lee.module_base.view;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AitUtils {
    public static SpannableStringBuilder getString(String content) {
        SpannableStringBuilder spBuilder = new SpannableStringBuilder(content);
        // The lazy .*? stops at the first tab, so each mention ends at its own tab; an '@' with no
        // tab after it is not coloured.
        Pattern pattern = Pattern.compile("\\@(.*?)(\\t)");
        Matcher matcher = pattern.matcher(content);
        while (matcher.find()) {
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#08D587"));
            // The span ends one before matcher.end() so the tab stays uncoloured: in "hi @Tom\tok"
            // the match is 3..8, so 3..7 tints only "@Tom".
            spBuilder.setSpan(foregroundColorSpan, matcher.start(), matcher.end() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spBuilder;
    }

}
