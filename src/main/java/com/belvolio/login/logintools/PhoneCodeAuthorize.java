/*
 * Phone-code login strategy: startLogin only opens PhoneActivity through its companion helper,
 * while activity results and destroy are no-ops because the class holds no state.
 */
package com.belvolio.login.logintools;

import android.app.Activity;
import android.content.Intent;

import com.belvolio.login.activity.PhoneActivity;

public class PhoneCodeAuthorize implements AuthorizeLogin{
    @Override
    public void startLogin(Activity activity) {
        PhoneActivity.Companion.jumpActivity(activity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onDestroy() {

    }
}
