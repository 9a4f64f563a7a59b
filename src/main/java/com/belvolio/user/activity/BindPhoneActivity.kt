/*
 * Collects a phone number and requests a verification code in one of two modes, chosen by the
 * "isUnBind" intent extra: binding a new number or verifying the current one. initData reads the
 * mode first, because the header text and the endpoint that sendCode uses both depend on it. A
 * text watcher keeps the clear icon and the send button matched to whether the field has text.
 * After a successful send, the activity hands the number to BindPhoneVerityCodeActivity and
 * finishes itself.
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
import com.lee.module_base.base.request.callback.RequestCallback
import com.lee.module_base.base.request.exception.ApiException
import com.lee.module_base.base.request.helper.RxMainHelper
import com.lee.module_base.base.request.manager.HttpManager
import com.lee.module_base.base.request.manager.UrlManager
import com.lee.module_base.utils.RxViewUtils
import com.lee.module_base.utils.ToastUtils
import com.lee.module_base.view.LoadingDialog

import io.reactivex.functions.Consumer

class BindPhoneActivity : BaseActivity() {

    /**
     * Defaults to false when the extra is absent, as it is when the screen is started through the
     * one-argument jumpActivity.
     */
    var isUnBind:Boolean = false
    override fun initData(savedInstanceState: Bundle?) {
        isUnBind = intent.getBooleanExtra("isUnBind",false)
        if (!isUnBind){
            findViewById<TextView>(R.id.text_tip1)?.text = "绑定手机号"
            findViewById<TextView>(R.id.text_tip2)?.text = "绑定手机号需要手机验证"
        }else{
            findViewById<TextView>(R.id.text_tip1)?.text = "验证手机号"
            findViewById<TextView>(R.id.text_tip2)?.text = "更换手机号需要验证当前手机号"
        }
        // Runs after every edit, including the programmatic clear from the delete icon, so
        // clearing the field also hides the icon and disables sending.
        findViewById<EditText>(R.id.et_phone_num)?.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                val inputContent = s?.toString()
                if (TextUtils.isEmpty(inputContent)){
                    findViewById<ImageView>(R.id.iv_edit_delete)?.visibility = View.GONE
                }else{
                    findViewById<ImageView>(R.id.iv_edit_delete)?.visibility = View.VISIBLE
                }
                val sendCodeButtonView = findViewById<TextView>(R.id.tv_send_bt)
                // Any non-empty text enables the button, even spaces alone; the length check
                // happens later in sendCode, after trimming.
                sendCodeButtonView?.isEnabled = !TextUtils.isEmpty(inputContent)

            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        RxViewUtils.setOnClickListeners(findViewById<TextView>(R.id.tv_send_bt), Consumer<View> {
            sendCode()
        })

        RxViewUtils.setOnClickListeners(findViewById<ImageView>(R.id.iv_edit_delete), Consumer<View> {
            findViewById<EditText>(R.id.et_phone_num)?.setText("")
        })

    }

    /**
     * 发送手机号验证码
     */
    private fun sendCode() {
        var phoneCode = findViewById<EditText>(R.id.et_phone_num).text.toString()
        phoneCode = phoneCode.trim()
        // Trimming comes first, so input of ten digits padded with spaces becomes ten characters
        // and is rejected. Anything of 11 or more characters passes, with no check that it is all
        // digits.
        if (TextUtils.isEmpty(phoneCode)||phoneCode.length<11){
            ToastUtils.showShort("手机号格式不正确，请重新输入！")
            return
        }
        // Both callbacks dismiss this dialog, except when onSuccess returns early because the
        // activity is finishing.
        LoadingDialog.getInstance(this).show()
        if (isUnBind){
            val url = UrlManager.getUrl("send_old_phone_verify_code")
            // Sends the same request as the bind branch; only the URL key differs, and this branch
            // passes the mode flag on to the code screen.
            HttpManager.getInstance().service.sendBindPhoneVerifyCode(url,phoneCode).map(HttpManager.HttpRequestFunc())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(object : RequestCallback<String?>() {
                    override fun onSuccess(result: String?) {
                        // Returns early if the activity is already closing, so no new screen is
                        // started from a finishing one.
                        if (isFinishing){
                            return
                        }
                        LoadingDialog.getInstance(this@BindPhoneActivity).dismiss()

                        BindPhoneVerityCodeActivity.jumpActivity(this@BindPhoneActivity,phoneCode,isUnBind)
                        // Finishing removes this screen from the back stack, so pressing back on
                        // the code screen skips the phone-entry step.
                        finish()
                    }
                    override fun onError(e: ApiException) {
                        LoadingDialog.getInstance(this@BindPhoneActivity).dismiss()
                    }
                })
        }else{
            val url = UrlManager.getUrl("send_bind_unbind_verify_code")
            HttpManager.getInstance().service.sendBindPhoneVerifyCode(url,phoneCode).map(HttpManager.HttpRequestFunc())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(object : RequestCallback<String?>() {
                    override fun onSuccess(result: String?) {
                        if (isFinishing){
                            return
                        }
                        LoadingDialog.getInstance(this@BindPhoneActivity).dismiss()
                        // Opens the code screen without the mode argument.
                        BindPhoneVerityCodeActivity.jumpActivity(this@BindPhoneActivity,phoneCode)
                        finish()
                    }
                    override fun onError(e: ApiException) {
                        LoadingDialog.getInstance(this@BindPhoneActivity).dismiss()
                    }
                })
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_youth_model_phone
    }

    companion object{
        fun jumpActivity(context: Context){
            val intent = Intent(context, BindPhoneActivity::class.java)
            context.startActivity(intent)
        }
        /**
         * Sets the mode extra explicitly; AccountSoftActivity passes true when the user already
         * has a bound mobile.
         */
        fun jumpActivity(context: Context,isUnBind:Boolean){
            val intent = Intent(context, BindPhoneActivity::class.java)
            intent.putExtra("isUnBind",isUnBind)
            context.startActivity(intent)
        }
    }
}
