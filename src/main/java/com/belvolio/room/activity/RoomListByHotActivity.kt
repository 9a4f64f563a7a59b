/*
 * Shows a list of rooms that the user can tap to join, titled as hot or new rooms according to a
 * boolean intent extra. initData reads that flag, and processLogic then calls initView, which
 * builds the list and asks the view model for the first page. Each result from the view model's
 * liveData is filtered against rooms already shown and appended, and then the page counter moves
 * on. Pull-to-refresh is turned off, so only load-more gesture requests ask for further pages.
 */
package com.belvolio.room.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvolio.home.adapter.HomeRoomAdapter
import com.belvolio.room.viewmodel.RoomListByIdViewModel
import com.belvolio.widget.EmptyView
import com.lee.module_base.api.bean.room.RoomBean
import com.lee.module_base.base.activity.BaseMVVMActivity
import com.lee.module_base.base.custom.BaseToolBar
import com.lee.module_base.base.manager.AudioRoomManager
import com.lee.module_base.utils.ScreenUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import com.zhihu.matisse.R

class RoomListByHotActivity :BaseMVVMActivity<RoomListByIdViewModel>() {

    /**
     * Whatever jumpActivity passed in replaces this value in initData, and an intent without the
     * extra gives false.
     */
    private var isHot:Boolean = true
    /**
     * The page number for the next request, starting at 1; the liveData observer raises it after
     * every result.
     */
    var page:Int = 1
    private var rclView:RecyclerView? = null
    private var refreshView:SmartRefreshLayout? = null

    private var homeRoomAdapter: HomeRoomAdapter? = null

    override fun initData(savedInstanceState: Bundle?) {
        isHot = intent.getBooleanExtra("isHot", false)
    }

    private fun initView() {
        rclView = findViewById(R.id.rcl_view)
        refreshView = findViewById(R.id.refresh_view)
        rclView?.layoutManager = LinearLayoutManager(this)
        homeRoomAdapter = HomeRoomAdapter(com.belvolio.R.layout.item_feed_room_list)
        rclView?.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(this).size(ScreenUtil.dp2px(8f)).color(
                Color.TRANSPARENT
            ).build()
        )
        rclView?.adapter = homeRoomAdapter
        // A tapped row's room is looked up by its position and joined through the shared
        // AudioRoomManager.
        homeRoomAdapter!!.setOnItemClickListener { adapter, view, position ->
            val model: RoomBean? = homeRoomAdapter!!.getItem(position)
            if (model != null) {
                AudioRoomManager.getInstance().joinRoom(this@RoomListByHotActivity, model.roomId, "")
            }
        }
        // Depends on initData having set isHot before initView runs.
        if (isHot) {
            findViewById<BaseToolBar>(com.belvolio.R.id.toolbar)?.setTitle(com.belvolio.R.string.hot_room)
        } else {
            findViewById<BaseToolBar>(com.belvolio.R.id.toolbar)?.setTitle(com.belvolio.R.string.new_room)
        }
        homeRoomAdapter?.setEmptyView(
            EmptyView(this)
                .setContent(com.belvolio.R.string.room_list_empty)
                .setContentColor(com.belvolio.R.color.black_title_color)
        )
        // The first request uses page 1 and runs before the observer below is attached.
        mViewModel!!.loadData(isHot, page)
        refreshView?.setEnableRefresh(false)
        refreshView?.setOnLoadMoreListener {
            mViewModel!!.loadData(isHot, page)
        }
        mViewModel!!.liveData.observe(this, Observer {
            // only append rooms that are not already shown
            val addData: MutableList<RoomBean> = ArrayList()
            for (model in it) {
                // contains relies on RoomBean equality; a room already in the adapter is skipped
                // even if the server sends it again on a later page.
                if (!homeRoomAdapter?.data?.contains(model)!!) {
                    addData.add(model)
                }
            }
            homeRoomAdapter!!.addData(addData)
            // Advances after every result, even when all rooms were duplicates and nothing was
            // appended, so the next load-more asks for the following page.
            page++
            refreshView!!.finishLoadMore()
        })
    }

    override fun processLogic() {
        initView()
    }

    override fun getLayoutId(): Int {
        return com.belvolio.R.layout.activity_room_list_by_tag
    }

    companion object {
        /**
         * The only way shown to open this screen; isHot picks the toolbar title and is passed with
         * every loadData call.
         */
        fun jumpActivity(context: Context, isHot:Boolean){
            val intent = Intent(context, RoomListByHotActivity::class.java)
            intent.putExtra("isHot", isHot)
            context.startActivity(intent)
        }
    }

}
