/*
 * Screen where the user enters withdrawal binding details (account, bank card, ID card and real
 * name) and submits them through WithdrawalViewModel. processLogic runs setup in a fixed order.
 * initView wires the agreement link, the submit button and two LiveData observers. initEdListener
 * attaches the text watchers. Only after that are the fields pre-filled from UserManager's
 * withdrawalDataBean, so the pre-filled values also reach the view model through the watchers.
 * btEnableLiveData sets whether the submit button is enabled, and a true value on bindDataLiveData
 * closes the screen.
 */
package com.belvolio.user.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.lifecycle.Observer
import com.belvolio.R
import com.belvolio.home.activity.WebViewActivity
import com.belvolio.room.utils.AnimUtils
import com.belvolio.user.viewmodel.WithdrawalViewModel
import com.lee.module_base.base.activity.BaseMVVMActivity
import com.lee.module_base.base.config.Constant
import com.lee.module_base.base.manager.UserManager
import com.lee.module_base.base.request.manager.UrlManager
import com.lee.module_base.utils.CTextUtils
import com.lee.module_base.utils.RxViewUtils
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_withdrawal_bind.*

class WithdrawalBindActivity : BaseMVVMActivity<WithdrawalViewModel>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_withdrawal_bind
    }

    companion object {
        /**
         * Starts the screen with a plain intent and no extras, so all initial data comes from
         * UserManager.
         */
        fun jumpActivity(context: Context) {
            context.startActivity(Intent(context, WithdrawalBindActivity::class.java))
        }


    }

    override fun processLogic() {
        setStatusBarStyle(Constant.BarStyle.TRAN_WHITE)
        initView()
        initEdListener()
        val bindDataBean = UserManager.getInstance().withdrawalDataBean
        // If withdrawalDataBean is null, the fields stay empty and no watcher fires.
        bindDataBean?.let {
            et_account.setText(it.aliNo)
            et_bank_card.setText(it.bankCardNo)
            et_id_card.setText(it.cardNo)
            et_real_name.setText(it.userName)
        }
    }

    private fun initView() {
        val text = "我已阅读并同意"
        // Builds the agreement line: the lead-in text, then a white, clickable agreement title
        // that opens WebViewActivity at the URL UrlManager returns for the
        // withdrawalAgreementcp_jiumi key.
        CTextUtils.getBuilder(text)
            .append("《奔现提现协议》").setForegroundColor(Color.parseColor("#ffffff")).setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebViewActivity.jumpActivity(this@WithdrawalBindActivity, UrlManager.getUrl("withdrawalAgreementcp_jiumi"))
                }

            }).into(tv_tip)
        // Without LinkMovementMethod, the ClickableSpan would be drawn but would never receive
        // taps.
        tv_tip.movementMethod = LinkMovementMethod.getInstance()
        // The check box is tested in submit before anything is sent to the view model.
        RxViewUtils.setOnClickListeners(tv_submit_bt, Consumer {
            submit()
        })

        // Both observers are tied to this activity's lifecycle. Only a true result finishes the
        // screen; a false one leaves it open for another try.
        mViewModel?.bindDataLiveData?.observe(this, Observer {
            if (it) {
                finish()
            }
        })

        mViewModel?.btEnableLiveData?.observe(this, Observer {
            tv_submit_bt.isEnabled = it
        })
    }

    private fun initEdListener() {
        et_account.addTextChangedListener(object : TextWatcher {
            // Each watcher forwards the field's whole text after every change, not just the edited
            // part.
            override fun afterTextChanged(s: Editable?) {
                mViewModel?.setAccount(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        et_id_card.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                mViewModel?.setIdCard(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        et_real_name.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                mViewModel?.setName(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        et_bank_card.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                mViewModel?.setBankNum(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
    }

    private fun submit() {
        // The agreement box must be ticked. Otherwise the agreement line shakes as a prompt and
        // nothing is submitted.
        val isChecked = cb_check?.isChecked ?: throw NullPointerException()
        if (!isChecked) {
            AnimUtils.startShakeByViewAnim(this.tv_tip)
            return
        }
        mViewModel?.bindWithdrawalData()
    }


}
