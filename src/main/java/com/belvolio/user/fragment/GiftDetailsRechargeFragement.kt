/*
 * Shows the list of received gifts in pages of 20. Pull-to-refresh and load-more gestures on
 * refresh_view set page and call loadList, which asks
 * RechargeDetailViewModel.getReceiveGiftHistory for that page, and dataObserve appends each result
 * from receiveGiftHistoryLiveData to the adapter. page and pageCount are shared by the listeners
 * and the observer, and pageCount, taken from the latest non-empty response, limits load more. A
 * refresh clears the adapter before its request, so the observer's append starts from an empty
 * list. Tapping a row opens the profile for that entry's userId.
 */
package com.belvolio.user.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvolio.R
import com.belvolio.common.manager.ErrorAndEmptyManager
import com.belvolio.databinding.FragementRechargeBinding
import com.belvolio.user.activity.UserProfileActivity
import com.belvolio.user.adapter.GiftGivingAdapter
import com.belvolio.user.viewmodel.RechargeDetailViewModel
import com.lee.module_base.api.bean.user.SendGiftBean
import com.lee.module_base.base.fragment.BaseVMFragment
import com.lee.module_base.utils.ToastUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.fragement_recharge.*

/**
 * 礼物收入
 */
class GiftDetailsRechargeFragement :BaseVMFragment<RechargeDetailViewModel,FragementRechargeBinding>(){
    // Last requested page, counted from 1; reset to 1 on refresh.
    var page = 1
    // Total pages from the last response with a non-zero total. It stays 0 until then, so a
    // load-more gesture before the first data only shows the no-data toast.
    var pageCount = 0
    var adapter: GiftGivingAdapter?=null
    var errorView: ErrorAndEmptyManager?=null
    override fun getLayoutId() = R.layout.fragement_recharge
    override fun initData() {

    }

    override fun processLogic() {
        initView()
    }

    private fun initView(){
        errorView = ErrorAndEmptyManager(root)
        adapter = GiftGivingAdapter(mutableListOf(),3)
        val manager = LinearLayoutManager(context)
        recycler_view.layoutManager = manager
        recycler_view.adapter = adapter
        dataObserve()
        refresh_view.setEnableLoadMore(true)
        refresh_view.setEnableRefresh(true)
        refresh_view.autoRefresh()
        refresh_view.setOnLoadMoreListener(object :OnLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Example: with page 2 and pageCount 3 the next request is for page 3. Once page
                // reaches 3, the toast is shown instead and the load-more animation is ended here,
                // because no request is sent to end it.
                if (page < pageCount) {
                    page++
                    loadList(page,false)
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


        adapter?.setOnItemClickListener { adapter, _, position ->
            val bean = adapter.data[position] as SendGiftBean
            context?.let {
                UserProfileActivity.jumpActivity(it,bean.userId.toString())
            }
        }

    }

    private fun dataObserve(){
        mViewModel.receiveGiftHistoryLiveData.observe(this,{
            // Both spinners are ended on every emission, whichever gesture started the request.
            refresh_view.finishLoadMore()
            refresh_view.finishRefresh()
            it?.let {
                // A total of 0 shows the empty state and turns off load more. Otherwise the rows
                // are appended rather than replaced, which depends on loadList having cleared the
                // list for a refresh.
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

    private fun loadList(page:Int,isRefresh:Boolean){
        if (isRefresh){
            adapter?.data?.clear()
            adapter?.notifyDataSetChanged()
        }
        mViewModel.getReceiveGiftHistory(page,20)
    }


}
