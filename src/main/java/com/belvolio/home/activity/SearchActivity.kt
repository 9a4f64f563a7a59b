/*
 * Runs a search screen. A text field, history tags and hot tags all start searches through the
 * view model, and a two-page pager shows the results. Before any search, a hot section shows a
 * room list whose header holds a horizontal hot-tag list. processLogic builds every view first,
 * then observes the view model's LiveData, then asks for hot data, so the adapters exist before
 * the observers push lists into them. Every search goes through search(). The focus listener and
 * the text listener share isHaveFocus to decide whether the history view or the hot section
 * appears.
 */
package com.belvolio.home.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belvolio.R
import com.belvolio.home.adapter.HomeSearchRoomAdapter
import com.belvolio.home.adapter.RoomHotSearchAdapter
import com.belvolio.home.fragment.SearchRoomFragment
import com.belvolio.home.fragment.SearchUserFragment
import com.belvolio.home.view.SearchHistoryView
import com.belvolio.home.viewmodel.SearchViewModel
import com.lee.module_base.base.activity.BaseMVVMActivity
import com.lee.module_base.base.fragment.BaseFragment
import com.lee.module_base.base.manager.AudioRoomManager
import com.lee.module_base.utils.ScreenUtil
import com.lee.module_base.utils.ToastUtils
import com.lee.module_base.view.LoadingDialog
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import kotlinx.android.synthetic.main.activity_search.*

class SearchActivity : BaseMVVMActivity<SearchViewModel>() {

    // roomAdapter is filled by hotRoomData, and a click on a row joins that room. hotTagAdapter
    // lives in the header that getHeadView builds.
    var roomAdapter: HomeSearchRoomAdapter? = null
    var hotTagRclView: RecyclerView? = null
    var hotTagAdapter: RoomHotSearchAdapter? = null

    companion object {
        /**
         * type picks the first result page by its index in fragmentList: 0 for rooms, 1 for users.
         * processLogic falls back to 0 when the extra is missing.
         */
        fun jumpActivity(context: Context, type: Int) {
            val intent = Intent(context, SearchActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

    override fun processLogic() {
        // initView must run before initLiveData, because the observers write into roomAdapter and
        // hotTagAdapter, which are still null until initView creates them.
        initView(intent.getIntExtra("type", 0))
        initLiveData()
        mViewModel?.loadHotData()
    }

    private fun initLiveData() {
        mViewModel?.hotRoomData?.observe(this, Observer { list ->
            roomAdapter?.setNewData(list)
        })
        mViewModel?.hotTagList?.observe(this, Observer { list ->
            list?.let {
                hotTagAdapter?.setNewData(it)
            }
        })
        // The dialog is dismissed only when loadState is 2. Any other value, including null, shows
        // it.
        mViewModel?.loadState?.observe(this, Observer {
            if (it == 2) {
                LoadingDialog.getInstance(this).dismiss()
            } else {
                LoadingDialog.getInstance(this).show()
            }
        })
    }

    private fun initView(type: Int) {
        initSearchView()
        initHotView()
        initResultView(type)
    }

    private fun initResultView(type: Int) {
        val fragmentList =
            listOf<BaseFragment>(SearchRoomFragment.newInstance(), SearchUserFragment.newInstance())
        // getPageTitle indexes titles with the same position as fragmentList, so the two lists
        // must keep the same length and order.
        val titles = listOf("找房间","找人")
        val adapter = object :
            FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return fragmentList[position]
            }

            override fun getCount(): Int {
                return fragmentList.size
            }

            override fun getPageTitle(position: Int): CharSequence {
                return titles[position]
            }
        }

        view_pager_result.adapter = adapter
        view_pager_result.currentItem = type
        // The tab strip is bound after the adapter and the current page are set.
        tab_layout.setViewPager(view_pager_result)
    }

    private fun initHotView() {
        rcl_search_view?.layoutManager = LinearLayoutManager(this)
        roomAdapter = HomeSearchRoomAdapter(R.layout.item_feed_search_room_list)

        // Adds 8dp of transparent space between room rows.
        val divider = HorizontalDividerItemDecoration.Builder(this)
            .size(ScreenUtil.dp2px(8f))
            .color(Color.TRANSPARENT)
            .build()
        rcl_search_view.addItemDecoration(divider)
        rcl_search_view?.adapter = roomAdapter
        // getHeadView also creates hotTagAdapter as a side effect, so this call has to happen
        // before initLiveData observes hotTagList.
        roomAdapter?.addHeaderView(getHeadView())
        search_history_view?.setListener(object : SearchHistoryView.TagListener {
            override fun tagCLick(tag: String) {
                // setText fires onTextChanged with non-empty text, which hides the history view
                // before search runs.
                et_search_room.setText(tag)
                search(tag)
            }
        })
        roomAdapter?.setOnItemClickListener { adapter1, view, position ->
            val roomBean = roomAdapter?.getItem(position)
            roomBean?.let {
                AudioRoomManager.getInstance().joinRoom(this@SearchActivity, it.roomId)
            }
        }
    }

    private fun getHeadView(): View {
        val head = LayoutInflater.from(this).inflate(R.layout.home_search_head_view1, null)
        hotTagRclView = head.findViewById<RecyclerView>(R.id.rcl_hot_tag_view)
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        hotTagRclView?.layoutManager = linearLayoutManager
        hotTagAdapter = RoomHotSearchAdapter(R.layout.item_search_room_hot_tag)
        hotTagRclView?.adapter = hotTagAdapter
        // A tag click fills the field and searches in the same way as a history tag does.
        hotTagAdapter?.setOnItemClickListener { _, _, position ->
            val tag = hotTagAdapter?.getItem(position)
            if (tag != null) {
                et_search_room.setText(tag)
                search(tag)
            }
        }
        return head
    }


    // isHaveFocus mirrors the field's focus state. The text watcher reads it, so clearing the text
    // brings the history back only while the field is focused.
    var isHaveFocus = false
    private fun initSearchView() {
        iv_back?.setOnClickListener { finish() }
        et_search_room?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val trim = et_search_room?.text.toString().trim()
                if (trim.isNotEmpty()) {
                    search(trim)
                } else {
                    ToastUtils.showShort(R.string.content_id_not_null)
                }
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        et_search_room?.addTextChangedListener(object : TextWatcher {

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    // Typing "a" hides the history. Deleting back to an empty field while it has
                    // focus hides the results and shows the history again.
                    if (it.isNotEmpty()) {
                        search_history_view.visibility = View.GONE
                    } else {
                        if (isHaveFocus) {
                            group_result.visibility = View.GONE
                            search_history_view.visibility = View.VISIBLE
                        }
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

        })
        et_search_room.setOnFocusChangeListener { _, hasFocus ->
            isHaveFocus = hasFocus
            // Gaining focus always hides the hot section. The history appears only when the
            // trimmed text is empty.
            if (hasFocus) {
                group_hot?.visibility = View.GONE
                val trim = et_search_room?.text.toString().trim()
                if (trim.isEmpty()) {
                    search_history_view.show()
                } else {
                    search_history_view.visibility = View.GONE
                }
            } else {
                // Losing focus brings the hot section back only when the history view is hidden.
                if (search_history_view.visibility == View.GONE) {
                    group_hot?.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun search(key: String) {
        // The empty check guards callers that pass text without trimming it, such as the tag click
        // handlers.
        if (key.isEmpty()) return
        // Starts the load and records the key in history, then switches the screen from the hot
        // and history views to the result group.
        mViewModel?.loadData(key)
        search_history_view?.addSearch(key)
        group_hot.visibility = View.GONE
        search_history_view?.visibility = View.GONE
        group_result.visibility = View.VISIBLE
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_search
    }
}
