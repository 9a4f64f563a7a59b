/*
 * Profile-completion page that reacts to edits of a name field, an invite-code field, a birthday
 * picker and a head-picture picker, storing picked values in the view model's thirdBean. Each of
 * these edits ends by calling checkNull on the view model. Whenever isEnableLiveData emits, the
 * fragment rebinds thirdBean so the layout shows current values. Clicks arrive through accept via
 * RxViewUtils, and the image picker reports back through selectSuccess or selectFailed.
 */
package com.belvolio.login.fragment;

import android.Manifest;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.belvolio.R;
import com.belvolio.chat.utils.UCropEntity;
import com.belvolio.databinding.FragmentCompletionNameBinding;
import com.belvolio.login.viewmodule.CompletionViewModel;
import com.lee.module_base.base.fragment.BaseVMFragment;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.dialog.TimePickerDialog;

import io.reactivex.functions.Consumer;

import java.io.File;

public class CompletionNameFragment extends BaseVMFragment<CompletionViewModel, FragmentCompletionNameBinding>
        implements Consumer<View>, UCropEntity.OnUcropInteface {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_completion_name;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processLogic() {
        // Both clickable views share this fragment as their listener. accept tells them apart by
        // view id.
        RxViewUtils.setOnClickListeners(binding.ivHeadPic, this);
        RxViewUtils.setOnClickListeners(binding.tvBirthday, this);
        // Initial bind, so the layout shows whatever thirdBean already holds before any edit.
        binding.setBean(mViewModel.thirdBean);
        binding.etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // checkNull reruns after every change to the name text.
                mViewModel.checkNull();
            }
        });
        binding.etInviteCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The invite-code field triggers the same recheck as the name field.
                mViewModel.checkNull();
            }
        });
        // The emitted boolean is not read. The emission only triggers a full rebind of thirdBean.
        mViewModel.isEnableLiveData.observe(this, aBoolean -> {
            binding.setBean(mViewModel.thirdBean);
        });
    }

    @Override
    public void accept(View view) throws Exception {
        switch (view.getId()) {
            case R.id.iv_head_pic:
                // Builds a picker that requests camera and external-storage read permissions with
                // cropping enabled. Its result returns through this fragment's OnUcropInteface
                // methods.
                UCropEntity.Builder builder = UCropEntity.Builder.create(getContext());
                builder.putPermissin(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
                builder.fromType = 19035;
                builder.isNeedCrop = true;
                builder.build().start(this);
                break;
            case R.id.tvBirthday:
                // Only timeLong is stored; the date and time arguments are ignored. The bean is
                // rebound right away, then checkNull reruns.
                TimePickerDialog.show(getContext(), null, (date, time, timeLong) -> {
                    mViewModel.thirdBean.setBirthday(timeLong);
                    binding.setBean(mViewModel.thirdBean);
                    mViewModel.checkNull();
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void selectSuccess(File file) {
        // Only the file's path is kept in thirdBean, and checkNull reruns so the new picture
        // counts.
        mViewModel.thirdBean.fileHeadPic = file.getPath();
        mViewModel.checkNull();

    }

    @Override
    public void selectFailed(Throwable throwable) {
        // Every picker failure shows the same data-error toast and leaves thirdBean unchanged.
        ToastUtils.showShort(R.string.data_error);
    }


    /**
     * The arguments bundle is empty. The fragment takes all its state from the view model.
     */
    public static CompletionNameFragment newInstance() {
        Bundle args = new Bundle();

        CompletionNameFragment fragment = new CompletionNameFragment();
        fragment.setArguments(args);
        return fragment;
    }

}
