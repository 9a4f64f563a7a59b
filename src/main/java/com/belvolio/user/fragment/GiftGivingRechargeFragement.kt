/*
 * Shows the list of sent gifts in pages of 20. Gestures on refresh_view set page and call
 * loadList, which asks RechargeDetailViewModel.getSendGiftHistory for that page, and dataObserve
 * appends results from sendGiftHistoryLiveData to the adapter. This screen keeps no page count and
 * sets no row click handler.
 */
package com.belvolio.user.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvolio.R
import com.belvolio.common.manager.ErrorAndEmptyManager
import com.belvolio.databinding.FragementRechargeBinding
import com.belvolio.user.adapter.GiftGivingAdapter
import com.belvolio.user.viewmodel.RechargeDetailViewModel
import com.lee.module_base.base.fragment.BaseVMFragment
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.fragement_recharge.*

/**
 * 礼物支出
 */
class GiftGivingRechargeFragement :BaseVMFragment<RechargeDetailViewModel,FragementRechargeBinding>(){
    override fun getLayoutId()= R.layout.fragement_recharge
    var page = 1
    var adapter: GiftGivingAdapter?=null
    var errorView: ErrorAndEmptyManager?=null
    override fun initData() {

    }

    override fun processLogic() {
        initView()
    }


    private fun initView(){
        errorView = ErrorAndEmptyManager(root)
        adapter = GiftGivingAdapter(mutableListOf(),2)
        val manager = LinearLayoutManager(context)
        recycler_view.layoutManager = manager
        recycler_view.adapter = adapter
        dataObserve()
        refresh_view.setEnableLoadMore(true)
        refresh_view.setEnableRefresh(true)
        refresh_view.autoRefresh()
        refresh_view.setOnLoadMoreListener(object :OnLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Every load-more gesture advances page and requests it, with no page count
                // checked. The gesture stays enabled until a response with a total of 0 turns it
                // off.
                page++
                loadList(page,false)
            }
        })
        refresh_view.setOnRefreshListener(object :OnRefreshListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                loadList(page,true)
            }
        })
    }

    private fun loadList(page:Int,isRefresh:Boolean){
        // Clearing before the request lets the observer append page 1 to an empty list instead of
        // after the old rows.
        if (isRefresh){
            adapter?.data?.clear()
            adapter?.notifyDataSetChanged()
        }
        mViewModel.getSendGiftHistory(page,20)
    }

    private fun dataObserve(){
        mViewModel.sendGiftHistoryLiveData.observe(this,{
            refresh_view.finishLoadMore()
            refresh_view.finishRefresh()
           it?.let {
               // A total of 0 hides the list and shows the empty state. Any other total appends
               // it.list to the existing rows and redraws.
               if (it.total == 0){
                   errorView?.showEmpty()
                   recycler_view.visibility = View.GONE
                   refresh_view.setEnableLoadMore(false)
               }else{
                   errorView?.hideAll()
                   recycler_view.visibility = View.VISIBLE
                   adapter?.data?.addAll(it.list)
                   adapter?.notifyDataSetChanged()
               }
           }
        })
    }
}
