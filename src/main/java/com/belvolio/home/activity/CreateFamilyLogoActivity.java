/*
 * Collects a logo photo, a family name, a declaration and a join type, then sends them through
 * FamilyViewModel.createFamily and waits on familyBean. The logo comes from a permission check,
 * then a camera-or-gallery choice, then a cropper, which fills photoFile. The join type is the
 * index chosen in a bottom dialog. A loading dialog covers the request from create until
 * familyBean answers, and only a non-null answer closes the screen.
 */
package com.belvolio.home.activity;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.belvolio.R;
import com.belvolio.chat.utils.UCropEntity;
import com.belvolio.databinding.ActivityCreateFamilyBinding;
import com.belvolio.home.viewmodel.FamilyViewModel;
import com.belvolio.user.view.BottomDialog;
import com.lee.module_base.base.activity.BaseVMActivity;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.LoadingDialog;

import java.io.File;

/**
 * Creates a family from a logo, a name, a declaration and a join type; once created, the user's
 * family is loaded again so the family tab shows it, and the screen closes.
 */
public class CreateFamilyLogoActivity extends BaseVMActivity<FamilyViewModel, ActivityCreateFamilyBinding> {
    /**
     * Indexed by joinType: 0 is the free label and 1 the apply label, and that index is what
     * createFamily receives. The array is built once, when the class loads.
     */
    private static final String[] JOIN_TYPS = {AppUtils.getString(R.string.join_type_free), AppUtils.getString(R.string.join_type_apply)};
    /**
     * Set only by a successful crop; create refuses to run while it is null.
     */
    private File photoFile;
    private int joinType = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_family;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void processLogic() {
        setStatusBarStyle(Constant.BarStyle.TRAN_WHITE);
        binding.toolbar.setTitle(getString(R.string.lb_create_family));
        binding.tvFreeOrApply.setText(JOIN_TYPS[joinType]);
        RxViewUtils.setOnClickListeners(binding.ivFamilyPicture, this::photo);
        RxViewUtils.setOnClickListeners(binding.tvFreeOrApply, this::chooseJoinType);
        RxViewUtils.setOnClickListeners(binding.tvCreate, this::create);
        // null comes with a failed create, whose error code the view model has already shown
        mViewModel.familyBean.observe(this, bean -> {
            // The dialog is dismissed for either answer, so a failed create leaves the form open
            // for another try.
            LoadingDialog.getInstance(this).dismiss();
            if (bean != null) {
                UserManager.getInstance().loadFamilyData();
                finish();
            }
        });
    }

    private void create(View view) {
        String name = binding.etFamilyName.getText().toString().trim();
        String slogan = binding.etFamilyDeclaration.getText().toString().trim();
        // All three are required, and a name or declaration of only spaces counts as empty because
        // of trim.
        if (photoFile == null || TextUtils.isEmpty(name) || TextUtils.isEmpty(slogan)) {
            ToastUtils.showShort(AppUtils.getString(R.string.create_a_family_tip));
            return;
        }
        LoadingDialog.getInstance(this).show();
        mViewModel.createFamily(photoFile, name, slogan, joinType);
    }

    private void chooseJoinType(View view) {
        BottomDialog bottomDialog = new BottomDialog(this);
        bottomDialog.addItem(JOIN_TYPS[0]);
        bottomDialog.addItem(JOIN_TYPS[1]);
        bottomDialog.setOnClickCallback((dialog, position) -> {
            // The dialog position is stored as it is, so the item order here must match JOIN_TYPS.
            joinType = position;
            binding.tvFreeOrApply.setText(JOIN_TYPS[joinType]);
            dialog.dismiss();
        });
        bottomDialog.show();
    }

    private void photo(View view) {
        UCropEntity.Builder builder = UCropEntity.Builder.create(this);
        // Camera and storage permissions are asked for first. The source dialog opens only when
        // they are granted, and a refusal leaves the screen unchanged.
        builder.putPermissin(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .build()
                .start(new UCropEntity.OnPermission() {
                    @Override
                    public void permissionSuccess() {
                        showPickPhotoDialog(builder);
                    }

                    @Override
                    public void permissionFailed(Throwable e) {
                    }
                });
    }

    private void showPickPhotoDialog(UCropEntity.Builder builder) {
        BottomDialog dialog = new BottomDialog(this);
        dialog.addItem(AppUtils.getString(R.string.camera));
        dialog.addItem(AppUtils.getString(R.string.photo));
        dialog.setOnClickCallback((bottomDialog, position) -> {
            // The first item (camera) and the second (photo) each set their own fromType; the same
            // builder is reused, now with cropping switched on.
            builder.fromType = position == 0 ? 19022 : 19011;
            builder.isNeedCrop = true;
            builder.build().start(new UCropEntity.OnUcropInteface() {
                @Override
                public void selectSuccess(File file) {
                    // A null result keeps any logo picked earlier.
                    if (file != null) {
                        photoFile = file;
                        ImageUtil.displayStaticImage(binding.ivFamilyPicture, file);
                    }
                }

                @Override
                public void selectFailed(Throwable ex) {
                }
            });
            bottomDialog.dismiss();
        });
        dialog.show();
    }
}
