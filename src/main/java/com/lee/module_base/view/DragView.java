/*
 * Shows a draggable floating view over an activity, with a drop zone at the bottom that ends the
 * audio room when the view is released over it. The constructor inflates both views into the
 * window's decor view and hides them. showDragView must then be called to show the view at its
 * saved or default position and attach the touch handler. Dragging changes the view's FrameLayout
 * margins and shows the drop zone with its wave animation. On release the view either hides and
 * leaves the room, or snaps to the nearest side edge and saves that position in SharedPreferences
 * under the given id.
 */
package com.lee.module_base.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lee.module_base.R;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.ScreenUtil;

/**
 * 悬浮球
 */
public class DragView {
    // 要悬浮的窗口view
    protected View mDragView;
    //删除布局
    protected View deleteView;
    /**
     * Icon in the drop zone; it switches to its open image while the floating view overlaps the
     * zone.
     */
    private final ImageView ivDeleteIcon;
    /**
     * Wave animation in the drop zone. It runs during a drag, and its on-screen rectangle is the
     * area tested for overlap.
     */
    private final WaveView wavaView;
    // 当前 Activity
    private Activity activity;
    // 屏幕高，去除statusBar
    private int screenHeight;
    // 屏幕宽
    private int screenWidth;
    // 判定为点击的移动范围阈值
    private static final int MOVE_LENGH = 150;
    /**
     * The shared "config" preferences file, which holds the saved positions.
     */
    private SharedPreferences sp;
    /**
     * Set while dragging when the view overlaps the drop zone; read on release to choose between
     * leaving the room and snapping.
     */
    private boolean isDelete;
    /**
     * Key prefix: positions are stored as name + "_lastx" and name + "_lasty".
     */
    private String name;
    /**
     * Left margin used when no position has been saved yet.
     */
    private int defaultX;
    /**
     * Top margin used when no position has been saved yet.
     */
    private int defaultY;

    /**
     * 设置 FloatView
     *
     * @param activity activity
     * @param resource 拖动的widget的布局资源文件ID
     * @param id       控件id
     */
    public DragView(Activity activity, int resource, String id, int x, int y) {
        this.activity = activity;
        screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
        screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        // Both views are inflated against the decor view so they get FrameLayout.LayoutParams,
        // which layout() and layoutDeleteView() cast to.
        ViewGroup windowmView = (ViewGroup) activity.getWindow().getDecorView();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // 创建一个FrameLayout，设置为拖动后要执行操作的页面
        deleteView = inflater.inflate(R.layout.view_room_delete_layout, windowmView, false);
        wavaView = deleteView.findViewById(R.id.waveview_delete);
        ivDeleteIcon = deleteView.findViewById(R.id.iv_delete_icon);
        mDragView = inflater.inflate(resource, windowmView, false);
        // The drop zone is added first so the floating view draws above it.
        windowmView.addView(deleteView);
        windowmView.addView(mDragView);
        sp = activity.getSharedPreferences("config", Context.MODE_PRIVATE);
        name = id;
        defaultX = x;
        defaultY = y;
        // Both views stay hidden until showDragView.
        deleteView.setVisibility(View.GONE);
        mDragView.setVisibility(View.GONE);
    }

    /**
     * activity 可见时，添加悬浮球
     */
    public void showDragView() {
        // Each call installs a new touch listener that replaces the previous one.
        mDragView.setVisibility(View.VISIBLE);
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        //获取屏幕信息
        defaultDisplay.getMetrics(displayMetrics);
        // 这个必须得实现，否则getWidht 返回的是0
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Measuring here gives valid measured sizes for the overlap test before the first layout
        // pass.
        mDragView.measure(w, h);
        deleteView.measure(w, h);
        layoutDeleteView();
        // 在页面上移动
        layout(sp.getInt(name + "_lastx", defaultX), sp.getInt(name + "_lasty", defaultY));
        final int screenWidth = displayMetrics.widthPixels;
        final int sreenHeight = displayMetrics.heightPixels;
        mDragView.getMeasuredHeight();
        // The view width used for the right-edge snap: on a 1080 px screen where 75 dp is 225 px,
        // a right snap sets left to 855.
        final int viewwidth = ScreenUtil.dp2px(75);
        mDragView.setOnTouchListener(new View.OnTouchListener() {
            // startX and startY are reset after every move event, so each move adds only the delta
            // since the previous event.
            int startX;
            int startY;//手指按下时的绝对屏幕坐标
            long downTime;
            long upTime;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // Each new touch clears the overlap flag from the previous gesture.
                        isDelete = false;
                        startX = (int) event.getRawX();
                        startY = (int) event.getRawY();
                        downTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int nowX = (int) event.getRawX();
                        int nowY = (int) event.getRawY();
                        int movedX = nowX - startX;// 横坐标移动的距离
                        int movedY = nowY - startY;
                        LogUtils.i("hahahah===dx==" + movedX);
                        // 获取改变后的widget的 左、上、右、下坐标
                        int l = mDragView.getLeft();
                        mDragView.getRight();
                        int t = mDragView.getTop();
                        int b = mDragView.getBottom();
                        LogUtils.i("hahahah===l==" + l);
                        t += movedY;// 移动横坐标和shu纵坐标
                        l += movedX;
                        LogUtils.i("hahahah===newl==" + l);
                        // 开始移动 widget
                        // 上下移动距离阈值
                        if (t < 0 || b + movedY > sreenHeight) break;
                        // 移动layout
                        layout(l, t);
                        // The drop zone appears only when this event moved more than 5 px on
                        // either axis. A move that was skipped by the vertical bound above never
                        // reaches this point.
                        if (Math.abs(nowX - startX) > 5 || Math.abs(nowY - startY) > 5) {
                            wavaView.start();
                            //显示删除布局
                            deleteView.setVisibility(View.VISIBLE);
                            int[] location = new int[2];//一个整型数组，用来存储findviewbyid获取到控件的坐标；
                            wavaView.getLocationOnScreen(location);
                            int left = location[0];//控件左上角的x坐标；
                            int top = location[1];//控件左上角的y坐标；
                            int right = left + wavaView.getMeasuredWidth();//控件右下角的x坐标；
                            int bottom = top + wavaView.getMeasuredHeight();//控件右下角的y坐标；
                            // The finger position, extended by half the view's measured width on
                            // each axis, is tested against the wave view's screen rectangle.
                            // Example: width 150 and finger y 1700 against a zone spanning 1600 to
                            // 1900 gives 1775 ≥ 1600 and 1625 ≤ 1900, so it overlaps on y.
                            if (startY + mDragView.getMeasuredWidth() / 2 >= top && startY - mDragView.getMeasuredWidth() / 2 <= bottom &&
                                    (startX + mDragView.getMeasuredWidth() / 2) >= left && (startX - mDragView.getMeasuredWidth() / 2) <= right) {
                                isDelete = true;
                                ivDeleteIcon.setImageResource(R.drawable.icon_room_delete_open);
                            } else {
                                ivDeleteIcon.setImageResource(R.drawable.icon_room_delete);
                                isDelete = false;
                            }
                        }
                        // Rebases the reference point for the next move event.
                        startX = (int) event.getRawX();
                        startY = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        int targetLeft = 0;
                        // Uses the overlap state from the last move event.
                        if (isDelete) {
                            LogUtils.e("audioRoomView====拖动关闭房间");
                            ivDeleteIcon.setImageResource(R.drawable.icon_room_delete);
                            hideDragView();
                            // The views are hidden before the room is left, and no position is
                            // saved on this path.
                            AudioRoomManager.getInstance().leaveRoom();
                        } else {
                            deleteView.setVisibility(View.GONE);
                            wavaView.stop();
                            // 中间线的x坐标
                            int middleX = screenWidth / 2;
                            int dragLeft = mDragView.getLeft();

                            // The left edge is compared with the centre, not the view's centre: on
                            // a 1080 px screen the middle is 540, so a left of 600 snaps right and
                            // a left of 500 snaps to 0.
                            if (dragLeft > middleX) {
                                // 移动到最右边
                                targetLeft = screenWidth - viewwidth;
                            } else {
                                targetLeft = 0;
                            }
                            int targetTop = mDragView.getTop();
                            if (targetLeft == 180) {
                                LogUtils.i("asdkljasdlk");
                            }
                            // 开始移动
                            layout(targetLeft, targetTop);
                            upTime = System.currentTimeMillis();
                            // A click needs the release within 150 px of the last reference point
                            // on both axes and a press shorter than 150 ms.
                            if ((Math.abs(event.getRawX() - (float) startX) < (float) MOVE_LENGH) && (Math.abs(event.getRawY() - (float) startY) < (float) MOVE_LENGH) && (upTime - downTime) < MOVE_LENGH) {
                                onClick();
                            }
                            // 保存位置
                            SharedPreferences.Editor editor = sp.edit();
                            // Stores the snapped position so a later showDragView or
                            // updateDragViewLocation restores it.
                            editor.putInt(name + "_lastx", targetLeft);
                            editor.putInt(name + "_lasty", targetTop);
                            editor.apply();
                        }
                        break;
                }
                // Consuming every event keeps the whole gesture in this listener; taps reach
                // subclasses only through onClick().
                return true;
            }
        });
    }


    /**
     * Pins the drop zone to the bottom of the decor view; its margins are left unchanged.
     */
    private void layoutDeleteView() {
        ViewGroup.LayoutParams params = deleteView.getLayoutParams();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) params;
        layoutParams.gravity = Gravity.BOTTOM;
        deleteView.setLayoutParams(layoutParams);
    }

    //隐藏控件
    public void hideDragView() {
        if (wavaView != null) {
            wavaView.stop();
        }
        deleteView.setVisibility(View.GONE);
        mDragView.setVisibility(View.GONE);
    }

    //更新房间控件位置
    public void updateDragViewLocation() {
        // Re-applies the stored or default position without changing visibility.
        layout(sp.getInt(name + "_lastx", defaultX), sp.getInt(name + "_lasty", defaultY));
    }

    // 清除存储的位置
    public void clear() {
        // Clears every key in the "config" file, not only this view's position keys.
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * 重置位置
     */
    private void layout(int x, int y) {
        // Positions the view by its left and top margins within the decor view; setLayoutParams
        // asks for a new layout.
        Log.i("hahahha", "=====x====" + x);
        ViewGroup.LayoutParams params = mDragView.getLayoutParams();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) params;
        layoutParams.leftMargin = x;
        layoutParams.topMargin = y;
        mDragView.setLayoutParams(layoutParams);
    }

    /**
     * 是否为RTL布局
     */
    private boolean isRtl() {
        return mDragView.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Hook for subclasses. It is called on release only when the view is not over the drop zone
     * and the click test passes.
     */
    protected void onClick() {
    }
}
