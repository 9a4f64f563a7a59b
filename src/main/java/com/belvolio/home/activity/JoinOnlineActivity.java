/*
 * Shows a paged, pull-to-refresh list of rooms a user has joined and opens a room when one is
 * tapped. The user comes from the "userId" intent extra, falling back to the logged-in user.
 * initView wires the list and its listeners, then registers the LiveData observer. onResume
 * triggers a refresh, so page 1 is reloaded every time the screen returns to the foreground. The
 * page field is shared between the listeners that send requests and the observer that handles
 * replies, and the observer reads it to decide whether to replace or append.
 */
package com.belvolio.home.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.common.manager.ErrorAndEmptyManager;
import com.belvolio.home.fragment.JoinedFragment;
import com.belvolio.user.adapter.JoinAdapter;
import com.belvolio.user.viewmodel.UserProfileViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.api.bean.room.JoinRoomBean;
import com.lee.module_base.base.activity.BaseMVVMActivity;
import com.lee.module_base.base.custom.BaseToolBar;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.utils.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class JoinOnlineActivity extends BaseMVVMActivity<UserProfileViewModel> {

    BaseToolBar toolBar;
    private RecyclerView recyclerView;
    private JoinAdapter joinAdapter;
    private SmartRefreshLayout srl_refresh;
    private ErrorAndEmptyManager errorView;
    /**
     * User whose joined rooms are listed; set in processLogic before any request can be made.
     */
    String userId;
    /**
     * Current page, counted from 1; page 1 makes the observer replace the rows.
     */
    int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_follow_and_join_online;
    }

    @Override
    protected void processLogic() {
        userId = getIntent().getStringExtra("userId");
        // A missing or empty extra falls back to the logged-in user's id, turned into a string by
        // concatenation.
        if (TextUtils.isEmpty(userId)) {
            userId = "" + UserManager.getInstance().getUserId();
        }
        LogUtils.iTag("mydata", "JoinOnlineActivity:" + userId);
        initView();

    }


    private void initView() {
        toolBar = findViewById(R.id.toolbar);
        toolBar.setTitle(R.string.joined_room);
        recyclerView = findViewById(R.id.rv_list);
        srl_refresh = findViewById(R.id.srl_refresh);
        errorView = new ErrorAndEmptyManager(this);
        joinAdapter = new JoinAdapter(new ArrayList<>());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(joinAdapter);
        srl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more advances page before requesting, so the observer sees the new number.
                page++;
                getJoinlist();
            }
        });

        srl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting page to 1 makes the observer clear existing rows when the reply
                // arrives.
                page = 1;
                getJoinlist();

            }
        });

        joinAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows are JoinRoomBean.ListBean, whose room id is passed to joinRoom without
                // conversion.
                JoinRoomBean.ListBean bean = (JoinRoomBean.ListBean)adapter.getItem(position);
                if (bean != null) {
                    AudioRoomManager.getInstance().joinRoom(JoinOnlineActivity.this, bean.getRoomId());
                }
            }
        });
        // The observer is registered last, after the adapter, refresh layout and error view it
        // uses exist.
        initData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first display, so returning from a room reloads the
        // list from page 1.
        srl_refresh.autoRefresh();
    }

    private void initData() {
        mViewModel.getJoinRoomData().observe(this, new Observer<JoinRoomBean>() {
            @Override
            public void onChanged(JoinRoomBean joinRoomBean) {
                // A null reply or a reply with a null list is handled as a failed request in the
                // outer else branch.
                if (joinRoomBean != null && joinRoomBean.getList() != null) {
                    List<JoinRoomBean.ListBean> list = joinRoomBean.getList();
                    LogUtils.iTag("mydata", "join list:" + list.size());
                    if (list != null) {
                        if (!list.isEmpty()) {
                            // Page 1 replaces the rows and later pages append; the whole list is
                            // then re-sorted with JoinedFragment.comparator, so the full data set
                            // is re-notified.
                            if (page == 1) {
                                joinAdapter.getData().clear();
                            }
                            joinAdapter.getData().addAll(list);
                            Collections.sort(joinAdapter.getData(), JoinedFragment.comparator);
                            joinAdapter.notifyDataSetChanged();
                            srl_refresh.finishLoadMore();
                        } else {
                            // An empty page 1 shows the empty state and clears the rows; an empty
                            // later page only marks that no more data exists.
                            if (page == 1) {
                                errorView.showEmpty();
                                joinAdapter.getData().clear();
                                joinAdapter.notifyDataSetChanged();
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

                } else {
                    // On failure, the error view appears only for page 1, and both loading
                    // indicators finish with a failure flag.
                    if (page == 1) {
                        errorView.showError();
                    }
                    srl_refresh.finishLoadMore(false);
                    srl_refresh.finishRefresh(false);
                }

            }
        });

    }




    /**
     * Reads page and userId at call time; the reply arrives through the observer in initData.
     */
    private void getJoinlist() {
        mViewModel.getJoinRoomList(page, userId);
    }
}
