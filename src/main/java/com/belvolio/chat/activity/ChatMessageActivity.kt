package com.belvolio.chat.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.belvolio.R
import com.belvolio.home.fragment.MessageFragment
import com.lee.module_base.base.activity.BaseActivity
import com.lee.module_base.base.custom.BaseToolBar

/**
 * Hosts MessageFragment standalone, created with false, under the message tab title.
 */
class ChatMessageActivity : BaseActivity() {
    companion object {
        fun jumpActivity(activity: Activity) {
            activity.apply {
                startActivity(Intent(activity, ChatMessageActivity::class.java))
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The fragment is added only when there is no saved state, and
        // commitAllowingStateLoss lets the commit go through even after state is saved, at the
        // risk of losing it on restore.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.fl_fragment, MessageFragment.newInstance(false))
                .commitAllowingStateLoss()
        }
    }

    override fun toolBarSetting(toolBar: BaseToolBar?) {
        super.toolBarSetting(toolBar)
        toolBar?.setTitle(R.string.tab_message)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_chat_message
    }

    override fun isShowAudioRoomView(): Boolean {
        return false
    }
}
