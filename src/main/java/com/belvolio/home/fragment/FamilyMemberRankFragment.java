/*
 * Shows one family's member ranking for one period as a pull-to-refresh list that loads when first
 * seen. newInstance stores the period, rank type and family in the arguments, and initData reads
 * them back. processLogic builds the list and observes memberRanks. On first visibility the
 * fragment starts a refresh, which calls onRefresh, which asks the view model for ranks; the
 * observer then stops the spinner and shows either the rows or the empty view. Tapping a head
 * picture opens that user's profile.
 */
package com.belvolio.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.common.manager.ErrorAndEmptyManager;
import com.belvolio.databinding.FragmentMemberRankFamilyBinding;
import com.belvolio.home.adapter.FamilyMemberRankAdapter;
import com.belvolio.home.viewmodel.FamilyViewModel;
import com.belvolio.user.activity.UserProfileActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.api.bean.family.FamilyBean;
import com.lee.module_base.api.bean.room.RankBean;
import com.lee.module_base.base.fragment.BaseLazyVMFragment;
import com.lee.module_base.utils.LogUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class FamilyMemberRankFragment extends BaseLazyVMFragment<FamilyViewModel, FragmentMemberRankFamilyBinding> implements OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Period values 0 and 1 go in periodType; 5 and 6 are rank types passed on to the view model
     * as rankType.
     */
    public static final int TYPE_DAYLY = 0;
    public static final int TYPE_WEEKLY= 1;
    public static final int TYPE_RANK = 5;
    public static final int TYPE_MEMBER_RANK = 6;
    private int periodType;
    private int rankType;
    private ErrorAndEmptyManager emptyView;
    private FamilyMemberRankAdapter adapter;
    private FamilyBean familyBean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_member_rank_family;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    @Override
    protected void onFragmentFirstVisible() {
        LogUtils.iTag("mydata","为什么会执行？");
        // autoRefresh reaches onRefresh through the listener registered in initView, so initView
        // has to run before this.
        binding.refreshLayout.autoRefresh();
    }

    @Override
    protected void processLogic() {
        initView();

        mViewModel.memberRanks.observe(this, ranks -> {
            binding.refreshLayout.finishRefresh();
            // A null or empty result shows the empty view and leaves the adapter's rows as they
            // were.
            if(ranks == null || ranks.size() == 0) {
                LogUtils.iTag("mydata","没有数据");
                emptyView.showEmpty();
            }else {
                adapter.setNewData(ranks);
            }
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.finishLoadMore();
        });
    }

    private void initView() {
        emptyView = new ErrorAndEmptyManager(binding.getRoot());
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(manager);
        adapter = new FamilyMemberRankAdapter(R.layout.item_family_member_rank, new ArrayList<>());
        // The root is passed only so the footer gets proper layout params; attachToRoot is false
        // because the adapter places the footer itself.
        View footerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_family_footer, (ViewGroup) binding.getRoot(), false);
        adapter.addFooterView(footerView);
        binding.recyclerView.setAdapter(adapter);
        binding.refreshLayout.setOnRefreshListener(this);
        // Load-more is off, so each refresh fetches the whole ranking at once.
        binding.refreshLayout.setEnableLoadMore(false);
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void initData() {
        // Without arguments the fields keep 0, 0 and null, so onRefresh sends no request.
        if(getArguments() != null) {
            periodType = getArguments().getInt("periodType");
            rankType = getArguments().getInt("rankType");
            familyBean = (FamilyBean) getArguments().getSerializable("data");
            LogUtils.iTag("mydata","取到数据："+familyBean);

        }
    }

    public static FamilyMemberRankFragment newInstance(int periodType, int rankType, FamilyBean familyBean) {
        Bundle bundle = new Bundle();
        bundle.putInt("periodType", periodType);
        bundle.putInt("rankType", rankType);
        // FamilyBean goes into the bundle as a Serializable and is read back with the same "data"
        // key in initData.
        bundle.putSerializable("data", familyBean);
        FamilyMemberRankFragment fragment = new FamilyMemberRankFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // With no family there is no id to query, so the request is skipped.
        if(familyBean != null) {
            mViewModel.getFamilyMemberRank(periodType, rankType, familyBean.getFamily());
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is looked up in this fragment's adapter field, the one registered for child
        // clicks in initView.
        RankBean.RanksBean item = this.adapter.getItem(position);
        switch (view.getId()) {
            case R.id.iv_rank_head_pic:
                // The numeric user id is passed to the profile screen as a string.
                UserProfileActivity.Companion.jumpActivity(getContext(), String.valueOf(item.getUserId()));
                break;
        }
    }
}
