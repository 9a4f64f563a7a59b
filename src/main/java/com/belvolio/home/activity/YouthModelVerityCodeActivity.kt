/*
 * Second step of turning youth mode off: takes the phone number passed by the previous screen,
 * lets the user type the code sent to it and submits that code to close youth mode. initData reads
 * the number, sets up the input watcher and three click handlers, and starts the resend countdown
 * at once. countDownTime drives the resend button through one reused RxTimer, which sendCode
 * restarts after each successful resend and onDestroy cancels. On a successful verify, the stored
 * youth mode password is reset through UserManager, the main route is opened and this screen
 * finishes.
 */
package com.belvolio.home.activity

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

class YouthModelVerityCodeActivity : BaseActivity() {

    /**
     * Number from the "phone" extra. The tip text shows it and sendCode resends to it.
     */
    var phone:String?=null
    /**
     * Created lazily in countDownTime and reused for every countdown.
     */
    private var rxTimer: RxTimer? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_youth_model_verity_code
    }

    override fun initData(savedInstanceState: Bundle?) {
        phone = intent.getStringExtra("phone")
        if (TextUtils.isEmpty(phone)){
            finish()
        }
        // The number is shown after a fixed +86 prefix.
        findViewById<TextView>(R.id.text_tip2)?.text = "验证码已通过短信发送至 +86 $phone"
        findViewById<EditText>(R.id.et_verify_code)?.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The local named phone holds the typed code here. An empty code hides the clear icon
            // and disables the verify button, and any other text shows and enables them.
            override fun afterTextChanged(s: Editable?) {
                var phone = s?.toString()
                if (TextUtils.isEmpty(phone)){
                    findViewById<ImageView>(R.id.iv_edit_delete)?.visibility = View.GONE
                }else{
                    findViewById<ImageView>(R.id.iv_edit_delete)?.visibility = View.VISIBLE
                }
                findViewById<TextView>(R.id.tv_send_bt)?.isEnabled = !TextUtils.isEmpty(phone)
            }

        })

        RxViewUtils.setOnClickListeners(findViewById(R.id.iv_edit_delete), Consumer {
            findViewById<EditText>(R.id.et_verify_code)?.setText("")
        })

        RxViewUtils.setOnClickListeners(findViewById(R.id.tv_send_bt), Consumer {
            verifyCode()
        })

        // Resend button. countDownTime keeps it disabled until its countdown ends.
        RxViewUtils.setOnClickListeners(findViewById(R.id.tv_send_code_bt), Consumer {
            sendCode()
        })
        // The previous screen has just sent a code, so resend starts disabled with the countdown
        // running.
        countDownTime()
    }
    private fun sendCode() {
        var phone = phone
        // An empty or null number short-circuits before phone!! is evaluated, so !! only runs on a
        // non-empty value. Numbers under 11 characters are rejected with a toast.
        if (TextUtils.isEmpty(phone) || phone!!.length < 11) {
            ToastUtils.showShort("手机号格式不正确，请重新输入！")
            return
        }
        LoadingDialog.getInstance(this).show()
        val url = UrlManager.getUrl("child_model_verify_code")
        HttpManager.getInstance().service.sendYouthModelVerifyCode(url, phone)
            .map(HttpManager.HttpRequestFunc())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(object : RequestCallback<String?>() {
                override fun onSuccess(t: String?) {
                    if (isFinishing){
                        return
                    }
                    LoadingDialog.getInstance(this@YouthModelVerityCodeActivity).dismiss()
                    // Only a successful resend restarts the countdown. After an error the
                    // countdown is not restarted.
                    countDownTime()
                }

                override fun onError(e: ApiException?) {
                    LoadingDialog.getInstance(this@YouthModelVerityCodeActivity).dismiss()
                }
            })
    }

    /**
     * Disables resend, then cancels any countdown still running before starting a new one on the
     * shared timer, so two countdowns never update the button at once.
     */
    private fun countDownTime() {
        findViewById<TextView>(R.id.tv_send_code_bt)?.isEnabled = false
        if (rxTimer == null) {
            rxTimer = RxTimer()
        }
        rxTimer?.cancel()
        // The label shows 60 minus the tick count. For example, count 0 shows "60 s" and count 59
        // shows "1 s". At count 60 the button is re-enabled with the resend text and the timer is
        // cancelled instead of showing "0 s".
        rxTimer?.interval(0L, 1000L, object : RxTimer.RxAction {
            override fun action(number: Long) {
                val time = 60 - number
                if (number.toInt() == 60) {
                    findViewById<TextView>(R.id.tv_send_code_bt)?.apply {
                        isEnabled = true
                        text = getString(R.string.resend)
                    }
                    rxTimer?.cancel()
                    return
                }
                findViewById<TextView>(R.id.tv_send_code_bt)?.text = "$time s"
            }
        })
    }

    /**
     * The only local check is that the trimmed code is non-empty. Anything else about the code is
     * left to the server.
     */
    private fun verifyCode(){
        val code = findViewById<EditText>(R.id.et_verify_code).text.toString().trim()
        if (TextUtils.isEmpty(code)){
            ToastUtils.showShort("验证码不能为空！")
            return
        }
        LoadingDialog.getInstance(this).show()
        val url = UrlManager.getUrl("close_child_model")
        HttpManager.getInstance().getService().closeYouthModelByCode(url, code)
                .map(HttpManager.HttpRequestFunc())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(object : RequestCallback<String>() {
                    override fun onSuccess(t: String?) {
                        if (isFinishing){
                            return
                        }
                        // Local youth mode state is reset only after the server accepts the code.
                        // On an error it stays as it was.
                        UserManager.getInstance().setYouthModelPassword("",true)
                        LoadingDialog.getInstance(this@YouthModelVerityCodeActivity).dismiss()
                        // Opens the "main" route first, then closes this screen.
                        ARouter.getInstance().build("main")
                                .navigation(this@YouthModelVerityCodeActivity)
                        finish()
                    }

                    override fun onError(e: ApiException?) {
                        LoadingDialog.getInstance(this@YouthModelVerityCodeActivity).dismiss()
                    }
                })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so its ticks no longer touch this activity's views after it is
        // destroyed.
        rxTimer?.cancel()
    }

    companion object{
        /**
         * Stores the number as the "phone" extra that initData reads. A null or empty value makes
         * the new screen call finish at once.
         */
        fun jumpActivity(context: Context, phone: String?){
            val intent = Intent(context,YouthModelVerityCodeActivity::class.java)
            intent.putExtra("phone",phone)
            context.startActivity(intent)
        }
    }
}
