/*
 * Shows the user's wallet: gold and diamond balances, a two-column grid of recharge products, and
 * a first-recharge offer, with links to diamond exchange, withdrawal and the wallet detail screen.
 * Balances come from UserManager; whenever its user or gold live data changes, or the screen
 * resumes, updateBalance redraws them and then refreshes the snapshot fields diamondValue and
 * goldValue. The product list and loading state come from MyWalletViewModel live data. addGoldView
 * is created only after the content layout has been measured, and it animates gold increases.
 */
package com.belvolio.user.activity

import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.belvolio.R
import com.belvolio.databinding.ActivityMyWalletBinding
import com.belvolio.user.adapter.MyWalletAdapter
import com.belvolio.user.view.AddGoldView
import com.belvolio.user.view.FirstRechargeDialog
import com.belvolio.user.viewmodel.MyWalletViewModel
import com.belvolio.widget.TextSizeHelper
import com.lee.module_base.api.bean.user.Level0Item
import com.lee.module_base.api.bean.user.Level1Item
import com.lee.module_base.api.bean.user.RechargePlayBean
import com.lee.module_base.base.activity.BaseVMActivity
import com.lee.module_base.base.config.Constant
import com.lee.module_base.base.manager.UserManager
import com.lee.module_base.router.ARouter
import com.lee.module_base.utils.NumberUtils
import com.lee.module_base.utils.RxViewUtils
import com.lee.module_base.view.LoadingDialog
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_my_wallet.*

class MyWalletActivity : BaseVMActivity<MyWalletViewModel, ActivityMyWalletBinding>(), Consumer<View>  {
    private val TAG = "MyWalletActivity"

    // Diamond snapshot from the last initBalance call; accept passes it to the diamond exchange
    // route.
    private var diamondValue:Long = 0
    // Gold shown at the last initBalance call, used as the base for the next increase. Until
    // initBalance first runs it is -1, so any non-negative gold counts as an increase.
    private var goldValue = -1
    private lateinit var addGoldView: AddGoldView
    var adapter: MyWalletAdapter? = null
    private var isCanPay = false

    override fun getLayoutId(): Int {
        return R.layout.activity_my_wallet
    }

    override fun processLogic() {
        setStatusBarStyle(Constant.BarStyle.TRAN_WHITE)
        initObserver()
        initToolbar()
        // post runs after layout, so cl_content1.width is measured rather than 0 when AddGoldView
        // receives it.
        cl_content1.post{
            addGoldView = AddGoldView(this, tv_num, cl_content1.width.toFloat(), tv_num_up)
        }
        TextSizeHelper.autoMatchFont(tv_num2)
        RxViewUtils.setOnClickListeners(tv_change_money, this)
        RxViewUtils.setOnClickListeners(tv_tixian_money, this)
        initRcl()
        getRechargeList()
        rechargeLiveDataObserve()
        initBalance()
        firstRecharge()
    }

    private fun firstRecharge() {
        // The observer follows later changes to the offer, while the check below handles the list
        // as it is at this moment and may show the dialog right away.
        UserManager.getInstance().firstRechargeLiveData.observe(this, Observer {
            if (it == null || it.isEmpty()) {
                iv_first_recharge.isVisible = false
            } else {
                iv_first_recharge.isVisible = true
            }
        })

        val firstRechargeBeanList = UserManager.getInstance().firstRechargeBeanList
        if (firstRechargeBeanList == null || firstRechargeBeanList.isEmpty()) {
            iv_first_recharge.visibility = View.GONE
        } else {
            iv_first_recharge.visibility = View.VISIBLE
            // Looper.getQueue needs API 23. The idle handler delays the dialog until the main
            // thread has no pending messages; older versions show it at once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Looper.getMainLooper().queue.addIdleHandler {
                    FirstRechargeDialog(this).show()
                    // returning false removes the idle handler after it has run once
                    false
                }
            } else {
                FirstRechargeDialog(this).show()
            }
        }

        iv_first_recharge.setOnClickListener {
            FirstRechargeDialog(this).show()
        }
    }

    private fun initRcl() {
        adapter = MyWalletAdapter(R.layout.item_wallet)
        val gridLayoutManager = GridLayoutManager(this, 2)
        rl_recharges.layoutManager = gridLayoutManager
        rl_recharges.adapter = adapter
        // Only Level1Item rows open the recharge channel screen for their product; taps on other
        // row types do nothing here.
        adapter?.setOnItemClickListener {adapter, view, position ->
            val item = adapter.data[position]
            if (item is Level1Item) {
                val productListBean = item.item
                RechargeChannelActivity.jumpActivity(this, productListBean)
            }
        }
    }
    private fun initObserver() {
        // Requests a balance refresh; both observers below redraw through updateBalance whenever
        // the user or gold value changes.
        UserManager.getInstance().loadBlance()
        UserManager.getInstance().userLiveData.observe(this) {
            updateBalance()

        }
        UserManager.getInstance().goldNumLiveData.observe(this) {
            updateBalance()
        }
    }

    override fun onResume() {
        super.onResume()
        updateBalance()
    }

    // Gold rises are animated by their difference, for example 100 to 150 calls addNumber(50),
    // while equal or lower gold is written straight to tv_num. initBalance then stores the new
    // values, so the next difference is measured from what is now shown.
    private fun updateBalance() {
        val gold = UserManager.getInstance().gold
        if (gold > goldValue) {
            addGoldView.addNumber((gold - goldValue).toLong())
        } else {
            NumberUtils.formattNumber(gold.toString())?.let { tv_num.setText(it, false) }
        }
        tv_num2.setText(NumberUtils.formattNumber(UserManager.getInstance().diamond.toString()))
        initBalance()
    }

    private fun initBalance() {
        diamondValue = UserManager.getInstance().diamond
        goldValue = UserManager.getInstance().gold

    }

    private fun initToolbar() {
        toolbar.setTitle(resources.getString(R.string.wallet))
        toolbar.setMenu(resources.getString(R.string.wallet_detail),{
            ARouter.getInstance().build("recharge_detail").navigation(this)
        })
    }

    private fun getRechargeList() {
        mViewModel.getRechargeProductsList()
        // An empty list hides the grid. Otherwise the new data replaces the old, and row 0 is
        // expanded only if it is a Level0Item that has sub-items.
        mViewModel.myWalletLiveData.observe(this, Observer {
            if (it.isEmpty()) {
                rl_recharges.visibility = View.GONE
            } else {
                rl_recharges.visibility = View.VISIBLE
                adapter?.setNewData(it)
                //同一个时候只能展开一个
                if (it.isNotEmpty()) {
                    val entity = it[0]
                    if (entity is Level0Item && entity.hasSubItem()) {
                        adapter?.expand(0)
                    }
                }
            }
        })
    }

    override fun initData(bundle: Bundle?) {

    }
    // Views are matched by identity. The exchange route receives the diamond snapshot, not a fresh
    // read from UserManager.
    override fun accept(v: View) {
        when {
            v === tv_change_money -> ARouter.getInstance().build("diamond_exchange")
                    .withLong("diamond_value", diamondValue).navigation(this)
            v === tv_tixian_money -> WithdrawalActivity.jumpActivity(this)
        }
    }

    private fun rechargeLiveDataObserve() {
        mViewModel.rechargeLiveData.observe(this, object : Observer<RechargePlayBean?> {
            override fun onChanged(arrivePlayBean: RechargePlayBean?) {

            }

        })
        // A value of 1 shows the shared loading dialog; any other value, including null, dismisses
        // it.
        mViewModel.loadState.observe(this, Observer<Int?> { t ->
            if (null != t && 1 == t) {
                LoadingDialog.getInstance(this).show()
            } else {
                LoadingDialog.getInstance(this).dismiss()
            }
        })
        mViewModel.verifyResultLiveData.observe(this, {
            isCanPay = it
        })
    }
}
