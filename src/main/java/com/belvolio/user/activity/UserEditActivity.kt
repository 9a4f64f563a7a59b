/*
 * Runs the profile editing screen: it loads the user's info and album through UserEditViewModel,
 * shows them, and lets the user change the avatar, nickname, sex, birthday, city, signature and
 * album photos. processLogic subscribes to the view model's LiveData streams, and row clicks go
 * through accept to pickers, dialogs or EditInputActivity. A sex or birthday choice is held in a
 * field until updateLiveData reports that update type, and only then is it copied into
 * userInfoBean, the label and the UserManager cache. Avatar and album picks share one permission
 * and crop path, and isPickAvatar decides which upload runs. onDestroy republishes the cached user
 * bean.
 */
package com.belvolio.user.activity

import android.Manifest
import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.content.Intent
import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager

import com.belvolio.R
import com.belvolio.chat.utils.UCropEntity
import com.belvolio.databinding.ActivityEditProfileBinding
import com.belvolio.user.adapter.EditPhotoAdapter
import com.belvolio.user.view.BottomDialog
import com.belvolio.user.viewmodel.UserEditViewModel
import com.belvolio.util.city.CityUtils
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lee.module_base.api.bean.staticbean.CountryItemBean
import com.lee.module_base.api.bean.user.UserInfoBean
import com.lee.module_base.api.bean.user.UserProfileBean
import com.lee.module_base.base.activity.BaseVMActivity
import com.lee.module_base.base.manager.UserManager
import com.lee.module_base.base.request.manager.UrlManager
import com.lee.module_base.utils.DateTimeUtils
import com.lee.module_base.utils.ImageUtil
import com.lee.module_base.utils.LogUtils
import com.lee.module_base.utils.RxViewUtils
import com.lee.module_base.view.LoadingDialog
import com.lee.module_base.view.dialog.TimePickerDialog

import io.reactivex.functions.Consumer

import java.io.File
import java.util.Calendar
import java.util.Date

import kotlinx.android.synthetic.main.activity_edit_profile.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements Consumer<View> so RxViewUtils can route row clicks to accept, and OnItemClickListener
 * for the album grid.
 */
class UserEditActivity : BaseVMActivity<UserEditViewModel, ActivityEditProfileBinding>(), Consumer<View>,
    BaseQuickAdapter.OnItemClickListener {

    /**
     * Pending sex choice, 1 or 2 as set in showSexPop; it is applied to the view and cache only
     * when updateLiveData reports "user_update_sex".
     */
    var selectSex: Int? = null
    /**
     * Epoch milliseconds chosen in the birthday picker, held until updateLiveData reports
     * "user_update_birthday".
     */
    var selectDate: Long? = null
    /**
     * Id string from the most recent CountryItemBean event.
     */
    var selectCountry: String? = null
    /**
     * Set by setData and edited in place; it stays null until userInfoLiveData delivers, so the ?.
     * edits before then do nothing.
     */
    var userInfoBean: UserInfoBean? = null

    /**
     * Request codes passed to EditInputActivity.router and matched in onActivityResult.
     */
    companion object{
        const val CODE_NICK_NAME = 101
        const val CODE_CITY = 102
        const val CODE_INTRODUCE = 103
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_edit_profile
    }

    override fun registerEvent(): Boolean {
        return true
    }

    override fun isShowAudioRoomView(): Boolean {
        return false
    }

    override fun initData(savedInstanceState: Bundle?) {}

    override fun processLogic() {
        // showPickerView reads the CityUtils option lists, so they are loaded when the screen
        // starts.
        CityUtils.loadData()
        // A value of 1 shows the shared LoadingDialog; any other value dismisses it.
        mViewModel.loadState.observe(this, Observer {
            if (it == 1){
                LoadingDialog.getInstance(this@UserEditActivity).show()
            }else{
                LoadingDialog.getInstance(this@UserEditActivity).dismiss()
            }
        })
        // Binds the click listeners and the photo adapter before any LiveData value can be
        // delivered to the observers below.
        initView()
        mViewModel.getUserInfo()
        mViewModel.userInfoLiveData.observe(this, Observer {
            if (it != null){
                setData(it)
            }
        })
        // Compares the emitted key with the type keys passed to updateUserInfo; only sex and
        // birthday are reconciled here, and any other key is ignored.
        mViewModel.updateLiveData.observe(this, Observer {
            it?.let { type ->
                when(type){
                    "user_update_sex" ->{//更新性别
                        selectSex?.let { sex ->
                            userInfoBean?.sex = sex
                            tv_sex.text = getString(if (sex == 1) R.string.male else R.string.female)
                            //更新本地缓存
                            UserManager.getInstance().userBean.sex = sex
                        }
                    }
                    "user_update_birthday" ->{//更新生日
                        selectDate?.let { date ->
                            userInfoBean?.birthday = date.toString()
                            tv_birthday.text = DateTimeUtils.millis2String(date, DateTimeUtils.getYYYY_MM_DD())
                            //更新本地缓存
                            UserManager.getInstance().userBean.birthday = date
                        }
                    }
                }
            }
        })
        // The uploaded avatar's verifyPicUrl becomes headPicUrl in both the screen's copy and the
        // cache.
        mViewModel.avatarLiveData.observe(this, Observer {
            it?.let { bean ->
                userInfoBean?.headPicUrl = bean.verifyPicUrl
                ImageUtil.displayWithCorner(iv_avatar, UrlManager.getRealHeadPath(bean.verifyPicUrl), 8)
                //更新本地缓存
                UserManager.getInstance().userBean.headPicUrl = bean.verifyPicUrl
            }
        })
        // Inserts the new photo at size - 1, before the empty add tile that setPhotos appends.
        // Example: 3 photos plus the tile gives size 4; inserting at 3 leaves the photos at 0 to 3
        // and the tile at 4.
        mViewModel.photoLiveData.observe(this, Observer {
            it?.let { bean ->
                val data = UserProfileBean.AlbumBean.DataBean()
                data.id = bean.id
                data.time = bean.time
                data.uri = bean.verifyUrl
                photoAdapter.addData(photoAdapter.data.size - 1, data)
                // Once the list has more than eight entries, the item at position 8 is redrawn.
                if (photoAdapter.data.size > 8){
                    photoAdapter.notifyItemChanged(8)
                }
            }
        })
        // Removes only the first entry whose id matches. The add tile has no id, so it never
        // matches an id passed from onItemClick.
        mViewModel.deletePhotoLiveData.observe(this, Observer {
            it?.let { id ->
                for ((index, data) in photoAdapter.data.withIndex()){
                    if ((data as UserProfileBean.AlbumBean.DataBean).id == id){
                        photoAdapter.remove(index)
                        break
                    }
                }
            }
        })
        // Answers getUserPhotos, which initView calls only when no album arrived with the intent.
        mViewModel.photoListLiveData.observe(this, Observer {
            it?.let { photos ->
                setPhotos(photos)
            }
        })
    }

    fun initView() {
        RxViewUtils.setOnClickListeners(item_avatar, this, 0)
        RxViewUtils.setOnClickListeners(item_nick_name, this, 0)
        RxViewUtils.setOnClickListeners(item_birthday, this, 0)
        RxViewUtils.setOnClickListeners(item_sex, this, 0)
        RxViewUtils.setOnClickListeners(item_city, this, 0)
        RxViewUtils.setOnClickListeners(item_introduce, this, 0)
        toolbar.setTitle(getString(R.string.edit_data))
        // Four photo tiles per row.
        rv_photos.layoutManager = GridLayoutManager(this, 4)
        rv_photos.adapter = photoAdapter
        var photoBean: UserProfileBean.AlbumBean? = null
        try {
            // A missing extra makes the cast of null to a non-null type throw, and so does an
            // extra of another type; the catch leaves photoBean null, which falls through to
            // getUserPhotos.
            val serializableExtra = intent.getSerializableExtra("photo")
            photoBean = serializableExtra as UserProfileBean.AlbumBean
        }catch (e: Exception){
            e.printStackTrace()
        }

        if (photoBean != null) {
            setPhotos(photoBean)
        }else {
            mViewModel.getUserPhotos()
        }
    }

    /**
     * Appends the album entries and then one empty DataBean as the add tile. A null data list adds
     * nothing, and the item click listener is then not attached.
     */
    private fun setPhotos(photoBean: UserProfileBean.AlbumBean) {
        val datas = photoBean.data
        if (datas != null){
            photoAdapter.data.addAll(datas)
            val data = UserProfileBean.AlbumBean.DataBean()
            photoAdapter.data.add(data)
            photoAdapter.notifyDataSetChanged()
            photoAdapter.setOnItemClickListener(this)
        }
    }

    val photoAdapter = EditPhotoAdapter(ArrayList())

    private fun setData(it: UserInfoBean) {
        userInfoBean = it
        tv_nick_name.text = it.nickName
        tv_sex.text = getString(if (it.sex == 1) R.string.male else R.string.female)
        // birthday holds epoch milliseconds as a string; a user who never set one (null or empty)
        // gets no date.
        tv_birthday.text = it.birthday?.toLongOrNull()?.let { millis -> DateTimeUtils.millis2String(millis, DateTimeUtils.getYYYY_MM_DD()) }
        tv_introduce.text = it.signature
        tv_city.text = it.city
        // A verifyCode of 0 shows headPicUrl; any other value shows verifyPicUrl.
        val avatarUrl = if (it.verifyCode == 0) it.headPicUrl else it.verifyPicUrl
        ImageUtil.displayWithCorner(iv_avatar, UrlManager.getRealHeadPath(avatarUrl), 8)
    }

    /**
     * Dispatches by view id for the six rows registered in initView; other ids are ignored.
     */
    override fun accept(view: View?) {
        when(view?.id){
            R.id.item_avatar -> setAvatar()
            R.id.item_nick_name -> toNickNamePage()
            R.id.item_birthday -> showBirthdayPop()
            R.id.item_sex -> showSexPop()
            R.id.item_city -> toCityPage()
            R.id.item_introduce -> toIntroducePage()
        }
    }

    private fun toIntroducePage() {
        // Opens the editor with the current signature, or "" before the info loads; the result
        // returns in onActivityResult under CODE_INTRODUCE.
        EditInputActivity.router(this, userInfoBean?.signature?:"", CODE_INTRODUCE)
    }

    private fun toCityPage() {
        showPickerView()
    }

    private fun showPickerView() {
        // The three arguments are the selected positions at each picker level; only the first two
        // are used.
        val pvOptions = OptionsPickerBuilder(this, object : OnOptionsSelectListener {
            override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
                //返回的分别是三个级别的选中位置
                val city =
                    if (CityUtils.options2Items.size > 0 && CityUtils.options2Items.get(options1).size > 0) CityUtils.options2Items.get(
                        options1
                    ).get(options2)
                    else ""
                // The label changes at once, without waiting for the update to be confirmed.
                tv_city.text = city
                mViewModel.updateUserInfo("user_update_city", "city", city)
            }
        })
            .setTitleText("城市选择")
            .setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK)
            .setContentTextSize(20)
            .build<Any>()
        pvOptions.setPicker(CityUtils.options1Itemss,CityUtils.options2Items)
        pvOptions.show();
    }

    private fun showSexPop() {
        val dialog = BottomDialog(this)
        dialog.addItem(getString(R.string.male))
        dialog.addItem(getString(R.string.female))
        dialog.setOnClickCallback(object : BottomDialog.OnClickCallback{
            override fun onClickCallback(dialog: BottomDialog, position: Int) {
                // Position 0 maps to 1 and position 1 to 2; any other position falls back to 1.
                when(position){
                    0 -> selectSex = 1
                    1 -> selectSex = 2
                    else -> selectSex = 1
                }
                mViewModel.updateUserInfo("user_update_sex", "sex", selectSex.toString())
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    private fun showBirthdayPop() {
        // Preselects the stored birthday when it parses as milliseconds; otherwise null is passed.
        val c: Calendar? = userInfoBean?.birthday?.toLongOrNull()?.let {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = it
            calendar
        }
        TimePickerDialog.show(this, c, object : TimePickerDialog.DateListener{
            override fun selectDate(beginDate: Date?, beginDateStr: String?, timeMillis: Long) {
                // Kept in milliseconds for the confirmation handler, while the request itself
                // carries the formatted date.
                selectDate = timeMillis
                val dateStr = DateTimeUtils.millis2String(timeMillis, DateTimeUtils.getYYYY_MM_DD())
                mViewModel.updateUserInfo("user_update_birthday", "birthday", dateStr)
            }
        })
    }

    private fun toNickNamePage() {
        EditInputActivity.router(this, userInfoBean?.nickName?:"", CODE_NICK_NAME)
    }

    private fun setAvatar() {
        // Must be set before the permission check, because the crop callback in
        // showPickPhotoDialog reads it only when a file comes back.
        isPickAvatar = true
        checkPhotoPermission()
    }

    /**
     * Chooses between the avatar upload and the album upload when a picked file arrives.
     */
    var isPickAvatar = true
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Ignores positions beyond the adapter's data.
        if (photoAdapter.data.size <= position) return
        val data = photoAdapter.data[position]
        // An empty id marks the add tile, which starts an album pick; an entry with an id instead
        // opens a one-item delete dialog.
        if (data.id.isNullOrEmpty()){
            isPickAvatar = false
            checkPhotoPermission()
        }else{
            val dialog = BottomDialog(this)
            dialog.addItem(getString(R.string.delete), Color.parseColor("#FF2929"))
            dialog.setOnClickCallback(object : BottomDialog.OnClickCallback{
                override fun onClickCallback(dialog: BottomDialog, position: Int) {
                    // The dialog has a single item, so any callback position deletes this photo.
                    mViewModel.deletePhoto(data.id)
                    dialog.dismiss()
                }

            })
            dialog.show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only handles OK results that carry an Intent; both editors return their text under the
        // "text" extra.
        if (resultCode == Activity.RESULT_OK) {
            if (data == null){
                return
            }
            when(requestCode){
                CODE_NICK_NAME -> {
                    // If userInfoBean is still null, the label and the cache receive null.
                    userInfoBean?.let { it.nickName = data.getStringExtra("text") }
                    tv_nick_name.text = userInfoBean?.nickName
                    //更新本地缓存
                    UserManager.getInstance().userBean.nickName = userInfoBean?.nickName
                }
                CODE_INTRODUCE -> {
                    userInfoBean?.let { it.signature = data.getStringExtra("text") }
                    tv_introduce.text = userInfoBean?.signature
                    //更新本地缓存
                    UserManager.getInstance().userBean.signature = userInfoBean?.signature
                }
            }
        }
    }

    /**
     * Receives CountryItemBean events on the main thread and sends the country id as a string.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiverSysNotice(bean: CountryItemBean?) {//切换国家
        bean?.let {
            selectCountry = it.id.toString()
            mViewModel.updateUserInfo("user_update_user_country", "userCountry", it.id.toString())
        }
    }

    /**
     *  request camera and storage permissions, then choose photo
     */
    private fun checkPhotoPermission() {
        // The same builder requests the permissions and is reused for the pick; a denied
        // permission does nothing.
        val isAppointPathBuilder = UCropEntity.Builder.create(this)
        isAppointPathBuilder.putPermissin(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
            .build()
            .start(object : UCropEntity.OnPermission() {
            override fun permissionSuccess() {
                showPickPhotoDialog(isAppointPathBuilder)
            }

            override fun permissionFailed(throwable: Throwable) {}
        })
    }

    /**
     * choose photo
     */
    private fun showPickPhotoDialog(
        isAppointPathBuilder: UCropEntity.Builder?
    ){
        // Falls back to a new builder when none was passed in.
        var build = isAppointPathBuilder
        if (isAppointPathBuilder == null) build = UCropEntity.Builder.create(this)
        val dialog = BottomDialog(this)
        dialog.addItem(getString(R.string.camera))
        dialog.addItem(getString(R.string.photo))
        dialog.setOnClickCallback(object : BottomDialog.OnClickCallback {
            override fun onClickCallback(dialog: BottomDialog, position: Int) {
                // The first dialog item (camera) sets one fromType value, and any other position
                // sets the second; cropping is always turned on.
                build?.fromType = if (position == 0) 19022 else 19011
                build?.isNeedCrop = true
                build?.build()?.start(object : UCropEntity.OnUcropInteface {
                    override fun selectSuccess(file: File?) {
                        file?.let {
                            LogUtils.iTag("app_log", "fileLength: ${it.length()}")
                            LogUtils.iTag("app_log", "filePath: ${it.path}")
                            // Reads isPickAvatar at result time, so the flag set by the last tap
                            // decides between updateAvatar and uploadPhoto.
                            if (isPickAvatar)
                                mViewModel.updateAvatar(it)
                            else mViewModel.uploadPhoto(it)
                        }
                    }
                    override fun selectFailed(throwable: Throwable?) {}
                })
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Republishes the cache that this screen edited in place, so userLiveData observers
        // receive the changes after it closes.
        UserManager.getInstance().userLiveData.postValue(UserManager.getInstance().userBean)
    }
}
