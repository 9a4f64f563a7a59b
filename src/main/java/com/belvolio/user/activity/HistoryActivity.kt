/*
 * Lists rooms from the local history database, fetches their current user counts through
 * UserProfileViewModel, and joins a room when its row is tapped once RECORD_AUDIO is granted.
 * processLogic first sets up the list in initView, then loads the stored rows, asks for counts
 * with a comma-joined id string, and registers observers. Counts arrive in roomUserNumberLiveData
 * and are pushed into the adapter's numbers before a full redraw.
 */
package com.belvolio.user.activity

import android.Manifest
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.belvolio.R
import com.belvolio.chat.utils.UCropEntity
import com.belvolio.common.manager.ErrorAndEmptyManager
import com.belvolio.databinding.ActivityFollowAndHistoryBinding
import com.belvolio.user.adapter.HistoryAdapter
import com.belvolio.user.viewmodel.UserProfileViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lee.module_base.api.bean.room.RoomHistoryBean
import com.lee.module_base.base.activity.BaseVMActivity
import com.lee.module_base.base.db.RoomHistoryDbHelper
import com.lee.module_base.base.manager.AudioRoomManager
import com.lee.module_base.view.LoadingDialog

import kotlinx.android.synthetic.main.activity_follow_and_history.*

class HistoryActivity : BaseVMActivity<UserProfileViewModel, ActivityFollowAndHistoryBinding>(), BaseQuickAdapter.OnItemClickListener {
    var version: Long = 0L
    var page = 1
    // Starts empty; rows are appended straight into its data list in processLogic.
    val adapter = HistoryAdapter(ArrayList())
    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun processLogic() {
        initView()

        val list = RoomHistoryDbHelper.loadAll()
        // A null list shows neither the empty view nor any rows; an empty one shows the empty view
        // and returns before the observers below are registered.
        if(list!=null){
        if(list.isEmpty()){
            errorView?.showEmpty()
            return
        }
            loadRoomUserNumber(list)
            adapter.data.addAll(list)
        }
        mViewModel.loadState.observe(this, Observer {
            // 1 means a request is in progress
            if (it == 1) {
                LoadingDialog.getInstance(this).show()
            } else {
                LoadingDialog.getInstance(this).dismiss()
            }
        })
        mViewModel.roomUserNumberLiveData.observe(this, Observer {
            if (it!=null){
                adapter.numbers = it
                adapter.notifyDataSetChanged()
            }
        })

  }

    // Joins ids with commas and no trailing comma: ids 12, 7 and 30 give "12,7,30".
    private fun loadRoomUserNumber(list: List<RoomHistoryBean>) {
        val buffer = StringBuffer()
        for ( i in 0 until list.size){
            buffer.append(if(i==list.size-1)list[i].roomId.toString() else list[i].roomId.toString() + ",")
        }
        mViewModel.getRoomUserNumber(buffer.toString())
    }


    var errorView: ErrorAndEmptyManager? = null
    private fun initView() {
        // Created before the history is read, so the empty branch in processLogic has a view to
        // show.
        errorView = ErrorAndEmptyManager(this)
        rv_list.layoutManager = LinearLayoutManager(this)
        rv_list.adapter = adapter
        adapter.setOnItemClickListener(this)
        toolbar?.setTitle(getString(R.string.history))
        srl_refresh.setEnableLoadMore(false)
        srl_refresh.setEnableRefresh(false)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        // this.adapter is the activity's HistoryAdapter, not the parameter of the same name, so
        // the row comes from the stored history data.
        val roomBean = this.adapter.data[position]
        UCropEntity.Builder.create(this).putPermissin(Manifest.permission.RECORD_AUDIO).build().start(object : UCropEntity.OnPermission() {
            override fun permissionSuccess() {
                // Uses the room id of the tapped row, captured before the permission request
                // starts.
                AudioRoomManager.getInstance().joinRoom(this@HistoryActivity, roomBean.roomId, "")

            }

            override fun permissionFailed(throwable: Throwable) {

            }
        })

    }



    override fun getLayoutId(): Int {
        return R.layout.activity_follow_and_history
    }


}
