/*
 * Shows a paged three-column grid of "king" ranking entries for a day or a week, loaded through
 * RankViewModel.loadKingData(page, periodType, rankType). Depending on periodType, the fragment
 * observes either the day or the week LiveData. The page field is shared between the request and
 * the observer, which uses it to replace or append the results. The first load runs when the
 * fragment first becomes visible; a refresh resets the page to 1 and load more advances it. A
 * loading dialog is shown on each request and dismissed when a result arrives.
 */
package com.belvolio.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.belvolio.R;
import com.belvolio.databinding.FragmentRankKingBinding;
import com.belvolio.home.adapter.RankKingAdapter;
import com.belvolio.home.viewmodel.RankViewModel;
import com.belvolio.user.activity.UserProfileActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.api.bean.room.RankBean;
import com.lee.module_base.base.fragment.BaseLazyVMFragment;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.view.LoadingDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class RankKingFragment extends BaseLazyVMFragment<RankViewModel, FragmentRankKingBinding> implements OnRefreshListener, OnLoadMoreListener {
    private int rankType = 1;
    private int periodType;
    private int fromWhere = -1;
    /**
     * The page number starts at 1; a value of 1 tells the observer to replace the list rather than
     * append to it.
     */
    private int page = 1;
    private RankKingAdapter rankKingAdapter;

    public static RankKingFragment newInstance(int periodType,
                                           int rankType,
                                           long id, int fromWhere) {
        Bundle args = new Bundle();
        args.putInt("periodType", periodType);
        args.putInt("rankType", rankType);
        args.putLong("roomId", id);
        args.putInt("fromWhere", fromWhere);
        RankKingFragment fragment = new RankKingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rank_king;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processLogic() {
        initArgs();
        initView();
    }

    private void initView(){
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        rankKingAdapter = new RankKingAdapter(R.layout.item_rank_king,new ArrayList<>());
        binding.recyclerView.setAdapter(rankKingAdapter);
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setOnLoadMoreListener(this);
        // The observer registered below depends on this value, so it is logged before the branch.
        LogUtils.iTag("mydata", "king periodType:" + periodType);
        // periodType 0 is the daily ranking, 1 the weekly one
        if (periodType == 0) {
            // Only the LiveData that matches periodType is observed; a periodType other than 0 or
            // 1 registers no observer.
            mViewModel.rankDayKingBeanMutableLiveData.observe(this, new Observer<List<RankBean.RanksBean>>() {
                @Override
                public void onChanged(List<RankBean.RanksBean> ranksBeans) {
                    // The dialog is dismissed and both refresh and load more are finished before
                    // the null check, so a null result still ends the spinners.
                    LoadingDialog.getInstance(getContext()).dismiss();
                    binding.refreshLayout.finishRefresh();
                    binding.refreshLayout.finishLoadMore();
                    if (ranksBeans == null) {
                        return;
                    }
                    // 30 is treated as a full page, e.g. a result of 12 entries turns load more
                    // off until the next refresh.
                    if (ranksBeans.isEmpty() || ranksBeans.size()<30){
                        binding.refreshLayout.setEnableLoadMore(false);
                    }
                    // Page 1 comes from a refresh or the first load and replaces the grid; later
                    // pages are appended.
                    if (page ==1){
                        rankKingAdapter.setNewData(ranksBeans);
                    }else{
                        rankKingAdapter.addData(ranksBeans);
                    }

                }
            });
        } else if (periodType == 1) {
            mViewModel.rankWeekKingBeanMutableLiveData.observe(this, new Observer<List<RankBean.RanksBean>>() {
                @Override
                public void onChanged(List<RankBean.RanksBean> ranksBeans) {
                    LoadingDialog.getInstance(getContext()).dismiss();
                    binding.refreshLayout.finishRefresh();
                    binding.refreshLayout.finishLoadMore();
                    if (ranksBeans == null) {
                        return;
                    }
                    if (ranksBeans.isEmpty() || ranksBeans.size()<30){
                        binding.refreshLayout.setEnableLoadMore(false);
                    }
                    if (page ==1){
                        rankKingAdapter.setNewData(ranksBeans);
                    }else{
                        rankKingAdapter.addData(ranksBeans);
                    }
                }
            });
        }
        // Opens the user's profile, passing the user id as a string.
        rankKingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RankBean.RanksBean item = rankKingAdapter.getItem(position);
                if (item!=null){
                    UserProfileActivity.Companion.jumpActivity(getContext(), item.getUserId() + "");
                }
            }
        });
    }

    private void initArgs() {
        Bundle arguments = getArguments();
        // Only periodType, rankType and fromWhere are kept here; "roomId" is not read.
        if (arguments != null) {
            periodType = arguments.getInt("periodType");
            rankType = arguments.getInt("rankType");
            periodType = arguments.getInt("periodType");
            fromWhere = arguments.getInt("fromWhere");
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        loadData();
    }

    private void loadData() {
        Context context = getContext();
        // The dialog stays up until the observer for this periodType receives a result.
        LoadingDialog.getInstance(context).show();
        mViewModel.loadKingData(page,periodType,rankType);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Load more is re-enabled, because an earlier short page may have turned it off.
        page = 1;
        binding.refreshLayout.setEnableLoadMore(true);
        loadData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is incremented before the request, so going from page 1 asks for page 2.
        page++;
        loadData();
    }

}
