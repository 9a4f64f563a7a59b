/*
 * Shows the result of a single gashapon draw in a full-screen dialog. The star level picks a title
 * and a background. The expire day count picks a label and its badge shape. The goods type decides
 * which of the three result views (icon, coloured nickname text, badge image) is visible and how
 * it is filled. Callers pass the result through setData before show(); show() builds the dialog
 * first and then binds the stored result in initData, so nothing is bound if setData was never
 * called. Item details come from DressUpManager lookups by goods id, and a chip result also raises
 * the chip count kept in UserManager.
 */
package com.belvolio.user.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvolio.R;
import com.belvolio.common.manager.DressUpManager;
import com.belvolio.user.adapter.DressUpAdapter;
import com.belvolio.widget.NikeNameTextView;
import com.lee.module_base.api.bean.staticbean.BadgeItemBean;
import com.lee.module_base.api.bean.staticbean.ColorNickItemBean;
import com.lee.module_base.api.bean.staticbean.DynamicHeadItemBean;
import com.lee.module_base.api.bean.staticbean.HeadPendantItemBean;
import com.lee.module_base.api.bean.user.GashaponResult;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.view.dialog.CommonDialog;

public class TwistResultOneDialog extends CommonDialog {
    private StarView starView;

    private TextView tvNum;
    private TextView tvDays;
    private TextView tv_title;
    private FrameLayout layoutbg;
    private NikeNameTextView tvGift;
    private ImageView ivIcon,ivBadge;
    private TextView btOk;
    private GashaponResult gashaponResult;

    /**
     * Indexed by star level minus one, but initData reads it only for levels 2 to 6, so the first
     * entry is not used there; level 4 reads index 3, goods_level_title4.
     */
    private int[] levelTitleRes = {
            R.string.goods_level_title1,
            R.string.goods_level_title2,
            R.string.goods_level_title3,
            R.string.goods_level_title4,
            R.string.goods_level_title5,
            R.string.goods_level_title6,
    };
    /**
     * Background per star level, indexed by level minus one for every result, so the star level
     * must lie in 1 to 6; levels 1 and 2 share the same drawable.
     */
    private int[] levelBgRes = {
            R.drawable.twist_result_level_2,
            R.drawable.twist_result_level_2,
            R.drawable.twist_result_level_3,
            R.drawable.twist_result_level_4,
            R.drawable.twist_result_level_5,
            R.drawable.twist_result_level_6,
    };
    /**
     * Goods type values compared with GashaponResult.getGoodsType() in initData; a type matching
     * none of them leaves the three result views as the layout set them.
     */
    public static final String dynamicHead = "dynamicHead";

    public static final String headPendant = "headPendant";
    public static final String colorfulNick = "colorfulNick";
    public static final String badge = "badge";
    public static final String chip = "chip";


    public TwistResultOneDialog(Context context) {
        super(context, R.style.Dialog);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the dialog content run under transparent status and navigation bars; all of it is
        // skipped when the dialog has no window.
        Window window = getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS); //由窗口绘制系统栏背景
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN); //内容延伸到系统栏下方
            window.setStatusBarColor(Color.TRANSPARENT);  //全面屏状态栏透明
            window.setNavigationBarColor(Color.TRANSPARENT); //全面屏底部导航栏透明
        }
    }

    @Override
    protected View createContentView(ViewGroup group) {
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_twist_result_one, null, false);
    }

    @Override
    protected void initView() {
        // The back key closes the dialog but a touch outside it does not, so the result is closed
        // by back or by the OK button.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        starView = findViewById(R.id.star_view);
        tvNum = findViewById(R.id.tv_num);
        tvDays = findViewById(R.id.tv_days);
        tv_title = findViewById(R.id.tv_title);
        layoutbg = findViewById(R.id.bg_layout);
        tvGift = findViewById(R.id.tv_gift);
        ivIcon = findViewById(R.id.iv_icon);
        ivBadge = findViewById(R.id.iv_badge);

        // Placeholder star level, shown until initData sets the real one.
        starView.setStartLevel(3);
        btOk = findViewById(R.id.bt_ok);
        btOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    /**
     * Only stores the result; binding happens in show(). Returns the dialog so calls can chain, as
     * in setData(result).show().
     */
    public Dialog setData(GashaponResult data) {
        this.gashaponResult = data;
        return this;
    }

    @Override
    public void show() {
        // Binding comes after super.show() because the Dialog's onCreate runs inside the first
        // show(), so the dialog is created before its views are filled; each later show() binds
        // the same stored result again.
        super.show();
        initData();
    }

    private void initData() {
        // With no result set, the dialog keeps its layout defaults and the star level 3 from
        // initView.
        if (gashaponResult == null)
            return;
        Log.i("mydata", "start level:" + gashaponResult.getStarLeval());

        starView.setStartLevel(gashaponResult.getStarLeval());
        // Level 1 keeps the layout's title text; levels 2 to 6 take levelTitleRes[level - 1], so
        // level 5 shows goods_level_title5.
        if (gashaponResult.getStarLeval() >= 2 && gashaponResult.getStarLeval() <= 6)
            tv_title.setText(levelTitleRes[gashaponResult.getStarLeval() - 1]);
        // Count shown with an X prefix, so a num of 3 gives X3.
        tvNum.setText("X" +String.valueOf(gashaponResult.getNum()));
        tvDays.setText(DressUpAdapter.getDays(gashaponResult.getExpireDay()));
        // The day label and its background both come from the same expire day value; see getDaysBg
        // for the ranges.
        tvDays.setBackgroundResource(getDaysBg(gashaponResult.getExpireDay()));

        // Read for every level, unlike the title, so the level must lie in 1 to 6; level 4 uses
        // index 3, twist_result_level_4.
        layoutbg.setBackgroundResource(levelBgRes[gashaponResult.getStarLeval() - 1]);

        // Each branch sets the visibility of all three result views so only one shows;
        // TextUtils.equals against these non-null constants is false for a null type, which then
        // matches no branch.
        String type = gashaponResult.getGoodsType();
        if (TextUtils.equals(headPendant, type)) {
            tvGift.setVisibility(View.GONE);
            ivBadge.setVisibility(View.GONE);
            ivIcon.setVisibility(View.VISIBLE);
            // A goods id unknown to DressUpManager leaves the icon visible but without an image.
            HeadPendantItemBean headwearById = DressUpManager.getPendantById(gashaponResult.getGoodsId());
            if (headwearById != null) {
                String iconValue = UrlManager.getRealHeadPath(headwearById.getImage());
                ImageUtil.displayWithCorner(ivIcon, iconValue, 2);
            }
        } else if (TextUtils.equals(colorfulNick, type)) {
            tvGift.setVisibility(View.VISIBLE);
            ivBadge.setVisibility(View.GONE);
            ivIcon.setVisibility(View.GONE);
            // Coloured nickname results preview the current user's own nickname, styled with the
            // won type and colour when the id is known.
            tvGift.setText(UserManager.getInstance().getUserBean().getNickName());
            ColorNickItemBean colorNameById = DressUpManager.getColorNameById(gashaponResult.getGoodsId());
            if (colorNameById != null) {
                tvGift.setType(colorNameById.getType(), colorNameById.getColor());
            }
        } else if (TextUtils.equals(badge, type)) {
            ivBadge.setVisibility(View.VISIBLE);
            ivIcon.setVisibility(View.GONE);
            tvGift.setVisibility(View.GONE);
            BadgeItemBean badgeById = DressUpManager.getBadgeById(gashaponResult.getGoodsId());
            if (badgeById != null) {
                ImageUtil.displayImage(ivBadge, UrlManager.getRealHeadPath(badgeById.getImage()), R.drawable.icon_coins);
            }
        } else if (TextUtils.equals(dynamicHead, type)) {
            tvGift.setVisibility(View.GONE);
            ivBadge.setVisibility(View.GONE);
            ivIcon.setVisibility(View.VISIBLE);
            DynamicHeadItemBean dynamicHeadItemBean = DressUpManager.getDynamicHeadById(gashaponResult.getGoodsId());
            if (dynamicHeadItemBean != null) {
                ImageUtil.displayWithCorner(ivIcon, UrlManager.getRealHeadPath(dynamicHeadItemBean.getImage()), 20);
            }
        } else if (TextUtils.equals(chip, type)) {
            tvGift.setVisibility(View.GONE);
            ivBadge.setVisibility(View.GONE);
            ivIcon.setVisibility(View.VISIBLE);
            String icon = gashaponResult.getGoodsImage();
            ImageUtil.displayWithCorner(ivIcon, UrlManager.getRealHeadPath(icon), 2);
            // Adds the won chips to the stored count in UserManager; this runs on every show(), so
            // showing the same result twice adds them twice.
            UserManager.getInstance().setSuipianNum(UserManager.getInstance().getSuipianNum()+gashaponResult.getChipNum());
        }

    }

    /**
     * Picks the day badge shape: 0 and anything from 30 up give level1, 7 to 29 give level2, and
     * everything lower, negatives included, gives level3; 10 days gives level2 and 3 days gives
     * level3.
     */
    public int getDaysBg(int day) {
        if (day == 0 || day >= 30) {
            return R.drawable.shape_goods_days_level1;
        } else if (day >= 7) {
            return R.drawable.shape_goods_days_level2;
        } else {
            return R.drawable.shape_goods_days_level3;
        }

    }


}
