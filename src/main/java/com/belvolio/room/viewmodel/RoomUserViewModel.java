/*
 * Adds no fields or methods of its own and only passes the Application to BaseViewModel.
 */
package com.belvolio.room.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lee.module_base.base.mvvm.BaseViewModel;

public class RoomUserViewModel extends BaseViewModel {
    public RoomUserViewModel(@NonNull Application application) {
        super(application);
    }
}
