/*
 * Lists the soul-gem entries handed in by the caller, with a SoulGemFootView footer below the
 * rows. Each row shows the other user's avatar and name, the gem item name with its level, and
 * experience against the level cap. jumpActivity packs a ProfileSoulGemBean into the intent.
 * initData unpacks it, fills the static level table once and hands the entries to MyAdapter.
 * Tapping a row opens that user's profile.
 */
package com.belvolio.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.common.manager.StaticResourceManager;
import com.belvolio.user.view.SoulGemFootView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.api.bean.user.ProfileSoulGemBean;
import com.lee.module_base.base.activity.BaseActivity;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;
import com.zhihu.matisse.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SoulGemCenterActivity extends BaseActivity {
    private ProfileSoulGemBean bean;
    private RecyclerView rclView;
    private MyAdapter myAdapter;
    /**
     * Level table shared by all instances of the activity. Entry n-1 holds the score range of
     * level n, and convert reads levelEnd from it.
     */
    public static List<SoulGemFootView.LevelBean> beans = new ArrayList<>();

    private void initLevelBeans() {
        // The list is static, so this size check stops a second opening of the screen from
        // appending the ten ranges again.
        if (beans.size() == 0) {
            beans.add(new SoulGemFootView.LevelBean("0", "1000", "1"));
            beans.add(new SoulGemFootView.LevelBean("1001", "7000", "2"));
            beans.add(new SoulGemFootView.LevelBean("7001", "15000", "3"));
            beans.add(new SoulGemFootView.LevelBean("15001", "30000", "4"));
            beans.add(new SoulGemFootView.LevelBean("30001", "50000", "5"));
            beans.add(new SoulGemFootView.LevelBean("50001", "100000", "6"));
            beans.add(new SoulGemFootView.LevelBean("100001", "500000", "7"));
            beans.add(new SoulGemFootView.LevelBean("500001", "1000000", "8"));
            beans.add(new SoulGemFootView.LevelBean("1000001", "2000000", "9"));
            beans.add(new SoulGemFootView.LevelBean("2000001", "5000000", "10"));
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setStatusBarStyle(Constant.BarStyle.TRAN_WHITE);
        initLevelBeans();
        Serializable serializable = getIntent().getSerializableExtra("bean");
        // A missing or differently typed extra leaves bean null, and the list then starts with no
        // rows.
        if (serializable instanceof ProfileSoulGemBean){
            bean = (ProfileSoulGemBean) serializable;
        }
        rclView = findViewById(R.id.rcl_view);
        rclView.setLayoutManager(new LinearLayoutManager(this));
        List<ProfileSoulGemBean.DataBean> datas = new ArrayList<>();
        if (bean != null && bean.getData() != null){
            datas.addAll(bean.getData());
        }
        myAdapter = new MyAdapter(com.belvolio.R.layout.item_soul_gem_centenr);
        SoulGemFootView soulGemFootView = new SoulGemFootView(this);
        // Adds the SoulGemFootView as the list footer, after the data rows.
        myAdapter.addFooterView(soulGemFootView);
        rclView.setAdapter(myAdapter);
        myAdapter.setNewData(datas);

        myAdapter.setOnItemClickListener((adapter, view, position) -> {
            ProfileSoulGemBean.DataBean item = myAdapter.getItem(position);
            // getItem yields null for a position outside the data, and in that case no profile is
            // opened.
            if (item != null){
                UserProfileActivity.Companion.jumpActivity(this, String.valueOf(item.getToUserId()));
            }
        });
    }

    /**
     * Entry point for callers: the bean travels as a Serializable extra under the "bean" key that
     * initData reads.
     */
    public static void jumpActivity(Context context, ProfileSoulGemBean bean){
        Intent intent = new Intent(context, SoulGemCenterActivity.class);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return com.belvolio.R.layout.activity_soul_gem_center;
    }

    static class MyAdapter extends BaseQuickAdapter<ProfileSoulGemBean.DataBean, BaseViewHolder>{

        public MyAdapter(int layoutResId, List<ProfileSoulGemBean.DataBean> data) {
            super(layoutResId, data);
        }

        public MyAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProfileSoulGemBean.DataBean item) {
            ImageView headImage = (ImageView) helper.getView(com.belvolio.R.id.iv_user_head);
            // An unknown goods id gives an empty item name, so the row still shows "(LV n)".
            GiftItemBean goodsBean = StaticResourceManager.getInstance().getGoodsDataById(item.getGoodsId());
            String itemName = goodsBean != null ? goodsBean.getGiftName() : "";
            String levelStr = "经验值：" + item.getLevelScore();
            // Appends the cap of the current level: level 3 with score 8000 gives 经验值：8000/15000.
            // A level outside 1 to 10 throws on the list index. The exception is swallowed, and
            // the score is shown alone.
            try {
                levelStr = "经验值：" + item.getLevelScore() + "/" + beans.get((item.getLevel()-1)).levelEnd;
            }catch (Exception e){

            }
            ImageUtil.displayStaticImage(headImage,
                    UrlManager.getRealHeadPath(item.getHeadImageUrl()));
            helper.setText(com.belvolio.R.id.tv_name, item.getNickName())
                    .setText(com.belvolio.R.id.tv_soul_gem_name, itemName + "(LV" + item.getLevel() + ")")
                    .setText(com.belvolio.R.id.tv_soul_gem_level, levelStr);
        }
    }
}
