/*
 * MVP contract for room chat: the view receives history lists, single new messages, room type
 * change messages and a clear request, while the presenter and model declare no methods.
 */
package com.belvolio.room.contract;

import com.belvolio.room.bean.RoomChatUiBean;
import com.lee.module_base.base.mvp.BaseView;
import com.lee.module_base.base.rongCloud.ws.message.RoomTypeChangeMessage;

import java.util.List;

/**
 * @ClassName RoomChatContract
 * @Description 房间聊天
 */
public interface RoomChatContract {
   interface Model {
   }

   interface View extends BaseView {

      void addHistoryMessage(List<RoomChatUiBean> list);

      void loadHistory(List<RoomChatUiBean> list);

      void addNewMessage(RoomChatUiBean item);

      void hostChangeType(RoomTypeChangeMessage reponse);

      void clearHistory();

   }

   interface Presenter {

   }
}
