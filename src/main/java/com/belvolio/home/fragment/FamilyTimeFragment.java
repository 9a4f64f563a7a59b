/*
 * Shows a family's feed as a paged list that is seeded from the local feed database and then
 * refreshed from the network. On first visibility, cached page 1 for the family is loaded into the
 * adapter and a pull-to-refresh is started. That refresh asks the view model for page `index`, and
 * its LiveData results replace the list (refresh) or append to it (load more). Event subscribers
 * patch single items in place (new feed, removal, reply, gift) only while this family equals
 * FamilyActivity.topFamilyId. Taps on an item or its child views lead to detail, profile, like or
 * a bottom sheet for report, delete and kick-out. `index` and `lastIndex` hold the page cursor,
 * and `lastIndex` is used to roll back after a failed request.
 */
package com.belvolio.home.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.common.manager.ErrorAndEmptyManager;
import com.belvolio.databinding.FragmentFamilyTimeBinding;
import com.belvolio.home.activity.FamilyActivity;
import com.belvolio.home.activity.FeedDetailActivity;
import com.belvolio.home.adapter.FamilyFeedAdapter;
import com.belvolio.home.viewmodel.FamilyViewModel;
import com.belvolio.user.activity.ReportActvity;
import com.belvolio.user.activity.UserProfileActivity;
import com.belvolio.user.view.BottomDialog;
import com.belvolio.util.FamilyUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.api.bean.family.EFeedRefreshBean;
import com.lee.module_base.api.bean.family.EMoreBean;
import com.lee.module_base.api.bean.family.EReceiveOnGiftBean;
import com.lee.module_base.api.bean.family.EReceiveOneReplyBean;
import com.lee.module_base.api.bean.family.ERemoveItemBean;
import com.lee.module_base.api.bean.family.FamilyBean;
import com.lee.module_base.api.bean.family.FamilyFeedBean;
import com.lee.module_base.api.bean.family.RemoveOneReplyBean;
import com.lee.module_base.base.db.FamilyFeedDbHelper;
import com.lee.module_base.base.db.FamilyMessageDbHelper;
import com.lee.module_base.base.fragment.BaseLazyVMFragment;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.SPUtils;
import com.lee.module_base.utils.ScreenUtil;
import com.lee.module_base.view.LoadingDialog;
import com.lee.module_base.view.dialog.TwoButtonDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FamilyTimeFragment extends BaseLazyVMFragment<FamilyViewModel, FragmentFamilyTimeBinding>
        implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener,
        OnRefreshListener, OnLoadMoreListener,
        FamilyActivity.OnReceiveNewFamily {

    /**
     * Comes from the "data" argument and is replaced by onReceiveNewFamily; most event handlers
     * and every network load read it.
     */
    private FamilyBean familyBean;
    private FamilyFeedAdapter adapter;
    /**
     * One-based page number of the most recent request; refresh resets it to 1 and load more
     * increments it.
     */
    private int index = 1;
    /**
     * Page number before the latest request. For example, with index 3 a load more sets lastIndex
     * 3 and index 4; if that request fails, index goes back to 3 so the next load more asks for
     * page 4 again.
     */
    private int lastIndex;
    private String searchName;

    @Override
    protected void processLogic() {
        // The family is read from the arguments before observers and views are set up, because
        // later loads and event checks depend on it.
        Bundle bundle = getArguments();
        if (bundle != null) {
            familyBean = (FamilyBean) bundle.getSerializable("data");
        }
        initObser();
        initView();
    }

    private void initObser() {
        mViewModel.feedRefreshList.observe(this, new Observer<List<FamilyFeedBean>>() {
            @Override
            public void onChanged(List<FamilyFeedBean> familyFeedBeans) {
                // Refresh results replace the list only when non-empty, so an empty page 1 leaves
                // cached or earlier items on screen.
                binding.refreshLayout.finishRefresh();
                if (familyFeedBeans != null && familyFeedBeans.size() > 0) {
                    adapter.setNewData(familyFeedBeans);
                }
                // The empty state is shown only when both the new page and the current adapter
                // data are empty.
                if (((familyFeedBeans == null || familyFeedBeans.size() == 0) && (adapter.getData() == null || adapter.getData().size() == 0))) {
                    emptyManager.showEmpty();
                } else {
                    emptyManager.hideAll();
                }
                // Load more is judged by the adapter's item count rather than the received page
                // size, so cached items also count toward the 20 threshold.
                if (20 > adapter.getItemCount()) {
                    binding.refreshLayout.setEnableLoadMore(false);
                } else {
                    binding.refreshLayout.setEnableLoadMore(true);
                }
            }
        });

        mViewModel.feedRefreshListErrorCode.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // On any error code the page cursor rolls back to lastIndex, and both refresh and
                // load-more spinners are stopped, whichever was running.
                index = lastIndex;
                binding.refreshLayout.finishLoadMore();
                binding.refreshLayout.finishRefresh();
            }
        });

        mViewModel.feedLoadList.observe(this, new Observer<List<FamilyFeedBean>>() {
            @Override
            public void onChanged(List<FamilyFeedBean> familyFeedBeans) {
                binding.refreshLayout.finishLoadMore();
                adapter.addData(familyFeedBeans);
                // A page shorter than 20 is taken as the last one, so further load more is turned
                // off; a full page of 20 keeps it on.
                if (familyFeedBeans == null || familyFeedBeans.size() < 20) {
                    binding.refreshLayout.setEnableLoadMore(false);
                } else {
                    binding.refreshLayout.setEnableLoadMore(true);
                }
            }
        });

    }

    private void checkData() {
        // Switches between the empty view and the list based on whether the adapter holds any
        // items.
        if (adapter.getItemCount() <= 0) {
            LogUtils.iTag("mydata", "checkData show empty");
            emptyManager.showEmpty();
        } else {
            LogUtils.iTag("mydata", "checkData hide all");
            emptyManager.hideAll();
        }
    }

    private ErrorAndEmptyManager emptyManager;

    private void initView() {
        // Built over the binding root so it can overlay empty and error states on this fragment's
        // layout.
        emptyManager = new ErrorAndEmptyManager(binding.getRoot());
        adapter = new FamilyFeedAdapter(new ArrayList<>(), getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setAdapter(adapter);
        // Spacer views give 9dp above the first feed and 100dp below the last, outside the feed
        // data.
        adapter.addHeaderView(getMarginView(9));
        adapter.addFooterView(getMarginView(100));
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setOnLoadMoreListener(this);

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Records the feed id of the last fully visible item on every scroll; the null
                // check skips positions with no feed item behind them.
                int position = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                FamilyFeedBean FamilyFeedBean = adapter.getItem(position);
                if (null != FamilyFeedBean) {
                    lastPosition = FamilyFeedBean.getFeedId();
                }
            }
        });

    }

    /**
     * Holds a feed id from the scroll listener despite its name; it stays null until a scroll
     * lands on an item, and onDestroy stores it under the "lastPosition" key.
     */
    private String lastPosition;

    /**
     * Returns an empty full-width view whose height is `margin` converted from dp to pixels, used
     * only as list padding.
     */
    private View getMarginView(int margin) {
        View footer = new View(getContext());
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(margin));
        footer.setLayoutParams(params);
        return footer;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_family_time;
    }

    @Override
    protected void onFragmentFirstVisible() {
        // Without a family nothing is loaded. Otherwise cached page 1 is shown first, and
        // autoRefresh then fires onRefresh, which requests page 1 from the network.
        if (familyBean != null) {
            FamilyFeedDbHelper.getDataByPage(familyBean.getFamily(), 1, new FamilyMessageDbHelper.OnLoadFinishListener<List<FamilyFeedBean>>() {
                @Override
                public void onFinish(List<FamilyFeedBean> familyFeedBeans) {
                    adapter.setNewData(familyFeedBeans);
                    binding.refreshLayout.autoRefresh();
                }
            });
        }
    }

    @Override
    protected void initData() {
        registerEvent();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    /**
     * Stores the family under "data", the key processLogic reads back.
     */
    public static FamilyTimeFragment newInstance(FamilyBean FamilyBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", FamilyBean);
        FamilyTimeFragment fragment = new FamilyTimeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onReceiveNewFamily(FamilyBean mFamilyBean) {
        this.familyBean = mFamilyBean;
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.putSerializable("data", mFamilyBean);
        }
    }

    @Subscribe
    public void onRemoveOneReply(RemoveOneReplyBean removeOneReplyBean) {
        // Like the other item handlers, this ignores events unless this fragment's family is the
        // one in FamilyActivity.topFamilyId.
        if (familyBean == null || familyBean.getFamily() != FamilyActivity.topFamilyId) {
            return;
        }
        if (removeOneReplyBean == null) {
            return;
        }
        FamilyFeedBean FamilyFeedBean = adapter.getItem(removeOneReplyBean.position);
        if (FamilyFeedBean == null || FamilyFeedBean.getReplayBeans() == null) {
            return;
        }
        // The reply count is lowered only when the reply was actually found and removed, so a
        // duplicate removal event leaves the count unchanged.
        if (FamilyFeedBean.getReplayBeans().remove(removeOneReplyBean.ReplayBeansBean)) {
            FamilyFeedBean.setReplyNumber(FamilyFeedBean.getReplyNumber() - 1);
        }
        adapter.refreshNotifyItemChanged(removeOneReplyBean.position);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FamilyFeedBean FamilyFeedBean = this.adapter.getItem(position);
        FeedDetailActivity.jump(getContext(), familyBean, FamilyFeedBean, position);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoreComment(EMoreBean bean) {
        if (bean == null) {
            return;
        }
        FeedDetailActivity.jump(getContext(), familyBean, bean.familyFeedBean, bean.position);
    }

    @Subscribe
    public void onReceiveRefresh(EFeedRefreshBean refreshBean) {
        if (familyBean == null || familyBean.getFamily() != FamilyActivity.topFamilyId) {
            return;
        }
        if (refreshBean == null || refreshBean.feedBean == null) {
            return;
        }
        // A newly posted feed is inserted at the top and the list scrolls to it; the empty view is
        // hidden first since the list is no longer empty.
        emptyManager.hideAll();
        adapter.addData(0, refreshBean.feedBean);
        binding.recyclerView.scrollToPosition(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoveItem(ERemoveItemBean removeItemBean) {
        if (familyBean == null || familyBean.getFamily() != FamilyActivity.topFamilyId) {
            return;
        }
        if (removeItemBean == null) {
            return;
        }
        // Positions below zero or above getItemCount() are dropped before the adapter removal.
        if (removeItemBean.position < 0 || removeItemBean.position > adapter.getItemCount()) {
            return;
        }
        adapter.remove(removeItemBean.position);
    }

    @Subscribe
    public void onReceiveOneReply(EReceiveOneReplyBean oneReplyBean) {
        if (familyBean == null || familyBean.getFamily() != FamilyActivity.topFamilyId) {
            return;
        }
        if (null == oneReplyBean) {
            return;
        }
        if (null == oneReplyBean.beansBean) {
            return;
        }
        FamilyFeedBean FamilyFeedBean = adapter.getItem(oneReplyBean.position);
        if (null != FamilyFeedBean) {
            List<FamilyFeedBean.ReplayBeansBean> replayBeans = FamilyFeedBean.getReplayBeans();
            // A feed with no reply list gets a new one, so the first reply can still be stored.
            if (null == replayBeans) {
                replayBeans = new ArrayList<>();
            }
            // New replies go to the front of the list and the reply count rises by one to match.
            replayBeans.add(0, oneReplyBean.beansBean);
            FamilyFeedBean.setReplayBeans(replayBeans);
            FamilyFeedBean.setReplyNumber(FamilyFeedBean.getReplyNumber() + 1);
            adapter.refreshNotifyItemChanged(oneReplyBean.position);
        }
    }

    @Subscribe
    public void onReceiveOneGift(EReceiveOnGiftBean onGiftBean) {
        if (familyBean == null || familyBean.getFamily() != FamilyActivity.topFamilyId) {
            return;
        }
        if (null == onGiftBean) {
            return;
        }
        FamilyFeedBean FamilyFeedBean = adapter.getItem(onGiftBean.position);
        if (null != FamilyFeedBean) {
            // Each gift event raises the gift count by exactly one and redraws only that item.
            int num = FamilyFeedBean.getSendGiftNumber();
            FamilyFeedBean.setSendGiftNumber(num + 1);
            adapter.refreshNotifyItemChanged(onGiftBean.position);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        FamilyFeedBean FamilyFeedBean = this.adapter.getItem(position);
        // The clicked child's view id picks the action; clicks on any other id do nothing.
        switch (view.getId()) {
            case R.id.iv_head:
                gotoProfile(FamilyFeedBean, position);
                break;
            case R.id.iv_more:
                more(FamilyFeedBean, position);
                break;
            case R.id.tv_gift_count:
                gotoDetailGift(FamilyFeedBean, position);
                break;
            case R.id.tv_like_count:
                like(FamilyFeedBean, position);
                break;
            case R.id.tv_replay_count:
                gotoDetail(FamilyFeedBean, position);
                break;
            default:
                break;
        }
    }

    private void gotoProfile(FamilyFeedBean FamilyFeedBean, int position) {
        UserProfileActivity.Companion.jumpActivity(getContext(), String.valueOf(FamilyFeedBean.getUserId()));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        SPUtils.getInstance().put("lastPosition", lastPosition);
    }

    /**
     * Opens the feed detail with mode 1, where the reply counter uses mode 2; the mode is the only
     * difference between the two calls.
     */
    private void gotoDetailGift(FamilyFeedBean FamilyFeedBean, int position) {
        FeedDetailActivity.jump(getContext(), FamilyFeedBean, position, 1);
    }

    private void gotoDetail(FamilyFeedBean FamilyFeedBean, int position) {
        FeedDetailActivity.jump(getContext(), FamilyFeedBean, position, 2);
    }

    private void like(FamilyFeedBean item, int position) {
        // The like flag is set before the request so that repeated taps during the call return
        // early. Success adds one to the count and redraws the item, while failure only clears the
        // flag so the user can try again.
        if (item.isIsLike()) {
            return;
        }
        item.setIsLike(true);
        mViewModel.feedLike(item.getFeedId(), new RequestCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // Skips UI updates once the screen is finishing; the flag was already set before
                // the request.
                if (isFinish()) {
                    return;
                }
                item.setIsLike(true);
                item.setLikeNumber(item.getLikeNumber() + 1);
                adapter.refreshNotifyItemChanged(position);
            }

            @Override
            public void onError(ApiException e) {
                item.setIsLike(false);
            }
        });

    }

    private void more(FamilyFeedBean FamilyFeedBean, int itemPosition) {
        BottomDialog bottomDialog = new BottomDialog(getContext());
        FamilyBean FamilyBean = this.familyBean;
        // Without a family the sheet is built but never shown, since its options need the family
        // to be set up.
        if (FamilyBean == null) {
            return;
        }
        FamilyUtil.setUpBottomDialog(bottomDialog, FamilyBean, FamilyFeedBean);

        // Option indexes map to report (0), delete (1), kick out with 0 days (2) and kick out with
        // 7 days (3); the sheet closes after any choice.
        bottomDialog.setOnClickCallback((dialog, which) -> {
            if (which == 0) {
                ReportActvity.Companion.jumpActivityForFeed(getActivity(), "" + FamilyFeedBean.getFeedId());
            } else if (which == 1) {
                deleteFeed(itemPosition);
            } else if (which == 2) {
                kickOut(familyBean, FamilyFeedBean, 0);
            } else if (which == 3) {
                kickOut(familyBean, FamilyFeedBean, 7);
            }
            bottomDialog.dismiss();
        });
        bottomDialog.show();
    }

    private void kickOut(FamilyBean familyBean, FamilyFeedBean FamilyFeedBean, int kickDay) {
        TwoButtonDialog twoButtonDialog = new TwoButtonDialog(getContext());
        // A kickDay of 0 selects the "per" confirmation text and any other value selects the 7-day
        // text. Both are sent to the view model with the same call.
        twoButtonDialog.setContent(getString(kickDay == 0 ? R.string.are_you_sure_kick_out_per : R.string.are_you_sure_kick_out_7))
                .setSure(R.string.sure, new TwoButtonDialog.ButtonListener() {
                    @Override
                    public void clickListener() {
                        // A loading dialog covers the request and is dismissed on both success and
                        // error; the feed list is left as it is either way.
                        LoadingDialog.getInstance(getContext()).show();
                        mViewModel.kickOut(familyBean.getFamily(), FamilyFeedBean.getUserId(), kickDay, new RequestCallback<String>() {
                            @Override
                            public void onSuccess(String data) {
                                LoadingDialog.getInstance(getContext()).dismiss();
                            }

                            @Override
                            public void onError(ApiException e) {
                                LoadingDialog.getInstance(getContext()).dismiss();
                            }
                        });

                    }
                })
                .setCancel(R.string.cancel, null);
        twoButtonDialog.show();
    }


    private void deleteFeed(int itemPosition) {
        TwoButtonDialog twoButtonDialog = new TwoButtonDialog(getContext());
        twoButtonDialog.setContent(getString(R.string.are_you_sure_delete))
                .setSure(R.string.sure, new TwoButtonDialog.ButtonListener() {
                    @Override
                    public void clickListener() {
                        // The item is looked up by position when the user confirms, so it is the
                        // item at that position at that moment.
                        FamilyFeedBean familyFeedBean = adapter.getItem(itemPosition);
                        LoadingDialog.getInstance(getContext()).show();
                        mViewModel.deleteFeed(familyFeedBean.getFeedId(), new RequestCallback<String>() {
                            @Override
                            public void onSuccess(String data) {
                                if (isFinish()) {
                                    return;
                                }
                                LoadingDialog.getInstance(getContext()).dismiss();
                                // On success the feed is marked with status 1 and saved to the
                                // local database, so cached loads reflect the deletion, and then
                                // it is removed from the adapter.
                                familyFeedBean.setStatus(1);
                                FamilyFeedDbHelper.saveAsync(familyFeedBean);
                                adapter.remove(itemPosition);
                            }

                            @Override
                            public void onError(ApiException e) {
                                LoadingDialog.getInstance(getContext()).dismiss();
                            }
                        });
                    }
                })
                .setCancel(R.string.cancel, null);
        twoButtonDialog.show();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The current page is kept in lastIndex so a failed refresh can restore it. Load more is
        // re-enabled because page 1 may be followed by further pages again.
        lastIndex = index;
        index = 1;
        refreshLayout.setEnableLoadMore(true);
        loadData();
    }

    private void loadData() {
        // Requests page `index` for the current family; callers must have a non-null familyBean.
        // Results arrive through the observers in initObser.
        mViewModel.loadFeedList(familyBean.getFamily(), index);
    }

    private void loadDataList() {
        mViewModel.loadFeedList(familyBean.getFamily(), index);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // For example, index 2 becomes lastIndex 2 and index 3 before page 3 is requested.
        lastIndex = index;
        index++;
        loadData();
    }
}
