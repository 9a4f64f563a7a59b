/*
 * Lists the user's owned head frames or dynamic heads in a three-column grid and lets them try one
 * on. The "isPendant" argument selects which DressUpViewModel LiveData is observed; each emission
 * replaces the grid data and, when empty, installs an empty view that opens TwistEggActivity.
 * Tapping an item passes it to tryDress, highlights it and also sends its goods id to
 * tryHeadPendant or tryDynamicHead according to the mode.
 */
package com.belvolio.user.fragment;

import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.user.activity.TwistEggActivity;
import com.belvolio.user.adapter.MyDressUpHeadGoodsAdapter;
import com.belvolio.user.viewmodel.DressUpViewModel;
import com.belvolio.widget.MyDressUpEmptyView;
import com.lee.module_base.api.bean.user.MyDressupUiBean;
import com.lee.module_base.api.bean.user.UserProfileBean;
import com.lee.module_base.base.fragment.BaseMVVMFragment;
import com.zhihu.matisse.R;

import java.util.ArrayList;
import java.util.List;

public class MyHeadPendantFragment extends BaseMVVMFragment<DressUpViewModel> {

    private RecyclerView mRclView;
    private MyDressUpHeadGoodsAdapter myAdapter;
    /**
     * True observes head-frame items and previews with tryHeadPendant; false uses dynamic-head
     * items and tryDynamicHead.
     */
    private boolean isPendant;

    /**
     * Stores only the mode flag; the owned items come from the shared view model, not from
     * arguments.
     */
    public static MyHeadPendantFragment newInstance(boolean isPendant) {
        Bundle bundle = new Bundle();
        MyHeadPendantFragment fragment = new MyHeadPendantFragment();
        bundle.putBoolean("isPendant", isPendant);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initView() {
        if (getArguments() != null) {
            isPendant = getArguments().getBoolean("isPendant");
        }
        mRclView = rootView.findViewById(R.id.rcl_view);
        mRclView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        myAdapter = new MyDressUpHeadGoodsAdapter(com.belvolio.R.layout.my_goods_item_head_pendant, com.belvolio.R.layout.item_my_dressup_head, new ArrayList<MyDressupUiBean>());
        mRclView.setAdapter(myAdapter);
        // Without an attached activity no LiveData is observed and the grid stays empty.
        if (getActivity() != null) {
            if (isPendant) {
                // Observed with the activity as lifecycle owner, so emissions arrive for as long
                // as the activity is alive.
                mViewModel.dressWarehouseHeadpendantLiveData.observe(getActivity(), new Observer<List<MyDressupUiBean>>() {
                    @Override
                    public void onChanged(List<MyDressupUiBean> list) {
                        // A null or empty list installs a new empty view whose click opens the
                        // gashapon screen.
                        if (list == null || list.size() <= 0) {
                            MyDressUpEmptyView myDressUpEmptyView = new MyDressUpEmptyView(getContext());
                            myDressUpEmptyView.setOnClickListener((view) -> TwistEggActivity.jumpActivity(getContext()));
                            myAdapter.setEmptyView(myDressUpEmptyView);
                        }
                        // Runs for empty lists as well, so previous cells are cleared when nothing
                        // is owned.
                        myAdapter.setNewData(list);
                    }
                });

            } else {
                mViewModel.dressWarehouseDynamicHeadLiveData.observe(getActivity(), new Observer<List<MyDressupUiBean>>() {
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
        myAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<MyDressupUiBean> data = myAdapter.getData();
            // Skips positions that fell out of the data after a refresh.
            if (data.size() > position) {
                UserProfileBean.DressPackBean.DataBean.SpecialBeansBean goods = data.get(position).beansBean;
                // Items without a beansBean are ignored, so no try-on request and no selection
                // change happen for them.
                if(goods != null) {
                    mViewModel.tryDress(goods);
                    myAdapter.setSelectPosition(position);
                    // The same goods id is sent to a different preview call per mode, after the
                    // general tryDress.
                    if (isPendant) {
                        mViewModel.tryHeadPendant(goods.getGoodsId());
                    } else {
                        mViewModel.tryDynamicHead(goods.getGoodsId());
                    }
                }
            }
        });
    }



    /**
     * This layout must provide a RecyclerView with id rcl_view for initView.
     */
    @Override
    protected int getLayoutId() {
        return com.belvolio.R.layout.fragment_head_pendant;
    }

    /**
     * initView reads rootView, so it must run after the base fragment has inflated the layout.
     */
    @Override
    protected void processLogic() {
        initView();
    }

}
