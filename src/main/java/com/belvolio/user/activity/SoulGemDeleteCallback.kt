/*
 * Handles the result of deleting a soul gem. On success it removes the row at the listener's
 * stored position from the adapter. If that empties the list, it hides the list and shows the
 * empty-state text. For the page owner it then copies the remaining list into UserManager. An
 * error only shows a request-fail toast.
 */
package com.belvolio.user.activity

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvolio.R
import com.lee.module_base.base.manager.UserManager
import com.lee.module_base.base.request.callback.RequestCallback
import com.lee.module_base.base.request.exception.ApiException
import com.lee.module_base.utils.ToastUtils

class SoulGemDeleteCallback(private val soulGemDeleteListener: SoulGemDeleteListener) :
    RequestCallback<String>() {
    override fun onSuccess(data: String?) {
        val activity = soulGemDeleteListener.longClickListener.activity
        val currentList = soulGemDeleteListener.longClickListener.myAdapter
        // List and view changes are skipped while the activity is finishing, but the UserManager
        // update below still runs.
        if (!activity.isFinishing) {
            currentList.remove(soulGemDeleteListener.position)
            if (currentList.data.size == 0) {
                val rclSoulEmpty: RecyclerView = activity.findViewById<RecyclerView>(R.id.rcl_soul_gem)
                rclSoulEmpty.setVisibility(View.GONE)

                val tvSoulEmpty: TextView = activity.findViewById<TextView>(R.id.tv_soul_empty)
                tvSoulEmpty.setVisibility(View.VISIBLE)
            }
        }
        // 删除成功，更新个人信息里的灵魂宝石数据
        if (activity.isMaster!!) {
            UserManager.getInstance().setSoulGem(currentList.data)
        }
    }

    override fun onError(e: ApiException?) {
        ToastUtils.showShort(R.string.request_fail)
    }
}
