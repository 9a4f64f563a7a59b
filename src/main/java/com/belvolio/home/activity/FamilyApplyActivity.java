/*
 * Shows the pending join requests of one family as a paged list and lets the user accept or ignore
 * each one. The family id comes from the launching intent. initObser registers the result observer
 * and asks for the first page, and pull-to-refresh and load-more reuse the same request with the
 * shared page counter index. The observer reads index to decide whether a result replaces the list
 * or is appended. A request that is accepted or ignored is removed from the adapter once the
 * server confirms it.
 */
package com.belvolio.home.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belvolio.R;
import com.belvolio.common.manager.ErrorAndEmptyManager;
import com.belvolio.databinding.ActivityFamilyApplyBinding;
import com.belvolio.home.adapter.FamilyApplyAdapter;
import com.belvolio.home.viewmodel.FamilyViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.api.bean.family.FamilyMemberBean;
import com.lee.module_base.base.activity.BaseVMActivity;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class FamilyApplyActivity extends BaseVMActivity<FamilyViewModel, ActivityFamilyApplyBinding> implements BaseQuickAdapter.OnItemChildClickListener, OnRefreshListener, OnLoadMoreListener {
    private FamilyApplyAdapter adapter;
    /**
     * Shows the empty state when the first page comes back with nothing.
     */
    private ErrorAndEmptyManager emptyManager;

    @Override
    protected void processLogic() {
        setStatusBarStyle(Constant.BarStyle.TRAN_WHITE);
        initView();
        initObser();
    }

    private void initObser() {
        // Each delivery is treated as the page that index holds at that moment. Page 1 replaces
        // the data and ends the refresh animation, and later pages append and end the load-more
        // animation.
        mViewModel.applyList.observe(this, familyMemberBeanBaseListBean -> {
            // A null result, a null list or an empty list marks the end of the data, and load-more
            // stays off until the next pull-to-refresh turns it back on. Only page 1 shows the
            // empty view: for example, if pages 1 and 2 arrive and page 3 comes back empty, index
            // is 3, so only finishLoadMore runs.
            if (familyMemberBeanBaseListBean == null || familyMemberBeanBaseListBean.getList() == null || familyMemberBeanBaseListBean.getList().size() <= 0) {
                binding.refreshLayout.setEnableLoadMore(false);

                if (index == 1) {
                    binding.refreshLayout.finishRefresh();
                    emptyManager.showEmpty();
                } else {
                    binding.refreshLayout.finishLoadMore();
                }
            } else {
                if (index == 1) {
                    adapter.setNewData(familyMemberBeanBaseListBean.getList());
                    binding.refreshLayout.finishRefresh();
                }else {
                    adapter.addData(familyMemberBeanBaseListBean.getList());
                    binding.refreshLayout.finishLoadMore();
                }
                if (familyMemberBeanBaseListBean.getList().size() < 1) {
                    binding.refreshLayout.setEnableLoadMore(false);
                }
            }
        });
        // First request; index is still 1 here, so its result replaces the empty adapter.
        mViewModel.loadApplyList(familyId, index);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A missing "family" extra leaves familyId at 0, and this id is sent with every list,
        // accept and reject request.
        familyId = getIntent().getIntExtra("family", 0);
    }

    private void initView() {
        binding.toolbar.setTitle(getString(R.string.apply_list));
        emptyManager = new ErrorAndEmptyManager(this);
        adapter = new FamilyApplyAdapter(R.layout.item_family_apply, new ArrayList<>());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        // The tv_agree and tv_ignore buttons in each row report to onItemChildClick.
        adapter.setOnItemChildClickListener(this);
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setOnLoadMoreListener(this);

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        // Clicks on any other child view are ignored.
        if (id == R.id.tv_agree) {
            processAgree(position);
        } else if (id == R.id.tv_ignore) {
            processIgnore(position);
        }
    }

    private void processIgnore(int position) {
        FamilyMemberBean item = this.adapter.getItem(position);
        // The row is looked up again by its item when this callback runs, since rows above it
        // may have been removed in the meantime.
        mViewModel.rejectJoin(item.getUserId(), familyId, new RequestCallback<String>() {
            @Override
            public void onSuccess(String data) {
                int current = adapter.getData().indexOf(item);
                if (current >= 0) adapter.remove(current);
            }

            @Override
            public void onError(ApiException error) {
                // Failures go to the view model's errorCode, and the row stays in the list.
                mViewModel.errorCode(error);
            }
        });

    }

    private void processAgree(int position) {
        // Works like processIgnore but calls agreeJoin instead of rejectJoin.
        FamilyMemberBean item = this.adapter.getItem(position);
        mViewModel.agreeJoin(item.getUserId(), familyId, new RequestCallback<String>() {
            @Override
            public void onSuccess(String data) {
                int current = adapter.getData().indexOf(item);
                if (current >= 0) adapter.remove(current);
            }

            @Override
            public void onError(ApiException error) {
                mViewModel.errorCode(error);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_family_apply;
    }

    /**
     * Current page number, starting at 1; onRefresh and onLoadMore write it, and the applyList
     * observer reads it when a page arrives.
     */
    private int index = 1;
    private int familyId;

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        index = 1;
        // Load-more has to be switched back on here because the observer turns it off when a page
        // comes back empty.
        binding.refreshLayout.setEnableLoadMore(true);
        mViewModel.loadApplyList(familyId, index);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request so the observer sees a page above 1 and appends the
        // result.
        index++;
        mViewModel.loadApplyList(familyId, index);
    }
}
