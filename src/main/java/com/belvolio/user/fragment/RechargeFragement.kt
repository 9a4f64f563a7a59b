/*
 * Shows the balance recharge history in pages of 20. Gestures on refresh_view set page and call
 * loadList, which asks RechargeDetailViewModel.getBalanceHistory for that page with a fixed first
 * argument of 1, and dataObserve appends results from rechargeDetailLiveData to the adapter. page
 * and pageCount are shared by the listeners and the observer. pageCount comes from the latest
 * non-empty response and stops load more at the last page. The observer is registered before the
 * error view and adapter are created, and it reaches them only through safe calls.
 */
package com.belvolio.user.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvolio.R
import com.belvolio.common.manager.ErrorAndEmptyManager
import com.belvolio.databinding.FragementRechargeBinding
import com.belvolio.user.adapter.RechargeDetailAdapter
import com.belvolio.user.viewmodel.RechargeDetailViewModel
import com.lee.module_base.base.fragment.BaseVMFragment
import com.lee.module_base.utils.ToastUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.fragement_recharge.*

class RechargeFragement :BaseVMFragment<RechargeDetailViewModel,FragementRechargeBinding>(){
    override fun getLayoutId(): Int {
        return R.layout.fragement_recharge
    }

    var page = 1
    var adapter: RechargeDetailAdapter?=null
    // Stays 0 until a non-empty response arrives, so a load-more gesture before then only shows
    // the no-data toast.
    var pageCount = 0
    var errorView: ErrorAndEmptyManager?=null
    override fun initData() {

}

    override fun processLogic() {
        initView()
    }


    private fun initView(){
        dataObserve()
        errorView = ErrorAndEmptyManager(root)
        adapter = RechargeDetailAdapter(mutableListOf(),1)
        val manager = LinearLayoutManager(context)
        recycler_view.layoutManager = manager
        recycler_view.adapter = adapter
        refresh_view.setEnableLoadMore(true)
        refresh_view.setEnableRefresh(true)
        refresh_view.autoRefresh()
        refresh_view.setOnLoadMoreListener(object :OnLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Example: with page 1 and pageCount 2, the gesture requests page 2. A further
                // gesture finds page equal to pageCount and ends the load-more animation itself,
                // because no request is sent.
                if (page < pageCount) {
                    page++
                    loadList(page, false)
                } else {
                    ToastUtils.showLong(resources.getString(R.string.msg_no_data))
                    refresh_view.finishLoadMore()
                }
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
        if (isRefresh){
            // Dropping the old rows first keeps the observer's append from stacking page 1 on top
            // of them.
            adapter?.data?.clear()
            adapter?.notifyDataSetChanged()
        }
        mViewModel.getBalanceHistory(1,page,20)
    }

    private fun dataObserve(){
        mViewModel.rechargeDetailLiveData.observe(this,{
            refresh_view.finishLoadMore()
            refresh_view.finishRefresh()
            it?.let {
                if (it.total == 0){
                    errorView?.showEmpty()
                    recycler_view.visibility = View.GONE
                    refresh_view.setEnableLoadMore(false)
                }else{
                    errorView?.hideAll()
                    recycler_view.visibility = View.VISIBLE
                    pageCount = it.pageCount
                    adapter?.data?.addAll(it.list)
                    adapter?.notifyDataSetChanged()
                }
            }
        })
    }

}
