/*
 * Shows the third-party and phone login screen, with a tappable agreement and privacy-policy
 * notice. When an AuthorizeCallback succeeds, the ThirdBean is stored and passed to the view
 * model's login. The resulting LiveData either logs the user in and opens the main route, or, for
 * USER_FILL_INFO, opens the completion route with the stored name and avatar. A loading dialog
 * follows loadState and the authorize callbacks. The back key exits the app instead of closing
 * this screen.
 */
package com.belvolio.login.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.belvolio.ActivityLifecycleCallback;
import com.belvolio.R;
import com.belvolio.databinding.ActivityLoginBinding;
import com.belvolio.home.activity.WebViewActivity;
import com.belvolio.login.bean.ThirdBean;
import com.belvolio.login.logintools.AuthorizeCallback;
import com.belvolio.login.viewmodule.LoginViewModel;
import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.base.activity.BaseVMActivity;
import com.lee.module_base.base.config.UserErrorCode;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.router.ARouter;
import com.lee.module_base.utils.CTextUtils;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.view.LoadingDialog;

import io.reactivex.functions.Consumer;

public class LoginActivity extends BaseVMActivity<LoginViewModel, ActivityLoginBinding> implements Consumer<View> , AuthorizeCallback {
    /**
     * Holds the profile from the last onSuccess and is read by the error observer. It is null when
     * no authorization has succeeded, and then completion opens without extras.
     */
    private ThirdBean thirdBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Bound in initView, which processLogic calls, so it must be set before login(View) runs.
     */
    private EditText etLoginName;

    @Override
    protected void initData(Bundle savedInstanceState) {

    }
    /**
     * Sends the typed name with a fixed password to testLogin. Results come back through the same
     * observers as the third-party login.
     */
    public void login(View view) {
        mViewModel.testLogin(etLoginName.getText().toString(),"111111");
    }

    private void initView() {
        etLoginName = findViewById(R.id.et_login_name);
        // Each of the two links opens WebViewActivity with its own UrlManager key, the user
        // agreement and the privacy policy.
        CTextUtils.getBuilder(getString(R.string.by_continuing))
                .append(getString(R.string.user_agreement))
                .setForegroundColor(Color.parseColor("#FFCD00"))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        WebViewActivity.jumpActivity(LoginActivity.this, UrlManager.getUrl("userAgreementcp_jiumi"));
                    }
                })
                .append(" ")
                .append(getString(R.string.and))
                .append(" ")
                .append(getString(R.string.privacy_policy))
                .setForegroundColor(Color.parseColor("#FFCD00"))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        WebViewActivity.jumpActivity(LoginActivity.this, UrlManager.getUrl("privacyPolicycp_jiumi"));
                    }
                })
                .append(".")
                .into(binding.tvLoginTip);
        // Without LinkMovementMethod, the ClickableSpans are drawn but taps on them do nothing.
        binding.tvLoginTip.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consumes the back key and exits the whole app through ActivityLifecycleCallback,
            // rather than returning to an earlier screen.
            ActivityLifecycleCallback.getInstance().exitApp();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void processLogic() {
        initView();
        RxViewUtils.setOnClickListeners(binding.tvLoginFacebookBt, this);
        RxViewUtils.setOnClickListeners(binding.tvLoginPhoneBt, this);
        mViewModel.errorCodeLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer code) {
                // USER_FILL_INFO means the account is not registered. Name and avatar are passed
                // only when the third-party data is present and not empty.
                if (code == UserErrorCode.USER_FILL_INFO) {//未注册
                    ARouter.Build build = ARouter.getInstance().build("completion");
                    if (thirdBean != null) {
                        String nickName = thirdBean.getNickName();
                        String headPic = thirdBean.getHeadPic();
                        if (!TextUtils.isEmpty(nickName)) {
                            build.withString("name", nickName);
                        }
                        if (!TextUtils.isEmpty(headPic)) {
                            build.withString("headPic", headPic);
                        }
                    }
                    // Navigates without calling finish, so this screen stays underneath the
                    // completion screen.
                    build.navigation(LoginActivity.this);
                }
            }
        });
        mViewModel.loginLiveData.observe(this, new Observer<UserBean>() {
            @Override
            public void onChanged(UserBean userBean) {
                // The user is stored before navigating, and finish stops back from returning to
                // this screen.
                UserManager.getInstance().loginSuccess(userBean);
                ARouter.getInstance().build("main").navigation(LoginActivity.this);
                finish();
            }
        });
        mViewModel.loadState.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer loadState) {
                // Only state 1 shows the dialog. Any other value hides it.
                if (loadState == 1) {
                    LoadingDialog.getInstance(LoginActivity.this).show();
                } else {
                    LoadingDialog.getInstance(LoginActivity.this).dismiss();
                }
            }
        });
    }

    @Override
    protected boolean isShowAudioRoomView() {
        return false;
    }

    @Override
    public void accept(View view) throws Exception {
        // Of the two buttons registered in processLogic, only the phone button has a branch here.
        // It opens PhoneActivity.
        if (view.getId() == R.id.tv_login_phone_bt) {
            PhoneActivity.Companion.jumpActivity(this);
        }
    }

    @Override
    public void onSuccess(ThirdBean thirdBean, int type) {
        // The type argument is ignored. The bean is stored before login so that a USER_FILL_INFO
        // result can read its name and avatar.
        this.thirdBean = thirdBean;
        mViewModel.login(thirdBean);
    }

    @Override
    public void onError(String error) {
        // Hides the dialog that onSuccessToken showed.
        LoadingDialog.getInstance(this).dismiss();
        LogUtils.i("loginActivity====error" +  error);
    }

    @Override
    public void onCancel() {
        // Hides the dialog that onSuccessToken showed.
        LoadingDialog.getInstance(this).dismiss();
        LogUtils.i("loginActivity====onCancel" );
    }

    @Override
    public void onSuccessToken(String token) {
        LogUtils.i("loginActivity====onSuccessToken" );
        // A token alone only shows the loading dialog. The login request itself starts in
        // onSuccess.
        LoadingDialog.getInstance(this).show();
    }
}
