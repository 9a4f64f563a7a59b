/*
 * Shows the colourful-nickname or badge prizes of one gashapon pool as a star-grouped list and
 * lets the user start giving one of them away. newInstance packs a mode flag and the pool data
 * into the arguments, and processLogic runs initView, which reads both back. initView keeps only
 * the attrs whose goods type matches the mode, converts them to GoodsBean and hands them to
 * setData. setData sorts by star, drops items outside 2 to 6 stars, inserts a level header before
 * each new level and replaces the adapter data. Tapping a row's background selects it; its give
 * button records the goods id and opens the contacts screen for a result.
 */
package com.belvolio.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.friend.activity.ContactsActivity;
import com.belvolio.user.adapter.JackPotDressUpNameGoodsAdapter;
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
 * 彩色昵称
 */
public class JackPotColorNikeFragment extends BaseMVVMFragment<DressUpViewModel> {

    /**
     * True keeps colorfulNick attrs, false keeps badge attrs; read from the "is" argument in
     * initView and left false if there are no arguments.
     */
    private boolean isColoNikeName;
    private RecyclerView mRclView;
    private JackPotDressUpNameGoodsAdapter myAdapter;
    /**
     * Id of the goods whose give button was tapped last, 0 until then; it is set just before the
     * contacts screen is started with request code 100.
     */
    private long sendGoodsId = 0;

    /**
     * The keys "is" and "data" written here are the ones initView reads back, so both sides must
     * change together; the pool bean travels as a Serializable.
     */
    public static JackPotColorNikeFragment newInstance(boolean isColorNike, GashaponInfoBean.DataBean data) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is", isColorNike);
        bundle.putSerializable("data", data);
        JackPotColorNikeFragment fragment = new JackPotColorNikeFragment();
        fragment.setArguments(bundle);
        return fragment;

        }

    /**
     * The adapter is created and attached before any data is built, so setData and the click
     * listener always have a target.
     */
    private void initView() {

        if (getArguments() != null) {
            isColoNikeName = getArguments().getBoolean("is");
        }
        mRclView = rootView.findViewById(R.id.rcl_view);
        mRclView.setLayoutManager(new LinearLayoutManager(getContext()));
        // One layout is for goods rows and the other for level header rows, matching the two kinds
        // of GoodUIBean that setData produces.
        myAdapter = new JackPotDressUpNameGoodsAdapter(com.belvolio.R.layout.goods_item_name_, com.belvolio.R.layout.item_goods_level, new ArrayList<GoodUIBean>());
        mRclView.setAdapter(myAdapter);
        // May be null if no pool was passed, in which case listData stays empty and the list is
        // cleared.
        GashaponInfoBean.DataBean data = (GashaponInfoBean.DataBean) getArguments().getSerializable("data");
        ArrayList<GoodsBean> listData = new ArrayList<>();
        if (data != null) {

                // Both branches scan the same attrs and differ only in the goods type kept; for
                // example attrs typed colorfulNick, badge, colorfulNick give two goods in this
                // mode and one in the other.
                if (isColoNikeName) {
                    List<GashaponInfoBean.DataBean.AttrsBean> colorfulNick = data.getAttrs();
                    if(colorfulNick != null && colorfulNick.size() > 0){
                        for (GashaponInfoBean.DataBean.AttrsBean attrsBean:colorfulNick) {
                            if("colorfulNick".equals(attrsBean.getGoodsType())) {
                                listData.add(attrsBean.toGoodsNameBean());
                            }
                        }

                    }
                } else {
                    List<GashaponInfoBean.DataBean.AttrsBean> colorfulNick = data.getAttrs();
                    if(colorfulNick != null && colorfulNick.size() > 0){
                        for (GashaponInfoBean.DataBean.AttrsBean attrsBean:colorfulNick) {
                            if("badge".equals(attrsBean.getGoodsType())) {
                                listData.add(attrsBean.toGoodsNameBean());
                            }
                        }
                    }
                }
        }
        // An empty listData still reaches the adapter, so the list is replaced with no rows rather
        // than left unchanged.
        setData(listData);
        myAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GoodUIBean item = myAdapter.getItem(position);
                // Header rows carry no goods, so these two checks make clicks on headers or stale
                // positions do nothing.
                if(item == null)return;
                GoodsBean goods = item.goodsBean;
                if(goods == null)return;
                switch (view.getId()){
                    case com.belvolio.R.id.iv_bg:
                        // Selection is held by the adapter and only moves the highlighted row.
                        myAdapter.setSelectPosition(position);
                        break;
                    case com.belvolio.R.id.tv_give_button:
                        sendGoodsId = goods.getId();
                        Intent intent = new Intent(getContext(), ContactsActivity.class);
                        intent.putExtra("isSelect", true);
                        // Request code 100 marks this pick when a result comes back; sendGoodsId
                        // is already stored so it is available then.
                        startActivityForResult(intent, 100);
                        break;
                }
            }
        });
    }

    /**
     * Builds display rows: sort with CompareByStar, drop any star level outside 2..6, and add a
     * header row each time the level differs from the previous kept item. currentLevel starts at
     * 7, outside the kept range, so the first kept item gets a header. Example: sorted levels 6,
     * 6, 4, 1 give header 6, goods, goods, header 4, goods, and the level-1 item is dropped.
     */
    private void setData(ArrayList<GoodsBean> listData){
        if(listData == null){
            return;
        }
        // Sorts the caller's list in place; one header per level relies on this sort putting equal
        // levels next to each other.
        Collections.sort(listData,new GoodsBean.CompareByStar());
        List<GoodUIBean> uiData = new ArrayList<>();
        int currentLevel = 7;
        for (GoodsBean data : listData) {
            // Levels 0, 1 and anything above 6 are left out entirely, so such goods never show.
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
     * Fetches goods of the given type from the dress_mall_list endpoint, appends listData to the
     * response and builds rows exactly as setData does; the response list itself is modified by
     * addAll.
     */
    private void loadData(String goodsType, ArrayList<GoodsBean> listData) {
        String url = UrlManager.getUrl("dress_mall_list");
        HttpManager.getInstance().getService().getAllGoods(url, goodsType)
                .map(new HttpManager.HttpRequestFunc<List<GoodsBean>>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(new RequestCallback<List<GoodsBean>>() {
                    @Override
                    public void onSuccess(List<GoodsBean> data) {
                        // A null response leaves the rows already shown untouched.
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

                    // Errors are swallowed, so the list keeps whatever it showed before the
                    // request.
                    @Override
                    public void onError(ApiException e) {

                    }
                });

    }





    /**
     * This layout must contain a RecyclerView with id rcl_view, which initView looks up.
     */
    @Override
    protected int getLayoutId() {
        return com.belvolio.R.layout.fragment_color_nikename;
    }

    /**
     * initView reads rootView, so this must run after the base fragment has inflated the layout.
     */
    @Override
    protected void processLogic() {
        initView();
    }

}
