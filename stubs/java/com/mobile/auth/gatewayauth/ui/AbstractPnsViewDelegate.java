// Stand-in for Aliyun phone-number auth (com.mobile.auth.gatewayauth.ui): the app's part of the
// auth page, told when its layout is inflated; it finds the views of that layout.
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {

    private View rootView;

    public abstract void onViewCreated(View view);

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }
}
