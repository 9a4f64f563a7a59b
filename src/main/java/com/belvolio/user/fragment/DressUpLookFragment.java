/*
 * Shows a preview card for the chosen dress-up item of one goods type, passed in as the "type"
 * argument, and lets the user dress it up, take it off or open the exchange dialog. The view
 * model's four item streams all feed setUI. setUI looks up the item's static definition through
 * DressUpManager by goods id and fills in the name, image, days left, count and star background.
 * Both setUI and the dressUPLiveData observer store the item in selectBean and refresh the buttons
 * through setButtonUI, and the click handler accept acts on that stored bean. processLogic must
 * read the argument before the observers are registered, since every observer compares incoming
 * items against it.
 */
package com.belvolio.user.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belvolio.R;
import com.belvolio.common.manager.DressUpManager;
import com.belvolio.room.utils.SVGAUtils;
import com.belvolio.user.adapter.DressUpAdapter;
import com.belvolio.user.view.ExchangeDressUpDialog;
import com.belvolio.user.viewmodel.DressUpViewModel;
import com.belvolio.widget.NikeNameTextView;
import com.belvolio.widget.StarsLevelView;
import com.lee.module_base.api.bean.staticbean.BadgeItemBean;
import com.lee.module_base.api.bean.staticbean.ColorNickItemBean;
import com.lee.module_base.api.bean.staticbean.DynamicHeadItemBean;
import com.lee.module_base.api.bean.staticbean.HeadPendantItemBean;
import com.lee.module_base.api.bean.user.UserProfileBean;
import com.lee.module_base.base.fragment.BaseMVVMFragment;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.DateTimeUtils;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.view.LoadingDialog;
import com.opensource.svgaplayer.SVGAImageView;

import io.reactivex.functions.Consumer;

import java.util.Locale;

public class DressUpLookFragment extends BaseMVVMFragment<DressUpViewModel> implements Consumer<View> {

    private TextView tv_goods_date;
    private TextView tv_num;
    private TextView tv_name;
    private SVGAImageView mIvHeadImage;
    private ImageView mIvBg;
    private NikeNameTextView mUserNameView;
    private StarsLevelView mStartLevelView;
    private TextView mTvButton1;
    private TextView mTvButton2;
    private String type;
    private ExchangeDressUpDialog exchangeDressUpDialog;
    /**
     * Last item of this fragment's type that came from the view model; while it is null, both
     * buttons do nothing.
     */
    private UserProfileBean.DressPackBean.DataBean.SpecialBeansBean selectBean;

    private ConstraintLayout mConDressLook;
    /**
     * Indexed by star level minus one, so setUI only reads indices 1 to 5, for levels 2 to 6, and
     * never reaches the first entry.
     */
    private int [] levelBgRes ={R.drawable.bg_goods_name_sel_level2, R.drawable.bg_goods_name_sel_level2
            ,R.drawable.bg_goods_name_sel_level3,R.drawable.bg_goods_name_sel_level4
            ,R.drawable.bg_goods_name_sel_level5,R.drawable.bg_goods_name_sel_level6 };

    @Override
    protected int getLayoutId() {
        return R.layout.frgament_dress_up_look;
    }

    @Override
    protected void processLogic() {
        // The type is read before initView and initTryLiveData because the observers registered
        // there filter items by it.
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
        initView();
        initTryLiveData();
    }

    /**
     * All four item streams share one renderer; loadState 1 shows the shared loading dialog and
     * any other value dismisses it.
     */
    private void initTryLiveData() {
        mViewModel.dressUpPendant.observe(this, bean -> setUI(bean));
        mViewModel.dressUpBadge.observe(this, bean -> setUI(bean));
        mViewModel.dressUpColourNick.observe(this, bean -> setUI(bean));
        mViewModel.dressUpDynamic.observe(this,bean -> setUI(bean));
        mViewModel.loadState.observe(this,integer -> {
            if (integer==1){
                LoadingDialog.getInstance(getContext()).show();
            }else {
                LoadingDialog.getInstance(getContext()).dismiss();
            }
        });
    }

    private void setUI(UserProfileBean.DressPackBean.DataBean.SpecialBeansBean bean) {
        // An item with an empty goods type hides the whole card. A non-empty type shows the card
        // even when it belongs to another type, but then nothing else on the card is updated.
        if (bean == null) {
            return;
        }
        String dressType = bean.getGoodsType();
        // 样式背景
        if (!TextUtils.isEmpty(dressType)){
            mConDressLook.setVisibility(View.VISIBLE);
        }else {
            mConDressLook.setVisibility(View.GONE);
            return;
        }
        int goodId = bean.getGoodsId();
        // A stored number of 0 is shown as owning one; for example, number 0 formats the "have"
        // string with 1. Locale.US keeps the digits ASCII.
        int num = bean.getNumber() == 0 ? 1 : bean.getNumber();
        String numStr = String.format(Locale.US, getString(R.string.have), num);
        if (type.equals(dressType)){
            selectBean = bean;
            setButtonUI(bean);
            int day = 0;
            int bagLevel = bean.getStar();
            //限时的
            if (bean.getEndTime() !=0 && bean.getStartTime()!=0){
                day = DateTimeUtils.getDay(bean.getEndTime());
            }else{
                day = bean.getExpire();
            }
            tv_goods_date.setVisibility(View.VISIBLE);
            tv_goods_date.setText(DressUpAdapter.getDays(day));
            tv_goods_date.setBackgroundResource(getDaysBg(day));
            tv_num.setText(numStr);
            // Cleared first so the nickname from a coloured-nick preview does not stay visible
            // when another type is shown.
            mUserNameView.setText("");
            // This local shadows the type field for the rest of the block. An unknown goods type
            // keeps -1, so only the days, count and star views change.
            int type = -1;
            switch (dressType) {
                case "badge":
                    type = 0;
                    break;
                case "colorfulNick":
                    type = 1;
                    break;
                case "dynamicHead":
                    type = 2;
                    break;
                case "headPendant":
                    type = 3;
                    break;
            }
            switch (type){
                case 0:
                    BadgeItemBean badgeBeans = DressUpManager.getBadgeById(goodId);
                    if (badgeBeans != null) {
                        tv_name.setText(badgeBeans.getGoodsName());
                        String url = badgeBeans.getResource();
                        if (!TextUtils.isEmpty(url)){
                            // Resources ending in "svga" play as animations. Other URLs, or the
                            // static image when no resource is set, load with a corner value of 8.
                            if (url.endsWith("svga")){
                                SVGAUtils.displayBadgeAnim(mIvHeadImage, url, true);
                            }else {
                                ImageUtil.displayWithCorner(mIvHeadImage,UrlManager.getRealHeadPath(url),8);
                            }
                        }else {
                            ImageUtil.displayWithCorner(mIvHeadImage,UrlManager.getRealHeadPath(badgeBeans.getImage()),8);
                        }
                    }
                    break;
                case 1:
                    // Reset before the new style and colour are applied, so no earlier styling
                    // carries over; the current user's nickname serves as the sample text.
                    mUserNameView.resetState();
                    ColorNickItemBean colorNickBeans = DressUpManager.getColorNameById(goodId);
                    if (colorNickBeans != null) {
                        tv_name.setText("\t" + colorNickBeans.getGoodsName());
                        mUserNameView.setType(colorNickBeans.getType(), colorNickBeans.getColor());
                        mUserNameView.setText(UserManager.getInstance().getUserBean().nickName);
                    }
                    break;
                case 2:
                    DynamicHeadItemBean dynamicHeadBeans = DressUpManager.getDynamicHeadById(goodId);
                    if (dynamicHeadBeans != null) {
                        tv_name.setText(dynamicHeadBeans.getGoodsName());
                        // Dynamic heads show only their static image, with zero corner arguments.
                        ImageUtil.displayWithCorner(mIvHeadImage,UrlManager.getRealHeadPath(dynamicHeadBeans.getImage()),0,0);
                    }
                    break;
                case 3:
                    HeadPendantItemBean bean1 = DressUpManager.getPendantById(goodId);
                    if (bean1 != null) {
                        tv_name.setText(bean1.getGoodsName());
                        String url = bean1.getResource();
                        if (!TextUtils.isEmpty(url)){
                            // Same choice between animation and image as for badges, but without
                            // rounded corners.
                            if (url.endsWith("svga")){
                                SVGAUtils.displayBadgeAnim(mIvHeadImage, url, true);
                            }else {
                                ImageUtil.displayWithCorner(mIvHeadImage,UrlManager.getRealHeadPath(url),0,0);
                            }
                        }else {
                            ImageUtil.displayWithCorner(mIvHeadImage,UrlManager.getRealHeadPath(bean1.getImage()),0,0);
                        }
                    }
                    break;
            }
            // Star levels outside 2 to 6 leave the previous background in place; for example, star
            // 4 picks index 3, the level4 drawable.
            if (bagLevel >=2 && bagLevel <= 6){
                mIvBg.setImageResource(levelBgRes[bagLevel -1]);
            }
            mStartLevelView.setStartCount(bagLevel);
        }
    }

    /**
     * Permanent items, with no start and no end time, show both the decompose and the dress-up
     * button. Timed items show only the second button, which reads "dress down" on a different
     * background when status is 1. The background is reset first so that style does not stick to
     * the next item.
     */
    private void setButtonUI(UserProfileBean.DressPackBean.DataBean.SpecialBeansBean bean) {
        mTvButton2.setBackgroundResource(R.drawable.shape_27c2bf_cor_4);
        if (bean.getStartTime() == 0 && bean.getEndTime() == 0) {    //永久
            mTvButton1.setVisibility(View.VISIBLE);
            mTvButton2.setVisibility(View.VISIBLE);
            mTvButton1.setText(R.string.decompose);
            mTvButton2.setText(R.string.dress_up);
        } else {
            mTvButton2.setVisibility(View.VISIBLE);
            mTvButton1.setVisibility(View.GONE);
            if (bean.getStatus() == 1) { //已穿戴
                mTvButton2.setBackgroundResource(R.drawable.shape_domain_cor_4);
                mTvButton2.setText(R.string.dress_down);
            } else {
                mTvButton2.setText(R.string.dress_up);
            }
        }
    }
    private void initView() {
        mConDressLook = rootView.findViewById(R.id.con_dress_look);
         tv_goods_date = rootView.findViewById(R.id.tv_goods_date);
         tv_num = rootView.findViewById(R.id.tv_num);
         tv_name = rootView.findViewById(R.id.tv_name);
         mIvHeadImage = rootView.findViewById(R.id.iv_head_image);
         mIvBg = rootView.findViewById(R.id.iv_bg);
         mUserNameView = rootView.findViewById(R.id.user_name_view);
         mStartLevelView = rootView.findViewById(R.id.start_level_view);
         mTvButton1 = rootView.findViewById(R.id.tv_give_button);
         mTvButton2 = rootView.findViewById(R.id.tv_buy_button);
        RxViewUtils.setOnClickListeners(mTvButton1,this);
        RxViewUtils.setOnClickListeners(mTvButton2,this);

        // Dress-up results refresh only the buttons, not the rest of the card, and only for items
        // of this fragment's type.
        mViewModel.dressUPLiveData.observe(this, bean -> {
            if (type.equals(bean.getGoodsType())) {
                selectBean = bean;
                setButtonUI(bean);
            }
        });
        // Only the head pendant and dynamic head types tie the nickname view to the warehouse
        // list: it is visible when the list has items and INVISIBLE, keeping its space, otherwise.
        // These observers use the activity as lifecycle owner.
        if (TextUtils.equals(type, "headPendant")) {
            mViewModel.dressWarehouseHeadpendantLiveData.observe(getActivity(), list -> {
                if (list != null && list.size() > 0) {
                    mUserNameView.setVisibility(View.VISIBLE);
                } else {
                    mUserNameView.setVisibility(View.INVISIBLE);
                }
            });
        } else if (TextUtils.equals(type, "dynamicHead")) {
            mViewModel.dressWarehouseDynamicHeadLiveData.observe(getActivity(), list -> {
                if (list != null && list.size() > 0) {
                    mUserNameView.setVisibility(View.VISIBLE);
                } else {
                    mUserNameView.setVisibility(View.INVISIBLE);
                }
            });
        }
    }

    public static DressUpLookFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        DressUpLookFragment fragment = new DressUpLookFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void accept(View view) throws Exception {
        switch (view.getId()) {
            case R.id.tv_give_button:
                if (selectBean != null && getContext() !=null) {
                    // The dialog and its listener are built once and reused; each click only swaps
                    // in the current selectBean. At exchange time the listener reads selectBean
                    // again and exchanges only when its status is 0.
                    if (exchangeDressUpDialog == null) {
                        exchangeDressUpDialog = new ExchangeDressUpDialog(getContext());
                        exchangeDressUpDialog.setListener(new ExchangeDressUpDialog.ExchangeListener() {
                            @Override
                            public void onExchange(UserProfileBean.DressPackBean.DataBean.SpecialBeansBean bean, int type1) {
                                if (selectBean.getStatus() == 0) {
                                    mViewModel.exchangeDressUP(bean, type1);
                                }
                            }
                        });
                    }
                    exchangeDressUpDialog.setDressBean(selectBean);
                    exchangeDressUpDialog.show();
                }
                break;
            case R.id.tv_buy_button:
                //穿戴
                if (selectBean != null) {
                    // The same call is made whichever label the button shows, passing the tab type
                    // with the item.
                    mViewModel.dressUp(type, selectBean);
                }
                break;
        }
    }
    /**
     * Returns the badge background for a day count. 0 days and 30 or more use level1, 7 to 29 use
     * level2, and everything else below 7, negatives included, uses level3; for example, 10 gives
     * level2 and 3 gives level3.
     */
    public int getDaysBg(int day) {
        int res =R.drawable.shape_goods_days_level1;
        if (day == 0) {
            return res;
        }

        if (day >= 30) {
            res = R.drawable.shape_goods_days_level1;
        } else if (day < 30 && day >= 7) {
            res = R.drawable.shape_goods_days_level2;
        } else {
            res = R.drawable.shape_goods_days_level3;
        }
        return res;
    }
}
