/*
 * 房间 search results page: lists matching rooms and joins one when tapped. processLogic calls
 * initView, which sets up the list, creates roomAdapter and then observes the view model's
 * searchRoomData. Each list it emits replaces the adapter contents. A click on a row passes that
 * room's roomId to AudioRoomManager.
 */
package com.belvolio.home.fragment

import android.graphics.Color
import android.os.Bundle

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.belvolio.R
import com.belvolio.home.adapter.HomeSearchRoomAdapter
import com.belvolio.home.viewmodel.SearchViewModel
import com.belvolio.widget.EmptyView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lee.module_base.base.fragment.BaseMVVMFragment
import com.lee.module_base.base.manager.AudioRoomManager
import com.lee.module_base.utils.ScreenUtil
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import kotlinx.android.synthetic.main.search_user_fragment.*

/**
 * 房间
 */
class SearchRoomFragment : BaseMVVMFragment<SearchViewModel>() {

    companion object {

        /**
         * The Bundle is empty, so the fragment carries no arguments.
         */
        fun newInstance(): SearchRoomFragment {
            val args = Bundle()
            val fragment = SearchRoomFragment()
            fragment.arguments = args
            return fragment
        }
    }
    override fun getLayoutId(): Int {
        return R.layout.search_user_fragment
    }

    override fun processLogic() {
        initView()
    }
    // lateinit: it is only set in initView, so it must not be read before processLogic has run.
    lateinit var roomAdapter: HomeSearchRoomAdapter

    private fun initView() {
        rcl_view?.layoutManager = LinearLayoutManager(context)
        // Created before the observer and click listener below, which both use it.
        roomAdapter = HomeSearchRoomAdapter(R.layout.item_feed_search_room_list)
        // A transparent 8dp divider works as vertical spacing between room cards.
        rcl_view.addItemDecoration(HorizontalDividerItemDecoration.Builder(context).size(ScreenUtil.dp2px(8f)).color(Color.TRANSPARENT).build())
        roomAdapter.setIsSearch(true)
        rcl_view?.adapter = roomAdapter
        mViewModel?.let{
            it.searchRoomData?.observe(this, Observer{
                it?.let {
                    // The empty view is set before setNewData, so an empty result shows the
                    // room_list_empty message rather than a blank list. A null emission is skipped
                    // and leaves the old data in place.
                    if (it.isEmpty()) {
                        roomAdapter.emptyView = EmptyView(context).setContent(R.string.room_list_empty)
                            .setContentColor(R.color.black_title_color)
                    }
                    roomAdapter.setNewData(it)
                }
            })
        }
        roomAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
            val item = roomAdapter.getItem(position)
            item?.let {
                AudioRoomManager.getInstance().joinRoom(activity, item.roomId)
            }
        }
    }

}
