/*
 * MVP contract for room seats whose model, view and presenter declare no methods of their own.
 */
package com.belvolio.room.contract;

import com.lee.module_base.base.mvp.BaseView;

/**
 * @ClassName RoomMicContract
 * @Description 房间位子契约
 */
public interface RoomMicContract  {

   interface Model {

   }

   interface View extends BaseView {

   }

   interface Presenter {
   }
}
