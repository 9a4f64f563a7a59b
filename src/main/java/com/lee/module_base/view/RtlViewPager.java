/*
 * Under a right-to-left layout the pager gets a ReversingAdapter, so the caller's last page sits
 * at the pager's position 0 and its first page at the end. Every position going in or out,
 * including the current item and listener callbacks, passes through reverse, and getAdapter
 * returns the caller's own adapter. Whether to reverse is decided by the adapter's type rather
 * than the layout direction, so a pager given its adapter under left-to-right keeps plain
 * positions.
 */
package com.lee.module_base.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

/**
 * ViewPager whose pages run right to left under a right-to-left layout (Arabic): page 0 is the
 * rightmost one. Callers keep using page positions as in left-to-right; adapter, current item and
 * page listeners are translated here.
 */
public class RtlViewPager extends ViewPager {
    /**
     * Maps each caller's listener to the wrapper registered for it, so that remove can find the
     * wrapper.
     */
    private final Map<OnPageChangeListener, OnPageChangeListener> listeners = new HashMap<>();

    public RtlViewPager(Context context) {
        super(context);
    }

    public RtlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean isRtl() {
        return getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Maps a caller's position to the pager's one and back; the same under left-to-right.
     */
    private int reverse(int position) {
        PagerAdapter adapter = super.getAdapter();
        // Reversal is its own inverse: with 5 pages, caller page 1 is pager page 3, and pager page
        // 3 is caller page 1.
        return adapter instanceof ReversingAdapter ? adapter.getCount() - 1 - position : position;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        if (adapter != null && isRtl()) {
            super.setAdapter(new ReversingAdapter(adapter));
            // Opening at the pager's last position shows the caller's page 0 first, which is the
            // rightmost page.
            super.setCurrentItem(adapter.getCount() - 1, false);
        } else {
            super.setAdapter(adapter);
        }
    }

    @Override
    public PagerAdapter getAdapter() {
        PagerAdapter adapter = super.getAdapter();
        // Callers get back the adapter they set, not the wrapper.
        return adapter instanceof ReversingAdapter ? ((ReversingAdapter) adapter).delegate : adapter;
    }

    @Override
    public int getCurrentItem() {
        return reverse(super.getCurrentItem());
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(reverse(item));
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(reverse(item), smoothScroll);
    }

    @Override
    public void addOnPageChangeListener(@NonNull OnPageChangeListener listener) {
        // Under left-to-right the listener is registered as it is and gets no map entry.
        if (!isRtl()) {
            super.addOnPageChangeListener(listener);
            return;
        }
        OnPageChangeListener reversing = new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Between pages, the pager reports its left page p and how far it has scrolled
                // toward p+1. In caller terms the left page is reverse(p+1), which is reverse(p) -
                // 1, and the offset is measured from the other side. For example, with 5 pages,
                // pager page 3 at 0.25 becomes caller page 0 at 0.75.
                if (positionOffset > 0) {
                    listener.onPageScrolled(reverse(position) - 1, 1 - positionOffset, getWidth() - positionOffsetPixels);
                } else {
                    // With no offset the pager is resting on a page, which maps directly.
                    listener.onPageScrolled(reverse(position), 0, 0);
                }
            }

            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(reverse(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.onPageScrollStateChanged(state);
            }
        };
        listeners.put(listener, reversing);
        super.addOnPageChangeListener(reversing);
    }

    @Override
    public void removeOnPageChangeListener(@NonNull OnPageChangeListener listener) {
        OnPageChangeListener reversing = listeners.remove(listener);
        // A listener added under left-to-right has no wrapper, so it is removed directly.
        super.removeOnPageChangeListener(reversing != null ? reversing : listener);
    }

    /**
     * Shows the caller's adapter in reverse order and keeps the same page in view when it changes.
     */
    private class ReversingAdapter extends PagerAdapter {
        final PagerAdapter delegate;
        /**
         * Page count as of the last change. The observer needs the old count to work out which
         * caller page was on screen before the data changed.
         */
        private int count;

        ReversingAdapter(PagerAdapter delegate) {
            this.delegate = delegate;
            count = delegate.getCount();
            delegate.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    // The caller page on screen is worked out with the old count, before count is
                    // updated. For example, pager page 4 of 5 is caller page 0. After an insert
                    // makes 6 pages, caller page 0 is pager page 5, so the pager moves there to
                    // keep the same page in view.
                    int shown = count - 1 - RtlViewPager.super.getCurrentItem();
                    count = delegate.getCount();
                    notifyDataSetChanged();
                    // If the page that was shown is gone after a shrink, no position is forced.
                    if (shown >= 0 && shown < count) {
                        RtlViewPager.super.setCurrentItem(count - 1 - shown, false);
                    }
                }
            });
        }

        @Override
        public int getCount() {
            return delegate.getCount();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each method that takes a position maps it from the pager's order to the caller's
            // with count - 1 - position.
            return delegate.instantiateItem(container, getCount() - 1 - position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            delegate.destroyItem(container, getCount() - 1 - position, object);
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            delegate.setPrimaryItem(container, getCount() - 1 - position, object);
        }

        @Override
        public void startUpdate(@NonNull ViewGroup container) {
            delegate.startUpdate(container);
        }

        @Override
        public void finishUpdate(@NonNull ViewGroup container) {
            delegate.finishUpdate(container);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return delegate.isViewFromObject(view, object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            int position = delegate.getItemPosition(object);
            // Negative results such as POSITION_UNCHANGED and POSITION_NONE are flags, not
            // positions, so they pass through unmapped.
            return position >= 0 ? getCount() - 1 - position : position;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return delegate.getPageTitle(getCount() - 1 - position);
        }

        @Override
        public float getPageWidth(int position) {
            return delegate.getPageWidth(getCount() - 1 - position);
        }

        @Override
        public Parcelable saveState() {
            return delegate.saveState();
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            delegate.restoreState(state, loader);
        }
    }
}
