/*
 * Shows a paged list of praise-history entries. Each entry shows the praising user's avatar,
 * nickname, sex/age badge and online state, plus a praise count and a time. Opening the screen
 * triggers an automatic refresh. That refresh resets `page` to 1 and asks the view model for that
 * page, and each load-more increments `page` and asks for the next one. Results come back through
 * `praiseHistoryLiveData`. The observer reads the same `page` field to decide whether to replace
 * the list or append to it, so `page` must be updated before each request. Tapping a row opens
 * that user's profile.
 */
package com.belvolio.user.activity

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvolio.R
import com.belvolio.user.viewmodel.UserProfileViewModel
import com.belvolio.widget.EmptyView
import com.belvolio.widget.SexAgeView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lee.module_base.api.bean.user.PraiseHistoryBean
import com.lee.module_base.base.activity.BaseMVVMActivity
import com.lee.module_base.base.custom.BaseToolBar
import com.lee.module_base.base.request.manager.UrlManager
import com.lee.module_base.utils.DateTimeUtils
import com.lee.module_base.utils.ImageUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class PraiseHistoryActivity : BaseMVVMActivity<UserProfileViewModel>() {
    companion object {
        fun jumpActivity(context: Context) {
            context.startActivity(Intent(context, PraiseHistoryActivity::class.java))
        }
    }
    private var mRefreshView: SmartRefreshLayout? = null
    private var mRclView: RecyclerView? = null
    private var mToolbar: BaseToolBar? = null
    override fun getLayoutId(): Int = R.layout.activity_praise_history

    override fun processLogic() {
        initView()
    }

    private fun initView() {
        mRefreshView = findViewById(R.id.refresh_view)
        mRclView = findViewById(com.zhihu.matisse.R.id.rcl_view)
        mToolbar = findViewById(com.calvora.vest2.R.id.toolbar)
        mToolbar?.setTitle(R.string.praise_history)
        initRefresh()
        initListView()
        initLiveData()
        // Runs last because `autoRefresh` fires `onRefresh`, which needs the listener installed,
        // and the data it loads is handled by the observer, which dereferences `myAdapter` with
        // `!!`.
        mRefreshView?.autoRefresh()
    }

    private var myAdapter:MyAdapter ? = null
    private fun initListView() {
        mRclView!!.layoutManager = LinearLayoutManager(this)
        myAdapter = MyAdapter(R.layout.item_praise_history_view).apply {
            // Rows whose `user` is null ignore the tap. Otherwise the user id is passed on as a
            // string.
            setOnItemClickListener { adapter, view, position ->
                val item = getItem(position)
                val user = item?.user
                if (user != null) {
                    UserProfileActivity.jumpActivity(this@PraiseHistoryActivity, "${user.userId}")
                }
            }
        }
        mRclView!!.adapter = myAdapter
    }

    /**
     * A 1-based page number shared by the refresh listener and the LiveData observer. The value 1
     * means the list is being replaced.
     */
    private var page = 1
    private fun initRefresh() {
        mRefreshView!!.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Incremented before the request, so the observer treats the reply as an append.
                // For example, with 20 items shown, `page` becomes 2 and the next batch is added
                // below them.
                page++
                mViewModel!!.loadPraiseHistory(page)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                mViewModel!!.loadPraiseHistory(page)
            }
        })
    }

    private fun initLiveData() {
        mViewModel!!.praiseHistoryLiveData.observe(this, object :Observer<List<PraiseHistoryBean>>{
            override fun onChanged(t: List<PraiseHistoryBean>) {
                // On page 1, an empty reply installs the empty view. A non-empty reply replaces
                // the whole list. Either way the refresh spinner is stopped.
                if (page == 1) {
                    if (t.isEmpty()) {
                        myAdapter!!.setEmptyView(EmptyView(this@PraiseHistoryActivity, R.string.msg_no_data).setContentColor(R.color.black_title_color))
                    } else {
                        myAdapter!!.setNewData(t)
                    }
                    mRefreshView!!.finishRefresh()
                } else {
                    mRefreshView!!.finishLoadMore()
                    myAdapter!!.addData(t)
                }
                // a page shorter than 20 items means there is nothing more to load
                mRefreshView!!.setEnableLoadMore(t.size >= 20)
            }
        })
    }

    /**
     * Binds one row. The avatar, sex/age badge, nickname and online text are set only when
     * `item.user` is non-null. The praise count and time are set for every item.
     */
    class MyAdapter(layoutResId: Int) : BaseQuickAdapter<PraiseHistoryBean, BaseViewHolder>(layoutResId) {
        override fun convert(helper: BaseViewHolder, item: PraiseHistoryBean) {
            item.user?.let {
                val headPicUrl = it.headPicUrl
                val nickName = it.nickName
                val sex = it.sex
                val birthday = it.birthday
                val ivHeadPic = helper.getView<ImageView>(R.id.iv_head_pic)
                val sexView = helper.getView<SexAgeView>(R.id.sex_age_view)
                // Draws the avatar with a corner radius of 8, using the full path that
                // `UrlManager` builds from the stored head-picture value.
                ImageUtil.displayWithCorner(ivHeadPic, UrlManager.getRealHeadPath(headPicUrl), 8)
                sexView.setData(birthday, sex)
                helper.setText(R.id.tv_nickname, nickName)
                        .setText(R.id.tv_online_view, DateTimeUtils.onlineColor(it.lastLoginTime))
            }
            helper.setText(R.id.tv_praise_count, "${item.praiseCount}")
                    .setText(R.id.tv_time, DateTimeUtils.formatDateOr(item.updateTime))

        }

    }
}
