package com.belvolio.room.contract;

import com.lee.module_base.base.mvp.BaseView;

/**
 * @ClassName RoomSendContract
 * @Description 房间显发送消息契约
 */
public interface RoomSendContract {

   interface Model {

   }

   /**
    * Carries only the base view methods for now.
    */
   interface View extends BaseView {

   }

   interface Presenter {
   }
}
