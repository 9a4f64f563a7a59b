/*
 * Runs the settings screen: it binds tap handlers to the menu rows, fills in the version,
 * cache-size and youth-mode labels, and sends each tap to another screen or action. The class is
 * its own click Consumer, so every tap goes through accept. Two LiveData observers on the view
 * model, one for the loading state and one for the version check, drive the loading dialog and the
 * update dialog. Logout goes through a confirm dialog. A posted language-change string closes the
 * screen.
 */
package com.belvolio.user.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.lifecycle.Observer

import com.belvolio.R
import com.belvolio.databinding.ActivitySettingsBinding
import com.belvolio.home.activity.WebViewActivity
import com.belvolio.home.activity.YouthModelActivity
import com.belvolio.login.activity.LoginChinaActivity
import com.belvolio.user.view.VersionUpdateDialog
import com.belvolio.user.viewmodel.UserProfileViewModel
import com.lee.module_base.base.activity.BaseVMActivity
import com.lee.module_base.base.custom.BaseToolBar
import com.lee.module_base.base.manager.UserManager
import com.lee.module_base.base.request.manager.UrlManager
import com.lee.module_base.utils.AppUtils
import com.lee.module_base.utils.CacheUtil
import com.lee.module_base.utils.RxViewUtils
import com.lee.module_base.utils.ToastUtils
import com.lee.module_base.view.LoadingDialog
import com.lee.module_base.view.dialog.TwoButtonDialog

import io.reactivex.functions.Consumer

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implementing Consumer<View> lets the activity be handed to RxViewUtils as the listener for every
 * row, so all click routing lives in accept.
 */
class SettingsActivity : BaseVMActivity<UserProfileViewModel, ActivitySettingsBinding>(), Consumer<View> {
    override fun initData(savedInstanceState: Bundle?) {

    }

    /**
     * Both observers are registered before initView wires the clicks, so a version-check result
     * triggered by a tap always has an observer waiting for it.
     */
    override fun processLogic() {
        // load state 1 means loading
        mViewModel.loadState.observe(this, Observer<Int> { t ->
            if (t!=null&&t==1){
                LoadingDialog.getInstance(this@SettingsActivity).show()
            }else{
                LoadingDialog.getInstance(this@SettingsActivity).dismiss()
            }
        })
        initView()
        mViewModel.versionUpdateLiveData.observe(this, Observer {
            if (it!=null){
                // The update dialog appears only when info exists and the installed version code
                // is strictly lower than info.current. For example, 12 against 13 shows the
                // dialog, while 13 against 13, or a null info, shows the no-update toast.
                if (it.info!=null&&AppUtils.getVersionCode(this@SettingsActivity)<it.info!!.current){
                    VersionUpdateDialog(this@SettingsActivity,it).show()
                }else{
                    ToastUtils.showShort(getString(R.string.no_version_update))
                }
            }
        })
    }

    private fun initView() {
        findViewById<BaseToolBar>(R.id.toolbar).setTitle(getString(R.string.settings))
        RxViewUtils.setOnClickListeners(findViewById<TextView>(R.id.tv_youth_model),this)
        RxViewUtils.setOnClickListeners(findViewById<TextView>(R.id.tv_black_list),this)
        RxViewUtils.setOnClickListeners(findViewById<TextView>(R.id.tv_clear),this)
        RxViewUtils.setOnClickListeners(findViewById<TextView>(R.id.tv_user_agreement),this)
        RxViewUtils.setOnClickListeners(findViewById<TextView>(R.id.tv_privacy_policy),this)
        RxViewUtils.setOnClickListeners(findViewById<TextView>(R.id.tv_version),this)
        RxViewUtils.setOnClickListeners(findViewById<TextView>(R.id.tv_logout),this)
        RxViewUtils.setOnClickListeners(findViewById<TextView>(R.id.tv_account_soft),this)
        RxViewUtils.setOnClickListeners(findViewById<TextView>(R.id.tv_me_privacy_bt),this,0)
        RxViewUtils.setOnClickListeners(findViewById<TextView>(R.id.tv_me_notification_bt),this,0)
        RxViewUtils.setOnClickListeners(findViewById<TextView>(R.id.tv_language),this)

        findViewById<TextView>(R.id.tv_version).text = "${getString(R.string.version)} ${AppUtils.getVersionName(this)}"

        setCacheText()

        val utils = UserManager.getInstance()
        // The youth-mode label depends only on whether a youth-mode password is stored. A null or
        // empty password selects the first label.
        if (TextUtils.isEmpty(utils.youthModelPassword)){
            findViewById<TextView>(R.id.tv_youth_model_state).text = "未开启"
        }else{
            findViewById<TextView>(R.id.tv_youth_model_state).text = "已开启"
        }

    }

    /**
     * Any exception while reading or showing the cache size is printed, and the label keeps its
     * previous text.
     */
    private fun setCacheText(){
        try {
            findViewById<TextView>(R.id.tv_cache).text = CacheUtil.getTotalCacheSize(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A null view gives a null id, which matches no branch. Ids not listed here are ignored as
     * well.
     */
    override fun accept(t: View?) {
        when(t?.id){

            R.id.tv_account_soft -> {
                AccountSoftActivity.jumpActivity(this)
            }
            R.id.tv_black_list -> {
                startActivity(Intent(this,BlackListActivity::class.java))
            }
            R.id.tv_clear -> {
                clearCache()
            }
            R.id.tv_logout -> {
                // The cancel button gets a null listener, so it has no action of its own beyond
                // what the dialog does when dismissed.
                TwoButtonDialog(this)
                        .setContent("确定要退出当前账号？")
                        .setSure(R.string.sure, object : TwoButtonDialog.ButtonListener{
                            override fun clickListener() {
                                //退出登录
                                try {
                                    UserManager.getInstance().logout()
                                }catch (e:Exception){
                                    e.printStackTrace()
                                }
                                LoginChinaActivity.jumpActivity(this@SettingsActivity)
                                finish()
                            }
                        })
                        .setCancel(R.string.cancel,null)
                        .show()
            }
            R.id.tv_me_privacy_bt ->{
                startActivity(Intent(this,PrivacySettingActivity::class.java))
            }
            R.id.tv_me_notification_bt ->{
                startActivity(Intent(this,NotificationSettingActivity::class.java))
            }
            R.id.tv_language ->{
                startActivity(Intent(this,LanguageActivity::class.java))
            }
            R.id.tv_privacy_policy -> {
                //隐私政策
                WebViewActivity.jumpActivity(this,UrlManager.getUrl("privacyPolicycp_jiumi"))
            }
            R.id.tv_user_agreement -> {
                WebViewActivity.jumpActivity(this,UrlManager.getUrl("userAgreementcp_jiumi"))
            }
            R.id.tv_version -> {
                //版本更新
                mViewModel.getVersionUpdate()
            }
            R.id.tv_youth_model -> {
                //青少年模式
                YouthModelActivity.jumpActivity(this)
                
            }
        }
    }

    private fun clearCache() {
        // The size is read again after clearing, so the label shows the size that remains once the
        // cache has been cleared.
        CacheUtil.clearAllCache(this)
        setCacheText()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_settings
    }

    override fun registerEvent(): Boolean {
        return true
    }

    /**
     * Runs on the main thread. Only the exact string "change_app_language" closes the screen; null
     * and every other string do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiverSysNotice(broadcast:String?){
        broadcast?.let {
            when(broadcast){
                "change_app_language" -> {
                    finish()
                }
            }
        }
    }
}
