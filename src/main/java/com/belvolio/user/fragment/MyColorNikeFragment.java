/*
 * Lists the user's owned colourful nicknames or badges and lets them try one on. The "is" argument
 * picks which DressUpViewModel LiveData is observed; each emission replaces the adapter data and,
 * when there is nothing, installs an empty view that opens TwistEggActivity. Tapping a row passes
 * its item to the view model's tryDress and marks the row selected.
 */
package com.belvolio.user.fragment;

import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.user.activity.TwistEggActivity;
import com.belvolio.user.adapter.MyDressUpNameGoodsAdapter;
import com.belvolio.user.viewmodel.DressUpViewModel;
import com.belvolio.widget.MyDressUpEmptyView;
import com.lee.module_base.api.bean.user.MyDressupUiBean;
import com.lee.module_base.api.bean.user.UserProfileBean;
import com.lee.module_base.base.fragment.BaseMVVMFragment;
import com.zhihu.matisse.R;

import java.util.ArrayList;
import java.util.List;

public class MyColorNikeFragment extends BaseMVVMFragment<DressUpViewModel> {

    /**
     * True observes the colourful-nickname LiveData, false the badge LiveData; also handed to the
     * adapter so it can render the matching mode.
     */
    private boolean isColoNikeName;
    private RecyclerView mRclView;
    private MyDressUpNameGoodsAdapter myAdapter;

    /**
     * Stores only the mode flag; the owned items come from the shared view model rather than from
     * arguments.
     */
    public static MyColorNikeFragment newInstance(boolean isColorNike) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is", isColorNike);
        MyColorNikeFragment fragment = new MyColorNikeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initView() {
        if (getArguments() != null) {
            isColoNikeName = getArguments().getBoolean("is");
        }
        mRclView = rootView.findViewById(R.id.rcl_view);
        mRclView.setLayoutManager(new LinearLayoutManager(getContext()));
        myAdapter = new MyDressUpNameGoodsAdapter(com.belvolio.R.layout.my_goods_item_name_, com.belvolio.R.layout.item_my_dressup_head, new ArrayList<MyDressupUiBean>());
        mRclView.setAdapter(myAdapter);
        // Without an attached activity nothing is observed and the list stays empty.
        if (getActivity() != null) {
            if (isColoNikeName) {
                // The activity is the lifecycle owner, so updates keep arriving while the activity
                // lives, not just while this fragment's view exists.
                mViewModel.dressWarehouseColourNickLiveData.observe(getActivity(), new Observer<List<MyDressupUiBean>>() {
                    @Override
                    public void onChanged(List<MyDressupUiBean> list) {
                        // A null or empty list installs a fresh empty view whose click opens the
                        // gashapon screen; a later non-empty list simply shows rows in its place.
                        if (list == null || list.size() <= 0) {
                            MyDressUpEmptyView myDressUpEmptyView = new MyDressUpEmptyView(getContext());
                            myDressUpEmptyView.setOnClickListener((view) -> TwistEggActivity.jumpActivity(getContext()));
                            myAdapter.setEmptyView(myDressUpEmptyView);
                        }
                        // Called for empty lists too, so old rows are cleared when the owned set
                        // becomes empty.
                        myAdapter.setNewData(list);
                    }
                });

            } else {
                mViewModel.dressWarehouseBadgeLiveData.observe(getActivity(), new Observer<List<MyDressupUiBean>>() {
                    @Override
                    public void onChanged(List<MyDressupUiBean> list) {
                        if (list == null || list.size() <= 0) {
                            MyDressUpEmptyView myDressUpEmptyView = new MyDressUpEmptyView(getContext());
                            myDressUpEmptyView.setOnClickListener((view) -> TwistEggActivity.jumpActivity(getContext()));
                            myAdapter.setEmptyView(myDressUpEmptyView);
                        }
                        myAdapter.setNewData(list);
                    }
                });
            }
        }

        // Tells the adapter which mode it is showing before any row is clicked.
        myAdapter.setIsColoNikeName(isColoNikeName);
        myAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<MyDressupUiBean> data = myAdapter.getData();
            // Guards against a position that is no longer in the data after a refresh.
            if (data.size() > position) {
                UserProfileBean.DressPackBean.DataBean.SpecialBeansBean goods = data.get(position).beansBean;
                // The try-on request goes first, then the adapter moves the highlight to the
                // tapped row.
                mViewModel.tryDress(goods);
                myAdapter.setSelectPosition(position);
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return com.belvolio.R.layout.fragment_color_nikename;
    }

    @Override
    protected void processLogic() {
        initView();
    }

}
