/*
 * Shows rooms in a three-column grid topped by a DatingPlaneView header, with data loaded through
 * DiscoverRoomPresenter. The presenter is asked for data once in initData and again each time the
 * fragment becomes visible to the user. It hands results back through setRoomData, which replaces
 * the whole list. Tapping a row that is not a section header and carries a room joins that room
 * through AudioRoomManager, and the header view is released when the fragment is destroyed.
 */
package com.belvolio.room.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.home.adapter.HotRoomAdapter;
import com.belvolio.home.bean.HomeDiscoverRoomBean;
import com.belvolio.home.contract.DiscoverRoomContract;
import com.belvolio.home.presenter.DiscoverRoomPresenter;
import com.belvolio.widget.DatingPlaneView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.base.fragment.AbstractBaseFragment;
import com.lee.module_base.base.manager.AudioRoomManager;

import java.util.ArrayList;
import java.util.List;

public class DiscoverFragment extends AbstractBaseFragment<DiscoverRoomPresenter> implements DiscoverRoomContract.View {
    private DatingPlaneView datingPlaneView;
    private RecyclerView recyclerView;
    private HotRoomAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discover;
    }

    @Override
    protected void initData() {
        initView();
        loadFirstPage();
    }

    private void loadFirstPage() {
        presenter.loadRoomData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloading on every switch to visible keeps the grid current when the user comes back to
        // this tab; this is in addition to the load made in initData.
        if (isVisibleToUser){
            presenter.loadRoomData();
        }
    }

    private void initView() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts with an empty list and gets rows only from setRoomData.
        adapter = new HotRoomAdapter(R.layout.item_hot_room_list, R.layout.item_hot_room_head_list, new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.addHeaderView(createHead());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeDiscoverRoomBean item = DiscoverFragment.this.adapter.getItem(position);
                if (item == null || getContext() == null) return;
                // Section header rows and rows whose t payload is null do nothing; for a room row
                // the empty string is passed as the third joinRoom argument.
                if (!item.isHeader){
                    if (item.t != null){
                        AudioRoomManager.getInstance().joinRoom(getContext(),item.t.getRoomId(),"");
                    }
                }
            }
        });
    }

    private View createHead() {
        datingPlaneView = new DatingPlaneView(getContext());
        return datingPlaneView;
    }

    @Override
    public void setRoomData(List<HomeDiscoverRoomBean> data) {
        adapter.setNewData(data);
    }

    @Override
    public void error(int type) {

    }

    @Override
    public void showToast(String content) {

    }

    @Override
    public void onDestroy() {
        // The header view is null when initView never ran, so the check covers a destroy that
        // comes before any view setup.
        if (datingPlaneView != null){
            datingPlaneView.destroy();
        }
        super.onDestroy();
    }


}
