/*
 * MVP contract for a room member list: the presenter loads a room's members by type, kicks a
 * member at a position and searches by key, and the view takes the loaded page, row removals and
 * search results.
 */
package com.belvolio.room.contract;

import com.lee.module_base.api.bean.BaseListBean;
import com.lee.module_base.api.bean.room.RoomMemberBean;
import com.lee.module_base.base.mvp.BaseView;

import java.util.List;

/**
 * @ClassName RoomMemberContract
 * @Description 房间人员列表
 */
public interface RoomMemberContract  {

   interface Model {

   }

   interface View extends BaseView {

      void setData(BaseListBean<RoomMemberBean> data);

      void removeUser(int adapterPosition);

      void setSearchData(List<RoomMemberBean> list);
   }

   interface Presenter {
      void loadData(long roomId, int type);

      void kickMember(int userId, int position);

      void searchMember(String key);
   }
}
