/*
 * Lets the user pick an app language from four options and applies it at once. Each tap maps the
 * view to a numeric code. onLanguageCodeChanged stores that code in UserManager and shared
 * preferences, posts an EventBus event, applies it to three contexts, then reopens the main route
 * and closes this screen.
 */
package com.belvolio.user.activity

import android.os.Bundle
import android.view.View

import com.belvolio.R
import com.lee.module_base.base.activity.BaseActivity
import com.lee.module_base.base.application.App
import com.lee.module_base.base.manager.LanguageManager
import com.lee.module_base.base.manager.UserManager
import com.lee.module_base.router.ARouter
import com.lee.module_base.utils.RxViewUtils
import com.lee.module_base.utils.SPUtils

import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.activity_language.*

import org.greenrobot.eventbus.EventBus

/**
 * The activity is itself the click Consumer, so all four language views route to accept.
 */
class LanguageActivity : BaseActivity(), Consumer<View> {

    override fun initData(savedInstanceState: Bundle?) {
        initView()
    }

    private fun initView() {
        toolbar.setTitle(getString(R.string.language))
        RxViewUtils.setOnClickListeners(tv_en, this)
        RxViewUtils.setOnClickListeners(tv_tu, this)
        RxViewUtils.setOnClickListeners(tv_ar, this)
        RxViewUtils.setOnClickListeners(tv_zh, this)

    }

    /**
     * tv_tu and tv_en both send 200 and tv_ar sends 300; any other id, including tv_zh or a null
     * view, falls to 100.
     */
    override fun accept(t: View?) {
        when(t?.id){
            R.id.tv_tu,R.id.tv_en->{
                onLanguageCodeChanged(200)
            }
            R.id.tv_ar->onLanguageCodeChanged(300)
            else->onLanguageCodeChanged(100)

        }
    }

    private fun onLanguageCodeChanged(languageCode: Int) {
        val code = languageCode.toString()
        UserManager.getInstance().languageCode = code
        // Stored as a string under language_code, the same string that UserManager receives.
        SPUtils.getInstance().put("language_code",code)
        EventBus.getDefault().post("change_app_language")
        LanguageManager.changeAppLanguage(applicationContext,LanguageManager.getSupportLanguage(code))
        LanguageManager.changeAppLanguage(App.context,LanguageManager.getSupportLanguage(code))
        LanguageManager.changeAppLanguage(App.getInstance(),LanguageManager.getSupportLanguage(code))
        // Opens the main route only after the code is saved and applied, then finish removes this
        // screen.
        ARouter.getInstance().build("main").navigation(this)
        finish()

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_language
    }
}
