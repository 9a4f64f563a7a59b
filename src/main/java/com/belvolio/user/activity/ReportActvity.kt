/*
 * Activity screen for filing a report against a user, a room or a feed post. initData copies the
 * target IDs from the launching intent into fields, and processLogic wires the loading dialog, the
 * toolbar save action, a text box with a character counter, a four-column photo grid and a
 * single-choice list of report types. Picked photos are kept in photoList, and the grid is
 * refilled from that list after every add or delete. saveReport checks the chosen type and the
 * text, hands a parameter map and the photos to the view model, and closes the screen once
 * reportLiveData emits.
 */
package com.belvolio.user.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.util.ArrayMap
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvolio.R
import com.belvolio.chat.utils.UCropEntity
import com.belvolio.databinding.ActivityReportBinding
import com.belvolio.user.adapter.ReportPhotoAdapter
import com.belvolio.user.adapter.ReportTypeAdapter
import com.belvolio.user.view.BottomDialog
import com.belvolio.user.viewmodel.ReportViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lee.module_base.base.activity.BaseVMActivity
import com.lee.module_base.base.custom.BaseToolBar
import com.lee.module_base.utils.LogUtils
import com.lee.module_base.utils.ToastUtils
import com.lee.module_base.view.LoadingDialog
import com.lee.module_base.view.kpswitch.util.InputWatcher
import java.io.File

class ReportActvity : BaseVMActivity<ReportViewModel, ActivityReportBinding>(),
    BaseQuickAdapter.OnItemClickListener {

    /**
     * Zero means no type is chosen, and saveReport rejects it; a tap in the type list replaces it
     * with the tapped bean's type.
     */
    var reportType: Int = 0
    /**
     * Stays "1" unless initData finds a feedId extra, which switches it to "3".
     */
    var beReportType: String? = "1"//3圈子动态

    val photoAdapter = ReportPhotoAdapter(ArrayList())
    /**
     * Owned list of picked photos; the adapter's own list is cleared and refilled from this one
     * after each change, so the grid always mirrors it.
     */
    var photoList: ArrayList<File> = ArrayList()
    /**
     * These IDs default to "" and are only overwritten by extras that are present, so an unused
     * target is sent as an empty string.
     */
    var beReportedUserId: String? = ""
    var roomId: String? = ""
    var feedId: String? = ""//圈子动态ID

    override fun processLogic() {
        // A loadState of 1 shows the loading dialog; any other value dismisses it.
        mViewModel.loadState.observe(this, Observer { state ->
            if (state == 1) {
                LoadingDialog.getInstance(this).show()
            } else {
                LoadingDialog.getInstance(this).dismiss()
            }
        })
        initToolbar()
        initEditText()
        initPhotoList()
        initReportTypes()
    }

    override fun initData(savedInstanceState: Bundle?) {
        if (intent.getStringExtra(BE_REPORTED_USER_ID) != null) {
            this.beReportedUserId = intent.getStringExtra(BE_REPORTED_USER_ID)
        }
        if (intent.getStringExtra(ROOM_ID) != null) {
            this.roomId = intent.getStringExtra(ROOM_ID)
        }
        // The feed key is a literal rather than a companion constant, and jumpActivityForFeed uses
        // the same literal, so the two must change together.
        if (intent.getStringExtra("feedId") != null) {
            this.feedId = intent.getStringExtra("feedId")
            beReportType = "3"
        }
    }

    private fun initToolbar() {
        findViewById<BaseToolBar>(R.id.toolbar).setTitle(resources.getString(R.string.to_report))
        // The toolbar menu item is the only trigger for saveReport on this screen.
        findViewById<BaseToolBar>(R.id.toolbar).setMenu(resources.getString(R.string.save_report)) {
            saveReport()
        }

    }

    private fun initReportTypes() {
        val reportTypeList = mViewModel.getReportTypeList()
        val reportTypeAdapter = ReportTypeAdapter(reportTypeList, 0)

        reportTypeAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // This keeps the selection single-choice: every bean is unchecked, then the tapped
                // one is checked and the whole list is redrawn. For example, tapping position 2
                // after position 0 leaves only position 2 checked, and reportType takes its type.
                reportTypeAdapter.data.forEach {
                    it.isChecked = false
                }
                val bean = reportTypeAdapter.data.get(position)
                bean.isChecked = true
                reportTypeAdapter.notifyDataSetChanged()
                reportType = bean.type
            }

        })
        val manager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rl_report_type).layoutManager = manager
        findViewById<RecyclerView>(R.id.rl_report_type).adapter = reportTypeAdapter
    }

    private fun initEditText() {
        // The counter starts at the full 500; after each edit it shows remnantLength from the
        // InputWatcher built with the same limit.
        findViewById<TextView>(R.id.tv_count).text = "$MAX_TEXT_LENGTH " + getString(R.string.words)
        findViewById<EditText>(R.id.et_text_content).addTextChangedListener(object :
            InputWatcher(MAX_TEXT_LENGTH) {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                findViewById<TextView>(R.id.tv_count).text =
                    remnantLength.toString() + " " + getString(R.string.words)
            }
        })
    }

    private fun initPhotoList() {
        photoAdapter.setMyData(photoList)
        photoAdapter.notifyDataSetChanged()
        photoAdapter.onItemClickListener = this
        findViewById<RecyclerView>(R.id.rl_add_photo).layoutManager = GridLayoutManager(this, 4)
        findViewById<RecyclerView>(R.id.rl_add_photo).adapter = photoAdapter
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        Log.e("position", position.toString() + "")
        // An item whose File has an empty path starts the permission check and then the picker.
        // Any other item is a picked photo and gets a delete option.
        val file = photoAdapter.data.get(position) as File
        val path = file.path
        if (path.length == 0) {
            checkPhotoPermission()
        } else {
            val dialog = BottomDialog(this)
            val string = resources.getString(R.string.delete)
            dialog.addItem(string, Color.parseColor("#FF2929"))
            dialog.setOnClickCallback(object : BottomDialog.OnClickCallback {
                override fun onClickCallback(dialog: BottomDialog, position: Int) {
                    // File equality compares paths, so this removes the first list entry with the
                    // same path before the grid is rebuilt.
                    photoList.remove(file)
                    photoAdapter.list.clear()
                    photoAdapter.setMyData(photoList)
                    photoAdapter.notifyDataSetChanged()
                    dialog.dismiss()
                }
            })
            dialog.show()
        }
    }

    //检查权限
    private fun checkPhotoPermission() {
        val builder = UCropEntity.Builder.create(this)
        // On success the same builder is passed on to the picker dialog. On failure the callback
        // does nothing, so the screen stays as it was.
        builder.putPermissin(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
            .build().start(object : UCropEntity.OnPermission() {
                override fun permissionSuccess() {
                    showPickPhotoDialog(builder)
                }

                override fun permissionFailed(e: Throwable) {
                }
            })
    }

    private fun showPickPhotoDialog(builder: UCropEntity.Builder?) {
        // A null builder is replaced by a fresh one, so the callback below always has a builder to
        // configure.
        var builder = builder
        if (builder == null) {
            builder = UCropEntity.Builder.create(this)
        }
        val dialog = BottomDialog(this)
        val string = resources.getString(R.string.camera)
        dialog.addItem(string)
        val string1 = resources.getString(R.string.photo)
        dialog.addItem(string1)
        val finalBuilder = builder

        dialog.setOnClickCallback(object : BottomDialog.OnClickCallback {
            override fun onClickCallback(dialog: BottomDialog, position: Int) {
                // first item picks from the camera, the other from the gallery
                finalBuilder?.fromType = if (position == 0) 19022 else 19011
                finalBuilder?.isNeedCrop = false
                if (finalBuilder != null) {

                    // build may return null, in which case nothing is started, but the dialog is
                    // still dismissed below.
                    val build: UCropEntity? = finalBuilder.build()
                    build?.start(object : UCropEntity.OnUcropInteface {
                        override fun selectSuccess(file: File?) {

                            // A null result is ignored. A non-null file is appended to photoList
                            // and the grid is rebuilt from it.
                            if (file != null) {
                                LogUtils.iTag("app_log", "filePath: " + file.path)
                                this@ReportActvity.photoList.add(file)
                                this@ReportActvity.photoAdapter.list.clear()
                                this@ReportActvity.photoAdapter.setMyData(this@ReportActvity.photoList)
                                this@ReportActvity.photoAdapter.notifyDataSetChanged()
                            }
                        }

                        override fun selectFailed(e: Throwable?) {
                        }
                    })
                }
                // The dialog closes right after the pick is started, without waiting for its
                // result.
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    fun saveReport() {
        // The type is checked before the text. Text length counts every character, spaces
        // included, so "spam" (4) is rejected and "spam!" (5) passes.
        if (reportType == 0) {
            ToastUtils.showLong(resources.getString(R.string.msg_please_select_report_type))
            return
        } else if (findViewById<EditText>(R.id.et_text_content).text.toString().length < 5) {
            ToastUtils.showLong(resources.getString(R.string.msg_edit_report))
            return
        }
        // beReportType is "1" or "3", and the user and room IDs may be empty strings; feedId is
        // only added when it is non-empty.
        val params = ArrayMap<String, String?>()
        params["beReportedUserId"] = beReportedUserId
        params["reportContent"] = findViewById<EditText>(R.id.et_text_content).text.toString()
        params["reportType"] = reportType.toString()
        params["roomId"] = roomId
        params["beReportType"] = beReportType
        if (!TextUtils.isEmpty(this.feedId)) {
            params["feedId"] = feedId
        }
        // The report request goes out first and the observer is attached afterwards. Any emission
        // on reportLiveData shows the success toast and finishes the activity.
        mViewModel.report(params, photoList)
        mViewModel.reportLiveData.observe(this) {
            ToastUtils.showShort(resources.getString(R.string.msg_submit_success))
            finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_report
    }

    companion object {
        const val BE_REPORTED_USER_ID = "beReportedUserId"
        const val MAX_TEXT_LENGTH = 500
        const val ROOM_ID = "roomId"

        /**
         * The room overload sets both the user and room extras, so that report carries both IDs.
         */
        fun jumpActivity(context: Context, id: String, roomId: String) {
            val intent = Intent(context, ReportActvity::class.java)
            intent.putExtra(BE_REPORTED_USER_ID, id)
            intent.putExtra(ROOM_ID, roomId)
            context.startActivity(intent)
        }

        /**
         * Without a room extra, roomId stays "" in the submitted params.
         */
        fun jumpActivity(context: Context, id: String) {
            val intent = Intent(context, ReportActvity::class.java)
            intent.putExtra(BE_REPORTED_USER_ID, id)
            context.startActivity(intent)
        }

        /**
         * Only feedId is set here, so beReportedUserId and roomId stay "" and beReportType becomes
         * "3".
         */
        fun jumpActivityForFeed(context: Context, feedId: String) {
            val intent = Intent(context, ReportActvity::class.java)
            intent.putExtra("feedId", feedId)
            context.startActivity(intent)
        }
    }


}
