/*
 * Shows an SMS-code entry screen for the phone number passed in the launching intent, and runs one
 * of two flows chosen by isUnBind. In unbind mode a code for the old phone is checked and
 * BindPhoneActivity is opened; otherwise the phone and code are sent to bind the number, which is
 * then saved in UserManager before routing to "main". A 60-second countdown disables the resend
 * button on entry and again after each successful resend, sharing one RxTimer that onDestroy
 * cancels.
 */
package com.belvolio.user.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.belvolio.R
import com.lee.module_base.base.activity.BaseActivity
import com.lee.module_base.base.manager.UserManager
import com.lee.module_base.base.request.callback.RequestCallback
import com.lee.module_base.base.request.exception.ApiException
import com.lee.module_base.base.request.helper.RxMainHelper
import com.lee.module_base.base.request.manager.HttpManager
import com.lee.module_base.base.request.manager.UrlManager
import com.lee.module_base.router.ARouter
import com.lee.module_base.utils.RxTimer
import com.lee.module_base.utils.RxViewUtils
import com.lee.module_base.utils.ToastUtils
import com.lee.module_base.view.LoadingDialog

import io.reactivex.functions.Consumer

class BindPhoneVerityCodeActivity : BaseActivity() {
    /**
     * Created lazily by countDownTime and reused for every countdown; cancelled before each new
     * run so only one interval updates the label.
     */
    private var rxTimer: RxTimer? = null
    /**
     * Read from the "phone" extra; both the send and the bind requests use it.
     */
    var phone: String? = null
    /**
     * Selects the endpoints in sendCode and verifyCode; stays false when the extra is absent.
     */
    var isUnBind = false

    companion object {
        /**
         * Puts no "isUnBind" extra, so initData reads false and the screen runs the bind flow.
         */
        fun jumpActivity(context: Context, phone: String?) {
            context.startActivity(Intent(context, BindPhoneVerityCodeActivity::class.java).apply {
                putExtra("phone", phone)
            })
        }

        fun jumpActivity(context: Context, phone: String?, isUnBind: Boolean) {
            context.startActivity(Intent(context, BindPhoneVerityCodeActivity::class.java).apply {
                putExtra("phone", phone)
                putExtra("isUnBind", isUnBind)
            })
        }
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_youth_model_verity_code
    }


    override fun initData(savedInstanceState: Bundle?) {
        phone = intent.getStringExtra("phone")
        isUnBind = intent.getBooleanExtra("isUnBind", false)
        // An empty or missing phone closes the screen, since every request here needs it.
        if (TextUtils.isEmpty(phone)) {
            finish()
        }
        // The tip always shows the number with a +86 prefix.
        findViewById<TextView>(R.id.text_tip2)?.text = "验证码已通过短信发送至 +86 $phone"
        findViewById<EditText>(R.id.et_verify_code)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Empty text hides the clear icon and disables submit; any character shows the icon
            // and enables submit.
            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString()
                if (TextUtils.isEmpty(text)) {
                    findViewById<ImageView>(R.id.iv_edit_delete)?.visibility  = View.GONE
                } else {
                    findViewById<ImageView>(R.id.iv_edit_delete)?.visibility  = View.VISIBLE
                }
                findViewById<TextView>(R.id.tv_send_bt)?.isEnabled = !TextUtils.isEmpty(text)
            }

        })
        RxViewUtils.setOnClickListeners(findViewById<ImageView>(R.id.iv_edit_delete), Consumer {
            // Setting empty text fires afterTextChanged, which hides this icon and disables submit
            // again.
            findViewById<EditText>(R.id.et_verify_code)?.setText("")
        })

        RxViewUtils.setOnClickListeners(findViewById<TextView>(R.id.tv_send_bt), Consumer {
            verifyCode()
        })
        RxViewUtils.setOnClickListeners(findViewById<TextView>(R.id.tv_send_code_bt), Consumer {
            sendCode()
        })
        // The countdown starts on entry, so resend is disabled for the first 60 seconds.
        countDownTime()
    }


    private fun sendCode() {
        // Fewer than 11 characters is rejected with a toast; longer input is not rejected here.
        if (TextUtils.isEmpty(phone) || phone!!.length < 11) {
            ToastUtils.showShort("手机号格式不正确，请重新输入！")
            return
        }
        LoadingDialog.getInstance(this).show()
        // Both modes call the same service method and differ only in the URL key.
        if (isUnBind) {
            HttpManager.getInstance().service
                .sendBindPhoneVerifyCode(UrlManager.getUrl("send_old_phone_verify_code"), phone!!)
                .map(HttpManager.HttpRequestFunc())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(object : RequestCallback<String>() {
                    override fun onSuccess(t: String?) {
                        // When the activity is finishing, the callback returns before touching the
                        // dialog or the timer.
                        if (isFinishing) {
                            return
                        }
                        LoadingDialog.getInstance(this@BindPhoneVerityCodeActivity).dismiss()
                        // A successful send restarts the full 60-second countdown.
                        countDownTime()
                    }

                    override fun onError(e: ApiException) {
                        // On failure the countdown is not restarted, so resend stays enabled for
                        // another try.
                        LoadingDialog.getInstance(this@BindPhoneVerityCodeActivity).dismiss()
                    }
                })
        } else {
            HttpManager.getInstance().service
                .sendBindPhoneVerifyCode(UrlManager.getUrl("send_bind_unbind_verify_code"), phone!!)
                .map(HttpManager.HttpRequestFunc())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(object : RequestCallback<String>() {
                    override fun onSuccess(t: String?) {
                        if (isFinishing) {
                            return
                        }
                        LoadingDialog.getInstance(this@BindPhoneVerityCodeActivity).dismiss()
                        countDownTime()
                    }

                    override fun onError(e: ApiException) {
                        LoadingDialog.getInstance(this@BindPhoneVerityCodeActivity).dismiss()
                    }

                })
        }

    }

    /**
     * For tick t the label reads 60 - t: t = 0 shows "60 s" and t = 59 shows "1 s". At t = 60 the
     * button is re-enabled with the resend text and the timer is cancelled.
     */
    private fun countDownTime() {
        findViewById<TextView>(R.id.tv_send_code_bt)?.isEnabled = false

        if (rxTimer == null) {
            rxTimer = RxTimer()
        }
        // Stops any running countdown first so two intervals never write the same label.
        rxTimer?.cancel()
        rxTimer?.interval(0, 1000L, object : RxTimer.RxAction {
            override fun action(t: Long) {
                val time = 60 - t
                if (t.toInt() == 60) {
                    findViewById<TextView>(R.id.tv_send_code_bt)?.isEnabled = true
                    findViewById<TextView>(R.id.tv_send_code_bt)?.text = getString(R.string.resend)
                    rxTimer?.cancel()
                } else {
                    findViewById<TextView>(R.id.tv_send_code_bt).text = "$time s"
                }
            }
        })
    }

    private fun verifyCode() {
        // The code is trimmed, so whitespace-only input counts as empty.
        val verifyCode = findViewById<EditText>(R.id.et_verify_code).text.toString().trim()
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.showShort("验证码不能为空！")
            return
        }
        LoadingDialog.getInstance(this).show()
        // The unbind check sends only the code; the bind request below sends both phone and code.
        if (isUnBind) {
            HttpManager.getInstance().service
                .verityCodePhone(UrlManager.getUrl("check_old_phone_verify_code"), verifyCode)
                .map(HttpManager.HttpRequestFunc())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(object : RequestCallback<String>() {
                    override fun onSuccess(t: String?) {
                        // The toast comes before the isFinishing check, so it appears even if the
                        // screen is closing.
                        ToastUtils.showShort("验证成功！")
                        if (isFinishing) {
                            return
                        }
                        LoadingDialog.getInstance(this@BindPhoneVerityCodeActivity).dismiss()
                        BindPhoneActivity.jumpActivity(this@BindPhoneVerityCodeActivity)
                        finish()
                    }

                    override fun onError(e: ApiException) {
                        LoadingDialog.getInstance(this@BindPhoneVerityCodeActivity).dismiss()
                    }
                })
        } else {
            HttpManager.getInstance().service
                .bindPhone(UrlManager.getUrl("user_bind_mobile"), phone, verifyCode)
                .map(HttpManager.HttpRequestFunc())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(object : RequestCallback<String>() {
                    override fun onSuccess(t: String?) {
                        ToastUtils.showShort(R.string.bind_success)
                        if (isFinishing) {
                            return
                        }
                        // The bound number is stored in UserManager before leaving for the "main"
                        // route.
                        UserManager.getInstance().setBindPhoneNum(phone)
                        LoadingDialog.getInstance(this@BindPhoneVerityCodeActivity).dismiss()
                        ARouter.getInstance().build("main").navigation(this@BindPhoneVerityCodeActivity)
                        finish()
                    }

                    override fun onError(e: ApiException) {
                        // Only the bind path shows a failure toast; the unbind error handler just
                        // dismisses the dialog.
                        ToastUtils.showShort(R.string.request_fail)
                        LoadingDialog.getInstance(this@BindPhoneVerityCodeActivity).dismiss()
                    }

                })
        }
    }

    override fun onDestroy() {
        // Cancelling the timer keeps ticks from updating views after the activity is gone.
        super.onDestroy()
        rxTimer?.cancel()
    }

}
