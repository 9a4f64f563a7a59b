/*
 * Builds the family home screen: a pager holding an optional "my family" page followed by an "all
 * families" page, a tab strip above it, a rank icon and a create-family button. initData finds the
 * views, moves the tab strip below the status bar, sends both clicks to accept and observes the
 * current user. Each user change runs setData, which rebuilds the page list and then the tab
 * titles. Both come from the same hasFamily check against UserManager, so the tab count and the
 * page count stay equal.
 */
package com.belvolio.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.belvolio.R;
import com.belvolio.home.activity.CreateFamilyLogoActivity;
import com.belvolio.home.activity.FamilyRankActivity;
import com.belvolio.home.presenter.FamilyPresenter;
import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.base.fragment.AbstractBaseFragment;
import com.lee.module_base.base.fragment.BaseFragment;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.utils.StatusBarUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * Implementing Consumer<View> lets RxViewUtils hand clicks on the registered views to accept.
 */
public class FamilyFragmentMain extends AbstractBaseFragment<FamilyPresenter> implements Consumer<View> {
    private ViewPager viewPager;
    private MagicIndicator magicIndicator;
    /**
     * Kept as a field so getTargetBottom refills the same Rect on every call instead of allocating
     * one.
     */
    private Rect rect = new Rect();
    private TextView tvCreateFamily;
    private ImageView ivRank;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_family_main;
    }


    @Override
    public void accept(View view) throws Exception {
        // Only the two views registered in initData reach here; any other id falls through and
        // does nothing.
        switch (view.getId()) {
            case R.id.iv_rank:
                startActivity(new Intent(getActivity(), FamilyRankActivity.class));
                break;

            case R.id.tv_create_family:
                startActivity(new Intent(getActivity(), CreateFamilyLogoActivity.class));
                break;
        }
    }

    @Override
    protected void initData() {
        viewPager = (ViewPager) rootView.findViewById(R.id.vp_family);
        tvCreateFamily = rootView.findViewById(R.id.tv_create_family);
        ivRank = rootView.findViewById(R.id.iv_rank);
        magicIndicator = (MagicIndicator) rootView.findViewById(R.id.magic_indicator);
        // The cast requires the indicator's parent to give it margin layout params; the top margin
        // equal to the status bar height keeps the tabs below the status bar.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) magicIndicator.getLayoutParams();
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight();
        magicIndicator.setLayoutParams(layoutParams);
        RxViewUtils.setOnClickListeners(ivRank, this);
        RxViewUtils.setOnClickListeners(tvCreateFamily, this);
        // The fragment is the lifecycle owner, so updates arrive only while it is active. A value
        // already held by the LiveData is delivered when observing starts, and this is the only
        // place setData is called, so the first pager build also happens here.
        UserManager.getInstance().userLiveData.observe(this, new Observer<UserBean>() {
            @Override
            public void onChanged(UserBean mUserBean) {
                setData();
            }
        });
    }


    /**
     * getGlobalVisibleRect fills rect with the view's visible bounds in window coordinates.
     * Subtracting half the height gives the vertical centre when the view is fully visible: bottom
     * 500 and height 100 give 450.
     */
    private int getTargetBottom(View hostView){
        hostView.getGlobalVisibleRect(rect);
        return rect.bottom - hostView.getHeight() / 2;
    }

    private void setData() {
        List<BaseFragment> fragments = new ArrayList<>();
        // A user whose family id is 12 gets two pages [FamilyFragment2, FamilyFragment] and the
        // create button is hidden. With no user, no family bean or id 0, there is one page and the
        // button shows.
        if (hasFamily()) {
            fragments.add(FamilyFragment2.newInstance(UserManager.getInstance().getUserBean().getFamilyBean()));
            tvCreateFamily.setVisibility(View.GONE);
        } else {
            tvCreateFamily.setVisibility(View.VISIBLE);

        }
        fragments.add(FamilyFragment.newInstance());
        // Detaching the old adapter first clears the previous build's pages before the rebuilt
        // list is installed.
        viewPager.setAdapter(null);
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {


            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public long getItemId(int position) {
                // FragmentPagerAdapter tags each fragment with this id and reuses any fragment
                // already holding that tag. With the default id, which is the position, a rebuild
                // that turns page 0 from FamilyFragment into FamilyFragment2 would reattach the
                // old fragment. The instance hash gives each new fragment its own tag.
                return fragments.get(position).hashCode();
            }
        });

        // Titles are rebuilt after the adapter so the tabs mirror the page list that was just
        // installed.
        initTabLayout();
    }

    private boolean hasFamily() {
        // A family id of 0 counts as having no family, the same as a missing user or family bean.
        return UserManager.getInstance().getUserBean() != null && UserManager.getInstance().getUserBean().getFamilyBean() != null
                && UserManager.getInstance().getUserBean().getFamilyBean().getFamily() != 0;
    }

    private void initTabLayout() {
        final List<String> mTitleDataList = new ArrayList<>();
        // The title order must match the fragment order in setData: "my family" is at index 0 only
        // when a family exists.
        if (hasFamily()) {
            mTitleDataList.add(getString(R.string.my_family));
        }
        mTitleDataList.add(getString(R.string.all_family));



        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                // Unselected titles are translucent white and the selected title is opaque white;
                // the title view blends between the two as the pager scrolls.
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#80ffffff"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#ffffff"));
                colorTransitionPagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                colorTransitionPagerTitleView.setText(mTitleDataList.get(index));
                colorTransitionPagerTitleView.setTextSize(18f);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title selects the page with the same index, which relies on
                        // titles and pages being in the same order.
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator is drawn under the titles.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and selection events to the indicator so the title
        // colours follow swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }


    /**
     * The arguments bundle is empty; everything the fragment shows comes from UserManager.
     */
    public static FamilyFragmentMain newInstance() {
        Bundle args = new Bundle();
        FamilyFragmentMain fragment = new FamilyFragmentMain();
        fragment.setArguments(args);
        return fragment;
    }

}
