/*
 * Shows the paged list of replies to one family feed post and lets the user like, report or delete
 * a reply, or kick out its author. Arguments supply the feed, its family and the feed's position
 * in an outer list. processLogic then registers for events, builds the list, requests page 1 and
 * observes the view model's replyList. Load-more, refresh events and added-reply events all go
 * through index and loadData, so index must be reset to 1 before any request that should replace
 * the list. Deleting a reply posts events with the new reply count and the feed position, so other
 * screens can update.
 */
package com.belvolio.home.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.belvolio.R;
import com.belvolio.databinding.FragmentFeedDetailsCommentBinding;
import com.belvolio.home.adapter.FeedDetailReplayAdapter;
import com.belvolio.home.viewmodel.FamilyViewModel;
import com.belvolio.user.activity.ReportActvity;
import com.belvolio.user.activity.UserProfileActivity;
import com.belvolio.user.view.BottomDialog;
import com.belvolio.util.FamilyUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.api.bean.family.AddOneReply;
import com.lee.module_base.api.bean.family.ERefreshBean;
import com.lee.module_base.api.bean.family.EReplyNumberBean;
import com.lee.module_base.api.bean.family.FamilyBean;
import com.lee.module_base.api.bean.family.FamilyFeedBean;
import com.lee.module_base.api.bean.family.RemoveOneReplyBean;
import com.lee.module_base.base.fragment.BaseVMFragment;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.view.LoadingDialog;
import com.lee.module_base.view.dialog.TwoButtonDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedDetailsCommentFragment extends BaseVMFragment<FamilyViewModel, FragmentFeedDetailsCommentBinding> implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Created in initView; every handler below uses it, so none of them can run before
     * processLogic.
     */
    FeedDetailReplayAdapter adapter;
    /**
     * 当前页数
     */
    private int index = 1;
    /**
     * Delays load-more requests; its queue is cleared in onDetach so that a pending page request
     * cannot run after the fragment leaves.
     */
    private Handler handler = new Handler();
    /**
     * Set from the "data" argument in initData; loadData reads its feed id, so it must be non-null
     * by then.
     */
    FamilyFeedBean familyFeedBean;
    private FamilyBean familyBean;
    /**
     * Position of this feed in the caller's list, not of a reply row; it is sent back in
     * RemoveOneReplyBean.
     */
    private int position;

    @Override
    protected void processLogic() {
        // Events are registered first, so refresh and added-reply events are handled as soon as
        // the list exists.
        registerEvent();
        initView();
        initObser();
    }

    private void initObser() {
        // index decides how a delivered page is used: at 1 it replaces the list, above 1 it is
        // appended. A page with fewer than 10 items ends load-more (for example, 7 items stops
        // further requests), while a full page of 10 allows another.
        mViewModel.replyList.observe(this, list -> {
            if (list != null) {
                if (index == 1) {
                    adapter.setNewData(list);
                } else if (index > 1){
                    adapter.addData(list);
                }
                if (list.size() < 10) {
                    adapter.loadMoreEnd(false);
                } else {
                    adapter.loadMoreComplete();
                }
            }
        });
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(manager);
        // Starts empty; rows arrive only through the replyList observer.
        adapter = new FeedDetailReplayAdapter(R.layout.item_feed_detail_replay, new ArrayList<>());
        binding.recyclerView.setAdapter(adapter);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, binding.recyclerView);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        // Requests the current page (1 on first load) as soon as the adapter and its listeners are
        // in place.
        loadData();
    }

    private void loadData() {
        // Sends index as the page number; results come back through replyList, not as a return
        // value.
        mViewModel.loadFamilyFeedComment(familyFeedBean.getFeedId(), index);
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Keys must match those written in newInstance: "data", "familyBean" and "postion".
            familyFeedBean = (FamilyFeedBean) arguments.getSerializable("data");
            familyBean = (FamilyBean) arguments.getSerializable("familyBean");
            position = arguments.getInt("postion");
        }
    }

    public static FeedDetailsCommentFragment newInstance(FamilyFeedBean feedBean, FamilyBean familyBean, int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", feedBean);
        bundle.putSerializable("familyBean", familyBean);
        // The int is stored as a Serializable under "postion" and read back with getInt under the
        // same spelling.
        bundle.putSerializable("postion", position);
        FeedDetailsCommentFragment fragment = new FeedDetailsCommentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_feed_details_comment;
    }

    @Override
    public void onLoadMoreRequested() {
        // Waits one second, then moves to the next page; with index at 1 the first load-more asks
        // for page 2.
        handler.postDelayed(() -> {
            index++;
            loadData();
        }, 1000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(ERefreshBean bean) {
        LogUtils.iTag("mydata", "请求刷新评论页面");
        // Resetting to 1 makes the observer replace the list rather than append to it.
        index = 1;
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addOne(AddOneReply bean) {
        if (bean != null && bean.bean != null) {
            LogUtils.iTag("mydata", "收到并且插入数据：" + bean);
            // A new reply goes to the top, and the list scrolls there so it is visible.
            adapter.addData(0, bean.bean);
            binding.recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Passing null removes every pending callback, including a queued load-more.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        FamilyFeedBean.ReplayBeansBean beansBean = this.adapter.getItem(position);
        // Rows without an id are ignored for all child clicks.
        if (TextUtils.isEmpty(beansBean.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_like:
                replyLike(beansBean, position);
                break;
            case R.id.iv_more:
                more(beansBean, position);
                break;
            case R.id.iv_head:
                gotoProlife(beansBean, position);
                break;
        }
    }

    private void gotoProlife(FamilyFeedBean.ReplayBeansBean beansBean, int position) {
        UserProfileActivity.Companion.jumpActivity(getContext(), String.valueOf(beansBean.getUserId()));
    }

    private void replyLike(FamilyFeedBean.ReplayBeansBean beansBean, int position) {
        // A reply that is already liked is left alone, so each reply can be liked only once from
        // here.
        if (beansBean.isIsLike()) {
            return;
        }
        // Marked as liked before the request, so repeated taps during the call return early;
        // onError clears the flag again.
        beansBean.setIsLike(true);
        mViewModel.replyLike(beansBean.getId(), new RequestCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // Skips UI updates when the fragment is finishing or detached.
                if (isFinish() || isDetached()) {
                    return;
                }
                LogUtils.iTag("mydata", "onSuccess:" + position);
                beansBean.setIsLike(true);
                // The count is raised locally by one (for example, 3 becomes 4), and only this row
                // is redrawn.
                beansBean.setLikeNumber(beansBean.getLikeNumber() + 1);
                FeedDetailsCommentFragment.this.adapter.refreshNotifyItemChanged(position);
            }

            @Override
            public void onError(ApiException e) {
                beansBean.setIsLike(false);
                LogUtils.iTag("mydata", "onError:"+e);
            }
        });
    }

    private void more(FamilyFeedBean.ReplayBeansBean beansBean, int position) {
        showChooseDialog(beansBean, position);
    }

    private void showChooseDialog(FamilyFeedBean.ReplayBeansBean beansBean, int position) {
        BottomDialog bottomDialog = new BottomDialog(getContext());
        //判断是否显示踢出群聊和封禁
        FamilyUtil.setUpBottomDialog(bottomDialog, familyBean, beansBean);
        // The same row as beansBean, fetched again by position; the kick-out choices use this
        // reference.
        FamilyFeedBean.ReplayBeansBean item = adapter.getItem(position);
        // Choice index: 0 opens the report screen, 1 asks to delete, and 2 and 3 ask to kick out
        // the author with day 0 or 7. The menu closes after any choice.
        bottomDialog.setOnClickCallback((dialog, m) -> {
            if (m == 0) {
                ReportActvity.Companion.jumpActivityForFeed(getContext(), beansBean.getId() + "");
            } else if (m == 1) {
                deleteReply(beansBean, position);
            } else if (m == 2) {
                kickOut(familyBean, item, 0);
            } else if (m == 3) {
                kickOut(familyBean, item, 7);
            }
            bottomDialog.dismiss();
        });
        bottomDialog.show();
    }

    private void kickOut(FamilyBean familyBean, FamilyFeedBean.ReplayBeansBean item, int day) {
        TwoButtonDialog dialog = new TwoButtonDialog(getContext());
        // day selects the confirmation text; the menu only passes 0 or 7.
        dialog.setContent(getString(day == 0 ? R.string.are_you_sure_kick_out_per:R.string.are_you_sure_kick_out_7))
                .setSure(R.string.sure, () -> {
                    // The loading dialog is dismissed on both success and error; the list does not
                    // change after a kick-out.
                    LoadingDialog.getInstance(getContext()).show();
                    mViewModel.kickOut(familyBean.getFamily(), item.getUserId(), day, new RequestCallback<String>() {
                        @Override
                        public void onSuccess(String s) {
                            LoadingDialog.getInstance(getContext()).dismiss();
                        }
                        @Override
                        public void onError(ApiException e) {
                            LoadingDialog.getInstance(getContext()).dismiss();
                        }
                    });
                }).setCancel(R.string.cancel, null);
        dialog.show();
    }

    private void deleteReply(FamilyFeedBean.ReplayBeansBean beansBean, int position) {
        TwoButtonDialog dialog = new TwoButtonDialog(getContext());
        dialog.setContent(getString(R.string.are_you_sure_delete))
                .setSure(R.string.sure, () -> {
                    LoadingDialog.getInstance(getContext()).show();
                    mViewModel.deleteReply(beansBean.getId(), new RequestCallback<String>() {
                        @Override
                        public void onSuccess(String s) {
                            // When the fragment is gone, the method returns before dismissing the
                            // loading dialog.
                            if (isFinish() || isDetached()) {
                                return;
                            }
                            LoadingDialog.getInstance(getContext()).dismiss();
                            // Removes the row at the position captured when the menu was opened.
                            adapter.remove(position);
                            // The new count is taken from the feed bean passed in, minus one; for
                            // example, 12 replies becomes 11.
                            EventBus.getDefault().post(new EReplyNumberBean(familyFeedBean.getReplyNumber() - 1));
                            // Carries the feed's own position and the removed reply, so the outer
                            // list can update that feed.
                            EventBus.getDefault().post(new RemoveOneReplyBean(FeedDetailsCommentFragment.this.position, beansBean));
                        }

                        @Override
                        public void onError(ApiException e) {
                            LoadingDialog.getInstance(getContext()).dismiss();
                            // Hands the failure to the view model for its error handling.
                            mViewModel.errorCode(e);
                        }
                    });
                }).setCancel(R.string.cancel, null);
        dialog.show();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FamilyFeedBean.ReplayBeansBean beansBean = this.adapter.getItem(position);
        LogUtils.iTag("mydata", "post:" + beansBean);
        // The tapped reply itself is posted as an event for other subscribers to handle.
        EventBus.getDefault().post(beansBean);
    }
}
