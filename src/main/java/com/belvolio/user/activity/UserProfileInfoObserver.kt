/*
 * Applies each loaded profile bean to the profile activity, and a null bean changes nothing. Every
 * call goes through the nullable activity reference, so a null activity turns each step into a
 * no-op. The bean's user state picks one of two paths: a ban overlay with a close listener, or the
 * room ids and all the profile sections, ending with a gift-list request through the activity's
 * view model.
 */
package com.belvolio.user.activity

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.belvolio.R
import com.lee.module_base.api.bean.user.UserProfileBean

class UserProfileInfoObserver(val activity: UserProfileActivity?) : Observer<UserProfileBean?> {

    override fun onChanged(bean: UserProfileBean?) {
        if (bean != null) {
            this.activity?.profileBean = bean
                this.activity?.setHead(bean)
                // Only a userState of exactly 1 takes the ban path; any other value, including a
                // null user, user data or state, fills the normal profile.
                if(bean.user?.data?.userState == 1){
                    //封禁状态
                    this.activity?.findViewById<TextView>(R.id.tv_user_state)?.visibility = View.VISIBLE
                    //已经封禁了
                    this.activity?.findViewById<FrameLayout>(R.id.fl_ban_view)?.setOnClickListener(UserProfileCloseClickListener(this, bean))
                    // The ban path stops here, so rooms, sections and the gift list are never
                    // loaded for a banned user.
                    this.activity?.findViewById<FrameLayout>(R.id.fl_ban_view)?.visibility = View.VISIBLE
                }else{
                    this.activity?.userRoomId = bean.userRoom?.data?.roomId
                    this.activity?.userInRoomId = bean.userInRoom?.data?.roomId
                    this.activity?.setRoom(bean)
                    // Both ids are stored on the activity before this check. Equal ids, including
                    // both null, call setPlaying with false. For example, own room 5 and current
                    // room 7 call it with true.
                    if(this.activity?.userRoomId == this.activity?.userInRoomId){
                        this.activity?.setPlaying(bean, false)
                    }else{
                        this.activity?.setPlaying(bean, true)
                    }
                    this@UserProfileInfoObserver.activity?.setDressupWall(bean)
                    this@UserProfileInfoObserver.activity?.setMedal(bean)
                    this@UserProfileInfoObserver.activity?.setMembercard(bean)
                    this@UserProfileInfoObserver.activity?.setPhoto(bean)
                    this@UserProfileInfoObserver.activity?.setUserLevel(bean)
                    this@UserProfileInfoObserver.activity?.setCp(bean)
                    this@UserProfileInfoObserver.activity?.setSoulGem(bean)
                    // The car wall is set only when carShow data is present, but showCar below
                    // runs anyway, even with a null carCurrent.
                    bean.carShow?.data?.run {
                        this@UserProfileInfoObserver.activity?.setCarWall(this.special, this.star)
                    }
                    this@UserProfileInfoObserver.activity?.showCar(bean.carCurrent)
                    // The gift-list request is made after every section setter has run on the same
                    // bean.
                    this@UserProfileInfoObserver.activity?.mViewModel?.getGiftList(bean)
                }
        }
    }

}
