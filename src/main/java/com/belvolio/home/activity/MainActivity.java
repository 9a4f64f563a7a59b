package com.belvolio.home.activity;

import android.os.Bundle;

import com.belvolio.R;
import com.lee.module_base.api.request.UserRequest;
import com.lee.module_base.base.activity.BaseActivity;

/**
 * The home screen (route "main"), where the splash and the sign-in screens lead. On opening it
 * refreshes the session; without a valid session the server answers 401, which CodeInterceptor
 * turns into the login screen.
 */
public class MainActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        UserRequest.refreshToken();
    }
}
