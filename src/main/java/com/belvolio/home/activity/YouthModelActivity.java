/*
 * Shows whether youth mode is on, which it judges by whether a stored youth-mode password is
 * non-empty, and offers buttons to change that state. The state button opens
 * YouthModelSettingActivity with type 1 when the mode is off and 2 when it is on. The close button
 * opens phone verification. initIntent refreshes the state on creation and again on every
 * onNewIntent, so returning here updates the labels. While the mode is on, leaving this screen
 * exits the whole app.
 */
package com.belvolio.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.belvolio.ActivityLifecycleCallback;
import com.belvolio.R;
import com.lee.module_base.base.custom.BaseToolBar;
import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.base.activity.BaseActivity;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.utils.ToastUtils;

public class YouthModelActivity extends BaseActivity {

    private TextView mTvYouthModelStateBt;
    private TextView tv_title;
    private BaseToolBar toolbar;
    private TextView mTvCloseBt;
    @Override
    protected void initData(Bundle savedInstanceState) {
        initView();
        initIntent();
    }

    private void initView() {
        mTvYouthModelStateBt = findViewById(R.id.tv_youth_model_state_bt);
        tv_title = findViewById(R.id.tv_title);
        toolbar = findViewById(com.calvora.vest2.R.id.toolbar);
        mTvCloseBt = findViewById(R.id.tv_close_bt);

        // The type code is chosen at click time from isOpen, so it always matches the latest
        // initIntent refresh.
        RxViewUtils.setOnClickListeners(mTvYouthModelStateBt, view -> YouthModelSettingActivity.jumpActivity(this,isOpen ? 2 : 1));
        RxViewUtils.setOnClickListeners(mTvCloseBt,v-> YouthModelPhoneActivity.Companion.jumpActivity(this));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initIntent();
    }

    private void initIntent() {
        // The mode counts as on exactly when a youth-mode password is stored.
        isOpen = !TextUtils.isEmpty(UserManager.getInstance().getYouthModelPassword());
        mTvYouthModelStateBt.setText(isOpen ? R.string.close_youth_model : R.string.open_youth_model);
        tv_title.setText(isOpen ? R.string.youth_model_opened : R.string.youth_model_not_open);
        UserBean userBean = UserManager.getInstance().getUserBean();
        // A missing user bean counts as having no bound phone.
        boolean bindPhone = userBean != null ? !TextUtils.isEmpty(userBean.getBindMobile()) : false;
        // The close button shows only when the mode is on and a phone is bound. INVISIBLE keeps
        // its layout space, so the other views do not shift.
        mTvCloseBt.setVisibility(isOpen && bindPhone ? View.VISIBLE : View.INVISIBLE);

        if (isOpen) {
            // The back icon is set only when the mode is on.
            toolbar.setBackIcon(R.drawable.icon_title_bar_back);
        }
    }

    public static void jumpActivity(Context context){
        Intent intent = new Intent(context,YouthModelActivity.class);
        context.startActivity(intent);
    }

    private boolean isOpen = false;
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (isOpen) {
            ActivityLifecycleCallback.getInstance().exitApp();
        }
    }

    /**
     * Set by the first back press while the mode is on, and cleared 2000 ms later by the posted
     * runnable.
     */
    boolean mIsExit;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Exiting needs two back presses within 2000 ms. Presses at 0 ms and 1500 ms leave any
        // audio room and exit the app. Presses at 0 ms and 2500 ms just show the toast again.
        if (isOpen && keyCode == KeyEvent.KEYCODE_BACK) {
            if (mIsExit) {
                if (AudioRoomManager.getInstance().isInRoom()) {
                    AudioRoomManager.getInstance().leaveRoom();
                }
                ActivityLifecycleCallback.getInstance().exitApp();
            } else {
                ToastUtils.showShort(R.string.quit_app_agin_desc);
                mIsExit = true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mIsExit = false;
                    }
                }, 2000);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_youth_model;
    }
}
