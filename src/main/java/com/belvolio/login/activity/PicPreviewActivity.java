/*
 * Shows an image for confirmation before sending. The image location from the intent is resolved
 * through UrlManager.getRealHeadPath before display. Tapping send returns RESULT_OK with no data,
 * and the caller keeps its own copy of the path.
 */
package com.belvolio.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belvolio.R;
import com.lee.module_base.base.activity.BaseActivity;
import com.lee.module_base.base.custom.BaseToolBar;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.BigImageView;

import io.reactivex.functions.Consumer;

public class PicPreviewActivity extends BaseActivity  implements Consumer<View> {

    /**
     * This key is private, so only the two router methods below can supply the path.
     */
    private static final String DATA_FILE_PATH = "DATA_FILE_PATH";

    BigImageView pic;
    TextView tvSend;

    @Override
    protected void toolBarSetting(BaseToolBar baseToolBar) {
        baseToolBar.hideLine();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        String filePath = getIntent().getStringExtra(DATA_FILE_PATH);
        // A null or empty path toasts and finishes. The return keeps the views from being looked
        // up or bound.
        if (TextUtils.isEmpty(filePath)) {
            ToastUtils.showShort(R.string.data_error);
            finish();
            return;
        }
        pic = findViewById(R.id.pic);
        tvSend = findViewById(R.id.tv_send);
        ImageUtil.displayStaticImage(pic, UrlManager.getRealHeadPath(filePath),0);
        RxViewUtils.setOnClickListeners(tvSend, this);
    }

    @Override
    public void accept(View view) throws Exception {
        if (view.getId() == R.id.tv_send) {
            // The result carries no intent. The OK code alone tells the caller to go ahead.
            setResult(Activity.RESULT_OK);
            onBackPressed();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pic_preview;
    }

    /**
     * startActivityForResult is used so the caller gets the send or back outcome under its
     * requestCode.
     */
    public static void router(Activity activity, String filePath, int requestCode) {
        Intent intent = new Intent(activity, PicPreviewActivity.class);
        intent.putExtra(DATA_FILE_PATH, filePath);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void router(Fragment fragment, String filePath, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), PicPreviewActivity.class);
        intent.putExtra(DATA_FILE_PATH, filePath);
        fragment.startActivityForResult(intent, requestCode);
    }
}
