/*
 * Shows a three-column grid of audio rooms below a custom header view, filled by a presenter that
 * calls back into setRoomData. Data is reloaded when the views are first built, on every resume,
 * when the page becomes visible and on pull-to-refresh. Each time, the header is refreshed and the
 * presenter is asked again. Tapping a room joins it, and tapping a section header opens the full
 * room list.
 */
package com.belvolio.home.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.home.adapter.HotRoomAdapter;
import com.belvolio.home.bean.HomeDiscoverRoomBean;
import com.belvolio.home.contract.DiscoverRoomContract;
import com.belvolio.home.presenter.DiscoverRoomPresenter;
import com.belvolio.home.view.DisCoverHeadView;
import com.belvolio.room.activity.RoomListByHotActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.base.fragment.AbstractBaseFragment;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhihu.matisse.R;

import java.util.ArrayList;
import java.util.List;

public class FeedDiscoverFragment extends AbstractBaseFragment<DiscoverRoomPresenter> implements DiscoverRoomContract.View {

    private SmartRefreshLayout refreshView;
    private RecyclerView rclView;
    private HotRoomAdapter adapter;
    private DisCoverHeadView headView;

    @Override
    protected void initData() {
        // initView reads rootView, so the layout must already be inflated when initData runs.
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume refreshes the header and reloads rooms, so returning to the page shows
        // current data.
        headView.refresh();
        presenter.loadRoomData();
    }

    public static FeedDiscoverFragment newInstance() {
        Bundle bundle = new Bundle();
        FeedDiscoverFragment fragment = new FeedDiscoverFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return com.belvolio.R.layout.fragment_feed_discover;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // headView is set in initView; a call before that is skipped, as initView loads anyway.
        if (isVisibleToUser && headView != null) {
            headView.refresh();
            presenter.loadRoomData();
        }
    }

    private void initView() {
        refreshView = rootView.findViewById(com.belvolio.R.id.refresh_view);
        // This id is resolved from the imported com.zhihu.matisse.R, unlike the other ids here,
        // which use com.belvolio.R.
        rclView = rootView.findViewById(R.id.rcl_view);
        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh does the same reload; the spinner is stopped in setRoomData.
                headView.refresh();
                presenter.loadRoomData();
            }
        });
        // Only pull-down refresh is used; the grid has no paging.
        refreshView.setEnableLoadMore(false);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        rclView.setLayoutManager(manager);
        // Takes both a room layout and a header-row layout for the two kinds of items.
        adapter = new HotRoomAdapter(com.belvolio.R.layout.item_hot_room_list, com.belvolio.R.layout.item_hot_room_head_list, new ArrayList<>());
        rclView.setAdapter(adapter);
        // The custom header is added before the first load so that it sits above the grid.
        adapter.addHeaderView(getHeadView());
        presenter.loadRoomData();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeDiscoverRoomBean item = FeedDiscoverFragment.this.adapter.getItem(position);
                // A header row opens its whole list (hot or new); rows with no room data are
                // ignored, and only a real room is joined.
                if (item != null && getContext() != null && !item.isHeader && item.t != null) {
                    AudioRoomManager.getInstance().joinRoom(getContext(), item.t.getRoomId(), "");
                } else if (item != null && getContext() != null && item.isHeader) {
                    RoomListByHotActivity.Companion.jumpActivity(getContext(), item.isHot);
                }
            }
        });
    }

    private View getHeadView() {
        // Kept in a field so that resume, visibility and refresh handlers can call
        // headView.refresh().
        headView = new DisCoverHeadView(getContext());
        return headView;
    }

    @Override
    public void setRoomData(List<HomeDiscoverRoomBean> t) {
        // Ends the refresh animation, then replaces the whole list with the new rooms.
        refreshView.finishRefresh();
        adapter.setNewData(t);
    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void error(int errorCode) {

    }
}
