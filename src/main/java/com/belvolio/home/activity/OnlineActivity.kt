/*
 * Shows the user's online friends, their followed rooms and their joined rooms as three lists, and
 * lets them jump into a room or create one. initData wires the clicks, builds the three
 * RecyclerViews with their adapters, and starts the loads. The follow and join lists are each
 * capped at MAX_ONLINE_NUM and stripped of empty rooms. Each callback removes from the followed
 * list any room already in the joined list, so a room appears only once whichever reply arrives
 * last. Every server callback returns early once the activity is finishing, so views are not
 * touched after it closes.
 */
package com.belvolio.home.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.belvolio.R
import com.belvolio.home.adapter.OnlineFollowAdapter
import com.belvolio.home.adapter.OnlineFriendAdapter
import com.belvolio.home.adapter.OnlineJoinAdapter
import com.belvolio.home.model.MeModel
import com.belvolio.home.view.CreateRoomDialog
import com.lee.module_base.api.bean.friend.FriendOnlineBean
import com.lee.module_base.api.bean.room.OnlineJoinBean
import com.lee.module_base.api.bean.room.RoomBean
import com.lee.module_base.api.request.FriendRequest
import com.lee.module_base.base.activity.BaseActivity
import com.lee.module_base.base.custom.BaseToolBar
import com.lee.module_base.base.manager.AudioRoomManager
import com.lee.module_base.base.manager.OnLineFriendManager
import com.lee.module_base.base.manager.UserManager
import com.lee.module_base.base.request.callback.RequestCallback
import com.lee.module_base.base.request.exception.ApiException
import com.lee.module_base.router.ARouter
import com.lee.module_base.utils.LogUtils
import com.lee.module_base.utils.RxViewUtils

import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_online.*

class OnlineActivity : BaseActivity(), View.OnClickListener, Consumer<View> {

    // Fed by the LiveData of OnLineFriendManager rather than by a direct request.
    private lateinit var onlineFriendAdapter: OnlineFriendAdapter
    // Holds followed rooms; both loadFollowData and loadJoinData replace its data, and it may lose
    // rooms that also appear in joinAdapter.
    private lateinit var followAdapter: OnlineFollowAdapter
    // Holds joined rooms; loadFollowData reads its current data to drop duplicates, so it must be
    // initialised before that callback runs.
    private lateinit var joinAdapter: OnlineJoinAdapter

    // initFollow runs before initJoin, but the follow callback reads joinAdapter, so initJoin must
    // also run before any follow reply arrives; all three list setups come before loadData.
    override fun initData(savedInstanceState: Bundle?) {
        initClick()
        initFollow()
        initFriend()
        initJoin()
        loadData()
    }

    // Fills the two counter labels independently; a failed request leaves the label unchanged and
    // a null result is ignored.
    private fun loadData() {
        MeModel().getRoomFollowingCount(object : RequestCallback<String>(){
            override fun onSuccess(t: String?) {
                // The reply can arrive after the activity has started finishing, and touching its
                // views then is skipped.
                if (isFinishing) {
                    return
                }
                t?.let { tv_follow_num.text = it }
            }

            override fun onError(e: ApiException?) {
            }

        })
        MeModel().getRoomJoinedCount(object : RequestCallback<String>(){
            override fun onSuccess(t: String?) {
                if (isFinishing) {
                    return
                }
                t?.let { tv_join_num.text = it }
            }

            override fun onError(e: ApiException?) {
            }

        })
    }

    // The two section titles use the plain OnClickListener path to onClick, while the create
    // button and the three shortcut views are handed to RxViewUtils with this activity as the
    // Consumer, so their clicks reach accept.
    private fun initClick() {
        tv_attention.setOnClickListener(this)
        tv_join.setOnClickListener(this)
        RxViewUtils.setOnClickListeners(tv_create_room, this)
        RxViewUtils.setOnClickListeners(tv_1, this)
        RxViewUtils.setOnClickListeners(tv_2, this)
        RxViewUtils.setOnClickListeners(tv_3, this)
    }

    // Vertical list of online friends; tapping an entry joins the room in that friend's model, and
    // entries without a model do nothing.
    private fun initFriend() {
        val linearLayoutManager = LinearLayoutManager(this)
        if(rcl_view_friend_online != null) {
            rcl_view_friend_online!!.setLayoutManager(linearLayoutManager)
        }
        onlineFriendAdapter = OnlineFriendAdapter(R.layout.item_online_friend)
        rcl_view_friend_online?.adapter = onlineFriendAdapter
        onlineFriendAdapter.setOnItemClickListener { adapter, view, position ->
            val onlineFriend = onlineFriendAdapter.getItem(position)
            if (onlineFriend != null && onlineFriend.model != null) {
                AudioRoomManager.getInstance().joinRoom(this, onlineFriend.model.roomId)
            }

        }
        // load is called before observe; the observer receives whatever value the LiveData holds
        // or later posts.
        OnLineFriendManager.getInstance().load()
        OnLineFriendManager.getInstance().liveData
                .observe(this, Observer<List<FriendOnlineBean>> { data ->
                    val models = ArrayList<FriendOnlineBean>()
                    for (bean in data) {
                        models.add(bean)
                    }
                    // An empty list clears the adapter and shows the empty view.
                    if (models.isEmpty()) {
                        onlineFriendAdapter.setNewData(models)
                        onlineFriendAdapter.setEmptyView(R.layout.follow_room_empty, rcl_view_friend_online)
                    } else {
                        onlineFriendAdapter.setNewData(models)
                    }
                    // The list always shows everything it receives at once, so paging is turned
                    // off after every update.
                    onlineFriendAdapter.setEnableLoadMore(false)
                })
    }


    // Horizontal list of followed rooms, each tap joining that room by roomId.
    private fun initFollow() {
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        if(rcl_view_follow != null) {
            rcl_view_follow!!.setLayoutManager(linearLayoutManager)
        }
        followAdapter = OnlineFollowAdapter(R.layout.item_online_follow)
        rcl_view_follow?.adapter = followAdapter
        followAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = followAdapter.getItem(position)
            if (bean != null) {
                AudioRoomManager.getInstance().joinRoom(this@OnlineActivity, bean!!.roomId)
            }
        }
        followAdapter.setEnableLoadMore(false)
        loadFollowData()
    }

    // On an empty or failed reply the attention header and list are hidden; on a non-empty reply
    // the filtered list goes through checkFollow, which shows or hides the section.
    private fun loadFollowData() {
        FriendRequest.getFollowRoomOnlineList(object : RequestCallback<List<RoomBean>>() {
            override fun onSuccess(data: List<RoomBean>?) {
                if (isFinishing) {
                    return
                }
                if (data != null) {
                    if (!data.isEmpty()) {
                        val activeRooms = ArrayList<RoomBean>()
                        // Only the first MAX_ONLINE_NUM entries are examined: a reply of 45 rooms
                        // checks indexes 0 to 29, and rooms past that are never shown.
                        val len = if (data.size < MAX_ONLINE_NUM) data.size else MAX_ONLINE_NUM
                        //去除无效的房间
                        for (i in 0 until len) {
                            val bean = data[i]
                            // A room with zero users is dropped, so the shown count can be below
                            // 30 even for a long reply.
                            if (bean.roomUserCount > 0) {
                                activeRooms.add(bean)
                            }
                        }


                        // If the joined list has already loaded, each joined room removes the
                        // first matching followed room, e.g. followed [A, B, C] and joined [B]
                        // leaves [A, C]; if it has not loaded yet, loadJoinData does this
                        // filtering later.
                        val joinedData = joinAdapter.getData()
                        //排除同房间
                        if (joinedData != null && joinedData.size > 0) {

                            for (`object` in joinedData) {
                                val model = `object`
                                val index = isContains(activeRooms, model)
                                if (index != -1) {
                                    activeRooms.removeAt(index)
                                }
                            }
                        }

                        followAdapter.setNewData(activeRooms)
                        checkFollow()
                    } else {
                        followAdapter.setEmptyView(R.layout.follow_room_empty, rcl_view_follow)
                        layout_attention.setVisibility(View.GONE)
                        rcl_view_follow.setVisibility(View.GONE)
                    }
                }

            }

            // A failed request hides the whole followed section rather than showing an error.
            override fun onError(e: ApiException?) {
                if (isFinishing) {
                    return
                }
                followAdapter.setEmptyView(R.layout.follow_room_empty, rcl_view_follow)
                layout_attention.setVisibility(View.GONE)
                rcl_view_follow.setVisibility(View.GONE)
            }

        })
    }

    // Hides the attention header and list when the followed adapter ends up empty, including when
    // every room was removed as a duplicate.
    private fun checkFollow() {
        if (followAdapter.getData() == null || followAdapter.getData().size == 0) {
            followAdapter.setEmptyView(R.layout.follow_room_empty, rcl_view_follow)
            layout_attention.setVisibility(View.GONE)
            rcl_view_follow.setVisibility(View.GONE)
        } else {
            layout_attention.setVisibility(View.VISIBLE)
            rcl_view_follow.setVisibility(View.VISIBLE)
        }
    }

    //如果在房间的已加入列表中找到了，则返回下标
    private fun isContains(list: ArrayList<RoomBean>, model: OnlineJoinBean?): Int {
        // Linear scan that returns the index of the first room with the same roomId, or -1 when
        // there is none or model is null; callers remove only that one index per joined room.
        for (i in list.indices) {
            val bean = list[i]
            val roomID = bean.roomId
            if (model != null && roomID == model.roomId) {
                LogUtils.iTag("mydata", "排重一个：" + bean.roomTitle)
                return i
            }
        }

        return -1
    }

    // Same layout and tap handling as initFollow, using the follow item layout for joined rooms.
    private fun initJoin() {
        LogUtils.iTag("mydata", "initjoin")
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        if(rcl_view_join != null) {
            rcl_view_join!!.setLayoutManager(linearLayoutManager)
        }
        joinAdapter = OnlineJoinAdapter(R.layout.item_online_follow)
        rcl_view_join?.adapter = joinAdapter
        joinAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = joinAdapter.getItem(position)
            if (bean != null) {
                AudioRoomManager.getInstance().joinRoom(this@OnlineActivity, bean!!.roomId)
            }
        }
        joinAdapter.setEnableLoadMore(false)
        loadJoinData()
    }

    // Mirrors loadFollowData for joined rooms and then filters the followed list against the new
    // joined data.
    private fun loadJoinData() {
        LogUtils.iTag("mydata", "loadJoinData")
        FriendRequest.getJoinRoomOnlineList(object : RequestCallback<List<OnlineJoinBean>>() {
            override fun onSuccess(data: List<OnlineJoinBean>?) {
                if (isFinishing) {
                    return
                }
                LogUtils.iTag("mydata", "RequestCallback loadJoinData")
                if (data != null) {
                    if (!data.isEmpty()) {
                        val activeRooms = ArrayList<OnlineJoinBean>()
                        val len = if (data.size < MAX_ONLINE_NUM) data.size else MAX_ONLINE_NUM
                        for (i in 0 until len) {
                            val bean = data[i]
                            if (bean.roomUserCount > 0) {
                                activeRooms.add(bean)
                            }
                        }
                        // The capped, non-empty joined rooms replace the adapter data before it is
                        // read back as joinData.
                        joinAdapter.setNewData(activeRooms)


                        // followData is the list object currently inside followAdapter; it is
                        // edited in place and then handed back.
                        val joinData = joinAdapter.getData()
                        val followData = followAdapter.getData()
                        // The adapter is cleared first so it does not display the list while
                        // matching rooms are being removed from it.
                        followAdapter.setNewData(null)
                        //排除同房间
                        for (`object` in joinData) {
                            val model = `object`
                            // Each joined room removes at most one followed room with the same
                            // roomId, e.g. followed [A, B] and joined [B, D] leaves [A].
                            val index = isContains(followData as ArrayList<RoomBean>, model)
                            if (index != -1) {
                                followData.removeAt(index)
                            }
                        }
                        LogUtils.iTag("mydata", "temp size:" + followData.size)
                        followAdapter.setNewData(followData)
                        checkFollow()
                    } else {
                        joinAdapter.setEmptyView(R.layout.follow_room_empty, rcl_view_follow)
                        layout_join.setVisibility(View.GONE)
                        rcl_view_join.setVisibility(View.GONE)
                    }
                }

            }

            override fun onError(e: ApiException?) {
                if (isFinishing) {
                    return
                }
                joinAdapter.setEmptyView(R.layout.follow_room_empty, rcl_view_follow)
                layout_join.setVisibility(View.GONE)
                rcl_view_join.setVisibility(View.GONE)
            }

        })
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_online
    }

    override fun toolBarSetting(toolBar: BaseToolBar?) {
        super.toolBarSetting(toolBar)
        toolBar?.setTitle(R.string.online)
    }

    // Opens the full joined list or the full followed list depending on which section title was
    // tapped.
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_join -> {
                gotoAllJoin()
            }
            R.id.tv_attention -> {
                gotoAllAttention()
            }
        }
    }

    private fun gotoAllJoin() {
        val intent = Intent(this, JoinOnlineActivity::class.java)
        startActivity(intent)
    }

    private fun gotoAllAttention() {
        val intent = Intent(this, FollowOnlineActivity::class.java)
        startActivity(intent)
    }

    // tv_create_room and tv_1 share one path: with no room data for the user a CreateRoomDialog is
    // shown and accept returns immediately.
    override fun accept(t: View?) {
        t?.apply {
            when(id) {
                R.id.tv_create_room, R.id.tv_1 -> {
                    val roomId = if (UserManager.getInstance().roomBean?.data == null) {
                        CreateRoomDialog(this@OnlineActivity).show()
                        return
                    } else {
                        UserManager.getInstance().roomBean?.data?.roomId
                    }
                    if (roomId != null) {
                        // A stored roomId of 0 is treated like having no room and shows the create
                        // dialog; any other value joins that room, and a null roomId does nothing.
                        if (roomId == 0L) {
                            CreateRoomDialog(this@OnlineActivity).show()
                        } else {
                            AudioRoomManager.getInstance().joinRoom(this@OnlineActivity, roomId)
                        }
                    }
                }
                R.id.tv_2 -> {
                    // Both shortcuts open the same route; tv_2 adds isFollow set to true while
                    // tv_3 passes no extra.
                    ARouter.getInstance().build("follow").withBoolean("isFollow",true).navigation(this@OnlineActivity)
                }
                R.id.tv_3 -> {
                    ARouter.getInstance().build("follow").navigation(this@OnlineActivity)
                }
            }
        }
    }

    companion object {
        // Most rooms taken from a server list
        private const val MAX_ONLINE_NUM = 30

        /**
         * Entry point for other screens; starts this activity from the given context with a plain
         * explicit intent.
         */
        fun jumpActivity(context: Context) {
            val intent = Intent(context, OnlineActivity::class.java)
            context.startActivity(intent)
        }
    }
}
