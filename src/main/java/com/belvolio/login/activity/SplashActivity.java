/*
 * Launch screen that either forwards straight to the main screen or first loads the host URL and
 * waits for a countdown. On a later launch in the same process, the Wiki splash flag lets a
 * deep-link URI (only when logged in) or a "roomId" extra skip the wait. Otherwise the view model
 * fetches the host URL. Success refreshes static resources and the user, then starts the
 * countdown, and any other result finishes the screen. When the countdown emits, the same
 * forwarding checks run again before falling back to the "main" route.
 */
package com.belvolio.login.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.belvolio.R;
import com.belvolio.Wiki;
import com.belvolio.common.manager.StaticResourceManager;
import com.belvolio.databinding.ActivitySplashBinding;
import com.belvolio.home.activity.MainActivity;
import com.belvolio.login.viewmodule.SplashViewModel;
import com.lee.module_base.base.activity.AppStatusManager;
import com.lee.module_base.base.activity.BaseVMActivity;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.router.ARouter;

public class SplashActivity extends BaseVMActivity<SplashViewModel, ActivitySplashBinding> {
    public static final String TAG = "SplashActivity__";
    public static final String DATA_ROUTER_PAGE = "ROUTER_PAGE";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The app status and the LoginChinaActivity flag are set before super.onCreate runs. A
        // splash that is not its task's root is asked to finish.
        AppStatusManager.getInstance().setAppStatus(1);
        if (!isTaskRoot()) {
            finish();
        }
        LoginChinaActivity.isCanJumpLogin = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void processLogic() {
        Intent intent = getIntent();
        // This fast path runs only after some earlier pass has set the splash flag below.
        if (Wiki.getInstance().isInitSplash() && intent != null) {
            Uri data = intent.getData();
            // A deep-link URI is forwarded only for a logged-in user. Otherwise control falls
            // through to the roomId check.
            if (data != null && UserManager.getInstance().isLogin()) {
                Intent intent1 = new Intent(SplashActivity.this, MainActivity.class);
                intent1.setData(data);
                startActivity(intent1);
                finish();
                return;
            }
            String user_code = intent.getStringExtra("roomId");
            if (!TextUtils.isEmpty(user_code)) {
                Intent intent1 = new Intent(SplashActivity.this, MainActivity.class);
                intent1.putExtra("roomId", user_code);
                startActivity(intent1);
                finish();
                return;
            }
        }
        // The flag is set before the fetch, so the next launch in this process can take the fast
        // path above.
        Wiki.getInstance().setInitSplash(true);
        mViewModel.getHostUrl();
        mViewModel.resultLiveData.observe(this, integer -> {
            // 0 means the host URL loaded, and any other value ends the splash without navigating.
            if (integer == 0) {
                loadHostUrlSuccess();
            }else {
                finish();
            }
        });
        // The emitted value is unused. Only the arrival of an emission matters.
        mViewModel.timeLIveData.observe(this, aLong -> {
            if (intent != null) {
                Uri data = intent.getData();
                if (data != null && UserManager.getInstance().isLogin()) {
                    Intent intent1 = new Intent(SplashActivity.this, MainActivity.class);
                    intent1.setData(data);
                    startActivity(intent1);
                    finish();
                    return;
                }
                String user_code = intent.getStringExtra("roomId");
                if (!TextUtils.isEmpty(user_code)) {
                    Intent intent1 = new Intent(SplashActivity.this, MainActivity.class);
                    intent1.putExtra("roomId", user_code);
                    startActivity(intent1);
                    finish();
                    return;
                }
            }
            // With no usable URI or roomId, the screen routes by the "main" name and closes.
            ARouter.getInstance().build("main").navigation(this);
            finish();

        });
    }

    @Override
    protected boolean isShowAudioRoomView() {
        return false;
    }

    /**
     * This runs only after a successful host-URL load. The countdown it starts drives the
     * timeLIveData observer that navigates away.
     */
    private void loadHostUrlSuccess() {
        StaticResourceManager.getInstance().refreshAll();
        UserManager.getInstance().refreshUser();
        mViewModel.timeCountDown();
    }

}
