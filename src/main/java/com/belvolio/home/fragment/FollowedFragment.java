/*
 * Lists followed rooms in a pull-to-refresh, load-more list sorted by the number of users in each
 * room. Every resume triggers a refresh, which resets page to 1 and asks the view model for that
 * page together with a cached list version; load-more increments page instead. Results come back
 * through two LiveData observers. One stores a list version whenever none is held. The other
 * merges each page into the adapter and ends the refresh or load-more state. Tapping a room joins
 * it, and a long press offers unfollow, which removes the row once the request succeeds.
 */
package com.belvolio.home.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.common.manager.ErrorAndEmptyManager;
import com.belvolio.user.adapter.FollowAdapter;
import com.belvolio.user.viewmodel.UserProfileViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.api.bean.room.FollowRoomBean;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.base.fragment.BaseFragment;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.SPUtils;
import com.lee.module_base.view.dialog.DialogList;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FollowedFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private SmartRefreshLayout srl_refresh;
    private FollowAdapter followAdapter;
    /**
     * Sorts by room user count, highest first, because each count is read from the opposite
     * argument: counts 3 and 8 give 8 - 3 = 5, so the 8-user room comes first. Counts are parsed
     * as base-10 strings, so a non-numeric value throws NumberFormatException during sorting.
     */
    public static Comparator<FollowRoomBean> comparator = (o1, o2) -> {
        int o1Count = Integer.parseInt(o2.getRoomUserCount(), 10);
        int o2Count = Integer.parseInt(o1.getRoomUserCount(), 10);
        return o1Count - o2Count;
    };
    private ErrorAndEmptyManager errorView;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_follow_and_join;
    }


    public static FollowedFragment newInstance() {
        Bundle args = new Bundle();
        FollowedFragment fragment = new FollowedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        initView();
        // Created after initView so the observers below can use the adapter and the refresh
        // layout.
        mViewModel = ViewModelProviders.of(this).get(UserProfileViewModel.class);
        mViewModel.getFollowVersionLiveData().observe(this, new Observer<Long>() {
            @Override
            public void onChanged(Long aLong) {
                if (aLong == null) {
                    return;
                }
                // Only a version arriving while none is held is kept, and it is saved through
                // SPUtils under the same key getFollowList reads back.
                if (version == 0) {
                    version = aLong;
                    SPUtils.getInstance().put("FOLLOW_ROOM_LIST_VERSION", version);
                }

            }
        });
        mViewModel.getFollowListLiveData().observe(this, new Observer<List<FollowRoomBean>>() {
            @Override
            public void onChanged(List<FollowRoomBean> followRoomBeans) {
                LogUtils.iTag("mydata", "follow list:" + (followRoomBeans != null ? followRoomBeans.size() : 0));
                // A null list counts as a failed request and an empty one as the end of the data.
                if (followRoomBeans != null) {
                    if (!followRoomBeans.isEmpty()) {
                        // Page 1 replaces the rows and later pages append. The whole list is
                        // sorted again each time, so rows from a later page can land between
                        // earlier ones.
                        if (page == 1) {
                            followAdapter.getData().clear();

                        }
                        followAdapter.getData().addAll(followRoomBeans);
                        Collections.sort(followAdapter.getData(), comparator);
                        followAdapter.notifyDataSetChanged();
                        srl_refresh.finishLoadMore();
                    } else {
                        // An empty first page shows the empty view and clears old rows; an empty
                        // later page only ends paging.
                        if (page == 1) {
                            errorView.showEmpty();
                            followAdapter.getData().clear();
                            followAdapter.notifyDataSetChanged();
                        }
                        srl_refresh.finishLoadMoreWithNoMoreData();
                    }
                    srl_refresh.finishRefresh();
                } else {
                    // Only a first-page failure shows the error view; after a later-page failure
                    // the rows already loaded stay.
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
     * version is compared as a millisecond time, and 0 means none is held; page is the 1-based
     * page number sent with each request.
     */
    UserProfileViewModel mViewModel;
    long version = 0;
    int page = 1;

    private void getFollowList() {
        // Example: a saved version of 1,000,000 with the clock at 1,400,000 is more than 300,000
        // ms (5 minutes) old, so version goes back to 0; with the clock at 1,200,000 it is kept.
        if (version == 0) {
            version = SPUtils.getInstance().getLong("FOLLOW_ROOM_LIST_VERSION");
            if (System.currentTimeMillis() > (version + 5 * 60 * 1000)) {
                version = 0;
            }
        }
        mViewModel.getFollowRoomList(page, version);
    }

    @Override
    public void onResume() {
        super.onResume();
        // autoRefresh fires onRefresh, so each return to the fragment reloads from page 1.
        srl_refresh.autoRefresh();
    }

    private void initView() {
        errorView = new ErrorAndEmptyManager(rootView);
        recyclerView = rootView.findViewById(R.id.rv_follow_list);
        srl_refresh = rootView.findViewById(R.id.srl_refresh);
        followAdapter = new FollowAdapter(new ArrayList<>());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(followAdapter);
        srl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before the request so the observer treats the result as an added page
                // rather than a replacement.
                page++;
                getFollowList();
            }
        });
        srl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getFollowList();
            }
        });
        followAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                FollowRoomBean roomBean = (FollowRoomBean) adapter.getItem(i);
                if (roomBean != null) {
                    // Room ids are held as strings and parsed to long for joining.
                    AudioRoomManager.getInstance().joinRoom(getActivity(), Long.parseLong(roomBean.getRoomId()), "");
                }
            }
        });

        followAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                FollowRoomBean roomBean = (FollowRoomBean) adapter.getItem(position);
                if (roomBean != null) {

                    List<DialogList.Item> items = new ArrayList<>();
                    // 555 identifies the unfollow entry in the click handler below.
                    items.add(new DialogList.Item(AppUtils.getString(R.string.un_follow), 555, R.color.c_353096));

                    DialogList dialog = new DialogList(getContext(), getString(R.string.cancel), items, new DialogList.OnDialogItemClickListener() {
                        @Override
                        public void onDialogItemClick(DialogList.Item item, int itemPosition) {
                            if (item.itemId == 555) {
                                // A room id that fails to parse throws before the request is sent,
                                // and the outer catch drops the action without feedback.
                                try {
                                    long roomId = Long.parseLong(roomBean.getRoomId());

                                    RoomRequest.unFollow(roomId, new RequestCallback<String>() {
                                        @Override
                                        public void onSuccess(String s) {
                                            // If the user is currently in this room, the room
                                            // manager's follow flag is cleared too.
                                            if (AudioRoomManager.getInstance().getRoomId() == roomId){
                                                AudioRoomManager.getInstance().setFollow(false);
                                            }
                                            try {
                                                // Uses the position captured at the long press; if
                                                // the list changed since then, remove may throw, and
                                                // that exception is ignored.
                                                adapter.remove(position);
                                            } catch (Exception e) {
                                            }
                                        }

                                        @Override
                                        public void onError(ApiException exception) {

                                        }
                                    });
                                } catch (Exception e) {
                                }

                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    dialog.show();
                }
                // Returning true consumes the long click.
                return true;
            }
        });
    }
}
