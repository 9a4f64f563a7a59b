/*
 * Builds the header of a withdrawal screen that shows the diamond balance and converts a typed
 * money amount into a diamond cost, with the maximum rounded down to a multiple of 10 diamonds.
 * upBalance loads diamondValue from UserManager and must run first, because the max button, the
 * input clamp, the hint and the exchange link all read that field. The text watcher clamps input
 * and shows the cost. submit checks a minimum and passes a diamond count to submitListener.
 * onResume refreshes the bound account shown.
 */
package com.belvolio.user.view

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.belvolio.R
import com.belvolio.home.view.SemiBTextView
import com.belvolio.user.activity.WithdrawalBindActivity
import com.belvolio.widget.TextSizeHelper
import com.lee.module_base.api.bean.user.WithdrawalDataBean
import com.lee.module_base.base.manager.UserManager
import com.lee.module_base.router.ARouter
import com.lee.module_base.utils.AppUtils
import com.lee.module_base.utils.CTextUtils
import com.lee.module_base.utils.NumberUtils
import com.lee.module_base.utils.RxViewUtils
import com.lee.module_base.utils.ToastUtils
import io.reactivex.functions.Consumer
import java.text.NumberFormat
import java.util.Locale

@Suppress("NAME_SHADOWING")
class WithdrawalHeadView : ConstraintLayout {
    /**
     * Null until setListener is called; while it is null, submit and the exchange link call
     * nothing on it.
     */
    var submitListener: SubmitListener? = null

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context) : super(context)

    /**
     * Balance in diamonds, zero until upBalance runs.
     */
    var diamondValue: Long = 0
    var withdrawalDataBean: WithdrawalDataBean? = null

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.view_withdrawal_head, this)
        initView()
        initEdListener()
    }

    private fun initView() {
        val textView: SemiBTextView = findViewById(R.id.tv_num2)
        TextSizeHelper.autoMatchFont(textView)
        RxViewUtils.setOnClickListeners(findViewById(R.id.tv_submit_withdrawal_bt), object : Consumer<View> {
            override fun accept(view: View) {
                submit()
            }
        })

        val builder = CTextUtils.getBuilder(" 秒到账，更有财富值赠送 ")
          .append(AppUtils.getString(R.string.exchange_gold_coins) + ">")
          .setForegroundColor(Color.parseColor("#FFCD00"))
        builder.setClickSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Passes the current balance to the exchange route, then calls finish on the
                // listener, if one is set.
                val router = ARouter.getInstance().build("diamond_exchange")
                router.withLong("diamond_value", diamondValue)
                router.navigation(context)
                if (null != submitListener) {
                    submitListener?.finish()
                }
            }
        }).into(findViewById<TextView>(R.id.tv_change_gold_bt))
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        findViewById<TextView>(R.id.tv_change_gold_bt).movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.tv_max_money).setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                // Long division drops the last digit before scaling: a balance of 1234 gives 1230
                // * 0.05 = 61.5, shown as "61.5".
                val money = diamondValue / 10 * 10 * 0.05
                val string = big(money)
                findViewById<EditText>(R.id.ed_input_money).setText(string)
                findViewById<EditText>(R.id.ed_input_money).setSelection(findViewById<EditText>(R.id.ed_input_money).text.toString().length)
            }

        })
        RxViewUtils.setOnClickListeners(findViewById<ImageView>(R.id.iv_edit_bt), object : Consumer<View> {
            override fun accept(t: View) {
                WithdrawalBindActivity.jumpActivity(context)
            }
        })
    }

    private fun initEdListener() {
        // Runs on every edit, including the setText calls made by this watcher, by the max button
        // and by reSet.
        findViewById<EditText>(R.id.ed_input_money).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val toString = s.toString()
                if (!TextUtils.isEmpty(toString)) {
                    findViewById<TextView>(R.id.tv_submit_withdrawal_bt).isEnabled = true
                    // Unparsable text such as a lone "." counts as 0; the button stays enabled but
                    // the diamond label is cleared.
                    val input_money_num = toString.toDoubleOrNull() ?: 0.0
                    val max_money_num = diamondValue / 10 * 10 * 0.05
                    // Over-limit input is replaced by the maximum; that setText re-enters this
                    // watcher, which then finds the value in range.
                    if (input_money_num > max_money_num) {
                        val string = big(max_money_num)
                        findViewById<EditText>(R.id.ed_input_money).setText(string)
                        findViewById<EditText>(R.id.ed_input_money).setSelection(findViewById<EditText>(R.id.ed_input_money).text.toString().length)
                        setDeleteDiamondValue(max_money_num)
                    } else {
                        setDeleteDiamondValue(input_money_num)
                    }
                } else {
                    findViewById<TextView>(R.id.tv_submit_withdrawal_bt).isEnabled = false
                    findViewById<TextView>(R.id.tv_diamond_value).text = ""
                }
            }

            private fun setDeleteDiamondValue(input_money_num: Double) {
                //                1财富兑换0.05人民币
                if (input_money_num > 0) {
                    // Truncates toward zero, e.g. an input of 10 shows (-200).
                    val deleteNum = (input_money_num / 0.05).toInt()
                    val deleteDiamondSrt = "(-$deleteNum)"
                    findViewById<TextView>(R.id.tv_diamond_value).text = deleteDiamondSrt
                } else {
                    findViewById<TextView>(R.id.tv_diamond_value).text = ""
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    private fun submit() {
        val string: String = findViewById<EditText>(R.id.ed_input_money).text.toString()
        // Parsed as Float; empty or unparsable text becomes 0 and is rejected by the minimum
        // check.
        val ioney_num = string.toFloatOrNull() ?: 0f
        // Amounts below 50 stop here with a toast, and the listener never sees them.
        if (ioney_num < 50) {
            ToastUtils.showShort(AppUtils.getString(R.string.withdrawal_money_is_not_empty))
            return
        }
        if (null != submitListener) {
            // The listener receives diamonds, not money: 60 becomes 1200.
            submitListener?.submit((ioney_num / 0.05).toInt())
        }
    }

    fun setListener(listener: SubmitListener?) {
        this.submitListener = listener
    }

    fun reSet() {
        // Setting "0" re-runs the watcher, which enables the button, so it is disabled only
        // afterwards.
        findViewById<EditText>(R.id.ed_input_money).setText("0")
        findViewById<EditText>(R.id.ed_input_money).setSelection(findViewById<EditText>(R.id.ed_input_money).text.toString().length)
        findViewById<TextView>(R.id.tv_submit_withdrawal_bt).isEnabled = false
    }

    fun onResume() {
        withdrawalDataBean = UserManager.getInstance().withdrawalDataBean
        // With no bound account, only the name is replaced; the account text keeps whatever it
        // showed before.
        if (null != withdrawalDataBean) {
            findViewById<TextView>(R.id.tv_name)?.text = withdrawalDataBean?.userName
            findViewById<TextView>(R.id.tv_account)?.text = withdrawalDataBean?.aliNo
        } else {
            findViewById<TextView>(R.id.tv_name)?.text = "未绑定"
        }
    }

    fun upBalance() {
        diamondValue = UserManager.getInstance().diamond
        findViewById<SemiBTextView>(R.id.tv_num2).text = NumberUtils.formattNumber(diamondValue.toString())
        val max_money_num = diamondValue / 10 * 10 * 0.05
        val string = big(max_money_num)
        // The hint shows the same maximum that the clamp and the max button use.
        findViewById<EditText>(R.id.ed_input_money).hint = "最多可提现$string 元"
    }

    private fun big(s: Double): String {
        val nf = NumberFormat.getInstance(Locale.US)
        nf.isGroupingUsed = false
        return nf.format(s)
    }

    /**
     * Implemented by the host: submit receives the number of diamonds to withdraw, and finish is
     * called after the exchange page is opened.
     */
    interface SubmitListener {
        fun submit(diamond: Int)
        fun finish()
    }
}
