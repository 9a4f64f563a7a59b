/*
 * Drives one-tap login with the device's own phone number through the gateway-auth
 * PhoneNumberAuthHelper, and reports the outcome to the rest of the app as EventBus events. One
 * eagerly created instance builds the helper lazily in init. init wires up a token listener, a
 * click listener that tracks the agreement checkbox in isCheck, the auth page styling, and a
 * custom layout with fallback login buttons. goLogin either runs init or asks the helper for the
 * login token. The token listener turns result codes into PhoneAutoEvent, FinishLoginEvent or
 * LoginTypeEvent posts. The click listener, the custom buttons and the token listener all share
 * isCheck.
 */
package com.belvolio.sdk;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belvolio.R;
import com.belvolio.Wiki;
import com.lee.module_base.api.bean.login.FinishLoginEvent;
import com.lee.module_base.api.bean.login.LoginTypeEvent;
import com.lee.module_base.api.bean.login.PhoneAutoEvent;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.ToastUtils;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;

import org.greenrobot.eventbus.EventBus;

public class AliAutoSdk {
    /**
     * The single instance; the private constructor stops others being made, so the helper, the
     * listener and isCheck act as process-wide state.
     */
    private static AliAutoSdk aliAutoSdk = new AliAutoSdk();

    public static AliAutoSdk getInstance() {
        return aliAutoSdk;
    }

    public static final String TAG = "AliAutoSdk";
    /**
     * Null until the first init call; goLogin and quitLoginPage test it to decide whether init is
     * still needed.
     */
    private PhoneNumberAuthHelper mAlicomAuthHelper;
    private TokenResultListener mTokenListener;

    /**
     * Builds and configures the helper only on the first call, then runs an environment check with
     * argument 2 on every call. A repeat call therefore only re-runs that check and keeps the
     * listeners and UI config from the first call.
     */
    public void init() {
        if (mAlicomAuthHelper == null) {
            mTokenListener = new TokenResultListener() {
                @Override
                public void onTokenSuccess(String s) {
                    // The SDK reports its result as a JSON string, which is parsed into TokenRet
                    // here; a null result is only logged.
                    TokenRet tokenRet = JSON.parseObject(s, TokenRet.class);
                    Log.i(TAG, TAG + "==onTokenSuccess====" + (tokenRet != null ? tokenRet.getCode() : null));
                    if (tokenRet!=null){
                        // Only three codes lead to action: 600001 hides the loading view, 600024
                        // requests the login token and 600000 forwards the token. Any other code
                        // is only logged.
                        if ("600001".equals(tokenRet.getCode())) {
                            mAlicomAuthHelper.hideLoginLoading();

                        }else if ("600024".equals(tokenRet.getCode())) {
                            // Clears the checkbox flag before each token request, because the
                            // click listener only flips it and never sets it.
                            isCheck=false;
                            mAlicomAuthHelper.getLoginToken(Wiki.context , 2000);

                        } else if ("600000".equals(tokenRet.getCode())) {
                            isCheck=false;
                            // Hands the token to PhoneAutoEvent subscribers after clearing
                            // isCheck, so the next page starts with the flag false.
                            EventBus.getDefault().post(new PhoneAutoEvent(true, tokenRet.getToken()));
                        }

                    }
                }

                @Override
                public void onTokenFailed(String s) {
                    TokenRet tokenRet = JSON.parseObject(s, TokenRet.class);
                    Log.i(TAG, TAG + "==onTokenFailed====" + s);
                    if (tokenRet!=null){
                        // Code 700000 ends the flow with FinishLoginEvent. Any other parsed
                        // failure code falls back to LoginTypeEvent "7", the same event the custom
                        // phone button posts.
                        if ("700000".equals(tokenRet.getCode())){
                            EventBus.getDefault().post(new FinishLoginEvent());
                        }else {
                            EventBus.getDefault().post(new LoginTypeEvent("7"));

                        }
                    }
                }
            };
            // The listener has to exist before this call, because the helper is created with it;
            // Wiki.context serves as the context here and for token requests.
            mAlicomAuthHelper = PhoneNumberAuthHelper.getInstance(Wiki.context, mTokenListener);
            mAlicomAuthHelper.setAuthSDKInfo( AppUtils.getString(R.string.ali_auto_info));
            mAlicomAuthHelper.setUIClickListener(new AuthUIControlClickListener() {
                @Override
                public void onClick(String code, Context context, JSONObject jsonObj) {
                    LogUtils.i(TAG + "==onClick====" + code);
                    // Flips the flag each time code 700003 is reported; the custom buttons read
                    // it, so it matches the checkbox only while both start from the same state.
                    if ("700003".equals(code)) {
                        //点击勾选框

                       isCheck=!isCheck;
                    }

                }
            });


            // Styles the built-in auth page. The Y offsets set below stack the elements top to
            // bottom: number field at 125, slogan at 173, login button at 236, account-switch text
            // at 316 and privacy line at 362.
            AuthUIConfig.Builder Builder = new AuthUIConfig.Builder()
                    //设置状态栏背景颜色
                    .setStatusBarColor(Color.parseColor("#ffffff"))
                    //设置状态栏黑色字体，true为黑色字体，false为白色字体
                    .setLightColor(true)
                    //设置导航栏背景色
                    .setNavColor(Color.parseColor("#00000000"))
                    //设置导航栏标题
                    .setNavText("")

                    //设置导航栏标题颜色
                    .setNavTextColor(Color.parseColor("#3b3b3b"))
                    //设置导航栏标题字体大小
                    .setNavTextSize(15)

                    .setNavReturnImgWidth(30)//返回按钮图标宽度
                    .setNavReturnImgHeight(30)
                    .setNavReturnImgPath("ic_back_black"); //返回按钮图标

             Builder.setWebNavColor(Color.parseColor("#00000000"))
                     .setWebNavTextColor(Color.parseColor("#3b3b3b"))
                     .setWebNavTextSize(15);

            Builder.setWebNavReturnImgPath("ic_back_black");
            Builder.setSloganTextColor(Color.parseColor("#888888"))//slogan字体颜色
                    .setSloganTextSize(12)
                    .setSloganOffsetY(173);


            Builder.setNumberColor(Color.parseColor("#3b3b3b"))//设置手机号码字体颜色
                    .setNumberSize(32)//设置手机号码字体大小
                    .setNumFieldOffsetY(125);//设置手机号码NumberField标签的位置

            Builder.setLogBtnBackgroundPath("shape_3b3b3b_cor_24")//设置登录按钮背景图片
                    .setLogBtnHeight(48)//设置登录按钮高度
                    .setLogBtnOffsetY(236)//设置登录按钮Y轴偏移量
                    .setLogBtnTextColor(Color.parseColor("#ffffff"))//设置登录按钮字体颜色
                    .setLogBtnMarginLeftAndRight(30)//设置登录按钮左右两侧的margin
                    .setLogBtnTextSize(15);//设置登录按钮字体大小

            Builder.setSwitchAccText("其他手机号登录")//切换账号
                    .setSwitchOffsetY(316)
                    .setSwitchAccTextColor(Color.parseColor("#3B3B3B"))//切换账号字体颜色
                    .setSwitchAccTextSize(15);//切换账号字体大小

            // Both agreement links come from UrlManager by key, so their targets follow whatever
            // URLs it returns for those keys.
            Builder.setAppPrivacyOne("《啾咪用户协议》", UrlManager.getUrl("userAgreementcp_jiumi"));//设置隐私条款1名称以及链接
            Builder.setAppPrivacyTwo("《隐私协议》",UrlManager.getUrl("privacyPolicycp_jiumi"));//设置隐私条款2名称以及链接
            Builder.setAppPrivacyColor(Color.parseColor("#888888"), Color.parseColor("#06498F"))//设置隐私条款文字颜色

                    //隐私条款相关
                    .setPrivacyBefore("登录即视为同意")//设置条款前描述文字
                    .setPrivacyEnd("并使用本机号码登录")//设置条款后描述文字
                    .setVendorPrivacyPrefix("《")//设置协议运营商协议开头符号
                    .setVendorPrivacySuffix("》")//设置协议运营商协议结尾符号
                    .setPrivacyOffsetY(362)//设置隐私条款Y轴偏移量
                    .setProtocolGravity(Gravity.LEFT)//设置隐私条款的对齐方式
                    .setCheckedImgPath("chose")//为隐私条款左边CheckBox自定义设置图标
                    .setPrivacyTextSize(12)//设置隐私条款字体大小
                    .setCheckBoxWidth(15)//设置隐私条款左边CheckBox的宽度
                    .setCheckBoxHeight(15)//设置隐私条款左边CheckBox的高度

                    .setUncheckedImgPath("unchose");//为隐私条款左边CheckBox自定义设置图标

            //设置activity的进场和退场动画
            Builder.setAuthPageActIn("@null", "@null")
                    .setAuthPageActOut("@null", "@null");
          mAlicomAuthHelper.setAuthUIConfig(Builder.create());
            // Adds the custom_other_login layout to the auth page; its delegate wires up three
            // buttons each time the view is created.
            mAlicomAuthHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                    .setLayout(R.layout.custom_other_login, new AbstractPnsViewDelegate() {

                        @Override
                        public void onViewCreated(View view) {

                            View otherLogin = findViewById(R.id.btn_login_other);
                            // Tapping this button hides it and shows the phone and wechat buttons,
                            // swapping one button for the two alternatives.
                            otherLogin.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    v.setVisibility(View.GONE);
                                    findViewById(R.id.btn_phone_login).setVisibility(View.VISIBLE);
                                    findViewById(R.id.btn_wechat_login).setVisibility(View.VISIBLE);

                                }
                            });
                            View btnPhoneLogin = findViewById(R.id.btn_phone_login);
                            btnPhoneLogin.setOnClickListener(v -> {
                                // Both alternatives require isCheck. When it is true, the flag is
                                // cleared and a LoginTypeEvent is posted ("7" here, "8" for the
                                // wechat button). Otherwise a toast asks the user to agree to the
                                // terms and nothing is posted.
                                if (isCheck){
                                    isCheck=false;
                                    EventBus.getDefault().post(new LoginTypeEvent("7"));
                                }else {
                                    ToastUtils.showShort("请同意服务条款");
                                }

                            });

                            View btnWechatLogin = findViewById(R.id.btn_wechat_login);
                            btnWechatLogin.setOnClickListener(v -> {
                                if (isCheck){
                                    isCheck=false;
                                    EventBus.getDefault().post(new LoginTypeEvent("8"));

                                }else {
                                    ToastUtils.showShort("请同意服务条款");
                                }
                            });

                        }
                    })
                    .build());
        }
        // Runs on every init call, including repeat calls, once the helper exists.
        mAlicomAuthHelper.checkEnvAvailable(2);
    }

    /**
     * Agreement state shared by the click listener, both custom buttons and the token listener; it
     * is only ever toggled or reset to false.
     */
    private boolean isCheck=false;


    /**
     * On the first call only init runs, so no token is requested here. The login page then depends
     * on the listener's 600024 branch if the environment check reports that code. Later calls
     * request the token directly.
     */
    public void goLogin() {

        if (mAlicomAuthHelper==null){
            init();
        }else {
            mAlicomAuthHelper.getLoginToken(Wiki.context , 2000);
        }

    }

    /**
     * Does nothing if init has not yet created the helper.
     */
    public void quitLoginPage(){
        if (mAlicomAuthHelper!=null){
            mAlicomAuthHelper.quitLoginPage();
        }

    }

    private AliAutoSdk() {

    }

}
