/*
 * Lets the user toggle three privacy switches: do-not-disturb, online visibility and tracking. A
 * tap sends a keyed request through `privacySetting`. The view model reports progress on
 * `loadState`, where the value 1 shows a loading dialog and any other value hides it. When a
 * request finishes, the view model posts the key on `privacyLiveData`, and the matching switch is
 * re-read from the cached user in `UserManager`. So, both at start and after each update, the
 * switches show the stored values rather than the tap itself.
 */
package com.belvolio.user.activity

import android.os.Bundle
import android.widget.CompoundButton
import android.widget.Switch
import androidx.lifecycle.Observer
import com.belvolio.R
import com.belvolio.databinding.ActivityPrivacySettingBinding
import com.belvolio.user.viewmodel.UserProfileViewModel
import com.lee.module_base.base.activity.BaseVMActivity
import com.lee.module_base.base.custom.BaseToolBar
import com.lee.module_base.base.manager.UserManager
import com.lee.module_base.view.LoadingDialog

class PrivacySettingActivity : BaseVMActivity<UserProfileViewModel, ActivityPrivacySettingBinding>(), CompoundButton.OnCheckedChangeListener {


    override fun getLayoutId(): Int {
        return R.layout.activity_privacy_setting
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    /**
     * Listeners are attached before the initial `isChecked` assignments. Those assignments are not
     * presses, so the guard in `onCheckedChanged` keeps them from sending requests.
     */
    private fun initView() {
        findViewById<BaseToolBar>(R.id.toolbar).setTitle(getString(R.string.privacy_settings))
        findViewById<Switch>(R.id.s_disturb).setOnCheckedChangeListener(this)
        findViewById<Switch>(R.id.s_stealth).setOnCheckedChangeListener(this)
        findViewById<Switch>(R.id.s_tracked).setOnCheckedChangeListener(this)

        findViewById<Switch>(R.id.s_disturb).isChecked = UserManager.getInstance().userBean.isDisturb
        findViewById<Switch>(R.id.s_stealth).isChecked = UserManager.getInstance().userBean.isOnlineShow
        findViewById<Switch>(R.id.s_tracked).isChecked = UserManager.getInstance().userBean.isTracked
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // only react to user taps, not to programmatic setChecked calls
        if (buttonView != null && buttonView.isPressed) {
            // Each branch sends its own key string. These keys must match the ones handled by the
            // `privacyLiveData` observer below, or the switch will not be re-synced.
            when (buttonView) {
                findViewById<Switch>(R.id.s_disturb) -> {
                    mViewModel.privacySetting("user_update_disturb", isChecked)
                }
                findViewById<Switch>(R.id.s_stealth) -> {
                    mViewModel.privacySetting("update_user_online_show", isChecked)
                }
                findViewById<Switch>(R.id.s_tracked) -> {
                    mViewModel.privacySetting("update_user_tracked", isChecked)
                }
            }
        }
    }

    override fun processLogic() {
        mViewModel.loadState.observe(this, Observer {
            when (it) {
                1 -> {
                    LoadingDialog.getInstance(this).show()
                }
                else -> {
                    LoadingDialog.getInstance(this).dismiss()
                }
            }
        })
        initView()
        // Runs after a request completes. Only the switch named by the posted key is reset.
        // Resetting it does not send a new request, because it is not a press. Unknown keys are
        // ignored.
        mViewModel.privacyLiveData.observe(this, Observer {
            when (it) {
                "user_update_disturb" -> {
                    findViewById<Switch>(R.id.s_disturb).isChecked = UserManager.getInstance().userBean.isDisturb
                }
                "update_user_online_show" -> {
                    findViewById<Switch>(R.id.s_stealth).isChecked = UserManager.getInstance().userBean.isOnlineShow
                }
                "update_user_tracked" -> {
                    findViewById<Switch>(R.id.s_tracked).isChecked = UserManager.getInstance().userBean.isTracked
                }
            }
        })
    }
}
