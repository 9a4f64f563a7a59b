/*
 * Runs a photo pick for a BaseActivity through a fragment with no view. A caller fills
 * UCropEntity.Builder, calls build() and then start(), which copies the settings into a
 * PickerFragment and places it in the activity's content container. On attach the fragment
 * requests the permissions, then either reports the grant to an OnPermission callback or opens the
 * album, the camera or a chooser dialog, passing PhotoSelectPresenter's results on to the
 * callback. Single-file success, failure and permission denial remove the fragment again.
 */
package com.belvolio.chat.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.belvolio.R;
import com.belvolio.chat.presenter.MyGlideEngine;
import com.belvolio.common.contract.PermissionContract;
import com.belvolio.common.contract.PhotoSelectContract;
import com.belvolio.common.presenter.PermissionPresenter;
import com.belvolio.common.presenter.PhotoSelectPresenter;
import com.lee.module_base.base.activity.BaseActivity;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.view.dialog.DialogList;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public class UCropEntity {
    private BaseActivity activity;
    //需要的权限
    private String[] permissions;
    //确定框文字下标
    private int confirmType = 0;
    //是否需要裁切，默认裁切
    private boolean isNeedCrop = true;
    //带过去的标志  CameraCode
    private int fromType;
    //选择是否多张，只是选择是否从多张选取，是否裁切不变，
    private boolean isCanMore=true;
    //是否裁切为圆形
    private boolean isCircle;

    public void start(OnUcropInteface back) {
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        PickerFragment.Builder builder = PickerFragment.Builder.create();
        builder.confirmType = this.confirmType;
        builder.isNeedCrop = this.isNeedCrop;
        builder.isCanMore = this.isCanMore;
        builder.isCircle =  this.isCircle;
        builder.permissions = this.permissions;
        builder.fromType = this.fromType;
        PickerFragment f = builder.build();
        // setBack must run before the commit, because onAttach removes a fragment that has no
        // callback instead of starting.
        fragmentTransaction.replace(android.R.id.content, f.setBack(back));
        // replace() swaps out any fragment already in android.R.id.content;
        // commitAllowingStateLoss lets the pick start after the activity has saved its state, at
        // the cost of the transaction not being restored later.
        fragmentTransaction.commitAllowingStateLoss();
    }


    public static class Builder {
        private Builder(BaseActivity activity) {
            this.activity = activity;
        }


        /**
         * Walks the wrapper chain, such as a themed context around an activity, until it reaches a
         * BaseActivity; a context outside such a chain ends the loop with a ClassCastException or
         * NullPointerException.
         */
        public static Builder create(Context c) {
            while (!((c instanceof BaseActivity))) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            BaseActivity activity = (BaseActivity) c;
            return new Builder(activity);
        }

        private BaseActivity activity;
        //需要的权限
        private String[] permissions;
        //确定框文字下标
        public int confirmType = 0;
        //是否需要裁切
        public boolean isNeedCrop = true;
        //是否裁切为圆形
        public boolean isCircle;
        //带过去的标志  CameraCode
        public int fromType;
        //选择是否多张，只是选择是否从多张选取，是否裁切不变，
        public boolean isCanMore;

        /**
         * Permissions the fragment requests on attach; without this call the array stays null.
         */
        public Builder putPermissin(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        /**
         * isCanMore here defaults to false, and build() copies it over UCropEntity's own default
         * of true, so multi-select stays off unless a caller sets it.
         */
        public UCropEntity build() {
            UCropEntity uCropEntity = new UCropEntity();
            uCropEntity.activity = this.activity;
            uCropEntity.permissions = this.permissions;
            uCropEntity.confirmType = this.confirmType;
            uCropEntity.isNeedCrop = this.isNeedCrop;
            uCropEntity.isCircle=this.isCircle;
            uCropEntity.fromType = this.fromType;
            uCropEntity.isCanMore=this.isCanMore;
            return uCropEntity;
        }
    }

    public static class PickerFragment extends Fragment implements PhotoSelectContract.View, PermissionContract.View {

        private final String[] permissions;
        private final int fromType;
        private PhotoSelectPresenter photoSelectPresenter;
        private final boolean isCanMore;

        public PickerFragment() {
            // Builder here resolves to the nested PickerFragment.Builder, so a fragment the system
            // re-creates gets default settings, no permissions and no callback.
            this(Builder.create());
        }

        private PickerFragment(Builder builder) {
            photoSelectPresenter = new PhotoSelectPresenter(this);
            photoSelectPresenter.setCircle(builder.isCircle);
            photoSelectPresenter.setConfirmType(builder.confirmType);
            photoSelectPresenter.setNeedCrop(builder.isNeedCrop);
            this.permissions = builder.permissions;
            this.fromType = builder.fromType;
            this.isCanMore=builder.isCanMore;

        }

        private PermissionContract.Presenter permissionPresenter = new PermissionPresenter(this);

        public PickerFragment setBack(OnUcropInteface onUcropInteface) {
            this.onUcropInteface = onUcropInteface;
            return this;
        }

        private OnUcropInteface onUcropInteface;

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            // Restored by the system through PickerFragment(): no settings and no callback, so it only removes itself.
            if (onUcropInteface == null) {
                removeSelf();
                return;
            }
            // The grant or denial comes back through getAllPermissionSuccess or
            // getPermissionFailed.
            permissionPresenter.requestPermission(this, permissions);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Cancelled or failed results are dropped: no callback fires and the fragment stays
            // added.
            if (resultCode == Activity.RESULT_OK) {
                photoSelectPresenter.onActivityResult(this, requestCode, resultCode, data);
            }
        }

        @Override
        public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
            // Without a host the launch is skipped, since super needs an attached fragment;
            // removeSelf also does nothing in that state.
            if (getActivity() == null) {
                removeSelf();
            } else {
                super.startActivityForResult(intent, requestCode, options);
            }
        }

        @Override
        public void getAllPermissionSuccess() {
            // An OnPermission callback only wants the grant, so no picker opens and the fragment
            // stays added.
            if (onUcropInteface instanceof OnPermission) {
                ((OnPermission) onUcropInteface).permissionSuccess();
            } else {
                // fromType 19011 goes straight to the album and 19022 straight to the camera; any
                // other value lets the user choose in a dialog.
                if (fromType == 19011) {
                    photoSelectPresenter.selectFromAlbum(this);
                } else if (fromType == 19022) {
                    photoSelectPresenter.selectFromCamera(this);
                } else if (getContext() != null) {
                    List<DialogList.Item> items = new ArrayList<>();
                    // The ids 111 and 222 are matched in the click handler below to tell the two
                    // entries apart.
                    items.add(new DialogList.Item(AppUtils.getString(R.string.camera), 111L));
                    items.add(new DialogList.Item(AppUtils.getString(R.string.photo), 222L));
                    new DialogList(getContext(), getContext().getString(R.string.cancel), items, new DialogList.OnDialogItemClickListener() {
                        @Override
                        public void onDialogItemClick(DialogList.Item data, int pos) {
                            int id = (int) data.itemId;
                            switch (id) {
                                case 111:
                                    photoSelectPresenter.selectFromCamera(PickerFragment.this);
                                    break;
                                case 222:
                                    // Multi-select opens Matisse for up to four JPEG, PNG, BMP or
                                    // WEBP images under request code 19036, and its result reaches
                                    // the presenter through onActivityResult.
                                    if (isCanMore){
                                        Matisse.from(PickerFragment.this)
                                                .choose(EnumSet.of(MimeType.JPEG, MimeType.PNG, MimeType.BMP, MimeType.WEBP))
                                                .countable(true)
                                                .maxSelectable(4)
                                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                                .thumbnailScale(0.85f)
                                                .theme(R.style.custom_Zhihu)
                                                .imageEngine(new MyGlideEngine())
                                                .forResult(19036);
                                    }else {
                                        photoSelectPresenter.selectFromAlbum(PickerFragment.this);
                                    }

                                    break;
                            }
                        }

                        // Dismissing the dialog sends no callback and leaves the fragment added.
                        @Override
                        public void onCancel() {

                        }
                    }).show();

                }
            }
        }

        @Override
        public void error(int errorCode) {

        }


        @Override
        public void getPermissionFailed() {
            if (onUcropInteface instanceof OnPermission) {
                ((OnPermission) onUcropInteface).permissionFailed(new Exception("获取权限失败"));
            } else {
                // Callbacks that are not OnPermission learn of the denial through selectFailed.
                onUcropInteface.selectFailed(new Exception("获取权限失败"));
            }
            removeSelf();
        }

        @Override
        public void selectSuccess(File file) {
            onUcropInteface.selectSuccess(file);
            removeSelf();
        }

        @Override
        public void selectSuccess(List<String> files) {
            // Only OnMoreUcropInteface callbacks receive the path list, and unlike the single-file
            // case the fragment is not removed here.
            if (onUcropInteface instanceof OnMoreUcropInteface)
                ((OnMoreUcropInteface) onUcropInteface).selectSuccess(files);
        }

        @Override
        public void selectFailed(String message) {
            onUcropInteface.selectFailed(new Exception(message));
            removeSelf();
        }

        @Override
        public void showToast(String msg) {
        }

        /**
         * Does nothing once the fragment has lost its activity.
         */
        private void removeSelf() {
            if (getActivity() != null)
                getActivity().getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }

        /**
         * Defaults used by PickerFragment(): multi-select on, cropping on, permissions null.
         */
        private static class Builder {
            //需要的权限
            private String[] permissions;
            //确定框文字下标
            private int confirmType = 0;
            //是否需要裁切，默认需要裁切
            private boolean isNeedCrop = true;
            //是否裁切为圆
            private boolean isCircle;
            //带过去的标志  CameraCode
            private int fromType;
            //选择是否多张，只是选择是否从多张选取，是否裁切不变，
            private boolean isCanMore=true;

            public PickerFragment build() {
                return new PickerFragment(this);
            }

            public static Builder create() {
                return new Builder();
            }
        }
    }

    /**
     * Receives the outcome of a pick started by start(); failures arrive wrapped in an Exception
     * carrying the message.
     */
    public interface OnUcropInteface {
        /**
         * @param originPath 源文件
         */
        void selectSuccess(File originPath);

        void selectFailed(Throwable e);
    }

    /**
     * Extends the callback with the path list returned by a multi-select pick.
     */
    public interface OnMoreUcropInteface extends OnUcropInteface {
        void selectSuccess(List<String> files);
    }

    /**
     * For callers that only need the permission result: the pick callbacks are empty because, with
     * this callback, the fragment never opens a picker.
     */
    public static abstract class OnPermission implements OnUcropInteface {

        @Override
        public void selectSuccess(File originPath) {

        }

        @Override
        public void selectFailed(Throwable e) {

        }

        public abstract void permissionSuccess();

        public abstract void permissionFailed(Throwable e);
    }
}
