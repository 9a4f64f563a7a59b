/*
 * Shows the rooms the current user has joined as a paged, pull-to-refresh list, sorted by how many
 * users are in each room. initData first builds the views and listeners, then observes the view
 * model's join-room data, then calls autoRefresh; the refresh listener resets page to 1 and
 * requests data. The load-more listener increments page before requesting, and the observer reads
 * that same page field to decide whether a result replaces the list or is appended to it. Tapping
 * a row enters that room; long-pressing offers to leave its membership and removes the row once
 * the request succeeds.
 */
package com.belvolio.home.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.common.manager.ErrorAndEmptyManager;
import com.belvolio.user.adapter.JoinAdapter;
import com.belvolio.user.viewmodel.UserProfileViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.api.bean.room.JoinRoomBean;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.base.fragment.BaseFragment;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.dialog.DialogList;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class JoinedFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private JoinAdapter joinAdapter;
    private SmartRefreshLayout srl_refresh;
    private ErrorAndEmptyManager errorView;
    UserProfileViewModel mViewModel;
    /**
     * Not read or written by any code in this class.
     */
    long version = 0;
    /**
     * Page number shared by both refresh listeners and the data observer: set to 1 on refresh and
     * incremented on load-more, so the observer knows whether the result is a first page.
     */
    int page = 1;

    public static JoinedFragment newInstance() {
        Bundle args = new Bundle();

        JoinedFragment fragment = new JoinedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_follow_and_join;
    }

    /**
     * Orders rooms by user count, highest first: for o1 with 3 users and o2 with 10, 10 - 3 = 7 is
     * positive, so o2 sorts ahead of o1.
     */
    public static Comparator<JoinRoomBean.ListBean> comparator = (o1, o2) -> o2.getRoomUserCount() - o1.getRoomUserCount();

    @Override
    protected void initData() {
        // Must run before observing and autoRefresh, because the observer and the refresh listener
        // use the adapter, error view and refresh layout created there.
        initView();
        mViewModel = ViewModelProviders.of(this).get(UserProfileViewModel.class);
        mViewModel.getJoinRoomData().observe(this, joinRoomBean -> {
            // A missing response or list counts as a failure: the error view is shown only when
            // the list itself was reset, and passing false ends both refresh and load-more in a
            // failed state.
            if (joinRoomBean == null || joinRoomBean.getList() == null) {
                if (page == 1) {
                    errorView.showError();
                }
                srl_refresh.finishLoadMore(false);
                srl_refresh.finishRefresh(false);
                return;
            }
            List<JoinRoomBean.ListBean> joinList = joinRoomBean.getList();
            LogUtils.iTag("mydata", "join list:" + joinList.size());
            if (joinList != null) {
                if (!joinList.isEmpty()) {
                    if (page == 1) {
                        // A first page replaces everything shown; a later page is added to what is
                        // already there.
                        joinAdapter.getData().clear();
                    }
                    joinAdapter.getData().addAll(joinList);
                   // The whole list is re-sorted after each append, so rows from a new page mix
                   // into earlier ones by user count instead of staying at the end.
                   Collections.sort(joinAdapter.getData(), comparator);
                    joinAdapter.notifyDataSetChanged();
                    srl_refresh.finishLoadMore();
                } else {
                    // An empty first page shows the empty view and clears old rows. An empty later
                    // page keeps the rows already shown.
                    if (page == 1) {
                        errorView.showEmpty();
                        joinAdapter.getData().clear();
                        joinAdapter.notifyDataSetChanged();
                    }
                    // Any empty page tells the layout there is no more data, which stops further
                    // load-more requests until the next refresh.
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
        });
        srl_refresh.autoRefresh();
    }

    /**
     * Loads the joined-room list for the current user and page.
     */
    private void getJoinedList() {
        // The numeric user id is concatenated with an empty string to get the string form the
        // request takes.
        mViewModel.getJoinRoomList(page, UserManager.getInstance().getUserId() + "");
    }


    private void initView() {
        recyclerView = rootView.findViewById(R.id.rv_follow_list);
        srl_refresh = rootView.findViewById(R.id.srl_refresh);
        errorView = new ErrorAndEmptyManager(rootView);
        joinAdapter = new JoinAdapter(new ArrayList<>());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(joinAdapter);
        srl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getJoinedList();
            }
        });
        srl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getJoinedList();
            }
        });
        joinAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                JoinRoomBean.ListBean item = (JoinRoomBean.ListBean) adapter.getItem(position);
                if (item != null) {
                    // Enters the tapped room through the shared audio room manager, passing an
                    // empty string as its third argument.
                    AudioRoomManager.getInstance().joinRoom(getActivity(),item.getRoomId(),"");
                }
            }
        });
        joinAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                JoinRoomBean.ListBean bean = (JoinRoomBean.ListBean) adapter.getItem(position);
                if (bean == null) {
                    return false;
                }

                List<DialogList.Item> data = new ArrayList<>();
                // 555 is only an item id; onDialogItemClick matches on it to tell this option
                // apart from any other.
                data.add(new DialogList.Item(AppUtils.getString(R.string.out_member), 555, R.color.c_353096));

                new DialogList(getContext(), getString(R.string.cancel), data, new DialogList.OnDialogItemClickListener() {
                    @Override
                    public void onDialogItemClick(DialogList.Item item, int itemIndex) {
                        if (item.itemId == 555) {
                            long roomId = bean.getRoomId();
                            RoomRequest.outMemberRoom(roomId, new RequestCallback<String>() {
                                @Override
                                public void onSuccess(String data) {
                                    // Membership state in the audio room manager is reset only if
                                    // the room left is the one currently open; the success toast
                                    // is shown only in that case too.
                                    if (AudioRoomManager.getInstance().getRoomId() == roomId) {
                                        AudioRoomManager.getInstance().setMember(false);
                                        AudioRoomManager.getInstance().setUserMemberLevel(0);
                                        ToastUtils.showShort(R.string.success);
                                    }
                                    // Removes the row at the position captured when the long press
                                    // happened.
                                    adapter.remove(position);
                                }

                                @Override
                                public void onError(ApiException e) {

                                }
                            });
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show();
                // Returning true consumes the long press.
                return true;
            }
        });
        
    }

}
