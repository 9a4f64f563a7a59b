/*
 * Lists room tags in a three-column grid. Depending on the "is" extra, a tap either returns that
 * tag or browses its rooms. In select mode, the tapped TagItemBean is posted on EventBus and the
 * screen closes, which is how RoomSettingActivity.selectTag receives it. In browse mode, a tap
 * opens RoomListByTagActivity with type "1" and the tag's id. Tags come from
 * StaticResourceManager's label cache, with a StaticResourceModel request as the fallback.
 */
package com.belvolio.room.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.common.manager.StaticResourceManager;
import com.belvolio.common.model.StaticResourceModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.staticbean.StaticResourceBean;
import com.lee.module_base.api.bean.staticbean.TagItemBean;
import com.lee.module_base.base.activity.BaseActivity;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.custom.BaseToolBar;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectTagActivity extends BaseActivity {

    private RecyclerView rclView;
    private MyAdapter myAdapter;
    private boolean isSelect;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_tag;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        isSelect = getIntent().getBooleanExtra("is",false);
        // initView must come first, because loadData fills the adapter that initView creates.
        initView();
        loadData();
    }

    @Override
    protected void toolBarSetting(BaseToolBar baseToolBar) {
        super.toolBarSetting(baseToolBar);
        baseToolBar.setTitle(R.string.tag);
    }

    private void loadData() {
        List<TagItemBean> data = StaticResourceManager.getInstance().getLabelData();
        // The label resource is fetched when the cached label list is null or empty; on error the
        // grid stays empty.
        if (data==null||data.isEmpty()){
            new StaticResourceModel().getStaticResource(Constant.StaticResourceType.label, new RequestCallback<StaticResourceBean>() {
                @Override
                public void onSuccess(StaticResourceBean data) {
                    if (data!=null){
                        if (data.label!=null){
                            // A null response or a null label section leaves the grid empty.
                            myAdapter.setNewData(data.label.info);
                        }
                    }
                }

                @Override
                public void onError(ApiException e) {

                }
            });
        }else {
            myAdapter.setNewData(data);
        }
    }

    private void initView() {
        rclView = (RecyclerView) findViewById(R.id.rcl_view);
        rclView.setLayoutManager(new GridLayoutManager(this,3));
        myAdapter = new MyAdapter(R.layout.item_room_tag);
        rclView.setAdapter(myAdapter);
        myAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A null item makes the tap do nothing.
            TagItemBean tagItemBean = myAdapter.getItem(position);
            if (tagItemBean==null){
                return;
            }
            if (isSelect){
                EventBus.getDefault().post(tagItemBean);
                finish();
            }else {
                // Passes the tag id as a string and the tag text as the list's title.
                RoomListByTagActivity.Companion.jumpActivity(SelectTagActivity.this,"1",tagItemBean.getId()+"",tagItemBean.getTag());
            }

        });
    }

    /**
     * Stores isSelect under the "is" key that initData reads.
     */
    public static void jumpActivity(Context context,boolean isSelect){
        Intent intent = new Intent(context, SelectTagActivity.class);
        intent.putExtra("is",isSelect);
        context.startActivity(intent);
    }

    @Override
    protected boolean isShowAudioRoomView() {
        return false;
    }

    /**
     * Binds only the tag text; tags have no image.
     */
    static class MyAdapter extends BaseQuickAdapter<TagItemBean, BaseViewHolder> {

        public MyAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, TagItemBean item) {
            helper.setText(R.id.tv_item_tag_message,item.getTag());
        }
    }

}
