/*
 * Builds a styled SpannableStringBuilder one segment at a time. Builder holds the pending
 * segment's text and style flags, and applyLast flushes them into the shared builder whenever
 * append starts a new segment or create ends the chain. Each flush may first add an image
 * placeholder, then attaches colour, bold and click spans over that segment's characters only. It
 * then resets the flags so they never leak into the next segment.
 */
package com.lee.module_base.utils;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import com.lee.module_base.base.application.App;

/**
 * 富文本拼接：getBuilder 开始第一段，append 开始新的一段，setXxx 作用于当前段
 */
public class CTextUtils {

    private CTextUtils() {
    }

    public static Builder getBuilder(CharSequence text) {
        return new Builder(text);
    }

    public static class Builder {
        /**
         * Collects every flushed segment; create returns this same instance, not a copy.
         */
        private final SpannableStringBuilder builder = new SpannableStringBuilder();
        /**
         * Text of the pending segment; null means nothing is pending, which is how a second create
         * call avoids appending the last segment twice.
         */
        private CharSequence text;
        @ColorInt
        private int foregroundColor;
        /**
         * Kept as a separate flag because any int, including 0, is a valid colour.
         */
        private boolean hasForegroundColor;
        private boolean bold;
        private ClickableSpan clickSpan;
        private int resourceId;

        private Builder(CharSequence text) {
            this.text = text == null ? "" : text;
        }

        public Builder setForegroundColor(@ColorInt int color) {
            this.foregroundColor = color;
            this.hasForegroundColor = true;
            return this;
        }

        public Builder setBold() {
            this.bold = true;
            return this;
        }

        public Builder setClickSpan(ClickableSpan clickSpan) {
            this.clickSpan = clickSpan;
            return this;
        }

        /**
         * 当前段显示为图片
         */
        public Builder setResourceId(@DrawableRes int resourceId) {
            this.resourceId = resourceId;
            return this;
        }

        public Builder append(CharSequence text) {
            applyLast();
            this.text = text == null ? "" : text;
            return this;
        }

        public SpannableStringBuilder create() {
            applyLast();
            return builder;
        }

        public void into(TextView textView) {
            textView.setText(create());
        }

        private void applyLast() {
            if (text == null) return;
            int start = builder.length();
            // With an image the segment becomes one space carrying the ImageSpan, followed by the
            // text, and start moves past the space so styles cover only the text. For example, an
            // image plus "x" gives " x", with the image on 0..1 and the colour on 1..2.
            if (resourceId != 0) {
                builder.append(" ");
                builder.setSpan(new ImageSpan(App.context, resourceId), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = builder.length();
            }
            builder.append(text);
            int end = builder.length();
            // Empty text adds no styled range, since a zero-length span would style nothing.
            if (end > start) {
                if (hasForegroundColor) {
                    builder.setSpan(new ForegroundColorSpan(foregroundColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (bold) {
                    builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (clickSpan != null) {
                    builder.setSpan(clickSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            // Reset after every flush so each setXxx affects just one segment;
            // getBuilder("a").setBold().append("bc") leaves "bc" unbolded.
            text = null;
            hasForegroundColor = false;
            bold = false;
            clickSpan = null;
            resourceId = 0;
        }
    }
}
