/*
 * Shows a ranking screen with two tabs, day and week, each backed by a RankFragment built from the
 * same rankType, id and fromWhere values. initData copies those values from the launch intent,
 * which jumpActivity fills. processLogic wires the back button, builds the tab navigator and the
 * pager, and binds them so the indicator follows swipes while tab clicks move the pager.
 */
package com.belvolio.room.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.belvolio.R;
import com.belvolio.databinding.ActivityRoomRankBinding;
import com.belvolio.home.viewmodel.RankViewModel;
import com.fenmelor.home.fragment.RankFragment;
import com.lee.module_base.base.activity.BaseVMActivity;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class RoomRankActivity extends BaseVMActivity<RankViewModel, ActivityRoomRankBinding> {
    /**
     * The defaults match the fallbacks used in initData: id 0, rankType 1, fromWhere -1.
     */
    private long id = 0;
    private int rankType = 1;
    private int fromWhere = -1 ;

    @Override
    protected void processLogic() {
        binding.toolBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initTab();
        initViewPage();
        // Links the pager's scroll and selection events to the indicator; tab clicks drive the
        // pager the other way through setCurrentItem.
        ViewPagerHelper.bind(binding.tabLayout, binding.viewPager);
    }

    @Override
    protected void initData(Bundle bundle) {
        id = getIntent().getLongExtra("id", 0);
        rankType = getIntent().getIntExtra("rankType", 1);
        fromWhere = getIntent().getIntExtra("fromWhere", -1);
    }

    private void initViewPage() {
        List<Fragment> baseFragments = new ArrayList<>();
        // The first argument, 0 or 1, follows the order of the titles in initTab: day first, then
        // week.
        baseFragments.add(RankFragment.Companion.newInstance(0, rankType, id, fromWhere));
        baseFragments.add(RankFragment.Companion.newInstance(1, rankType, id, fromWhere));
        // The fragment list is built once, and getItem hands back the same instances.
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return baseFragments.get(position);
            }

            @Override
            public int getCount() {
                return baseFragments.size();
            }
        });
    }

    private void initTab() {
        List<String> mTitleDataList = new ArrayList<>();
        mTitleDataList.add(getString(R.string.rank_day));
        mTitleDataList.add(getString(R.string.rank_week));

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                // Unselected titles use semi-transparent white and the selected one solid white;
                // ColorTransitionPagerTitleView blends between the two while swiping.
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#80ffffff"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#ffffff"));
                colorTransitionPagerTitleView.setText(mTitleDataList.get(index));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        binding.viewPager.setCurrentItem(index);
                    }
                });
                colorTransitionPagerTitleView.setTextSize(16);
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_WRAP_CONTENT sizes the underline to the title text instead of the full tab
                // width.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.WHITE);
                return indicator;
            }
        });
        binding.tabLayout.setNavigator(commonNavigator);
    }

    /**
     * Launch helper that puts the three extras initData reads.
     */
    public static void jumpActivity(Context context,long id,int rankType,int fromWhere) {
        Intent intent = new Intent(context, RoomRankActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("rankType", rankType);
        intent.putExtra("fromWhere", fromWhere);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_room_rank;
    }
}
