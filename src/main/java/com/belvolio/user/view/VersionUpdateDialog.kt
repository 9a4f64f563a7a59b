/*
 * Shows an app update prompt from a VersionUpdateBean, downloads the package on a background
 * thread and hands the result to the system installer. The download button runs downApk, whose
 * DownloadCallback posts messages to mHandler. The handler updates the progress text, restores the
 * buttons on failure, or stores filePath and starts installApk on success. filePath is shared
 * between the handler and accept: once it is non-empty, the cancel button installs instead of only
 * closing the dialog. The cancel button is hidden whenever the running version code is below
 * info.min.
 */
package com.belvolio.user.view

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.belvolio.R
import com.belvolio.Wiki
import com.google.gson.JsonObject
import com.lee.module_base.api.bean.staticbean.Info
import com.lee.module_base.api.bean.staticbean.VersionUpdateBean
import com.lee.module_base.base.manager.UserManager
import com.lee.module_base.base.request.down.DownloadCallback
import com.lee.module_base.base.request.down.DownloadUtil
import com.lee.module_base.utils.AppUtils
import com.lee.module_base.utils.PathUtils
import com.lee.module_base.utils.RxViewUtils
import com.lee.module_base.utils.ThreadPoolUtils
import com.lee.module_base.utils.ToastUtils
import com.lee.module_base.utils.UriUtil
import com.yanzhenjie.permission.FileProvider
import io.reactivex.functions.Consumer
import java.io.File

class VersionUpdateDialog(context: Context, val bean: VersionUpdateBean?) : Dialog(context), Consumer<View> {
    /**
     * Empty until a download succeeds; accept reads it to choose between closing and installing.
     */
    var filePath: String
    val mHandler: Handler

    init {
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        setContentView(R.layout.dialog_version_update)
        setCanceledOnTouchOutside(false)
        // Neither back nor outside taps close the dialog, so the two buttons are the only exits.
        setCancelable(false)
        bean?.info?.let { info: Info? ->
            findViewById<TextView>(R.id.tv_cancel).visibility = if (AppUtils.getVersionCode(Wiki.context) < info!!.min) View.GONE else View.VISIBLE
            RxViewUtils.setOnClickListeners(findViewById(R.id.tv_download), this, 0)
            RxViewUtils.setOnClickListeners(findViewById(R.id.tv_cancel), this, 0)
            try {
                val introduce: JsonObject? = info?.introduce
                val userBean = UserManager.getInstance()
                val language = userBean.language
                // The introduction is a JSON object keyed by the user's language; a missing key
                // gives empty text, and a non-string value throws, which the catch only logs.
                findViewById<TextView>(R.id.tv_content).text = introduce?.get(language)?.asString
                    ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        filePath = ""
        // Message codes are 1 with the percent in arg1, 2 for any failure, and any other code for
        // success, which must carry the path under the key "file".
        mHandler = object : Handler() {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    1 -> {
                        val progress = msg.arg1
                        findViewById<TextView>(R.id.tv_down_progress).text = "$progress%"
                    }
                    2 -> {
                        ToastUtils.showLong(R.string.request_fail)
                        // Restores the pre-download layout so the user can retry; cancel follows
                        // the same minimum-version rule as on open.
                        findViewById<TextView>(R.id.tv_cancel).visibility = cancelVisibility()
                        findViewById<Group>(R.id.group_down_progress).visibility = View.GONE
                        findViewById<TextView>(R.id.tv_download).visibility = View.VISIBLE
                    }
                    else -> {
                        filePath = msg.data.getString("file")!!
                        // An empty path skips the install and leaves the buttons unchanged.
                        if (!TextUtils.isEmpty(filePath)) {
                            installApk(Wiki.context, File(filePath))
                            findViewById<TextView>(R.id.tv_cancel).visibility = View.VISIBLE
                            // The cancel button is reused as an install button; accept then sees
                            // the non-empty filePath and installs again.
                            findViewById<TextView>(R.id.tv_cancel).text = "安装"
                        }
                    }
                }
            }
        }
    }

    /**
     * Receives the clicks routed through RxViewUtils for both buttons.
     */
    override fun accept(t: View?) {
        when (t?.id) {
            R.id.tv_cancel -> {
                if (TextUtils.isEmpty(filePath)) {
                    dismiss()
                } else {
                    installApk(Wiki.context, File(filePath))
                    dismiss()
                }
            }
            R.id.tv_download -> {
                downApk()
            }
        }
    }

    private fun cancelVisibility(): Int {
        // Without info there is no minimum to enforce, so cancel stays visible.
        val info = bean?.info ?: return View.VISIBLE
        return if (AppUtils.getVersionCode(Wiki.context) < info.min) View.GONE else View.VISIBLE
    }

    private fun downApk() {
        val versionUrl = bean?.info?.versionUrl
        val fileName = UriUtil.getFileName(Uri.parse(versionUrl))
        val file = File(PathUtils.getPathApk(), UriUtil.getName(fileName))
        // Switches to progress mode; the download button becomes INVISIBLE rather than GONE, so it
        // keeps its space in the layout.
        findViewById<Group>(R.id.group_down_progress).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_cancel).visibility = cancelVisibility()
        val bar = findViewById<ProgressBar>(R.id.down_progress)
        bar?.progress = 0
        val view = findViewById<TextView>(R.id.tv_down_progress)
        view?.text = "准备中..."
        findViewById<TextView>(R.id.tv_download).visibility = View.INVISIBLE
        // The download runs off the UI thread, and the callbacks report back by posting messages
        // to mHandler.
        ThreadPoolUtils.execute {
            DownloadUtil.download(bean?.info?.versionUrl, file, object : DownloadCallback {
                override fun onDownloadSuccess(file: File?) {
                    //安装app
                    val message = Message.obtain()
                    message.what = 3
                    val bundle = Bundle()
                    bundle.putString("file", file?.absolutePath)
                    message.data = bundle
                    mHandler.sendMessage(message)
                }

                override fun onDownloadFail() {
                    val message = Message.obtain()
                    message.what = 2
                    mHandler.sendMessage(message)
                }

                override fun onProgressChanged(currentSize: Long, totalSize: Long) {
                    // Computed in double before truncating, e.g. 512 of 2048 bytes gives 25; a
                    // zero total gives NaN, which toInt turns into 0.
                    val progress = (currentSize.toDouble() / totalSize * 100).toInt()
                    findViewById<ProgressBar>(R.id.down_progress).progress = progress
                    val message = Message.obtain()
                    message.what = 1
                    message.arg1 = progress
                    mHandler.sendMessage(message)
                }

                // Exceptions and plain failures share code 2, so the user sees the same toast for
                // both.
                override fun onDownloadException(e: Exception) {
                    val message = Message.obtain()
                    message.what = 2
                    mHandler.sendMessage(message)
                }
            })
        }
    }

    fun installApk(context: Context, file: File) {
        val intent = Intent(Intent.ACTION_VIEW)
        // The context passed in may be a non-activity context such as Wiki.context, which needs
        // this flag to start an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val data: Uri
        // From API 24 a file URI cannot be shared with another app, so a content URI from the
        // provider authority is used and read access is granted; older versions take the plain
        // file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            data = FileProvider.getUriForFile(context, "com.belvolio.provider", file)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            data = Uri.fromFile(file)
        }
        intent.setDataAndType(data, "application/vnd.android.package-archive")
        context.startActivity(intent)
    }
}
