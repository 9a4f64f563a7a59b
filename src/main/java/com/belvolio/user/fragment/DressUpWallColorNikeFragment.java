/*
 * Loads a user's dress wall for either coloured nicknames or badges, chosen by a boolean argument.
 * Owned items go in one list, and items not yet owned go in a second list grouped by star level.
 * processLogic calls initView, which reads the arguments, builds both adapters, wires their click
 * handlers and then calls getData. getData requests the user profile with a key that selects the
 * wall kind, splits the full list into owned and not owned, and hands each part to setBuyed and
 * setNoBuyed. Tapping an item background in either list marks it selected in that adapter and
 * posts a ChangeName event with the goods id and wall kind on EventBus.
 */
package com.belvolio.user.fragment;

import android.os.Bundle;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.user.activity.DressUpWallActivity;
import com.belvolio.user.adapter.WallDressUpNameGoodsAdapter;
import com.belvolio.user.adapter.WallDressUpNameGoodsAlreadyAdapter;
import com.belvolio.user.viewmodel.DressUpViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.api.bean.user.GoodUIBean;
import com.lee.module_base.api.bean.user.GoodsBean;
import com.lee.module_base.api.bean.user.UserProfileBean;
import com.lee.module_base.base.fragment.BaseMVVMFragment;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.request.helper.RxMainHelper;
import com.lee.module_base.base.request.manager.HttpManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.zhihu.matisse.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DressUpWallColorNikeFragment extends BaseMVVMFragment<DressUpViewModel> {
    private WallDressUpNameGoodsAdapter myAdapter;
    private WallDressUpNameGoodsAlreadyAdapter adapterBuyed;
    private long sendGoodsId = 0;
    private RecyclerView mRclView;
    private RecyclerView rvDressed;
    private boolean isColoNikeName;
    private String user_id;
    private String name;
    private String headPic;

    @Override
    protected int getLayoutId() {
        return com.belvolio.R.layout.fragment_color_nickname_dressup_wall;
    }

    /**
     * @param param1 isColoNikeName
     *  @param user_id userId
     *  @param name userName
     *  @param headPic userhead
     */

    public static DressUpWallColorNikeFragment newInstance(boolean param1,String user_id,String name,String headPic) {
        // The "is" key holds the wall kind: true for coloured nicknames, false for badges.
        Bundle args = new Bundle();
        args.putBoolean("is",param1);
        args.putString("user_id",user_id);
        args.putString("name",name);
        args.putString("headPic",headPic);
        DressUpWallColorNikeFragment fragment = new DressUpWallColorNikeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initView() {
        // Without arguments the flag stays false, so the badge wall is requested.
        if (getArguments() != null) {
            isColoNikeName = getArguments().getBoolean("is");
            user_id = getArguments().getString("user_id");
            name = getArguments().getString("name");
            headPic = getArguments().getString("headPic");
        }
        mRclView = rootView.findViewById(R.id.rcl_view);
        mRclView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The not-owned adapter gets both an item layout and a level layout, since setNoBuyed
        // mixes level rows with item rows.
        myAdapter = new WallDressUpNameGoodsAdapter(com.belvolio.R.layout.goods_item_name_,
                com.belvolio.R.layout.item_goods_level, new ArrayList<>(),isColoNikeName);
        mRclView.setAdapter(myAdapter);
        myAdapter.setHeadPic(headPic,name);

        rvDressed = rootView.findViewById(com.belvolio.R.id.rv_dress);
        rvDressed.setLayoutManager(new LinearLayoutManager(getContext()));
        adapterBuyed = new WallDressUpNameGoodsAlreadyAdapter(com.belvolio.R.layout.goods_item_name_,
                new ArrayList<>(),isColoNikeName);
        rvDressed.setAdapter(adapterBuyed);
        adapterBuyed.setHeadPic(headPic,name);
        mRclView.setHasFixedSize(true);
        rvDressed.setHasFixedSize(true);
        // Rows here are GoodUIBean; a row whose goodsBean is null ignores taps.
        myAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GoodUIBean item = myAdapter.getItem(position);
                if (item != null) {
                    GoodsBean goodsBean = item.goodsBean;
                    if (goodsBean != null) {
                        switch (view.getId()) {
                            case com.belvolio.R.id.iv_bg:
                                myAdapter.setSelectPosition(position);
                                EventBus.getDefault().post(new DressUpWallActivity.ChangeName(goodsBean.getGoodsId(),isColoNikeName));
                                break;
                        }
                    }
                }
            }
        });

        // The owned list holds plain GoodsBean rows, so only a null item needs checking.
        adapterBuyed.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsBean item = adapterBuyed.getItem(position);
                if (item != null) {
                    switch (view.getId()) {
                        case com.belvolio.R.id.iv_bg:
                            adapterBuyed.setSelectPosition(position);
                            EventBus.getDefault().post(new DressUpWallActivity.ChangeName(item.getGoodsId(),isColoNikeName));
                            break;
                    }
                }
            }
        });
        // Data is requested only after both adapters exist, because the callback fills them.
        getData();
    }

    private void getData() {
        String url = UrlManager.getUrl("user_profile");
        // The map carries the user id plus one key with an empty value that names the wall section
        // to return; the ArrayMap grows past its initial capacity of 1.
        ArrayMap<String, String> map = new ArrayMap<>(1);
        map.put("userId", user_id);
        if (isColoNikeName) {
            map.put("dressWallColourNick", "");
        } else {
            map.put("dressWallBadge", "");
        }
        HttpManager.getInstance().getService().getUserProfile(url, map)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(new RequestCallback<UserProfileBean>() {
                    @Override
                    public void onSuccess(UserProfileBean response) {
                        UserProfileBean.DressPackWallBean.DataBean data;
                        if (isColoNikeName) {
                            // Reads the section that matches the key sent in the request.
                            data = response.dressWallColourNick.getData();
                        } else {
                            data = response.dressWallBadge.getData();
                        }
                        if (data != null) {
                            List<UserProfileBean.DressPackWallBean.DataBean.SpecialBeansBean> allDressList = data.getDressBeans(); // 全部的数据
                            List<UserProfileBean.DressPackWallBean.DataBean.SpecialBeansBean> ownedDressList = data.getSpecialBeans();
                            List<UserProfileBean.DressPackWallBean.DataBean.SpecialBeansBean> DressListNoBuyed = new ArrayList<>();
                            // A missing owned list counts as empty, so every item in the full list
                            // goes to the not-owned list.
                            if (ownedDressList == null) {
                                ownedDressList = new ArrayList<>();
                            }
                            if (allDressList != null && allDressList.size() > 0) {
                                for (UserProfileBean.DressPackWallBean.DataBean.SpecialBeansBean dressBean : allDressList) {
                                    // Membership uses the bean's equals, so an item counts as
                                    // owned only when an equal bean is in the owned list.
                                    if (!ownedDressList.contains(dressBean)) {
                                        DressListNoBuyed.add(dressBean); // 未获得
                                    }
                                }
                            }
                            setBuyed(ownedDressList);
                           setNoBuyed(DressListNoBuyed);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                    }
                });
    }



    private void setNoBuyed(List<UserProfileBean.DressPackWallBean.DataBean.SpecialBeansBean> noList) {
        ArrayList<GoodsBean> allData = new ArrayList<>();
        for (UserProfileBean.DressPackWallBean.DataBean.SpecialBeansBean hbBean : noList) {
            GoodsBean goodsNameBean = hbBean.toGoodsNameBean();
            allData.add(goodsNameBean);
        }
        // Sorting by star is what puts equal levels next to each other; a level row is inserted
        // each time the level differs from the previous kept item.
        Collections.sort(allData, new GoodsBean.CompareByStar());
        // Starts at 7, outside the accepted range 2 to 6, so the first kept item always gets a
        // level row. For example, stars 3, 3, 5 give: level 3 row, item, item, level 5 row, item.
        int leval = 7;
        List<GoodUIBean> gridItemBeans = new ArrayList<>();
        for (GoodsBean alData : allData) {
            // Items with star levels outside 2 to 6 are left out of the list entirely.
            if (alData.getStarLeval() >= 2 && alData.getStarLeval() <= 6) {
                if (alData.getStarLeval() != leval) {
                    leval = alData.getStarLeval();
                    GoodUIBean levelTitleBean = new GoodUIBean(true, alData.getStarLeval(), "");
                    gridItemBeans.add(levelTitleBean);
                    GoodUIBean gridItemBean = new GoodUIBean(alData);
                    gridItemBeans.add(gridItemBean);
                } else {
                    GoodUIBean gridItemBean = new GoodUIBean(alData);
                    gridItemBeans.add(gridItemBean);
                }
            }
        }
        Log.i("mydata", "要设置数据了：" + gridItemBeans.size());
        myAdapter.setNewData(gridItemBeans);
    }

    /**
     * Owned items keep server order, with no level rows and no star filter.
     */
    private void setBuyed(List<UserProfileBean.DressPackWallBean.DataBean.SpecialBeansBean> list) {
        List<GoodsBean> gridItemBeans = new ArrayList<>();
        for (UserProfileBean.DressPackWallBean.DataBean.SpecialBeansBean alData : list) {
            GoodsBean gridItemBean = alData.toGoodsNameBean();
            gridItemBeans.add(gridItemBean);
        }
        Log.i("mydata", "要设置数据了 已经有的：" + gridItemBeans.size());
        adapterBuyed.setNewData(gridItemBeans);
    }

    @Override
    protected void processLogic() {
        initView();
    }



}
