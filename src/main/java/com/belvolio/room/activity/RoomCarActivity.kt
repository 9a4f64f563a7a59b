/*
 * Lists the cars for the current audio room and links to each owner's profile and to the car mall.
 * processLogic builds MyAdapter, wires the row and toolbar clicks, then calls loadData. loadData
 * asks RoomCarViewModel.loadCar for the room's cars and observes roomCarListLiveData and
 * loadState. An empty list shows an EmptyView and a non-empty one replaces the adapter data, while
 * loadState shows or hides the loading dialog.
 */
package com.belvolio.room.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belvolio.R
import com.belvolio.room.viewmodel.RoomCarViewModel
import com.belvolio.user.activity.CarMallActivity
import com.belvolio.user.activity.UserProfileActivity
import com.belvolio.widget.EmptyView
import com.belvolio.widget.StarsLevelView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lee.module_base.api.bean.room.RoomCarItemBean
import com.lee.module_base.base.activity.BaseMVVMActivity
import com.lee.module_base.base.custom.BaseToolBar
import com.lee.module_base.base.manager.AudioRoomManager
import com.lee.module_base.base.request.manager.UrlManager
import com.lee.module_base.utils.ImageUtil
import com.lee.module_base.view.LoadingDialog

import io.reactivex.functions.Consumer

/**
 * 房间座驾
 */
class RoomCarActivity : BaseMVVMActivity<RoomCarViewModel>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_room_car
    }

    /**
     * Assigned first thing in processLogic, before loadData attaches the observers that use it.
     */
    lateinit var myAdapter: MyAdapter

    override fun processLogic() {
        myAdapter = MyAdapter()
        findViewById<RecyclerView>(R.id.rcl_view)?.layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rcl_view).adapter = myAdapter
        // Child clicks come from the iv_face and tv_name views registered in convert; both open
        // the row owner's profile by userId as a string.
        myAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val item = myAdapter.getItem(position)
                item?.let { t ->
                    val userId = t.userId
                    UserProfileActivity.jumpActivity(this@RoomCarActivity, userId.toString())
                }
            }

        })
        // The menu is coloured with domain and labelled buy_car; tapping it opens CarMallActivity.
        findViewById<BaseToolBar>(R.id.toolbar).setMenuColor(R.color.domain)
        findViewById<BaseToolBar>(R.id.toolbar)
            .setMenu(getString(R.string.buy_car), object : Consumer<View> {
                override fun accept(t: View?) {
                    CarMallActivity.jumpActivity(this@RoomCarActivity)
                }

            })
        loadData()
    }

    private fun loadData() {
        // loadCar runs before the observers are attached. LiveData still delivers its latest value
        // to an observer once it becomes active, so an early result is not missed.
        mViewModel?.loadCar(AudioRoomManager.getInstance().roomId.toString())
        mViewModel?.roomCarListLiveData?.observe(this, object : Observer<List<RoomCarItemBean>> {
            override fun onChanged(it: List<RoomCarItemBean>) {
                // An empty list sets an EmptyView with msg_no_data; otherwise setNewData replaces
                // the rows.
                if (it.isEmpty()){
                    myAdapter.setEmptyView(EmptyView(this@RoomCarActivity,R.string.msg_no_data))
                }else{
                    myAdapter.setNewData(it)
                }
            }

        })
        mViewModel?.loadState?.observe(this, object : Observer<Int> {
            override fun onChanged(it: Int?) {
                // 1 means loading
                if (it == 1) {
                    // Any value other than 1, including null, takes the dismiss branch below.
                    LoadingDialog.getInstance(this@RoomCarActivity).show()
                } else {
                    LoadingDialog.getInstance(this@RoomCarActivity).dismiss()
                }
            }

        })
    }

    companion object {
        /**
         * Starts the screen with a plain Intent; the room comes from AudioRoomManager, not from
         * extras.
         */
        fun jumpActivity(context: Context) {
            val intent = Intent(context, RoomCarActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * Binds each row's owner name, head picture, star level, car name and car image.
         */
        class MyAdapter : BaseQuickAdapter<RoomCarItemBean, BaseViewHolder>(R.layout.item_room_car) {
            override fun convert(helper: BaseViewHolder?, item: RoomCarItemBean?) {
                item?.let {
                    val nickName = it.nickName
                    val headPic = it.headPic
                    val starView = helper?.getView<StarsLevelView>(R.id.star_view)
                    val ivHeadPic = helper?.getView<ImageView>(R.id.iv_face)
                    val ivCarBg = helper?.getView<ImageView>(R.id.iv_car_bg)
                    // Both images load only when the adapter's context is an Activity, because
                    // displayStaticImage is given an Activity; otherwise those views are left
                    // untouched.
                    if (mContext is Activity){
                        ImageUtil.displayStaticImage(mContext as Activity, ivHeadPic, UrlManager.getRealHeadPath(headPic))
                        // The car background uses itemBean.largeImage, resolved through the same
                        // getRealHeadPath as the head picture.
                        ImageUtil.displayStaticImage(mContext as Activity,
                            ivCarBg,
                            UrlManager.getRealHeadPath(it.itemBean.largeImage)
                        )
                    }
                    starView?.setStartCount(item.star)
                    // The face and name views are registered for the child-click listener set in
                    // processLogic.
                    helper?.setText(R.id.tv_name, nickName)
                        ?.setText(R.id.tv_car_name, it.itemBean.carName)
                        ?.addOnClickListener(R.id.iv_face, R.id.tv_name)
                }

            }

        }
    }
}
