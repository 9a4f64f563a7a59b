// Stand-in for RollingTextView (com.yy.mobile.rollingtextview.strategy): the roll strategies.
package com.yy.mobile.rollingtextview.strategy;

import java.util.ArrayList;
import java.util.List;

public class Strategy {

    /**
     * Every column rolls the same way; within a char order (e.g. "0123456789") it passes through
     * each character after the old one up to the new one, wrapping at the end of the order.
     */
    public static CharOrderStrategy SameDirectionAnimation(final Direction direction) {
        return new CharOrderStrategy() {
            @Override
            public List<Character> path(char from, char to, List<CharSequence> charOrders) {
                List<Character> path = new ArrayList<>();
                for (CharSequence order : charOrders) {
                    int i = order.toString().indexOf(from), j = order.toString().indexOf(to);
                    if (i < 0 || j < 0) continue;
                    path.add(order.charAt(i));
                    while (i != j) {
                        i = (i + 1) % order.length();
                        path.add(order.charAt(i));
                    }
                    return path;
                }
                path.add(from);
                if (from != to) path.add(to);
                return path;
            }

            @Override
            public Direction getDirection() {
                return direction;
            }
        };
    }
}
