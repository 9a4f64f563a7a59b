// Stand-in for RollingTextView (com.yy.mobile.rollingtextview.strategy): which way characters roll.
package com.yy.mobile.rollingtextview.strategy;

public enum Direction {
    SCROLL_UP, SCROLL_DOWN
}
