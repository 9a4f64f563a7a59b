/*
 * Shows one text field filled from the family passed in the intent and, for the family owner,
 * saves the edited value through the view model. save() writes the text into the received
 * FamilyBean and sends the whole bean with updateFamilyInfo. When the view model's familyBean
 * LiveData then emits, the entered text goes back to the caller as the "text" extra with RESULT_OK
 * and the screen closes. jump() uses the edit code as the request code, so the caller can tell
 * which field came back.
 */
package com.belvolio.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.belvolio.R;
import com.belvolio.databinding.ActivityFamilyEditBinding;
import com.belvolio.home.viewmodel.FamilyViewModel;
import com.lee.module_base.api.bean.family.FamilyBean;
import com.lee.module_base.base.activity.BaseVMActivity;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.ToastUtils;

/**
 * Edits either the family name (code UpdateFamilyActivity.CODE_EDIT_FAMILY_NAME) or the slogan
 * (code CODE_EDIT_FAMILY_DECLARATION); only the family owner can save, other users get a
 * read-only field.
 */
public class FamilyEditActivity extends BaseVMActivity<FamilyViewModel, ActivityFamilyEditBinding> {

    /**
     * Which field is being edited; jump() also uses it as the request code.
     */
    private int code;
    private FamilyBean bean;
    private String title;
    /**
     * True only when the current user id equals the family owner id; it decides between a save
     * menu and a disabled field.
     */
    private boolean isMaster;

    @Override
    protected void processLogic() {
        setStatusBarStyle(Constant.BarStyle.TRAN_WHITE);
        // Any code other than CODE_EDIT_FAMILY_NAME pre-fills the slogan, but save() only writes it
        // back for CODE_EDIT_FAMILY_DECLARATION.
        if (code == UpdateFamilyActivity.CODE_EDIT_FAMILY_NAME) {
            binding.etInput.setText(bean.getFamilyName());
        } else {
            binding.etInput.setText(bean.getSlogan());
        }
        binding.toolbar.setTitle(title);
        if (isMaster) {
            binding.toolbar.setMenu(AppUtils.getString(R.string.save), v -> {
                save(v);
            });
        } else {
            binding.etInput.setEnabled(false);
        }
        // Fires on any emission of familyBean and returns the field's current text; the emitted
        // bean itself is not read.
        mViewModel.familyBean.observe(this, new Observer<FamilyBean>() {

            @Override
            public void onChanged(FamilyBean familyBean) {
                Intent intent = new Intent();
                intent.putExtra("text", binding.etInput.getText().toString());
                setResult(Activity.RESULT_OK, intent);

                finish();
            }
        });
    }

    private void save(View v) {
        if (code == UpdateFamilyActivity.CODE_EDIT_FAMILY_NAME) {
            // An empty name is rejected with a toast before any request is sent, while the slogan
            // branch below accepts empty text.
            if (TextUtils.isEmpty(binding.etInput.getText())) {
                ToastUtils.showShort(AppUtils.getString(R.string.create_a_family_tip));
                return;
            }
            // The received bean is changed in place and then sent whole, so its other fields go
            // out as they arrived in the intent.
            bean.setFamilyName(binding.etInput.getText().toString());
            mViewModel.updateFamilyInfo(bean);
        } else if (code == UpdateFamilyActivity.CODE_EDIT_FAMILY_DECLARATION) {
            bean.setSlogan(binding.etInput.getText().toString());
            mViewModel.updateFamilyInfo(bean);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The caller must put a FamilyBean under "data", because the owner check below
        // dereferences it.
        bean = (FamilyBean) getIntent().getSerializableExtra("data");
        code = getIntent().getIntExtra("code", 0);
        title = getIntent().getStringExtra("title");
        isMaster = UserManager.getInstance().getUserId() == bean.getFamilyUserId();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_family_edit;
    }

    public static void jump(Activity parent, FamilyBean bean, String name, int code) {
        Intent intent = new Intent(parent, FamilyEditActivity.class);
        intent.putExtra("data", bean);
        intent.putExtra("title", name);
        intent.putExtra("code", code);
        // The edit code doubles as the request code, so the caller's onActivityResult can branch
        // on it.
        parent.startActivityForResult(intent, code);
    }
}
