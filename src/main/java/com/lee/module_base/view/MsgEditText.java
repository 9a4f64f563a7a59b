/*
 * Treats each inserted mention as a single unit of text. addAtSpan writes the text and marks it
 * with a MyTextSpan. Hardware deletes, through onKeyDown, and soft keyboard deletes, through the
 * wrapped input connection, both go through deleteSpanBeforeCursor. That method removes a whole
 * span when the cursor sits right after it and otherwise lets the normal one-character delete run.
 */
package com.lee.module_base.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Message input that holds @mentions as spans: a mention is inserted at the cursor, coloured, and
 * deleted as a whole by one delete key.
 */
public class MsgEditText extends AppCompatEditText {

    public MsgEditText(Context context) {
        super(context);
    }

    public MsgEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MsgEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inserts prefix + userName at the cursor as one mention span.
     */
    public void addAtSpan(String prefix, String userName, String userId) {
        Editable text = getText();
        if (text == null) {
            return;
        }
        String mention = prefix + userName;
        // getSelectionStart is -1 when there is no cursor, so in that case the mention goes at the
        // start of the text.
        int start = Math.max(getSelectionStart(), 0);
        text.insert(start, mention);
        // Exclusive-exclusive keeps text typed right before or after the mention out of the span.
        // The span covers prefix and name, though only the name is stored in it.
        text.setSpan(new MyTextSpan(userName), start, start + mention.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Putting the cursor after the mention means an immediate delete removes it whole.
        setSelection(start + mention.length());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL && deleteSpanBeforeCursor()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Removes the mention that ends at the cursor, if any.
     */
    private boolean deleteSpanBeforeCursor() {
        Editable text = getText();
        int cursor = getSelectionStart();
        // Only a collapsed cursor past the first character qualifies; with a selection, the
        // ordinary delete of the selected text runs.
        if (text == null || cursor <= 0 || cursor != getSelectionEnd()) {
            return false;
        }
        // getSpans with an empty range also returns spans that merely touch or contain the cursor,
        // so the end check keeps only the one finishing exactly here.
        for (MyTextSpan span : text.getSpans(cursor, cursor, MyTextSpan.class)) {
            if (text.getSpanEnd(span) == cursor) {
                int start = text.getSpanStart(span);
                // The span is removed before its text so that no empty span is left behind.
                text.removeSpan(span);
                text.delete(start, cursor);
                return true;
            }
        }
        return false;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        if (connection == null) {
            return null;
        }
        // Soft keyboards delete through the connection; a one-char delete becomes a key press so
        // that onKeyDown can take out a whole mention.
        return new InputConnectionWrapper(connection, true) {
            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                // Only a single character backwards is handled; longer or forward deletes pass
                // through unchanged.
                if (beforeLength == 1 && afterLength == 0 && deleteSpanBeforeCursor()) {
                    return true;
                }
                return super.deleteSurroundingText(beforeLength, afterLength);
            }
        };
    }

    /**
     * Colours the mention with one fixed colour and carries the user name it was created with.
     */
    public static class MyTextSpan extends ForegroundColorSpan {
        private final String userName;

        public MyTextSpan(String userName) {
            super(Color.parseColor("#08D587"));
            this.userName = userName;
        }

        public String getUserName() {
            return userName;
        }
    }
}
