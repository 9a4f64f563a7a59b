/*
 * Hosts a three-page ViewPager of discover, room and invite fragments, opening on the room page.
 * Page changes made by swiping are announced as RoomPagerChangeResultEvent, and other code can
 * switch pages either by posting RoomPagerChangeEvent or by calling setCurrentPosition. The slice
 * keeps a reference to the room fragment so that onNewIntent can pass the intent on to it, and
 * then returns the pager to the room page.
 */
package com.belvolio.room.slice;

import android.animation.ValueAnimator;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belvolio.R;
import com.belvolio.room.activity.RoomActivity;
import com.belvolio.room.bean.event.RoomPagerChangeEvent;
import com.belvolio.room.bean.event.RoomPagerChangeResultEvent;
import com.belvolio.room.fragment.DiscoverFragment;
import com.belvolio.room.fragment.InviteFragment;
import com.belvolio.room.fragment.RoomFragment;
import com.lee.module_base.base.slice.BaseSlice;
import com.lee.module_base.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 房间界面（发现、房间、邀请）
 */
public class RoomPagerSlice extends BaseSlice<RoomActivity> {

    /**
     * Page indices into fragments: discover 0, room 1, invite 2.
     */
    public static final int POSITION_DISCOVER = 0;
    public static final int POSITION_ROOM_HOME = 1;
    public static final int POSITION_INVITE_FRIEND = 2;
    private RoomFragment roomFragment;
    private PagerAdapter pagerAdapter;
    private ViewPager viewPager;
    /**
     * Instances returned by getItem; the array order must match the POSITION_ constants.
     */
    private Fragment[] fragments;



    @Override
    protected void initData() {
        registerEvent();
        viewPager = mRootView.findViewById(R.id.id_slice_room_pager);
        roomFragment = new RoomFragment();
        InviteFragment inviteFragment = new InviteFragment();
        fragments = new Fragment[]{new DiscoverFragment(),roomFragment,inviteFragment};
        pagerAdapter = new PagerAdapter(getActivity().getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(POSITION_ROOM_HOME);
        // With three pages, a limit of 3 keeps every fragment alive however far the user swipes.
        viewPager.setOffscreenPageLimit(3);
        // first launch: briefly swing the pager left and right to hint that it can be swiped
        if (SPUtils.getInstance().getBoolean("isFirstScroll", true)){
            // The flag is stored as false before the animation starts, so the hint plays only once
            // for each stored preference.
            SPUtils.getInstance().put("isFirstScroll",false);
            // Values are in pixels of scroll offset: right by 240, back, left by 240, back, over 2
            // seconds after a 1-second delay.
            ValueAnimator animator = ValueAnimator.ofInt(0,240,0,-240,0);
            animator.setDuration(2000);
            animator.setStartDelay(1000);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int progress = (int) animation.getAnimatedValue();
                    viewPager.scrollTo(progress,0);
                }
            });
            animator.start();
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only selection is reported; scroll progress and state changes are ignored.
                EventBus.getDefault().post(new RoomPagerChangeResultEvent(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    public int getCurrentPosition() {
        // Before initData has created the pager, callers are told the room page is current.
        if (viewPager == null) {
            return POSITION_ROOM_HOME;
        }
        return viewPager.getCurrentItem();
    }

    public void setCurrentPosition(int position) {
        if (viewPager == null) {
            return;
        }
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onNewIntent() {
        super.onNewIntent();
        // May be the instance the FragmentManager restored, not the one created in initData (see
        // instantiateItem).
        if (roomFragment != null){
            roomFragment.onNewIntent();
        }
        if (viewPager != null){
            try {
                // Returns to the room page. Any exception from the pager is swallowed.
                viewPager.setCurrentItem(POSITION_ROOM_HOME);
            }catch (Exception e){}
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoomPagerChangeEvent event) {
        viewPager.setCurrentItem(event.newPosition);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.slice_room_pager;
    }


    class PagerAdapter extends FragmentPagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentPagerAdapter can return a fragment the FragmentManager already holds instead
            // of calling getItem. The room reference is swapped to that instance so onNewIntent
            // reaches the fragment actually on screen.
            Object item = super.instantiateItem(container, position);
            if (position == POSITION_ROOM_HOME && item instanceof RoomFragment) {
                roomFragment = (RoomFragment) item;
            }
            return item;
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @Override
        public Parcelable saveState() {
            // Returning null means the adapter saves no state of its own.
            return null;
        }
    }
}
