/*
 * Lets the user pick a room background across two pager tabs, a catalogue page (ThemeFragment) and
 * an owned page (MeThemeFragment), and shows the user's gold with a link to recharge. initData
 * wires things in a fixed order: it looks up views, builds the tab strip, pager and
 * activity-scoped RoomBackgroundViewModel, then binds the gold label. The view model links back to
 * this screen in two ways. Its jumpLiveData switches tabs, and a RoomBgChangeMessage event for the
 * current user makes it reload the owned resources.
 */
package com.belvolio.room.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.belvolio.R;
import com.belvolio.room.fragment.MeThemeFragment;
import com.belvolio.room.fragment.ThemeFragment;
import com.belvolio.room.viewmodel.RoomBackgroundViewModel;
import com.belvolio.user.activity.DressUpActivity;
import com.belvolio.user.activity.MyWalletActivity;
import com.lee.module_base.base.activity.BaseActivity;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.fragment.BaseFragment;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.rongCloud.ws.message.RoomBgChangeMessage;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomBackgroundActivity extends BaseActivity {


    private MagicIndicator magicIndicator;
    private RtlViewPager mViewPager;


    /**
     * Created in initTabLayout, scoped to this activity, and null until then, which is why
     * uploadSuccess checks it before use.
     */
    RoomBackgroundViewModel roomBackgroundViewModel;

    @Override
    public boolean registerEvent() {
        return true;
    }

    @Override
    protected boolean isShowAudioRoomView() {
        return false;
    }

    @Override
    protected void initData(Bundle bundle) {
        setStatusBarStyle(Constant.BarStyle.TRAN_WHITE);
        initView();
        initTabLayout();
        initMoney();
    }

    private TextView mTvMoney;
    private View mTvRecharge;

    /**
     * The observer keeps the label in step with later gold changes. The direct setText afterwards
     * shows the current getGold value even if the LiveData has not yet emitted.
     */
    private void initMoney() {
        UserManager.getInstance().goldNumLiveData.observe(this, integer ->
                mTvMoney.setText(NumberUtils.INSTANCE.formattNumber(String.valueOf(integer))));
        mTvMoney.setText(NumberUtils.INSTANCE.formattNumber(String.valueOf(UserManager.getInstance().getGold())));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadSuccess(RoomBgChangeMessage changeMessage) {
        if (UserManager.getInstance().isSelf(changeMessage.masterId)) {
            if (roomBackgroundViewModel != null) roomBackgroundViewModel.loadMeResource();
        }
    }

    private void initTabLayout() {
        // The titles' order defines the tabs: index 0 is the background catalogue and index 1 is
        // "my". It must match the fragment order built below.
        List<String> mDataList = new ArrayList<>();
        mDataList.add(getString(R.string.background));
        mDataList.add(getString(R.string.text_my));

        magicIndicator.setBackgroundResource(R.drawable.round_indicator_bg);


        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(mDataList.get(index));
                clipPagerTitleView.setTextSize(ScreenUtil.sp2px(14));
                clipPagerTitleView.setPadding(100, 0, 100, 0);
                clipPagerTitleView.setTextColor(Color.parseColor("#b3ffffff"));
                clipPagerTitleView.setClipColor(Color.WHITE);
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mViewPager.setCurrentItem(index);
                    }
                });

                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The indicator is a pill inside the strip. Its height is the 26dp strip minus a
                // 1dp border above and below, so 24dp. Its radius is half of that, 12dp, and it is
                // shifted down by the 1dp border so it sits inside the rounded background.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                float navigatorHeight = ScreenUtil.dp2px(26);
                float borderWidth = UIUtil.dip2px(context, 1);
                float lineHeight = navigatorHeight - 2 * borderWidth;
                indicator.setLineHeight(lineHeight);
                indicator.setRoundRadius(lineHeight / 2);
                indicator.setYOffset(borderWidth);
                indicator.setColors(Color.parseColor("#FFCD00"));
                return indicator;
            }
        });
        // The fragments follow the title order: ThemeFragment sits under the background title and
        // MeThemeFragment under "my".
        List<BaseFragment> list = new ArrayList<>();
        list.add(ThemeFragment.newInstance());
        list.add(MeThemeFragment.newInstance());
        DressUpActivity.MyAdapter baseFragmentAdapter = new DressUpActivity.MyAdapter(getSupportFragmentManager(), list);
        mViewPager.setAdapter(baseFragmentAdapter);
        // The navigator is attached after the pager has its adapter. ViewPagerHelper.bind then
        // forwards the pager's scroll and selection to the indicator, so swipes move the
        // highlight.
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);
        roomBackgroundViewModel = ViewModelProviders.of(this).get(RoomBackgroundViewModel.class);
        // A value emitted here is a page index; emitting 1 selects the owned tab, for example
        // after a purchase elsewhere.
        roomBackgroundViewModel.jumpLiveData.observe(this, integer -> mViewPager.setCurrentItem(integer));
    }

    private void initView() {
        View toolbar = findViewById(R.id.toolBarBack);
        // The menu icon opens CustomRoomBgActivity for uploading a custom background.
        findViewById(R.id.iv_menu).setOnClickListener(v -> {
            CustomRoomBgActivity.jumpActivity(RoomBackgroundActivity.this);
        });
        RxViewUtils.setOnClickListeners(toolbar, v -> finish());
        magicIndicator = findViewById(R.id.magic_indicator);
        mViewPager = findViewById(R.id.viewpager);

        mTvMoney = findViewById(R.id.tv_money);
        mTvRecharge = findViewById(R.id.tv_recharge);
        RxViewUtils.setOnClickListeners(mTvRecharge, v -> startActivity(new Intent(this, MyWalletActivity.class)));

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_backgound;
    }

    public static void jumpActivity(Context context) {
        Intent intent = new Intent(context, RoomBackgroundActivity.class);
        context.startActivity(intent);
    }

}
