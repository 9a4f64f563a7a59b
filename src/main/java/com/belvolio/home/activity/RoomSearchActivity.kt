/*
 * Implements a room search screen: one room list whose adapter carries two headers, a horizontal
 * row of hot search tags and a search history view. processLogic wires the toolbar, clear button,
 * keyboard search action and text watcher, then calls initView last, which builds the adapter,
 * observes the view model's live data, adds the headers and requests hot data. A search can start
 * from the keyboard action, a hot tag or a history tag. Each path calls loadData with the keyword
 * and clears the list until liveData delivers results. hotRoomData holds the hot rooms so they can
 * be put back when the search box is emptied.
 */
package com.belvolio.home.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belvolio.R
import com.belvolio.databinding.ActivitySearchRoomBinding
import com.belvolio.home.adapter.HomeRoomAdapter
import com.belvolio.home.adapter.RoomHotSearchAdapter
import com.belvolio.home.view.SearchHistoryView
import com.belvolio.home.viewmodel.RoomSearchViewModel
import com.belvolio.widget.EmptyView
import com.lee.module_base.api.bean.room.RoomBean
import com.lee.module_base.base.activity.BaseVMActivity
import com.lee.module_base.base.manager.AudioRoomManager
import com.lee.module_base.utils.ScreenUtil
import com.lee.module_base.utils.ToastUtils
import com.lee.module_base.view.LoadingDialog
import com.lee.module_base.view.kpswitch.util.KeyboardUtil
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

class RoomSearchActivity : BaseVMActivity<RoomSearchViewModel, ActivitySearchRoomBinding>() {

    var headHistory: SearchHistoryView? = null
    lateinit var headViewHot: View
    var hotTagRclView: RecyclerView? = null
    /**
     * Each hotRoomData emission is appended with addAll rather than replacing earlier items, and
     * this list is what the text watcher restores when the search text becomes empty.
     */
    val hotRoomData: MutableList<RoomBean> = ArrayList()
    lateinit var roomAdapter: HomeRoomAdapter
    var hotTagAdapter: RoomHotSearchAdapter? = null

    companion object {
        fun jumpActivity(context: Context) {
            context.startActivity(Intent(context, RoomSearchActivity::class.java))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_search_room
    }


    private fun initView() {
        findViewById<RecyclerView>(R.id.rcl_search_view)?.layoutManager = LinearLayoutManager(this)
        roomAdapter = HomeRoomAdapter(R.layout.item_feed_room_list)
        var divider = HorizontalDividerItemDecoration.Builder(this)
                .size(ScreenUtil.dp2px(8f)).color(Color.TRANSPARENT).build()
        findViewById<RecyclerView>(R.id.rcl_search_view).addItemDecoration(divider)
        roomAdapter.setIsSearch(true)
        findViewById<RecyclerView>(R.id.rcl_search_view)?.adapter = roomAdapter
        // Search results arrive here. The history header is hidden first, even for null. An empty
        // result shows an empty view, because the search paths already cleared the list, while a
        // non-empty result replaces the list contents.
        mViewModel?.liveData?.observe(this, Observer {
            headHistory?.visibility = View.GONE
            if (it == null) {
                return@Observer
            }
            if (it.isEmpty()) {
                EmptyView(this)
                        .setContent(R.string.room_list_empty).apply {
                            this.setContentColor(R.color.black_title_color)
                        }.run {
                            roomAdapter.setEmptyView(this)
                        }
            } else {
                roomAdapter.setNewData((it))
            }
        })
        // Focusing the search box swaps the hot tag header for the history header.
        findViewById<EditText>(R.id.et_search_room).onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                headViewHot.visibility = View.GONE
                headHistory?.visibility = View.VISIBLE
                headHistory?.show()
            }
        }
        mViewModel?.hotRoomData?.observe(this, Observer {
            hotRoomData.addAll(it)
            roomAdapter.setNewData(hotRoomData)
        })
        mViewModel?.hotTagList?.observe(this, Observer {
            if (it != null) {
                hotTagAdapter?.setNewData(it)
            }
        })
        // the loading dialog stays up until the state reaches 2
        mViewModel?.loadState?.observe(this, Observer {
            if (it == null || it != 2) {
                LoadingDialog.getInstance(this).show()
            } else {
                LoadingDialog.getInstance(this).dismiss()
            }
        })
        // The headers are created here, and that assigns headViewHot. They are added in order, so
        // the hot tag row sits above the history view, which stays hidden until the box gains
        // focus or a result arrives.
        headViewHot = getHeadView()
        headHistory = getHeadHistoryView()
        roomAdapter.addHeaderView(headViewHot)
        headHistory?.visibility = View.GONE
        roomAdapter.addHeaderView(headHistory)
        mViewModel?.loadHotData()
        roomAdapter.setHeaderAndEmpty(true)
        // A click joins the tapped room by its roomId. If getItem returns null for the position,
        // the run block is skipped and nothing happens.
        roomAdapter.setOnItemClickListener { adapter, view, position ->
            val roomBean = roomAdapter.getItem(position)
            roomBean?.run {
                AudioRoomManager.getInstance().joinRoom(this@RoomSearchActivity, roomId)
            }

        }

    }

    /**
     * Builds the history header. A tapped history tag fills the search box, starts a search and
     * clears the list. Unlike the other search paths it neither records the keyword nor hides the
     * header itself, and leaves hiding to the liveData observer.
     */
    private fun getHeadHistoryView(): SearchHistoryView? {
        headHistory = SearchHistoryView(this)
        headHistory?.setListener(object : SearchHistoryView.TagListener {
            override fun tagCLick(content: String) {
                findViewById<EditText>(R.id.et_search_room)?.setText(content)
                mViewModel?.loadData(content)
                roomAdapter.setNewData(arrayListOf())

            }
        })
        return headHistory
    }

    /**
     * Inflates the hot tag header without a parent and gives it a horizontal tag list. Tag items
     * are used directly as search text.
     */
    private fun getHeadView(): View {
        headViewHot = LayoutInflater.from(this).inflate(R.layout.home_search_head_view1, null)
        hotTagRclView = headViewHot.findViewById(R.id.rcl_hot_tag_view)
        var layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        hotTagRclView?.layoutManager = layoutManager
        hotTagAdapter = RoomHotSearchAdapter(R.layout.item_search_room_hot_tag)
        hotTagRclView?.adapter = hotTagAdapter
        hotTagAdapter?.setOnItemClickListener { adapter, view, position ->
            hotTagAdapter?.run {
                val itemData = getItem(position)
                itemData?.run {
                    findViewById<EditText>(R.id.et_search_room)?.setText(this)
                    mViewModel?.loadData(this)
                    // Records the tapped tag in history before the header is hidden, so it appears
                    // the next time history is shown.
                    headHistory?.addSearch(this)
                    headHistory?.visibility = View.GONE
                    roomAdapter.setNewData(arrayListOf())

                }

            }
        }

        return headViewHot
    }

    /**
     * Registers the input listeners and then calls initView, so the adapter, headers and observers
     * exist only after this method returns.
     */
    override fun processLogic() {
        findViewById<ImageView>(R.id.iv_delete_view)?.setOnClickListener {
            (findViewById<EditText>(R.id.et_search_room)?.setText(""))
        }
        findViewById<ImageView>(R.id.toolBarBack)?.setOnClickListener {
            finish()
        }
        // Handles only the keyboard search action and returns true to consume it. The text is
        // trimmed, so input of just spaces counts as empty and shows a toast instead of searching.
        findViewById<EditText>(R.id.et_search_room)?.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val text = findViewById<EditText>(R.id.et_search_room)?.text.toString()
                val keyWord = text.trim().toString()
                if (keyWord.isNotEmpty()) {
                    mViewModel?.loadData(keyWord)
                    // The keyboard is hidden only for an accepted keyword.
                    KeyboardUtil.hideKeyboard(findViewById<EditText>(R.id.et_search_room))
                    headHistory?.addSearch(keyWord)
                    headHistory?.visibility = View.GONE
                    roomAdapter.setNewData(arrayListOf())
                } else {
                    ToastUtils.showShort(R.string.content_id_not_null)
                }

                true
            } else {
                false
            }
        }
        findViewById<EditText>(R.id.et_search_room)?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Non-empty text shows the clear icon, hides the hot tag header and shows history.
            // Empty text, for example after tapping the clear icon, hides the icon and puts back
            // the stored hot rooms, but the hot tag header is not made visible again here.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.run {
                    if (this.isNotEmpty()) {
                        findViewById<ImageView>(R.id.iv_delete_view)?.visibility = View.VISIBLE
                        headViewHot.visibility = View.GONE
                        headHistory?.show()
                    } else {
                        findViewById<ImageView>(R.id.iv_delete_view)?.visibility = View.GONE
                        roomAdapter.setNewData(hotRoomData)
                    }
                }

            }


        })
        initView()
    }

    override fun initData(savedInstanceState: Bundle?) {

    }
}
