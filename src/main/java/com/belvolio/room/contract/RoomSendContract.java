/*
 * MVP contract whose presenter sends one room message per call: an image file, plain text, or a
 * SearchGiftView.GifBean.
 */
package com.belvolio.room.contract;

import com.belvolio.chat.view.SearchGiftView;
import com.lee.module_base.base.mvp.BaseView;

import java.io.File;

/**
 * @ClassName RoomSendContract
 * @Description 房间显发送消息契约
 */
public interface RoomSendContract {

   interface Model {

   }

   interface View extends BaseView {

   }

   interface Presenter {
      void sendImageMessage(File file);

      void sendTextMessage(String content);

      void sendGifMessage(SearchGiftView.GifBean gifBean);
   }
}
