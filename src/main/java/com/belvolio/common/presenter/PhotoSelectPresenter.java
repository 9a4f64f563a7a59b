/*
 * Picks one image from the gallery or the camera, optionally crops it with UCrop, optionally sends
 * it through a preview or full-screen crop screen, and hands the final file to the view,
 * compressing it first if it is large. The select methods set mFile and the origin flag, then
 * launch an activity with a request code. onActivityResult dispatches on that code. Album and
 * camera results go to startCrop or selectPicSuccess. selectPicSuccess uses confirmType to pick
 * the next screen or to call compressFile, which reports to the view. Results other than 19036 are
 * only handled while origin is true.
 */
package com.belvolio.common.presenter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.belvolio.common.contract.PhotoSelectContract;
import com.belvolio.login.activity.PicCropActivity;
import com.belvolio.login.activity.PicPreviewActivity;
import com.lee.module_base.base.mvp.BasePresenter;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.PathUtils;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.utils.UriUtil;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.List;

public class PhotoSelectPresenter extends BasePresenter<PhotoSelectContract.View>
        implements PhotoSelectContract.Presenter {

    /**
     * Output file for the camera. When confirmType is 1 it is replaced by the picked file, which
     * case 19033 later compresses.
     */
    private File mFile;
    /**
     * Defaults to true, so album and camera results go through UCrop before selectPicSuccess
     * unless a constructor or setter turns it off.
     */
    private boolean isNeedCrop = true;
    /**
     * When true, startCrop shows a circular dimmed layer and hides the grid, frame and bottom
     * controls.
     */
    private boolean isCircle;
    // 0: 直接返回, 1: 预览确认页, 2: 全屏裁剪页
    private int confirmType = 0;

    public PhotoSelectPresenter(PhotoSelectContract.View view) {
        super(view);
    }

    public PhotoSelectPresenter(PhotoSelectContract.View view, boolean cropNeed) {
        super(view);
        this.isNeedCrop = cropNeed;
    }

    /**
     * Leaves isCircle false and the 1:1 crop scale in place; those need their setters.
     */
    public PhotoSelectPresenter(PhotoSelectContract.View view, boolean cropNeed, int confirmType) {
        super(view);
        this.isNeedCrop = cropNeed;
        this.confirmType = confirmType;
    }

    public void setCircle(boolean circle) {
        isCircle = circle;
    }

    public void setNeedCrop(boolean needCrop) {
        isNeedCrop = needCrop;
    }

    public void setConfirmType(int confirmType) {
        this.confirmType = confirmType;
    }


    /**
     * Aspect ratio handed to UCrop.withAspectRatio; the defaults of 1 and 1 give a square crop.
     */
    private int scaleX = 1;
    private int scaleY = 1;

    @Override
    public void setCropScale(int x, int y) {
        scaleX = x;
        scaleY = y;
    }

    @Override
    public void selectFromAlbum(Fragment fragment) {
        // Each pick gets a new millisecond-stamped name under the picture folder, so earlier picks
        // are not overwritten.
        mFile = new File(PathUtils.getPathPic() + System.currentTimeMillis() + ".png");
        Intent intent2 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Must be set before launching; otherwise onActivityResult drops the 19011 result.
        origin = true;
        try {
            fragment.startActivityForResult(intent2, 19011);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort("手机没有安装相册，请检查");
        }
    }

    /**
     * True from the moment a picker is launched until the result is delivered, fails or is
     * cancelled. Any result other than 19036 that arrives while it is false is ignored.
     */
    private boolean origin;//原始图

    @Override
    public void selectFromCamera(Fragment fragment) {
        mFile = new File(PathUtils.getPathPic() + System.currentTimeMillis() + ".png");
        // The camera intent is checked before launch. The album instead relies on catching
        // ActivityNotFoundException.
        if (!AppUtils.isHaveIntent(MediaStore.ACTION_IMAGE_CAPTURE)) {
            ToastUtils.showShort("手机没有安装相机，请检查");
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            final Uri uri = FileProvider.getUriForFile(fragment.getContext(), "com.calvora.vest2.provider", mFile);
            //返回 content://authorities/path 形式的Uri(authorities代表主机名和端口）
            LogUtils.vTag("lixuceuri", "SDK>=24相机拍摄存储的uri:" + uri.getScheme() + ":" + uri.getSchemeSpecificPart());
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); //附加在intent上的Uri作为输出权限，这里使用了Fragment启动相机
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            /**返回文件scheme:/file/path/filename*/
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mFile));
        }
        origin = true;
        // The camera writes into mFile through EXTRA_OUTPUT, so case 19022 reads mFile rather than
        // the returned intent.
        fragment.startActivityForResult(intent, 19022);
    }

    @Override
    public void onActivityResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        // Cancelling clears origin, so a late result from the abandoned flow is not acted on.
        if (resultCode != Activity.RESULT_OK) {
            origin = false;
            return;
        }
        if (!origin && requestCode != 19036) {
            return;
        }
        switch (requestCode) {
            // Matisse 多选
            case 19036:
                origin = false;
                // Matisse paths go straight to the view with no crop, confirm step or compression.
                final List<String> pathList = Matisse.obtainPathResult(data);
                eachView(view -> view.selectSuccess(pathList));
                break;
            // 相机
            case 19022:
                if (isNeedCrop) {
                    // The camera result is read back from mFile as a file Uri, because the capture
                    // intent is not expected to carry the image.
                    startCrop(fragment, Uri.fromFile(mFile));
                } else {
                    selectPicSuccess(fragment, mFile);
                }
                break;
            // 相册
            case 19011:
                if (data == null) {
                    origin = false;
                    eachView(view -> view.selectFailed("相册选择失败"));
                    return;
                }
                if (isNeedCrop) {
                    startCrop(fragment, data.getData());
                } else {
                    // Converts the picked content Uri to a file path. An empty result is reported
                    // as a failure rather than passed on.
                    String path = UriUtil.getPath(data.getData());
                    if (TextUtils.isEmpty(path)) {
                        origin = false;
                        eachView(view -> view.selectFailed("相册选择失败"));
                    } else {
                        selectPicSuccess(fragment, new File(path));
                    }
                }
                break;
            // UCrop 裁剪
            case 69:
                // 69 is UCrop's request code. UCrop.getOutput returns the user_photo_ destination
                // Uri that startCrop supplied.
                String path = UriUtil.getPath(UCrop.getOutput(data));
                if (TextUtils.isEmpty(path)) {
                    origin = false;
                    eachView(view -> view.selectFailed("裁剪后获取图片地址异常"));
                } else {
                    selectPicSuccess(fragment, new File(path));
                }
                break;
            // 预览确认
            case 19033:
                // The preview only confirms, so the file stored in mFile by selectPicSuccess is
                // the one compressed.
                origin = false;
                compressFile(mFile);
                break;
            // 全屏裁剪
            case 19034:
                origin = false;
                // The full-screen crop screen returns the new file path under the "DATA_FILE_PATH"
                // extra.
                String path1 = data.getStringExtra("DATA_FILE_PATH");
                if (!TextUtils.isEmpty(path1)) {
                    compressFile(new File(path1));
                } else {
                    origin = false;
                    eachView(view -> view.selectFailed("全屏裁剪跳转传递数据异常"));
                }
                break;
        }
    }

    /**
     * Modes 1 and 2 leave origin true, so the 19033 or 19034 result still passes the gate in
     * onActivityResult. Mode 0 compresses only if origin is still set, then clears it.
     */
    private void selectPicSuccess(Fragment fragment, File file) {
        if (confirmType == 1) {
            mFile = file;
            PicPreviewActivity.router(fragment, mFile.getPath(), 19033);
        } else if (confirmType == 2) {
            PicCropActivity.router(fragment, file.getPath(), 19034);
        } else if (origin) {
            compressFile(file);
            origin = false;
        }
    }

    /**
     * The threshold is 2 × 1024 × 1024 = 2,097,152 bytes. A 3 MB file is compressed into a new
     * timestamped png; a 1.5 MB file is delivered unchanged. If compression returns false, the
     * original file is delivered.
     */
    private void compressFile(File file) {
        final long originSize = 1024 * 1024 * 2;
        if (file.length() > originSize) {
            final String path = PathUtils.getPathPic() + System.currentTimeMillis() + ".png";
            //压缩文件
            if (ImageUtil.compressBitmap(file.getPath(), 1024L, path)) {
                eachView(view -> view.selectSuccess(new File(path)));
            } else {
                //压缩失败显示原文件
                eachView(view -> view.selectSuccess(file));
            }
        } else {
            //不必压缩
            eachView(view -> view.selectSuccess(file));
        }
    }

    /**
     * Launches UCrop with a fresh user_photo_ output file and the current aspect ratio. Starting
     * it through the fragment returns the result to that fragment's onActivityResult as code 69.
     */
    private void startCrop(Fragment fragment, Uri file) {
        // Turns on app-wide loading of vector drawables from resources before the crop screen
        // opens.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        UCrop uCrop = UCrop.of(file, Uri.fromFile(new File(PathUtils.getPathPic() + "/user_photo_" + System.currentTimeMillis() + ".png")));
        //设置宽高比
        uCrop.withAspectRatio(scaleX, scaleY);
        if (isCircle) {
            UCrop.Options options = new UCrop.Options();
            options.setShowCropGrid(false);
            options.setShowCropFrame(false);
            options.setCircleDimmedLayer(true);
            options.setHideBottomControls(true);
            uCrop.withOptions(options);
        }
        uCrop.start(fragment.getActivity(), fragment);

    }
}
