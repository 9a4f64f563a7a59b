/*
 * Lists families in a paged three-column grid. Its header view holds the user's family area, an
 * online-users strip, a horizontally scrolling list of recently visited families, and buttons for
 * the ranking and for creating a family. Loading goes through the presenter with loadAll for the
 * current page and loadHistory. The presenter answers through the FamilyContract.View callbacks
 * refresh, addData, setHistory, refreshOnline and error. Pull-to-refresh resets page to 1 and
 * re-enables load-more, each load-more increments page, and a page with fewer than 30 entries
 * turns load-more off. Opening a family from the grid, the recent list or the my-family area first
 * records it with FamilyHistoryDbHelper.saveAsync and then starts FamilyActivity.
 */
package com.belvolio.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.home.activity.CreateFamilyLogoActivity;
import com.belvolio.home.activity.FamilyActivity;
import com.belvolio.home.activity.FamilyRankActivity;
import com.belvolio.home.adapter.FamilyAllAdapter;
import com.belvolio.home.adapter.FamilyRecentAdapter;
import com.belvolio.home.contract.FamilyContract;
import com.belvolio.home.presenter.FamilyPresenter;
import com.belvolio.home.view.FamilyHeadView;
import com.belvolio.widget.FamilyOnlineView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.api.bean.family.FamilyBean;
import com.lee.module_base.api.bean.family.FamilyHistoryBean;
import com.lee.module_base.api.bean.family.FamilyOnlineUserBean;
import com.lee.module_base.base.db.FamilyHistoryDbHelper;
import com.lee.module_base.base.fragment.AbstractBaseFragment;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.view.BaseNoDoubleItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class FamilyFragment extends AbstractBaseFragment<FamilyPresenter> implements FamilyContract.View, Consumer<View> {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvRecent;
    private RecyclerView rvAll;
    private FamilyAllAdapter familyAllAdapter;
    private FamilyRecentAdapter familyRecentAdapter;
    private FamilyHeadView familyHeadView;
    private TextView tvVisitorCount, tvLikeCount, tvAll, tvRecent,
            tvUnReadFamilyNum, tvFamilyName, tvMemberCount, tvSurfing;
    private ConstraintLayout layoutMyFamily;
    private FamilyBean familyBean;
    private ImageView ivFamilyIcon, ivFamilyHead, ivRank;
    private FamilyOnlineView familyOnlineView;
    /**
     * Page number passed to presenter.loadAll. It is 1 for the initial load and after a
     * pull-to-refresh, and each load-more raises it by one.
     */
    private int page = 1;
    private TextView tvCreateFamily;


    @Override
    public void addData(List<FamilyBean> list) {
        // Appends a further page to the grid. Before appending, the entry equal to familyBean is
        // removed from the incoming list so it is not shown in the grid. A page of fewer than 30
        // entries is taken as the last one: for example, a page of 12 ends paging until a
        // pull-to-refresh re-enables it.
        if (list == null) return;
        list.remove(familyBean);
        familyAllAdapter.addData(list);
        refreshLayout.finishLoadMore();
        LogUtils.iTag("mydata", "load finish");
        if (list.size() < 30) {
            refreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void refresh(List<FamilyBean> list) {
        if (list == null) return;
        list.remove(familyBean);
        familyAllAdapter.setNewData(list);
        refreshLayout.finishRefresh();
        if (list.size() < 30) {
            refreshLayout.setEnableLoadMore(false);
        }
        LogUtils.iTag("mydata", "refresh finish");
    }


    @Override
    public void setMyFamily() {

    }

    @Override
    public void refreshOnline(FamilyOnlineUserBean bean) {
        LogUtils.iTag("mydata", "refreshOnline:" + bean);
        // The strip is hidden when the bean is null, its user list is null, or the list is empty;
        // otherwise it is shown and given the data.
        if (bean == null || bean.getUsers() == null || bean.getUsers().size() <= 0) {
            familyOnlineView.setVisibility(View.GONE);
        } else {
            familyOnlineView.setVisibility(View.VISIBLE);
            familyOnlineView.setData(bean);
        }
    }

    @Override
    public void setRecent() {

    }

    @Override
    public void setHistory(List<FamilyHistoryBean> list) {
        // The recent header and the recent list appear together, and only when the history has
        // entries; a null or empty history hides both.
        if (list != null && list.size() > 0) {
            tvRecent.setVisibility(View.VISIBLE);
            rvRecent.setVisibility(View.VISIBLE);
            familyRecentAdapter.setNewData(list);
        } else {
            tvRecent.setVisibility(View.GONE);
            rvRecent.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String msg) {

    }


    @Override
    protected void initData() {
        // The head view is built in code, and every header widget below is looked up inside it.
        // The refresh layout and the grid come from the fragment's own root layout.
        familyHeadView = (FamilyHeadView) getHeadView();
        layoutMyFamily = familyHeadView.findViewById(R.id.layout_my_family);
        tvRecent = familyHeadView.findViewById(R.id.tv_recent);
        tvAll = familyHeadView.findViewById(R.id.tv_all);
        rvRecent = familyHeadView.findViewById(R.id.rv_recent);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        rvAll = rootView.findViewById(R.id.rv_all);
        tvCreateFamily = familyHeadView.findViewById(R.id.tv_create_family);

        ivFamilyIcon = familyHeadView.findViewById(R.id.iv_family_logo);
        tvVisitorCount = familyHeadView.findViewById(R.id.tv_visitor_count);
        tvLikeCount = familyHeadView.findViewById(R.id.tv_like);
        tvFamilyName = familyHeadView.findViewById(R.id.tv_family_name);
        tvMemberCount = familyHeadView.findViewById(R.id.tv_member_count);
        tvSurfing = familyHeadView.findViewById(R.id.tv_surfing);
        ivFamilyHead = familyHeadView.findViewById(R.id.image_view);
        ivRank = familyHeadView.findViewById(R.id.iv_rank);
        familyOnlineView = familyHeadView.findViewById(R.id.online_view);
        tvUnReadFamilyNum = familyHeadView.findViewById(R.id.tv_unRead_message_num);

        // These three views send their clicks to accept, which picks the action by view id.
        RxViewUtils.setOnClickListeners(ivRank, this);
        RxViewUtils.setOnClickListeners(layoutMyFamily, this);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Load-more is re-enabled here because a short page turns it off. Resetting page to 1
            // makes the following loadAll fetch the first page again.
            refreshLayout.setEnableLoadMore(true);
            page = 1;
            refreshData();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // page is advanced before loadList so the request asks for the next page, not the one
            // already shown.
            page++;
            loadList();
        });
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        rvAll.setLayoutManager(gridLayoutManager);
        familyAllAdapter = new FamilyAllAdapter(R.layout.item_family_list_all, new ArrayList<>());
        rvAll.setAdapter(familyAllAdapter);
        // Adding the head view as an adapter header lets the header scroll together with the grid
        // as one list.
        familyAllAdapter.addHeaderView(familyHeadView);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getContext());
        linearLayoutManager1.setOrientation(RecyclerView.HORIZONTAL);
        rvRecent.setLayoutManager(linearLayoutManager1);
        familyRecentAdapter = new FamilyRecentAdapter(R.layout.item_family_list_recent, new ArrayList<>());
        rvRecent.setAdapter(familyRecentAdapter);
        RxViewUtils.setOnClickListeners(tvCreateFamily, this);
        // A tapped family is saved to the local history asynchronously before FamilyActivity
        // opens, so it can appear in the recent list on the next loadHistory.
        familyAllAdapter.setOnItemClickListener(new BaseNoDoubleItemClickListener() {
            @Override
            public void onItemClickDouble(BaseQuickAdapter adapter, View view, int position) {
                LogUtils.iTag("mydata", "item position:" + position);
                FamilyBean bean = familyAllAdapter.getItem(position);
                if (bean != null) {
                    FamilyHistoryDbHelper.saveAsync(bean);
                    FamilyActivity.jump(getContext(), bean);
                }
            }
        });
        familyRecentAdapter.setOnItemClickListener(new BaseNoDoubleItemClickListener() {
            @Override
            public void onItemClickDouble(BaseQuickAdapter adapter, View view, int position) {
                FamilyHistoryBean bean = familyRecentAdapter.getItem(position);
                if (bean != null) {
                    FamilyHistoryDbHelper.saveAsync(bean);
                    // History entries are turned back into a FamilyBean with convert(), because
                    // FamilyActivity.jump takes a FamilyBean.
                    FamilyActivity.jump(getContext(), bean.convert());
                }
            }
        });
        // Initial load with page still at 1, together with the recently visited families.
        loadList();
        loadHistory();
    }


    private void refreshData() {
        loadList();
        loadHistory();
    }

    private void loadHistory() {
        presenter.loadHistory();
    }

    private void loadOnlineUser() {
        if (familyBean != null) {
            presenter.loadOnlineUser(familyBean.getFamily(), 3);
        }
    }

    private void loadHead() {
    }

    private void loadList() {
        presenter.loadAll(page);
    }

    private View getHeadView() {
        return new FamilyHeadView(getContext());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_family;
    }

    @Override
    public void error(int code) {
        // Only code 1 stops the refresh and load-more indicators; for any other code they are left
        // as they are.
        if (code == 1) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    public static FamilyFragment newInstance() {
        // The fragment stores no arguments, so the bundle stays empty.
        Bundle args = new Bundle();

        FamilyFragment fragment = new FamilyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void accept(View view) throws Exception {
        // Dispatch target for the three views registered through RxViewUtils in initData.
        switch (view.getId()) {
            case R.id.iv_rank:
                startActivity(new Intent(getActivity(), FamilyRankActivity.class));
                break;
            case R.id.layout_my_family:
                // The my-family tap does nothing while familyBean is null.
                if (familyBean != null) {
                    FamilyHistoryDbHelper.saveAsync(familyBean);
                    FamilyActivity.jump(getContext(), familyBean);
                }
                break;
            case R.id.tv_create_family:
                startActivity(new Intent(getActivity(), CreateFamilyLogoActivity.class));
                break;
        }
    }
}
