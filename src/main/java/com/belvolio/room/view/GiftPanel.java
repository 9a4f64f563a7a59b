/*
 * Builds a gift-sending panel where the user picks a gift from paged fragments, chooses a count
 * and picks recipients from the users on mic, then hands the choice to a SendGiftListener. Gift
 * picks arrive through the activity-scoped GiftViewModel. Each pick sets selectGiftBean and
 * sendGiftType, then calls showNoticeTip to show, and possibly slide in, the notice row for that
 * kind of gift. Recipient choice lives in MyGiftUserAdapter.selectIds, which setNewData resets
 * whenever the mic list changes. For limited gifts, loadLeftover fetches the remaining stock
 * asynchronously, and the send button checks the requested total against it.
 */
package com.belvolio.room.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belvolio.R;
import com.belvolio.common.manager.StaticResourceManager;
import com.belvolio.room.fragment.NewGiftFragment;
import com.belvolio.room.fragment.NewPackageFragment;
import com.belvolio.room.viewmodel.GiftViewModel;
import com.belvolio.user.activity.SoulGemCenterActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.api.bean.room.GiftLeftoverBean;
import com.lee.module_base.api.bean.room.MicInfo;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.api.bean.user.FirstRechargeBean;
import com.lee.module_base.api.bean.user.LevelInfoBean;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.base.activity.BaseActivity;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.router.ARouter;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.utils.SPUtils;
import com.lee.module_base.utils.ScreenUtil;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.utils.VibratorUtils;
import com.lee.module_base.view.pop.GiftSelectNumPopWindow;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

/**
 * The panel holds all selection state for itself. It must be created with a BaseActivity context,
 * because the pager adapter casts getContext() to that type. Only the two-argument constructor
 * turns on room mode, which adds a special-gift tab, the notice opt-out checkbox and the all-users
 * button.
 */
public class GiftPanel extends RelativeLayout {
    /**
     * 送普通礼物
     */
    public static final int SEND_GIFT = 0;
    /**
     * 送灵符
     */
    public static final int SEND_SOUL_GEM = 1;
    /**
     * 送背包
     */
    public static final int SEND_PACKAGE = 2;
    /**
     * 送可以播放的礼物
     */
    public static final int SEND_PLAY_GIFT = 3;
    /**
     * Horizontal list of the users on mic, bound to giftUserAdapter; tapping a row selects or
     * toggles that user.
     */
    private RecyclerView rclGiftUser;
    private TextView tv_gift_user_all;
    private ViewPager vpGiftView;
    /**
     * Last list passed to setNewData. While it is non-null, sending needs at least one selected
     * recipient. While it is null, the send goes out with an empty recipient list.
     */
    private List<MicInfo> micInfos;
    private boolean isOne;
    private TextView tvGiftSliceCoinNum;
    private TextView tvGiftSliceRecharge;
    /**
     * Shows giftNum; tapping it opens the count picker unless the gift type locks the count.
     */
    TextView tvGiftSelectNum;
    private RelativeLayout flRoomGiftSlice;
    private TextView tvSendBt;
    /**
     * True once the notice row has slid in, so showAnim does not replay it on every refresh. It
     * returns to false only when a selected gift has nothing to show.
     */
    private boolean isShowing = false;
    /**
     * Set only by the two-argument constructor, before initView runs, so that initTab and the
     * fragment list both see it while they are built.
     */
    private boolean isRoom = false;
    /**
     * Remaining stock of the selected limited gift, taken from the last loadLeftover reply. It
     * starts at 0, so a limited gift is refused at send until a reply arrives.
     */
    private int leftoverGift=0;
    private MagicIndicator tablayoutGift;
    /**
     * Owns the recipient selection: selectIds, the select-all flag and single-recipient mode.
     */
    private MyGiftUserAdapter giftUserAdapter;
    private NewPackageFragment newPackageFragment;
    /**
     * Obtained only when the context is a FragmentActivity and stays null otherwise, which is why
     * loadLeftover checks it before posting.
     */
    private GiftViewModel giftViewModel;
    /**
     * Notice row under the gift pages; showNoticeTip decides which of its children are visible and
     * slides it in through showAnim.
     */
    private RelativeLayout mRlNoticeView;
    private ProgressBar mProgress;
    private TextView mTvLeftoverGiftTip;
    private TextView mTvCountGiftLeftover;
    /**
     * When checked, the send passes isSendNobilityNotice as false; loadPackageData unchecks it
     * again.
     */
    private CheckBox mCbNotNotice;
    private RelativeLayout rl_all_button;
    private ImageView ivFirstRecharge;
    private OnFirstRechargeListener rechargeListener;
    private TextView tvNoticeTip;
    private TextView mTvLeftoverGiftProgress;
    private TextView tv_gift_soul_gem_profile_bt;
    private View rl_view;
    /**
     * Red dot shown only on the call that first finds the stored firstInRoom flag still true.
     */
    private View viewRed;
    /**
     * Gift count. setGiftNum resets it to 1 and the count picker changes it; a value of 0 blocks
     * sending.
     */
    int giftNum = 1;
    private GiftSelectNumPopWindow giftSelectNumPopWindow;
    /**
     * Current gift choice, or null before any pick, after a tab click the pager did not follow, or
     * after a stock reply of zero or less.
     */
    private GiftItemBean selectGiftBean;
    /**
     * One of the SEND_ constants, chosen from the gift fields in initObser and passed unchanged to
     * the listener.
     */
    private int sendGiftType = SEND_GIFT;
    private SendGiftListener listener;
    private Context context;

    /**
     * Panels built in code stay out of room mode, so they get only the gift and bag tabs.
     */
    public GiftPanel(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    /**
     * isRoom must be set before initView, because initTab and the fragment list read it while they
     * are being built.
     */
    public GiftPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        isRoom = true;
        initView(context);
    }

    /**
     * Like the one-argument constructor, this leaves room mode off.
     */
    public GiftPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    /**
     * Inflates the layout, finds the views and wires every listener. initTab runs before the pager
     * view is looked up, which works because its title clicks only reach vpGiftView later, when
     * tapped.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.gift_panel, this);
        flRoomGiftSlice = findViewById(R.id.fl_room_gift_slice);
        rl_all_button = findViewById(R.id.rl_all_button);
        tablayoutGift = findViewById(R.id.tablayout_gift);
        tv_gift_user_all = findViewById(R.id.tv_gift_user_all);
        tvNoticeTip = findViewById(R.id.tv_notice_tip_view);
        ivFirstRecharge = findViewById(R.id.iv_first_recharge);
        viewRed = findViewById(R.id.view_red);
        rl_view = findViewById(R.id.rl_view);
        initTab();
        // 拦截点击，防止点击穿透到下层
        rl_view.setOnClickListener(v -> {

        });
        // Toggles select-all on the adapter and mirrors the new state in the all-users label's
        // background.
        rl_all_button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                giftUserAdapter.setAllSelect();
                if (giftUserAdapter.isAllMic) {
                    tv_gift_user_all.setBackgroundResource(R.drawable.shape_gift_user_bg);
                } else {
                    tv_gift_user_all.setBackgroundResource(R.drawable.shape_ffffff_line_cor_40);
                }
            }
        });
        mRlNoticeView = findViewById(R.id.rl_notice_view);
        mCbNotNotice = findViewById(R.id.cb_not_notice);
        mProgress = findViewById(R.id.progress);
        mTvLeftoverGiftProgress = findViewById(R.id.tv_leftover_gift_progress);
        tv_gift_soul_gem_profile_bt = findViewById(R.id.tv_gift_soul_gem_profile_bt);
        mTvLeftoverGiftTip = findViewById(R.id.tv_leftover_gift_tip);
        mTvCountGiftLeftover = findViewById(R.id.tv_count_gift_leftover);
        rclGiftUser = findViewById(R.id.rcl_gift_user);
        vpGiftView = findViewById(R.id.vp_gift_view);
        tvGiftSliceCoinNum = findViewById(R.id.tv_gift_slice_coin_num);
        tvGiftSliceRecharge = findViewById(R.id.tv_gift_slice_recharge);
        tvGiftSelectNum = findViewById(R.id.tv_gift_select_num);
        tvSendBt = findViewById(R.id.tv_gift_panel_send);
        List<Fragment> fragments = new ArrayList<>();
        // Opens the soul gem center screen with no extra data.
        tv_gift_soul_gem_profile_bt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                SoulGemCenterActivity.jumpActivity(getContext(), null);
            }
        });
        // The checks run in order and stop at the first failure: a logged-in user with level info,
        // a selected gift, the gift's level requirement, a non-zero count, stock for limited
        // gifts, and finally at least one recipient.
        RxViewUtils.setOnClickListeners(tvSendBt, view -> {
            UserBean userBean = UserManager.getInstance().getUserBean();
            if (userBean == null) {
                return;
            }
            LevelInfoBean levelInfoBean = userBean.getLevelInfoBean();
            if (levelInfoBean==null){
                return;
            }
            if (selectGiftBean == null) {
                ToastUtils.showShort(R.string.pl_select_gift);
                return;
            }
            // Example: a user at level 5 choosing a gift with sendLevel 10 sees the level tip and
            // nothing is sent.
            if (levelInfoBean.getLevel() < selectGiftBean.getSendLevel()) {
                ToastUtils.showShort(R.string.level_gift_tip);
                return;
            }
            if (giftNum == 0) {
                ToastUtils.showShort(R.string.pl_select_gift_num);
                return;
            }
            if (selectGiftBean.getLimit() > 0) {
                int size = giftUserAdapter.selectIds.size();
                // For limited gifts the total sent is the count times the number of recipients.
                // With 3 recipients, a count of 2 and 5 left, 6 > 5 is refused. The first test
                // also catches the case where no recipient is selected, since then the product is
                // 0.
                if (giftNum > leftoverGift || size * giftNum > leftoverGift) {
                    ToastUtils.showShort(R.string.Limited_gift_num_leftover);
                    return;
                }
            }
            List<MicInfo.UserBean> selectIds = giftUserAdapter.selectIds;
            // The recipient requirement applies only once setNewData has supplied a mic list.
            if (micInfos != null && selectIds.size() == 0) {
                ToastUtils.showShort(R.string.pl_select_gift_user);
                return;
            }
            // The checkbox is an opt-out, so an unchecked box means the notice is sent.
            boolean isSendNobilityNotice = !mCbNotNotice.isChecked();
            if (listener != null) {
                // The recipient argument is the adapter's own selectIds list, passed directly.
                listener.select(giftNum, selectIds, selectGiftBean, sendGiftType, giftUserAdapter.isAllMic, isSendNobilityNotice);
            }
            VibratorUtils.getInstance().vibrate(30L);
        },1000);
        // The gold balance updates the coin label for as long as the activity lives. Other context
        // types only get the value that setNewData writes.
        if (context instanceof BaseActivity) {
            UserManager.getInstance().goldNumLiveData.observe(((BaseActivity) context), integer -> {
                tvGiftSliceCoinNum.setText(String.valueOf(integer));
            });
        }
        tvGiftSelectNum.setOnClickListener(view -> {
            // The count is locked for soul gem and playable gifts, whose count showNoticeTip keeps
            // at 1.
            if (sendGiftType == SEND_SOUL_GEM || sendGiftType == SEND_PLAY_GIFT) {
                return;
            }
            // The popup is built once and reused; its callback writes giftNum and the label
            // directly.
            if (giftSelectNumPopWindow == null) {
                giftSelectNumPopWindow = new GiftSelectNumPopWindow(getContext(), selectNum -> {
                    // A pick of 0 opens the custom-number dialog instead of setting the count.
                    if (selectNum == 0) {
                        new CustomGiftNumDialog(getContext(), new CustomGiftNumDialog.InputNumListener() {
                            @Override
                            public void inputNum(int num) {
                                giftNum = num;
                                tvGiftSelectNum.setText("" + num);
                                // The notice is refreshed because the high-value tip depends on
                                // price times count.
                                showNoticeTip();
                            }
                        }).show();
                    } else {
                        giftNum = selectNum;
                        tvGiftSelectNum.setText("" + selectNum);
                        showNoticeTip();
                    }
                });
            }
            giftSelectNumPopWindow.showPup(tvGiftSelectNum);
        });
        // Opens the wallet screen through the router.
        tvGiftSliceRecharge.setOnClickListener(view -> ARouter.getInstance().build("my_wallet").navigation(getContext()));
        // Fragment order must match initTab's title order: gift, then special gift in room mode,
        // then bag. Otherwise tab indexes point at the wrong pages.
        fragments.add(NewGiftFragment.newInstance(true));
        if (isRoom) {
            fragments.add(NewGiftFragment.newInstance(false));
        }
        fragments.add(newPackageFragment = new NewPackageFragment());

        // The cast requires a BaseActivity context. Because saveState returns null, the adapter
        // saves no pager state.
        vpGiftView.setAdapter(new FragmentPagerAdapter(((BaseActivity) getContext()).getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Parcelable saveState() {
                return null;
            }
        });
        vpGiftView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Switching to page 1 or 2 resets the count to 1, while returning to page 0 keeps
                // the current count.
                if (i == 1 || i == 2) {
                    setGiftNum();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Keeps every page alive so fragment state and selections survive switching tabs.
        vpGiftView.setOffscreenPageLimit(fragments.size());
        ViewPagerHelper.bind(tablayoutGift, vpGiftView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rclGiftUser.setLayoutManager(linearLayoutManager);
        giftUserAdapter = new MyGiftUserAdapter(R.layout.item_gift_user_list);
        // The empty view is inflated without a parent and shows a no-users-on-mic text while the
        // adapter has no data.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.follow_room_empty, null);
       TextView tvEmptyView = emptyView.findViewById(R.id.tv_empty_view);
        if (tvEmptyView != null) {
            tvEmptyView.setText(R.string.no_user_on_mic);
        }
        giftUserAdapter.setEmptyView(emptyView);
        rclGiftUser.setAdapter(giftUserAdapter);
        giftUserAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows with no user are ignored. Otherwise the adapter decides between replacing
                // the selection (single mode) and toggling this user.
                MicInfo micInfo = giftUserAdapter.getData().get(position);
                if (micInfo == null || micInfo.getUser() == null) {
                    return;
                }

                giftUserAdapter.setSelectIds(micInfo.getUser());
            }
        });
        // The observers are registered after the adapter exists, since their callbacks reach
        // giftUserAdapter through showNoticeTip.
        initFirstRecharge();
        initObser();

    }
    /**
     * A marquee scrolls only on a single-line view that is selected, so all of these flags are set
     * together.
     */
    public static void setTextMarquee(TextView textView){
        if (textView!=null){
            textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            textView.setSingleLine(true);
            textView.setSelected(true);
            textView.setFocusable(true);
            textView.setFocusableInTouchMode(true);
        }
    }

    /**
     * The ViewModel is scoped to the activity, so gift and package fragments in the same activity
     * publish their picks here.
     */
    private void initObser() {
        if (context instanceof FragmentActivity) {
            giftViewModel = ViewModelProviders.of(((FragmentActivity) context)).get(GiftViewModel.class);
            giftViewModel.selectGiftIdLiveData.observe(((FragmentActivity) context), giftIdBean -> {
                // Label 4 wins over a positive play time. Example: a gift with label 4 and time 10
                // is still sent as SEND_SOUL_GEM.
                if (giftIdBean.getLabel()==4) {
                    sendGiftType = SEND_SOUL_GEM;
                }else if (giftIdBean.getTime()>0){
                    sendGiftType = SEND_PLAY_GIFT;
                }else {
                    sendGiftType = SEND_GIFT;
                }
                selectGiftBean = giftIdBean;
                showNoticeTip();
            });
            // Anything picked from the bag is sent as SEND_PACKAGE, whatever its label or time.
            giftViewModel.selectPackageGiftIdLiveData.observe(((FragmentActivity) context), giftIdBean -> {
                sendGiftType = SEND_PACKAGE;
                selectGiftBean = giftIdBean;
                showNoticeTip();
            });
        }
    }

    /**
     * First hides every notice child and resets the all-users background, then shows the parts
     * that fit the selected gift. With no selection only this reset runs, and isShowing keeps its
     * value.
     */
    final void showNoticeTip() {
        mRlNoticeView.setVisibility(GONE);
        mCbNotNotice.setVisibility(INVISIBLE);
        mProgress.setVisibility(GONE);
        mTvLeftoverGiftProgress.setVisibility(GONE);
        tvNoticeTip.setVisibility(GONE);
        mTvLeftoverGiftTip.setVisibility(GONE);
        mTvCountGiftLeftover.setVisibility(GONE);
        tv_gift_soul_gem_profile_bt.setVisibility(GONE);
        tv_gift_user_all.setBackgroundResource(R.drawable.shape_ffffff_line_cor_40);
        boolean isShowAnim = false;
        // The branches are checked in priority order: soul gem label, play time, send level, stock
        // limit, then a plain gift.
        if (selectGiftBean != null) {
            // Soul gems go to one recipient: single mode is turned on, the all-users button is
            // hidden and a link to the soul gem center appears.
            if (selectGiftBean.getLabel()==4) {//灵符
                setGiftNum();
                isShowAnim = true;
                rl_all_button.setVisibility(GONE);
                mRlNoticeView.setVisibility(VISIBLE);
                tvNoticeTip.setVisibility(VISIBLE);
                tvNoticeTip.setText(R.string.send_soul_gem_get);
                tvNoticeTip.setPaddingRelative(0,0, ScreenUtil.dp2px(40f),0);
                setTextMarquee(tvNoticeTip);
                tv_gift_soul_gem_profile_bt.setVisibility(VISIBLE);
                rl_all_button.setVisibility(GONE);
                giftUserAdapter.setSingle(true);
            } else if (selectGiftBean.getTime() > 0) {
                //可以播放的礼物
                setGiftNum();
                // The all-users button appears only when more than one user is listed.
                if (giftUserAdapter.getItemCount() > 1) {
                    rl_all_button.setVisibility(VISIBLE);
                }
                isShowAnim = true;
                mRlNoticeView.setVisibility(VISIBLE);
                tvNoticeTip.setVisibility(VISIBLE);
                tvNoticeTip.setText(R.string.play_gift_tip);
                setTextMarquee(tvNoticeTip);
                giftUserAdapter.setSingle(false);
            } else if (selectGiftBean.getSendLevel() > 0) {
                if (giftUserAdapter.getItemCount() > 1) {
                    rl_all_button.setVisibility(VISIBLE);
                }
                giftUserAdapter.setSingle(false);
                isShowAnim = true;
                mRlNoticeView.setVisibility(VISIBLE);
                tvNoticeTip.setVisibility(VISIBLE);
                tvNoticeTip.setText(R.string.level_gift_tip);
                setTextMarquee(tvNoticeTip);
            } else {
                // Limited gifts trigger a stock request and show the progress bar, the percentage
                // and the remaining-count text, which the reply fills in.
                if (selectGiftBean.getLimit() > 0) {
                    giftUserAdapter.setSingle(false);
                    if (giftUserAdapter.getItemCount() > 1) {
                        rl_all_button.setVisibility(VISIBLE);
                    }
                    loadLeftover(selectGiftBean.getId());
                    isShowAnim = true;
                    mRlNoticeView.setVisibility(VISIBLE);
                    mProgress.setVisibility(VISIBLE);
                    mTvLeftoverGiftProgress.setVisibility(VISIBLE);
                    mTvLeftoverGiftTip.setVisibility(VISIBLE);
                    mTvCountGiftLeftover.setVisibility(VISIBLE);
                } else {
                    giftUserAdapter.setSingle(false);
                    if (giftUserAdapter.getItemCount() > 1) {
                        rl_all_button.setVisibility(VISIBLE);
                    }
                    isShowAnim = false;
                }
            }
            //贵重礼物
            if (selectGiftBean.getPrice() * giftNum >= 500) {
                // Reached when price times count is at least 500, for example price 100 at count
                // 5. The high-value tip is shown only if no other tip is already visible.
                isShowAnim = true;
                if (tvNoticeTip.getVisibility() == GONE) {
                    tvNoticeTip.setText(R.string.top_gift_notice_tip);
                    tvNoticeTip.setVisibility(VISIBLE);
                    setTextMarquee(tvNoticeTip);
                }
                // A visible progress bar means the limited-gift branch ran, so its stock views
                // take the row and the tip is hidden.
                if (mProgress.getVisibility() == VISIBLE) {
                    tvNoticeTip.setVisibility(GONE);
                }
                // The opt-out checkbox is offered only in room mode; elsewhere it still takes up
                // space but stays invisible.
                if (isRoom) {
                    mCbNotNotice.setVisibility(VISIBLE);
                } else {
                    mCbNotNotice.setVisibility(INVISIBLE);
                }
                mRlNoticeView.setVisibility(VISIBLE);
            }
            // Example: a plain unlimited gift priced 10 at count 1 sets no flag, so isShowing
            // resets and the next gift with a notice slides in again.
            if (isShowAnim) {
                showAnim();
            } else {
                isShowing = false;
            }

        }
        // Outside room mode the all-users button stays hidden whatever the branches set.
        if (!isRoom) {
            rl_all_button.setVisibility(GONE);
        }
    }

    /**
     * Slides the notice row in from one full row-width to the right over 500 ms, only if it is not
     * already marked as showing.
     */
    private void showAnim() {
        if (!isShowing) {
            TranslateAnimation translateAnimation =
                    new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0,
                            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
            translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            translateAnimation.setDuration(500);
            mRlNoticeView.startAnimation(translateAnimation);
            isShowing = true;
        }

    }

    /**
     * Resets the count to 1 and updates its label; showNoticeTip is not re-run here.
     */
    public void setGiftNum() {
        giftNum = 1;
        tvGiftSelectNum.setText(giftNum + "");
    }

    /**
     * Fetches stock for the gift id asynchronously; the reply updates leftoverGift, the cache, the
     * view model and the progress views.
     */
    private void loadLeftover(long id) {
        RoomRequest.loadGiftLeftover(id, new RequestCallback<GiftLeftoverBean>() {
            @Override
            public void onSuccess(GiftLeftoverBean data) {
                if (data != null) {
                    // Example: total 100 with 30 sent leaves 70.
                    leftoverGift = data.getTotalNumber() - data.getSendNumber();
                    // Sold-out stock clears the selection and refreshes the notice, which hides
                    // the stock views.
                    if (leftoverGift<=0){
                        selectGiftBean = null;
                        showNoticeTip();
                    }
                    // The cache is updated before the activity check, so it changes even when the
                    // screen is closing.
                    StaticResourceManager.getInstance().setGoodsDataById(data.getGoodsId(),leftoverGift);
                    // Views are not touched once the hosting activity is finishing or destroyed.
                    if (context instanceof Activity) {
                        if (((Activity) context).isDestroyed() || ((Activity) context).isFinishing()) {
                            return;
                        }
                    }
                    if (giftViewModel!=null) {
                        giftViewModel.giftLeftoverMutableLiveData.postValue(data);
                    }
                    mProgress.setMax(data.getTotalNumber());
                    mProgress.setProgress(leftoverGift);
                    String leftoverNum = "" + leftoverGift;
                    // Integer percent: 70 of 100 gives 70%, while 2 of 3 gives 200 / 3 = 66%.
                    String v = (leftoverGift * 100 / data.getTotalNumber()) + "%";
                    mTvLeftoverGiftProgress.setText(v);
                    mTvCountGiftLeftover.setText(String.format(context.getString(R.string.leftover_gift_num), leftoverNum));
                }

            }

            // Failures are ignored, leaving leftoverGift and the progress views as they were.
            @Override
            public void onError(ApiException exception) {

            }
        });
    }

    /**
     * Builds the tab titles in the same order as the fragments, with red-dot badges on the gift
     * and special tabs.
     */
    private void initTab() {
        List<String> mTitleDataList = new ArrayList<>();
        mTitleDataList.add(AppUtils.getString(R.string.gift));
        if (isRoom){
            mTitleDataList.add(AppUtils.getString(R.string.special_gift));
        }
        mTitleDataList.add(AppUtils.getString(R.string.bag));
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#80ffffff"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#ffffff"));
                simplePagerTitleView.setText(mTitleDataList.get(index));
                simplePagerTitleView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // If the pager did not move to the tapped index, the gift choice is
                        // cleared so a send cannot use a gift from another page.
                        vpGiftView.setCurrentItem(index);
                        if (vpGiftView.getCurrentItem() != index) {
                            selectGiftBean = null;
                        }
                        // Tapping the gift or special tab removes its badge; the bag tab never has
                        // one to remove.
                        if (index == 0) {
                            badgePagerTitleView.setBadgeView(null);
                        } else if (index == 1) {
                            badgePagerTitleView.setBadgeView(null);
                        }

                    }
                });

                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                ImageView badgeImageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.simple_red_dot_badge_layout, null);
                badgePagerTitleView.setBadgeView(badgeImageView);
                // A badge stays hidden when the matching new-item count in StaticResourceManager
                // is zero or less.
                if (index == 0) {
                    if (StaticResourceManager.newGiftCount <= 0) {
                        badgeImageView.setVisibility(GONE);
                    }
                    badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, 0));
                    badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, 0));
                } else if (index == 1) {
                    if (StaticResourceManager.newSpecialCount <= 0) {
                        badgeImageView.setVisibility(GONE);
                    }
                    badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, 0));
                    badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, 0));
                } else if (index == 2) {
                    // The bag tab's dot is always hidden.
                    badgeImageView.setVisibility(GONE);
                }
                // Badges are not removed when the page changes by swiping, only by a title tap.
                badgePagerTitleView.setAutoCancelBadge(false);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                // The underline indicator wraps the title width and uses the selected title color.
                indicator.setColors(Color.parseColor("#ffffff"));
                return indicator;
            }
        });
        tablayoutGift.setNavigator(commonNavigator);

    }

    /**
     * Loads a new mic list: resets the count, the gold label and the recipient selection. micInfos
     * must be non-null because its size is read directly.
     */
    public void setNewData(boolean isOne, List<MicInfo> micInfos) {
        this.isOne = isOne;
        this.micInfos = micInfos;
        setGiftNum();
        tvGiftSliceCoinNum.setText(String.valueOf(UserManager.getInstance().getGold()));
        if (giftUserAdapter != null) {
            rclGiftUser.setVisibility(micInfos.size() > 0 ? VISIBLE : GONE);
            rl_all_button.setVisibility(micInfos.size() > 1 ? VISIBLE : GONE);
            giftUserAdapter.setNewData(micInfos);
            giftUserAdapter.selectIds.clear();
            giftUserAdapter.isAllMic = false;
            // With exactly one user, the toggle turns select-all on (isAllMic was just cleared),
            // so that user is preselected.
            if (micInfos.size() == 1) {
                giftUserAdapter.setAllSelect();
                tv_gift_user_all.setBackgroundResource(R.drawable.shape_gift_user_bg);
            } else {
                tv_gift_user_all.setBackgroundResource(R.drawable.shape_ffffff_line_cor_40);
            }

        }

    }

    /**
     * The recipient adapter. selectIds holds the chosen users, isAllMic records select-all, and
     * isSingle limits the selection to one user.
     */
    static class MyGiftUserAdapter extends BaseQuickAdapter<MicInfo, BaseViewHolder> {
        /**
         * Membership uses UserBean equality for contains and remove, and the panel passes this
         * list straight to the listener.
         */
        public List<MicInfo.UserBean> selectIds = new ArrayList<>();
        private boolean isAllMic;
        private boolean isSingle;

        public boolean isSingle() {
            return isSingle;
        }

        public MyGiftUserAdapter(int layoutResId) {
            super(layoutResId);
        }

        /**
         * A null item draws a placeholder whose background follows isAllMic. A row whose user is
         * null returns before anything is bound.
         */
        @Override
        protected void convert(BaseViewHolder helper, MicInfo item) {
            ImageView ivHead = helper.getView(R.id.iv_gift_user_head_pic);
            if (item == null) {
                helper.setBackgroundRes(R.id.fl_gift_user_bg, isAllMic ? R.drawable.shape_gift_user_bg : R.drawable.shape_ffffff_line_cor_40)
                        .setVisible(R.id.tv_gift_user_mic_num, false);
                ivHead.setImageResource(0);

            } else {
                MicInfo.UserBean user = item.getUser();
                if (user == null) {
                    return;
                }
                // Selected rows get the highlighted border and mic-number badge. The badge is then
                // hidden again when the mic number is 0 or less.
                boolean isSelect = selectIds.contains(user);
                helper.setBackgroundRes(R.id.tv_gift_user_mic_num, isSelect ? R.drawable.shape_gree_r_10 : R.drawable.shape_black_white_line_r_10)
                        .setVisible(R.id.tv_gift_user_mic_num, true)
                        .setBackgroundRes(R.id.fl_gift_user_bg, isSelect ? R.drawable.shape_gift_user_bg : R.drawable.shape_00000000);
                ImageUtil.displayWithCorner(ivHead, UrlManager.getRealHeadPath(user.getHeadPicUrl()), 8);
                helper.setText(R.id.tv_gift_user_mic_num, item.getMicNumber() + "");
                helper.setVisible(R.id.tv_gift_user_mic_num, item.getMicNumber() > 0);
            }

        }

        /**
         * Switching modes clears the selection and select-all. It does nothing when the mode is
         * unchanged or when exactly one user is listed, so a preselected sole user survives.
         */
        public void setSingle(boolean single) {
            if (this.isSingle == single) {
                return;
            }
            if (getItemCount() == 1) {
                return;
            }
            this.isAllMic = false;
            this.selectIds.clear();
            this.isSingle = single;
            notifyDataSetChanged();
        }

        /**
         * Toggles select-all. Turning it on fills selectIds with every listed non-null user;
         * turning it off leaves the selection empty.
         */
        public void setAllSelect() {
            this.isAllMic = !isAllMic;
            selectIds.clear();
            if (isAllMic) {
                List<MicInfo> data = getData();
                for (MicInfo micInfo : data) {
                    if (micInfo == null || micInfo.getUser() == null) {
                        continue;
                    }
                    MicInfo.UserBean user = micInfo.getUser();
                    if (user == null) {
                        continue;
                    }
                    selectIds.add(user);
                }
            }
            notifyDataSetChanged();
        }

        /**
         * Single mode replaces the selection with this user. Multi mode toggles the user in or
         * out, and isAllMic keeps its value either way.
         */
        public void setSelectIds(MicInfo.UserBean user) {
            if (isSingle) {
                selectIds.clear();
                selectIds.add(user);
            } else {
                if (selectIds.contains(user)) {
                    selectIds.remove(user);
                } else {
                    selectIds.add(user);
                }
            }

            notifyDataSetChanged();
        }
    }

    /**
     * Receives the count, the recipients, the gift, the SEND_ type, whether select-all was on and
     * whether the nobility notice should be sent.
     */
    public interface SendGiftListener {
        void select(int giftNum, List<MicInfo.UserBean> toUserId, GiftItemBean giftItemBean, int sendGiftType, boolean isAllMic, boolean isSendNobilityNotice);
    }

    /**
     * The stored firstInRoom flag defaults to true. The first call shows the red dot and stores
     * false, so later calls hide it. The first-recharge icon is shown only when the user has
     * recharge offers.
     */
    private void initFirstRecharge() {
        if (SPUtils.getInstance().getBoolean("firstInRoom", true)) {
            SPUtils.getInstance().put("firstInRoom", false);
            viewRed.setVisibility(VISIBLE);
        } else {
            viewRed.setVisibility(GONE);
        }
        List<FirstRechargeBean> firstRechargeBeans = UserManager.getInstance().getFirstRechargeBeanList();
        if (firstRechargeBeans == null || firstRechargeBeans.size() == 0) {
            ivFirstRecharge.setVisibility(GONE);
        } else {
            ivFirstRecharge.setVisibility(VISIBLE);
        }

        ivFirstRecharge.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping stores the flag as false but leaves the dot as it is until this setup
                // runs again.
                SPUtils.getInstance().put("firstInRoom", false);
                if (rechargeListener != null) {
                    rechargeListener.onSelect();
                }

            }
        });

    }

    /**
     * Re-runs the first-recharge setup, which also replaces the icon's click listener.
     */
    public void refreshRecharge() {
        initFirstRecharge();
    }

    /**
     * Reloads the bag page, unchecks the notice opt-out and refreshes stock for a selected limited
     * gift.
     */
    public void loadPackageData() {
        if (newPackageFragment != null) {
            newPackageFragment.loadData();
        }
        if (mCbNotNotice != null) {
            mCbNotNotice.setChecked(false);
        }
        if (selectGiftBean!=null&&selectGiftBean.getLimit()>0){
            loadLeftover(selectGiftBean.getId());
        }

    }

    public interface OnFirstRechargeListener {
        void onSelect();
    }

    public void setListener(SendGiftListener listener) {
        this.listener = listener;
    }

    public void setRechargeListener(OnFirstRechargeListener rechargeListener) {
        this.rechargeListener = rechargeListener;
    }

    /**
     * Drops both listeners, so a send or recharge tap after this reaches no one.
     */
    public void clear() {
        if (listener!=null){
            listener = null;
        }
        if (rechargeListener!=null){
            rechargeListener = null;
        }

    }
}
