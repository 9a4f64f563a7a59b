/*
 * Handles a tap in the profile page's more menu, and the master flag decides which menu it is. On
 * the owner's profile only position 0 acts, opening the edit page. On another user's profile,
 * positions 0, 1 and 2 open reporting, a block confirmation or a ban-length list. The block and
 * ban dialogs get this callback, and their listeners reach the activity's view model and current
 * user through it.
 */
package com.belvolio.user.activity

import com.belvolio.R
import com.belvolio.user.view.BottomDialog
import com.lee.module_base.router.ARouter
import com.lee.module_base.utils.AppUtils
import com.lee.module_base.view.dialog.DialogList
import com.lee.module_base.view.dialog.TwoButtonDialog
import java.util.ArrayList

class MoreDialogCallback(val activity: UserProfileActivity, private val master: Boolean) : BottomDialog.OnClickCallback {
    override fun onClickCallback(dialog: BottomDialog, position: Int) {
        if (master) {
            //编辑个人资料页面
            if (position == 0) {
                //编辑个人资料页面
                val build = ARouter.getInstance().build("user_edit")
                val album = activity.album
                // The edit page gets the album under the key photo only when an album is loaded.
                if (album != null) {
                    build.withSerializable("photo", album)
                }
                build.navigation(activity)
            }
        } else {
            when (position) {
                0 -> {//举报
                    // The reported user's id is passed under ReportActvity.BE_REPORTED_USER_ID.
                    ARouter.getInstance().build("report_user").withString(ReportActvity.BE_REPORTED_USER_ID, activity.userId).navigation(activity)
                }
                1 -> {//加入黑名单
                    // Confirming runs BlockUserListener, which blacklists the current user; the
                    // cancel button has no listener.
                    TwoButtonDialog(activity)
                        .setTitleRes(R.string.block)
                        .setContent(String.format(activity.getString(R.string.add_friend_to_black), activity.currentUserBean?.nickName))
                        .setCancel(R.string.cancel, null)
                        .setSure(R.string.sure, BlockUserListener(this))
                        .show()
                }
                2 -> { //封禁用户
                    // The items carry ids 111, 222 and 333 for 1, 3 and 7 days, and
                    // DialogListItemListener maps the chosen id back to its day count.
                    val items: MutableList<DialogList.Item> = ArrayList<DialogList.Item>()
                    var dayStr = AppUtils.format(R.string.days_1_10,1)
                    val item1 = DialogList.Item(dayStr, 111L)
                    items.add(item1)
                    dayStr = AppUtils.format(R.string.days_1_10,3)
                    val item2 = DialogList.Item(dayStr, 222L)
                    items.add(item2)
                    dayStr = AppUtils.format(R.string.days_1_10,7)
                    val item3 = DialogList.Item(dayStr, 333L)
                    items.add(item3)
                    val dialogList = DialogList(
                        activity,
                        activity.getString(R.string.cancel),
                        items,
                        DialogListItemListener(this)
                    )
                    dialogList.addTitle("封禁天数")
                    dialogList.show()
                }
            }
        }
        // Runs after every branch, including positions that trigger no action, so the bottom
        // dialog always closes.
        dialog.dismiss()

    }
}
