/*
 * Builds the notice screen from two lists fed by AppNoticeViewModel: topLiveData brings one top
 * notice, normalLiveData brings one page of gift notices at a time, and loadState ends the
 * pull-to-refresh or load-more spinner. The page field is shared by the refresh listener and the
 * gift observer. The refresh listener resets it to 1. The gift observer replaces the list on page
 * 1, appends otherwise, and then advances it. A tap on a head in either list opens that user's
 * profile, and any other child tap joins the notice's room.
 */
package com.belvolio.home.activity

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvolio.R
import com.belvolio.home.adapter.AppNoticeAdapter
import com.belvolio.home.adapter.GiftNoticeAdapter
import com.belvolio.home.viewmodel.AppNoticeViewModel
import com.lee.module_base.api.bean.room.NoticeHistoryBean
import com.lee.module_base.base.activity.BaseMVVMActivity
import com.lee.module_base.base.custom.BaseToolBar
import com.lee.module_base.base.manager.AudioRoomManager
import com.lee.module_base.router.ARouter
import com.lee.module_base.utils.SPUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_app_notice.*

/**
 * App notices (the "me" tab's notice button): the latest top notice, which leads to all of them
 * (TopNoticeActivity), above the paged list of gift notices. Opening it marks the notices read.
 */
class AppNoticeActivity : BaseMVVMActivity<AppNoticeViewModel>() {

    // Next gift page to request: set to 1 on refresh and raised by one each time normalLiveData
    // delivers a page.
    var page: Int = 1
    private val topAdapter = AppNoticeAdapter(R.layout.item_top_notice_list)
    private val giftAdapter = GiftNoticeAdapter(R.layout.item_gift_notice_list)

    override fun getLayoutId(): Int = R.layout.activity_app_notice

    override fun processLogic() {
        SPUtils.getInstance().put(SPUtils.APP_NOTICE_READ, false)
        findViewById<BaseToolBar>(R.id.toolbar)?.setTitle(R.string.notice)
        rcl_top_notice.layoutManager = LinearLayoutManager(this)
        topAdapter.isTop(true)
        rcl_top_notice.adapter = topAdapter
        rcl_gift_list.layoutManager = LinearLayoutManager(this)
        rcl_gift_list.adapter = giftAdapter
        tv_top_notice_more.setOnClickListener { TopNoticeActivity.jumpActivity(this) }
        topAdapter.setOnItemChildClickListener { _, view, position ->
            topAdapter.getItem(position)?.let {
                // Only the two head views pass true; any other child view falls through to joining
                // the room.
                onNoticeClick(view.id == R.id.civ_notice_global_from_head, view.id == R.id.civ_notice_global_to_head, it)
            }
        }
        giftAdapter.setOnItemChildClickListener { _, view, position ->
            giftAdapter.getItem(position)?.let {
                onNoticeClick(view.id == R.id.iv_from_head, view.id == R.id.iv_to_head, it)
            }
        }
        refresh_view.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                mViewModel.loadGiftList(page)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                mViewModel.loadTop()
                mViewModel.loadGiftList(page)
            }
        })
        // The single top notice is wrapped in a list, and its group stays hidden until one
        // arrives.
        mViewModel.topLiveData.observe(this, Observer { notice ->
            topAdapter.setNewData(mutableListOf(notice))
            top_notice_group.visibility = android.view.View.VISIBLE
        })
        mViewModel.normalLiveData.observe(this, Observer { list ->
            if (page == 1) giftAdapter.setNewData(list) else giftAdapter.addData(list)
            page++
        })
        // Any load result ends both spinners, whichever one was running.
        mViewModel.loadState.observe(this, Observer {
            refresh_view.finishRefresh()
            refresh_view.finishLoadMore()
        })
        mViewModel.loadTop()
        mViewModel.loadGiftList(page)
    }

    /**
     * A head opens that user's profile; "go to room" joins the room the notice came from.
     */
    private fun onNoticeClick(fromHead: Boolean, toHead: Boolean, notice: NoticeHistoryBean) {
        when {
            fromHead -> ARouter.getInstance().build("user_profile")
                .withString("userId", notice.fromUserId.toString()).navigation(this)
            toHead -> ARouter.getInstance().build("user_profile")
                .withString("userId", notice.toUserId.toString()).navigation(this)
            else -> AudioRoomManager.getInstance().joinRoom(this, notice.roomId)
        }
    }

    companion object {
        fun jumpActivity(context: Context) {
            context.startActivity(Intent(context, AppNoticeActivity::class.java))
        }
    }
}
