/*
 * A view model for the soul gem screen, adding nothing to BaseViewModel.
 */
package com.belvolio.user.viewmodel;

import android.app.Application;

import com.lee.module_base.base.mvvm.BaseViewModel;

public class SoulGemViewModel extends BaseViewModel {
    public SoulGemViewModel(Application application) {
        super(application);
    }
}
