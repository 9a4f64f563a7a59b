/*
 * Shows a first-recharge offer: a three-column grid of price tiers taken from UserManager's cached
 * first-recharge list, and a two-column grid of the gifts bundled with the selected tier, with
 * their summed price above it. show() refills both grids each time the dialog opens, and the price
 * adapter's listener feeds the picked tier to showGift. The recharge button requests product list
 * type 9 and opens RechargeChannelActivity for the product whose platform id matches the checked
 * tier. initData marks a tier as checked on the beans UserManager returns, and onDismiss clears
 * that flag on every bean of that list, so the next opening starts from the first tier again.
 */
package com.belvolio.user.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.user.activity.RechargeChannelActivity;
import com.belvolio.user.adapter.FirstRechargeGiftAdapter;
import com.belvolio.user.adapter.FirstRechargePriceAdapter;
import com.belvolio.user.model.MyWalletModel;
import com.lee.module_base.api.bean.user.FirstRechargeBean;
import com.lee.module_base.api.bean.user.GooglePlayPurchaseBean;
import com.lee.module_base.api.bean.user.RechargePlayBean;
import com.lee.module_base.api.bean.user.RechargeProductsBean;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.ScreenUtil;
import com.lee.module_base.view.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 首充窗口，展示礼物并支持直充
 */
public class FirstRechargeDialog extends CommonDialog implements DialogInterface.OnDismissListener {

    private TextView tvTotal, tvRecharge;
    private RecyclerView rvPrices;
    private FirstRechargePriceAdapter firstRechargePriceAdapter;
    private FirstRechargeGiftAdapter firstRechargeGiftAdapter;
    private RecyclerView rvGifts;
    // 等级背景
    private int[] levelBgRes = {

            R.drawable.twist_result_level_2, R.drawable.twist_result_level_2,
            R.drawable.twist_result_level_3, R.drawable.twist_result_level_4,
            R.drawable.twist_result_level_5, R.drawable.twist_result_level_6};

    public FirstRechargeDialog(Context context) {
        super(context, R.style.Dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the layout draw behind transparent status and navigation bars; when there is no
        // window, the styling is skipped.
        Window window = getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }

        // The dialog is its own dismiss listener, so closing it by any route resets the selection
        // in onDismiss.
        setOnDismissListener(this);

    }

    @Override
    protected View createContentView(ViewGroup parent) {
        // The parent argument is not used; the layout is inflated unattached.
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_first_recharge, null,false);
    }

    @Override
    protected void initView() {
        // The back key and a touch outside both close the dialog, and both run onDismiss.
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        tvTotal = findViewById(R.id.tv_total_value);

        // 设置ui
        rvPrices = findViewById(R.id.rv_price);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        rvPrices.setLayoutManager(layoutManager);
        // Both adapters start empty and get their data in initData.
        firstRechargePriceAdapter = new FirstRechargePriceAdapter(R.layout.item_first_recharge_price, new ArrayList<>());
        rvPrices.setAdapter(firstRechargePriceAdapter);

        rvGifts = findViewById(R.id.rv_gift);
        GridLayoutManager layoutManager1 = new GridLayoutManager(getContext(), 2);
        rvGifts.setLayoutManager(layoutManager1);

        firstRechargeGiftAdapter = new FirstRechargeGiftAdapter(R.layout.item_recharge_gift_detail, new ArrayList<>());
        rvGifts.setAdapter(firstRechargeGiftAdapter);

        // Tapping a price tier hands that tier's bean to showGift, which swaps the gift grid and
        // the total.
        firstRechargePriceAdapter.setListener(this::showGift);

        tvRecharge = findViewById(R.id.tv_recharge_now);
        tvRecharge.setOnClickListener(v -> {
            getProductInfo();
        });
    }

    /**
     * Returns early when no tier is checked. Otherwise it matches each product's platformId
     * against the tier's productId with the null-tolerant TextUtils.equals. The first match opens
     * the channel screen and closes the dialog. An empty list, no match or a failed request leaves
     * the dialog open with no message.
     */
    private void getProductInfo() {
        FirstRechargeBean product = getProduct();
        if (product == null) return;
        model.getRechargeProductsList(9, new RequestCallback<List<RechargeProductsBean>>() {
            @Override
            public void onSuccess(List<RechargeProductsBean> data) {
                if (data != null && data.size() != 0) {
                    for (RechargeProductsBean bean : data) {
                        if (TextUtils.equals(bean.getPlatformId(), product.productId)) {
                            RechargeChannelActivity.Companion.jumpActivity(getContext(), bean,true);
                            dismiss();
                            break;
                        }
                    }

                }
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    private MyWalletModel model = new MyWalletModel();

    /**
     * Returns without a request when no tier is checked or the checked tier has an empty
     * productId.
     */
    private void recharge() {
        String id = getProductId();
        if (TextUtils.isEmpty(id)) return;
        model.recharge(id, new RequestCallback<RechargePlayBean>() {
            @Override
            public void onSuccess(RechargePlayBean data) {

            }

            @Override
            public void onError(ApiException e) {

            }
        });

    }

    /**
     * Returns the productId of the first checked tier, or null when none is checked; if several
     * are checked, the earliest one wins.
     */
    private String getProductId() {
        List<FirstRechargeBean> data = firstRechargePriceAdapter.getData();
        for (FirstRechargeBean bean : data) {
            if (bean.isChecked) {
                return bean.productId;
            }
        }
        return null;
    }

    /**
     * Same scan as getProductId, but returns the whole bean so its productId can be compared
     * inside the request callback.
     */
    private FirstRechargeBean getProduct() {
        List<FirstRechargeBean> data = firstRechargePriceAdapter.getData();
        for (FirstRechargeBean bean : data) {
            if (bean.isChecked) {
                return bean;
            }
        }
        return null;
    }


    @Override
    public void show() {
        super.show();
        initData();
    }

    /**
     * 展示当前价格下的礼物
     */
    private void showGift(FirstRechargeBean item) {

        firstRechargeGiftAdapter.setNewData(item.getAwardBeans());

        List<FirstRechargeBean.AwardBeansBean> gifts = item.getAwardBeans();

        firstRechargeGiftAdapter.setNewData(gifts);

        // The total changes only when the tier has gifts; with null or none, tvTotal keeps its
        // earlier text. Example: gift prices 100, 50 and 30 give 180.
        if (gifts != null && gifts.size() > 0) {

            int totalPrice = 0;
            for (FirstRechargeBean.AwardBeansBean bean : gifts) {
                totalPrice += bean.getPrice();
            }

            tvTotal.setText(getTotalText(totalPrice));
        }
    }

    /**
     * With a missing or empty cache, nothing is filled and both grids stay as they were. The first
     * tier is forced to checked, and the price adapter gets the list last, so it binds with that
     * flag already set.
     */
    private void initData() {

        List<FirstRechargeBean> data = UserManager.getInstance().getFirstRechargeBeanList();

        if (data == null || data.size() <= 0) {
            return;
        }

        FirstRechargeBean f = data.get(0);
        f.isChecked = true;

        List<FirstRechargeBean.AwardBeansBean> gifts = f.getAwardBeans();

        firstRechargeGiftAdapter.setNewData(gifts);

        if (gifts != null && gifts.size() > 0) {

            int totalPrice = 0;
            for (FirstRechargeBean.AwardBeansBean bean : gifts) {
                totalPrice += bean.getPrice();
            }

            tvTotal.setText(getTotalText(totalPrice));
        }
        firstRechargePriceAdapter.setNewData(data);

    }

    /**
     * Wraps the total in a font tag with color #FFF133 and a size from sp2px(18), and puts it into
     * the gift_total format string; Html.fromHtml turns the markup into styled text.
     */
    private Spanned getTotalText(int total) {
        return Html.fromHtml(String.format(AppUtils.getString(R.string.gift_total), "<font color='#FFF133' size='" + ScreenUtil.sp2px(18) + "'>" + total + "</font>"));
    }

    /**
     * Zero days means permanent; any other count is formatted with Locale.US, so the number keeps
     * ASCII digits.
     */
    private String getDays(int days) {
        if (days == 0) {
            return AppUtils.getString(R.string.permanent);
        } else {
            return String.format(Locale.US, AppUtils.getString(R.string.days), days);
        }
    }

    public static final String chip = "chip"; // 聊天气泡
    public static final String colorfulNick = "colorfulNick"; // 炫彩昵称
    public static final String headPendant = "headPendant"; // 头像挂件
    public static final String dynamicHead = "dynamicHead"; // 动态头像
    public static final String badge = "badge"; // 勋章

    /**
     * 0 (permanent) and 30 or more give level1, 7 to 29 give level2, and anything else, including
     * negatives, gives level3. Example: 15 days gives level2.
     */
    public int getDaysBg(int days) {

        if (days == 0 || days >= 30) {
            return R.drawable.shape_goods_days_level1;
        }

        if (days >= 7) {
            return R.drawable.shape_goods_days_level2;
        }

        return R.drawable.shape_goods_days_level3;
    }

    private void play(RechargePlayBean data) {

    }

    /**
     * Clears isChecked on every cached tier so the selection made in this session does not carry
     * over.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        List<FirstRechargeBean> data = UserManager.getInstance().getFirstRechargeBeanList();
        if (data != null) {
            for (FirstRechargeBean bean : data) {
                bean.isChecked = false;
            }
        }
    }

    public void rechargeCallback(GooglePlayPurchaseBean b) {

    }
}
