/*
 * Puts a global layout listener on the activity's decor view and compares each layout's visible
 * window height with the previous one. A drop of more than a fifth of the root height reports
 * keyBoardShow with the drop, and a rise of that size reports keyBoardHide. visibleHeight starts
 * at 0, so the first layout only records the height.
 */
package com.belvolio.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * Tells an activity when the soft keyboard opens or closes: the visible height of its window
 * shrinks or grows by more than a fifth of the screen.
 */
public class SoftKeyBoardListener {

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    private int visibleHeight;

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        new SoftKeyBoardListener().listen(activity.getWindow().getDecorView(), listener);
    }

    private void listen(View root, OnSoftKeyBoardChangeListener listener) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect visible = new Rect();
            root.getWindowVisibleDisplayFrame(visible);
            int height = visible.height();
            int change = visibleHeight - height;
            // On a 2000 px root a change must exceed 400 px: a drop from 1900 to 1100 reports
            // keyBoardShow(800).
            if (visibleHeight != 0 && Math.abs(change) > root.getHeight() / 5) {
                if (change > 0) listener.keyBoardShow(change);
                else listener.keyBoardHide(-change);
            }
            visibleHeight = height;
        });
    }
}
