/*
 * Takes a recharge product passed in the launching Intent, shows its coin count and price, and
 * starts a WeChat or Alipay payment for it through the view model when the user confirms. The view
 * model's recharge data drives which SDK runs: a non-empty Alipay order string is paid on a worker
 * thread and its result comes back through mHandler, while otherwise the WeChat order is handed to
 * WeChatSdk and its outcome arrives later as an EventBus event. Both success paths end in
 * handlerResult, which refreshes the balance, clears the first-recharge mark when flagged, and
 * closes the screen.
 */
package com.belvolio.user.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.text.method.LinkMovementMethod

import androidx.lifecycle.Observer

import com.alipay.sdk.app.PayTask
import com.belvolio.R
import com.belvolio.user.viewmodel.RechargeChannelViewModel
import com.lee.module_base.api.bean.user.PayResult
import com.lee.module_base.api.bean.user.RechargePlayBean
import com.lee.module_base.api.bean.user.RechargeProductsBean
import com.lee.module_base.api.bean.user.WeChatPayResultEvent
import com.lee.module_base.api.report.ReportBean
import com.lee.module_base.api.report.ReportUtils
import com.lee.module_base.base.activity.BaseMVVMActivity
import com.lee.module_base.base.config.Constant
import com.lee.module_base.base.manager.UserManager
import com.lee.module_base.utils.CTextUtils
import com.lee.module_base.utils.LogUtils
import com.lee.module_base.utils.RxViewUtils
import com.lee.module_base.utils.ToastUtils
import com.lee.module_base.view.LoadingDialog
import com.calvora.vest2.sdk.WeChatSdk

import java.io.Serializable

import kotlinx.android.synthetic.main.activity_recharge_channel.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RechargeChannelActivity : BaseMVVMActivity<RechargeChannelViewModel>() {
    override fun getLayoutId(): Int {
        setStatusBarStyle(Constant.BarStyle.TRAN_WHITE)
        return R.layout.activity_recharge_channel
    }

    var item: RechargeProductsBean? = null
    var isFirstRecharge: Boolean?  = null

    override fun registerEvent(): Boolean {
        return true
    }

    override fun processLogic() {
        val item = intent.getSerializableExtra("item")
        // Defaults to false when the extra is absent, which is the case for the two-argument
        // jumpActivity.
        isFirstRecharge = intent.getBooleanExtra("isFirstRecharge",false)
        // The type check leaves item null for a missing or different extra.
        if (item is RechargeProductsBean) {
            this.item = item
        }

        if (this.item == null) {
            finish()
        }
        tv_recharge_coins.text = this.item?.balanceCount.toString()
        // The stored currency value is divided by 100 to get the yuan figure shown on both the
        // submit button and the price field.
        val currencyYuan = this.item?.currency!! / 100
        val textTx = currencyYuan.toString() + " 元确认支付"
        tv_submit_recharge_bt.text = textTx
        tv_recharge_money.text = currencyYuan.toString()

        RxViewUtils.setOnClickListeners(tv_submit_recharge_bt) {
            if (rb_recharge_type_wx.isChecked) {
                // The SDK is initialised with this activity before each WeChat payment, and
                // onDestroy releases it for the same activity.
                WeChatSdk.getInstance().init(this)
                mViewModel?.wechatPay(this.item!!)
            } else if (rb_recharge_type_aplipay.isChecked) {
                mViewModel?.alipay(this.item!!)
            } else {
                ToastUtils.showShort("请选择支付方式！")
            }
        }
        CTextUtils.getBuilder("温馨提示：")
                .setForegroundColor(Color.parseColor("#FF9191"))
                .append("未成年人请在监护人的陪同下或许可下操作.")
                .into(tv_tip)
        tv_tip.movementMethod=LinkMovementMethod.getInstance()
        initLiveData()
    }

    private fun initLiveData() {
        // A loadState of 1 shows the shared loading dialog, and any other value hides it.
        mViewModel?.loadState?.observe(this, Observer { obj ->
            when (obj) {
                1 ->
                    LoadingDialog.getInstance(this).show()
                else ->
                    LoadingDialog.getInstance(this).dismiss()
            }
        })

        mViewModel?.rechargeLiveData?.observe(this, Observer<RechargePlayBean> { rechargePlayBean ->
            rechargePlayBean?.let {
                val orderInfo = it.aliOrderParam
                // An Alipay order string takes priority, and the WeChat order is only used when
                // that string is null or empty.
                if (!TextUtils.isEmpty(orderInfo)) {
                    // payV2 blocks until the user finishes in the Alipay UI, so it runs on a new
                    // thread and posts its result map back as a message tagged SDK_PAY_FLAG.
                    val payRunnable = Runnable {
                        val alipay = PayTask(this)
                        val result = alipay.payV2(orderInfo, true)
                        val msg = Message()
                        msg.what = SDK_PAY_FLAG
                        msg.obj = result
                        mHandler.sendMessage(msg)
                    }
                    val payThread = Thread(payRunnable)
                    payThread.start()
                } else {
                    it.weChatOrder?.let {
                        WeChatSdk.getInstance().pay(it)
                    }
                }
            }
        })
    }

    /**
     * Created while the activity is constructed, so it is tied to the main thread's looper, and
     * its callback can touch views and finish the activity.
     */
    private val mHandler = Handler(Handler.Callback { msg ->
        when (msg.what) {
            SDK_PAY_FLAG -> {
                val payResult = PayResult(msg.obj as Map<String, String>)
                // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                val resultInfo: String = payResult.getResult()
                val resultStatus: String = payResult.getResultStatus()
                // 判断resultStatus 为9000则代表支付成功
                LogUtils.i("hahahha====" + resultInfo)
                // On success the view model is notified before the balance refresh and close. Any
                // other status only shows a failure toast and keeps the screen open.
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 该笔订单是否真实支付成功，需要依赖服务端的异步通知
                    mViewModel?.aliCallBack()
                    handlerResult()
                    finish()
                } else {
                    // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                    ToastUtils.showShort(R.string.recharge_fail)
                }
            }
        }
        // Returning false lets the message continue to the Handler's own handleMessage, which this
        // plain Handler leaves empty.
        false
    })

    override fun onDestroy() {
        super.onDestroy()
        WeChatSdk.getInstance().onDestroy(this)
    }

    /**
     * Receives WeChat payment outcomes on the main thread. Status 1 is handled as success and
     * closes the screen, and 2 is a user cancel. Every other status is reported with its platform
     * order id, without telling the user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun rechargeWXResult(result: WeChatPayResultEvent) {
        when (result.payStatus) {
            1 -> {
                ToastUtils.showLong(R.string.success)
                handlerResult()
            }
            2 -> {
                ToastUtils.showShort(R.string.user_cancel)
            }
            else -> {
                ReportUtils.report(ReportBean.getWeChat(result.platformOrder, result.payStatus))
            }
        }
    }

    private fun handlerResult() {
        //重新获取余额
        UserManager.getInstance().loadBlance()
        // The first-recharge mark is cleared only when the launcher passed true, using the
        // product's platformId.
        if(isFirstRecharge==true){
            UserManager.getInstance().removeFirstRecharge(item?.platformId)
        }
        finish()
    }

    companion object {
        const val SDK_PAY_FLAG = 1

        fun jumpActivity(context: Context, item: RechargeProductsBean) {
            val intent = Intent(context, RechargeChannelActivity::class.java)
            // The cast picks the Serializable overload of putExtra, which processLogic reads back
            // with getSerializableExtra.
            intent.putExtra("item", item as Serializable)
            context.startActivity(intent)
        }

        fun jumpActivity(context: Context, item: RechargeProductsBean, isFirstRecharge:Boolean) {
            val intent = Intent(context, RechargeChannelActivity::class.java)
            intent.putExtra("item", item as Serializable)
            intent.putExtra("isFirstRecharge", isFirstRecharge)
            context.startActivity(intent)
        }
    }
}
