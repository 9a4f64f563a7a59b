/*
 * Hosts the China-market login flow. On start it clears IS_REGISTER, sets up the WeChat and QQ
 * SDKs, wires the view-model observers and opens AliAutoSdk's one-tap page. Provider results
 * arrive as EventBus events on the main thread and are passed to the matching view-model login
 * call. Provider failures and errors other than USER_FILL_INFO show a toast and reopen the one-tap
 * page. The view model then reports a user (open main), an account list (open account selection)
 * or USER_FILL_INFO (open completion with the cached WeChat data). While the activity is resumed,
 * a six-second delayed runnable calls goLogin again.
 */
package com.belvolio.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.belvolio.R;
import com.belvolio.login.bean.QqLoginResultEvent;
import com.belvolio.login.bean.XiaomiLoginEvent;
import com.belvolio.login.viewmodule.LoginViewModel;
import com.belvolio.sdk.AliAutoSdk;
import com.belvolio.sdk.QQSdk;
import com.belvolio.sdk.XiaomiSdk;
import com.lee.module_base.api.bean.login.FinishLoginEvent;
import com.lee.module_base.api.bean.login.LoginTypeEvent;
import com.lee.module_base.api.bean.login.PhoneAutoEvent;
import com.lee.module_base.base.activity.BaseMVVMActivity;
import com.lee.module_base.base.config.UserErrorCode;
import com.lee.module_base.router.ARouter;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.SPUtils;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.LoadingDialog;
import com.calvora.vest2.event.WeChatLoginEvent;
import com.calvora.vest2.sdk.WeChatSdk;
import com.tencent.tauth.Tencent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginChinaActivity extends BaseMVVMActivity<LoginViewModel> {
    /**
     * This guard stops jumpActivity from stacking several login screens. The home screen, opened
     * once a user is signed in, resets it.
     */
    public static boolean isCanJumpLogin = true;


    @Override
    public int getLayoutId() {
        return R.layout.activity_login_china;
    }

    @Override
    protected void processLogic() {
        Log.i("AliAutoSdk" ,"====LoginChinaActivity onCreate");
        // Clears the flag CompletionActivity sets to true, so each new login starts out marked as
        // not registering.
        SPUtils.getInstance().put("IS_REGISTER", false);
        WeChatSdk.getInstance().init(this);
        QQSdk.getInstance().init(this);
        initView();
        initLiveData();
        // goLogin runs here, on a new intent, after every loginError and from the delayed
        // runnable.
        AliAutoSdk.getInstance().goLogin();
    }

    private String nikeName;
    private String headPicUrl;
    private String sex;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the existing instance is relaunched, the one-tap page opens again.
        AliAutoSdk.getInstance().goLogin();
    }

    private void initLiveData() {
        // Posts the plain string "user_logout" on the default bus before any observers are wired.
        EventBus.getDefault().post("user_logout");
        // observeForever, unlike observe, delivers to these observers regardless of this
        // activity's lifecycle state. Every error code other than USER_FILL_INFO goes to
        // loginError.
        mViewModel.errorCodeLiveData.observeForever(integer -> {
            if (integer == UserErrorCode.USER_FILL_INFO) {//未注册
                ARouter.Build build = ARouter.getInstance().build("completion");
                if (!TextUtils.isEmpty(nikeName)) {
                    build.withString("name", nikeName);
                }
                if (!TextUtils.isEmpty(headPicUrl)) {
                    build.withString("headPic", headPicUrl);
                }
                if (!TextUtils.isEmpty(sex)) {
                    build.withString("sex", sex);
                }
                // Opens completion and closes the one-tap page, but does not finish this activity.
                build.navigation(LoginChinaActivity.this);
                AliAutoSdk.getInstance().quitLoginPage();
            } else {
                loginError();
            }
        });
        // Cached so that a later USER_FILL_INFO error can prefill the completion screen.
        mViewModel.wechatDataLiveData.observeForever(stringStringMap -> {
            // A missing key gives null, which the isEmpty checks in the error observer skip.
            nikeName = stringStringMap.get("nickName");
            headPicUrl = stringStringMap.get("headPicUrl");
            sex = stringStringMap.get("sex");
        });
        mViewModel.loginLiveData.observeForever(user -> {
            ARouter.getInstance().build("main").navigation(LoginChinaActivity.this);
            // Finishes after navigating, so back from main does not return here.
            finish();
            AliAutoSdk.getInstance().quitLoginPage();
        });
        mViewModel.accountLiveData.observeForever(accountBeans -> {
            // When the view model reports several accounts, the list is handed to the selection
            // screen and this activity finishes.
            SelectAccountActivity.jumpActivity(LoginChinaActivity.this, accountBeans);
            AliAutoSdk.getInstance().quitLoginPage();
            finish();
        });
        mViewModel.loadState.observeForever(loadState -> {
            // Only state 1 shows the dialog. Any other value hides it.
            if (loadState == 1) {
                LoadingDialog.getInstance(LoginChinaActivity.this).show();
            } else {
                LoadingDialog.getInstance(LoginChinaActivity.this).dismiss();
            }
        });
    }

    @Override
    public boolean registerEvent() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The dialog is shown on every resume. It goes away when loadState is other than 1, or in
        // onStop.
        LoadingDialog.getInstance(LoginChinaActivity.this).show();
        LogUtils.i(" AliAutoSdk ====LoginChina  onResume");
        // 6 * 1000 ms is six seconds. onPause removes the runnable, so goLogin re-runs only if the
        // activity stays resumed that long. Each resume posts one new run.
        handler.postDelayed(runnable, 6 * 1000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(runnable);
        LogUtils.i("AliAutoSdk ====LoginChina  onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LoadingDialog.getInstance(LoginChinaActivity.this).dismiss();
    }

    /**
     * Static, so one handler is shared by all instances. runnable is per instance, so
     * removeCallbacks removes only this instance's posts.
     */
    private static Handler handler = new Handler();

    private Runnable runnable = () -> {
        AliAutoSdk.getInstance().goLogin();
    };

    @Override
    protected void onDestroy() {
        // WeChat cleanup runs before super.onDestroy, and QQ cleanup runs after it.
        WeChatSdk.getInstance().onDestroy(this);
        super.onDestroy();
        QQSdk.getInstance().onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxLogin(WeChatLoginEvent event) {
        if (event.isSuccess) {
            // On success, the authorization code from the event goes to the view model.
            mViewModel.loginByWx(event.code);
        } else {
            loginError();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void xiaomiLogin(XiaomiLoginEvent event) {
        if (event.isSuccess) {
            mViewModel.loginByXiaomi(event.accessToken);
        } else {
            loginError();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void autoLogin(PhoneAutoEvent event) {
        if (event.isCanAuto) {
            // Nothing happens unless auto login is allowed and a non-empty token is present.
            // Neither case calls loginError.
            if (!TextUtils.isEmpty(event.token))
                mViewModel.loginAuto(event.token);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishEvent(FinishLoginEvent event) {
        // Closes this screen when any part of the app posts a FinishLoginEvent.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void qqLogin(QqLoginResultEvent event) {
        if (event.isSuccess) {
            LogUtils.i("login ---qq success ");
            mViewModel.loginByQQ();
        } else {
            loginError();
        }
    }


    private void loginError() {
        // Shows the error toast, then reopens the one-tap page so the user can retry.
        ToastUtils.showShort(R.string.error_login);
        AliAutoSdk.getInstance().goLogin();
    }

    private EditText et_login_name;

    private void initView() {
        et_login_name = findViewById(R.id.et_login_name);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(LoginTypeEvent event) {
        // The one-tap page is closed before any provider starts. Type "8" starts WeChat, "10"
        // starts Xiaomi, and any other value opens the phone login screen.
        AliAutoSdk.getInstance().quitLoginPage();
        if (event.type.equals("9")) {//9为qq登录
            QQSdk.getInstance().login();
        } else if (event.type.equals("8")) {
            WeChatSdk.getInstance().login();
        } else if (event.type.equals("10")) {
            XiaomiSdk.get().login(this);
        } else {
            PhoneActivity.Companion.jumpActivity(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ login result request codes
        if (requestCode == 11101 || requestCode == 10102) {
            // These request codes are handed to the Tencent SDK together with QQSdk, so the QQ
            // result reaches it.
            Tencent.onActivityResultData(requestCode, resultCode, data, QQSdk.getInstance());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void login(View view) {
        // Uses the same fixed-password testLogin as LoginActivity.
        mViewModel.testLogin(et_login_name.getText().toString(), "111111");
    }

    public static void jumpActivity(Context context) {
        // The first call navigates and sets the flag to false. Later calls do nothing until
        // something sets the flag back to true.
        if (isCanJumpLogin) {
            ARouter.getInstance().build("login").navigation(context);
            isCanJumpLogin = false;
        }
    }

}
