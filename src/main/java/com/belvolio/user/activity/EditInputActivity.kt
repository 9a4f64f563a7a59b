/*
 * Provides a single text editor that other screens open for a result, with the kind of field
 * chosen by the "type" extra. processData picks the title, the length limit and, for nickname and
 * introduction only, the request keys. initView then fills the toolbar and the field, so
 * processData must run first for the title to be set. On save, note and family fields go straight
 * back to the caller, and unchanged profile text also returns without a request. Changed profile
 * text is sent through the view model, and its updateLiveData reply returns the saved text.
 */
package com.belvolio.user.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputFilter.LengthFilter
import android.text.TextWatcher

import com.belvolio.R
import com.belvolio.chat.activity.ChatSettingActivity
import com.belvolio.databinding.ActivityEditInputBinding
import com.belvolio.home.activity.UpdateFamilyActivity
import com.belvolio.user.viewmodel.UserEditViewModel
import com.lee.module_base.base.activity.BaseVMActivity

import kotlinx.android.synthetic.main.activity_edit_input.*

/**
 * 编辑个人信息
 */

class EditInputActivity : BaseVMActivity<UserEditViewModel, ActivityEditInputBinding>() {
    // Original text from the launching intent, compared against the trimmed input to skip needless
    // updates.
    var text: String? = null
    var urlKey: String = ""
    var bodyKey: String = ""
    var title: String = ""
    // Trimmed text set just before a profile update, so the updateLiveData observer returns
    // exactly what was sent.
    var inputText: String = ""
    override fun processLogic() {
        processData()
        initView()
        // Runs when the view model posts to updateLiveData; a fresh Intent carries the saved text
        // back to the caller.
        mViewModel.updateLiveData.observe(this, {
            val intent = Intent()
            intent.putExtra("text", inputText)
            setResult(Activity.RESULT_OK, intent)
            finish()
        })
    }

    private fun processData() {
        // Only CODE_NICK_NAME and CODE_INTRODUCE set urlKey and bodyKey; the other types return the
        // text to the caller without a request.
        when (intent.getIntExtra("type", 0)) {
            UserEditActivity.CODE_NICK_NAME -> {
                title = getString(R.string.name)
                et_input.setSingleLine(true)
                //限制输入10个字符
                et_input.filters = arrayOf<InputFilter>(LengthFilter(10))
                urlKey = "user_update_nick"
                bodyKey = "nickname"
            }
            UserEditActivity.CODE_INTRODUCE -> {
                title = getString(R.string.introduce)
                urlKey = "user_update_signature"
                //限制输入40个字符
                et_input.filters = arrayOf<InputFilter>(LengthFilter(40))
                bodyKey = "signature"
            }
            ChatSettingActivity.CODE_NOTE -> {
                title = getString(R.string.note)
                //限制输入10个字符
                et_input.filters = arrayOf<InputFilter>(LengthFilter(10))
                et_input.setSingleLine(true)
            }
            UpdateFamilyActivity.CODE_EDIT_FAMILY_NAME -> {
                title = getString(R.string.family_name)
                //限制输入10个字符
                et_input.filters = arrayOf<InputFilter>(LengthFilter(10))
            }
            UpdateFamilyActivity.CODE_EDIT_FAMILY_DECLARATION -> {
                title = getString(R.string.family_declaration)
                //限制输入40个字符
                et_input.filters = arrayOf<InputFilter>(LengthFilter(40))
            }
        }
    }

    private fun initView() {
        text = intent?.getStringExtra("text")
        toolbar.setTitle(title)
        toolbar.setMenu(getString(R.string.save)) {
            updateUserInfo()
        }
        et_input.text = (Editable.Factory.getInstance().newEditable(text))
        et_input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The save menu is dimmed while the field is empty, matching updateUserInfo, which
                // ignores empty input; whitespace-only text still shows bright but is ignored
                // after trimming.
                toolbar.setMenuColor(if (s.isNullOrEmpty()) R.color.c_80ffffff else R.color.c_ffffff)
            }

        })
    }

    private fun updateUserInfo() {
        var newText = et_input.text.toString()
        newText = newText.trim()
        if (newText.isEmpty()) {
            return
        }
        if (intent.getIntExtra("type", 0) == ChatSettingActivity.CODE_NOTE) {
            // Reuses the launching intent as the result, so its type extra goes back along with
            // the new text.
            intent.putExtra("text", newText)
            setResult(Activity.RESULT_OK, intent)
            finish()
            return
        }
        if (intent.getIntExtra("type", 0) == UpdateFamilyActivity.CODE_EDIT_FAMILY_NAME||intent.getIntExtra("type", 0) == UpdateFamilyActivity.CODE_EDIT_FAMILY_DECLARATION) {
            intent.putExtra("text", newText)
            setResult(Activity.RESULT_OK, intent)
            finish()
            return
        }
        inputText = newText
        // Whitespace differences alone do not count as a change, e.g. original "Ann" and input "
        // Ann " trim to the same value and return without a request.
        if (newText == this.text) {
            val intent = Intent()
            intent.putExtra("text", inputText)
            setResult(Activity.RESULT_OK, intent)
            finish()
            return
        }
        mViewModel.updateUserInfo(urlKey, bodyKey, inputText)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_edit_input
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    companion object {
        /**
         * The type doubles as the request code, so the caller's onActivityResult can tell which
         * field came back.
         */
        fun router(activity: Activity, text: String, type: Int) {
            val intent = Intent(activity, EditInputActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("text", text)
            activity.startActivityForResult(intent, type)
        }
    }
}
