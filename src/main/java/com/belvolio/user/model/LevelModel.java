/*
 * Empty ViewModel subclass that only hands the Application to BaseViewModel.
 */
package com.belvolio.user.model;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lee.module_base.base.mvvm.BaseViewModel;

public class LevelModel extends BaseViewModel {

    public LevelModel(@NonNull Application application) {
        super(application);
    }
}
