/*
 * Runs the phone-number login screen. Clicks on six views are routed to accept(), and a
 * TextWatcher enables the login button only for 11-character input. The agreement checkbox gates
 * every login action: the login button sends the number to the view model, a true sendCodeLiveData
 * opens Phone2Activity and closes this screen, and errorCode shows a toast and re-enables the
 * button. The third-party icons each post a LoginTypeEvent and finish. The back key needs two
 * presses within 2000 ms to exit the app, tracked by mIsExit.
 */
package com.belvolio.login.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer

import com.belvolio.ActivityLifecycleCallback
import com.belvolio.R
import com.belvolio.home.activity.WebViewActivity
import com.belvolio.login.bean.FinishPhoneEvent
import com.belvolio.login.viewmodule.PhoneLoginViewModel
import com.belvolio.room.utils.AnimUtils
import com.lee.module_base.api.bean.login.LoginTypeEvent
import com.lee.module_base.base.activity.BaseMVVMActivity
import com.lee.module_base.base.config.Constant
import com.lee.module_base.base.config.UserErrorCode
import com.lee.module_base.base.request.manager.UrlManager
import com.lee.module_base.utils.CTextUtils
import com.lee.module_base.utils.LogUtils
import com.lee.module_base.utils.RxViewUtils
import com.lee.module_base.utils.ToastUtils
import com.lee.module_base.view.LoadingDialog
import com.meituan.android.walle.WalleChannelReader
import com.calvora.vest2.event.WeChatLoginEvent

import io.reactivex.functions.Consumer

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 手机登录页
 */
class PhoneActivity : BaseMVVMActivity<PhoneLoginViewModel>(), Consumer<View> {
    /**
     * Set by the first back press and cleared by a delayed task 2000 ms later; while it is true,
     * another back press exits the app.
     */
    var mIsExit = false

    override fun processLogic() {
        setStatusBarStyle(Constant.BarStyle.TRAN_BLACK)
        LogUtils.i("PhoneActivity ===创建了")
        // This activity is passed as the Consumer<View>, so taps on these views reach accept(),
        // which branches on the view id.
        RxViewUtils.setOnClickListeners(findViewById(R.id.tv_login_country), this)
        RxViewUtils.setOnClickListeners(findViewById(R.id.tv_login_login), this)
        RxViewUtils.setOnClickListeners(findViewById(R.id.iv_login_phone_clear), this)
        RxViewUtils.setOnClickListeners(findViewById(R.id.iv_login_type_qq), this)
        RxViewUtils.setOnClickListeners(findViewById(R.id.iv_login_type_wx), this)
        RxViewUtils.setOnClickListeners(findViewById(R.id.iv_login_type_xiaomi), this)
        WalleChannelReader.getChannel(applicationContext)
        // The clear icon shows only while the field has text, and the button is enabled only at
        // exactly 11 characters: ten characters leave it disabled, an eleventh enables it, and a
        // twelfth or a deletion disables it again.
        findViewById<EditText>(R.id.et_login_phone_num)?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val content = s?.toString()
                if (TextUtils.isEmpty(content)) {
                    findViewById<ImageView>(R.id.iv_login_phone_clear)?.visibility = View.GONE
                } else {
                    findViewById<ImageView>(R.id.iv_login_phone_clear)?.visibility = View.VISIBLE
                }
                findViewById<TextView>(R.id.tv_login_login)?.isEnabled = !TextUtils.isEmpty(content) && null != content && content.length == 11
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // The link hides itself and reveals iv_login_type_qq and iv_login_type_wx; the visibility
        // of iv_login_type_xiaomi is not changed here.
        findViewById<TextView>(R.id.tv_select_other_login_type)?.setOnClickListener {
            it.visibility = View.GONE
            findViewById<ImageView>(R.id.iv_login_type_qq)?.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_login_type_wx)?.visibility = View.VISIBLE
        }

        // These observers use this activity as lifecycle owner, so they only deliver while it is
        // active and are removed when it is destroyed.
        setUserAgreementText()
        setSendCodeLiveData()
        setLoadingLiveData()
        setErrorCodeLiveData()
    }

    private fun setErrorCodeLiveData() {
        // Any error re-enables the login button, which accept() disabled before sending. Codes
        // USER_VERIFY_CODE_MAX_COUNT_ERROR, 120027 and USER_FREQUENTLY_SEND_VERIFY_CODE_ERROR get
        // their own messages and every other value, null included, gets the generic failure toast.
        mViewModel?.errorCode?.observe(this, object : Observer<Int> {
            override fun onChanged(t: Int?) {
                when (t) {
                    UserErrorCode.USER_VERIFY_CODE_MAX_COUNT_ERROR -> {
                        ToastUtils.showShort(R.string.verify_code_max_for_phone)
                    }
                    120027 -> {
                        ToastUtils.showShort(R.string.verify_code_max_for_devices)
                    }
                    UserErrorCode.USER_FREQUENTLY_SEND_VERIFY_CODE_ERROR -> {
                        ToastUtils.showShort(R.string.verify_code_quickly_error)
                    }
                    else -> {
                        ToastUtils.showShort(R.string.request_fail)
                    }
                }
                findViewById<TextView>(R.id.tv_login_login)?.isEnabled = true
            }
        })
    }

    private fun setLoadingLiveData() {
        // State 1 shows the LoadingDialog obtained for this activity and 2 dismisses it; any other
        // value, null included, is ignored.
        mViewModel?.loadState?.observe(this, object : Observer<Int> {
            override fun onChanged(t: Int?) {
                when (t) {
                    1 -> {
                        LoadingDialog.getInstance(this@PhoneActivity).show()
                    }
                    2 -> {
                        LoadingDialog.getInstance(this@PhoneActivity).dismiss()
                    }
                    else -> {
                    }
                }
            }
        })
    }

    private fun setUserAgreementText() {
        // Builds the tip as one spannable text; each of the two coloured segments opens
        // WebViewActivity with a URL that UrlManager looks up by key.
        CTextUtils.getBuilder(getString(R.string.by_continuing))
                .append(getString(R.string.user_agreement)).setForegroundColor(Color.parseColor("#06498F")).setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        WebViewActivity.jumpActivity(this@PhoneActivity, UrlManager.getUrl("userAgreementcp_jiumi"))
                    }
                })
                .append(" ").append(getString(R.string.and)).append(" ")
                .append(getString(R.string.privacy_policy)).setForegroundColor(Color.parseColor("#06498F")).setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        WebViewActivity.jumpActivity(this@PhoneActivity, UrlManager.getUrl("privacyPolicycp_jiumi"))
                    }
                })
                .append("并使用本机号码登录.")
                .into(findViewById(R.id.tv_login_tip))
        // Without LinkMovementMethod the ClickableSpans are drawn, but taps on them are not
        // dispatched to onClick.
        findViewById<TextView>(R.id.tv_login_tip)?.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // super runs first, so the WeChatLoginEvent carrying false and "-1" is posted after
        // finishing has begun.
        EventBus.getDefault().post(WeChatLoginEvent(false, "-1"))
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is consumed here by returning true. The first press shows a toast and sets
        // mIsExit, a second press while it is set calls exitApp(), and after 2000 ms the flag
        // resets.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mIsExit) {
                ActivityLifecycleCallback.getInstance().exitApp()
            } else {
                ToastUtils.showShort(R.string.quit_app_agin_desc)
                mIsExit = true
                // Handler() binds to the Looper of the current thread, here the main thread, so
                // the reset runs on the UI thread.
                Handler().postDelayed(object : Runnable {
                    override fun run() {
                        mIsExit = false
                    }
                }, 2000)
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun wxLogin(event: FinishPhoneEvent) {
        finish()
    }

    private fun setSendCodeLiveData() {
        // Only true leads to navigation, and false is ignored. The number passed on is read again
        // from the field at this moment and trimmed, so Phone2Activity gets whatever the field
        // holds then.
        mViewModel?.sendCodeLiveData?.observe(this, object : Observer<Boolean> {
            override fun onChanged(t: Boolean) {
                if (t) {
                    findViewById<TextView>(R.id.tv_login_login)?.isEnabled = true
                    val content = findViewById<EditText>(R.id.et_login_phone_num).text.toString()
                    val phone = content.trim()
                    Phone2Activity.jumpActivity(this@PhoneActivity, phone)
                    // Because of finish(), this screen is not on the back stack behind
                    // Phone2Activity.
                    finish()
                }
            }
        })
    }


    override fun accept(view: View?) {
        view?.let {
            when (it.id) {
                // Nothing is sent until cb_check is ticked; otherwise the tip text shakes. The
                // button is disabled before sending so repeat taps cannot send twice, and either
                // sendCodeLiveData or errorCode enables it again.
                R.id.tv_login_login -> {
                    //同意协议
                    if (findViewById<CheckBox>(R.id.cb_check)?.isChecked!!) {
                        view.isEnabled = false
                        val phone = findViewById<EditText>(R.id.et_login_phone_num).text.toString().trim()
                        if (phone.isEmpty()) return
                        mViewModel?.sendCode(phone)
                    } else {
                        AnimUtils.startShakeByViewAnim(findViewById(R.id.tv_login_tip))
                    }
                }
                R.id.iv_login_phone_clear -> {
                    findViewById<EditText>(R.id.et_login_phone_num)?.setText("")
                }
                // Like the login button, each third-party icon requires cb_check. It posts a
                // LoginTypeEvent with its own code string and then closes this screen.
                R.id.iv_login_type_qq -> {
                    if (findViewById<CheckBox>(R.id.cb_check)?.isChecked!!) {
                        //QQ登录
                        EventBus.getDefault().post(LoginTypeEvent("9"))
                        finish()
                    } else {
                        AnimUtils.startShakeByViewAnim(findViewById(R.id.tv_login_tip))
                    }
                }
                R.id.iv_login_type_wx -> {
                    if (findViewById<CheckBox>(R.id.cb_check)?.isChecked!!) {
                        //微信登录
                        EventBus.getDefault().post(LoginTypeEvent("8"))
                        finish()
                    } else {
                        AnimUtils.startShakeByViewAnim(findViewById(R.id.tv_login_tip))
                    }
                }
                R.id.iv_login_type_xiaomi -> {
                    if (findViewById<CheckBox>(R.id.cb_check)?.isChecked!!) {
                        //小米登录
                        EventBus.getDefault().post(LoginTypeEvent("10"))
                        finish()
                    } else {
                        AnimUtils.startShakeByViewAnim(findViewById(R.id.tv_login_tip))
                    }
                }
                else -> {
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_phone_login
    }

    override fun registerEvent(): Boolean {
        return true
    }

    companion object {
        /**
         * Starts the screen without extras or flags, so the calling activity stays on the back
         * stack.
         */
        fun jumpActivity(context: Activity) {
            context.startActivity(Intent(context, PhoneActivity::class.java))
        }
    }
}
