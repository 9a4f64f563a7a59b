/*
 * Contract for a login method: start it from an Activity, receive activity results, then release
 * it on destroy.
 */
package com.belvolio.login.logintools;

import android.app.Activity;
import android.content.Intent;

public interface AuthorizeLogin {
    void startLogin(Activity activity);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onDestroy();
}
