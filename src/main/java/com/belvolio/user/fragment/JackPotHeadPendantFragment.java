/*
 * Shows the head-frame or dynamic-head prizes of one gashapon pool in a three-column grid grouped
 * by star level, and lets the user start giving one away. newInstance stores a mode flag and the
 * pool data; processLogic runs initView, which reads them back, keeps only the attrs of the
 * matching goods type and converts them to GoodsBean. setData sorts them, drops items outside 2 to
 * 6 stars, inserts a header before each new level and replaces the adapter data. Tapping an item's
 * image selects it, and its give button stores the goods id and opens the contacts screen for a
 * result.
 */
package com.belvolio.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.friend.activity.ContactsActivity;
import com.belvolio.user.adapter.JackPotDressUpHeadGoodsAdapter;
import com.belvolio.user.viewmodel.DressUpViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.api.bean.user.GashaponInfoBean;
import com.lee.module_base.api.bean.user.GoodUIBean;
import com.lee.module_base.api.bean.user.GoodsBean;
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

/**
 * 头像框
 */
public class JackPotHeadPendantFragment extends BaseMVVMFragment<DressUpViewModel> {

    private RecyclerView mRclView;
    private JackPotDressUpHeadGoodsAdapter myAdapter;
    /**
     * True keeps headPendant attrs, false keeps dynamicHead attrs; read from the "isPendant"
     * argument and left false if there are no arguments.
     */
    private boolean isPendant;
    /**
     * Id of the goods whose give button was tapped last, 0 until then; set right before the
     * contacts screen is started with request code 100.
     */
    private long sendGoodsId = 0;

    /**
     * Writes the keys "isPendant" and "data" that initView reads, so names must match on both
     * sides; the pool bean is stored as a Serializable.
     */
    public static JackPotHeadPendantFragment newInstance(boolean isPendant, GashaponInfoBean.DataBean data) {
        Bundle bundle = new Bundle();
        JackPotHeadPendantFragment fragment = new JackPotHeadPendantFragment();
        bundle.putBoolean("isPendant", isPendant);
        bundle.putSerializable("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initView() {
        if (getArguments() != null) {
            isPendant = getArguments().getBoolean("isPendant");
        }
        mRclView = rootView.findViewById(R.id.rcl_view);
        // Three goods per grid row; header rows come from the same adapter as goods rows.
        mRclView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The first layout is for goods cells and the second for level header rows, the two kinds
        // of GoodUIBean built by setData.
        myAdapter = new JackPotDressUpHeadGoodsAdapter(com.belvolio.R.layout.goods_item_head_pendant, com.belvolio.R.layout.item_goods_level, new ArrayList<GoodUIBean>());
        mRclView.setAdapter(myAdapter);
        // May be null when no pool was passed; then listData stays empty and the grid is cleared.
        GashaponInfoBean.DataBean data = (GashaponInfoBean.DataBean) getArguments().getSerializable("data");
        ArrayList<GoodsBean> listData = new ArrayList<>();
        // Both branches walk the same attrs and keep a different goods type; attrs typed
        // headPendant, dynamicHead, headPendant give two goods in pendant mode and one otherwise.
        if (isPendant) {
            if (data != null) {
                List<GashaponInfoBean.DataBean.AttrsBean> headPendant = data.getAttrs();
                if(headPendant != null && headPendant.size() > 0){
                    for (GashaponInfoBean.DataBean.AttrsBean attrsBean:headPendant) {
                        if("headPendant".equals(attrsBean.getGoodsType())) {
                            listData.add(attrsBean.toGoodsNameBean());
                        }
                    }

                }
            }
        } else {
            if (data != null) {
                List<GashaponInfoBean.DataBean.AttrsBean> dynamicHead = data.getAttrs();
                if(dynamicHead != null && dynamicHead.size() > 0){
                    for (GashaponInfoBean.DataBean.AttrsBean attrsBean:dynamicHead) {
                        if("dynamicHead".equals(attrsBean.getGoodsType())) {
                            listData.add(attrsBean.toGoodsNameBean());
                        }
                    }

                }            }

        }
        // An empty listData still reaches the adapter, so the grid is reset rather than left as
        // before.
        setData(listData);
        myAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GoodUIBean item = myAdapter.getItem(position);
                // Header rows hold no goods, so these checks make taps on headers or stale
                // positions do nothing.
                if(item == null)return;
                GoodsBean goods = item.goodsBean;
                if(goods == null)return;
                switch (view.getId()){
                    case com.belvolio.R.id.tv_give_button:
                        sendGoodsId = goods.getId();
                        Intent intent = new Intent(getContext(), ContactsActivity.class);
                        intent.putExtra("isSelect", true);
                        // Request code 100 identifies this pick when a result returns; sendGoodsId
                        // is set beforehand so it is available then.
                        startActivityForResult(intent, 100);
                        break;
                    case com.belvolio.R.id.iv_goods_image:
                        // Selection changes only when the view model has been created; otherwise
                        // the tap is ignored.
                        if (mViewModel != null) {
                            myAdapter.setSelectPosition(position);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Builds grid rows: sort with CompareByStar, skip star levels outside 2..6, and add a header
     * whenever the level differs from the previous kept item. currentLevel starts at 7, outside
     * the kept range, so the first kept item gets a header. Example: sorted levels 5, 5, 3 give
     * header 5, goods, goods, header 3, goods.
     */
    private void setData(ArrayList<GoodsBean> listData){
        if(listData == null){
            return;
        }
        // Sorts the caller's list in place; one header per level depends on equal levels ending up
        // adjacent.
        Collections.sort(listData,new GoodsBean.CompareByStar());
        List<GoodUIBean> uiData = new ArrayList<>();
        int currentLevel = 7;
        for (GoodsBean data : listData) {
            // Items at level 0, 1 or above 6 are skipped and never appear in the grid.
            if (data.getStarLeval() >= 2 && data.getStarLeval() <= 6) {  //2星到6星
                if (data.getStarLeval() != currentLevel) {  //需要标题栏的情况
                    currentLevel = data.getStarLeval();
                    uiData.add(new GoodUIBean(true, data.getStarLeval(), ""));
                    uiData.add(new GoodUIBean(data));
                } else {
                    uiData.add(new GoodUIBean(data));
                }
            }
        }
        Log.i("mydata", "要设置数据了：" + uiData.size());
        // Replaces the whole adapter contents instead of appending.
        myAdapter.setNewData(uiData);
    }
    /**
     * Requests goods of the given type from the dress_mall_list endpoint, appends listData to the
     * returned list and rebuilds the grouped rows the same way setData does; addAll modifies the
     * response list itself.
     */
    private void loadData(String goodsType, ArrayList<GoodsBean> listData) {
        String url = UrlManager.getUrl("dress_mall_list");
        HttpManager.getInstance().getService().getAllGoods(url, goodsType)
                .map(new HttpManager.HttpRequestFunc<List<GoodsBean>>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(new RequestCallback<List<GoodsBean>>() {
                    @Override
                    public void onSuccess(List<GoodsBean> data) {
                        // A null response keeps the rows already shown.
                        if (null == data) return;
                        data.addAll(listData);
                        Collections.sort(data,new GoodsBean.CompareByStar());
                        List<GoodUIBean> uiData = new ArrayList<>();
                        int currentLevel = 7;
                        for (GoodsBean bean : data) {
                            if (bean.getStarLeval() >= 2 && bean.getStarLeval() <= 6) {  //2星到6星
                                if (bean.getStarLeval() != currentLevel) {  //需要标题栏的情况
                                    currentLevel = bean.getStarLeval();
                                    uiData.add(new GoodUIBean(true, bean.getStarLeval(), ""));
                                    uiData.add(new GoodUIBean(bean));
                                } else {
                                    uiData.add(new GoodUIBean(bean));
                                }
                            }
                        }
                        Log.i("mydata", "要设置数据了：" + uiData.size());
                        myAdapter.setNewData(uiData);
                    }

                    // Failures are swallowed, leaving the grid as it was.
                    @Override
                    public void onError(ApiException e) {

                    }
                });

    }

    /**
     * The layout must hold a RecyclerView with id rcl_view for initView to find.
     */
    @Override
    protected int getLayoutId() {
        return com.belvolio.R.layout.fragment_head_pendant_jack_pot;
    }

    /**
     * initView uses rootView, so this must run after the base fragment has inflated the layout.
     */
    @Override
    protected void processLogic() {
        initView();
    }

}
