/*
 * Shows a family ranking screen with two swipeable pages, each a FamilyRankFragment, under a tab
 * strip titled with the day and week rank strings. processLogic sets the status bar style, looks
 * up the views, builds the tab strip and then fills the pager. The tab strip and the pager share
 * the view_pager field, and ViewPagerHelper keeps the highlighted tab in step with the page on
 * screen.
 */
package com.belvolio.home.activity;

import android.content.Context;
import android.graphics.Color;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belvolio.R;
import com.belvolio.home.fragment.FamilyRankFragment;
import com.belvolio.home.viewmodel.FamilyViewModel;
import com.lee.module_base.base.activity.BaseMVVMActivity;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class FamilyRankActivity extends BaseMVVMActivity<FamilyViewModel> {

    private ViewPager view_pager;

    private MagicIndicator magicIndicator;

    @Override
    public int getLayoutId() {
        return R.layout.activity_family_rank;
    }

    @Override
    protected void processLogic() {
        setStatusBarStyle(Constant.BarStyle.TRAN_WHITE);
        // initView has to run first, because initTab and initViewPage both use view_pager and
        // magicIndicator, which stay null until it has looked them up.
        initView();
        initTab();
        initViewPage();

    }

    private void initTab() {

        // Title order must match the fragment order in initViewPage, since a title's index is the
        // page it selects: index 0 sits over the fragment created with 0, and index 1 over the one
        // created with 1.
        List<String> strings = new ArrayList<>();
        strings.add(AppUtils.getString(R.string.rank_day));
        strings.add(AppUtils.getString(R.string.rank_week));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return strings.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {

                // The title blends between the normal and selected colours as the pager scrolls,
                // rather than switching only when the page changes.
                ColorTransitionPagerTitleView titleTextView = new ColorTransitionPagerTitleView(context);
                titleTextView.setNormalColor(Color.parseColor("#80ffffff"));
                titleTextView.setSelectedColor(Color.parseColor("#ffffff"));
                titleTextView.setText(strings.get(index));

                // index is captured per title, so tapping a title moves the pager straight to that
                // page.
                titleTextView.setOnClickListener(view -> {
                    view_pager.setCurrentItem(index);
                });

                titleTextView.setTextSize(16f);

                return titleTextView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_WRAP_CONTENT sizes the underline to the title text instead of the whole tab
                // width.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                linePagerIndicator.setColors(Color.WHITE);
                return linePagerIndicator;

            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and page events to the indicator, so the underline
        // and title colours follow swipes as well as taps.
        ViewPagerHelper.bind(magicIndicator, view_pager);
    }

    private void initView() {
        view_pager = findViewById(R.id.view_pager);
        magicIndicator = findViewById(R.id.magic_indicator);
        findViewById(R.id.toolBarBack).setOnClickListener(view -> finish());
    }


    private void initViewPage() {
        // Both fragments are created up front and kept in this list; getItem hands back these same
        // instances, and getCount reports two pages.
        ArrayList<Fragment> baseFragments = new ArrayList<>();
        baseFragments.add(FamilyRankFragment.newInstance(0, 5));
        baseFragments.add(FamilyRankFragment.newInstance(1, 5));

        view_pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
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

}
