/*
 * Shows another user's dress-up wall: a header with their avatar and name over four tabbed pages
 * that receive that user's id. Intent extras supply the user fields and the initial avatar.
 * EventBus events posted while the activity lives update the header's avatar layers and name
 * colour. Registration happens after the views are built and is removed in onDestroy, so only
 * events posted in between are handled.
 */
package com.belvolio.user.activity;

import android.os.Bundle;

import com.belvolio.R;
import com.belvolio.common.manager.DressUpManager;
import com.belvolio.user.fragment.DressUpWallColorNikeFragment;
import com.belvolio.user.fragment.DressUpWallHeadPendantFragment;
import com.belvolio.widget.NikeNameTextView;
import com.belvolio.widget.UserHeadImage;
import com.google.android.material.tabs.TabLayout;
import com.lee.module_base.api.bean.staticbean.ColorNickItemBean;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.base.activity.BaseActivity;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.custom.BaseToolBar;
import com.lee.module_base.base.fragment.BaseFragment;
import com.lee.module_base.view.RtlViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 装扮墙
 */

public class DressUpWallActivity extends BaseActivity {

    private String user_id;
    private String user_name;
    private String user_head_pic;
    private BaseToolBar toolbar;
    DressUpBean imageHead;
    private TabLayout mTablayout;
    private RtlViewPager mViewPager;
    private UserHeadImage ivHead;
    private NikeNameTextView tvName;

    @Override
    public int getLayoutId() {
        setStatusBarStyle(Constant.BarStyle.TRAN_WHITE);
        return R.layout.activity_dress_up_wall;
    }

    @Override
    protected void initData(Bundle mSavedInstance) {
        // Each extra is null when the caller leaves it out, and that null is passed on to the
        // fragments unchanged.
        user_id = getIntent().getStringExtra("user_id");
        user_name = getIntent().getStringExtra("user_name");
        user_head_pic = getIntent().getStringExtra("user_head_pic");
        imageHead = (DressUpBean) getIntent().getSerializableExtra("imageHead");
        initView();
        // Registering after initView ensures ivHead and tvName exist before any event handler can
        // touch them.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        toolbar = (BaseToolBar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.dress_up_wall));
        mTablayout = (TabLayout) findViewById(R.id.tablayout);
        mViewPager = (RtlViewPager) findViewById(R.id.view_pager);
        ivHead = (UserHeadImage) findViewById(R.id.iv_dress_up_image);
        tvName = (NikeNameTextView) findViewById(R.id.tv_nick_name);

        initViewPage();
        setHeadImage();
    }

    /**
     * 初始化ViewPage
     */
    private void initViewPage() {
        List<BaseFragment> fragments = new ArrayList<>();
        // The second argument is passed as null for both head-pendant pages; only the boolean
        // differs between the paired fragment types.
        fragments.add(DressUpWallHeadPendantFragment.newInstance(true, null,user_id));
        fragments.add(DressUpWallColorNikeFragment.newInstance(true, user_id,user_name,user_head_pic));
        fragments.add(DressUpWallColorNikeFragment.newInstance(false, user_id,user_name,user_head_pic));
        fragments.add(DressUpWallHeadPendantFragment.newInstance(false, null,user_id));

        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.head_pendant));
        titles.add(getString(R.string.colour_nickname));
        titles.add(getString(R.string.personal_badge));
        titles.add(getString(R.string.dynamic_image));

        DressUpActivity.MyAdapter mAdapter = new DressUpActivity.MyAdapter(getSupportFragmentManager(), titles, fragments);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOffscreenPageLimit(4);
        mTablayout.setupWithViewPager(mViewPager);
    }


    /**
     * 设置使用中的头像
     */
    private void setHeadImage() {
        // Without an imageHead extra, the avatar keeps the layout's default.
        if (imageHead != null) {
            DressUpBean headChlideBean = imageHead;
            ivHead.setHeadData(headChlideBean,true);
        }
    }

    /**
     * EventBus's default thread mode runs this on the poster's thread, and it touches views, so
     * events should be posted from the main thread.
     */
    @Subscribe
    public void onChangeHead(ChangeHead changeHead) {
        if (changeHead.isPendant) {

            ivHead.setPendant(changeHead.id, true);//设置头像挂件

        } else {
            ivHead.setHeadData(changeHead.id);
        }

    }

    @Subscribe
    public void onChangeHead(ChangeName changeName) {
        if (changeName.isColorName) {
            ColorNickItemBean colorNameById = DressUpManager.getColorNameById(changeName.id);
            // Ids with no matching colour-name entry are ignored, and events with isColorName
            // false change nothing.
            if (colorNameById != null) {
                tvName.setType(colorNameById.getType(), colorNameById.getColor());
            }
        }
    }




    /**
     * Event payload whose fields are package-private and read directly by the handler; isPendant
     * picks the pendant layer, otherwise the id is applied as head data.
     */
    public static class ChangeHead{
        Integer id;
        boolean isPendant;

        public ChangeHead(Integer id, boolean isPendant) {
            this.id = id;
            this.isPendant = isPendant;
        }
    }
    public static class ChangeName{
        Integer id;
        boolean isColorName;

        public ChangeName(Integer id, boolean isColorName) {
            this.id = id;
            this.isColorName = isColorName;
        }
    }
}
