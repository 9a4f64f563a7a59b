/*
 * Lists rooms for a given type and id, fetched from the view model a page at a time and shown in a
 * list where tapping a row joins that room. initData reads type, id and an optional title from the
 * intent, and the two jumpActivity overloads put those extras there. processLogic builds the view
 * and observers through initView, then asks for page 1. Results from liveData replace the list on
 * page 1 and are appended after that. A second observer on loadState shows or hides a shared
 * loading dialog.
 */
package com.belvolio.room.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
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
import com.lee.module_base.view.LoadingDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import com.zhihu.matisse.R

class RoomListByTagActivity : BaseMVVMActivity<RoomListByIdViewModel>() {

    private var rclView: RecyclerView? = null
    private var homeRoomAdapter: HomeRoomAdapter? = null
    private var type: String? = null
    private var id: String? = null
    /**
     * Null when the shorter jumpActivity overload was used; initView then falls back to a generic
     * room string.
     */
    private var title: String? = null
    override fun initData(savedInstanceState: Bundle?) {
        type = intent.getStringExtra("type")
        id = intent.getStringExtra("id")
        title = intent.getStringExtra("title")
    }

    private var refresh_view: SmartRefreshLayout? = null

    private fun initView() {
        rclView = findViewById(R.id.rcl_view)
        refresh_view = findViewById(R.id.refresh_view)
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
                AudioRoomManager.getInstance().joinRoom(this@RoomListByTagActivity, model.roomId, "")
            }
        }

        // TextUtils.isEmpty treats both null and "" as empty, so either one uses the fallback
        // title.
        if (!TextUtils.isEmpty(title)) {
            findViewById<BaseToolBar>(com.belvolio.R.id.toolbar)?.setTitle(title)
        } else {
            findViewById<BaseToolBar>(com.belvolio.R.id.toolbar)?.setTitle(com.belvolio.R.string.room)
        }
        homeRoomAdapter?.setEmptyView(
            EmptyView(this)
                .setContent(com.belvolio.R.string.room_list_empty)
                .setContentColor(com.belvolio.R.color.black_title_color)
        )
        homeRoomAdapter!!.disableLoadMoreIfNotFullPage(rclView)
        // Each load-more request sends the current page, so the next page is only requested after
        // the previous result has raised the counter.
        refresh_view?.setOnLoadMoreListener {
            mViewModel!!.loadData(type, page, length, id)
        }
        mViewModel!!.liveData.observe(this, Observer {
            // Page 1 replaces everything in the adapter and later pages are appended. For example,
            // the first result fills the list and sets page to 2, and the next load-more then asks
            // for page 2 with 20 rows.
            if (page==1){
                homeRoomAdapter!!.setNewData(it)
            }else{
                homeRoomAdapter!!.addData(it)
            }
            // Both branches only stop the load-more spinner, so an empty page does not disable
            // further loading.
            if (it.isEmpty()){
                refresh_view!!.finishLoadMore()
            }else{
                refresh_view!!.finishLoadMore()
            }
            page++
        })

        // the loading dialog is dismissed only in state 2
        mViewModel!!.loadState.observe(this, Observer {
            // Any state other than 2, including null, shows the dialog, so it stays up until the
            // view model reports state 2.
            if (it == null || it != 2) {
                LoadingDialog.getInstance(this).show()
            } else {
                LoadingDialog.getInstance(this).dismiss()
            }
        })
    }

    override fun processLogic() {
        initView()
        // initView runs first so that the views, adapter and observers exist before the first
        // request, which always uses page 1.
        mViewModel!!.loadData(type, page, length, id)
    }

    override fun getLayoutId(): Int {
        return com.belvolio.R.layout.activity_room_list_by_tag
    }

    /**
     * Returns false to the base activity's hook for this screen.
     */
    override fun isShowAudioRoomView(): Boolean {
        return false
    }

    private var page = 1
    /**
     * A fixed value of 20 sent with each loadData request.
     */
    private val length = 20

    companion object {
        /**
         * Starts the screen without a title, so the toolbar shows the fallback room string.
         */
        fun jumpActivity(context: Context, type: String, id: String) {
            val intent = Intent(context, RoomListByTagActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("id", id)
            context.startActivity(intent)
        }

        fun jumpActivity(context: Context, type: String, id: String, title: String) {
            val intent = Intent(context, RoomListByTagActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("id", id)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }
    }

}
