/*
 * Requests Android runtime permissions for a fragment through AndPermission and reports the result
 * to an RxJava Observer. Permissions that are already held are passed to onNext at once. Otherwise
 * a runtime request runs, and onNext receives the list only when every requested permission is
 * granted. On denial, a permanently denied camera, storage or audio permission opens an
 * explanatory dialog; any other denial goes to onError.
 */
package com.belvolio.common.model;

import android.Manifest;
import android.app.AlertDialog;

import androidx.fragment.app.Fragment;

import com.belvolio.R;
import com.belvolio.common.contract.PermissionContract;
import com.lee.module_base.base.activity.BaseActivity;
import com.lee.module_base.utils.AppUtils;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import io.reactivex.Observer;

import java.util.Arrays;
import java.util.List;

public class PermissionModel implements PermissionContract.Model {

    public static final int REQUEST_CODE_PERMISSION = 1023;
    public static final int REQUEST_CODE_PUSH = 2001;

    @Override
    public void requestPermission(Fragment fragment, Observer<List<String>> callback, String... permission) {
        // A detached fragment, or a missing or finishing activity, returns without calling the
        // callback at all, so callers get no result in that case.
        if (fragment == null || fragment.getContext() == null) return;
        // The host activity must be a BaseActivity, or this cast throws.
        BaseActivity activity = (BaseActivity) fragment.getActivity();
        if (activity == null || activity.isFinishing()) return;
        if (AndPermission.hasPermissions(activity, permission)) {
            callback.onNext(Arrays.asList(permission));
            return;
        }
        AndPermission.with(fragment)
                .runtime()
                .permission(permission)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        // A partial grant stays silent here, so onNext only ever carries the full
                        // requested set.
                        if (data.size() == permission.length) {
                            callback.onNext(data);
                        }
                    }
                }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(List<String> data) {
                // Checks run camera, then storage, then audio, so at most one dialog appears. A
                // permission qualifies only if it is still missing and marked as always denied;
                // for example, a camera denial without that mark falls through to onError.
                if (data.contains(Manifest.permission.CAMERA) && !AndPermission.hasPermissions(activity, Manifest.permission.CAMERA) && AndPermission.hasAlwaysDeniedPermission(activity, Manifest.permission.CAMERA)) {
                    showDialog(activity, AppUtils.getString(R.string.camera_permission_access));
                } else if (data.contains(Manifest.permission.READ_EXTERNAL_STORAGE) && !AndPermission.hasPermissions(activity, Manifest.permission.READ_EXTERNAL_STORAGE) && AndPermission.hasAlwaysDeniedPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    showDialog(activity, AppUtils.getString(R.string.file_permission_access));
                } else if (data.contains(Manifest.permission.RECORD_AUDIO) && !AndPermission.hasPermissions(activity, Manifest.permission.RECORD_AUDIO) && AndPermission.hasAlwaysDeniedPermission(activity, Manifest.permission.RECORD_AUDIO)) {
                    showDialog(activity, AppUtils.getString(R.string.audio_permission_access));
                } else {
                    callback.onError(new Throwable());
                }
            }
        }).start();
    }


    private void showDialog(BaseActivity activity, String message) {
        // The dialog is not shown on a finishing or destroyed activity, because an AlertDialog
        // needs a live window.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        AlertDialog alertDialog = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setNegativeButton(R.string.cancel, (dialog, which) -> {

                })
                .setPositiveButton(R.string.setting, (dialog, which) -> {

                })
                .create();
        alertDialog.show();
    }

}
