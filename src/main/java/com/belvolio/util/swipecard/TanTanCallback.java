/*
 * An ItemTouchHelper callback built on RenRenCallback with no drag directions and left and right
 * swipes. A finished swipe removes the item at that position from the list shared with the adapter
 * and redraws everything. While a card is drawn, it rotates in proportion to dX over the swipe
 * threshold, and clearView resets the rotation so a reused view starts upright.
 */
package com.belvolio.util.swipecard;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Swipes the top card of the deck out to the left or right: the card tilts as it is dragged and
 * a swiped card leaves the data for good.
 */
public class TanTanCallback extends RenRenCallback {
    private static final float MAX_ROTATION = 15;

    public TanTanCallback(RecyclerView rv, RecyclerView.Adapter adapter, List datas) {
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, rv, adapter, datas);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        mDatas.remove(viewHolder.getLayoutPosition());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        // Clamped to ±1: a drag of half the threshold tilts 7.5 degrees, and anything past the
        // threshold stays at 15.
        float fraction = Math.max(-1, Math.min(1, dX / getThreshold(viewHolder)));
        viewHolder.itemView.setRotation(fraction * MAX_ROTATION);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setRotation(0);
    }
}
