/*
 * Tracks one horizontal drag from the last down point. Once the finger has moved more than the
 * touch slop and canDismiss allows it, the listener takes over the gesture, stops the parent from
 * intercepting it and moves the view with the finger. On release the view either slides out and
 * onDismiss runs after the slide, or it springs back to 0. callbacks.onTouch is told when a finger
 * goes down and when it lifts or the gesture is cancelled.
 */
package com.belvolio.room.view.notify;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Lets a notice be swiped away sideways: the view follows the finger, and let go past a third of
 * its width it slides out and is dismissed, otherwise it slides back. A plain tap stays a click.
 */
public class SwipeDismissTouchListener implements View.OnTouchListener {
    private static final long ANIMATION_TIME = 200;
    private final View view;
    private final DismissCallbacks callbacks;
    private final int slop;
    private float downX;
    private boolean swiping;

    public SwipeDismissTouchListener(View view, DismissCallbacks callbacks) {
        this.view = view;
        this.callbacks = callbacks;
        slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Measured from the last down; on ACTION_DOWN itself the value is stale and is not used.
        float dx = event.getRawX() - downX;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                swiping = false;
                callbacks.onTouch(view, true);
                // Returning false lets the view's own onTouchEvent see the down, so a tap can
                // still become a click.
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!swiping && Math.abs(dx) > slop && callbacks.canDismiss()) {
                    swiping = true;
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (swiping) {
                    view.setTranslationX(dx);
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                callbacks.onTouch(view, false);
                if (!swiping) {
                    return false;
                }
                swiping = false;
                // Only a lift past a third of the width dismisses: on a 300 px view, a dx of -120
                // slides out to -300. A cancel always springs back.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dx) > view.getWidth() / 3f) {
                    view.animate().translationX(Math.signum(dx) * view.getWidth()).setDuration(ANIMATION_TIME)
                            .withEndAction(() -> callbacks.onDismiss(view)).start();
                } else {
                    view.animate().translationX(0).setDuration(ANIMATION_TIME).start();
                }
                return true;
            default:
                return false;
        }
    }

    public interface DismissCallbacks {
        boolean canDismiss();

        void onDismiss(View view);

        /**
         * @param touching true when a finger goes down on the view, false when it leaves
         */
        void onTouch(View view, Boolean touching);
    }
}
