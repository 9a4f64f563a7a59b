/*
 * Runs each supported login route and funnels every response through two shared handlers. Each
 * route calls a LoginRequest method with its own login type code. loginSuccess either stores the
 * login in UserManager and posts the user, or posts an account list to choose from when no token
 * is returned. loginError saves any token and user id carried by the failure, then posts the error
 * code. The WeChat, auto, Xiaomi and QQ routes also post third-party profile data from a failed
 * login on wechatDataLiveData before the error is reported.
 */
package com.belvolio.login.viewmodule;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.belvolio.login.bean.ThirdBean;
import com.belvolio.sdk.QQSdk;
import com.lee.module_base.api.bean.login.QQUserInfo;
import com.lee.module_base.api.bean.login.SelectAccountBean;
import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.api.request.LoginRequest;
import com.lee.module_base.base.application.App;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.mvvm.BaseViewModel;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.utils.GsonUtil;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LoginViewModel extends BaseViewModel {

    /**
     * Login type codes passed as the loginType argument of the LoginRequest calls below.
     */
    public static final String LOGIN_TYPE_AUTO = "6";
    public static final String LOGIN_TYPE_PHONE = "7";
    public static final String LOGIN_TYPE_WX = "8";
    public static final String LOGIN_TYPE_QQ = "9";
    public static final String LOGIN_TYPE_XIAOMI = "10";

    /**
     * Posted only when the response has a token, after UserManager.loginSuccess has stored it.
     */
    public MutableLiveData<UserBean> loginLiveData = new MutableLiveData<>();
    /**
     * Posted when the response has no token but carries both gwtToken and an account list.
     */
    public MutableLiveData<SelectAccountBean> accountLiveData = new MutableLiveData<>();
    public MutableLiveData<Integer> errorCodeLiveData = new MutableLiveData<>();
    /**
     * Profile fields from a third-party account, for QQ the keys sex, nickName and headPicUrl,
     * taken from a failed login.
     */
    public MutableLiveData<Map<String,String>> wechatDataLiveData = new MutableLiveData<>();


    public LoginViewModel(Application application) {
        super(application);
    }

    public void login(ThirdBean thirdBean) {
        // Loading state 1 is posted before the request; the shared handlers post 2 later.
        loadState.postValue(1);
        // Sends the bean's token with login type "1".
        LoginRequest.thirdLoginWithToken(thirdBean.getTocken(),
                "1",
                new RequestCallback<UserBean>() {
                    @Override
                    public void onSuccess(UserBean result) {
                        loginSuccess(result);
                    }

                    @Override
                    public void onError(ApiException e) {
                        loginError(e);
                    }
                });
    }

    /**
     * Shared failure path for every route in this class. If the exception's data is a UserBean,
     * its token and user id are saved to UserManager before the error code is posted and the
     * loading state set to 2.
     */
    private void loginError(ApiException e) {
        Object obj = e.getDataInfo();
        if (obj instanceof UserBean) {
            UserBean tmp = (UserBean) obj;
            UserManager.getInstance().saveToken(tmp.getToken());
            UserManager.getInstance().setUserId(tmp.getUserId());
        }
        errorCodeLiveData.postValue(e.getCode());
        loadState.postValue(2);
    }

    private void loginSuccess(UserBean result) {
        // An empty token leads to account selection. Both gwtToken and list must be non-null, or
        // nothing is posted in this branch.
        if (TextUtils.isEmpty(result.getToken())) {
            if (result.gwtToken != null && result.list != null) {
                accountLiveData.postValue(new SelectAccountBean(result.gwtToken, result.list));
            }
        } else {
            // UserManager is updated before loginLiveData is posted, so observers reacting to the
            // user find the login already stored.
            UserManager.getInstance().loginSuccess(result);
            loadState.postValue(2);
            loginLiveData.postValue(result);
        }
    }

    /**
     * 测试使用
     * @param account
     * @param passWord
     */
    public void testLogin(String account, String passWord) {
        // Posts no loading state before the request; both outcomes go through the shared handlers.
        LoginRequest.testLogin(account, passWord,
                new RequestCallback<UserBean>() {
                    @Override
                    public void onSuccess(UserBean result) {
                        loginSuccess(result);
                    }

                    @Override
                    public void onError(ApiException e) {
                        loginError(e);
                    }
                });

    }

    /**
     * 微信登录
     * @param token
     */
    public void loginByWx(String token) {
        loadState.postValue(1);
        // The token is sent with ",102" appended, e.g. "abc" becomes "abc,102", under login type
        // "8".
        LoginRequest.thirdLoginWithToken(token + ",102", LOGIN_TYPE_WX,
                new RequestCallback<UserBean>() {
                    @Override
                    public void onSuccess(UserBean result) {
                        loginSuccess(result);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Profile data carried by the failed response is posted before loginError
                        // reports the code.
                        Object obj = e.getDataInfo();
                        if (obj instanceof UserBean) {
                            UserBean tmp = (UserBean) obj;
                            Map<String, String> wechatData = tmp.weChatUserInfo;
                            if(wechatData != null) {
                                wechatDataLiveData.postValue(wechatData);
                            }

                        }
                        loginError(e);
                    }
                });
    }

    /**
     * 自动登录，loginType参数不同
     * @param token
     */
    public void loginAuto(String token) {
        loadState.postValue(1);
        // Same request shape as loginByWx, including the ",102" suffix, but with login type "6".
        LoginRequest.thirdLoginWithToken(token + ",102", LOGIN_TYPE_AUTO,
                new RequestCallback<UserBean>() {
                    @Override
                    public void onSuccess(UserBean result) {
                        loginSuccess(result);
                    }

                    @Override
                    public void onError(ApiException e) {
                        Object obj = e.getDataInfo();
                        if (obj instanceof UserBean) {
                            UserBean tmp = (UserBean) obj;
                            Map<String, String> wechatData = tmp.weChatUserInfo;
                            if (wechatData!= null) {
                                wechatDataLiveData.postValue(wechatData);
                            }

                        }
                        loginError(e);
                    }
                });
    }

    /**
     * 小米登录
     * @param token
     */
    public void loginByXiaomi(String token) {
        loadState.postValue(1);
        // Unlike the WeChat and auto routes, the token is passed unchanged, with login type "10".
        LoginRequest.xiaomiLogin(token, LOGIN_TYPE_XIAOMI, new RequestCallback<UserBean>() {
            @Override
            public void onSuccess(UserBean result) {
                // The Xiaomi flag is set before loginSuccess runs, so it is set even when the
                // response leads to account selection.
                UserManager.getInstance().setXiaomi(true);
                loginSuccess(result);
            }

            @Override
            public void onError(ApiException e) {
                Object obj = e.getDataInfo();
                if (obj instanceof UserBean) {
                    UserBean tmp = (UserBean) obj;
                    Map<String, String> wechatData = tmp.weChatUserInfo;
                    if(wechatData != null) {
                        wechatDataLiveData.postValue(wechatData);
                    }

                }
                loginError(e);
            }
        });
    }

    /**
     * QQ登录
     */
    public void loginByQQ() {
        // The access token and openId are read from QQSdk, which must already hold a completed QQ
        // authorization.
        QQSdk qqsdk = QQSdk.getInstance();
        String accessToken = qqsdk.getAccessToken();
        String openId = qqsdk.getOpenId();


        loadState.postValue(1);
        LoginRequest.qqLogin(accessToken, openId, LOGIN_TYPE_QQ, new RequestCallback<UserBean>() {
            @Override
            public void onSuccess(UserBean result) {
                loginSuccess(result);
            }

            @Override
            public void onError(ApiException e) {
                // On a failed QQ login, the QQ profile is fetched through the Tencent SDK so its
                // fields can be posted before the error.
                UserInfo userInfo = new UserInfo(App.context, QQSdk.getInstance().getToken());
                userInfo.getUserInfo(new IUiListener() {
                    @Override
                    public void onComplete(Object o) {
                        String userInfo = ((JSONObject) o).toString();
                        Map<String,String> qqData = new HashMap<>();
                        QQUserInfo qqUserInfo = GsonUtil.GsonToBean(userInfo, QQUserInfo.class);
                        if(qqUserInfo != null) {
                            // Gender "男" maps to "1" and "女" maps to "2"; any other value leaves
                            // out the sex key.
                            if("男".equals(qqUserInfo.getGender())) {
                                qqData.put("sex","1");
                            } else if("女".equals(qqUserInfo.getGender())) {
                                qqData.put("sex","2");
                            }
                            qqData.put("nickName",qqUserInfo.getNickname());
                            qqData.put("headPicUrl",qqUserInfo.getFigureurl_qq());

                            // Profile data is posted only when it parses, while loginError runs
                            // either way.
                            wechatDataLiveData.postValue(qqData);
                        }
                        loginError(e);
                    }

                    @Override
                    public void onError(UiError uiError) {
                        // If the profile fetch fails, only the original login error is reported.
                        loginError(e);
                    }

                    // A cancelled profile fetch posts nothing, not even the login error.
                    @Override
                    public void onCancel() {

                    }
                });
            }
        });
    }

}
