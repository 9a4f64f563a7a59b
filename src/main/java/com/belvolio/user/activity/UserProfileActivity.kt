/*
 * Shows one user's profile, either the signed-in user's own or someone else's, and connects its
 * header, walls and actions to UserProfileViewModel. processLogic registers the LiveData
 * observers, builds the views and then requests the profile for userId; the profile result goes to
 * UserProfileInfoObserver, and each internal set* method fills one section from a UserProfileBean.
 * isMaster is decided in initData by comparing userId with the signed-in id. It turns on editing
 * (background, photos, pendant warehouse, edit menu) and hides the add-friend, gift and online
 * views. Clicks on registered views arrive in accept, EventBus pendant events rewrite profileBean
 * and redraw the pendant, and dialog and photo callbacks lead back into view-model calls such as
 * praise, uploadPhoto or the gift senders.
 */
package com.belvolio.user.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.belvolio.R
import com.belvolio.chat.utils.UCropEntity
import com.belvolio.common.manager.DressUpManager
import com.belvolio.common.manager.StaticResourceManager
import com.belvolio.databinding.ActivityUserProfileBinding
import com.belvolio.home.activity.FamilyActivity
import com.belvolio.home.activity.JoinOnlineActivity
import com.belvolio.room.view.GiftPanel
import com.belvolio.room.view.LookCarDialog
import com.belvolio.room.view.gift.GiftShowView
import com.belvolio.user.adapter.DressUpAdapter
import com.belvolio.user.adapter.MedalAdapter
import com.belvolio.user.adapter.MedalWallAdapter
import com.belvolio.user.adapter.PhotoAdapter
import com.belvolio.user.adapter.ProfileGiftWallAdapter
import com.belvolio.user.adapter.ProfileGiftWallItem
import com.belvolio.user.adapter.SoulGemAdapter
import com.belvolio.user.adapter.UserMemberCardAdapter
import com.belvolio.user.contract.UserProfileContract
import com.belvolio.user.model.GoodsModel
import com.belvolio.user.view.BigAvatarView
import com.belvolio.user.view.BottomDialog
import com.belvolio.user.view.GiftBiographiesDialog
import com.belvolio.user.view.GoodView
import com.belvolio.user.view.PendantView2
import com.belvolio.user.view.PendantWareHouseDialog
import com.belvolio.user.view.PraiseView
import com.belvolio.user.view.ProfileMedalDetailsDialog
import com.belvolio.user.view.SendGiftPanel
import com.belvolio.user.viewmodel.UserProfileViewModel
import com.belvolio.util.CountDownObservable
import com.belvolio.widget.BadgeView
import com.belvolio.widget.CountryView
import com.belvolio.widget.IDTextView
import com.belvolio.widget.LevelView
import com.belvolio.widget.MarqueeTextView
import com.belvolio.widget.NikeNameTextView
import com.belvolio.widget.SexAgeView
import com.belvolio.widget.StarsLevelView
import com.belvolio.widget.ThreeMedalView
import com.belvolio.widget.UserHeadImage
import com.belvolio.widget.like.TCHeartLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lee.module_base.api.bean.event.DressUpPendant
import com.lee.module_base.api.bean.event.ProfilePendantEvent
import com.lee.module_base.api.bean.family.FamilyBean
import com.lee.module_base.api.bean.login.UserBean
import com.lee.module_base.api.bean.room.MicInfo
import com.lee.module_base.api.bean.staticbean.GiftItemBean
import com.lee.module_base.api.bean.staticbean.ProfilePendantItemBean
import com.lee.module_base.api.bean.user.DressUpBean
import com.lee.module_base.api.bean.user.UserProfileBean
import com.lee.module_base.base.activity.BaseVMActivity
import com.lee.module_base.base.custom.BaseToolBar
import com.lee.module_base.base.manager.AudioRoomManager
import com.lee.module_base.base.manager.FriendManager
import com.lee.module_base.base.manager.UserManager
import com.lee.module_base.base.request.manager.UrlManager
import com.lee.module_base.router.ARouter
import com.lee.module_base.utils.AppUtils
import com.lee.module_base.utils.CTextUtils
import com.lee.module_base.utils.DateTimeUtils
import com.lee.module_base.utils.DeviceUtils
import com.lee.module_base.utils.ImageUtil
import com.lee.module_base.utils.LogUtils
import com.lee.module_base.utils.NumberUtils
import com.lee.module_base.utils.RxViewUtils
import com.lee.module_base.utils.SoundUtils
import com.lee.module_base.utils.ToastUtils
import com.lee.module_base.view.CircleImageView
import com.lee.module_base.view.LoadingDialog
import com.lee.module_base.view.dialog.TwoButtonDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import io.reactivex.functions.Consumer

import java.io.File
import java.util.ArrayList

import kotlin.jvm.internal.Ref

import org.greenrobot.eventbus.Subscribe

/**
 * 用户资料
 */
class UserProfileActivity : BaseVMActivity<UserProfileViewModel, ActivityUserProfileBinding>(),UserProfileContract.View, Consumer<View> {

    lateinit var memberAdapter: UserMemberCardAdapter

    /**
     * One adapter serves the whole screen, so photos appended after an upload and photos set by
     * setPhoto land in the same list.
     */
    val photoAdapter: PhotoAdapter = PhotoAdapter(ArrayList())


    /**
     * Album of the profile being shown; upload results are appended to it so the image preview and
     * the edit screen get the current photo list.
     */
    var album: UserProfileBean.AlbumBean? = null
    /**
     * The getter is given the JVM name getUserId_2 instead of the default getUserId. The default
     * is the signed-in user's id as text, so with no USER_ID extra the screen shows the user's own
     * profile.
     */
    @get:JvmName("getUserId_2")
    var userId: String? = UserManager.getInstance().userId.toString()
    /**
     * Filled by setHead from the profile response; gift sending, the friend button and chat all
     * read it and do nothing, or skip, until it is set.
     */
    var currentUserBean: UserProfileBean.UserBean.DataBeanXXXX? = null
    /**
     * Starts as true and is recomputed in initData; the many isMaster!! calls hold because userId
     * is never null when that comparison runs.
     */
    var isMaster: Boolean? = true
    /**
     * Created on the first avatar tap and reused afterwards; the back handlers ask it whether it
     * is showing.
     */
    private var bigAvatar: BigAvatarView? = null
    /**
     * Set by setUserData and handed to BigAvatarView only when that view is first created.
     */
    private var headUrl: String? = null
    /**
     * Room ids passed to AudioRoomManager.joinRoom from accept; both start at 0 and are
     * dereferenced with !!.
     */
    var userRoomId: Long? = 0L
    var userInRoomId: Long? = 0L
    var goodsModel =GoodsModel()

    /**
     * Makes showCar play the car animation at most once per activity instance, even if the profile
     * is reloaded.
     */
    var firstPlayCar = true

    /**
     * Both EventBus handlers return early while this is null.
     */
    var profileBean: UserProfileBean? = null

    /**
     * Last UserBean bound by setUserData; the car wall and dress-up wall read its nickname, head
     * picture and current dress-up for their intents.
     */
    var userBeanData: UserBean? = null
    /**
     * Rebuilt by setMedal; the medal detail observer reads the clicked item from it using
     * position.
     */
    var medalAdapter: MedalWallAdapter? = null
    /**
     * Index of the last tapped medal, stored before the detail request so the detail observer can
     * pair the response with that item.
     */
    var position: Int? = null

    override fun getLayoutId(): Int = R.layout.activity_user_profile

    /**
     * Observers are registered before the first request, so the profile response and loading state
     * are never emitted into a screen with no observers.
     */
    override fun processLogic() {
        dataObserve()
        initView()
        mViewModel.getUserInfo(userId)
    }

    /**
     * Reads the target id from the USER_ID extra, keeping the default own id when the extra is
     * absent.
     */
    override fun initData(savedInstanceState: Bundle?) {
        if (intent.getStringExtra(USER_ID) != null) {
            this.userId = intent.getStringExtra(USER_ID)
        }
        // String comparison against the signed-in id: signed in as 1001 with extra "1001" gives
        // true, with extra "2002" gives false, and with no extra the default own id gives true.
        this.isMaster = userId?.equals("${UserManager.getInstance().userId}")
    }

    private fun initView() {
        initToolbar()
        // Clicks on these views go through RxViewUtils to this activity's accept, which dispatches
        // on the view id.
        RxViewUtils.setOnClickListeners(findViewById(R.id.iv_head_icon), this)
        RxViewUtils.setOnClickListeners(findViewById(R.id.layout_rich),this)
        RxViewUtils.setOnClickListeners(findViewById(R.id.layout_charm),this)
        RxViewUtils.setOnClickListeners(findViewById(R.id.layout_user_playing),this)
        RxViewUtils.setOnClickListeners(findViewById(R.id.layout_user_room),this)
        // The own profile opens the praise history. For another user, each tap builds a fresh
        // GoodView showing a floating "+1" above the button and sends one praise.
        findViewById<PraiseView?>(R.id.tv_good_bt)?.setOnClickListener {
            if (isMaster!!) {
                PraiseHistoryActivity.jumpActivity(this)
            } else {
                goodView = GoodView(this)
                goodView?.reset()
                goodView?.setTextInfo("+1", Color.parseColor("#27C2BF"), 14)
                goodView?.show(it)
                mViewModel.praise(userId)

            }
        }

        // priceNum is still at its initial null here because the price observer is only registered
        // further down, so the price is always requested on the first setup.
        mViewModel.loadPraiseId()
        if (priceNum == null || priceNum == 0) {
            mViewModel.loadPrice()
        }
        // Only the owner can change the background; type 1 leads to the single-image background
        // picker after the storage permission.
        findViewById<ImageView?>(R.id.iv_background)?.setOnClickListener {
            if (isMaster!!) {
                checkPhotoPermission(1)
            }
        }
        // Shows the default background until setHead loads the user's own background image.
        ImageUtil.displayImage(findViewById<ImageView>(R.id.iv_background), "", R.drawable.iv_user_profile_background)
        val setBackGroundLiveData = mViewModel?.setBackGroundLiveData
        // Shows the uploaded background file as soon as the view model reports it, without waiting
        // for a full profile reload.
        setBackGroundLiveData?.observe(this, androidx.lifecycle.Observer<File?> {
            if (null!=it) {
                ImageUtil.displayStaticImage(findViewById<ImageView>(R.id.iv_background),it)
            }
        })

        findViewById<SmartRefreshLayout>(R.id.refresh_view).setEnableLoadMore(false)
        // Pull-to-refresh asks for the profile again and ends the refresh animation at once,
        // without waiting for the response.
        findViewById<SmartRefreshLayout>(R.id.refresh_view).setOnRefreshListener {
            mViewModel.getUserInfo(userId)
            findViewById<SmartRefreshLayout>(R.id.refresh_view).finishRefresh()
        }
        // Add-friend, gift-giving and online status only make sense for another user, so they are
        // hidden and left without click handlers on the own profile.
        if (isMaster!!) {
            findViewById<ConstraintLayout?>(R.id.cl_add_buddy)?.visibility = View.GONE
            findViewById<ConstraintLayout?>(R.id.cl_gift_giving)?.visibility = View.GONE
            findViewById<TextView?>(R.id.tv_online)?.visibility = View.GONE
        } else {
            findViewById<ConstraintLayout?>(R.id.cl_add_buddy)?.visibility = View.VISIBLE
            findViewById<ConstraintLayout?>(R.id.cl_gift_giving)?.visibility = View.VISIBLE
            findViewById<TextView?>(R.id.tv_online)?.visibility = View.VISIBLE
            RxViewUtils.setOnClickListeners(findViewById(R.id.cl_add_buddy), this)
            RxViewUtils.setOnClickListeners(findViewById(R.id.cl_gift_giving), this)
        }

        // Only runs on API levels above 23, since View.setOnScrollChangeListener does not exist on
        // older systems.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            findViewById<NestedScrollView?>(R.id.nest_scroll_view)?.setOnScrollChangeListener(View.OnScrollChangeListener { _: View?, _: Int, scrollY: Int, _: Int, _: Int ->
                val alpha = scrollY.toFloat() / 200
                if (alpha in 0f..1f) {
                    findViewById<ImageView>(R.id.iv_toolbar_bg).alpha = alpha
                    findViewById<BaseToolBar?>(R.id.toolbar)?.titleView?.alpha = alpha
                }
            })
        }
        // Keeps the background-change price for showPickPhotoDialog and for the null-or-zero check
        // above.
        mViewModel.pricesLiveData.observe(this, androidx.lifecycle.Observer {
            this.priceNum = it
        })
        findViewById<RecyclerView?>(R.id.rl_dressup)?.setHasFixedSize(true)
        findViewById<RecyclerView?>(R.id.rl_dressup)?.isNestedScrollingEnabled = false
        // Each medal detail response opens a dialog for the item at the stored position. When the
        // response list is empty, the dialog is built but not shown.
        mViewModel?.medalDetailData?.observe(this, androidx.lifecycle.Observer {
            val adapterBean = position?.let { medalAdapter!!.getItem(it) }
            val dialog = ProfileMedalDetailsDialog(this@UserProfileActivity)
            if (it?.isNotEmpty() == true) {
                dialog.setData(adapterBean, it)
                dialog.isSelf(isMaster!!)
                dialog.show()
            }
        })

        // Any emission is treated as a successful admin ban, and the screen closes.
        mViewModel?.adminBanUserLiveData?.observe(this, androidx.lifecycle.Observer {
            ToastUtils.showLong(R.string.success)
            finish()
        })

        // Asks for the worn medals, which userId must hold as a decimal number because toLong
        // parses it.
        this.userId?.toLong()
            ?.let { mViewModel?.getCurrentMedalData(it) }
        // Hides the three-medal strip when the response or its list is empty; otherwise shows it
        // with the returned medals.
        mViewModel.currentMedal.observe(this, androidx.lifecycle.Observer {
            LogUtils.iTag("mydata", "it:$it")
            if (it == null || it.data.size == 0) {
                findViewById<ThreeMedalView>(R.id.medal_view)?.visibility = View.GONE
            } else {
                findViewById<ThreeMedalView>(R.id.medal_view)?.visibility = View.VISIBLE
                findViewById<ThreeMedalView>(R.id.medal_view)?.setDatas(it.data)
            }
        })

        //设置礼物全屏动画监听
        findViewById<SendGiftPanel>(R.id.send_gift_panel)?.setListener(object : GiftPanel.SendGiftListener {
            // Callback of the gift panel. Type 2 sends from the user's package, and any other type
            // sends a normal gift. Nothing is sent before setHead has stored currentUserBean, and
            // a gift without an id is ignored.
            override fun select(number: Int, micInfoList: List<MicInfo.UserBean>?, giftBean: GiftItemBean?, type: Int, isAll: Boolean, isPackageGift: Boolean) {
                giftBean?.id?.let {
                    try {
                        val giftBean = giftBean;
                        if (currentUserBean != null) {
                            if (type == 2) {
                                mViewModel.sendPackageGiftMessage(currentUserBean?.userId!!, currentUserBean?.nickName!!, giftBean!!, number)
                            } else {
                                mViewModel.sendGiftMessage(currentUserBean?.userId!!, currentUserBean?.nickName!!, giftBean!!, number)
                            }
                        }
                    }catch (e:Exception){

                    }
                }
            }
        })


    }

    private fun userProfileInfoLiveDataObserve() {
        // The full profile is handed to UserProfileInfoObserver, which holds a reference to this
        // activity.
        mViewModel.userProfileInfoLiveData.observe(this, UserProfileInfoObserver(this))
        // Praise count shown on the praise button; null emissions leave the old text.
        mViewModel.praiseNum.observe(this,androidx.lifecycle.Observer {
            if (it!=null)
              findViewById<PraiseView>(R.id.tv_good_bt)?.setText(NumberUtils.formatNum(it))
        })
    }


    /**
     * Plays the worn car's preview only if the car is found in DressUpManager and its endTime,
     * compared with System.currentTimeMillis, has not passed. firstPlayCar is cleared only after a
     * successful play.
     */
    fun showCar(carCurrent: UserProfileBean.CarCurrentBean?) {
        if (firstPlayCar && null!=carCurrent?.data) {
            val carById = DressUpManager.getCarById(carCurrent?.data!!.goodsId)
            if (null != carById&&carCurrent?.data!!.endTime>=System.currentTimeMillis()) {
                LookCarDialog(this).lookBg(UrlManager.getRealHeadPath(carById.resource),1)
                firstPlayCar = false
            }
        }
    }

    /**
     *设置爱车墙.
     */
    internal fun setCarWall(id:Int,start:Int) {
        // Looks up the car by goods id; an id with no known car hides the whole car wall.
        val carById = DressUpManager.getCarById(id)
        if (carById!=null) {
            findViewById<View?>(R.id.layout_car_wall)?.visibility = View.VISIBLE
            ImageUtil.displayStaticImage(findViewById<ImageView>(R.id.iv_car_img), UrlManager.getRealHeadPath(carById.largeImage))
            // Opens the car center for this profile and the given car; its CHANGE_CAR result comes
            // back through onActivityResult with request code 100.
            RxViewUtils.setOnClickListeners(findViewById(R.id.layout_car_wall)) {
                CarCenterActivity.jumpActivity(this,userId.toString(),userBeanData?.nickName,userBeanData?.headPicUrl,id)
            }
            findViewById<TextView?>(R.id.tv_car_name)?.text = carById.carName
            // start is the star count shown under the car.
            findViewById<StarsLevelView>(R.id.star_view_car)?.setStartCount(start)
        }else{
            findViewById<View?>(R.id.layout_car_wall)?.visibility = View.GONE
        }
    }
    /**
     * For the owner, the profile is stored in UserManager before any checks. The entry button is
     * wired even when there is no soul-gem data.
     */
    internal fun setSoulGem(userProfileBean: UserProfileBean?) {
        var soulGems = userProfileBean?.userSoulCp?.data

        if (isMaster!!) {
            UserManager.getInstance().setSoulGem(userProfileBean)
        }

        findViewById<ImageView?>(R.id.iv_soul_gem_button)?.setOnClickListener {
            SoulGemCenterActivity.jumpActivity(this, userProfileBean?.userSoulCp)
        }

        // With null data the section keeps the layout's default visibility; only an empty list
        // switches to the empty text.
        if (soulGems == null) {
            return
        }
        if (soulGems.size == 0) {
            findViewById<RecyclerView?>(R.id.rcl_soul_gem)?.visibility = View.GONE
            findViewById<TextView?>(R.id.tv_soul_empty)?.visibility = View.VISIBLE
        } else {
            findViewById<TextView?>(R.id.tv_soul_empty)?.visibility = View.GONE
            findViewById<RecyclerView?>(R.id.rcl_soul_gem)?.visibility = View.VISIBLE
            // Three-column grid; a new adapter and layout manager are created on every call,
            // replacing the previous ones.
            val linearLayoutManager = GridLayoutManager(this, 3)
            findViewById<RecyclerView?>(R.id.rcl_soul_gem)?.layoutManager = linearLayoutManager
            linearLayoutManager.isSmoothScrollbarEnabled = true
            linearLayoutManager.isAutoMeasureEnabled = true
            val adapter = SoulGemAdapter(R.layout.item_soul_gem_cp)
            findViewById<RecyclerView?>(R.id.rcl_soul_gem)?.adapter = adapter
            adapter.setOnItemLongClickListener(SoulGemLongClickListener(adapter, this))
            adapter.setNewData(soulGems)
            adapter?.setOnItemClickListener(SoulGemItemClickListener(adapter, this))
        }

    }

    internal fun setCp(userProfileBean: UserProfileBean?) {
        // A CP is shown only when friendCp and its data exist and the partner id is not 0. Tapping
        // the partner head opens that user's profile in a new instance of this screen.
        if (userProfileBean?.friendCp != null && userProfileBean.friendCp.data != null && userProfileBean.friendCp.data.userId != 0L) {
            findViewById<CircleImageView?>(R.id.iv_cp_head)?.visibility = View.VISIBLE
            findViewById<ImageView?>(R.id.iv_cp_cover)?.visibility = View.VISIBLE
            val headUrl_cp = UrlManager.getRealHeadPath(userProfileBean.friendCp.data.headImageUrl)
            ImageUtil.displayImage(findViewById<CircleImageView>(R.id.iv_cp_head), headUrl_cp, 0)
            findViewById<CircleImageView?>(R.id.iv_cp_head)?.setOnClickListener {
                jumpActivity(this, userProfileBean.friendCp.data.userId.toString())
            }
        } else {
            findViewById<CircleImageView?>(R.id.iv_cp_head)?.visibility = View.GONE
            findViewById<ImageView?>(R.id.iv_cp_cover)?.visibility = View.GONE
        }
    }

    internal fun setUserLevel(userProfileBean: UserProfileBean?) {
        // Nothing is changed when either the level block or its data is missing, so the level view
        // keeps its previous value.
        if (userProfileBean?.userLevel != null) {
            val levelInfoBean = userProfileBean.userLevel.data
            if (levelInfoBean != null) {
                findViewById<LevelView>(R.id.level_view)?.setLevel(levelInfoBean.level)
            }
        }
    }

    internal fun setMembercard(userProfileBean: UserProfileBean) {
        val memberCardModels = userProfileBean.userMemberCardModels
        // Only the first member card is displayed; its level selects the drawable through
        // UserMemberCardAdapter.get.
        if (memberCardModels != null && memberCardModels.data != null && memberCardModels.data.size != 0) {
            val dataBean = memberCardModels.data.get(0)
            val imageView = findViewById<ImageView>(R.id.iv_member_card)
            imageView.setImageResource(UserMemberCardAdapter.get(dataBean.level))
            // The click handler is added only when a card exists; it opens JoinOnlineActivity with
            // this profile's id under "userId".
            findViewById<View>(R.id.view_goto_card).setOnClickListener {
                val instent = Intent(this, JoinOnlineActivity::class.java)
                instent.putExtra("userId", userId)
                startActivity(instent)
            }
        }
    }

    internal fun setMedal(userProfileBean: UserProfileBean) {
        // Without a warehouse block the method returns before even the worn medals are drawn.
        val medalWareHouse = userProfileBean.medalWarehouse ?: return
        val medalCurrent = userProfileBean.medalCurrent
        if (medalCurrent != null) {
            findViewById<ThreeMedalView>(R.id.medal_view)?.setAnimDatasStr(DressUpManager.getMedalResource2(medalCurrent.data))
        }

        val list = medalWareHouse.data
        if (list == null || list.size == 0) {
            findViewById<View>(R.id.layout_medalwall).visibility = View.GONE
            return
        }
        val datas = ArrayList<MedalAdapter.MedalAdapterBean>()
        // Each warehouse entry is resolved through DressUpManager. Entries whose convert result is
        // null are left out, so the wall can show fewer items than the server sent, and each shown
        // item takes the level from the server entry.
        for (i in list.indices) {
            MedalAdapter.MedalAdapterBean.convert(DressUpManager.getMedalById(list[i].goodsId))?.let {
                it.level = list[i].level
                datas.add(it)
            }
        }

        medalAdapter = MedalWallAdapter(R.layout.item_user_profile_medalwall, datas)
        // Four-column grid.
        val linearLayoutManager = GridLayoutManager(this, 4)
        linearLayoutManager.isSmoothScrollbarEnabled = true
        linearLayoutManager.isAutoMeasureEnabled = true
        findViewById<RecyclerView>(R.id.rl_medal_wall).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.rl_medal_wall).adapter = medalAdapter
        // Storing the position before the request lets the medalDetailData observer find the
        // tapped item when the details arrive.
        medalAdapter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                val adapterBean = medalAdapter!!.getItem(position)
                this@UserProfileActivity.position = position
                mViewModel.getMedalDetail(userId, adapterBean!!.id)
            }
        })
    }

    /**
     * Status 1 means a pendant was put on: the old current pendant is marked status 0 and the
     * event's pendant becomes current. Any other status replaces the current pendant with an empty
     * Pendant. The section is then redrawn from profileBean.
     */
    @Subscribe
    fun onUpdatePendant(pendant: ProfilePendantEvent?) {
        if (profileBean == null) return
        if (profileBean?.pendantCurrent == null) return

        if (pendant?.status == 1) {
            if (profileBean?.pendantCurrent != null) {
                val currentBean = profileBean?.pendantCurrent?.data
                if (currentBean != null) {
                    profileBean?.pendantCurrent?.data?.status = 0
                }
            }
            profileBean?.pendantCurrent?.data = pendant.pendant
        } else {
            val pendantItemBean = UserProfileBean.Pendant()
            profileBean?.pendantCurrent?.data = pendantItemBean
        }
        setPendant(profileBean!!)
    }

    /**
     * Builds a Pendant from the event and asks for confirmation before wearing it. Picking the
     * pendant that is already current returns with no dialog.
     */
    @Subscribe
    fun dressUpPendant(event: DressUpPendant?) {
        if (profileBean == null) {
            return
        }
        val pendant = UserProfileBean.Pendant()
        pendant.startTime = event!!.startTime
        pendant.endTime = event!!.endTime
        pendant.goodsId = event!!.pendantId
        pendant.status = 0
        pendant.type = event!!.type
        if (profileBean != null) {
            if ((profileBean?.pendantCurrent != null) && profileBean!!.pendantCurrent?.data != null) {
                if (pendant.goodsId == profileBean!!.pendantCurrent?.data!!.goodsId) {
                    return
                }
            }
            // The pendant is handed to DressUpPendantClickListener wrapped in a Ref.ObjectRef.
            TwoButtonDialog(this)
                .setContentRes(R.string.sure_wearing_pendant)
                .setSure(R.string.sure, DressUpPendantClickListener(this, Ref.ObjectRef<UserProfileBean.Pendant>().apply { element = pendant }))
                .setCancel(R.string.cancel, null)
                .show()
        }
    }


    /**
     * Shows at most four dress-up items, in the reverse of the order given by
     * DressupWallStarComparator.
     */
    internal fun setDressupWall(userProfileBean: UserProfileBean) {
        val dressWallHeadpendant = userProfileBean.dressWallHeadpendant
        if (dressWallHeadpendant.data == null) {
            findViewById<View>(R.id.layout_dressup).visibility = View.GONE
            return
        }
        val dressUpIdBeans = dressWallHeadpendant.data.specialBeans
        if (dressUpIdBeans == null || dressUpIdBeans.size == 0) {
            findViewById<View>(R.id.layout_dressup).visibility = View.GONE
            return;
        }
        if (dressUpIdBeans.size > 1) {
            // Sorting and reversing both work in place on the profile bean's own list, so later
            // readers of specialBeans see the reordered list.
            dressUpIdBeans.sortWith(DressupWallStarComparator())
        }
        dressUpIdBeans.reverse() // 倒序
        val tempList = ArrayList<UserProfileBean.DressPackWallBean.DataBean.SpecialBeansBean>()
        // With more than four items only indices 0 to 3 are kept; six items give the first four
        // after the reverse.
        if (dressUpIdBeans.size > 4) {
            for (j in 0..3) {
                tempList.add(dressUpIdBeans[j])
            }
        } else {
            tempList.addAll(dressUpIdBeans);
        }
        val adapter = DressUpAdapter(R.layout.item_user_profile_dressup, tempList)
        val linearLayoutManager = GridLayoutManager(this, 4)
        linearLayoutManager.isSmoothScrollbarEnabled = true
        linearLayoutManager.isAutoMeasureEnabled = true
        findViewById<RecyclerView>(R.id.rl_dressup).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.rl_dressup).adapter = adapter
        // The dress-up wall opens with the id, current dress-up, nickname and head picture taken
        // from userBeanData, so it relies on setUserData having run.
        findViewById<ImageView>(R.id.iv_dressup_enter)?.setOnClickListener(View.OnClickListener {

            val intent = Intent()
            intent.setClass(this@UserProfileActivity, DressUpWallActivity::class.java)
            intent.putExtra("user_id", userId)
            intent.putExtra("imageHead", this@UserProfileActivity.userBeanData?.dressCurrent)
            intent.putExtra("user_name", this@UserProfileActivity.userBeanData?.nickName)
            intent.putExtra("user_head_pic", this@UserProfileActivity.userBeanData?.headPicUrl)
            startActivity(intent)
        })
    }

    var dialog: GiftBiographiesDialog ? = null
    private fun giftListLiveDataObserve() {
        // Null emissions are ignored. Each list builds a new adapter and switches off nested
        // scrolling so the list scrolls with the outer NestedScrollView.
        mViewModel.giftsLiveData.observe(this, androidx.lifecycle.Observer {
            it ?: return@Observer
            val datas = ArrayList<ProfileGiftWallItem>()
            val giftWallAdapter = ProfileGiftWallAdapter(R.layout.item_profile_gift, datas, isMaster!!)
            findViewById<RecyclerView?>(R.id.rl_gift)?.layoutManager = LinearLayoutManager(this)
            findViewById<RecyclerView?>(R.id.rl_gift)?.adapter = giftWallAdapter
            findViewById<RecyclerView?>(R.id.rl_gift)?.isNestedScrollingEnabled = false
            giftWallAdapter.setNewData(it)
        })
    }

    internal fun setHead(userProfileBean: UserProfileBean) {
        // Wealth and charm are read from the charm block without null checks, so the profile must
        // contain them.
        findViewById<TextView?>(R.id.tv_wealth_value)?.text = NumberUtils.formattNumber(userProfileBean.charm.data.riches.toString())
        findViewById<TextView?>(R.id.tv_charm_value)?.text = NumberUtils.formattNumber(userProfileBean.charm.data.charm.toString())
        // The rest of the header is filled only when the user block has data.
        val currentUserBean = userProfileBean.user.data
        if (currentUserBean != null) {
            this.currentUserBean = currentUserBean

            //可能需要做数据转换, 由data 转换成bean 对象

            val userBean = UserBean()
            userBean.activeTime = currentUserBean.activeTime
            userBean.birthday = currentUserBean.birthday
            userBean.city = currentUserBean.city
            userBean.isDisturb = currentUserBean.isDisturb
            userBean.isTracked = currentUserBean.isTracked
            userBean.isOnlineShow = currentUserBean.isOnLineShow
            userBean.headPicUrl = currentUserBean.headPicUrl
            userBean.nickName = currentUserBean.nickName
            userBean.registerTime = currentUserBean.registerTime.toLong()
            userBean.sex = currentUserBean.sex
            userBean.signature = currentUserBean.signature
            userBean.userId = currentUserBean.userId
            userBean.userType = currentUserBean.userType
            userBean.surfing = currentUserBean.surfing.toString()
            userBean.userCountry = currentUserBean.userCountry
            userBean.verifyPicUrl = currentUserBean.verifyPicUrl
            userBean.verifyCode = currentUserBean.verifyCode
            userBean.bindMobile = currentUserBean.bindMobile

            val familyId = currentUserBean.family//是否加入家族，有该参数
            // A family value of 0 means no family; otherwise the family name is shown and opens
            // that family's page.
            if (familyId != 0) {
                val familyName = currentUserBean.familyName
                findViewById<RelativeLayout?>(R.id.layout_family)?.visibility = View.VISIBLE
                findViewById<TextView?>(R.id.tv_family_name)?.text = familyName
                findViewById<TextView?>(R.id.tv_family_name)?.setOnClickListener {
                    val familyBean = FamilyBean()
                    familyBean.family = familyId
                    FamilyActivity.jump(this@UserProfileActivity, familyBean)
                }
            } else {
                findViewById<RelativeLayout?>(R.id.layout_family)?.visibility = View.GONE
            }
            // Without a current dress-up, a DressUpBean built from the head picture URL is used,
            // so dressCurrent is never null when setUserData reads it.
            if (null!= userProfileBean.dressCurrent&&userProfileBean.dressCurrent.data!=null) {
                userBean.dressCurrent = userProfileBean.dressCurrent.data
                currentUserBean.dressUpBean = userProfileBean.dressCurrent.data
            }else{
                userBean.dressCurrent = DressUpBean(userBean.headPicUrl)
                currentUserBean.dressUpBean = userBean.dressCurrent
            }
            // The verified profile image is preferred; the plain profile image is used only when
            // the verified one is null or empty. The default background stays when both are null.
            var backgroundUrl = currentUserBean.profileVerifyImage
            if (TextUtils.isEmpty(backgroundUrl))
                backgroundUrl = currentUserBean.profileImage
            if (backgroundUrl != null) {
                backgroundUrl = UrlManager.getRealHeadPath(backgroundUrl)
                ImageUtil.displayStaticImage(findViewById<ImageView>(R.id.iv_background), backgroundUrl, R.drawable.iv_user_profile_background)
            }
            //设置等级
            if (isMaster!!) {
                // On the own profile the level comes from the signed-in user's bean, not from this
                // response.
                UserManager.getInstance().userBean?.let { userBean.levelInfoBean = it.levelInfoBean }
            }
            //勋章信息
            if (userProfileBean.medalCurrent != null && userProfileBean.medalCurrent.data != null) {
                userBean.medal = userProfileBean.medalCurrent.data
            }
            //设置装扮信息
            setPendant(userProfileBean)
            setUserData(userBean)
            if (!isMaster!!) {
                //刷新好友状态
                when (currentUserBean.friendState) {
                    0 -> {
                        findViewById<TextView?>(R.id.tv_add_buddy)?.text = getResources().getString(R.string.add_buddy)
                        val drawable = getResources().getDrawable(R.drawable.icon_add_buddy)
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight())
                        findViewById<TextView?>(R.id.tv_add_buddy)?.setCompoundDrawables(drawable, null, null, null)
                        findViewById<ConstraintLayout?>(R.id.cl_add_buddy)?.setBackgroundResource(R.drawable.shape_27c2bf_cor_22)
                    }
                    1 -> {
                        findViewById<TextView?>(R.id.tv_add_buddy)?.text = getResources().getString(R.string.already_add_buddy)
                        val drawable = getResources().getDrawable(R.drawable.icon_add_buddy)
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight())
                        findViewById<TextView?>(R.id.tv_add_buddy)?.setCompoundDrawables(drawable, null, null, null)
                        findViewById<ConstraintLayout?>(R.id.cl_add_buddy)?.setBackgroundResource(R.drawable.shape_84eae8_cor_22)
                    }
                    2 -> {
                        findViewById<TextView?>(R.id.tv_add_buddy)?.text = getResources().getString(R.string.chat)
                        FriendManager.getInstance().upFriendData(userProfileBean)
                        val drawable = getResources().getDrawable(R.drawable.icon_message)
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight())
                        findViewById<TextView?>(R.id.tv_add_buddy)?.setCompoundDrawables(drawable, null, null, null)
                        findViewById<ConstraintLayout?>(R.id.cl_add_buddy)?.setBackgroundResource(R.drawable.shape_00a4ff_cor_22)
                    }
                }
            }
        }
    }

    /**
     * Two paths: the owner sees the worn pendant or an empty state and gets the warehouse or a tip
     * dialog on click, while visitors see the pendant only when it resolves to a static resource.
     */
    private fun setPendant(userProfileBean: UserProfileBean) {
        if (isMaster!!) {
            var pendantItemBean: ProfilePendantItemBean? = null
            if (userProfileBean.pendantCurrent != null && userProfileBean.pendantCurrent.data != null) {
                val pendantCurrentBean = userProfileBean.pendantCurrent.data
                // Resolves the worn pendant's goods id to its static image; an unknown id gives
                // null and the empty state.
                pendantItemBean = StaticResourceManager.getInstance().getProfilePendant(pendantCurrentBean.goodsId)
            }
            if (pendantItemBean != null) {
                findViewById<PendantView2>(R.id.view_pendant).visibility = View.VISIBLE
                findViewById<PendantView2>(R.id.view_pendant).setRes(UrlManager.getRealHeadPath(pendantItemBean.image))
                findViewById<PendantView2>(R.id.view_pendant).setState(2)
            } else {
                // State 1 is the owner's empty-pendant state; visibility is not changed here.
                findViewById<PendantView2>(R.id.view_pendant).setState(1)
            }
            // The warehouse dialog needs both a non-empty warehouse and a current pendant block.
            // An owner with items but no current data gets the no-pendant tip instead.
            if (userProfileBean.pendantWarehouse != null
                    && userProfileBean.pendantWarehouse.data != null
                    && userProfileBean.pendantWarehouse.data.currrentBeans != null
                    && userProfileBean.pendantWarehouse.data.currrentBeans.size > 0
                    && userProfileBean.pendantCurrent != null && userProfileBean.pendantCurrent.data != null) {
                val list: MutableList<UserProfileBean.Pendant> = userProfileBean.pendantWarehouse.data.currrentBeans
                var currentId: Long = 0
                if (pendantItemBean != null) {
                    // Marks the worn pendant with status 1 and every other item with 0; currentId
                    // stays 0 when no item matches, and the loop is skipped entirely when the
                    // pendant did not resolve.
                    for (bean in list) {
                        bean.setCurrent(false)
                        if (pendantItemBean.id == bean.goodsId) {
                            currentId = pendantItemBean.id
                            bean.status = 1
                        } else {
                            bean.status = 0
                        }
                    }
                }
                findViewById<PendantView2>(R.id.view_pendant).setOnClickListener(
                        View.OnClickListener { if (list.size > 0) {
                            PendantWareHouseDialog(this@UserProfileActivity).setData(list, currentId).show()
                        } else {
                            TwoButtonDialog(this@UserProfileActivity)
                                    .setContent(getString(R.string.no_pendant_tip))
                                    .setSure(R.string.sure, null)
                                    .cancelGone()
                                    .show()
                        } })
            } else {
                findViewById<PendantView2>(R.id.view_pendant).setOnClickListener(
                        View.OnClickListener { TwoButtonDialog(this@UserProfileActivity)
                                .setContent(getString(R.string.no_pendant_tip))
                                .setSure(R.string.sure, null)
                                .cancelGone()
                                .show() })
            }
        } else {
            var pendantItemBean: ProfilePendantItemBean? = null
            if (userProfileBean.pendantCurrent != null && userProfileBean.pendantCurrent.data != null) {
                val pendantCurrentBean = userProfileBean.pendantCurrent.data
                pendantItemBean = StaticResourceManager.getInstance().getProfilePendant(pendantCurrentBean.goodsId)
            }
            if (pendantItemBean != null) {
                val pendantItemView = findViewById<PendantView2>(R.id.view_pendant)
                pendantItemView.setVisibility(View.VISIBLE)
                pendantItemView.setRes(UrlManager.getRealHeadPath(pendantItemBean.image))
                pendantItemView.setState(2)
            } else {
                val pendantItemView = findViewById<PendantView2>(R.id.view_pendant)
                pendantItemView.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Binds the header from a UserBean, and for the own profile also makes it the global user
     * bean; onResume calls it again with that global bean.
     */
    private fun setUserData(userData: UserBean) {
        findViewById<NikeNameTextView?>(R.id.tv_nickname)?.text = userData.nickName
        findViewById<IDTextView?>(R.id.tv_id)?.setSurfing(userData.surfing, "#ffffff")
        findViewById<IDTextView?>(R.id.tv_id)?.setOnClickListener(CopySurfingListener(userData))
        findViewById<SexAgeView?>(R.id.rv_age)?.setStyle( 2)
        findViewById<SexAgeView>(R.id.rv_age)?.setData(userData.birthday, userData.sex)
        findViewById<BaseToolBar?>(R.id.toolbar)?.setTitle(userData.nickName)
        // isOnlineShow true means the user hides their status, so "stealth" is shown instead of
        // the last-active time.
        if (!userData.isOnlineShow) {
            findViewById<TextView?>(R.id.tv_online)?.text = DateTimeUtils.onlineColor(userData!!.activeTime)
        } else {
            findViewById<TextView>(R.id.tv_online)?.setText(R.string.stealth)
        }
        findViewById<TextView?>(R.id.tv_individuality_signature)?.text = userData.signature
        findViewById<CountryView>(R.id.country_view)?.setData(userData.city)

        // The owner sees the verified picture unless verifyCode is 0; visitors always see the
        // plain head picture.
        headUrl = if (isMaster!!) {
            UrlManager.getRealHeadPath(if (userData.verifyCode == 0) userData.headPicUrl else userData.verifyPicUrl)
        } else {
            UrlManager.getRealHeadPath(userData.headPicUrl)
        }
        // The chosen URL is written into the dress-up so the badge and head views draw that
        // picture.
        userData.dressCurrent.headPicImage = headUrl
        findViewById<NikeNameTextView>(R.id.tv_nickname)?.setID(userData.dressCurrent.colourNickId)
        findViewById<BadgeView?>(R.id.badge_view)?.setDressUp(userData.dressCurrent, true)
        findViewById<UserHeadImage>(R.id.iv_head_icon)?.setHeadData(userData.dressCurrent,true)
        // Before the global user bean is replaced, familyBean and cpUserId are carried over from
        // the old one, because the profile response does not fill them in this copy.
        if (UserManager.getInstance().isSelf(userData.userId)) {
            userData.familyBean = UserManager.getInstance().userBean.familyBean
            userData.cpUserId = UserManager.getInstance().userBean.cpUserId
            UserManager.getInstance().userBean = userData
        }
        this.userBeanData = userData
    }

    internal fun setRoom(userProfileBean: UserProfileBean) {
        // The room card is shown only when the room block has data; the name and the live user
        // count come from it.
        if (userProfileBean.userRoom != null && userProfileBean.userRoom.data != null) {
                findViewById<View>(R.id.layout_user_room).visibility = View.VISIBLE
                val userInRoomBean = userProfileBean.userRoom.data
                if (!TextUtils.isEmpty(userInRoomBean.roomPicUrl)) {
                    ImageUtil.displayWithCorner(findViewById(R.id.iv_room_heads_icon), UrlManager.getRealHeadPath(userProfileBean.userRoom.data.roomPicUrl), 8)
                }
                findViewById<MarqueeTextView>(R.id.tv_room_name).setText(userProfileBean.userRoom.data.roomTitle)
                //获取房间成员信息
                NumberUtils.formatNum(userProfileBean.userRoom.data.memberCount)
                UserManager.getInstance().language
                findViewById<TextView>(R.id.tv_room_number).text = userProfileBean.userRoom.data.roomUserCount.toString()
            } else {
                findViewById<View?>(R.id.layout_user_room)?.visibility = View.GONE
            }
    }

    /**
     * Shows the "playing in room" card only when isShow is true, in-room data exists and the user
     * has not turned tracking off.
     */
    internal fun setPlaying(userProfileBean: UserProfileBean, isShow: Boolean) {
        if (userProfileBean.userInRoom != null && userProfileBean.userInRoom.data != null && isShow) {
                val currentUserBean = userProfileBean.user.data
                if (!currentUserBean.isTracked) { //用户没有屏蔽查看状态
                    findViewById<View>(R.id.layout_user_playing).visibility = View.VISIBLE
                    // Sex 1 plays the male sound animation, and any other value the female one.
                    if (userProfileBean.user.data.sex == 1) { //男
                        findViewById<LottieAnimationView?>(R.id.playing_room)?.setAnimation("room_sound/men.json")
                    } else { //女
                        findViewById<LottieAnimationView?>(R.id.playing_room)?.setAnimation("room_sound/women.json")
                    }
                    findViewById<LottieAnimationView?>(R.id.playing_room)?.playAnimation()
                    findViewById<TextView?>(R.id.tv_play_name)?.text = userProfileBean.userInRoom.data.roomTitle
                    // The room tag id is turned into a label through getLabel, giving empty text
                    // when no tag matches.
                    findViewById<TextView?>(R.id.tv_play_friends)?.text = getLabel(userProfileBean.userInRoom.data.roomTagId)
                } else {
                    findViewById<View?>(R.id.layout_user_playing)?.visibility = View.GONE
                }
            } else {
                findViewById<View?>(R.id.layout_user_playing)?.visibility = View.GONE
            }
    }

    internal fun setPhoto(userProfileBean: UserProfileBean) {
        album = userProfileBean.album
        val linearLayoutManager = GridLayoutManager(this, 4)
        findViewById<RecyclerView?>(R.id.rl_photo)?.layoutManager = linearLayoutManager
        findViewById<RecyclerView?>(R.id.rl_photo)?.adapter = photoAdapter
        // Tapping a photo opens the preview with the whole album starting at that index.
        photoAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
          override  fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                album?.let { ImagePreviewActivity.router(this@UserProfileActivity, it, position) }
            }
        })

        // A non-empty album is listed. An empty album shows an add-photo placeholder to the owner
        // and hides the whole section from others.
        if (album?.getData() != null && album?.getData()!!.size > 0) {
                findViewById<RecyclerView?>(R.id.rl_photo)?.visibility = View.VISIBLE
                photoAdapter?.setNewData(album?.getData())
                findViewById<ImageView?>(R.id.iv_photo_empty)?.visibility = View.GONE
            } else if (isMaster!!) {
                findViewById<RecyclerView?>(R.id.rl_photo)?.visibility = View.GONE
                findViewById<ImageView?>(R.id.iv_photo_empty)?.visibility = View.VISIBLE

                findViewById<ImageView?>(R.id.iv_photo_empty)?.setOnClickListener(View.OnClickListener { checkPhotoPermission(2) })

                // Each uploaded photo is appended to both the adapter and album. The first one
                // swaps the placeholder for the list, and a null album list is created before
                // appending.
                mViewModel.photoLiveData?.observe(this, androidx.lifecycle.Observer {
                    it?.let {
                        if (photoAdapter.getData().size == 0) {
                            findViewById<ImageView?>(R.id.iv_photo_empty)?.visibility = View.GONE
                            findViewById<RecyclerView?>(R.id.rl_photo)?.visibility = View.VISIBLE
                        }
                        val dataBean = UserProfileBean.AlbumBean.DataBean()
                        dataBean.setId(it.id)
                        dataBean.setTime(it.time)
                        dataBean.setUri(it.verifyUrl)
                        photoAdapter.addData(dataBean)
                        if (album?.getData() == null) {
                            album?.setData(ArrayList())
                        }
                        album?.getData()?.add(dataBean)
                    }
                })
            } else {
                findViewById<View?>(R.id.layout_photo)?.visibility = View.GONE
            }
    }

    private fun initToolbar() {
        // Sizes the spacer view to the status bar height so the toolbar sits below it.
        val statusBarHeight = DeviceUtils.getStatusBarHeight(this)
        val layoutParams = findViewById<View>(R.id.v_status_bar).layoutParams
        layoutParams.height = statusBarHeight
        findViewById<View>(R.id.v_status_bar).layoutParams = layoutParams
        findViewById<BaseToolBar>(R.id.toolbar).setBackIcon(R.drawable.icon_title_bar_back)
        // The owner gets an edit icon and visitors a more icon; both call showMoreDialog, which
        // branches on isMaster.
        if (isMaster!!) {
            findViewById<BaseToolBar>(R.id.toolbar).setMenuIcon(R.drawable.icon_user_edit, Consumer<View> { showMoreDialog(isMaster!!)
            })
        } else {
            findViewById<BaseToolBar>(R.id.toolbar).setMenuIcon(R.drawable.icon_more, Consumer<View> {
                showMoreDialog(isMaster!!)
            });
        }
        // The title starts hidden and is faded in by the scroll listener.
        findViewById<BaseToolBar>(R.id.toolbar)?.titleView?.alpha = 0f
    }

    var goodView: GoodView? = null
    var priceNum: Int?=null

    /**
     * Handles every view registered through RxViewUtils, matched by view id; ids not listed are
     * ignored.
     */
    override fun accept(view: View?) {
        when (view?.id) {
            R.id.cl_add_buddy -> {
                // State 0 sends the friend request and plays the heart animation and sound. State
                // 1 does nothing. State 2 opens chat.
                when (currentUserBean?.friendState) {
                    0 -> {
                        //添加好友
                        mViewModel.addBuddy(currentUserBean?.userId.toString())
                        findViewById<TCHeartLayout>(R.id.id_anim_cp).addFavor()
                        SoundUtils.getInstance().playSound(SoundUtils.SOUND_LIKE)
                    }
                    1 -> {
                        //已经添加好友了
                    }
                    2 ->                          //聊天
                        chat()
                }
            }
            R.id.iv_head_icon -> {
                // The avatar viewer is created once with headUrl; later taps only restart its
                // animation from the head icon.
                if (bigAvatar == null) {
                    bigAvatar = BigAvatarView(this,headUrl, findViewById(R.id.cl_content_all),findViewById(R.id.iv_head_icon))
                } else {
                    bigAvatar?.initAnimation(findViewById(R.id.iv_head_icon))
                }
                bigAvatar?.start()
            }
            R.id.cl_gift_giving -> {
                showGiftList()
            }
            R.id.layout_rich -> {
                AppUtils.showPop(resources.getString(R.string.room_Wealth_tip), findViewById<View>(R.id.layout_rich))
            }
            R.id.layout_charm -> {
                AppUtils.showPop(resources.getString(R.string.room_Charm_tip), findViewById<View>(R.id.layout_charm))
            }
            R.id.layout_user_room -> {
                // Joins with the stored room ids, which are still 0 unless they are set elsewhere.
                AudioRoomManager.getInstance().joinRoom(this, userRoomId!!, "")
            }
            R.id.tv_play_name -> {
            }
            R.id.layout_user_playing -> {
                AudioRoomManager.getInstance().joinRoom(this, userInRoomId!!, "")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 100 with a CHANGE_CAR result and data updates the car wall; missing extras
        // default to goods id 0 and 0 stars.
        if (requestCode == 100) {
            if (resultCode == CarCenterActivity.CHANGE_CAR && data != null) {
                setCarWall(data.getIntExtra("goodsId",0),data.getIntExtra("star",0))
            }
        }
    }

    /**
     * The owner opens the "user_edit" route and passes the album when there is one. Others get
     * report and block, plus an admin ban entry when the signed-in user's userType is 3; choices
     * go to MoreDialogCallback.
     */
    fun showMoreDialog(master: Boolean) {
        if (master) {
            val postcard = ARouter.getInstance().build("user_edit")
            if (album != null) {
                postcard.withSerializable("photo", album)
            }
            postcard.navigation(this)
        } else {
            val bottomDialog = BottomDialog(this)
            bottomDialog.addItem(resources.getString(R.string.to_report))
            bottomDialog.addItem(resources.getString(R.string.block))
            if(UserManager.getInstance().userBean!=null&&UserManager.getInstance().userBean.userType==3) {
                bottomDialog.addItem(resources.getString(R.string.admin_ban))
            }
            bottomDialog.setOnClickCallback(MoreDialogCallback(this, master))
            bottomDialog.show()
        }
    }

    /**
     * Stops the gift animation view, clears the gift panel and cancels the shared
     * CountDownObservable.
     */
    override fun onDestroy() {
        super.onDestroy()
        findViewById<GiftShowView?>(R.id.gift_show_view)?.onDestroy()
        findViewById<SendGiftPanel?>(R.id.send_gift_panel)?.clear()
        CountDownObservable.get().cancel()
    }

    /**
     * Asks for storage read permission, then opens the background picker for type 1 or the album
     * picker for type 2; other types do nothing.
     */
    private fun checkPhotoPermission(type: Int) {
        val builder = UCropEntity.Builder.create(this)
        builder.putPermissin("android.permission.READ_EXTERNAL_STORAGE")
            .build().start(object : UCropEntity.OnPermission() {
                override fun permissionSuccess() {
                    if (type == 1) {
                        showPickPhotoDialog(builder);
                    } else if (type == 2) {
                        showPickPhotosDialog(builder)
                    }
                }

                override fun permissionFailed(e: Throwable) {

                }
            } as UCropEntity.OnUcropInteface)
    }

    /**
     * When builder is null a new one is created, so the dialog callback always gets a builder. The
     * first item is the camera and the second the gallery.
     */
    private fun showPickPhotosDialog(builder: UCropEntity.Builder?) {
        val backuper = builder?: UCropEntity.Builder.create(this)
        val dialog = BottomDialog(this)
        dialog.addItem(getString(R.string.camera))
        dialog.addItem(getString(R.string.photo))
        dialog.setOnClickCallback(PickPhotosDialogCallback(this, Ref.ObjectRef<UCropEntity.Builder?>().apply { element = backuper }))
        dialog.show()
    }

    /**
     * Single-entry dialog for a custom background; the price loaded earlier is kept in priceNum.
     */
    private fun showPickPhotoDialog(builder: UCropEntity.Builder?) {
        val backuper = builder?: UCropEntity.Builder.create(this)
        val dialog = BottomDialog(this)
        CTextUtils.getBuilder(priceNum.toString())
            .setResourceId(R.drawable.icon_coins)
            .create()
        dialog.addItem(getString(R.string.custom_profile_bg_tip))
        dialog.setOnClickCallback(PickPhotoDialogCallback(this, Ref.ObjectRef<UCropEntity.Builder?>().apply { element = backuper }))
        dialog.show()
    }


    /**
     * A null file is ignored; otherwise the upload result arrives through photoLiveData.
     */
    internal fun addPhoto(localMedia: File?) {
        localMedia?.let {mViewModel.uploadPhoto(it) }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Reacts only to the first, non-repeated ACTION_UP of the back key. An open avatar viewer
        // is closed, otherwise the screen finishes, and the key is reported as not consumed in
        // both cases.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event != null && (event.getAction() == KeyEvent.ACTION_UP) && (event.getRepeatCount() == 0)) {
            if (bigAvatar!=null&&bigAvatar!!.isVisitable!!){
                bigAvatar?.close()
                return false
            }
            finish()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * An open avatar viewer takes the back press before the default handling.
     */
    override fun onBackPressed() {
        if (bigAvatar!=null&&bigAvatar!!.isVisitable!!){
            bigAvatar?.close()
        } else {
            super.onBackPressed()
        }
    }
    /**
     * For the owner, new praises are reloaded on each return and the header is rebound from the
     * global user bean.
     */
    override fun onResume() {
        super.onResume()
        if (isMaster!!) {
            mViewModel.loadNewPraise()
            UserManager.getInstance().userBean?.let {
                setUserData(it)
            }
        }
    }

    private fun showGiftList() {
        findViewById<SendGiftPanel?>(R.id.send_gift_panel)?.show()
    }

    private fun addBuddyLiveDataObserve() {
        // Any emission is taken as success: friendState is set to 1 locally so another tap on the
        // button does nothing.
        mViewModel.addBuddyLiveData.observe(this, androidx.lifecycle.Observer {
            currentUserBean?.friendState=1
            findViewById<TextView?>(R.id.tv_add_buddy)?.text = getResources().getString(R.string.already_add_buddy)
            val drawable =getResources().getDrawable(R.drawable.icon_add_buddy)
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight())
            findViewById<TextView?>(R.id.tv_add_buddy)?.setCompoundDrawables(drawable,null,null,null)
            findViewById<ConstraintLayout?>(R.id.cl_add_buddy)?.setBackgroundResource(R.drawable.shape_84eae8_cor_22)
        })
    }

    /**
     * currentUserBean must be set, because its userId is unwrapped with !!.
     */
    private fun chat() {
        ARouter.getInstance().build("chat")
                .withLong("chat_u_id", currentUserBean?.userId!!)
                .withString("chat_u_name", currentUserBean?.nickName)
                .withString("chat_u_pic", currentUserBean?.headPicUrl)
                .navigation(this)
    }

    private fun sendGiftResultLiveDataObserve() {
        // Plays the gift animation and reloads the gift wall for this profile.
        mViewModel.sendGiftResultLiveData.observe(this, androidx.lifecycle.Observer {
            findViewById<GiftShowView?>(R.id.gift_show_view)?.showGift(it)
            mViewModel.getUserProfileGiftWall(userId)
        })
    }

    private fun sendGiftMessageLiveDataObserve() {
        // Hides the panel, stores the new gold balance from the result's current value and reloads
        // the recipient's wealth and charm.
        mViewModel.sendGiftMessageLiveData.observe(this, androidx.lifecycle.Observer {
            findViewById<SendGiftPanel?>(R.id.send_gift_panel)?.hide()
            UserManager.getInstance().setGoldNum(it.current) //更新余额
            mViewModel.getUserCharm(currentUserBean?.userId.toString())
        })
        mViewModel.sendGiftErrorLiveData.observe(this, SendGiftMessageObserver<Any>(this))
    }


    /**
     * Scans every label; when several share the id the last one wins, and no match or an empty tag
     * gives "".
     */
    private fun getLabel(roomTagId: Long): String {
        val labelBeanList = StaticResourceManager.getInstance().labelData
        var label: String? = null
        for (labelBean in labelBeanList) {
            if (labelBean.id == roomTagId) {
                label = labelBean.tag
            }
        }
        return if (TextUtils.isEmpty(label)) "" else label!!
    }

    private fun userCharmLiveDataObserve() {
        mViewModel.userCharmLiveData.observe(this, androidx.lifecycle.Observer {
            findViewById<TextView?>(R.id.tv_wealth_value)?.text = NumberUtils.formattNumber(it.data.riches.toString())
            findViewById<TextView?>(R.id.tv_charm_value)?.text = NumberUtils.formattNumber(it.data.charm.toString())
        })
    }

    private fun dataObserve() {
        // State 1 shows the shared loading dialog and any other value hides it.
        mViewModel.loadState.observe(this, androidx.lifecycle.Observer {
            when (it) {
                1 -> LoadingDialog.getInstance(this@UserProfileActivity).show()
                else -> LoadingDialog.getInstance(this@UserProfileActivity).dismiss()
            }
        })
        //获取资料
        userProfileInfoLiveDataObserve()
        //获取礼物墙
        giftListLiveDataObserve()
        //添加好友
        addBuddyLiveDataObserve()
        //点赞次数
        newPraiseNumLiveDataObserve()
        //发送礼物消息
        sendGiftMessageLiveDataObserve()
        //发送礼物特效
        sendGiftResultLiveDataObserve()
        //接受人家魅力值
        userCharmLiveDataObserve()
        // A true result after blocking closes the screen; false leaves it open.
        mViewModel.addBlackLiveData.observe(this, androidx.lifecycle.Observer {
            if (it){
                finish()
            }
        })
    }

    private fun newPraiseNumLiveDataObserve(){
        // Shows the new praise count after formatting by NumberUtils.formatAddNum.
        mViewModel.newPraiseNum.observe(this, androidx.lifecycle.Observer {
            var newNumStr =NumberUtils.formatAddNum(it)
            findViewById<TextView?>(R.id.tv_self_add_good_times)?.text =newNumStr
        })
    }

    /**
     * Keeps the floating audio-room view off this screen.
     */
    override fun isShowAudioRoomView(): Boolean  = false
    override fun showToast(msg: String?) {}

    override fun error(code: Int) {}
    override fun registerEvent(): Boolean  = true

    companion object {
        const val USER_ID = "userId"
        /**
         * Opens a profile by id; the id is stored under USER_ID and read back in initData.
         */
        fun jumpActivity(context: Context, userId: String) {
            val intent = Intent(context, UserProfileActivity::class.java)
            intent.putExtra(USER_ID, userId)
            context.startActivity(intent)
        }
    }
}
