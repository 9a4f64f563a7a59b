/*
 * Profile-completion page for choosing sex. Tapping one of two images sets the view model's sex
 * and reruns checkNull. Each isEnableLiveData emission rebinds thirdBean so the layout shows the
 * current values.
 */
package com.belvolio.login.fragment;

import android.os.Bundle;
import android.view.View;

import com.belvolio.R;
import com.belvolio.databinding.FragmentCompletionSexBinding;
import com.belvolio.login.viewmodule.CompletionViewModel;
import com.lee.module_base.base.fragment.BaseVMFragment;
import com.lee.module_base.utils.RxViewUtils;

import io.reactivex.functions.Consumer;

public class CompletionSexFragment extends BaseVMFragment<CompletionViewModel, FragmentCompletionSexBinding>
        implements Consumer<View> {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_completion_sex;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processLogic() {
        // Both images share this fragment as their click listener. accept tells them apart by view
        // id.
        RxViewUtils.setOnClickListeners(binding.ivBog,this);
        RxViewUtils.setOnClickListeners(binding.ivGirl,this);
        // Initial bind, so any sex already in thirdBean appears before a tap.
        binding.setBean(mViewModel.thirdBean);
        // The emitted value is not read. The emission only triggers rebinding thirdBean.
        mViewModel.isEnableLiveData.observe(this, b -> {
            binding.setBean(mViewModel.thirdBean);
        });
    }
    public static CompletionSexFragment newInstance() {
        Bundle args = new Bundle();

        CompletionSexFragment fragment = new CompletionSexFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void accept(View view) throws Exception {
        // Each view maps to a fixed value: iv_bog sets 1 and iv_girl sets 2. Any other id falls
        // through and does nothing.
        switch (view.getId()){
            case R.id.iv_bog:
                mViewModel.setSex(1);
                mViewModel.checkNull();
                break;
            case R.id.iv_girl:
                mViewModel.setSex(2);
                mViewModel.checkNull();
                break;
        }
    }
}
