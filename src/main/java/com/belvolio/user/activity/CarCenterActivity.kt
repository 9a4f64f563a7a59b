/*
 * Shows the vehicles a user owns, taken from intent extras. It lets the owner pick one to use and
 * reports that pick back to the caller. jumpActivity starts the screen for a result, and
 * processLogic closes it at once if no uid is present. The adapter tracks the selected goodsId
 * and, during binding, the type and star of the matching row. The save button sends these to the
 * view model's showCar. When selectGoodId emits, the screen returns CHANGE_CAR with the id and
 * star and closes. For someone else's wall, tapping a row previews that vehicle in a LookCarDialog
 * instead.
 */
package com.belvolio.user.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belvolio.R
import com.belvolio.common.manager.DressUpManager
import com.belvolio.room.view.LookCarDialog
import com.belvolio.user.viewmodel.CarCenterViewModel
import com.belvolio.widget.StarsLevelView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lee.module_base.api.bean.user.UserProfileBean.DressPackWallBean.DataBean.SpecialBeansBean
import com.lee.module_base.base.activity.BaseMVVMActivity
import com.lee.module_base.base.custom.BaseToolBar
import com.lee.module_base.base.manager.UserManager
import com.lee.module_base.base.request.manager.UrlManager
import com.lee.module_base.utils.ImageUtil
import com.lee.module_base.utils.RxViewUtils
import com.makeramen.roundedimageview.RoundedImageView

import io.reactivex.functions.Consumer

//车辆墙
class CarCenterActivity : BaseMVVMActivity<CarCenterViewModel>() {
    var myAdapter: CarCenterAdapter? = null
    /**
     * This is the vehicle in use when the screen opened. Tapped rows are compared against it to
     * show or hide the save button.
     */
    private var goodsId: Int? = null
    private var uId: String? = null
    private var name: String? = null
    private var headPic: String? = null
    private var type: Int? = null
    private var lookCarDialog: LookCarDialog? = null
    override fun processLogic() {
        uId = intent.getStringExtra("uid")
        if (uId == null) {
            finish()
            return
        }
        name = intent.getStringExtra("name")
        headPic = intent.getStringExtra("headPic")
        // If the extra is missing this falls back to 0, so goodsId is non-null from here on.
        goodsId = intent.getIntExtra("goodsId", 0)
        initView()
        mViewModel?.loadData(uId)
        mViewModel?.carWallLiveData?.observe(this) {
            // The starting goodsId is reapplied before the list is set, so the row already in use
            // gets highlighted.
            myAdapter?.setUseGoodsId(goodsId!!)
            myAdapter?.setNewData(it)
        }

        /** 观察装扮使用选择  */
        mViewModel?.selectGoodId?.observe(this) { id ->
            myAdapter?.setUseGoodsId(id)
            // UserProfileActivity only names the component here; the data travels back to the
            // caller through setResult.
            val data = Intent(this, UserProfileActivity::class.java)
            data.putExtra("goodsId", id)
            // star is the value convert last recorded for the row matching the selected goodsId.
            data.putExtra("star", myAdapter?.star)
            setResult(CHANGE_CAR, data)
            finish()
        }
        findViewById<BaseToolBar>(R.id.toolbar).setMenuColor(R.color.domain)
        // The toolbar menu opens the vehicle mall.
        findViewById<BaseToolBar>(R.id.toolbar).setMenu(getString(R.string.buy_car), Consumer { CarMallActivity.jumpActivity(this) })
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_user_name)?.text = name
        ImageUtil.displayStaticImage(findViewById<RoundedImageView>(R.id.iv_user_head_pic), UrlManager.getRealHeadPath(headPic))
        findViewById<RecyclerView>(R.id.rcl_view)?.let {
            it.layoutManager = LinearLayoutManager(this)
        }
        myAdapter = CarCenterAdapter(R.layout.item_car_center)
        findViewById<RecyclerView>(R.id.rcl_view)?.let {
             it.adapter = myAdapter
        }

        // Every tap moves the highlight first, whether or not the wall belongs to the current
        // user.
        myAdapter?.setOnItemClickListener { adapter, view, position ->
            myAdapter?.getItem(position)?.let {
                myAdapter?.setUseGoodsId(it.goodsId)
                if (UserManager.getInstance().isSelf(this.uId)) { //是本人是否使用
                   // The save button appears only when the selection differs from the starting
                   // vehicle. For example, if the screen opened with 3, tapping 5 shows it and
                   // tapping 3 again hides it.
                   if ( myAdapter?.goodsId!=goodsId){
                       findViewById<TextView>(R.id.tv_save_button)?.let {
                           it.visibility=View.VISIBLE
                       }
                   }else{
                       findViewById<TextView>(R.id.tv_save_button)?.let {
                           it.visibility=View.GONE
                       }
                   }
                } else {
                    // The preview dialog is created on the first tap and reused after that.
                    if (lookCarDialog == null) {
                        lookCarDialog = LookCarDialog(this)
                    }
                    // Image and resource paths come from DressUpManager's record for the tapped
                    // goodsId.
                    val carById = DressUpManager.getCarById(it.goodsId)
                    lookCarDialog?.lookBg(UrlManager.getRealHeadPath(carById?.image), UrlManager.getRealHeadPath(carById?.resource))
                }
            }
        }
        RxViewUtils.setOnClickListeners(findViewById<TextView>(R.id.tv_save_button), {
            // type and star are read from the adapter, which fills them in while binding the
            // highlighted row.
            val goodsId = myAdapter!!.goodsId
            val type = myAdapter!!.specialType
            val star = myAdapter!!.star
            mViewModel?.showCar(goodsId, type, star)
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_car_center
    }

    companion object {
        /**
         * Used as the result code that hands a new vehicle choice back to the caller. It can be
         * read from outside but set only in this class.
         */
        var CHANGE_CAR = 1
            private set
        fun jumpActivity(context: Context, id: String, name: String?, headPic: String?, goodsId: Int?) {
            val intent = Intent(context, CarCenterActivity::class.java)
            intent.putExtra("uid", id)
            intent.putExtra("name", name)
            intent.putExtra("headPic", headPic)
            intent.putExtra("goodsId", goodsId)
            // The screen starts only from an Activity, with request code 100; any other context
            // starts nothing.
            if (context is Activity) {
                context.startActivityForResult(intent,100)
            }
        }

        class CarCenterAdapter(layoutResId: Int) :
            BaseQuickAdapter<SpecialBeansBean, BaseViewHolder>(layoutResId) {
            /**
             * These three fields hold the selected vehicle. specialType and star are refreshed in
             * convert from whichever row matches goodsId.
             */
            var goodsId: Int = 0 //正在使用
            var specialType = 0 //正在使用
            var star = 0 //正在使用
            /**
             * Each row looks up its vehicle for the picture and name. It takes its star count from
             * the item and gets the highlighted background only if it matches goodsId.
             */
            override fun convert(helper: BaseViewHolder?, item: SpecialBeansBean?) {
                val carById = DressUpManager.getCarById(item?.goodsId!!)
                carById?.let {
                    ImageUtil.displayStaticImage(helper?.getView(R.id.iv_car_head), UrlManager.getRealHeadPath(it.largeImage))
                    helper?.setText(R.id.tv_car_name, it.carName)
                }
                var starViews = helper?.getView<StarsLevelView>(R.id.starView)
                starViews?.setStartCount(item.star)
                if (item.goodsId == goodsId) {
                    helper?.setBackgroundRes(R.id.iv_car_bg, R.drawable.shape_domain_line_2_car_8)
                    specialType = item.type
                    star = item.star
                } else {
                    helper?.setBackgroundRes(R.id.iv_car_bg, R.drawable.shape_222222_cor_8)
                }
            }

            /**
             * 设置装扮 id
             *
             * @param goodsId 装扮id
             */
            fun setUseGoodsId(goodsId: Int) {
                this.goodsId = goodsId
                // Rebinding every row moves the highlight, and convert records specialType and
                // star again for the new selection.
                notifyDataSetChanged()
            }
        }
    }
}
