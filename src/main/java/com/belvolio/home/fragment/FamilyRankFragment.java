/*
 * Shows a ranking of families for one period and opens a family's page when a row is tapped.
 * initData reads the period and rank type from the arguments written by newInstance. processLogic
 * builds the list, observes the daily or weekly LiveData depending on the period, and then
 * requests the ranking. It loads as soon as processLogic runs rather than on first visibility.
 */
package com.belvolio.home.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.common.manager.ErrorAndEmptyManager;
import com.belvolio.databinding.FragmentRankFamilyBinding;
import com.belvolio.home.activity.FamilyActivity;
import com.belvolio.home.adapter.FamilyRankAdapter;
import com.belvolio.home.viewmodel.FamilyViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.api.bean.family.FamilyBean;
import com.lee.module_base.api.bean.family.FamilyRankBean;
import com.lee.module_base.base.fragment.BaseVMFragment;
import com.lee.module_base.utils.LogUtils;

import java.util.ArrayList;

public class FamilyRankFragment extends BaseVMFragment<FamilyViewModel, FragmentRankFamilyBinding> implements BaseQuickAdapter.OnItemClickListener {


    /**
     * Period values stored in periodType; TYPE_RANK is a rank-type value passed in rankType.
     */
    public static final int TYPE_DAYLY = 0;
    public static final int TYPE_WEEKLY= 1;
    private int periodType;
    private int rankType;
    public static final int TYPE_RANK = 5;
    private ErrorAndEmptyManager emptyView;
    private FamilyRankAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rank_family;
    }

    @Override
    protected void processLogic() {
        initView();

        // Only period 0 observes the daily LiveData; any other value, such as TYPE_WEEKLY 1,
        // observes the weekly one.
        if(periodType == TYPE_DAYLY) {
            mViewModel.familyRanksByDay.observe(this, familyRankBeans -> {
                // A null or empty list shows the empty view and does not touch the adapter's rows.
                if(familyRankBeans == null || familyRankBeans.size() == 0) {
                    LogUtils.iTag("mydata","没有数据");
                    emptyView.showEmpty();
                }else {
                    adapter.setNewData(familyRankBeans);
                }
            });
        }else {
            mViewModel.familyRanksByWeek.observe(this, familyRankBeans -> {
                if(familyRankBeans == null || familyRankBeans.size() == 0) {
                    LogUtils.iTag("mydata","没有数据");
                    emptyView.showEmpty();
                }else {
                    adapter.setNewData(familyRankBeans);
                }
            });
        }
        // The request is made after the observer is attached, and both use the same periodType, so
        // the result lands in the LiveData being watched.
        mViewModel.getFamilyRank(periodType, rankType);
    }

    private void initView() {
        LogUtils.iTag("mydata","rootView:"+binding.getRoot());
        emptyView = new ErrorAndEmptyManager(binding.getRoot());
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(manager);
        adapter = new FamilyRankAdapter(new ArrayList<>());
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    /**
     * Without arguments, periodType stays 0, so the daily list is observed and requested.
     */
    @Override
    protected void initData() {
        if(getArguments() != null) {
            periodType = getArguments().getInt("periodType");
            rankType = getArguments().getInt("rankType");
        }
    }

    public static FamilyRankFragment newInstance(int periodType, int rankType) {
        Bundle bundle = new Bundle();
        bundle.putInt("periodType", periodType);
        bundle.putInt("rankType", rankType);
        FamilyRankFragment fragment = new FamilyRankFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The click is resolved through the adapter field, the same adapter that was given this
        // listener in initView.
        FamilyRankBean item = this.adapter.getItem(position);
        // The family page receives a bean with only the family id set; all other fields keep their
        // defaults.
        FamilyBean familyBean = new FamilyBean();
        familyBean.setFamily(item.getFamilyId());
        FamilyActivity.jump(getContext(), familyBean);
    }
}
