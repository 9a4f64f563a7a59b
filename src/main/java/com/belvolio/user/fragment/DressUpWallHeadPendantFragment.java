/*
 * Shows one user's dress-up wall for either head pendants or dynamic heads, in two three-column
 * grids: owned items, and not-yet-owned items grouped under star-level header rows. The factory
 * stores the mode flag and the user id in the arguments, and processLogic builds both adapters and
 * then requests the user profile. From the response, the owned list is sorted and shown as it is.
 * Every entry of the full list not contained in the owned list goes through setNoBuyed, which
 * filters it by level and inserts the headers. Tapping an image in either grid posts a
 * DressUpWallActivity.ChangeHead event on the default EventBus, carrying the goods id and the mode
 * flag.
 */
package com.belvolio.user.fragment;

import android.os.Bundle;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.user.activity.DressUpWallActivity;
import com.belvolio.user.adapter.WallDressUpHeadGoodsAdapter;
import com.belvolio.user.adapter.WallDressUpHeadGoodsAlreadyAdapter;
import com.belvolio.user.viewmodel.DressUpViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.api.bean.user.GashaponInfoBean;
import com.lee.module_base.api.bean.user.GoodUIBean;
import com.lee.module_base.api.bean.user.GoodsBean;
import com.lee.module_base.api.bean.user.UserProfileBean;
import com.lee.module_base.base.fragment.BaseMVVMFragment;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.request.helper.RxMainHelper;
import com.lee.module_base.base.request.manager.HttpManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.GsonUtil;
import com.zhihu.matisse.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DressUpWallHeadPendantFragment extends BaseMVVMFragment<DressUpViewModel> {

    private boolean isPendant;//区分是头像框 还是动态头像
    private long sendGoodsId=0;

    private RecyclerView mRclView;
    private WallDressUpHeadGoodsAdapter myAdapter;//未拥有
    private WallDressUpHeadGoodsAlreadyAdapter adapterBuyed;//已拥有
    private RecyclerView rvDress;

    private String user_id;
    /**
     * Packs the mode flag, a gashapon data bean and the target user id into the arguments bundle.
     * initView reads back the "isPendant" and "user_id" keys, so those strings must match on both
     * sides.
     */
    public static DressUpWallHeadPendantFragment newInstance(boolean Pendant, GashaponInfoBean.DataBean dateBean,String user_id) {
        Bundle args = new Bundle();
        DressUpWallHeadPendantFragment fragment = new DressUpWallHeadPendantFragment();
        args.putBoolean("isPendant",Pendant);
        args.putSerializable("data",dateBean);
        args.putString("user_id",user_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void processLogic() {
        initView();
    }



    private void initView() {
        // Without arguments, isPendant stays false (dynamic-head mode) and user_id stays null, and
        // that null is then sent as the userId parameter.
        if (getArguments()!=null){
            isPendant=getArguments().getBoolean("isPendant");
            user_id = getArguments().getString("user_id");
        }


        mRclView = rootView.findViewById(R.id.rcl_view);
        mRclView.setLayoutManager(new GridLayoutManager(getContext(),3));
        // The not-yet-owned adapter gets two layouts, one for goods cells and one for the level
        // header rows built in setNoBuyed. It starts empty and is filled through setNewData once
        // the request returns.
        myAdapter=new WallDressUpHeadGoodsAdapter(com.belvolio.R.layout.goods_item_head_pendant_not_yet,com.belvolio.R.layout.item_goods_level_dressup,new ArrayList<GoodUIBean>(),isPendant);
        mRclView.setAdapter(myAdapter);

        rvDress=rootView.findViewById(com.belvolio.R.id.rv_dress);
        rvDress.setLayoutManager(new GridLayoutManager(getContext(),3));
        adapterBuyed=new WallDressUpHeadGoodsAlreadyAdapter(com.belvolio.R.layout.goods_item_head_pendant_dressupwall,new ArrayList<GoodsBean>(),isPendant);
        rvDress.setAdapter(adapterBuyed);
        mRclView.setHasFixedSize(true);
        rvDress.setHasFixedSize(true);

        myAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows without a goodsBean are ignored, so only goods cells can post the event.
                GoodUIBean item = myAdapter.getItem(position);
                if (item==null)return;
                GoodsBean goodsBean=item.goodsBean;
                if (goodsBean==null)return;


                if (view.getId()==com.belvolio.R.id.iv_goods_image){
                    // The tapped cell is marked as selected before the event is posted, so the
                    // highlight and the event refer to the same position.
                    myAdapter.setSelectPosition(position);

                    EventBus.getDefault().post(new DressUpWallActivity.ChangeHead(goodsBean.getGoodsId(),isPendant));
                }



            }
        });

        adapterBuyed.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsBean item = adapterBuyed.getItem(position);
                if (item==null)return;
                if (view.getId() == com.belvolio.R.id.iv_goods_image) {
                    myAdapter.setSelectPosition(position);
                    EventBus.getDefault().post(new DressUpWallActivity.ChangeHead(item.getGoodsId(),isPendant));
                }
            }
        });

        // The request is fired once per view setup, and both grids stay empty until it answers.
        getData();

    }

    /**
     * Builds a user_profile request for user_id plus one empty-valued key named after the section
     * for the current mode. It then splits the returned section into owned and not-owned lists.
     */
    private void getData(){
        String url = UrlManager.getUrl("user_profile");
        ArrayMap<String, String> params = new ArrayMap<>(1);
        params.put("userId", user_id);
        // The key added here must match the field read in onSuccess (dressWallHeadpendant or
        // dressWallDynamicHead). Changing one without the other reads the wrong section.
        if (isPendant!=false){
            params.put("dressWallHeadpendant","");
        }else {
            params.put("dressWallDynamicHead","");
        }

        HttpManager.getInstance().getService()
                .getUserProfile(url, params)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(new RequestCallback<UserProfileBean>() {

                    @Override
                    public void onSuccess(UserProfileBean bean) {
                        UserProfileBean.DressPackWallBean.DataBean data;

                        if (isPendant!=false){
                           data=bean.dressWallHeadpendant.getData();
                        }else {
                           data=bean.dressWallDynamicHead.getData();
                        }

                        // A null data section leaves both grids untouched.
                        if (data!=null){
                            Log.i("mydata","json:"+GsonUtil.GsonString(data));
                            List<UserProfileBean.DressPackWallBean.DataBean.SpecialBeansBean> allDatas = data.getDressBeans();
                            List<UserProfileBean.DressPackWallBean.DataBean.SpecialBeansBean> BuyedDatas=data.getSpecialBeans();

                            List<UserProfileBean.DressPackWallBean.DataBean.SpecialBeansBean> beans=new ArrayList<>();
                            // Replaced with an empty list so the contains check and setBuyed below
                            // have something to go through.
                            if (BuyedDatas==null)BuyedDatas=new ArrayList<>();
                            // Not-owned means every entry of the full dress list that is absent
                            // from the owned list, compared with contains and therefore with
                            // SpecialBeansBean.equals. For example, full [A,B,C] with owned [B]
                            // gives [A,C]. A null or empty full list gives an empty not-owned
                            // grid, while owned items are still shown.
                            if (allDatas!=null&&allDatas.size()>0){
                                for (UserProfileBean.DressPackWallBean.DataBean.SpecialBeansBean allData : allDatas) {
                                    if (!BuyedDatas.contains(allData)){
                                        beans.add(allData);
                                    }
                                }
                            }

                            setBuyed(BuyedDatas);
                            setNoBuyed(beans);
                        }

                    }

                    // Failures are ignored: nothing is shown, and both adapters keep their
                    // previous data.
                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }


//设置未拥有
    private void setNoBuyed(List<UserProfileBean.DressPackWallBean.DataBean.SpecialBeansBean> beans){
        // Converts each entry to a GoodsBean and sorts it with CompareByStar. The loop below adds
        // a header every time the level changes from the previous kept item, so it yields one
        // header per level only if this sort keeps equal levels adjacent.
        ArrayList<GoodsBean> data=new ArrayList<>();
        for (UserProfileBean.DressPackWallBean.DataBean.SpecialBeansBean bean : beans) {
            data.add(bean.toGoodsNameBean());
        }

        Collections.sort(data,new GoodsBean.CompareByStar());

        List<GoodUIBean> grouped =new ArrayList<>();
        // 7 lies outside the kept range 2–6, so the first kept item always differs from it and
        // opens a header.
        int lastStarLevel=7;
        for (GoodsBean beanLevelA : data) {
            int leval = beanLevelA.getStarLeval();
            // Items with a star level below 2 or above 6 are left out of the grid entirely.
            if (leval < 2 || leval > 6) {
                continue;
            }

            // For example, sorted levels 5,5,3,1 give [header 5, item, item, header 3, item]; the
            // level-1 item is dropped.
            if (beanLevelA.getStarLeval()!=lastStarLevel) {
                lastStarLevel = beanLevelA.getStarLeval();
                grouped.add(new GoodUIBean(true, beanLevelA.getStarLeval(), ""));
                grouped.add(new GoodUIBean(beanLevelA));
            } else {
                grouped.add(new GoodUIBean(beanLevelA));
            }
        }

        Log.i("mydata",  "要设置数据了："+grouped.size());
        myAdapter.setNewData(grouped);
    }

//设置已拥有
    private void setBuyed(List<UserProfileBean.DressPackWallBean.DataBean.SpecialBeansBean> beans){
        // Owned items get no headers and no level filter: they are converted, sorted with
        // CompareByStar and shown as a flat list, so levels outside 2–6 still appear here.
        ArrayList<GoodsBean> data=new ArrayList<>();
        for (UserProfileBean.DressPackWallBean.DataBean.SpecialBeansBean bean : beans) {
            data.add(bean.toGoodsNameBean());
        }

        Collections.sort(data,new GoodsBean.CompareByStar());

        Log.i("mydata", "要设置数据了 已经有的："+data.size());
        adapterBuyed.setNewData(data);
    }

    /**
     * Fetches the dress_mall_list goods for the given query string and appends the supplied Beans
     * to the returned list. It renders the merged result into the not-owned grid with the same
     * level filter and header grouping as setNoBuyed, replacing whatever that grid showed.
     */
    private void loadData(String params,ArrayList<GoodsBean> Beans){
        String url = UrlManager.getUrl("dress_mall_list");
        HttpManager.getInstance().getService()
                .getAllGoods(url, params)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(new RequestCallback<List<GoodsBean>>() {
                    @Override
                    public void onSuccess(List<GoodsBean> bean) {
                        // Adds into the response list itself, so the merged list is what gets
                        // sorted and grouped.
                        bean.addAll(Beans);
                        Collections.sort(bean,new GoodsBean.CompareByStar());

                        List<GoodUIBean> grouped =new ArrayList<>();
                        int lastStarLevel=7;
                        for (GoodsBean beanLevelA : bean) {
                            int leval = beanLevelA.getStarLeval();
                            if (leval < 2 || leval > 6) {
                                continue;
                            }

                            if (beanLevelA.getStarLeval()!=lastStarLevel) {
                                lastStarLevel = beanLevelA.getStarLeval();
                                grouped.add(new GoodUIBean(true, beanLevelA.getStarLeval(), ""));
                                grouped.add(new GoodUIBean(beanLevelA));
                            } else {
                                grouped.add(new GoodUIBean(beanLevelA));
                            }
                        }

                        Log.i("mydata", "要设置数据了："+grouped.size());
                        myAdapter.setNewData(grouped);
                    }

                    @Override
                    public void onError(ApiException e) {
                    }
                });
    }


    /**
     * The layout must contain both rcl_view and rv_dress, since initView uses the results of both
     * lookups directly.
     */
    @Override
    protected int getLayoutId() {
        return com.belvolio.R.layout.fragment_head_pendant_dressup_wall;
    }
}
