/*
 * Shows the account-security screen, where a bind-phone row and a delete-account row both send
 * their clicks to this activity's accept method. accept looks at the view id and opens
 * BindPhoneActivity or CancelAccountActivity. onResume reads the cached user bean each time the
 * screen returns to the front, so a binding made in the phone flow shows up in the state label
 * when the user comes back.
 */
package com.belvolio.user.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.belvolio.R
import com.lee.module_base.base.activity.BaseActivity
import com.lee.module_base.base.config.Constant
import com.lee.module_base.base.manager.UserManager
import com.lee.module_base.utils.RxViewUtils

import io.reactivex.functions.Consumer

class AccountSoftActivity : BaseActivity(), Consumer<View> {

    override fun initData(savedInstanceState: Bundle?) {
        initView()
        setStatusBarStyle(Constant.BarStyle.TRAN_WHITE)
    }

    private fun initView() {
        // Both rows share this activity as their click consumer, and accept tells them apart by
        // view id.
        RxViewUtils.setOnClickListeners(findViewById<TextView>(R.id.tv_bind_phone),this)
        RxViewUtils.setOnClickListeners(findViewById<TextView>(R.id.tv_delete_account),this)
    }

    override fun accept(v: View?) {
        when(v?.id){
            R.id.tv_bind_phone->{
                // register types 6 and 7 are excluded from phone binding
                if (UserManager.getInstance().userBean?.registerType != 6&&
                    UserManager.getInstance().userBean?.registerType != 7){
                    // The flag is true when the user already has a bound mobile, which makes
                    // BindPhoneActivity verify the current number rather than bind a new one.
                    BindPhoneActivity.jumpActivity(this,!TextUtils.isEmpty(UserManager.getInstance().userBean?.bindMobile))
                }
            }
            R.id.tv_delete_account->{
                CancelAccountActivity.jumpActivity(this)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val userBean = UserManager.getInstance().userBean
        val tvState = findViewById<TextView>(R.id.tv_bind_phone_state)
        // If no user is cached, the text is set to null and the label shows empty.
        tvState?.text = userBean?.bindMobileTip
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_account_soft
    }

    companion object{
        fun jumpActivity(context: Context){
            val intent = Intent(context, AccountSoftActivity::class.java)
            context.startActivity(intent)
        }
    }
}
