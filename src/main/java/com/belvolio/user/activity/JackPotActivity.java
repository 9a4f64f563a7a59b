/*
 * Shows the prize pool for one gashapon as four tabbed pages: head pendants, colour nicknames,
 * badges and dynamic heads. The pool data arrives as a Serializable "data" extra. That same object
 * is handed to every fragment when the fragment is built.
 */
package com.belvolio.user.activity;

import android.os.Bundle;

import com.belvolio.R;
import com.belvolio.user.fragment.JackPotColorNikeFragment;
import com.belvolio.user.fragment.JackPotHeadPendantFragment;
import com.google.android.material.tabs.TabLayout;
import com.lee.module_base.api.bean.user.GashaponInfoBean;
import com.lee.module_base.base.activity.BaseActivity;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.custom.BaseToolBar;
import com.lee.module_base.base.fragment.BaseFragment;
import com.lee.module_base.view.RtlViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 奖池
 */

public class JackPotActivity extends BaseActivity {

    private BaseToolBar toolbar;
    private RtlViewPager viewPager;
    private TabLayout tabLayout;
    private GashaponInfoBean.DataBean dataBean;
    public static final String headPendant = "headPendant";
    public static final String colorfulNick = "colorfulNick";
    public static final String badge = "badge";
    public static final String chip = "chip";
    public static final String dynamicHead = "dynamicHead";
    @Override
    public int getLayoutId() {
        setStatusBarStyle(Constant.BarStyle.TRAN_WHITE);
        return R.layout.activity_jack_pot;
    }

    @Override
    protected void initData(Bundle mSavedInstance) {
        // Must be read before initViewPage, because the fragments receive dataBean at
        // construction; a missing extra yields null for all four.
        dataBean = (GashaponInfoBean.DataBean) getIntent().getSerializableExtra("data");
        initView();
        initViewPage();
    }

    private void initView() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.jackpot);
        viewPager = findViewById(R.id.view_pager);
        tabLayout = findViewById(R.id.tablayout);
    }

    private void initViewPage() {
        List<BaseFragment> fragments = new ArrayList<>();
        // The true/false flags pick which variant of each fragment type is shown, and the title
        // list must follow the same order.
        fragments.add(JackPotHeadPendantFragment.newInstance(true, dataBean));
        fragments.add(JackPotColorNikeFragment.newInstance(true, dataBean));
        fragments.add(JackPotColorNikeFragment.newInstance(false, dataBean));
        fragments.add(JackPotHeadPendantFragment.newInstance(false, dataBean));

        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.head_pendant));
        titles.add(getString(R.string.colour_nickname));
        titles.add(getString(R.string.personal_badge));
        titles.add(getString(R.string.dynamic_image));


        DressUpActivity.MyAdapter mAdapter = new DressUpActivity.MyAdapter(getSupportFragmentManager(), titles, fragments);
        viewPager.setAdapter(mAdapter);
        // Keeps all four pages alive, since four pages need at most three offscreen neighbours.
        viewPager.setOffscreenPageLimit(4);
        tabLayout.setupWithViewPager(viewPager);
    }
}
