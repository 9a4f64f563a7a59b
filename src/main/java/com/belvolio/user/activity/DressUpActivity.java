/*
 * Shows the user's own dress-up screen: a header with the current avatar, coin and fragment
 * counts, and an unread dot, over four tabbed pages of items. processLogic triggers one setup pass
 * that finds the views, routes their clicks to accept, builds the pager, and subscribes to
 * UserManager and ViewModel LiveData. From then on the header is redrawn only by those observers.
 * onResume refreshes the unread dot and reloads the fragment count each time the screen returns.
 * The nested MyAdapter also serves the pagers of other screens.
 */
package com.belvolio.user.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;

import com.belvolio.R;
import com.belvolio.user.fragment.ColorNikeFragment;
import com.belvolio.user.fragment.HeadPendantFragment;
import com.belvolio.user.viewmodel.DressUpViewModel;
import com.belvolio.widget.UserHeadImage;
import com.google.android.material.tabs.TabLayout;
import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.base.activity.BaseMVVMActivity;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.fragment.BaseFragment;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.router.ARouter;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.utils.SPUtils;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.RtlViewPager;
import com.lee.module_base.view.dialog.TwoButtonDialog;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * desc    : 装扮界面
 */

public class DressUpActivity extends BaseMVVMActivity<DressUpViewModel> implements Consumer<View> {

    public static void jumpActivity(Context context){
        context.startActivity(new Intent(context,DressUpActivity.class));
    }

    private ImageView mToolBarBack;
    private TabLayout mTablayout;
    private RtlViewPager mViewPager;
    private TextView mTvDressUpSuipian;
    private TextView mTvDressUpCoins;
    private RelativeLayout mIvGetAgeButton;
    private ImageView mIvDressUpLookBg;
    private UserHeadImage mIvDressUpImage;
    private TextView mTvGoMyDressUp;
    private View tv_unRead_num;


    @Override
    protected void processLogic() {
        // All setup happens in this single call; the fields below are null until it runs.
        initView();
    }

    @Override
    public int getLayoutId() {
        setStatusBarStyle(Constant.BarStyle.TRAN_WHITE);
        return R.layout.activity_dress_up;
    }

    private void initView() {
        mToolBarBack = findViewById(R.id.toolBarBack);
        mTvDressUpSuipian = findViewById(R.id.tv_dress_up_suipian);
        mTvDressUpCoins = findViewById(R.id.tv_dress_up_coins);
        mIvGetAgeButton = findViewById(R.id.iv_get_age_button);
        mIvDressUpLookBg = findViewById(R.id.iv_dress_up_look_bg);
        mIvDressUpImage = findViewById(R.id.iv_dress_up_image);
        mTvGoMyDressUp = findViewById(R.id.tv_go_my_dress_up);
        tv_unRead_num = findViewById(R.id.tv_unRead_num);
        mTablayout = (TabLayout)findViewById(R.id.tablayout);
        mViewPager = (RtlViewPager) findViewById(R.id.view_pager);
        // Every clickable header view reports to this activity's accept method, which dispatches
        // on the view id.
        RxViewUtils.setOnClickListeners(mToolBarBack,this);
        RxViewUtils.setOnClickListeners(mTvDressUpCoins,this);
        RxViewUtils.setOnClickListeners(mIvGetAgeButton,this);
        RxViewUtils.setOnClickListeners(mTvDressUpSuipian,this);
        RxViewUtils.setOnClickListeners(mTvGoMyDressUp,this);

        initViewPage();

        setHeadImage();

        initUserLiveData();

        initHeadPendantLivedata();

        initErrorCodeLiveData();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so changes made in screens opened from here show
        // up without rebuilding the activity.
        showUnReadUI();
        // The new count reaches the label through the suiPianNumLiveData observer registered in
        // initUserLiveData.
        UserManager.getInstance().loadSuiPian();
    }

    /**
     * 点击事件
     */
    @Override
    public void accept(View view) throws Exception {

        // Ids not listed fall through the switch and do nothing. The fragment label and the
        // my-dress-up link share one case, so both open MyDressUpActivity.
        switch (view.getId()){
            case R.id.toolBarBack:
                this.finish();
                break;

            case R.id.tv_dress_up_coins:
                this.startActivity(new Intent(DressUpActivity.this, MyWalletActivity.class));
                break;

            case R.id.iv_get_age_button:
                this.startActivity(new Intent(DressUpActivity.this, TwistEggActivity.class));
                break;

            case R.id.tv_dress_up_suipian:
            case R.id.tv_go_my_dress_up:
                //我的装扮
                this.startActivity(new Intent(DressUpActivity.this, MyDressUpActivity.class));
                break;
        }
    }

    /**
     * Maps server error codes to UI: BALANCE_LESS offers recharge, SUIPIAN_LESS offers decomposing
     * items or the gashapon, 190007 shows a toast about the goods, and any other code shows a
     * generic request failure.
     */
    private void initErrorCodeLiveData() {
        // If the base class has not created mViewModel, no error observer is registered and server
        // errors produce no UI here.
        if (mViewModel != null) {

            mViewModel.errorCodeData.observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    // Values posted must be non-null, since each comparison unboxes the Integer.
                    if (Constant.Code.BALANCE_LESS == integer) {//钻石不足时
                        new TwoButtonDialog(DressUpActivity.this).setTitleRes(R.string.balance_less)
                                .setContent(AppUtils.getString(R.string.balance_less))
                                .setSure(R.string.to_recharge, new TwoButtonDialog.ButtonListener() {
                                    @Override
                                    public void clickListener() {
                                        // Opens the wallet by the "my_wallet" route name rather
                                        // than by class, unlike the coin-label click, which uses
                                        // an explicit Intent.
                                        ARouter.getInstance().build("my_wallet").navigation(DressUpActivity.this);
                                    }
                                })
                                .setCancel(R.string.cancel, null)
                                .show();
                    }else if (Constant.Code.SUIPIAN_LESS == integer) {//碎片不足时
                        new TwoButtonDialog(DressUpActivity.this).setTitleRes(R.string.balance_less)
                                .setContent(AppUtils.getString(R.string.suipian_less))
                                .setSure(R.string.decompose_dress_up, new TwoButtonDialog.ButtonListener() {
                                    @Override
                                    public void clickListener() {
                                        startActivity(new Intent(DressUpActivity.this, MyDressUpActivity.class));
                                    }
                                })
                                .setCancel(R.string.twistegg, new TwoButtonDialog.ButtonListener() {
                                    @Override
                                    public void clickListener() {
                                        startActivity(new Intent(DressUpActivity.this, TwistEggActivity.class));
                                    }
                                })
                                .show();
                    }else if (190007 == integer) {
                        ToastUtils.showShort(R.string.goods_is_late);
                    } else {
                        ToastUtils.showShort(R.string.request_fail);
                    }
                }
            });

        }
    }

    private void initHeadPendantLivedata() {
        if (mViewModel != null) {

            mViewModel.userHeadPendantLiveData.observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    // Guards against a value arriving while the avatar view is still unassigned.
                    if (mIvDressUpImage != null) {
                        // Pendant ids go to setPendant, while dynamic-head ids below go to
                        // setHeadData, so the two LiveData streams update different layers of the
                        // same avatar.
                        mIvDressUpImage.setPendant(integer, true);
                    }
                }
            });

            mViewModel.userDynamicHeadLiveData.observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    if (mIvDressUpImage != null) {
                        mIvDressUpImage.setHeadData(integer);
                    }
                }
            });
        }
    }

    /**
     * 监听用户信息变化
     */
    private void initUserLiveData() {

        UserManager userManager = UserManager.getInstance();
        // Any change to the user object redraws the avatar from the user's current dress-up.
        userManager.userLiveData.observe(this, new Observer<UserBean>() {
            @Override
            public void onChanged(UserBean userBean) {
                //用户信息变化后刷新头像
                setHeadImage();
            }
        });

        userManager.goldNumLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Both count observers also recheck the unread flag, so the dot follows balance
                // changes as well as resumes.
                showUnReadUI();
                mTvDressUpCoins.setText(String.valueOf(integer));
            }
        });

        userManager.suiPianNumLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                showUnReadUI();
                mTvDressUpSuipian.setText(String.valueOf(integer));
            }
        });

        //初始化数据


        mTvDressUpCoins.setText(String.valueOf(UserManager.getInstance().getDiamond()));
        // Initial fill, so neither label stays blank until its LiveData first emits.
        mTvDressUpSuipian.setText(String.valueOf(UserManager.getInstance().getSuipianNum()));
    }

    /**
     * 是否显示小红点
     */
    private void showUnReadUI() {
        // The key is matched exactly as written, so any code setting the flag must use the same
        // spelling and case; an absent key reads as false and hides the dot.
        boolean isNewDressUp = SPUtils.getInstance().getBoolean("isNewDressUP",false);
        if (isNewDressUp) {
            tv_unRead_num.setVisibility(View.VISIBLE);
        } else {
            tv_unRead_num.setVisibility(View.GONE);
        }
    }

    /**
     * 设置使用中的头像
     */
    private void setHeadImage() {
        UserBean userBean = UserManager.getInstance().getUserBean();
        // With no user loaded, the avatar keeps whatever it showed before.
        if (userBean != null) {
            com.lee.module_base.api.bean.user.DressUpBean headChlideBean = userBean.getDressCurrent();
            mIvDressUpImage.setHeadData(headChlideBean,true);
        }
    }

    /**
     * 初始化ViewPage
     */
    private void initViewPage() {
        List<BaseFragment> fragments = new ArrayList<>();
        // The boolean picks the variant of each fragment type; the titles below must stay in the
        // same order and count, because getPageTitle indexes titles by position.
        fragments.add(HeadPendantFragment.newInstance(true));
        fragments.add(ColorNikeFragment.newInstance(true));
        fragments.add(ColorNikeFragment.newInstance(false));
        fragments.add(HeadPendantFragment.newInstance(false));

        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.head_pendant));
        titles.add(getString(R.string.colour_nickname));
        titles.add(getString(R.string.personal_badge));
        titles.add(getString(R.string.dynamic_image));

        MyAdapter mAdapter = new MyAdapter(getSupportFragmentManager(), titles, fragments);
        mViewPager.setAdapter(mAdapter);
        // A limit of 4 is more than the three neighbours that four pages need, so every page stays
        // alive once created and is not rebuilt on tab switches.
        mViewPager.setOffscreenPageLimit(4);
        mTablayout.setupWithViewPager(mViewPager);
    }


    @Override
    protected boolean isShowAudioRoomView() {
        return false;
    }


    /**
     * Pager adapter over lists supplied by the caller. The lists are stored as given, not copied,
     * so the fragments are built up front and the caller's list order fixes the page order.
     */
    public static class MyAdapter extends FragmentPagerAdapter {
        List<BaseFragment> fragments;
        List<String> titles;

        public MyAdapter(FragmentManager fm, List<String> titles, List<BaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        /**
         * Title-less form; pages still work, and getPageTitle returns the PagerAdapter default.
         */
        public MyAdapter(FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public BaseFragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (titles != null) {
                // titles must be at least as long as fragments, or this throws
                // IndexOutOfBoundsException when the tab layout asks for a later page.
                return titles.get(position);
            } else {
                return super.getPageTitle(position);
            }
        }
    }
}
