/*
 * Modal dialog that shows one owned dress-up item and lets the user choose how many to exchange.
 * setDressBean fills the views from a SpecialBeansBean. The item's number sets the stepper max and
 * the owned-count text, and its star level picks the border. Its expire value drives the expiry
 * label, and its goods type picks the preview. Confirming passes the stored bean and the stepper
 * count to the ExchangeListener and closes the dialog; cancelling only closes it. setDressBean
 * uses views assigned in initView, so they must exist before it runs.
 */
package com.belvolio.user.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvolio.R;
import com.belvolio.common.manager.DressUpManager;
import com.belvolio.widget.MarqueeTextView;
import com.belvolio.user.adapter.DressUpAdapter;
import com.belvolio.widget.NikeNameTextView;
import com.belvolio.widget.StarsLevelView;
import com.belvolio.widget.UserHeadImage;
import com.lee.module_base.api.bean.staticbean.BadgeItemBean;
import com.lee.module_base.api.bean.staticbean.ColorNickItemBean;
import com.lee.module_base.api.bean.user.UserProfileBean;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.view.dialog.CommonDialog;

import java.util.Locale;

public class ExchangeDressUpDialog extends CommonDialog {

    private TextView mTvGiftValue;
    private ImageView mIvBg;

    private MarqueeTextView mTvGiftName;
    private ImageView mClBorder;

    private UserHeadImage mIvIcon;
    private StarsLevelView mStarView;
    private TextView mTvHaveNum;
    private TextView mTvSureButton;
    private TextView mTvCancelButton;
    private TextView tv_goods_date;
    private NikeNameTextView tv_name_view;
    private CicleAddAndSubView mAddView;
    private UserProfileBean.DressPackBean.DataBean.SpecialBeansBean specialBeansBean;

    /**
     * Border drawables indexed by star level minus one for stars 2 to 6. Slot 0 is also the
     * fallback for stars outside that range, and slots 0 and 1 hold the same drawable.
     */
    private int[] levelBgRes = new int[]{
            R.drawable.bg_goods_name_sel_level2,
            R.drawable.bg_goods_name_sel_level2,
            R.drawable.bg_goods_name_sel_level3,
            R.drawable.bg_goods_name_sel_level4,
            R.drawable.bg_goods_name_sel_level5,
            R.drawable.bg_goods_name_sel_level6,
    };
    private ExchangeListener listener;
    public ExchangeDressUpDialog(Context context) {
        super(context, R.style.Dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Lets the window draw behind transparent status and navigation bars and lays content out
        // full screen.
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setStatusBarColor(0x00000000);
            window.setNavigationBarColor(0x00000000);
        }
    }

    @Override
    protected View createContentView(ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_gift_exchange, null, false);
    }

    @Override
    protected void initView() {

        mIvBg = findViewById(R.id.iv_bg);
        mTvGiftName = findViewById(R.id.tv_gift_name);
        tv_name_view = findViewById(R.id.tv_name_view);
        mIvIcon = findViewById(R.id.iv_icon);
        mClBorder = findViewById(R.id.cl_border);
        mStarView = findViewById(R.id.star_view);
        mTvGiftValue =  findViewById(R.id.tv_gift_value);
        mTvHaveNum = findViewById(R.id.tv_have_Num);
        tv_goods_date = findViewById(R.id.tv_goods_date);
        mAddView = findViewById(R.id.add_view);
        mTvSureButton = findViewById(R.id.tv_sure_button);
        mTvCancelButton = findViewById(R.id.tv_cancel_button);
        // The stepper listener only logs each new count; the confirmed amount is read from getNum
        // when the sure button is tapped.
        mAddView.setOnNumChangeListener(new CicleAddAndSubView.OnNumChangeListener() {
            @Override
            public void onNumChange(View view, int type, int num) {
                LogUtils.i("iiiiii=====" + num);
            }
        });
        // Back presses and outside taps cannot close the dialog, so only the two buttons dismiss
        // it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        mTvCancelButton.setOnClickListener(v -> {
            dismiss();
        });
        // The listener receives the bean from the last setDressBean call, or null if none was set,
        // along with the count the stepper currently shows.
        mTvSureButton.setOnClickListener(v -> {
            if(listener != null){
                listener.onExchange(specialBeansBean,mAddView.getNum());
            }
            dismiss();
        });
    }

    public void setDressBean(UserProfileBean.DressPackBean.DataBean.SpecialBeansBean bean) {
        // A null bean leaves the stored bean and every view unchanged.
        if (bean == null){
            return;
        }
        specialBeansBean = bean;
        // The owned quantity caps the stepper, and this call also resets its count to 1.
        mAddView.setMaxMun(bean.getNumber());
        mStarView.setStartCount(bean.getStar());
        mTvGiftValue.setText("X"+bean.getChip());
        mTvHaveNum.setText(String.format(Locale.US, AppUtils.getString(R.string.have), bean.getNumber()));

        // Star 4, for example, picks levelBgRes[3]. Stars below 2 or above 6 use index 0, which
        // keeps the index inside the array.
        if (bean.getStar() < 2||bean.getStar()>6){
            mClBorder.setImageResource(levelBgRes[0]);
        }else {
            mClBorder.setImageResource(levelBgRes[bean.getStar() - 1]);
        }

        // expire serves as a day count, both for the label text and for getDaysBg.
        tv_goods_date.setText(DressUpAdapter.getDays(bean.getExpire()));
        tv_goods_date.setBackgroundResource(getDaysBg(bean.getExpire()));

        String type = bean.getGoodsType();
        // Without a goods type the preview is left as it was, but the common fields above are
        // already set.
        if (TextUtils.isEmpty(type)) {
            return;
        }
        // Types not listed below fall through and leave the preview untouched.
        switch (type) {
            case "badge":
                // Badges look up their image URL through DressUpManager; an unknown id leaves the
                // icon unchanged.
                BadgeItemBean badgeBean = DressUpManager.getBadgeById(bean.getGoodsId());
                if (badgeBean != null) {
                    String url = badgeBean.getImage();
                    mIvIcon.setHeadData(url, 0, 0);
                }
                break;
            case "headPendant":

                // Head pendants pass the goods id as the second setHeadData argument and dynamic
                // heads as the third, each with an empty URL.
                mIvIcon.setHeadData("", bean.getGoodsId(), 0);
                break;
            case "dynamicHead":

                mIvIcon.setHeadData("", 0, bean.getGoodsId());
                break;
            case "colorfulNick":

                // Shows the current user's nickname styled with the item's type and color. The
                // icon is cleared to empty data whether or not the lookup succeeds.
                ColorNickItemBean nameBean = DressUpManager.getColorNameById(bean.getGoodsId());
                if (nameBean != null) {
                    tv_name_view.setVisibility(View.VISIBLE);
                    tv_name_view.setText(UserManager.getInstance().getUserBean().nickName);
                    tv_name_view.setType(nameBean.getType(), nameBean.getColor());
                }
                mIvIcon.setHeadData("",0,0);
                break;
        }
    }

    public ExchangeListener getListener() {
        return listener;
    }

    public void setListener(ExchangeListener listener) {
        this.listener = listener;
    }

    public interface ExchangeListener{
        void onExchange(UserProfileBean.DressPackBean.DataBean.SpecialBeansBean bean,int number);
    }

    /**
     * 0, or 30 and above, gives level1; 7 to 29 gives level2. Anything else, such as 3 or a
     * negative value, gives level3.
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
}
