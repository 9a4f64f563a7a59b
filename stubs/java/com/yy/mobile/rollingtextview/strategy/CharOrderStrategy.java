// Stand-in for RollingTextView (com.yy.mobile.rollingtextview.strategy): the characters a column of
// a RollingTextView passes through on its way from one character to another, and the way they roll.
package com.yy.mobile.rollingtextview.strategy;

import java.util.List;

public interface CharOrderStrategy {
    List<Character> path(char from, char to, List<CharSequence> charOrders);

    Direction getDirection();
}
