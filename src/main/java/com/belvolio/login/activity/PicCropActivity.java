/*
 * Shows an image file full screen and, on confirm, saves what the view currently draws as a new
 * bitmap file, returning that file's path to the caller. The two router methods start it for a
 * result with the source path under DATA_FILE_PATH. initData checks the path and wires both
 * buttons to accept(View), which dispatches by view id. The finish branch captures the view's
 * drawing cache on the main thread, writes it on the io scheduler, then sets the result back on
 * the main thread.
 */
package com.belvolio.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belvolio.R;
import com.lee.module_base.base.activity.BaseActivity;
import com.lee.module_base.utils.FileUtil;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.BigImageView;
import com.lee.module_base.view.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class PicCropActivity extends BaseActivity implements Consumer<View> {

    /**
     * One key is used in both directions: it carries the source path into this screen and the
     * saved file's path back out in the result intent.
     */
    public static final String DATA_FILE_PATH = "DATA_FILE_PATH";

    BigImageView picView;
    ImageView ivBack;
    TextView tvFinish;

    @Override
    protected void initData(Bundle savedInstanceState) {
        picView = findViewById(R.id.pic);
        ivBack = findViewById(R.id.iv_back);
        tvFinish = findViewById(R.id.tv_finish);
        String filePath = getIntent().getStringExtra(DATA_FILE_PATH);
        File file = new File(filePath);
        // A missing file ends the screen with a toast. The return also skips registering the click
        // listeners.
        if (!file.exists()) {
            ToastUtils.showShort(R.string.data_error);
            finish();
            return;
        } else {
            ImageUtil.displayStaticImage(picView, file);
        }
        // Both buttons feed the same Consumer, so accept(View) must switch on the id to tell them
        // apart.
        RxViewUtils.setOnClickListeners(tvFinish, this);
        RxViewUtils.setOnClickListeners(ivBack, this);
    }

    @Override
    public void accept(View view) throws Exception {
        switch (view.getId()) {
            case R.id.iv_back:
                // The result is set before leaving, so the caller sees a cancel with no path.
                setResult(Activity.RESULT_CANCELED);
                onBackPressed();
                break;
            case R.id.tv_finish:
                // The dialog stays up until either the success or the error consumer dismisses it.
                LoadingDialog.getInstance(this).show();
                // The bitmap comes from the view's drawing cache. It is what picView renders, not
                // the original file's pixels.
                picView.setDrawingCacheEnabled(true);
                picView.buildDrawingCache();
                final Bitmap cache = picView.getDrawingCache();
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        // This runs on Schedulers.io() because of subscribeOn. A throw here goes
                        // to the error consumer below instead of emitting a path.
                        String path = FileUtil.saveBitmapToFile(cache, "roomCustomBg").getPath();
                        emitter.onNext(path);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String path) throws Exception {
                        LoadingDialog.getInstance(PicCropActivity.this).dismiss();
                        if (picView == null) {
                            ToastUtils.showShort(R.string.text_save_failed);
                            return;
                        }
                        // The drawing cache is switched back off only after the bitmap has been
                        // written from it.
                        picView.setDrawingCacheEnabled(false);
                        Intent intent = new Intent();
                        // The caller reads the new file's path from its result intent under the
                        // same DATA_FILE_PATH key.
                        intent.putExtra(DATA_FILE_PATH, path);
                        setResult(Activity.RESULT_OK, intent);
                        onBackPressed();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (picView == null) {
                            ToastUtils.showShort(R.string.text_save_failed);
                            return;
                        }
                        // The failure path also turns the cache off and dismisses the dialog, but
                        // leaves the screen open so the user can retry.
                        picView.setDrawingCacheEnabled(false);
                        LoadingDialog.getInstance(PicCropActivity.this).dismiss();
                        ToastUtils.showShort(R.string.text_save_failed);
                    }
                });
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pic_crop;
    }

    /**
     * The result comes back to this activity's onActivityResult with the given requestCode.
     */
    public static void router(Activity activity, String filePath, int requestCode) {
        Intent intent = new Intent(activity, PicCropActivity.class);
        intent.putExtra(DATA_FILE_PATH, filePath);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Launching through the fragment sends the result to the fragment's onActivityResult rather
     * than to its host activity.
     */
    public static void router(Fragment fragment, String filePath, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), PicCropActivity.class);
        intent.putExtra(DATA_FILE_PATH, filePath);
        fragment.startActivityForResult(intent, requestCode);
    }
}
