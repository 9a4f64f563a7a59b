/*
 * Lets the user switch five notification types on or off. Each switch starts from the matching
 * UserManager setting. When the user toggles one, its new state is saved in SPUtils under a fixed
 * key.
 */
package com.belvolio.user.activity

import android.os.Bundle
import android.widget.CompoundButton
import com.belvolio.R
import com.lee.module_base.base.activity.BaseActivity
import com.lee.module_base.base.manager.UserManager
import com.lee.module_base.utils.SPUtils
import kotlinx.android.synthetic.main.activity_notfication_setting.*

class NotificationSettingActivity : BaseActivity(), CompoundButton.OnCheckedChangeListener {
    // The listeners are attached before the initial isChecked values are set, so these assignments
    // also call onCheckedChanged; the isPressed guard there keeps them from being saved again.
    override fun initData(bundle: Bundle?) {
        toolbar.setTitle(getString(R.string.notification_settings))
        s_fans.setOnCheckedChangeListener(this)
        s_request.setOnCheckedChangeListener(this)
        s_new_msg.setOnCheckedChangeListener(this)
        s_app_msg.setOnCheckedChangeListener(this)
        s_visitor.setOnCheckedChangeListener(this)
        s_fans.isChecked = UserManager.getInstance().notificationRoomFansNotice()
        s_request.isChecked = UserManager.getInstance().notificationCpRequest()
        s_new_msg.isChecked = UserManager.getInstance().notificationNewMessage()
        s_app_msg.isChecked = UserManager.getInstance().notificationAppMessage()
        s_visitor.isChecked = UserManager.getInstance().notificationRoomVisitorAlert()
    }

    override fun getLayoutId(): Int = R.layout.activity_notfication_setting

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // isPressed is true only while the user is touching the switch, so changes made in code
        // are ignored and only real taps are stored.
        if (buttonView?.isPressed == true) {
            when {
                buttonView == s_fans -> {
                    // Each switch writes its own preference key, so toggling one leaves the other
                    // four settings untouched.
                    SPUtils.getInstance().put("notification_room_fans_notice", isChecked)
                }
                buttonView == s_request -> {
                    SPUtils.getInstance().put("notification_cp_request", isChecked)
                }
                buttonView == s_new_msg -> {
                    SPUtils.getInstance().put("notification_new_message", isChecked)
                }
                buttonView == s_app_msg -> {
                    SPUtils.getInstance().put("notification_app_message", isChecked)
                }
                buttonView == s_visitor -> {
                    SPUtils.getInstance().put("notification_room_visitor_alert", isChecked)
                }
            }
        }
    }
}
