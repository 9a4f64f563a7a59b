/*
 * Runs a two-step profile completion screen for an unregistered account. It copies the name and
 * sex extras from the launching intent into the view model's thirdBean, downloads the avatar URL
 * to a local file, and stacks a name fragment and a sex fragment in one container, showing one at
 * a time. The view model owns the page state. Its pageLiveData picks the visible step, and a page
 * of zero or less clears the token and returns to LoginChinaActivity. Observers of loadState,
 * errorLiveData and userBeanMutableLiveData drive a loading dialog and toasts, and on success they
 * log in and navigate to the main route.
 */
package com.belvolio.login.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.belvolio.R;
import com.belvolio.chat.utils.UCropEntity;
import com.belvolio.databinding.ActivityCompletionBinding;
import com.belvolio.login.fragment.CompletionNameFragment;
import com.belvolio.login.fragment.CompletionSexFragment;
import com.belvolio.login.viewmodule.CompletionViewModel;
import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.base.activity.BaseVMActivity;
import com.lee.module_base.base.config.UserErrorCode;
import com.lee.module_base.base.fragment.BaseFragment;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.router.ARouter;
import com.lee.module_base.utils.DeviceUtils;
import com.lee.module_base.utils.DownloadUtil;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.PathUtils;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.utils.SPUtils;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.utils.UUIDUtils;
import com.lee.module_base.view.LoadingDialog;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener2;

import io.reactivex.functions.Consumer;

import java.io.File;

public class CompletionActivity extends BaseVMActivity<CompletionViewModel, ActivityCompletionBinding> implements Consumer<View> {
    private FragmentManager supportFragmentManager;
    private BaseFragment fragmentName;
    private BaseFragment fragmentSex;

    /**
     * Starts the screen with no extras, so processLogic leaves thirdBean's name and sex unchanged
     * and skips the avatar download.
     */
    public static void jumpActivity(Context context) {
        Intent intent = new Intent(context, CompletionActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_completion;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void processLogic() {
        // Each extra that is empty or absent leaves the matching thirdBean field as it was.
        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        String headPic = intent.getStringExtra("headPic");
        String sex = intent.getStringExtra("sex");
        if (!TextUtils.isEmpty(name)) {
            mViewModel.thirdBean.setNickName(name);
        }
        if (!TextUtils.isEmpty(sex)) {
            // Sex arrives as a string. A non-numeric value throws NumberFormatException, which is
            // swallowed, so sex keeps its earlier value.
            try {
                mViewModel.thirdBean.setSex(Integer.parseInt(sex));
            } catch (Exception e) {
            }

        }
        // Returns at once for an empty URL. Otherwise the download runs asynchronously after a
        // permission request, so fileHeadPic can be set after a page is already showing.
        saveImage(headPic);
        // Must run before pageLiveData delivers a page, because showPage reads fragmentName and
        // fragmentSex.
        initFragment();
        // LoginChinaActivity writes false to this same key when it starts, so the flag is true
        // only after this screen has opened.
        SPUtils.getInstance().put("IS_REGISTER", true);
        RxViewUtils.setOnClickListeners(binding.tvCompSaveBt, this);
        mViewModel.loadState.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer loadState) {
                // Only state 2 hides the dialog. Every other value, including 0 and 1, shows it.
                if (loadState == 2) {
                    LoadingDialog.getInstance(CompletionActivity.this).dismiss();
                } else {
                    LoadingDialog.getInstance(CompletionActivity.this).show();
                }
            }
        });
        mViewModel.errorLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer code) {
                LogUtils.i("dido init user ====code===" + code);
                // USER_FILL_EXIST_ERROR sends the user back to the login screen instead of staying
                // here.
                if (code == UserErrorCode.USER_FILL_EXIST_ERROR) {
                    ToastUtils.showShort(R.string.user_fill_exist_error);
                    LoginChinaActivity.jumpActivity(CompletionActivity.this);
                    finish();
                } else {
                    // Any other code shows a generic failure toast and leaves the user on the
                    // current page.
                    ToastUtils.showShort(R.string.request_fail);
                }
            }
        });
        mViewModel.userBeanMutableLiveData.observe(this, new Observer<UserBean>() {
            @Override
            public void onChanged(UserBean user) {
                UserManager.getInstance().loginSuccess(user);
                // The user is stored first, then the main route opens with IS_REGISTER passed as
                // true. Finishing removes this screen from the back stack.
                ARouter.getInstance().build("main").withBoolean(SPUtils.IS_REGISTER, true).navigation(CompletionActivity.this);
                finish();
            }
        });
        mViewModel.pageLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer page) {
                // A page of 0 or less ends the flow: the token is overwritten with an empty string
                // and the login screen is reopened.
                if (page <= 0) {
                    UserManager.getInstance().saveToken("");
                    LoginChinaActivity.jumpActivity(CompletionActivity.this);
                    finish();
                } else {
                    showPage(page);
                }
            }
        });
        // This is the same call the save button makes when not on page 1. Its result reaches the
        // observers registered above, which is why they must be registered before this call.
        mViewModel.saveBtClick();
    }

    /**
     * replace clears whatever fl_fragment holds, then the sex fragment is added on top, so both
     * stay attached and showPage only toggles their visibility. commitAllowingStateLoss lets the
     * commit go through even after state has been saved.
     */
    private void initFragment() {
        supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        fragmentName = CompletionNameFragment.newInstance();
        fragmentSex = CompletionSexFragment.newInstance();
        transaction.replace(R.id.fl_fragment, fragmentName);
        transaction.add(R.id.fl_fragment, fragmentSex);
        transaction.commitAllowingStateLoss();
    }

    /**
     * The toolbar shows "page/2", for example "2/2" for page 2. Any page other than 1, including
     * values above 2, shows the sex fragment. checkNull is then called on the view model, as the
     * avatar download also does.
     */
    private void showPage(int page) {
        binding.toolbar.setMenu(page + "/" + 2);
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        if (page == 1) {
            transaction.show(fragmentName).hide(fragmentSex);
        } else {
            transaction.show(fragmentSex).hide(fragmentName);
        }
        transaction.commitAllowingStateLoss();
        mViewModel.checkNull();
    }


    /**
     * The avatar is fetched only after write-storage permission is granted. If permission fails,
     * nothing runs and fileHeadPic stays unset.
     */
    private void saveImage(String headPic) {
        if (TextUtils.isEmpty(headPic)) {
            return;
        }
        UCropEntity.Builder.create(this)
                .putPermissin(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .build()
                .start(new UCropEntity.OnPermission() {
                    @Override
                    public void permissionSuccess() {
                        String path = PathUtils.getPathBG();
                        // The timestamp keeps each download's file name distinct, for example
                        // userhead_ followed by the current milliseconds and .jpg.
                        String name = "userhead_" + System.currentTimeMillis() + ".jpg";
                        DownloadUtil.getInstance().downloadFile(headPic, new File(path), name, false, new DownloadListener2() {
                            @Override
                            public void taskStart(@NonNull DownloadTask task) {
                            }

                            @Override
                            public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause) {
                                // SAME_TASK_BUSY is handled like completion, and the file is used
                                // only if it exists on disk. Any other end cause leaves
                                // fileHeadPic unset.
                                if (cause == EndCause.COMPLETED || cause == EndCause.SAME_TASK_BUSY) {
                                    File outFile = task.getFile();
                                    if (outFile != null && outFile.exists()) {
                                        mViewModel.thirdBean.fileHeadPic = outFile.getPath();
                                        mViewModel.checkNull();
                                    }

                                }
                            }
                        });
                        // Load the stored device id file into preferences, or create it if missing
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                // An existing but empty file leaves APP_IMEI unchanged. When the
                                // file is missing, it is created from DeviceUtils.getIMEI, but
                                // preferences are not updated on that run.
                                File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "UUID1.txt");
                                if (file.exists()) {
                                    String fileContent = UUIDUtils.getFileContent(file);
                                    if (!TextUtils.isEmpty(fileContent)) {
                                        SPUtils.getInstance().put("APP_IMEI", fileContent);
                                    }
                                } else {
                                    String imei = DeviceUtils.getIMEI();
                                    UUIDUtils.writeTxtToFile(imei, Environment.getExternalStorageDirectory().getAbsolutePath(), "/UUID1.txt");
                                }
                            }
                        }.start();
                    }

                    @Override
                    public void permissionFailed(Throwable e) {

                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and the decision is left to backBtClick. Any page change
        // comes back through pageLiveData.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mViewModel.backBtClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // There is no super call, so default back handling never finishes the activity. Only the
        // observers above call finish.
        mViewModel.backBtClick();
    }

    @Override
    public void accept(View view) {
        if (view.getId() == R.id.tv_comp_save_bt) {
            // On page 1 the button advances to the sex step. On any other page it submits through
            // saveBtClick.
            if (mViewModel.getPage() == 1) {
                mViewModel.goToSexPage();
            } else {
                mViewModel.saveBtClick();
            }
        }
    }
}
