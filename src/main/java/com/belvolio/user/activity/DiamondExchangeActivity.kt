/*
 * Lets the user convert a diamond balance, passed in through the intent, into gold coins and
 * wealth value. processLogic wires the views first and then the view-model observers. Clicks
 * arrive through accept, text edits through onTextChanged, and a closing keyboard through
 * keyBoardHide. The submit button is enabled only for an amount that is a positive multiple of 10
 * no larger than the balance. Closing the keyboard asks the view model for a preview of what that
 * amount yields, and a finished exchange writes the new balances into UserManager and closes the
 * screen.
 */
package com.belvolio.user.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import androidx.lifecycle.Observer

import com.belvolio.R
import com.belvolio.databinding.ActivityDiamondExchangeBinding
import com.belvolio.user.viewmodel.DiamondExchangeViewModel
import com.belvolio.util.SoftKeyBoardListener
import com.lee.module_base.base.activity.BaseVMActivity
import com.lee.module_base.base.config.Constant
import com.lee.module_base.base.manager.UserManager
import com.lee.module_base.router.ARouter
import com.lee.module_base.utils.NumberUtils
import com.lee.module_base.utils.RxViewUtils
import com.lee.module_base.utils.ToastUtils
import com.lee.module_base.view.LoadingDialog

import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.activity_diamond_exchange.*

import java.util.Locale

/**
 * 钻石兑换的页面
 */
class DiamondExchangeActivity :
    BaseVMActivity<DiamondExchangeViewModel, ActivityDiamondExchangeBinding>(),
    Consumer<View>, TextWatcher, SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
    /**
     * Diamond balance read once in initData; it caps the typed amount in onTextChanged and is the
     * source for the all-in button.
     */
    var diamondValue: Long = 0L
    override fun processLogic() {
        initView()
        dataObserve()
    }

    override fun initData(savedInstanceState: Bundle?) {
        diamondValue = intent.getLongExtra("diamond_value", 0)
    }

    override fun getLayoutId(): Int {
        setStatusBarStyle(Constant.BarStyle.TRAN_WHITE)
        return R.layout.activity_diamond_exchange
    }

    private fun initToolbar() {
        toolbar.setTitle(resources.getString(R.string.exchange_gold_coins))
        toolbar.setMenu(resources.getString(R.string.wallet_detail)) {
            ARouter.getInstance().build("recharge_detail").navigation(this)
        }
    }

    private fun initView() {
        initToolbar()
        RxViewUtils.setOnClickListeners(bt_immediately_change, this)
        RxViewUtils.setOnClickListeners(bt_all_dollars, this)
        //显示钻石余额
        tv_diamond_value.text = NumberUtils.formattNumber(diamondValue.toString())
        //给兑换输入框设置文字变化监听
        et_converted.addTextChangedListener(this)
        //给键盘状态设置监听
        SoftKeyBoardListener.setListener(this, this)
        // Start the preview at zero before any amount has been entered or previewed.
        showExchangeCount(0, 0)
    }

    /** 点击兑换*/
    private fun balanceExchange() {
        // Sends the typed amount as an Int; the outcome arrives through balanceExchangeLiveData,
        // with progress reported through loadState.
        mViewModel.balanceExchange(et_converted.text.toString().toInt())
    }

    /** 兑换信息*/
    private fun exchangeCount() {
        val showDiamond = et_converted.text.toString()
        if (TextUtils.isEmpty(showDiamond)) {
            showExchangeCount(0, 0)
        } else {
            // Values beyond Int range are treated like zero here, while onTextChanged parses the
            // same text as Long.
            if ((showDiamond.toIntOrNull() ?: 0) > 0) {
                // A non-multiple of 10 only shows the rules toast and leaves the previous preview
                // on screen, e.g. 25 gives remainder 5 and no request is made.
                val i = showDiamond.toInt() % 10
                if (i != 0) {
                    ToastUtils.showShort(resources.getString(R.string.change_the_rules))
                } else {
                    exchangeCount(showDiamond.toInt())
                }
            } else {
                showExchangeCount(0, 0)
            }
        }
    }

    override fun accept(t: View?) {
        when (t) {
            bt_all_dollars -> {
                // Round the balance down to a multiple of 10, e.g. 1237 becomes 1230, so the
                // filled amount always passes the rule checked in onTextChanged.
                var exchangeDiamond = diamondValue
                if (diamondValue % 10 != 0L) {
                    exchangeDiamond = diamondValue - (diamondValue % 10)
                }
                // setText fires onTextChanged, which updates the submit button's enabled state for
                // this amount.
                et_converted.setText(exchangeDiamond.toString())
                if (exchangeDiamond > 0) {
                    exchangeCount()
                } else {
                    showExchangeCount(0, 0)
                }
            }
            bt_immediately_change -> {
                //发起兑换事件
                balanceExchange()
            }
        }
    }

    private fun exchangeCount(diamondCount: Int) {
        mViewModel.exchangeCount(diamondCount)
    }

    /**
     * 根据钻石兑换金币
     */
    private fun showExchangeCount(goldCount: Int, wealthCount: Int) {
        // Locale.US keeps the number formatting in both strings independent of the device locale.
        tv_coins.text = String.format(Locale.US, getString(R.string.convertible_gold_coins), goldCount)
        tv_wealth_value.text = String.format(
            Locale.US,
            getString(R.string.wealth_value_available),
            wealthCount
        )
    }

    private fun dataObserve() {


        // Status 1 shows the shared loading dialog; any other value, including null, dismisses it.
        mViewModel.loadState.observe(this, Observer { it ->
            if (it != null && it == 1) {
                LoadingDialog.getInstance(this@DiamondExchangeActivity).show()
            } else {
                LoadingDialog.getInstance(this@DiamondExchangeActivity).dismiss()
            }
        })
        mViewModel.balanceExchangeLiveData.observe(this, {
            et_converted.run {
                // Clearing the field also runs onTextChanged, which disables the submit button.
                text = (Editable.Factory.getInstance().newEditable(""))
            }
            it.forEach {
                // Each entry carries the balance of one currency: type 1 is stored as the diamond
                // count and shown on screen, type 2 is stored as the gold count, and other types
                // are ignored.
                if (it.current.type == 1) {
                    val diamond = it.current.balance
                    tv_diamond_value.text = NumberUtils.formattNumber(diamond.toString())
                    UserManager.getInstance().diamondNum = diamond
                }
                if (it.current.type == 2) {
                    val gold = it.current.balance
                    UserManager.getInstance().goldNum = gold
                }
            }
            finish()
        })

        mViewModel.exchangeCountLiveData.observe(this, {
            showExchangeCount(it.goldCount, it.riches)
        })
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        val string = s.toString()
        // Enabled only for a non-empty positive multiple of 10 not above the balance; text beyond
        // Long range counts as 0.
        val value = string.toLongOrNull() ?: 0L
        bt_immediately_change.isEnabled =
            value > 0 && value <= diamondValue && value % 10 == 0L

        bt_immediately_change.setTextColor(
            resources.getColor(
                if (bt_immediately_change.isEnabled) R.color.c_ffffff
                else R.color.c_cccccc
            )
        )
    }


    /**
     * 监听软键盘弹出
     */
    override fun keyBoardShow(height: Int) {

    }

    /**
     * 监听软键盘关闭
     */
    override fun keyBoardHide(height: Int) {
        // The preview is requested only when the keyboard closes, not on every keystroke, so
        // typing alone never reaches the view model.
        exchangeCount()
    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

}
