/*
 * Shows the signed-in user's owned dress-up items: a tab pager of four item lists, a second pager
 * of four preview pages kept on the same index, and a header with the avatar and two currency
 * counters. processLogic must call initView first, because every later step reads the view fields.
 * It then wires both pagers, paints the avatar and subscribes to the UserManager and view-model
 * live data. getMyDress is requested last, after every observer is attached. The avatar is updated
 * from the user's current dress-up and from separate pendant and dynamic-head streams.
 */
package com.belvolio.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.belvolio.R;
import com.belvolio.user.fragment.DressUpLookFragment;
import com.belvolio.user.fragment.MyColorNikeFragment;
import com.belvolio.user.fragment.MyHeadPendantFragment;
import com.belvolio.user.viewmodel.DressUpViewModel;
import com.belvolio.widget.UserHeadImage;
import com.google.android.material.tabs.TabLayout;
import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.base.activity.BaseMVVMActivity;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.fragment.BaseFragment;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.utils.SPUtils;
import com.lee.module_base.view.RtlViewPager;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements Consumer<View> so the activity itself can be passed to
 * RxViewUtils.setOnClickListeners as the click callback.
 */
public class MyDressUpActivity extends BaseMVVMActivity<DressUpViewModel> implements Consumer<View> {

    private ImageView mToolBarBack;
    private TextView mTvDressUpSuipian;
    private TextView mTvDressUpCoins;
    private ImageView mIvDressUpLookBg;
    private UserHeadImage mIvDressUpImage;
    private TabLayout mTablayout;
    private RtlViewPager mViewPager;
    /**
     * Preview pager with no tabs; it is moved only from the page-selected callback of mViewPager.
     */
    private RtlViewPager mViewpagerLook;

    @Override
    protected void processLogic() {
        initView();
        // Stores false under isNewDressUP each time the screen opens, before any dress-up data is
        // loaded.
        SPUtils.getInstance().put("isNewDressUP", false);
        initViewPage();
        initLookViewPager();
        setHeadImage();
        initUserLiveData();
        initHeadPendantLivedata();
        initErrorCodeLiveData();
        mViewModel.getMyDress();
    }

    @Override
    public int getLayoutId() {
        setStatusBarStyle(Constant.BarStyle.TRAN_WHITE);
        return R.layout.activity_my_dress_up;
    }

    private void initView() {
        mToolBarBack = findViewById(com.zhihu.matisse.R.id.toolBarBack);
        mTvDressUpSuipian = (TextView) findViewById(R.id.tv_dress_up_suipian);
        mTvDressUpCoins = (TextView) findViewById(R.id.tv_dress_up_coins);
        mIvDressUpLookBg = (ImageView) findViewById(R.id.iv_dress_up_look_bg);
        mIvDressUpImage = (UserHeadImage) findViewById(R.id.iv_dress_up_image);
        mTablayout = (TabLayout) findViewById(R.id.tablayout);
        mViewPager = (RtlViewPager) findViewById(R.id.viewPager);
        // Routes clicks on the back button and on both counters to accept.
        RxViewUtils.setOnClickListeners(mToolBarBack, this);
        RxViewUtils.setOnClickListeners(mTvDressUpCoins, this);
        RxViewUtils.setOnClickListeners(mTvDressUpSuipian, this);
        mViewpagerLook = findViewById(R.id._viewpager_look);
    }

    @Override
    public void accept(View view) throws Exception {
        int id = view.getId();
        if (id == com.zhihu.matisse.R.id.toolBarBack) {
            finish();
        }
    }

    private void initErrorCodeLiveData() {
        if (mViewModel != null) {
            mViewModel.errorCodeData.observe(this, integer -> {
            });
        }
    }

    /**
     * 头像挂件与动态头像的监听
     */
    private void initHeadPendantLivedata() {
        if (mViewModel != null) {
            // Each new pendant id replaces the pendant drawn on the avatar.
            mViewModel.userHeadPendantLiveData.observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer id) {
                    if (mIvDressUpImage != null) {
                        mIvDressUpImage.setPendant(id, true);
                    }
                }
            });
            // Each dynamic-head id goes through the id overload of setHeadData, which is separate
            // from the DressUpBean overload used by setHeadImage.
            mViewModel.userDynamicHeadLiveData.observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer id) {
                    if (mIvDressUpImage != null) {
                        mIvDressUpImage.setHeadData(id);
                    }
                }
            });
        }
    }

    private void initUserLiveData() {
        // Any change to the user bean repaints the avatar. The value passed in is ignored, and
        // setHeadImage reads the bean again from UserManager.
        UserManager.getInstance().userLiveData.observe(this, userBean -> {
                    setHeadImage();
                }
        );
        UserManager.getInstance().goldNumLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer coins) {
                mTvDressUpCoins.setText(String.valueOf(coins));
            }
        });
        UserManager.getInstance().suiPianNumLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer piaces) {
                mTvDressUpSuipian.setText(String.valueOf(piaces));
            }
        });
        // Writes the current counts straight from UserManager's getters, so the labels are filled
        // without waiting for a live-data value.
        mTvDressUpCoins.setText(String.valueOf(UserManager.getInstance().getGold()));
        mTvDressUpSuipian.setText(String.valueOf(UserManager.getInstance().getSuipianNum()));
    }

    /**
     * 设置头像
     */
    private void setHeadImage() {
        UserBean userBean = UserManager.getInstance().getUserBean();
        // With no user bean the avatar keeps whatever it already shows.
        if (userBean == null) {
            return;
        }
        DressUpBean dressCurrent = userBean.getDressCurrent();
        mIvDressUpImage.setHeadData(dressCurrent, true);
    }

    /**
     * Tab order here must match the preview order in initLookViewPager, because onPageSelected
     * moves the preview pager to the same index. For example, index 2 is the personal badge tab
     * (MyColorNikeFragment with false), and it shows the "badge" preview.
     */
    private void initViewPage() {
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(MyHeadPendantFragment.newInstance(true));
        fragments.add(MyColorNikeFragment.newInstance(true));
        fragments.add(MyColorNikeFragment.newInstance(false));
        fragments.add(MyHeadPendantFragment.newInstance(false));

        List<String> list = new ArrayList<>();
        list.add(getString(R.string.head_pendant));
        list.add(getString(R.string.colour_nickname));
        list.add(getString(R.string.personal_badge));
        list.add(getString(R.string.dynamic_image));
        DressUpActivity.MyAdapter adapter = new DressUpActivity.MyAdapter(getSupportFragmentManager(), list, fragments);
        mViewPager.setAdapter(adapter);
        // With four pages, a limit of 4 keeps every page in memory, so switching tabs does not
        // recreate the fragments.
        mViewPager.setOffscreenPageLimit(4);
        mTablayout.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Jumps without animation, so the preview changes at once with the tab.
                mViewpagerLook.setCurrentItem(i, false);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    private void initLookViewPager() {
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(DressUpLookFragment.newInstance("headPendant"));
        fragments.add(DressUpLookFragment.newInstance("colorfulNick"));
        fragments.add(DressUpLookFragment.newInstance("badge"));
        fragments.add(DressUpLookFragment.newInstance("dynamicHead"));

        // Built with the constructor that takes no titles, since no TabLayout is attached to this
        // pager.
        DressUpActivity.MyAdapter adapter = new DressUpActivity.MyAdapter(getSupportFragmentManager(), fragments);
        mViewpagerLook.setAdapter(adapter);
        mViewpagerLook.setOffscreenPageLimit(4);
    }

}
