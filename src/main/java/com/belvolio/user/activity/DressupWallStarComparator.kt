/*
 * Sorts dress-wall special beans by star value, lowest first.
 */
package com.belvolio.user.activity

import com.lee.module_base.api.bean.user.UserProfileBean
import java.util.Comparator
import kotlin.comparisons.compareValues

 class DressupWallStarComparator<T> : Comparator<T> {
     override fun compare(t1: T, t2: T): Int {
         // Every element must be a DressPackWallBean special bean; any other type throws
         // ClassCastException.
         val star1: Int = (t1 as UserProfileBean.DressPackWallBean.DataBean.SpecialBeansBean).star
         val star2: Int = (t2 as UserProfileBean.DressPackWallBean.DataBean.SpecialBeansBean).star
         return compareValues(star1, star2)
     }
 }
