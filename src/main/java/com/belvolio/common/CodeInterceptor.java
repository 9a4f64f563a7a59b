/*
 * Inspects each HTTP response passing through the OkHttp chain for a server status code and reacts
 * to selected codes without changing the response. The body is fully buffered, and a clone of the
 * buffer is decoded and parsed into BaseBean, so downstream readers still see the whole body.
 * Reactions are posted to the handler's thread. An invalid login either logs the user out or opens
 * the login screen, a forced-upgrade code shows the update dialog, and the other listed codes show
 * toasts.
 */
package com.belvolio.common;

import android.app.Activity;
import android.os.Handler;

import com.belvolio.ActivityLifecycleCallback;
import com.belvolio.R;
import com.belvolio.login.activity.LoginChinaActivity;
import com.belvolio.login.activity.SplashActivity;
import com.belvolio.user.view.VersionUpdateDialog;
import com.lee.module_base.api.bean.BaseBean;
import com.lee.module_base.api.bean.staticbean.VersionUpdateBean;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.config.UserErrorCode;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.DateTimeUtils;
import com.lee.module_base.utils.GsonUtil;
import com.lee.module_base.utils.ToastUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class CodeInterceptor implements Interceptor {

    /**
     * Handler() binds to the Looper of the thread that constructs the interceptor, so every
     * reaction below runs on that thread and not on the OkHttp worker thread.
     */
    private Handler handler = new Handler();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        ResponseBody responseBody = response.body();
        // contentLength is -1 when unknown, which still passes the != 0 check below. Only a body
        // known to be empty skips parsing.
        long contentLength = responseBody.contentLength();
        BufferedSource source = responseBody.source();
        // Pulls the whole body into the source's buffer so it can be read here and still be read
        // later.
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.buffer();
        //获取content的编码
        Charset charset = Charset.forName("UTF-8");
        // The charset comes from the Content-Type header when it names one, otherwise UTF-8 is
        // used.
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            charset = contentType.charset(Charset.forName("UTF-8"));
        }
        String bodyString = "";
        //克隆buffer，否则会导致response.body().string()为空
        if (contentLength != 0) {
            bodyString = buffer.clone().readString(charset);
            BaseBean baseBean = GsonUtil.GsonToBean(bodyString, BaseBean.class);

            // When parsing yields null, no reaction is posted and the response passes through
            // untouched.
            if (baseBean != null) {
                handler.post(() ->{
                    // Codes not listed in this switch are ignored.
                    switch (baseBean.code) {
                        //token过期
                        case Constant.Code.LOGIN_INVALID:
                            //token无效
                            ActivityLifecycleCallback.getInstance().closeAllActivityAndSaveHome();
                            // A logged-in user is logged out after a 100 ms delay on the same
                            // handler. Otherwise the login screen opens, unless there is no
                            // current activity or it is the splash screen.
                            if (UserManager.getInstance().isLogin()){
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        showConfirmAndLogOut(AppUtils.getString(R.string.login_expired_desc));
                                    }
                                },100);
                            } else {
                                Activity currentActivity = ActivityLifecycleCallback.getInstance().getCurrentActivity();
                                if(currentActivity == null) return;
                                if(currentActivity instanceof SplashActivity) return;;
                                LoginChinaActivity.jumpActivity(currentActivity);
                            }
                            break;
                        case Constant.Code.FORCED_UPGRADE:
                            showUpgradeDialog(baseBean.data);
                            break;
                        case 120052:
                            ToastUtils.showShort("手机号码不匹配，请重新输入");
                            break;
                        case UserErrorCode.USER_VERIFY_CODE_NO_MATCH_ERROR:
                            ToastUtils.showShort("验证码不匹配，请重新输入");
                            break;
                        //注销
                        case 120051:
                            ToastUtils.showShort("正在注销中，请登录其他账号！");
                            break;
                        //账号被封禁，提示剩余时长
                        case Constant.Code.USER_BAN:
                            // ext must be a Map with a len entry. A non-Map ext or a len that
                            // Long.parseLong rejects is caught and printed, and then no toast is
                            // shown; a missing len also shows nothing. Example: len "3600000"
                            // parses to 3600000L, which DateTimeUtils.millisToTime formats.
                            Object ext = baseBean.ext;
                            if (ext != null){
                                try {
                                    Object len = ((Map) ext).get("len");
                                    if (len != null) {
                                        long longTime = Long.parseLong(len.toString());
                                        String banTime = DateTimeUtils.millisToTime(longTime);

                                        ToastUtils.showShort(String.format(AppUtils.getString(R.string.you_are_ban), banTime));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // With no ext, the message is shown with an empty duration.
                                ToastUtils.showShort(String.format(AppUtils.getString(R.string.you_are_ban), ""));
                            }
                            break;
                        case Constant.Code.OTHER_USER_BAN:
                            ToastUtils.showShort(String.format(AppUtils.getString(R.string.other_user_are_ban), ""));
                            break;
                        case Constant.Code.ROOM_BAB:
                            ToastUtils.showShort(String.format(AppUtils.getString(R.string.you_are_ban), ""));
                            break;
                        case Constant.Code.KEY_WORLD_ERROR:
                            ToastUtils.showShort("当前输入内容包含不可用词汇，请修改后重试");
                            break;
                        case 429:
                            ToastUtils.showShort("服务器错误,请稍后再试！");
                            break;
                    }
                });
            }

        }
        // Returned as received, since only a clone of the buffer was consumed.
        return response;
    }
    /**
     * Skipped on the splash screen. Otherwise data is turned back into JSON and re-parsed into
     * VersionUpdateBean, and any failure there or in showing the dialog is printed, not thrown.
     */
    private void showUpgradeDialog(Object data) {
        Activity currentActivity = ActivityLifecycleCallback.getInstance().getCurrentActivity();
        if(currentActivity instanceof SplashActivity) return;
        try {
            VersionUpdateBean  bean = GsonUtil.GsonToBean(GsonUtil.GsonString(data), VersionUpdateBean.class);
            new VersionUpdateDialog(currentActivity, bean).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Leaves the audio room first if the user is in one, captures the current activity, then logs
     * out. The splash check comes after logout, so logout happens even when the toast and
     * navigation are skipped.
     */
    final void showConfirmAndLogOut(String des){
        if (AudioRoomManager.getInstance().isInRoom()){
            AudioRoomManager.getInstance().finishRoom();
        }

        Activity currentActivity = ActivityLifecycleCallback.getInstance().getCurrentActivity();

        UserManager.getInstance().logout();
        if(currentActivity instanceof SplashActivity) return;;
        ToastUtils.showLong(des);
        LoginChinaActivity.jumpActivity(currentActivity);
    }
}
