// Stand-in for Aliyun phone-number auth (com.mobile.auth.gatewayauth.ui): the app's part of the
// auth page, told when its layout is inflated. The stand-in shows no auth page, so there is no
// layout and no view to find.
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {

    public abstract void onViewCreated(View view);

    public View findViewById(int id) {
        return null;
    }
}
