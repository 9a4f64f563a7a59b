/*
 * Shows a two-tab store screen: a rounded tab strip over a pager holding a CarMallFragment and a
 * CarMeFragment, plus a live balance label and a recharge link. initData runs its three setup
 * steps in a fixed order. View lookup fills the fields that the next two steps read. Tab setup
 * builds the indicator and the pager and binds them together. The balance step keeps the label in
 * sync with UserManager's gold LiveData.
 */
package com.belvolio.user.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.belvolio.R;
import com.belvolio.user.fragment.CarMallFragment;
import com.belvolio.user.fragment.CarMeFragment;
import com.belvolio.user.viewmodel.CarMallViewModel;
import com.lee.module_base.base.activity.BaseActivity;
import com.lee.module_base.base.fragment.BaseFragment;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.utils.NumberUtils;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.utils.ScreenUtil;
import com.lee.module_base.view.RtlViewPager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

public class CarMallActivity extends BaseActivity {


    private MagicIndicator magicIndicator;
    private RtlViewPager mViewPager;
    /**
     * Obtained at the end of tab setup and scoped to this activity, so any code that fetches
     * CarMallViewModel with this activity as owner gets this same instance.
     */
    CarMallViewModel carViewModel;
    private TextView mTvMoney;
    private View mTvRecharge;

    public static void jumpActivity(Context context) {
        context.startActivity(new Intent(context,CarMallActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_backgound;
    }


    @Override
    protected void initData(Bundle mSavedInstance) {

        // initView must run first, because the tab and balance steps use magicIndicator,
        // mViewPager and mTvMoney, which stay null until initView assigns them.
        initView();
        initTabLayout();
        initMoney();

    }

    private void initMoney() {
        // The observer is tied to this activity's lifecycle, so updates stop once the activity is
        // destroyed; each new gold value is reformatted through NumberUtils.
        UserManager.getInstance().goldNumLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                mTvMoney.setText(NumberUtils.INSTANCE.formattNumber(String.valueOf(integer)));
            }
        });

        // Writes the current gold count at once, so the label is filled even if the LiveData has
        // never been given a value.
        mTvMoney.setText(NumberUtils.INSTANCE.formattNumber(String.valueOf(UserManager.getInstance().getGold())));
    }

    private void initTabLayout() {
        // The order of this list sets the tab order and must match the fragments list below: index
        // 0 pairs with CarMallFragment and index 1 with CarMeFragment.
        final List<String> mDataList = new ArrayList<String>();
        mDataList.add(getString(R.string.car_tab));
        mDataList.add(getString(R.string.text_my_car));

        magicIndicator.setBackgroundResource(R.drawable.round_indicator_bg);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public  IPagerTitleView getTitleView(Context context, final int index) {

                ClipPagerTitleView simplePagerTitleView = new ClipPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(ScreenUtil.sp2px(14));
                simplePagerTitleView.setPadding(50, 0, 50, 0);
                simplePagerTitleView.setTextColor(Color.parseColor("#b3ffffff"));
                simplePagerTitleView.setClipColor(Color.WHITE);

                // index is captured for each title, so tapping title N moves the pager to page N.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                float dp26 = ScreenUtil.dp2px(26);
                float dp1 = UIUtil.dip2px(context, 1);
                // The line height is the 26 dp track minus 1 dp on each side, and the radius is
                // half that height, which gives a pill with fully round ends; e.g. 52 px and 2 px
                // give a height of 48, a radius of 24 and a 2 px offset from the bottom.
                float roundRadius = dp26 - dp1 * 2;
                indicator.setLineHeight(roundRadius);
                indicator.setRoundRadius(roundRadius / 2);
                indicator.setYOffset(dp1);
                indicator.setColors(Color.parseColor("#FE2C55"));
                return indicator;
            }

        });



        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(CarMallFragment.newInstance());
        fragments.add(CarMeFragment.newInstance());
        // The two-argument constructor leaves titles null, so page titles fall back to the
        // default; the visible labels come from the navigator instead.
        DressUpActivity.MyAdapter mAdapter = new DressUpActivity.MyAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection callbacks to the indicator, so the highlight
        // follows swipes as well as taps.
        ViewPagerHelper.bind(magicIndicator, mViewPager);

        carViewModel = ViewModelProviders.of(this).get(CarMallViewModel.class);

    }

    private void initView() {
        View toolBar = findViewById(R.id.toolBarBack);
        findViewById(R.id.iv_menu).setVisibility(View.GONE);
        RxViewUtils.setOnClickListeners(toolBar, view -> finish());
        magicIndicator = (MagicIndicator)findViewById(R.id.magic_indicator);
        mViewPager = (RtlViewPager) findViewById(R.id.viewpager);
        mTvMoney = (TextView) findViewById(R.id.tv_money);
        mTvRecharge = findViewById(R.id.tv_recharge);
        RxViewUtils.setOnClickListeners(mTvRecharge, v -> CarMallActivity.this.startActivity(new  Intent(CarMallActivity.this, MyWalletActivity.class) ));


    }

    @Override
    protected boolean isShowAudioRoomView() {
        return false;
    }


}
