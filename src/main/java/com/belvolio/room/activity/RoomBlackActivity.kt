/*
 * Shows the current audio room's blacklist as a paged list and lets the user remove several
 * entries at once. loadData requests page `page` with a size of 40 for AudioRoomManager's roomId.
 * Page 1 replaces the adapter data, later pages append, and `page` advances after each response
 * that carries a list. Tapping a row toggles that user's id in MyAdapter.selectId and recolours
 * the toolbar menu. The menu sends the selected ids to removeBlack, after which the list reloads
 * from page 1. Pull to refresh resets `page` to 1, while load more reuses the current value.
 */
package com.belvolio.room.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belvolio.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lee.module_base.api.bean.BaseListBean
import com.lee.module_base.api.bean.room.RoomUsersBean
import com.lee.module_base.api.request.RoomRequest
import com.lee.module_base.base.activity.BaseActivity
import com.lee.module_base.base.config.Constant
import com.lee.module_base.base.custom.BaseToolBar
import com.lee.module_base.base.manager.AudioRoomManager
import com.lee.module_base.base.request.callback.RequestCallback
import com.lee.module_base.base.request.exception.ApiException
import com.lee.module_base.base.request.manager.UrlManager
import com.lee.module_base.utils.AppUtils
import com.lee.module_base.utils.ImageUtil
import com.lee.module_base.utils.ToastUtils
import com.lee.module_base.view.LoadingDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import io.reactivex.functions.Consumer

/**
 * 房间黑名单
 */
class RoomBlackActivity : BaseActivity() {

    /**
     * Created in initData; the row click handler, the toolbar menu and loadData all reach the rows
     * and the selection through it.
     */
    var adapter: MyAdapter? = null
    /**
     * Next page to request, starting at 1. It is incremented only when a response list is
     * non-null, and onRefresh and a successful removal set it back to 1.
     */
    var page = 1

    override fun getLayoutId(): Int {
        return R.layout.activity_room_black
    }

    override fun isShowAudioRoomView(): Boolean {
        return false
    }

    override fun initData(savedInstanceState: Bundle?) {
        setStatusBarStyle(Constant.BarStyle.TRAN_WHITE)
        findViewById<RecyclerView>(R.id.rcl_view)?.layoutManager = LinearLayoutManager(this)
        adapter = MyAdapter(R.layout.item_room_black_list)
        findViewById<RecyclerView>(R.id.rcl_view)?.adapter = adapter
        findViewById<SmartRefreshLayout>(R.id.refresh_view)?.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadData()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting first makes onSuccess take the page-1 branch, which replaces the rows
                // instead of appending.
                page = 1
                loadData()
            }
        })
        adapter?.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val item = this@RoomBlackActivity.adapter?.getItem(position)
                item?.let {
                    // setSelect toggles membership, so a second tap on the same row deselects it.
                    this@RoomBlackActivity.adapter?.setSelect(item.userId)
                    // The menu turns c_ffffff while at least one user is selected and returns to
                    // c_A4A6CC, the colour toolBarSetting starts with, when none are.
                    if (this@RoomBlackActivity.adapter?.selectId?.size!! > 0) {
                        findViewById<BaseToolBar>(R.id.toolbar)?.setMenuColor(R.color.c_ffffff)
                    } else {
                        findViewById<BaseToolBar>(R.id.toolbar)?.setMenuColor(R.color.c_A4A6CC)
                    }
                }

            }
        }
        // The page-1 branches of loadData's callbacks dismiss this dialog.
        LoadingDialog.getInstance(this).show()
        loadData()
        // Turns off the adapter's own load-more, so further pages are requested only through the
        // SmartRefreshLayout listener above.
        adapter?.setEnableLoadMore(false)
    }

    private fun loadData() {
        // Example: after two successful loads `page` is 3, so a load-more requests page 3 with
        // size 40 and appends its rows.
        RoomRequest.getBlackList(page, 40, AudioRoomManager.getInstance().roomId,
            object : RequestCallback<BaseListBean<RoomUsersBean>?>() {
                override fun onSuccess(t: BaseListBean<RoomUsersBean>?) {
                    t?.let {
                        it.list?.let {
                            // `page` still holds the number just requested, because it is
                            // incremented only after this branch. Page 1 stops the refresh spinner
                            // and replaces the data; later pages append and stop the load-more
                            // spinner.
                            if (page == 1) {
                                LoadingDialog.getInstance(this@RoomBlackActivity).dismiss()
                                findViewById<SmartRefreshLayout>(R.id.refresh_view)?.finishRefresh()
                                adapter?.setNewData(it)
                            } else {
                                adapter?.addData(it)
                                findViewById<SmartRefreshLayout>(R.id.refresh_view)?.finishLoadMore()
                            }
                            page++
                        }

                    }
                }

                // The spinner is stopped here; on page 1 the loading dialog is dismissed too.
                override fun onError(e: ApiException?) {
                    // `page` is not incremented on failure, so the next load-more asks for the
                    // same page again.
                    if (page == 1) {
                        LoadingDialog.getInstance(this@RoomBlackActivity).dismiss()
                        findViewById<SmartRefreshLayout>(R.id.refresh_view)?.finishRefresh()
                    } else {
                        findViewById<SmartRefreshLayout>(R.id.refresh_view)?.finishLoadMore()
                    }
                }

            })
    }

    override fun toolBarSetting(toolBar: BaseToolBar?) {
        super.toolBarSetting(toolBar)
        toolBar?.setTitle(R.string.blacklist)
        toolBar?.setMenu(AppUtils.getString(R.string.remove), object : Consumer<View> {
            override fun accept(t: View?) {
                // Nothing is sent when no user is selected. When there is a selection, the
                // adapter's own selectId list is passed on.
                if (adapter?.selectId?.size!! > 0) {
                    remove(adapter?.selectId!!)
                }
            }
        })
        toolBar?.setMenuColor(R.color.c_A4A6CC)
    }

    /**
     * On success the loading dialog is shown again and the list reloads from page 1; that reload's
     * page-1 branch dismisses the dialog. On failure the dialog is dismissed here and a failure
     * toast is shown.
     */
    private fun remove(selectId: MutableList<Long>) {
        LoadingDialog.getInstance(this).show()
        RoomRequest.removeBlack(selectId, AudioRoomManager.getInstance().roomId,
            object : RequestCallback<String>() {
                override fun onSuccess(t: String?) {
                    LoadingDialog.getInstance(this@RoomBlackActivity).show()
                    page = 1
                    loadData()
                    ToastUtils.showShort(R.string.success)
                }

                override fun onError(e: ApiException?) {
                    LoadingDialog.getInstance(this@RoomBlackActivity).dismiss()
                    ToastUtils.showShort(R.string.request_fail)
                }

            })
    }


    class MyAdapter(layoutResId: Int) :
        BaseQuickAdapter<RoomUsersBean, BaseViewHolder>(layoutResId) {

        /**
         * Ids of users ticked for removal, in tap order. An id appears at most once, because
         * setSelect removes an id that is already present instead of adding it again.
         */
        var selectId = mutableListOf<Long>()
        fun setSelect(userId: Long) {
            if (selectId.contains(userId)) {
                selectId.remove(userId)
            } else {
                selectId.add(userId)
            }
            // Redraws every row so convert picks up the new tick state.
            notifyDataSetChanged()
        }

        override fun convert(helper: BaseViewHolder?, item: RoomUsersBean?) {
            // A row is drawn with the chose image only while its userId is in selectId.
            val select =
                if (selectId.contains(item?.userId)) R.drawable.chose else R.drawable.unchose

            helper?.setText(R.id.tv_black_list_name, item?.nickName)
                ?.setText(R.id.tv_black_list_id, AppUtils.getID(item?.surfing.toString()))
                ?.setImageResource(R.id.iv_black_list_select, select)
            // Head picture with a corner radius of 8, its path resolved through
            // UrlManager.getRealHeadPath.
            helper?.getView<ImageView>(R.id.iv_black_list_head_pic)?.let {
                ImageUtil.displayWithCorner(
                    it, UrlManager.getRealHeadPath(
                        item?.headPicUrl
                    ), 8
                )
            }


        }

    }
}
