/*
 * Records the output length when an opening size tag arrives. At the closing tag, everything
 * written since then gets an absolute size span.
 */
package com.lee.module_base.view;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import org.xml.sax.XMLReader;

/**
 * Html tag handler for {@code <size>...</size>}: the enclosed text gets the size given here, in dp.
 */
public class SizeLabel implements Html.TagHandler {
    private final int size;
    private int startIndex;

    public SizeLabel(int size) {
        this.size = size;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (!"size".equalsIgnoreCase(tag)) {
            return;
        }
        if (opening) {
            // The span starts where the tag opened, before the enclosed text is appended.
            startIndex = output.length();
        } else {
            // The true flag makes the span scale the value by screen density.
            output.setSpan(new AbsoluteSizeSpan(size, true), startIndex, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
