/*
 * Defines presenter and view roles for picking photos from the album or camera, with cropping at a
 * settable aspect ratio. The presenter starts these flows from a fragment and takes their results
 * through onActivityResult; the view receives one file, a list of strings, or a failure message.
 */
package com.belvolio.common.contract;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.lee.module_base.base.mvp.BaseView;

import java.io.File;
import java.util.List;

/**
 * @desc 选照片界面的接口定义
 *
 */

public interface PhotoSelectContract {
    interface Presenter {

        /**
         * Request codes for these flows; all six values differ, so a result's requestCode
         * identifies which flow it came from.
         */
        int REQUEST_CODE_ALBUM = 19011;
        int REQUEST_CODE_CAMERA = 19022;
        int REQUEST_CODE_PREVIEW = 19033;
        int REQUEST_CODE_PREVIEW_CROP = 19034;
        int REQUEST_CODE_MORE_ALBUM = 19036;
        int REQUEST_CODE_ALBUM_CAMERA = 19035;


        void selectFromAlbum(Fragment view);

        void selectFromCamera(Fragment view);

        void onActivityResult(Fragment view, int requestCode, int resultCode, Intent data);


        /**
         * 设置剪切比例
         *
         * @param aspectX
         * @param aspectY
         */
        void setCropScale(int aspectX, int aspectY);
    }

    interface View extends BaseView {
        /**
         * 选择照片成功
         *
         * @param image
         */
        void selectSuccess(File image);

        /**
         * 选择照片成功
         *
         * @param images
         */
        void selectSuccess(List<String> images);

        void selectFailed(String msg);
    }
}
