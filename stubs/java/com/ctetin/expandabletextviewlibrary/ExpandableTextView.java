// Stand-in for ExpandableTextView (com.ctetin.expandabletextviewlibrary): shows its content cut to
// a few lines; a tap on a cut text opens it in full and a second tap cuts it again (taps on a
// text that fits go to the parent).
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class ExpandableTextView extends TextView {

    private static final int COLLAPSED_LINES = 4;
    private boolean mExpanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            Layout layout = getLayout();
            boolean cut = layout != null && layout.getLineCount() > 0
                    && layout.getEllipsisCount(layout.getLineCount() - 1) > 0;
            if (mExpanded || cut) {
                setExpanded(!mExpanded);
            } else if (getParent() instanceof View) {
                ((View) getParent()).performClick();
            }
        });
    }

    private void setExpanded(boolean expanded) {
        mExpanded = expanded;
        setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
    }

    public void setContent(String content) {
        setEllipsize(TextUtils.TruncateAt.END);
        setExpanded(false);
        setText(content);
    }
}
