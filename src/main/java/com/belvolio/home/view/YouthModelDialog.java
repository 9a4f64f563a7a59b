/*
 * A full-screen dialog that offers to open the youth-mode settings. show() reads the timestamp
 * stored under "YouthModelDialogTime". It shows the dialog and records the current time only when
 * DateTimeUtils.isToday rejects that timestamp. The open button launches YouthModelSettingActivity
 * and then dismisses the dialog; the close button only dismisses it.
 */
package com.belvolio.home.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belvolio.R;
import com.belvolio.home.activity.YouthModelSettingActivity;
import com.lee.module_base.utils.DateTimeUtils;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.utils.SPUtils;
import com.lee.module_base.view.dialog.CommonDialog;

public class YouthModelDialog extends CommonDialog {
    private TextView mTvYouthModelOpen;
    private TextView mTvClose;

    public YouthModelDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window is laid out behind the status and navigation bars, and both bars are made
        // transparent, so the dialog content can cover the whole screen.
        Window window = getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected View createContentView(ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_youth_model, null, false);
    }

    @Override
    protected void initView() {
        mTvYouthModelOpen
                = (TextView) findViewById(R.id.tv_youth_model_open);
        mTvClose
                = (TextView) findViewById(R.id.tv_close);

        // The activity is launched with the dialog's context before the dialog is dismissed.
        RxViewUtils.setOnClickListeners(mTvYouthModelOpen, view -> {
            YouthModelSettingActivity.jumpActivity(getContext(),1);
            dismiss();
        });
        RxViewUtils.setOnClickListeners(mTvClose, view -> {
            dismiss();
        });
    }

    @Override
    public void show() {
        boolean isShow = false;
        if (DateTimeUtils.isToday(SPUtils.getInstance()
                .getLong("YouthModelDialogTime"))) {
            isShow = true;
        }
        if (!isShow) {
            super.show();
            // The time is saved only when the dialog is actually shown, so a skipped call does not
            // push the next showing back.
            SPUtils.getInstance().put("YouthModelDialogTime", System.currentTimeMillis());
        }

    }
}
