/*
 * Password screen for youth mode. The "type" extra (default 1) is passed to the view model, which
 * drives the title, tip, loading state and completion through LiveData. The entry button sends a
 * non-empty password to the view model, and any passwordState emission then routes to "main".
 * onNewIntent reads the type again, so reusing the activity picks up a new mode.
 */
package com.belvolio.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvolio.R;
import com.lee.module_base.base.custom.BaseToolBar;
import com.belvolio.home.view.PasswordView;
import com.belvolio.home.viewmodel.YouthModelSettingViewModel;
import com.lee.module_base.base.activity.BaseMVVMActivity;
import com.lee.module_base.router.ARouter;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.LoadingDialog;

public class YouthModelSettingActivity extends BaseMVVMActivity<YouthModelSettingViewModel> {

    private BaseToolBar mToolbar;
    private TextView mTvTitle;
    private TextView mTvTip;
    private PasswordView mPasswordView;
    /**
     * YouthModelActivity sends 1 when the mode is off and 2 when it is on. It defaults to 1 if the
     * extra is absent.
     */
    private int type;
    private ImageView iv_entry_bt;

    public static void jumpActivity(Context context, int type) {
        Intent intent = new Intent(context, YouthModelSettingActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initIntent(intent);
    }

    private void initIntent(Intent intent) {
        type = intent.getIntExtra("type", 1);
        mViewModel.setType(type);
    }

    @Override
    protected void processLogic() {
        Intent intent = getIntent();
        // The views are bound before the type is applied and before the observers that write to
        // them are registered.
        initView();
        initIntent(intent);
        // Only the two_password_error tip is red (#FF2929). Every other tip sets grey (#888888),
        // so a later tip clears the error colour.
        mViewModel.tipLiveData.observe(this,integer -> {
            if(integer == R.string.two_password_error)
                mTvTip.setTextColor(Color.parseColor("#FF2929"));
            else mTvTip.setTextColor(Color.parseColor("#888888"));
            mTvTip.setText(integer);
        });
        mViewModel.titleLiveData.observe(this, integer -> mTvTitle.setText(integer));
        // An empty password gets a toast and never reaches the view model.
        RxViewUtils.setOnClickListeners(iv_entry_bt,view -> {
            String password = mPasswordView.getPassword();
            if(TextUtils.isEmpty(password)){
                ToastUtils.showShort(R.string.password_not_empty);
                return;
            }
            mViewModel.setPassword(password);
        });

        // The emitted value is ignored; any emission routes to the "main" screen.
        mViewModel.passwordState.observe(this, integer -> {
            ARouter.getInstance().build("main").navigation(this);
        });

        // A value of 1 shows the shared loading dialog, and any other value dismisses it.
        mViewModel.loadState.observe(this,integer -> {
            if(1 == integer){
                LoadingDialog.getInstance(this).show();
            }else {
                LoadingDialog.getInstance(this).dismiss();
            }
        });
        mPasswordView.refreshUi();
    }

    private void initView() {
        mToolbar = findViewById(com.calvora.vest2.R.id.toolbar);
        mTvTitle = findViewById(R.id.tv_title);
        mTvTip = findViewById(R.id.tv_tip);
        mPasswordView = findViewById(R.id.password_view);
        iv_entry_bt = findViewById(R.id.iv_entry_bt);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_youth_model;
    }
}
