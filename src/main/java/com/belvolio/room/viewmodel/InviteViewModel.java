/*
 * Adds no state of its own beyond what the base view model provides.
 */
package com.belvolio.room.viewmodel;

import android.app.Application;

import com.lee.module_base.base.mvvm.BaseViewModel;

public class InviteViewModel extends BaseViewModel {
    public InviteViewModel(Application application) {
        super(application);
    }

    public void loadData(){

    }
}
