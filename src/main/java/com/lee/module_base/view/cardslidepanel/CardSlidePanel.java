/*
 * onInterceptTouchEvent records the down position and takes over the gesture once a move strays
 * more than 10 pixels sideways. onTouchEvent then moves and tilts the top card, and on release
 * either starts vanish or animates the card back. Cards still flying out remain children until
 * their animation ends, so vanishingCount makes topCard skip them. vanishedCount numbers the cards
 * for the listener in the order they leave.
 */
package com.lee.module_base.view.cardslidepanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stack of cards (its children, the last one on top). The top card follows a horizontal drag and
 * tilts with it; let go past a third of the width it flies out to that side, is removed, and the
 * listener hears which card vanished to which side and which card is shown next. A shorter drag
 * springs back.
 */
public class CardSlidePanel extends FrameLayout {
    public static final int VANISH_TYPE_LEFT = 0;
    public static final int VANISH_TYPE_RIGHT = 1;
    private static final long ANIM_DURATION = 250;
    private static final float ROTATE_DEGREES = 20;
    private CardSwitchListener cardSwitchListener;
    private float downX;
    /**
     * Number of cards removed so far, which is also the index given to the next card that leaves.
     */
    private int vanishedCount;
    /**
     * Cards in their fly-out animation: still children, but no longer draggable.
     */
    private int vanishingCount;

    public CardSlidePanel(Context context) {
        super(context);
    }

    public CardSlidePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCardSwitchListener(CardSwitchListener cardSwitchListener) {
        this.cardSwitchListener = cardSwitchListener;
    }

    private View topCard() {
        // With 5 children and one card flying out, the top card is child 3.
        int top = getChildCount() - 1 - vanishingCount;
        return top >= 0 ? getChildAt(top) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        }
        // Only sideways moves count; the 10 pixel slop lets taps and vertical moves reach the card
        // itself.
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && topCard() != null && Math.abs(ev.getX() - downX) > 10;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View card = topCard();
        if (card == null) {
            return false;
        }
        // dx is the offset from the recorded down position, computed before the switch so every
        // case uses the same value.
        float dx = event.getX() - downX;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when a down lands on the panel itself rather than on a child that
                // consumed it.
                downX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                card.setTranslationX(dx);
                // The tilt grows with the drag: dragging half the width tilts the card 10 degrees.
                card.setRotation(ROTATE_DEGREES * dx / getWidth());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cancel is handled like a release, so an interrupted drag still settles. On a
                // panel 900 wide, a release more than 300 pixels either way throws the card out.
                if (Math.abs(dx) > getWidth() / 3f) {
                    vanish(card, dx > 0 ? VANISH_TYPE_RIGHT : VANISH_TYPE_LEFT);
                } else {
                    card.animate().translationX(0).rotation(0).setDuration(ANIM_DURATION).start();
                }
                return true;
        }
        return false;
    }

    private void vanish(View card, int type) {
        float sign = type == VANISH_TYPE_RIGHT ? 1 : -1;
        vanishingCount++;
        // 1.5 times the width carries the card fully off screen from wherever the drag left it.
        card.animate().translationX(sign * getWidth() * 1.5f).rotation(sign * ROTATE_DEGREES)
                .setDuration(ANIM_DURATION).withEndAction(() -> {
                    // The count drops before removeView so that topCard stays correct once the
                    // child is gone.
                    vanishingCount--;
                    removeView(card);
                    // Cards get their indexes in the order their animations end.
                    int index = vanishedCount++;
                    if (cardSwitchListener != null) {
                        cardSwitchListener.onCardVanish(index, type);
                        // onShow is skipped once the stack is empty; the index passed is that of
                        // the next card.
                        if (getChildCount() > 0) {
                            cardSwitchListener.onShow(vanishedCount);
                        }
                    }
                }).start();
    }

    public interface CardSwitchListener {
        /**
         * A card is now on top; index counts the cards shown so far, from 0.
         */
        void onShow(int index);

        /**
         * The card with this index left the stack to the side given by type, VANISH_TYPE_LEFT or
         * VANISH_TYPE_RIGHT.
         */
        void onCardVanish(int index, int type);
    }
}
