/*
 * Drives a stack of cards in a RecyclerView through ItemTouchHelper. A swipe moves the swiped item
 * to the front of the data list instead of deleting it, so the cards cycle. While a card is being
 * dragged, onChildDraw scales and shifts the cards beneath it in proportion to how far the finger
 * has moved. The callback edits mDatas directly and then calls notifyDataSetChanged, so mDatas has
 * to be the list the adapter shows.
 */
package com.belvolio.util.swipecard;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class RenRenCallback extends ItemTouchHelper.SimpleCallback{
    protected RecyclerView mRv;
    protected RecyclerView.Adapter mAdapter;
    protected List mDatas;
    public RenRenCallback(RecyclerView rv, RecyclerView.Adapter adapter, List datas) {
        // No drag directions, and swipes are accepted in all four directions.
        this(0, ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, rv, adapter, datas);
    }
    public RenRenCallback(int dragDirs, int swipeDirs, RecyclerView rv, RecyclerView.Adapter adapter, List datas) {
        super(dragDirs, swipeDirs);
        mRv = rv;
        mAdapter = adapter;
        mDatas = datas;
    }
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder1) {
        // Returning false refuses every move, which matches the drag directions of 0 in the
        // default constructor.
        return false;
    }
    /**
     * 滑动距离的临界点：RecyclerView宽度的一半
     */
    public float getThreshold(RecyclerView.ViewHolder viewHolder) {
        return mRv.getWidth() * 0.5f;
    }
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        // Taking the item out and putting it back at index 0 keeps the list the same size, so the
        // swiped card comes back instead of being lost.
        Object remove = mDatas.remove(viewHolder.getLayoutPosition());
        mDatas.add(0, remove);
        mAdapter.notifyDataSetChanged();
    }
    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        //1.横向向右滑动，dx为正；横向向左滑动，dx为负；竖直向下滑动，dy为正；竖直向上滑动，dy为负
        //2.getThreshold是RecyclerView宽度的一半，下文中叫它为临界点
        double swipValue = Math.sqrt(dX * dX + dY * dY);
        //3.手指滑动的距离与临界点的比值
        double fraction = swipValue / getThreshold(viewHolder);
        //4.fraction为1时表示手指滑动的距离刚刚达到临界点，超过临界点后不再增加
        if (fraction > 1) {
            fraction = 1;
        }
        //5.拿到当前RecyclerView显示的所有的item的个数
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = recyclerView.getChildAt(i);
            //6.index用于计算当前的缩放比，以及要位移的距离
            int index = childCount - i - 1;
            if (index > 0) {
                //7.开始滑动时，后面的view随fraction慢慢放大
                view.setScaleX((float) (1.0f - index * CardConfig.SCALE_GAP + fraction * CardConfig.SCALE_GAP));
                //8.只有index小于CardConfig.MAX_SHOW_COUNT - 1的view才做纵向缩放和位移
                if (index < CardConfig.MAX_SHOW_COUNT - 1) {
                    // Cards at index MAX_SHOW_COUNT - 1 or deeper are only scaled on X. The others
                    // move up from index * TRANS_Y_GAP to (index - 1) * TRANS_Y_GAP as the
                    // fraction reaches 1.
                    view.setScaleY((float) (1.0f - index * CardConfig.SCALE_GAP + fraction * CardConfig.SCALE_GAP));
                    view.setTranslationY((float) (index * CardConfig.TRANS_Y_GAP - fraction * CardConfig.TRANS_Y_GAP));
                }
            }
        }
    }
}
