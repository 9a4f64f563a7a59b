/*
 * Shows a family's member rankings as two tabbed pages, daily and weekly, built when the fragment
 * is first seen. The family comes from the "data" argument. onReceiveNewFamily can replace it,
 * updating both the field and the arguments, and processLogic rereads the arguments through
 * initData. initViewPager creates two FamilyMemberRankFragment pages and hands each the family
 * held at that moment, so the family reaches the pages only when the pager is built.
 */
package com.belvolio.home.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.belvolio.R;
import com.belvolio.databinding.FragmentFamilyRankListBinding;
import com.belvolio.home.activity.FamilyActivity;
import com.belvolio.home.viewmodel.FamilyViewModel;
import com.lee.module_base.api.bean.family.FamilyBean;
import com.lee.module_base.base.fragment.BaseLazyVMFragment;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing FamilyActivity.OnReceiveNewFamily lets this fragment be handed a replacement
 * family.
 */
public class FamilyRankListFragment extends BaseLazyVMFragment<FamilyViewModel, FragmentFamilyRankListBinding> implements FamilyActivity.OnReceiveNewFamily {


    private FamilyBean familyBean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_family_rank_list;
    }

    @Override
    protected void processLogic() {
        // Arguments are read again here; onReceiveNewFamily keeps them in step with the latest
        // family, so a family passed earlier is not lost.
        initData();
        LogUtils.iTag("mydata","processLogic:"+familyBean);
        initView();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        LogUtils.iTag("mydata","onFragmentVisibleChange:"+familyBean);
    }

    @Override
    protected void onFragmentFirstVisible() {
        // The pager is built only on first visibility, so the family used is the one held at that
        // point.
        initViewPager();
        LogUtils.iTag("mydata","onFragmentFirstVisible:"+familyBean);

    }

    private void initViewPager() {
        LogUtils.iTag("mydata","initViewPager:"+familyBean);
        List<Fragment> baseFragments = new ArrayList<>();
        // Both pages use the member rank type 6 with periods 0 and 1, and each gets the same
        // family bean.
        baseFragments.add(FamilyMemberRankFragment.newInstance(FamilyMemberRankFragment.TYPE_DAYLY, FamilyMemberRankFragment.TYPE_MEMBER_RANK, familyBean));
        baseFragments.add(FamilyMemberRankFragment.newInstance(FamilyMemberRankFragment.TYPE_WEEKLY, FamilyMemberRankFragment.TYPE_MEMBER_RANK, familyBean));
        List<String> strings = new ArrayList<>();
        // Titles are added in the same order as the pages, so getPageTitle(0) is the daily title.
        strings.add(AppUtils.getString(R.string.rank_day));
        strings.add(AppUtils.getString(R.string.rank_week));
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {

            @Override
            public androidx.fragment.app.Fragment getItem(int position) {
                return baseFragments.get(position);
            }

            @Override
            public int getCount() {
                return baseFragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return strings.get(position);
            }
        });

        // With only two pages, a limit of 1 keeps the page that is not shown alive as well.
        binding.viewPager.setOffscreenPageLimit(1);
        // The tab strip is bound after the adapter is set so it can pick up the two pages.
        binding.tabLayout.setViewPager(binding.viewPager);
    }

    private void initView() {

    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if(bundle != null) {
            // A missing bundle leaves familyBean as it was instead of resetting it to null.
            familyBean = (FamilyBean) bundle.getSerializable("data");
        }
        LogUtils.iTag("mydata","initData:"+familyBean);
    }

    public static FamilyRankListFragment newInstance(FamilyBean familyBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", familyBean);
        FamilyRankListFragment fragment = new FamilyRankListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onReceiveNewFamily(FamilyBean familyBean) {
        // The family is also written back into the arguments so a later initData call reads the
        // new family instead of the one passed to newInstance.
        this.familyBean = familyBean;
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.putSerializable("data", familyBean);
        }
    }
}
