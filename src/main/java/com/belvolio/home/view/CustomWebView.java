/*
 * WebView whose constructors all pass their context through getFixedContext before reaching the
 * platform constructor.
 */
package com.belvolio.home.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

public class CustomWebView extends WebView {

    public CustomWebView(Context context) {
        super(getFixedContext(context));
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyle) {
        super(getFixedContext(context), attrs, defStyle);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(getFixedContext(context), attrs, defStyle, defStyleRes);
    }

    /**
     * On API 21 and 22 only (from 21 up to, but not including, M) returns a new context derived
     * from the caller's with a default Configuration applied; on every other version the caller's
     * context is used unchanged.
     */
    private static Context getFixedContext(Context context){
        if(Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            return context.createConfigurationContext(new Configuration());
        }
        return context;
    }

}
