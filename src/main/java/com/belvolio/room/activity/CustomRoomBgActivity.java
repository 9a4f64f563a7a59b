/*
 * Lets the user pick an image and buy it as a custom room background. Tapping the add button opens
 * an image picker without cropping; the chosen file is stored in bgFile, shown as a preview, and
 * switches the screen to its selected look. Tapping buy sends that file to the view model. The
 * observed result code then finishes the screen, prompts for a recharge or shows a failure toast,
 * while the observed loading state drives a loading dialog.
 */
package com.belvolio.room.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvolio.R;
import com.belvolio.chat.utils.UCropEntity;
import com.belvolio.room.viewmodel.CustomRoomBgViewModel;
import com.lee.module_base.base.activity.BaseMVVMActivity;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.custom.BaseToolBar;
import com.lee.module_base.router.ARouter;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.LoadingDialog;
import com.lee.module_base.view.dialog.TwoButtonDialog;

import io.reactivex.functions.Consumer;

import java.io.File;

public class CustomRoomBgActivity extends BaseMVVMActivity<CustomRoomBgViewModel> implements Consumer<View>, UCropEntity.OnUcropInteface {
    private ImageView mIvBackground;
    private ImageView mIvAddButton;
    /**
     * The chosen background image, or null when nothing is selected. It decides the toolbar icon,
     * the buy button background and whether buying is possible.
     */
    private File bgFile;
    private FrameLayout mFlBuyView;
    private BaseToolBar mToolbar;

    private int priseCount=0;
    private TextView mTvBuy;

    @Override
    public int getLayoutId() {
        return R.layout.activity_custom_room_bg;
    }

    @Override
    protected boolean isShowAudioRoomView() {
        return false;
    }

    @Override
    protected void processLogic() {
        initView();
    }

    private void initView() {
        setStatusBarStyle(Constant.BarStyle.TRAN_WHITE);
        mIvBackground = (ImageView) findViewById(R.id.iv_background);
        mIvAddButton = (ImageView)findViewById(R.id.iv_add_button);
        mFlBuyView =(FrameLayout) findViewById(R.id.fl_buy_view);
        mTvBuy = (TextView)findViewById(R.id.tv_buy);
        RxViewUtils.setOnClickListeners(mIvAddButton,this);
        RxViewUtils.setOnClickListeners(mFlBuyView,this );
        mToolbar = (BaseToolBar)findViewById(R.id.toolbar_view);

        // Result code from the purchase: 0 is success, BALANCE_LESS is too little balance, and any
        // other value is shown as a failure.
        mViewModel.codeResult.observe(this,integer -> {
            if (integer == Constant.Code.BALANCE_LESS) {
                // The dialog's confirm button opens the my_wallet route so the user can top up;
                // cancel simply closes the dialog.
                new TwoButtonDialog(this).setTitle(AppUtils.getString(R.string.balance_less))
                        .setSure(R.string.to_recharge, () -> ARouter.getInstance().build("my_wallet").navigation(this))
                        .setCancel(R.string.cancel, null)
                        .show();
            }else if(integer==0){
                finish();
            }else {
                ToastUtils.showShort(R.string.request_fail);
            }
        });
        mViewModel.loadState.observe(this,integer -> {
            // A loadState of 1 means a request is running; any other value hides the dialog.
            if(integer==1){
                LoadingDialog.getInstance(this).show();
            }else {
                LoadingDialog.getInstance(this).dismiss();
            }

        });
        mViewModel.loadPrice();
    }

    @Override
    public void onBackPressed() {
        // Back first discards a selected image and returns the screen to its empty look. Only when
        // nothing is selected does it leave the screen.
        if (bgFile == null) {
            super.onBackPressed();
        } else {
            bgFile = null;
            changeUi();
        }
    }

    /**
     * Keeps the look in step with bgFile. With a selection it shows the cancel icon, the selected
     * buy background and a visible preview; without one it shows the back icon, the plain buy
     * background and a hidden preview.
     */
    public void changeUi() {
        if (bgFile == null) {
            mToolbar.setBackIcon(R.drawable.icon_title_bar_back);
            mFlBuyView.setBackgroundResource(R.drawable.shape_a4a6cc_cor_22);
            mIvBackground.setVisibility(View.GONE);
        } else {
            mToolbar.setBackIcon(R.drawable.icon_room_setting_cancle);
            mIvBackground.setVisibility(View.VISIBLE);
            mFlBuyView.setBackgroundResource(R.drawable.shape_27c2bf_cor_22);
        }
    }

    @Override
    public void selectFailed(Throwable th) {
    }

    @Override
    public void selectSuccess(File file) {
        mToolbar.setBackIcon(R.drawable.icon_room_setting_cancle);
        bgFile = file;
        ImageUtil.displayStaticImage(mIvBackground,file);
        changeUi();
    }

    @Override
    public void accept(View view) throws Exception {
        // Handles clicks for both the add button and the buy area, as registered in initView.
        int id = view.getId();
        if(id == R.id.iv_add_button){
            UCropEntity.Builder builder = UCropEntity.Builder.create(view.getContext());
            // Camera and storage permissions are requested for picking the image, and the result
            // comes back through selectSuccess or selectFailed.
            builder.putPermissin(Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE);
            builder.fromType = 19035;
            builder.isNeedCrop = false;
            builder.build().start(this);
        }else if(id == R.id.fl_buy_view){
            // Buying without a selected image does nothing.
            if (bgFile == null)return;
            mViewModel.customBg(bgFile);
        }
    }

    public static void jumpActivity(Context context) {
        context.startActivity(new Intent(context, CustomRoomBgActivity.class));
    }
}
