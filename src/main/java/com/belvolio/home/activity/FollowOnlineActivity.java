/*
 * Shows a paged, pull-to-refresh list of followed rooms and opens a room when one is tapped.
 * processLogic builds the views, then registers observers on the view model's LiveData. A refresh
 * requests page 1 and a load-more requests the next page through getFollowList. The list observer
 * merges each returned page into the adapter and re-sorts it, while the version observer keeps and
 * persists the first list version the server reports. The page and version fields are shared
 * between the listeners that send requests and the observers that handle replies.
 */
package com.belvolio.home.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.common.manager.ErrorAndEmptyManager;
import com.belvolio.home.fragment.FollowedFragment;
import com.belvolio.user.adapter.FollowAdapter;
import com.belvolio.user.viewmodel.UserProfileViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.api.bean.room.FollowRoomBean;
import com.lee.module_base.base.activity.BaseMVVMActivity;
import com.lee.module_base.base.custom.BaseToolBar;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FollowOnlineActivity extends BaseMVVMActivity<UserProfileViewModel> {


    BaseToolBar toolBar;
    private RecyclerView recyclerView;
    private FollowAdapter followAdapter;
    private SmartRefreshLayout srl_refresh;
    private ErrorAndEmptyManager errorView;
    /**
     * List version sent with every request; 0 means none is held, so getFollowList then tries the
     * persisted value.
     */
    long version = 0;
    /**
     * Current page, counted from 1; the observer treats page 1 as a fresh load that replaces the
     * rows.
     */
    int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_follow_and_join_online;
    }

    @Override
    protected void processLogic() {
        // initView must run first, because the observers use followAdapter, srl_refresh and
        // errorView.
        initView();
        initData();
    }

    private void initData() {
        mViewModel.getFollowVersionLiveData().observe(this, new Observer<Long>() {
            @Override
            public void onChanged(Long aLong) {
                // Only the first value received is kept and written to preferences; later
                // emissions are ignored while version is nonzero.
                if (version == 0) {
                    version = aLong;
                    SPUtils.getInstance().put("FOLLOW_ROOM_LIST_VERSION", version);
                }
            }
        });
        mViewModel.getFollowListLiveData().observe(this, new Observer<List<FollowRoomBean>>() {
            @Override
            public void onChanged(List<FollowRoomBean> followRoomBeans) {
                LogUtils.iTag("mydata", "follow list:" + (followRoomBeans == null ? null : followRoomBeans.size()));
                if (followRoomBeans != null) {
                    // Page 1 replaces the rows and later pages append. The whole list is then
                    // re-sorted with FollowedFragment.comparator, so appended rows can land before
                    // earlier ones, which is why the full data set is re-notified.
                    if (!followRoomBeans.isEmpty()) {
                        if (page == 1) {
                            followAdapter.getData().clear();
                        }
                        followAdapter.getData().addAll(followRoomBeans);
                        Collections.sort(followAdapter.getData(), FollowedFragment.comparator);
                        followAdapter.notifyDataSetChanged();
                        srl_refresh.finishLoadMore();
                    } else {
                        if (page == 1) {
                            errorView.showEmpty();
                            followAdapter.getData().clear();
                            followAdapter.notifyDataSetChanged();
                        }
                        srl_refresh.finishLoadMoreWithNoMoreData();
                    }
                    srl_refresh.finishRefresh();
                } else {
                    if (page == 1) {
                        errorView.showError();
                    }
                    srl_refresh.finishLoadMore(false);
                    srl_refresh.finishRefresh(false);
                }

            }
        });

    }


    private void initView() {
        toolBar = findViewById(R.id.toolbar);
        toolBar.setTitle(R.string.followed_room);
        recyclerView = findViewById(R.id.rv_list);
        srl_refresh = findViewById(R.id.srl_refresh);
        errorView = new ErrorAndEmptyManager(srl_refresh);
        followAdapter = new FollowAdapter(new ArrayList<>());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(followAdapter);
        // Load-more advances page before requesting, so the observer sees the new page number.
        srl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                getFollowList();
            }
        });
        // Resetting page to 1 makes the observer clear the existing rows when the reply arrives.
        srl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getFollowList();
            }
        });
        followAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FollowRoomBean bean = followAdapter.getItem(position);
                if (bean != null) {
                    // The room id is held as a string and parsed to a long before joining.
                    AudioRoomManager.getInstance().joinRoom(FollowOnlineActivity.this, Long.parseLong(bean.getRoomId()));
                }
            }
        });
        // Starts a refresh as soon as the screen opens, which loads page 1 through the refresh
        // listener.
        srl_refresh.autoRefresh();
    }

    private void getFollowList() {
        // With no version in memory, the persisted one is tried.
        if (version == 0) {
            version = SPUtils.getInstance().getLong("FOLLOW_ROOM_LIST_VERSION");
            // a cached version older than five minutes is discarded
            if(System.currentTimeMillis() > (version + 1000*60*5)){
                version = 0;
            }
        }
        // The reply arrives asynchronously through the LiveData observers in initData.
        mViewModel.getFollowRoomList(page, version);
    }


}
