/*
 * Hosts a two-page feed: a rooms page and a discover page in a ViewPager, with a MagicIndicator
 * tab strip bound to the same pager so taps and swipes stay in step. initData builds the page list
 * and reads the stored room display mode before initView wires the views. The mode toggle flips
 * that flag and broadcasts it over EventBus so the rooms page can rebuild its list. It then swaps
 * its own icon and saves the choice through UserManager. The search and create-room buttons open
 * their screens only while the fragment has a context.
 */
package com.belvolio.home.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belvolio.R;
import com.belvolio.home.activity.SearchActivity;
import com.belvolio.home.bean.FeedRoomListModelEvent;
import com.belvolio.home.view.CreateRoomDialog;
import com.belvolio.home.view.ScaleTransitionPagerTitleView;
import com.lee.module_base.base.fragment.BaseFragment;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;

public class FeedFragment extends BaseFragment {


    private ViewPager viewPager;

    /**
     * Pages in tab order. Index 0 must stay the rooms page and index 1 the discover page to match
     * the titles built in initTabLayout, because a tab tap selects the page with the same index.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private ImageView listModel;
    /**
     * Current room display mode, true for list and false for grid. It is written back to
     * UserManager each time the toggle is tapped.
     */
    private boolean feedRoomListModel;

    @Override
    protected void initData() {

        fragments.add(FeedRoomFragment.newInstance());
        fragments.add( FeedDiscoverFragment.newInstance());

        // initView reads fragments through the pager adapter, so the list has to be filled before
        // it runs. The switch starts from the stored mode, the one FeedRoomFragment shows.
        feedRoomListModel = UserManager.getInstance().isFeedRoomListModel();
        initView();
    }

    /**
     * Returns a fragment with an empty argument bundle; no arguments are read back.
     */
    public static FeedFragment newInstance() {
        Bundle bundle = new Bundle();
        FeedFragment fragment = new FeedFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initView() {
        viewPager = rootView.findViewById(R.id.view_pager);
        RxViewUtils.setOnClickListeners(rootView.findViewById(R.id.iv_search_view),v->{
            if (getContext()!=null){
                SearchActivity.Companion.jumpActivity(getContext(),0);
            }

        });
        // Pages come straight from the fragments list, so the count is 2 and getItem(0) is the
        // rooms page.
        FragmentPagerAdapter fagmentPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()){

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        viewPager.setAdapter(fagmentPagerAdapter);
        initTabLayout();

        rootView.findViewById(R.id.tv_create_room_button).setOnClickListener(view ->
        {
            if (getContext()!=null){
                new CreateRoomDialog(getContext()).show();
            }
        }
        );
        listModel = rootView.findViewById(R.id.iv_feed_mode);
        initListModel();
        // The flag is flipped first so the posted event, the icon and the saved setting all carry
        // the new value. For example, starting in list mode (true), one tap posts false, shows the
        // list icon and stores false.
        RxViewUtils.setOnClickListeners(listModel,v->{
            if (getContext()!=null){
                feedRoomListModel = !feedRoomListModel;
                EventBus.getDefault().post(new FeedRoomListModelEvent(feedRoomListModel));
                initListModel();
                UserManager.getInstance().setFeedRoomListModel(feedRoomListModel);
            }

        });
    }

    /**
     * Shows the grid icon while list mode is on and the list icon while grid mode is on.
     */
    private void initListModel() {
        if (feedRoomListModel){
            listModel.setImageResource(R.drawable.icon_feed_room_grid);
        }else {
            listModel.setImageResource(R.drawable.icon_feed_room_list);
        }
    }

    private void initTabLayout() {
        MagicIndicator tablayout = rootView.findViewById(R.id.tab_view);
        // Titles follow the same order as the fragments list, so the tab index and the page index
        // agree.
        List<String> mTitleDataList = new ArrayList<>();
        mTitleDataList.add(getString(R.string.feed_tab_title_room));
        mTitleDataList.add(getString(R.string.feed_tab_title_discover));
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                // Normal and selected colours are both white, so colour alone does not set the
                // selected tab apart.
                simplePagerTitleView.setNormalColor(getContext().getResources().getColor(R.color.c_ffffff));
                simplePagerTitleView.setSelectedColor(getContext().getResources().getColor(R.color.c_ffffff));
                simplePagerTitleView.setText(mTitleDataList.get(index));
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // A fixed-width rounded line, 10dp wide and 3dp high with a 5dp vertical offset.
                // Its ends follow accelerating and decelerating interpolators as the page changes.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(ScreenUtil.dp2px(3));
                indicator.setLineWidth(ScreenUtil.dp2px(10));
                indicator.setRoundRadius(ScreenUtil.dp2px(2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setYOffset(ScreenUtil.dp2px(5));
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#ffffff"));
                return indicator;
            }
        });

        tablayout.setNavigator(commonNavigator);
        // Binding forwards the ViewPager's scroll and selection to the indicator, so swipes move
        // the tab strip as well.
        ViewPagerHelper.bind(tablayout, viewPager);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feed;
    }
}
