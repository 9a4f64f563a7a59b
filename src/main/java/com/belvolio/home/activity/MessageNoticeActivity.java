/*
 * Shows the family notice list page by page in a pull-to-refresh list, with a header that opens
 * the message assistant and switches between all notices and comment replies only. A request goes
 * out through the view model and comes back in the noticeMessages observer, which uses the shared
 * page counter to decide whether to replace or append. The field datas keeps the full list while
 * the adapter may show a filtered copy, and the tag on tvAction records which view is active.
 */
package com.belvolio.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.belvolio.R;
import com.belvolio.databinding.ActivityMessageNoticeBinding;
import com.belvolio.home.adapter.FamilyMessageNoticeAdapter;
import com.belvolio.home.view.MessageNoticeHeadView;
import com.belvolio.home.viewmodel.FamilyViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.api.bean.family.FamilyBean;
import com.lee.module_base.api.bean.family.FamilyFeedBean;
import com.lee.module_base.api.bean.family.FamilyMessageBean;
import com.lee.module_base.base.activity.BaseVMActivity;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.db.FamilyMessageDbHelper;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.utils.RxViewUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class MessageNoticeActivity extends BaseVMActivity<FamilyViewModel, ActivityMessageNoticeBinding>
        implements OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener, OnRefreshListener {

    private FamilyMessageNoticeAdapter adapter;
    private View bgMessage;
    private TextView tvAction;
    private TextView tvReadCount;
    /**
     * Page for the next request: 1 makes the result replace the list, higher values append it.
     * onRefresh resets it and onLoadMore raises it.
     */
    private int page = 1;
    private MessageNoticeHeadView headView;
    private FamilyBean familyBean;

    /**
     * Full, unfiltered notice list; dataReply takes it from the adapter before showing the
     * filtered copy, so dataAll can bring every notice back.
     */
    private ArrayList<FamilyMessageBean> datas = new ArrayList<>();

    /**
     * The bean goes under the "data" key that initData reads back.
     */
    public static void jump(Context context, FamilyBean familyBean) {
        Intent intent = new Intent(context, MessageNoticeActivity.class);
        intent.putExtra("data", familyBean);
        context.startActivity(intent);
    }

    @Override
    protected void processLogic() {
        setStatusBarStyle(Constant.BarStyle.TRAN_WHITE);
        initView();
        initObser();
    }

    private void initObser() {
        mViewModel.noticeMessages.observe(this, data -> {
            if (data != null && data.size() > 0) {
                // Tag "2" means only replies are shown, so the full list is restored first and the
                // new page merges into all notices, then the filter is applied again.
                boolean replyOnly = "2".equals(tvAction.getTag());
                if (replyOnly)
                    dataAll();
                if (page == 1)
                    adapter.setNewData(data);
                else
                    adapter.addData(data);
                if (replyOnly)
                    dataReply();
                // A page shorter than 20 items counts as the last one; for example, 13 items on
                // page 3 stop further load-more.
                if (data.size() < 20) {
                    binding.refreshLayout.setEnableLoadMore(false);
                }
            } else {
                binding.refreshLayout.setEnableLoadMore(false);
            }
            // The same page value picks which spinner to stop, so it must not change before the
            // response arrives.
            if (page == 1)
                binding.refreshLayout.finishRefresh();
            else
                binding.refreshLayout.finishLoadMore();
        });
        // Any user change reloads the current page number, which is not reset here.
        UserManager.getInstance().userLiveData.observe(this, userBean -> {
            refresh();
        });
    }

    private void refresh() {
        mViewModel.loadNoticeData(page);
    }

    private void initView() {
        binding.toolbar.setTitle(getString(R.string.tab_message));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(manager);
        adapter = new FamilyMessageNoticeAdapter(R.layout.item_notice_message, datas);
        binding.recyclerView.setAdapter(adapter);
        headView = new MessageNoticeHeadView(this);
        bgMessage = headView.findViewById(R.id.bg_message);
        tvReadCount = headView.findViewById(R.id.tv_unRead_message_num);
        tvAction = (TextView) headView.findViewById(R.id.tv_action);
        adapter.addHeaderView(headView);
        RxViewUtils.setOnClickListeners(bgMessage, this::message);
        RxViewUtils.setOnClickListeners(tvAction, this::action);

        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setOnLoadMoreListener(this);
        binding.refreshLayout.setEnableRefresh(true);
        adapter.setOnItemClickListener(this);

        // Triggers onRefresh, which sends the first request for page 1.
        binding.refreshLayout.autoRefresh();

    }

    @Override
    public void finish() {
        super.finish();
        FamilyMessageDbHelper.changeToReaded();

    }

    /**
     * Tag "1" (all shown) switches to replies only and sets tag "2"; tag "2" switches back; any
     * other tag does nothing.
     */
    private void action(View v) {
        String tag = (String) v.getTag();
        if ("1".equals(tag)) {
            dataReply();
            tvAction.setText(getString(R.string.all_the_new));
            v.setTag("2");
        } else if ("2".equals(tag)) {
            dataAll();
            tvAction.setText(getString(R.string.just_see_reply));
            v.setTag("1");
        }
    }

    private void dataReply() {
        // Must run while the adapter shows the full list: that list becomes datas, and only the
        // adapter receives the filtered copy.
        datas = (ArrayList<FamilyMessageBean>) adapter.getData();
        ArrayList<FamilyMessageBean> replyMesaage = new ArrayList<>();
        if (datas == null) {
            return;
        }
        for (FamilyMessageBean bean : datas) {
            if (bean.isCommentReply()) {
                replyMesaage.add(bean);
            }
        }
        adapter.setNewData(replyMesaage);
    }

    private void dataAll() {
        // Gives datas itself back to the adapter, so later addData calls grow datas too.
        adapter.setNewData(datas);
    }

    private void message(View view) {
        MessageAssistantActivity.jump(this, familyBean);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        familyBean = (FamilyBean) getIntent().getSerializableExtra("data");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_notice;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        mViewModel.loadNoticeData(page);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FamilyMessageBean item = this.adapter.getItem(position);
        FamilyFeedBean feedBean = new FamilyFeedBean();
        FamilyMessageBean.FeedBean feed = item.getFeed();
        // A notice without a feed opens nothing and is not marked as seen.
        if (feed == null) {
            return;
        }
        feedBean.setFamily(feed.getFamily());
        feedBean.setFeedId(feed.getFeedId());
        item.setLook(true);
        FamilyMessageDbHelper.saveAsync(item);
        this.adapter.refreshNotifyItemChanged(position);
        FeedDetailActivity.jump(this, familyBean, feedBean, -1);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Re-enabling load-more undoes the stop set when a short page arrived.
        page = 1;
        binding.refreshLayout.setEnableLoadMore(true);
        refresh();
    }
}
