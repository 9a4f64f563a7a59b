/*
 * Shows the register reward dialog. setContent fills up to three reward slots with a name, a total
 * price and an image from a RegisterAwardMessage. Tapping the confirm button animates the three
 * slot backgrounds into the center view and then dismisses the dialog. The views are bound in
 * initView, so setContent must run only after the content view exists; before that the slot fields
 * are still null. Each award's display name depends on its specialType: type 0 gives a gift name
 * with a count, and every other type gives a localized label followed by an expiry string.
 */
package com.belvolio.user.view;

import android.content.Context;
import android.os.Bundle;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.belvolio.R;
import com.belvolio.common.manager.StaticResourceManager;
import com.belvolio.user.adapter.DressUpAdapter;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.api.message.system.RegisterAwardMessage;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.view.dialog.CommonDialog;

import java.util.List;

public class RegisterDialog extends CommonDialog {
    private ConstraintLayout cl_layout;
    private TextView tv_ok;
    private ImageView mIvGoodsImage1;
    private TextView mTvGoodsName1;
    private TextView mTvGoodsPrise1;
    private ImageView mIvGoodsImage2;
    private TextView mTvGoodsPrise2;
    private TextView mTvGoodsName2;
    private ImageView mIvGoodsImage3;
    private TextView mTvGoodsName3;
    private TextView mTvGoodsPrise3;
    private ImageView mIvCenterView;
    private ImageView mIvGoodsBg1;
    private ImageView mIvGoodsBg2;
    private ImageView mIvGoodsBg3;
    private RegisterAwardMessage message;



    public RegisterDialog(Context context) {
        super(context, R.style.Dialog);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the window lay out under the status and navigation bars and makes both bars fully
        // transparent. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for the bar colors set below
        // to take effect.
        Window window = getWindow();
        if (window != null){
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setStatusBarColor(0x00000000);
            window.setNavigationBarColor(0x00000000);
        }

    }

    @Override
    protected View createContentView(ViewGroup parent) {
        // The parent argument is ignored and the layout is inflated with a null root, so the
        // layout_ attributes on the XML root element are not applied.
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_new_register,null,false);
    }

    @Override
    protected void initView() {
        mIvGoodsImage1 = (ImageView) findViewById(R.id.iv_goods_image1);
        mTvGoodsName1 = (TextView) findViewById(R.id.tv_goods_name1);
        mTvGoodsPrise1 = (TextView) findViewById(R.id.tv_goods_prise);
        mIvGoodsImage2 = (ImageView) findViewById(R.id.iv_goods_image2);
        mTvGoodsPrise2 = (TextView) findViewById(R.id.tv_goods_prise2);
        mTvGoodsName2 = (TextView) findViewById(R.id.tv_goods_name2);
        mIvGoodsImage3 = (ImageView) findViewById(R.id.iv_goods_image3);
        mTvGoodsName3 = (TextView) findViewById(R.id.tv_goods_name3);
        mTvGoodsPrise3 = (TextView) findViewById(R.id.tv_goods_prise3);
        mIvCenterView = (ImageView) findViewById(R.id.iv_center_view);
        mIvGoodsBg1 = (ImageView) findViewById(R.id.iv_goods_bg1);
        mIvGoodsBg2 = (ImageView) findViewById(R.id.iv_goods_bg2);
        mIvGoodsBg3 = (ImageView) findViewById(R.id.iv_goods_bg3);
        tv_ok = (TextView) findViewById(R.id.tv_ok);

        cl_layout = (ConstraintLayout)findViewById(R.id.cl_layout);
        // The empty listener makes the root layout clickable, so taps that land on it are consumed
        // there and do nothing.
        cl_layout.setOnClickListener(view -> {});

        // The confirm button collapses the three backgrounds onto the center view with an animated
        // constraint change, then dismisses the dialog once the animation has played.
        tv_ok.setOnClickListener((view) -> {
            ConstraintSet constraintSet = new ConstraintSet();
            // Cloning copies the current constraints, so when the set is applied only the
            // connections that closeAnim changes are different.
            constraintSet.clone(cl_layout);
            closeAnim(constraintSet,R.id.iv_goods_bg1);
            closeAnim(constraintSet,R.id.iv_goods_bg2);
            closeAnim(constraintSet,R.id.iv_goods_bg3);

            AutoTransition transition = new AutoTransition();
            transition.setDuration(300);
            transition.setInterpolator(new AnticipateOvershootInterpolator());
            // beginDelayedTransition must come before applyTo. It records the current layout and
            // animates to the one applyTo produces; called afterwards, the views would jump
            // without any animation.
            TransitionManager.beginDelayedTransition(cl_layout, transition);
            constraintSet.applyTo(cl_layout);
            // The 320 ms delay is longer than the 300 ms transition, so the dialog closes only
            // after the collapse has finished.
            tv_ok.postDelayed(this::dismiss, 320);
        });
    }

    /**
     * Attaches every side of the given view to the same side of the center view with zero margins,
     * which centers it on the center view. Only the set changes here; nothing moves on screen
     * until applyTo.
     */
    private void closeAnim(ConstraintSet constraintSet, int viewId) {
        constraintSet.connect(viewId,ConstraintSet.TOP, R.id.iv_center_view,ConstraintSet.TOP);
        constraintSet.connect(viewId,ConstraintSet.BOTTOM, R.id.iv_center_view,ConstraintSet.BOTTOM);
        constraintSet.connect(viewId,ConstraintSet.START, R.id.iv_center_view,ConstraintSet.START);
        constraintSet.connect(viewId,ConstraintSet.END, R.id.iv_center_view,ConstraintSet.END);
        constraintSet.setMargin(viewId, ConstraintSet.TOP,0);
        constraintSet.setMargin(viewId,ConstraintSet.BOTTOM,0);
        constraintSet.setMargin(viewId,ConstraintSet.START,0);
        constraintSet.setMargin(viewId,ConstraintSet.END,0);

    }

    /**
     * A null info or a null award list leaves every view unchanged, and null entries are skipped.
     * Slots with no matching award keep whatever they showed before.
     */
    public void setContent(RegisterAwardMessage message) {
       RegisterAwardMessage.InfoBean info = message.getInfo();
       if (info == null){
           return;
       }
       List<RegisterAwardMessage.InfoBean.AwardsBean> awards = info.getAwards();
       if (awards == null){
           return;
       }
       for (int i = 0; i < awards.size(); i++) {
            RegisterAwardMessage.InfoBean.AwardsBean awardsBean = awards.get(i);
           if (awardsBean == null){
               continue;
           }
           String image = awardsBean.getImage();
           int specialType = awardsBean.getSpecialType();
           int number = awardsBean.getNumber();
           String days = DressUpAdapter.getDays(awardsBean.getExpire());
           // The name stays empty when a gift id has no static data, so the name view is set to an
           // empty string.
           String name = "";
           if (specialType == 0){
               //礼物
               GiftItemBean goodsDataById =
                       StaticResourceManager.getInstance().getGoodsDataById(awardsBean.getSpecial());

               if (goodsDataById != null){
                   // For example, gift name "Rose" with number 3 gives "RoseX3".
                   name = goodsDataById.getGiftName()+"X"+number;
               }
           }else if (specialType == 1){
                //头饰 + 时间
               name = AppUtils.getString(R.string.head_pendant)+" "+days;
           }
           else if (specialType == 2){
               // Type 2 uses the same head pendant label as type 1.
               name = AppUtils.getString(R.string.head_pendant)+" "+days;
           }else if (specialType == 3){
               //勋章 + 时间
               name = AppUtils.getString(R.string.personal_badge)+" "+days;
           }else {
               // Any type other than 0 to 3, including negative values, falls back to the dynamic
               // image label.
               name = AppUtils.getString(R.string.dynamic_image)+" "+days;
           }
           // Indexes 0 and 1 fill the first two slots. Index 2 and every later index write the
           // third slot, so with more than three awards the last one is the one shown there.
           if (i == 0){
               mTvGoodsName1.setText(name);
               // Shows the total value, price times count; for example, price 50 with number 3
               // shows "150".
               mTvGoodsPrise1.setText(String.valueOf(awardsBean.getPrice()*number));
               ImageUtil.displayStaticImage(mIvGoodsImage1, UrlManager.getRealHeadPath(image));
           }else if (i == 1){
               mTvGoodsPrise2.setText(String.valueOf(awardsBean.getPrice()*number));
               mTvGoodsName2.setText(name);
               ImageUtil.displayStaticImage(mIvGoodsImage2, UrlManager.getRealHeadPath(image));

           }else {
               mTvGoodsPrise3.setText(String.valueOf(awardsBean.getPrice()*number));
               mTvGoodsName3.setText(name);
               ImageUtil.displayStaticImage(mIvGoodsImage3, UrlManager.getRealHeadPath(image));
           }

       }

    }

}
