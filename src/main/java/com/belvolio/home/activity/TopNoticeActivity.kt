/*
 * Shows a paged list of top announcements from AppNoticeViewModel in a RecyclerView inside a
 * pull-to-refresh layout. processLogic sets everything up: it builds the adapter, hooks refresh
 * and load-more to loadData, shows a loading dialog and observes two LiveData streams from the
 * view model. The page field is the shared cursor. loadData requests the current page, refresh
 * resets it to 1, and each list delivered by normalLiveData either replaces the adapter data (page
 * 1) or is appended to it, after which page advances. Tapping either avatar opens a user profile
 * by route, and any other child tap joins the item's room.
 */
package com.belvolio.home.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvolio.R
import com.belvolio.home.adapter.AppNoticeAdapter
import com.belvolio.home.viewmodel.AppNoticeViewModel
import com.lee.module_base.api.bean.room.NoticeHistoryBean
import com.lee.module_base.base.activity.BaseMVVMActivity
import com.lee.module_base.base.config.Constant
import com.lee.module_base.base.custom.BaseToolBar
import com.lee.module_base.base.manager.AudioRoomManager
import com.lee.module_base.router.ARouter
import com.lee.module_base.view.LoadingDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class TopNoticeActivity : BaseMVVMActivity<AppNoticeViewModel>(){

    /**
     * Next page to request. It starts at 1, is reset to 1 on refresh and is incremented after
     * every list the view model delivers, so a page-1 list replaces the data and later pages
     * append.
     */
    var page: Int = 1

    /**
     * Created in initRcl, which processLogic calls before the item click listener below is
     * attached.
     */
    lateinit var noticeAdapter:AppNoticeAdapter

    override fun getLayoutId(): Int {
        // Sets the status bar style as a side effect while the base class asks for the layout.
        setStatusBarStyle(Constant.BarStyle.TRAN_WHITE)
        return R.layout.activity_top_notice
    }

    override fun initData(savedInstanceState: Bundle?) {

    }
    override fun processLogic() {
        val toolbar = findViewById<BaseToolBar>(R.id.toolbar)
        toolbar?.setTitle(R.string.Announcement)
        // Must run before setOnItemChildClickListener further down, because it initialises the
        // lateinit noticeAdapter.
        initRcl()
        // Load-more requests page as it stands. Refresh first resets it to 1, so the response
        // replaces the whole list instead of appending.
        findViewById<SmartRefreshLayout>(R.id.refresh_view).setOnRefreshLoadMoreListener(object :OnRefreshLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadData()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                page=1
                loadData()
            }

        })
        // Shown for the first load and dismissed by the loadState observer below.
        LoadingDialog.getInstance(this).show()
        mViewModel?.loadState?.observe(this,object :Observer<Int>{
            override fun onChanged(integer: Int?) {
                // A state of 1 leaves the dialog and refresh indicators untouched. Any other
                // value, including null, dismisses the dialog and ends both the refresh and
                // load-more animations.
                if (integer!=null && integer==1){
                    return
                }
                LoadingDialog.getInstance(this@TopNoticeActivity).dismiss()
                findViewById<SmartRefreshLayout>(R.id.refresh_view)?.finishLoadMore()
                findViewById<SmartRefreshLayout>(R.id.refresh_view)?.finishRefresh()
            }
        })
        loadData()
        // The id of the clicked child view picks the action. iv_head opens the profile of the
        // item's to-user, iv_to_head opens that of the from-user, and any other child view joins
        // the item's room.
        noticeAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = noticeAdapter.getItem(position)
            val id = view.id
            when (id) {
                R.id.iv_head -> ARouter.getInstance()
                    .build("user_profile")
                    .withString("userId", item?.getToUserId().toString())
                    .navigation(this@TopNoticeActivity)
                R.id.iv_to_head -> ARouter.getInstance()
                    .build("user_profile")
                    .withString("userId", item?.getFromUserId().toString())
                    .navigation(this@TopNoticeActivity)
                else -> item?.let {
                    AudioRoomManager.getInstance().joinRoom(this@TopNoticeActivity,
                        it.getRoomId())
                }
            }
        }
        mViewModel?.normalLiveData?.observe(this,object : Observer<MutableList<NoticeHistoryBean>?>{
            override fun onChanged(mutableList: MutableList<NoticeHistoryBean>?) {
                // Example: with page at 1, the first list replaces the data and page becomes 2. A
                // load-more then requests page 2, its list is appended, and page becomes 3.
                if (page == 1) noticeAdapter.setNewData(mutableList) else noticeAdapter.addData(mutableList)
                page++
            }

        })
    }

    private fun initRcl() {
        findViewById<RecyclerView>(R.id.rcl_gift_list)?.layoutManager = LinearLayoutManager(this)
        // Each row is inflated from item_top_notice_list.
        noticeAdapter = AppNoticeAdapter(R.layout.item_top_notice_list)
        noticeAdapter.isTop(true)
        findViewById<RecyclerView>(R.id.rcl_gift_list).adapter = noticeAdapter
    }

    companion object{
        /**
         * Starts this screen with no extras. The list loads by itself once processLogic runs.
         */
        fun jumpActivity(context: Context){
            var mContext: Context = context
            var intent = Intent(mContext, TopNoticeActivity::class.java)
            context.startActivity(intent)

        }
    }

    /**
     * Results come back through normalLiveData and loadState, not through a return value.
     */
    private fun loadData() {
        mViewModel.loadTop(page)
    }
}
