/*
 * Lists the available countries. Depending on the "is" extra, a tap either returns that country or
 * browses its rooms. In select mode, the tapped CountryItemBean is posted on EventBus and the
 * screen closes; RoomSettingActivity receives it this way. In browse mode, a tap opens
 * RoomListByTagActivity filtered by the country's id. The list comes from StaticResourceManager's
 * cache, or from a StaticResourceModel request when the cache is null.
 */
package com.belvolio.room.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.common.manager.StaticResourceManager;
import com.belvolio.common.model.StaticResourceModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.staticbean.CountryItemBean;
import com.lee.module_base.api.bean.staticbean.CountryListBean;
import com.lee.module_base.api.bean.staticbean.StaticResourceBean;
import com.lee.module_base.base.activity.BaseActivity;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.custom.BaseToolBar;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectCountryActivity extends BaseActivity {

    private RecyclerView rclView;
    private MyAdapter adapter;
    /**
     * Read from the "is" extra, defaulting to false (browse mode), and set only in initData.
     */
    private boolean isSelect;

    @Override
    public int getLayoutId() {
        return R.layout.layout_list_and_title;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        isSelect = getIntent().getBooleanExtra("is",false);
        // initView must run before loadData, because both branches of loadData fill the adapter
        // that initView creates.
        initView();
        loadData();
    }

    private void loadData() {
        List<CountryItemBean> data = StaticResourceManager.getInstance().getCountryData();
        // Only a null cache triggers the request; an empty cached list is shown as is.
        if (data==null){
            // The country resource is fetched when there is no cache; on error the list stays
            // empty.
            new StaticResourceModel().getStaticResource(Constant.StaticResourceType.COUNTRY, new RequestCallback<StaticResourceBean>() {
                @Override
                public void onSuccess(StaticResourceBean data) {
                    if (data!=null){
                        CountryListBean country = data.country;
                        if (country!=null){
                            // A null response or a null country section leaves the list empty.
                            adapter.setNewData(country.getData());
                        }
                    }
                }

                @Override
                public void onError(ApiException e) {

                }
            });
        }else {
            adapter.setNewData(data);
        }
    }

    @Override
    protected void toolBarSetting(BaseToolBar baseToolBar) {
        super.toolBarSetting(baseToolBar);
        baseToolBar.setTitle(R.string.countries);
    }

    private void initView() {
        rclView = (RecyclerView)findViewById(R.id.rcl_view);
        rclView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyAdapter(R.layout.item_list_country);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads through the field adapter, because the listener's parameter of the same
                // name hides it.
                CountryItemBean item = SelectCountryActivity.this.adapter.getData().get(position);
                if (item!=null){
                    if (isSelect){
                        EventBus.getDefault().post(item);
                        finish();
                    }else {
                        // Browse mode passes the type "2", the country id as a string, and the
                        // country name. SelectTagActivity passes "1" for tags.
                        RoomListByTagActivity.Companion.jumpActivity(SelectCountryActivity.this,"2",item.getId()+"",item.getCountry());
                    }
                }
            }
        });
        rclView.setAdapter(adapter);
    }

    /**
     * Binds each row's name and its flag image, which uses an 8-pixel corner.
     */
    static class MyAdapter extends BaseQuickAdapter<CountryItemBean, BaseViewHolder> {

        public MyAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, CountryItemBean item) {
            helper.setText(R.id.tv_item_country_name,item.getCountry());
            ImageUtil.displayWithCorner((ImageView) helper.getView(R.id.iv_item_country_image), UrlManager.getRealHeadPath(item.getImage()),8);
        }
    }

    /**
     * Stores isSelect under the "is" key that initData reads.
     */
    public static void jumpActivity(Context context,boolean isSelect){
        Intent intent = new Intent(context, SelectCountryActivity.class);
        intent.putExtra("is",isSelect);
        context.startActivity(intent);
    }

    @Override
    protected boolean isShowAudioRoomView() {
        return false;
    }
}
