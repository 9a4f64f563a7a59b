/*
 * Shows the paged list of gifts sent to one family feed post, with load-more, refresh and
 * single-item insert. The feed comes from the "data" argument. processLogic builds the list,
 * registers for events, observes giftList and then requests page 1. index controls whether a
 * delivered page replaces or extends the list, and a page shorter than 10 items ends paging.
 */
package com.belvolio.home.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.belvolio.R;
import com.belvolio.databinding.FragmentFeedDetailsGiftBinding;
import com.belvolio.home.adapter.FamilyFeedGiftAdapter;
import com.belvolio.home.viewmodel.FamilyViewModel;
import com.belvolio.user.activity.UserProfileActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.api.bean.family.AddOneGift;
import com.lee.module_base.api.bean.family.EFeedGiftRefreshBean;
import com.lee.module_base.api.bean.family.EStopScrollBean;
import com.lee.module_base.api.bean.family.FamilyFeedBean;
import com.lee.module_base.base.fragment.BaseVMFragment;
import com.lee.module_base.utils.LogUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedDetailsGiftFragment extends BaseVMFragment<FamilyViewModel, FragmentFeedDetailsGiftBinding> implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {

    private FamilyFeedGiftAdapter giftAdapter;
    private int index = 1;
    /**
     * Queues the delayed load-more; cleared in onDetach.
     */
    private Handler handler = new Handler();
    /**
     * Set in initData from the "data" argument; loadData needs its feed id.
     */
    FamilyFeedBean familyFeedBean;

    @Override
    protected void processLogic() {
        initView();
        initObser();
    }

    private void initObser() {
        // At index 1 the page replaces the list, above 1 it is appended; for example, a second
        // page of 4 gifts is added and ends load-more because 4 < 10.
        mViewModel.giftList.observe(this, list -> {
            if (list != null) {
                if (index == 1) {
                    giftAdapter.setNewData(list);
                } else if (index > 1){
                    giftAdapter.addData(list);
                }
                if (list.size() < 10) {
                    giftAdapter.loadMoreEnd(false);
                } else {
                    giftAdapter.loadMoreComplete();
                }
            }
        });
        // The first request is sent only after the observer is attached.
        loadData();
    }

    private void initView() {
        // Subscribes this fragment to the refresh and added-gift events handled below.
        registerEvent();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(manager);
        giftAdapter = new FamilyFeedGiftAdapter(R.layout.item_family_feed_gift, new ArrayList<>());
        binding.recyclerView.setAdapter(giftAdapter);
        giftAdapter.setEnableLoadMore(true);
        giftAdapter.setOnLoadMoreListener(this, binding.recyclerView);
        giftAdapter.setOnItemChildClickListener(this);
    }

    private void loadData() {
        LogUtils.iTag("mydata", "gift load data:" + familyFeedBean);
        // The page number is index; results arrive only through giftList.
        mViewModel.loadFamilyFeedGift(familyFeedBean.getFeedId(), index);
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            familyFeedBean = (FamilyFeedBean) arguments.getSerializable("data");
        }
    }

    public static FeedDetailsGiftFragment newInstance(FamilyFeedBean familyFeedBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", familyFeedBean);
        FeedDetailsGiftFragment fragment = new FeedDetailsGiftFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_feed_details_gift;
    }

    @Override
    public void onLoadMoreRequested() {
        // Waits one second, then increments the page and requests it; page 1 is followed by page
        // 2.
        handler.postDelayed(() -> {
            index++;
            loadData();
        }, 1000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EFeedGiftRefreshBean bean) {
        LogUtils.iTag("mydata", "请求刷新礼物页面");
        // Back to page 1, so the observer replaces the list.
        index = 1;
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addOne(AddOneGift bean) {
        if (bean != null && bean.bean != null) {
            // The new gift goes to the top, and the list scrolls there.
            giftAdapter.addData(0, bean.bean);
            binding.recyclerView.scrollToPosition(0);
            // After inserting, posts an EStopScrollBean with the value 2 to other subscribers.
            EventBus.getDefault().post(new EStopScrollBean(2));
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops any load-more still waiting on the delay.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Gift rows use the same reply bean type; only the avatar click is handled, opening that
        // user's profile.
        FamilyFeedBean.ReplayBeansBean beansBean = giftAdapter.getItem(position);
        switch (view.getId()) {
            case R.id.iv_head:
                gotoProfile(beansBean, position);
                break;
        }
    }

    private void gotoProfile(FamilyFeedBean.ReplayBeansBean beansBean, int position) {
        UserProfileActivity.Companion.jumpActivity(getContext(), String.valueOf(beansBean.getUserId()));
    }
}
