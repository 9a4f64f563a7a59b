/*
 * Turns PermissionModel's callback into two outcomes for the views: any emitted list counts as all
 * granted, and any error counts as failed. Push permission is handled separately. When
 * notifications are off, the user is sent to the system's notification settings for this package.
 * The outcome then returns to that activity's onActivityResult under
 * PermissionModel.REQUEST_CODE_PUSH.
 */
package com.belvolio.common.presenter;

import android.content.Intent;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;

import com.belvolio.common.contract.PermissionContract;
import com.belvolio.common.model.PermissionModel;
import com.lee.module_base.base.activity.BaseActivity;
import com.lee.module_base.base.mvp.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Asks for runtime permissions through PermissionModel and tells the views whether all were granted.
 */
public class PermissionPresenter extends BasePresenter<PermissionContract.View> implements PermissionContract.Presenter {
    /**
     * Each presenter makes its own model.
     */
    private final PermissionContract.Model model = new PermissionModel();

    public PermissionPresenter(PermissionContract.View view) {
        super(view);
    }

    @Override
    public void requestPermission(Fragment view, String... permissions) {
        model.requestPermission(view, new Observer<List<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(List<String> granted) {
                // The list is not inspected; every emission reports success through eachView.
                eachView(PermissionContract.View::getAllPermissionSuccess);
            }

            @Override
            public void onError(Throwable e) {
                // An error ends in getPermissionFailed; nothing is retried.
                eachView(PermissionContract.View::getPermissionFailed);
            }

            @Override
            public void onComplete() {
            }
        }, permissions);
    }

    /** With notifications turned off, opens the app's notification settings. */
    @Override
    public void requestPushPermission(BaseActivity view) {
        // When notifications are already on, nothing happens and no result comes back.
        if (!NotificationManagerCompat.from(view).areNotificationsEnabled()) {
            // EXTRA_APP_PACKAGE points the settings screen at this app. The request code lets the
            // activity tell this result apart.
            view.startActivityForResult(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, view.getPackageName()), PermissionModel.REQUEST_CODE_PUSH);
        }
    }
}
