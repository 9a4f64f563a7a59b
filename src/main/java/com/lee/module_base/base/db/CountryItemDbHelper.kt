/*
 * Reads country records through a greenDAO DAO fetched once from DBManager's session: the whole
 * table, one row by primary key, or a map keyed by id built from the whole table.
 */
package com.lee.module_base.base.db

import android.util.ArrayMap
import com.greendao.gen.CountryItemBeanDao
import com.lee.module_base.api.bean.staticbean.CountryItemBean

class CountryItemDbHelper {
    companion object {
        /**
         * This is resolved when the companion first loads, so DBManager must be ready before any
         * method here is called.
         */
        private val dao: CountryItemBeanDao = DBManager.getInstance().daoSession.countryItemBeanDao

        fun loadAll(): MutableList<CountryItemBean> {
            return dao.loadAll()
        }

        fun loadById(id: Long): CountryItemBean? {
            return dao.load(id)
        }

        fun loadMap(): ArrayMap<Long, CountryItemBean> {
            val data =loadAll();
            val ret = ArrayMap<Long, CountryItemBean>()
            // Rows that share an id overwrite earlier entries in the map.
            data?.forEach { item ->
                ret[item.id] = item
            }
            return ret
        }
    }
}
