/*
 * Keeps a per-user history of visited rooms in greenDAO, with every query filtered by the id of
 * the user currently held by UserManager. Saving deletes any existing row for the same user and
 * room before inserting the new one. loadAll returns that user's query result reversed.
 */
package com.lee.module_base.base.db

import com.greendao.gen.RoomHistoryBeanDao
import com.lee.module_base.api.bean.room.RoomHistoryBean
import com.lee.module_base.base.manager.UserManager

class RoomHistoryDbHelper {
    companion object {
        private val dao: RoomHistoryBeanDao = DBManager.getInstance().daoSession.roomHistoryBeanDao
        /**
         * unique() throws if more than one row matches, so the delete-then-insert must keep at
         * most one row per user and room.
         */
        fun saveHistory(info: RoomHistoryBean) {
            val bean =
                dao
                    .queryBuilder()
                    .where(RoomHistoryBeanDao.Properties.UserId.eq(UserManager.getInstance().userBean.userId))
                    .where(RoomHistoryBeanDao.Properties.RoomId.eq(info.roomId)).unique()
            if (bean != null) {
                dao.deleteByKey(bean.id)
            }
            dao.insert(info)
        }

        fun loadAll(): MutableList<RoomHistoryBean>  {
           val data =  dao
                .queryBuilder()
                .where(RoomHistoryBeanDao.Properties.UserId.eq(UserManager.getInstance().userBean.userId))
                .list()
            data.reverse();
            return data;
        }

        /**
         * Counts only the current user's rows, not the whole table.
         */
        fun historySize(): Long {
            return dao
                .queryBuilder()
                .where(RoomHistoryBeanDao.Properties.UserId.eq(UserManager.getInstance().userBean.userId))
                .count()
        }

    }
}
