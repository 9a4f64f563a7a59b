/*
 * Collects a problem report and a phone number, enabling the submit button only once the report
 * text is long enough, and sends both fields to UserProfileViewModel.feedback on click. The text
 * watcher drives a shared flag and the remaining-words counter, and setSubmit turns that flag into
 * the button's enabled state and look. LiveData observers show a loading dialog while the request
 * runs and close the screen after a success toast.
 */
package com.belvolio.user.activity

import android.os.Bundle
import android.text.Editable
import android.widget.EditText
import android.widget.TextView

import androidx.lifecycle.Observer

import com.belvolio.R
import com.belvolio.databinding.ActivityFeedbackBinding
import com.belvolio.user.viewmodel.UserProfileViewModel
import com.lee.module_base.base.activity.BaseVMActivity
import com.lee.module_base.utils.RxViewUtils
import com.lee.module_base.utils.ToastUtils
import com.lee.module_base.view.LoadingDialog
import com.lee.module_base.view.kpswitch.util.InputWatcher

import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.activity_feedback.*

class FeedbackActivity : BaseVMActivity<UserProfileViewModel, ActivityFeedbackBinding>() {
    // Set by the text watcher and read by setSubmit; it starts false, so submission stays off
    // until the user types.
    var isInputOK:Boolean = false
    var isPhoneOK:Boolean = false

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun processLogic() {
        mViewModel.loadState.observe(this, Observer {
            // 1 means a request is in progress
            if (it == 1) {
                LoadingDialog.getInstance(this).show()
            } else {
                LoadingDialog.getInstance(this).dismiss()
            }
        })
        toolbar.setTitle(R.string.report_a_problem)
        val etInput = findViewById<EditText>(R.id.et_input)
        etInput.addTextChangedListener(object : InputWatcher(500) {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                s?.let {
                    // Needs at least six characters: a length of five gives false, six gives true.
                    isInputOK = it.length > 5
                    // The counter is refreshed only up to 500 characters, so past that it keeps
                    // its last value.
                    if (it.length <= 500) {
                        tv_words.text = "${getRemnantLength()} ${getString(R.string.words)}"
                    }
                }
                // Runs on every text change, so the button follows the flag each time it changes.
                setSubmit()
            }
        })
        tv_words.text = "500 ${getString(R.string.words)}"

        RxViewUtils.setOnClickListeners(findViewById<TextView>(R.id.tv_submit),Consumer {
            mViewModel.feedback(et_phone.text.toString(),et_input.text.toString())
        }, 0)
        // With ?. a null feedbackLiveData attaches no observer, and then the screen never closes
        // itself after sending.
        mViewModel.feedbackLiveData?.observe(this, Observer {
            ToastUtils.showShort(R.string.success)
            finish()
        })

    }

    private fun setSubmit() {
        if (isInputOK){
            tv_submit.isEnabled = true
            tv_submit.setBackgroundResource(R.drawable.shape_3b3b3b_cor_24)
        }else{
            tv_submit.isEnabled = false
            tv_submit.setBackgroundResource(R.drawable.shape_gray_round_button)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_feedback
    }

}
