/*
 * Lists the user's blacklist page by page through UserProfileViewModel inside a
 * SmartRefreshLayout. Pull-to-refresh resets pageNumber to 1 and load-more increments it. The
 * blackListLiveData observer replaces or appends adapter rows depending on that page and finishes
 * the refresh and load states. The toolbar remove action deletes the adapter's checked row; a
 * successful delete removes it and clears the selection. The menu colour follows the selection
 * through onCheckChange.
 */
package com.belvolio.user.activity

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belvolio.R
import com.belvolio.common.manager.ErrorAndEmptyManager
import com.belvolio.databinding.ActivityBlackListBinding
import com.belvolio.user.adapter.BlackListAdapter
import com.belvolio.user.viewmodel.UserProfileViewModel
import com.lee.module_base.base.activity.BaseVMActivity
import com.lee.module_base.base.custom.BaseToolBar
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import io.reactivex.functions.Consumer

/**
 * @Description: 黑名单
 */
class BlackListActivity : BaseVMActivity<UserProfileViewModel, ActivityBlackListBinding>(),
    BlackListAdapter.OnCheckChangeListener {
    /**
     * The page last requested; the list observer treats 1 as a refresh and clears existing rows.
     */
    private var pageNumber = 1
    /**
     * The activity itself is passed as the adapter's check-change listener.
     */
    val adapter = BlackListAdapter(arrayListOf(), this)
    override fun getLayoutId(): Int {
        return R.layout.activity_black_list
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    /**
     * Assigned in initView; the list observer uses it for the empty and error states on page 1.
     */
    var errorView: ErrorAndEmptyManager? = null

    override fun processLogic() {
        // Listeners must be registered before autoRefresh, whose refresh callback requests page 1.
        initView()
        findViewById<SmartRefreshLayout>(R.id.srl_refresh).autoRefresh()
        mViewModel.blackListLiveData.observe(this, { bean ->
            if (bean != null) {
                val list = bean.list
                // A non-empty page is appended. For example, page 2 with 20 items follows the 20
                // rows already shown, while page 1 replaces them.
                if (list != null && list.isNotEmpty()) {
                    if (pageNumber == 1) {
                        adapter.data.clear()
                    }
                    adapter.data.addAll(list)
                    findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishLoadMore()
                    findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishRefresh()
                    adapter.notifyDataSetChanged()
                } else {
                    // An empty result shows the empty view only on page 1 and marks no more data,
                    // so further loads stop.
                    if (pageNumber == 1) errorView?.showEmpty()
                    findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishRefresh()
                    findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishLoadMoreWithNoMoreData()
                }
            } else {
                // A null result is treated as failure; the error view appears only on page 1, and
                // both loaders finish unsuccessfully.
                if (pageNumber == 1) errorView?.showError()
                findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishLoadMore(false)
                findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishRefresh(false)
            }
        })
        mViewModel.deleteBlackLiveData.observe(this, {
            if (it == true) {
                // The row at the checked position is removed, then the selection is cleared and
                // the menu is greyed out.
                adapter.checkedPosition?.also { position -> adapter.remove(position) }
                adapter.checkedPosition = null
                adapter.checkedItem = null
                setMenuColor()
            }
        })
    }

    private fun initView() {
        errorView = ErrorAndEmptyManager(this)
        findViewById<RecyclerView>(R.id.rv_list).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_list).adapter = adapter

        findViewById<BaseToolBar>(R.id.toolbar).setTitle(getString(R.string.blacklist))
        findViewById<BaseToolBar>(R.id.toolbar).setMenu(getString(R.string.remove), Consumer {
            // Nothing is requested when no row is checked or the checked row has no userId.
            adapter.checkedItem?.userId?.apply {
                mViewModel.deleteBlack(this)
            }
        })
        findViewById<SmartRefreshLayout>(R.id.srl_refresh).setOnRefreshListener(object :
            OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                pageNumber = 1
                mViewModel.getBlackList(pageNumber)
            }
        })
        findViewById<SmartRefreshLayout>(R.id.srl_refresh).setOnLoadMoreListener(object :
            OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                pageNumber++
                mViewModel.getBlackList(pageNumber)
            }

        })
    }

    override fun onCheckChange() {
        setMenuColor()
    }

    private fun setMenuColor() {
        // Grey while no row is checked; the domain colour once one is selected.
        findViewById<BaseToolBar>(R.id.toolbar).setMenuColor(if (adapter.checkedPosition == null) R.color.c_A4A6CC else R.color.domain)
    }

}
