/*
 * Hosts a two-page ranking screen whose pages and tab bar stay in step. Page 0 is a RankFragment
 * and page 1 a RankKingFragment, both built from the same four arguments. The RankTab numbers its
 * tabs 1 and 2, so each listener shifts the index by one. Arguments are read in processLogic
 * before the tab labels are set, and the pages are created lazily the first time the fragment
 * becomes visible.
 */
package com.belvolio.home.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belvolio.R;
import com.belvolio.databinding.FragmentRank2Binding;
import com.belvolio.home.viewmodel.RankViewModel;
import com.belvolio.widget.RankTab;
import com.fenmelor.home.fragment.RankFragment;
import com.lee.module_base.base.fragment.BaseLazyVMFragment;

import java.util.ArrayList;
import java.util.List;

public class Rank2Fragment extends BaseLazyVMFragment<RankViewModel, FragmentRank2Binding> {
    /**
     * These defaults are kept when the fragment has no arguments.
     */
    private long id = 0L;
    private int rankType = 1;
    private int periodType;
    private int fromWhere = -1;
    
    public static Rank2Fragment newInstance(int periodType,
                                           int rankType,
                                           long id, int fromWhere) {
        Bundle args = new Bundle();
        args.putInt("periodType", periodType);
        args.putInt("rankType", rankType);
        // The id is stored under "roomId", the key both child fragments also use.
        args.putLong("roomId", id);
        args.putInt("fromWhere", fromWhere);
        Rank2Fragment fragment = new Rank2Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rank_2;
    }

    @Override
    protected void initData() {

    }

    /**
     * initArgs must run before initView, because the tab labels depend on periodType and rankType.
     */
    @Override
    protected void processLogic() {
        initArgs();
        initView();
    }

    private void initArgs() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            periodType = arguments.getInt("periodType");
            id = arguments.getLong("roomId");
            rankType = arguments.getInt("rankType");
            periodType = arguments.getInt("periodType");
            fromWhere = arguments.getInt("fromWhere");
        }
    }

    private void initView() {
        // periodType 0 is the daily ranking, anything else the weekly one
        if (periodType == 0) {
            // rankType 1 and 2 get the same start label; any other value leaves the start tab as
            // the layout defines it, while the end label is set in every case.
            switch (rankType) {
                case 1:
                    binding.rankTab.setTabStart(getString(R.string.rank_day));
                    break;
                case 2:
                    binding.rankTab.setTabStart(getString(R.string.rank_day));
                    break;
                default:
                    break;
            }
            binding.rankTab.setTabEnd(getString(R.string.king_day));
        } else {
            switch (rankType) {
                case 1:
                    binding.rankTab.setTabStart(getString(R.string.rank_week));
                    break;
                case 2:
                    binding.rankTab.setTabStart(getString(R.string.rank_week));
                    break;
                default:
                    break;
            }
            binding.rankTab.setTabEnd(getString(R.string.king_week));
        }

        // Tab 1 selects page 0 and tab 2 selects page 1; any other index is ignored.
        binding.rankTab.setTabListener(new RankTab.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                if (index == 1) {
                    binding.viewPager.setCurrentItem(0);
                } else if (index == 2) {
                    binding.viewPager.setCurrentItem(1);
                }
            }
        });

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position ==0){
                    binding.rankTab.setSelected(1);
                }else{
                    binding.rankTab.setSelected(2);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The pages are built on first visibility, so their requests wait until the screen is shown;
     * the child fragment manager ties them to this fragment.
     */
    @Override
    protected void onFragmentFirstVisible() {
        List<Fragment> baseFragments = new ArrayList<>();
        // Both pages receive the same four values this fragment read from its arguments.
        baseFragments.add(RankFragment.Companion.newInstance(periodType, rankType, id, fromWhere));
        baseFragments.add(RankKingFragment.newInstance(periodType, rankType, id, fromWhere));
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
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

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

}
