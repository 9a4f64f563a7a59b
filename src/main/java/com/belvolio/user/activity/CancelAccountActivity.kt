/*
 * Runs an account-deletion screen gated by a countdown and a confirmation checkbox. The button
 * label shows the seconds the view model's countdown has left. At zero it switches to the final
 * label and is set enabled. A tap asks the view model to cancel the account only when the checkbox
 * is ticked. On success the user is logged out, the login screen opens and this one closes; on
 * failure a toast is shown.
 */
package com.belvolio.user.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.widget.CheckBox
import android.widget.TextView

import com.belvolio.R
import com.belvolio.login.activity.LoginChinaActivity
import com.belvolio.user.viewmodel.CancelAccountViewModel
import com.lee.module_base.base.activity.BaseMVVMActivity
import com.lee.module_base.base.config.Constant
import com.lee.module_base.base.manager.UserManager
import com.lee.module_base.utils.RxViewUtils
import com.lee.module_base.utils.ToastUtils
import com.lee.module_base.view.LoadingDialog

//注销账号
class CancelAccountActivity : BaseMVVMActivity<CancelAccountViewModel>() {

    /**
     * The observers and click handlers are set up first, and only then does countDownTime start
     * the ticks that drive the button label.
     */
    override fun processLogic() {
        setStatusBarStyle(Constant.BarStyle.TRAN_WHITE);
        initLiveData()
        initView()
        mViewModel?.countDownTime()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_cancel_account
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with countDownTime in processLogic: the view model's finish is called once the
        // activity is destroyed.
        mViewModel?.finish()
    }

    private fun initView() {
        RxViewUtils.setOnClickListeners(findViewById<TextView>(R.id.materialButton), {
            val cbCheck = findViewById<CheckBox>(R.id.cb_check)
            // The checkbox works as a confirmation: a tap while it is unticked does nothing and
            // shows no message.
            if (cbCheck.isChecked) {
                mViewModel?.cancelAccount()
            }
        })

        // This only swaps the button background; the click handler above reads isChecked again on
        // its own.
        findViewById<CheckBox>(R.id.cb_check).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                findViewById<TextView>(R.id.materialButton).setBackgroundResource(R.drawable.shape_domain_round_bg)
            } else {
                findViewById<TextView>(R.id.materialButton).setBackgroundResource(R.drawable.shape_1affffff_cor_30)
            }
        }
    }


    /**
     * 初始化监听
     */
    private fun initLiveData() {
        mViewModel?.timeLiveData?.observe(this) { time ->
            if (time == 0L) {
                this.findViewById<TextView>(R.id.materialButton)?.let {
                    it.setText(R.string.delete_account)
                    val cbCheck = findViewById<CheckBox>(R.id.cb_check)
                    // The highlighted background and white text are applied here only if the box
                    // is already ticked. The white text color is set only in this branch.
                    if (cbCheck.isChecked) {
                        it.setBackgroundResource(R.drawable.shape_domain_round_bg)
                        it.setTextColor(Color.parseColor("#ffffff"))
                    }
                    it.isEnabled = true
                }
            } else {
                this.findViewById<TextView>(R.id.materialButton)?.let {
                    it.setText("注销账号(" + time + " s)")
                }
            }
        }

        mViewModel?.cancelAccountLiveData?.observe(this) {
            if (it) {
                // Logout is wrapped in a try block so that an exception there still lets
                // navigation to login and finish run.
                try {
                    UserManager.getInstance().logout()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                LoginChinaActivity.jumpActivity(this)
                finish()
                ToastUtils.showShort("注销成功!")
            } else {
                ToastUtils.showShort(R.string.request_fail)
            }
        }

        mViewModel?.loadState?.observe(this) {
            // A value of 1 shows the loading dialog; any other value hides it.
            if (it == 1) {
                LoadingDialog.getInstance(this).show()
            } else {
                LoadingDialog.getInstance(this).dismiss()
            }
        }
    }

    //启动界面
    companion object {
        /**
         * Starts the screen with a plain intent and no extras.
         */
        fun jumpActivity(context: Context) {
            val intent = Intent(context, CancelAccountActivity::class.java)
            context.startActivity(intent)
        }
    }


}
