/*
 * Application subclass that on startup stores itself and its application context in static fields,
 * turns logging off, installs the crash handler and sets toast position and layout. It also caches
 * presenters by class for the whole process: getPresenter builds each one by reflection on first
 * request, returns the same one afterwards, and adds the given view to it when one is passed.
 */
package com.lee.module_base.base.application;

import android.app.Application;
import android.content.Context;
import android.view.Gravity;

import com.hjq.toast.ToastUtils;
import com.lee.module_base.R;
import com.lee.module_base.base.mvp.BasePresenter;
import com.lee.module_base.base.mvp.BaseView;
import com.lee.module_base.utils.CrashHandler;
import com.lee.module_base.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class App extends Application {
    public static String deviceOAID;
    public static Context context;
    /**
     * Null until onCreate has run, as is context.
     */
    private static App instance;
    private boolean isInitSplash = false;
    private Map<Class, Object> presenterMap = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        instance = this;
        LogUtils.getConfig().setLogSwitch(false);
        CrashHandler.getInstance().init(this);
        initToast();
    }

    /**
     * 吐司
     */
    private void initToast() {
        ToastUtils.init(this);
        ToastUtils.setGravity(Gravity.TOP, 0, 50);
        ToastUtils.setView(R.layout.view_toast);
    }

    public boolean isInitSplash() {
        return isInitSplash;
    }

    public void setInitSplash(boolean initSplash) {
        isInitSplash = initSplash;
    }

    public static App getInstance() {
        return instance;
    }

    /**
     * 获取P层
     */
    public <T extends BasePresenter> T getPresenter(Class c) {
        return getPresenter(c, null);
    }

    public <T extends BasePresenter> T getPresenter(Class c, BaseView baseView) {
        BasePresenter basePresenter = (BasePresenter) presenterMap.get(c);
        if (basePresenter == null) {//还没创建过
            try {
                // Needs a public no-argument constructor; if newInstance throws, the error is only
                // printed and basePresenter stays null, so a non-null baseView then fails at
                // addView and otherwise null is returned.
                basePresenter = (BasePresenter) c.newInstance();
                presenterMap.put(c, basePresenter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (baseView != null) {
            basePresenter.addView(baseView);
        }
        return (T) basePresenter;
    }
}
