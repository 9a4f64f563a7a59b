/*
 * MVP contract for creating and editing a room: the presenter checks the room name, takes country,
 * tag and type, and creates, deletes or loads a room. The view gets a created room, loaded room
 * info, an already existing room, and whether saving is enabled.
 */
package com.belvolio.room.contract;

import com.lee.module_base.api.bean.room.RoomInfoBean;
import com.lee.module_base.api.bean.staticbean.CountryItemBean;
import com.lee.module_base.api.bean.staticbean.TagItemBean;
import com.lee.module_base.api.bean.user.UserProfileBean;
import com.lee.module_base.base.mvp.BaseView;

/**
 * @ClassName RoomSettingContract
 * @Description 房间契约
 */
public interface RoomSettingContract {
   interface Model {
   }

   interface View extends BaseView {

      void createSuccess(RoomInfoBean roomInfo);

      void setRoomInfo(UserProfileBean.UserRoomBean roomInfo);

      void isAlreadyHave(RoomInfoBean roomInfo);

      void setSaveEnable(boolean value);
   }

   interface Presenter {
      boolean checkNull(String roomName);

      void setCountry(CountryItemBean bean);

      void create();

      void setTag(TagItemBean tag);

      void setType(int type);

      void deleteCreate(long roomId);

      void loadRoomInfo();
   }
}
