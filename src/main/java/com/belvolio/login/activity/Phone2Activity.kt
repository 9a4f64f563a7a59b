/*
 * Runs the second step of a phone login: it reads the number from the launching intent, shows it
 * in a tip, counts down before a resend is allowed and submits the typed code. Taps on the send
 * and login buttons go through accept to the view model's sendCode and login. Results come back on
 * four LiveData channels observed in processLogic. The login, account and profile-completion
 * outcomes each post FinishPhoneEvent and finish this screen.
 */
package com.belvolio.login.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.belvolio.R
import com.belvolio.login.bean.FinishPhoneEvent
import com.belvolio.login.viewmodule.PhoneLoginViewModel
import com.belvolio.sdk.AliAutoSdk
import com.lee.module_base.base.activity.BaseMVVMActivity
import com.lee.module_base.base.config.Constant
import com.lee.module_base.base.config.UserErrorCode
import com.lee.module_base.base.custom.BaseToolBar
import com.lee.module_base.base.manager.UserManager
import com.lee.module_base.router.ARouter
import com.lee.module_base.utils.RxTimer
import com.lee.module_base.utils.RxViewUtils
import com.lee.module_base.utils.ToastUtils
import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.EventBus

/**
 * 手机登录2
 */
class Phone2Activity : BaseMVVMActivity<PhoneLoginViewModel>(), Consumer<View> {

    var phoneNum: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_phone_login2
    }

    override fun processLogic() {
        setStatusBarStyle(Constant.BarStyle.TRAN_BLACK)
        phoneNum = intent.getStringExtra("phoneNum")
        // finish() only schedules the close, so the rest of processLogic still runs; the null-safe
        // uses of phoneNum below allow for that.
        if (phoneNum.isNullOrEmpty()) {
            finish()
        }

        phoneNum?.let {
            findViewById<TextView>(R.id.text_tip2)?.apply {
                text = "验证码已通过短信发送至 +86 $it"
            }
        }

        RxViewUtils.setOnClickListeners(findViewById(R.id.tv_login_send_code), this)
        RxViewUtils.setOnClickListeners(findViewById(R.id.tv_login_login), this)

        mViewModel?.errorCode?.observe(this, androidx.lifecycle.Observer {
            when (it) {
                UserErrorCode.USER_FREQUENTLY_SEND_VERIFY_CODE_ERROR -> { //过快
                    ToastUtils.showShort(R.string.verify_code_quickly_error)
                }
                UserErrorCode.USER_VERIFY_CODE_MAX_COUNT_ERROR -> { //该手机号次数上限
                    ToastUtils.showShort(R.string.verify_code_max_for_phone)
                }
                120027 -> { //该设备次数上限
                    ToastUtils.showShort(R.string.verify_code_max_for_devices)
                }
                UserErrorCode.USER_VERIFY_CODE_NO_MATCH_ERROR -> { //验证失败
                    ToastUtils.showShort(R.string.verify_code_error)
                    findViewById<EditText>(R.id.et_login_code)?.setText("")
                }
                // USER_FILL_INFO arrives on the error channel but means the code was verified and
                // the profile must be completed, so it leaves this screen rather than showing a
                // toast.
                UserErrorCode.USER_FILL_INFO -> { //验证成功  去完善信息
                    CompletionActivity.jumpActivity(this)
                    finish()
                    EventBus.getDefault().post(FinishPhoneEvent())
                }
                else -> {
                    ToastUtils.showShort(R.string.request_fail)
                }
            }
        })

        // A login result is handed to UserManager, then the "main" route opens, FinishPhoneEvent
        // goes to other subscribers and this screen closes.
        mViewModel?.loginLiveData?.observe(this, androidx.lifecycle.Observer {
            UserManager.getInstance().loginSuccess(it)
            ARouter.getInstance().build("main").navigation(this)
            EventBus.getDefault().post(FinishPhoneEvent())
            finish()
        })

        // The emitted value is passed on to SelectAccountActivity, and the AliAutoSdk login page
        // is closed before this screen finishes.
        mViewModel?.accountLiveData?.observe(this, androidx.lifecycle.Observer {
            SelectAccountActivity.jumpActivity(this, it)
            AliAutoSdk.getInstance().quitLoginPage()
            EventBus.getDefault().post(FinishPhoneEvent())
            finish()
        })

        // Only a true value starts a countdown; false is ignored, so the send button stays as it
        // was.
        mViewModel?.sendCodeLiveData?.observe(this, androidx.lifecycle.Observer {
            if (it) {
                findViewById<TextView>(R.id.tv_login_send_code)?.isEnabled = false
                if (rxTimer == null) {
                    rxTimer = RxTimer()
                }
                // Cancelling before interval stops a second true from running two countdowns on
                // the same button.
                rxTimer?.cancel()

                rxTimer?.interval(0L, 1000L, object : RxTimer.RxAction {
                    override fun action(number: Long) {
                        // The interval has zero delay and ticks every second from 0. Tick 0 shows
                        // "60 s", tick 59 shows "1 s", and tick 60 re-enables the button with the
                        // resend text and stops the timer, so the wait lasts about 60 seconds.
                        val current = 60 - number
                        if (number.toInt() == 60) {
                            findViewById<TextView>(R.id.tv_login_send_code)?.isEnabled = true
                            findViewById<TextView>(R.id.tv_login_send_code)?.text = getString(R.string.resend)
                            rxTimer?.cancel()
                        } else {
                            findViewById<TextView>(R.id.tv_login_send_code).text = "$current s"
                        }
                    }
                })
            }
        })
        // postValue delivers on the main thread after this call, so the countdown starts as soon
        // as the screen opens, without a sendCode request from here.
        mViewModel?.sendCodeLiveData?.postValue(true)

        findViewById<EditText>(R.id.et_login_code)?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.toString()?.length?.let {
                    // Login is enabled at four or more characters, counted before trimming; accept
                    // trims the code only when it is submitted.
                    findViewById<TextView>(R.id.tv_login_login)?.isEnabled = it >= 4
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun toolBarSetting(toolBar: BaseToolBar?) {
        super.toolBarSetting(toolBar)
        toolBar?.setTitle(R.string.login)
    }

    /**
     * Created on the first countdown and then reused, so the send-code observer and onDestroy act
     * on the same timer.
     */
    var rxTimer: RxTimer? = null

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops the ticks from touching views of a destroyed activity.
        rxTimer?.cancel()

    }

    /**
     * RxViewUtils routes clicks on both registered buttons here; the view id decides whether to
     * resend the code or to log in.
     */
    override fun accept(view: View?) {
        view?.let {
            when (view.id) {
                R.id.tv_login_send_code -> { //发送验证码
                    mViewModel?.sendCode(phoneNum)
                }

                R.id.tv_login_login -> {
                    var code = findViewById<EditText>(R.id.et_login_code).text.toString()
                    code = code.trim()
                    mViewModel?.login(phoneNum, code)
                }
                else -> {
                }
            }
        }
    }

    companion object {
        /**
         * The "phoneNum" key must match what processLogic reads. Request code 111 sends the result
         * back to the calling activity's onActivityResult.
         */
        fun jumpActivity(context: Activity, phoneNum: String) {
            val intent = Intent(context, Phone2Activity::class.java)
            intent.putExtra("phoneNum", phoneNum)
            context.startActivityForResult(intent, 111)
        }
    }
}
