/*
 * Collects a phone number and asks the server to send a youth-mode verification code to it. A text
 * watcher keeps the clear icon and the send button in step with whether the field is empty, and
 * the send button calls sendCode. sendCode checks the input against the current user's bound
 * mobile before sending, shows a loading dialog while the request runs, and on success passes the
 * number to YouthModelVerityCodeActivity and closes this screen.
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
import com.lee.module_base.utils.RxViewUtils
import com.lee.module_base.utils.ToastUtils
import com.lee.module_base.view.LoadingDialog
import io.reactivex.functions.Consumer

class YouthModelPhoneActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_youth_model_phone
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Only afterTextChanged acts. Empty text hides the clear icon and disables send, and any
        // other text shows the icon and enables send.
        findViewById<EditText>(R.id.et_phone_num)?.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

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
        RxViewUtils.setOnClickListeners(findViewById(R.id.tv_send_bt), Consumer {
            sendCode()
        })

        // Clearing the text fires the watcher above, which then hides this icon and disables the
        // send button.
        RxViewUtils.setOnClickListeners(findViewById(R.id.iv_edit_delete), Consumer {
            findViewById<EditText>(R.id.et_phone_num)?.setText("")
        })
    }

    /**
     * All checks run locally before any network call, and each failed check shows a short toast
     * and returns.
     */
    private fun sendCode() {
        val mUserManager = UserManager.getInstance()
        val userInfo = mUserManager.userBean
        val phone = userInfo?.bindMobile
        val phoneCode = findViewById<EditText>(R.id.et_phone_num).text.toString().trim()

        // The input is trimmed first. Anything shorter than 11 characters is rejected here, so a
        // 10-character entry never reaches the comparison below.
        if (TextUtils.isEmpty(phoneCode) || phoneCode.length < 11) {
            ToastUtils.showShort("手机号格式不正确，请重新输入！")
            return
        }
        // The entry must exactly equal the bound mobile from UserManager. If there is no user or
        // no bound mobile, phone is null and every entry fails here.
        if (phoneCode != phone){
            ToastUtils.showShort("手机号与绑定手机号不同，请重新输入！")
            return
        }
        // Dismissed in both callbacks, except on success when the activity is already finishing.
        LoadingDialog.getInstance(this).show()
        // The endpoint is looked up by key, and the response passes through HttpRequestFunc and
        // applySchedulers before it reaches the callback.
        val url = UrlManager.getUrl("child_model_verify_code")
        HttpManager.getInstance().getService().sendYouthModelVerifyCode(url, phoneCode)
            .map(HttpManager.HttpRequestFunc())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(object : RequestCallback<String>() {
                override fun onSuccess(t: String?) {
                    // If the screen is already closing, the callback stops here, so the next
                    // screen is not opened and this one is not finished again.
                    if (isFinishing){
                        return
                    }
                    LoadingDialog.getInstance(this@YouthModelPhoneActivity).dismiss()
                    // Passes on the trimmed number that was sent, so the next screen can show it
                    // and resend to it.
                    YouthModelVerityCodeActivity.jumpActivity(this@YouthModelPhoneActivity, phoneCode)
                    finish()
                }

                // An error only closes the dialog. The user stays on this screen and can try
                // again.
                override fun onError(e: ApiException?) {
                    LoadingDialog.getInstance(this@YouthModelPhoneActivity).dismiss()
                }
            })
    }

    companion object{
        /**
         * No extras are passed, because sendCode reads the bound mobile from UserManager at send
         * time.
         */
        fun jumpActivity(context: Context){
            val intent = Intent(context, YouthModelPhoneActivity::class.java)
            context.startActivity(intent)
        }
    }

}
