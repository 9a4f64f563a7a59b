package com.lee.module_base.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lee.module_base.R;
import com.lee.module_base.utils.LogUtils;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * 加载动画页面优化
 */
public class LoadingDialog extends Dialog {
    /**
     * One shared dialog; it is bound to the first context passed in until onDestroy clears it, or
     * until that screen has closed.
     */
    private static LoadingDialog ourInstance;

    private static final long MIN_SHOW_TIME = 500;
    private SVGAImageView animation_audio;
    private final Context owner;
    private LoadingDialog(Context context) {
        super(context, R.style.Dialog);
        owner = context;
        initView();
    }

 public static    LoadingDialog getInstance(Context context) {
        // A dialog held for a screen that has closed can no longer show: the next screen gets a
        // new one.
        if (ourInstance == null || ourInstance.owner instanceof Activity
                && (((Activity) ourInstance.owner).isFinishing() || ((Activity) ourInstance.owner).isDestroyed())) {
            ourInstance = new LoadingDialog(context);
        }
        return ourInstance;
    }
    private long showTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }

    /**
     * Delayed message re-enters dismiss() once the minimum display time has passed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dismiss();
        }
    };

    private void initView() {
        setContentView(R.layout.dialog_loading);
        animation_audio = findViewById(R.id.animation_audio);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        // If the window cannot be shown, the instance is dropped so the next getInstance makes a
        // new one.
        try {
            super.show();
            showTime = System.currentTimeMillis();
        } catch (Exception e) {
            onDestroy();
        }
    }


    //停止旋转动画
    @Override
    public void dismiss() {
        if (ourInstance == null){
            return;
        }
        if (animation_audio != null){
            LogUtils.i("animation_audio=====动画隐藏");
            animation_audio.clearAnimation();
        }
        try {
            long temp = System.currentTimeMillis();
            // Keeps the dialog up at least 500ms to avoid a flash; e.g. shown 200ms ago, dismissal
            // retries in 500 - 200 + 100 = 400ms.
            if (temp - showTime >= MIN_SHOW_TIME) {
                super.dismiss();
                onDestroy();
            } else {
                handler.sendEmptyMessageDelayed(0, MIN_SHOW_TIME - (System.currentTimeMillis() - showTime) + 100);
            }
        } catch (Exception e) {
            onDestroy();
        }
    }

    private void onDestroy() {
        // After this the instance is discarded and its handler is null, so it must not be shown or
        // dismissed again; callers get a fresh one from getInstance. One already replaced leaves
        // the new one in place.
        if (ourInstance == this) {
            ourInstance = null;
        }
        if (handler != null) {
            handler.removeMessages(0);
            handler = null;
        }
    }
}
