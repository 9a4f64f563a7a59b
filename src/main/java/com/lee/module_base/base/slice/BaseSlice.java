/*
 * Base for one part of a screen. install inflates every slice into one ConstraintLayout, ties its
 * sides through a ConstraintSet and only afterwards calls each initData. mHiding marks a close
 * animation that is still running, so a show before it ends cancels the pending GONE. The
 * lifecycle hooks are empty except onDestroy, which unregisters from EventBus.
 */
package com.lee.module_base.base.slice;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.lee.module_base.base.activity.SliceActivity;
import com.lee.module_base.utils.EventBusUtils;

import java.util.List;

/**
 * One part of a screen built from slices (SliceActivity / SliceFragment). The host inflates
 * getLayoutId into mRootView, places it with layoutSlice, then calls initData. show/hide toggle
 * the part, with getOpenAnim/getCloseAnim when asked to animate.
 */
public abstract class BaseSlice<T extends SliceActivity> {

    protected View mRootView;
    private T activity;
    /**
     * True only between the start of a close animation and its end, or a show that cuts it short.
     */
    private boolean mHiding;

    protected abstract int getLayoutId();

    protected abstract void initData();

    public T getActivity() {
        return activity;
    }

    /**
     * The view id the host laid this slice out under.
     */
    public int getId() {
        // Valid only after install, which also gives a root without an XML id a generated one.
        return mRootView.getId();
    }

    /**
     * Registers this slice with EventBus until onDestroy.
     */
    public void registerEvent() {
        EventBusUtils.register(this);
    }

    protected Animation getOpenAnim() {
        return null;
    }

    protected Animation getCloseAnim() {
        return null;
    }

    public void show() {
        show(true);
    }

    public void show(boolean withAnim) {
        if (mRootView == null) return;
        if (mHiding) {
            // Cleared before clearAnimation, so if the listener still gets its end callback it
            // returns early and does not hide the root again.
            mHiding = false;
            mRootView.clearAnimation();
            // Set to GONE so that the visibility check below passes and the open animation plays
            // from a hidden state.
            mRootView.setVisibility(View.GONE);
        }
        if (mRootView.getVisibility() == View.VISIBLE) return;
        mRootView.setVisibility(View.VISIBLE);
        Animation anim = withAnim ? getOpenAnim() : null;
        if (anim != null) {
            mRootView.startAnimation(anim);
        }
    }

    public void hide() {
        hide(true);
    }

    public void hide(boolean withAnim) {
        if (mRootView == null || mRootView.getVisibility() == View.GONE || activity.isFinishing()) return;
        Animation anim = withAnim ? getCloseAnim() : null;
        // With no close animation, or withAnim false, the root goes GONE at once.
        if (anim == null) {
            mRootView.setVisibility(View.GONE);
            return;
        }
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A show during the animation has reset mHiding, so this end must not hide the
                // view that show made visible.
                if (!mHiding) return;
                mHiding = false;
                mRootView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mHiding = true;
        mRootView.startAnimation(anim);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onNewIntent() {
    }

    public void onDestroy() {
        EventBusUtils.unregister(this);
    }

    /**
     * How a host places one slice in its ConstraintSet.
     */
    public interface Layout {
        void layoutSlice(BaseSlice slice, ConstraintSet set, int childViewId, int index);
    }

    /**
     * Inflates each slice into container (full width), lets layout place it, then runs every
     * slice's initData. A slice whose root is match_parent in height and is tied on top and bottom
     * fills the space between.
     */
    public static void install(SliceActivity activity, List<BaseSlice> slices, ConstraintLayout container, Layout layout) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        for (BaseSlice slice : slices) {
            slice.activity = activity;
            slice.mRootView = inflater.inflate(slice.getLayoutId(), container, false);
            // Constraints need ids, so a layout without android:id gets a generated one.
            if (slice.mRootView.getId() == View.NO_ID) {
                slice.mRootView.setId(View.generateViewId());
            }
            container.addView(slice.mRootView);
        }
        ConstraintSet set = new ConstraintSet();
        // clone reads the params of the newly added children, including the height from each
        // layout file.
        set.clone(container);
        for (int i = 0; i < slices.size(); i++) {
            int id = slices.get(i).getId();
            // Full width is applied before layoutSlice, so a host's own start or end connections
            // replace these.
            set.connect(id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
            set.connect(id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
            layout.layoutSlice(slices.get(i), set, id, i);
            ConstraintSet.Layout params = set.getConstraint(id).layout;
            boolean top = params.topToTop != ConstraintSet.UNSET || params.topToBottom != ConstraintSet.UNSET;
            boolean bottom = params.bottomToTop != ConstraintSet.UNSET || params.bottomToBottom != ConstraintSet.UNSET;
            if (params.mHeight == ViewGroup.LayoutParams.MATCH_PARENT && top && bottom) {
                // Example: a match_parent root tied top to the parent and bottom to the next slice
                // gets match-constraint height and fills the gap. With only a top tie it keeps
                // match_parent.
                set.constrainHeight(id, ConstraintSet.MATCH_CONSTRAINT);
            }
        }
        set.applyTo(container);
        // initData runs only after applyTo, when all slices exist in the container with their
        // constraints.
        for (BaseSlice slice : slices) {
            slice.initData();
        }
    }
}
