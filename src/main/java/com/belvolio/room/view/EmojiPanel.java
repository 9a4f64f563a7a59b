/*
 * Shows a paged emoji picker and passes what the user picks to one listener. A `newInstance`
 * argument decides whether the panel is used inside a room. When the view is built, `initData`
 * reads that flag, then `initView` builds the pages, the pager and the two tab buttons. Picks from
 * the emoji page and the optional GIF page are all forwarded through the single `ItemClick` set by
 * the host.
 */
package com.belvolio.room.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belvolio.R;
import com.belvolio.room.fragment.GifFragment;
import com.belvolio.room.utils.EmojInfo;
import com.lee.module_base.base.activity.BaseActivity;
import com.lee.module_base.base.fragment.BaseFragment;
import com.lee.module_base.view.emoji.EmojiFragment;

import java.util.ArrayList;
import java.util.List;

public class EmojiPanel extends BaseFragment implements View.OnClickListener {


    private ViewPager faceViewPager;
    private TextView faceFirstSet;
    private TextView faceRecent;
    private View llEmoji;
    /**
     * Read only once, in `initData`, before the pages are built, so changing it later does not add
     * or remove the GIF page.
     */
    boolean isRoom;
    private ItemClick itemClick;
    /**
     * Puts the flag in the arguments bundle rather than a field, so the value is still there when
     * the platform recreates the fragment from its arguments.
     */
    public static EmojiPanel newInstance(boolean isRoom) {

        Bundle bundle = new Bundle();
        bundle.putBoolean("isRoom",isRoom);
        EmojiPanel fragment = new EmojiPanel();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initData() {
        // With no arguments, `isRoom` keeps its default `false`, so the panel then shows the GIF
        // page as well.
        if (getArguments()!=null){
            isRoom=getArguments().getBoolean("isRoom");
        }
        initView(rootView);
    }


    private void initView(View root) {
        faceViewPager = root.findViewById(R.id.face_viewPager);
        faceFirstSet = root.findViewById(R.id.face_first_set);
        faceRecent = root.findViewById(R.id.face_recent);
        llEmoji=root.findViewById(R.id.ll_emoji);

        List<Fragment> fragmentList = new ArrayList<>();
        EmojiFragment emojiFragment = EmojiFragment.newInstance();
        // Each callback looks up `itemClick` at click time, so the host may call `setItemClick`
        // before or after the view is built; clicks made while it is null are dropped.
        emojiFragment.setClick(new EmojiFragment.EmojiClick() {
            @Override
            public void emojiClick(String resId) {
                if (itemClick!=null)itemClick.clickEmoji(resId);
            }

            @Override
            public void emojiDelete() {
                if (itemClick!=null)itemClick.clickEmojiDelete();
            }
        });

        fragmentList.add(emojiFragment);
        // Outside a room the list becomes [emoji, gif] and `llEmoji` is made visible; in a room
        // the list is just [emoji] and `llEmoji` keeps its layout visibility.
        if (!isRoom) {
            GifFragment gifFragment = GifFragment.Instance(isRoom);
            gifFragment.setListener(item -> {
                if (itemClick!=null)itemClick.clickGif(item);
            });
            fragmentList.add(gifFragment);
            llEmoji.setVisibility(View.VISIBLE);
        }

        // Pages are fixed when the view is built: page 0 is always the emoji grid, and page 1
        // exists only outside a room. The pages are held by this panel's child fragment manager,
        // so they follow the panel's lifecycle.
        faceViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        });
        faceViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the two tabs in step with swipes: page 0 selects `faceFirstSet`, and any
                // other page selects `faceRecent`.
                if (position == 0) {
                    faceFirstSet.setSelected(true);
                    faceRecent.setSelected(false);
                } else {
                    faceFirstSet.setSelected(false);
                    faceRecent.setSelected(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        faceFirstSet.setOnClickListener(this);
        faceRecent.setOnClickListener(this);
        // Marks the first tab as selected at start because the pager opens on page 0 and no
        // page-selected event fires for that first page.
        faceFirstSet.setSelected(true);
    }

    @Override
    public void onClick(View v) {
        // Tab taps set the selection by hand and then move the pager, so tapping and swiping leave
        // the same tab state.
        switch (v.getId()) {
            case R.id.face_first_set:
                faceFirstSet.setSelected(true);
                faceRecent.setSelected(false);
                faceViewPager.setCurrentItem(0);
                break;
            case R.id.face_recent:
                faceFirstSet.setSelected(false);
                faceRecent.setSelected(true);
                faceViewPager.setCurrentItem(1);
                break;
        }
    }

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public interface ItemClick{
        void clickEmoji(String resId);
        void clickEmojiDelete();
        void clickGif(EmojInfo item);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.emoji_panel;
    }
}
