/*
 * Holds no logic of its own and only binds a RoomMicContract view through the BasePresenter
 * constructor.
 */
package com.belvolio.room.presenter;

import com.belvolio.room.contract.RoomMicContract;
import com.lee.module_base.base.mvp.BasePresenter;

public class RoomMicPresenter extends BasePresenter<RoomMicContract.View> implements RoomMicContract.Presenter {

    public RoomMicPresenter(RoomMicContract.View mRootView) {
        super(mRootView);
    }

}
