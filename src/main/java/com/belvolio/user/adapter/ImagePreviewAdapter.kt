/*
 * Pages through album images in a ViewPager, creating a new BigImageView for each page. Tapping
 * any page finishes the hosting activity. A long press hands the page's raw uri to the listener,
 * and the listener's Boolean result is returned as the long-click outcome.
 */
package com.belvolio.user.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter

import com.belvolio.R
import com.lee.module_base.api.bean.user.UserProfileBean
import com.lee.module_base.base.activity.BaseActivity
import com.lee.module_base.base.request.manager.UrlManager
import com.lee.module_base.utils.ImageUtil
import com.lee.module_base.view.BigImageView

class ImagePreviewAdapter(val context: BaseActivity, val list: List<UserProfileBean.AlbumBean.DataBean>, val listener: OnLongClickListener) : PagerAdapter() {
    interface OnLongClickListener {
        fun onLongClick(url: String): Boolean
    }

    /**
     * A new view is built for every instantiation and added to the container. The view itself is
     * returned as the page key that isViewFromObject compares.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = BigImageView(context)
        val dataBean = list[position]
        view.setOnLongClickListener {
            // The listener gets the uri as stored in the bean, not the path produced by
            // UrlManager.getRealHeadPath.
            listener.onLongClick(dataBean.uri)
        }
        view.setOnClickListener { context.finish() }
        ImageUtil.displayImage(view, UrlManager.getRealHeadPath(dataBean.uri), R.drawable.bg_default_1_1)
        container.addView(view)
        return view
    }

    /**
     * Removes the view that instantiateItem added, because that view is also the page key.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        obj?.let {
            if (it is View)
                container.removeView(it)
        }
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun getCount(): Int {
        return list.size
    }

}
