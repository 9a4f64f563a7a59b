/*
 * A Fragment that shows one gift-value ranking list in a RecyclerView and, optionally, a header
 * for the top-ranked user. newInstance stores periodType, rankType, roomId and fromWhere in the
 * arguments Bundle. processLogic copies those arguments into fields, sets up the list, and
 * observes the view model's day or week LiveData, chosen by periodType. loadData sends the same
 * fields to the view model, so it relies on processLogic having read the arguments first. The view
 * model's results then return through those observers to the adapter and to setFirst.
 */
package com.fenmelor.home.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvolio.R
import com.belvolio.common.manager.DressUpManager
import com.belvolio.databinding.FragmentRankFamilyBinding
import com.belvolio.home.adapter.RankAdapter
import com.belvolio.home.viewmodel.RankViewModel
import com.belvolio.room.utils.SVGAUtils
import com.belvolio.user.activity.UserProfileActivity
import com.belvolio.widget.LevelView
import com.belvolio.widget.NikeNameTextView
import com.belvolio.widget.ThreeMedalView
import com.belvolio.widget.UserHeadImage
import com.lee.module_base.api.bean.room.RankBean
import com.lee.module_base.api.bean.room.RankFirstBean
import com.lee.module_base.api.bean.user.LevelInfoBean
import com.lee.module_base.api.bean.user.MedalBean
import com.lee.module_base.base.fragment.BaseLazyVMFragment
import com.lee.module_base.base.request.manager.UrlManager
import com.lee.module_base.utils.ImageUtil
import com.lee.module_base.utils.LogUtils
import com.lee.module_base.view.LoadingDialog
import com.opensource.svgaplayer.SVGAImageView

/**
 * 榜单的整个fragment类
 */
class RankFragment : BaseLazyVMFragment<RankViewModel, FragmentRankFamilyBinding>() {

    /**
     * Picks which LiveData pair is observed: 0 selects the day list and 1 the week list. Any other
     * value registers no list observer, but it is still passed to the view model.
     */
    var periodType: Int = 0//0 表示位日榜单。1周榜单
    var roomId: Long = 0L
    lateinit var rankAdapter: RankAdapter
    /**
     * Only the value 1 shows the "sent" label; every other value shows the "received" label. The
     * value is passed unchanged to both view model loads.
     */
    var rankType: Int = 1  //1 表示 代表送出礼物的排行榜 2  代表受到送出礼物的排行榜
    /**
     * Only 0 both requests and observes the winner data. The values -1 and 1 hide the header in
     * processLogic. Other values neither hide it nor load it.
     */
    var fromWhere = -1//0 时加载并显示榜首
    override fun getLayoutId(): Int {
        return R.layout.recyclerview_layout_rank
    }

    //无榜首数据时隐藏榜首布局
    private fun setFirst(first: RankFirstBean.RankFirstDataBean?) {
        // A null winner hides the whole header. These !! calls throw if the fragment's view is
        // null or the id is missing from the layout.
        if (first == null) {
            view?.findViewById<ConstraintLayout>(R.id.layout_first)!!.visibility = View.GONE
            return
        }
        // ID
        view?.findViewById<TextView>(R.id.tv_id)!!.text = "ID:${first.surfing}"
        //头像
        val realHeadPath = UrlManager.getRealHeadPath(first.headPic)
        //昵称
        view?.findViewById<NikeNameTextView>(R.id.tv_winner_name)!!.text = first.nickName
        //榜一勋章
        val beans: List<MedalBean>? = first.medalBeans
        LogUtils.iTag("mydata", "榜首勋章：" + beans?.size)
        // Only a non-null empty list hides the medal row. A null list falls through to the else
        // branch and is passed to setDatas as null.
        if (beans != null && beans.isEmpty()) {
            view?.findViewById<ThreeMedalView>(R.id.three_medal_view)!!.visibility = View.GONE
        } else {
            view?.findViewById<ThreeMedalView>(R.id.three_medal_view)!!.visibility = View.VISIBLE
            view?.findViewById<ThreeMedalView>(R.id.three_medal_view)!!.setDatas(beans)
        }
        //dressbean
        val dressBean = first.dressBean
        // The head image, its click listener, the badge, the name colour and the level are all set
        // only when dressBean is present. Without it, those widgets keep whatever they showed
        // before.
        if (dressBean != null) {
            //头像边框
            view?.findViewById<UserHeadImage>(R.id.iv_winner_head)!!.setHeadData(realHeadPath, dressBean.headPendantId!!, dressBean.dynamicHeadId)
            view?.findViewById<UserHeadImage>(R.id.iv_winner_head)!!.setOnClickListener {
                context?.let { it1 -> UserProfileActivity.jumpActivity(it1, userId = first.userId.toString()) }
            }
            // 徽章
            val badgeById = DressUpManager.getBadgeById(dressBean.badgeId)
            badgeById?.let { it ->
                val resource = it.resource
                // A non-empty resource is played as an SVGA animation. Otherwise the static image
                // is shown, and it must be non-null because of the !!.
                if (!TextUtils.isEmpty(resource)) {
                    val realHeadPath = UrlManager.getRealHeadPath(resource)
                    SVGAUtils.displayBadgeAnim(
                        view?.findViewById<SVGAImageView>(R.id.iv_badge),
                        realHeadPath,
                        true
                    )
                } else {
                    ImageUtil.displayImage(view?.findViewById<SVGAImageView>(R.id.iv_badge), UrlManager.getRealHeadPath(it.image!!), 0)
                }
            }
            //昵称
            val staticData = DressUpManager.getColorNameById(dressBean.colourNickId)
            // The nickname style changes only when DressUpManager finds an entry for colourNickId;
            // otherwise the plain text set above stays.
            staticData?.let {
                view?.findViewById<NikeNameTextView>(R.id.tv_winner_name)!!.setType(it.type, it.color)
            }
            //等级
            val levelInfoBean: LevelInfoBean? = first.levelInfoBean
            if (levelInfoBean != null) {
                view?.findViewById<LevelView>(R.id.level_view)!!.setLevel(levelInfoBean.level)

            }
        }
    }

    override fun initData() {

    }

    override fun processLogic() {

        arguments?.apply {
            periodType = getInt("periodType", 0)
            rankType = getInt("rankType", 1)
            roomId = getLong("roomId")
            fromWhere = getInt("fromWhere", -1)
        }
        // The header is hidden before any data arrives, so callers other than 0 never see an empty
        // header.
        if (fromWhere == -1 || fromWhere == 1) {
            view?.findViewById<ConstraintLayout>(R.id.layout_first)?.visibility = View.GONE
        }
        view?.findViewById<TextView>(R.id.tv_rank_type)?.visibility = View.VISIBLE
        if (rankType == 1) {
            view?.findViewById<TextView>(R.id.tv_rank_type)?.setText(R.string.value_of_gifts_sent)
        } else {
            view?.findViewById<TextView>(R.id.tv_rank_type)?.setText(R.string.value_of_gifts_received)
        }

        view?.findViewById<RecyclerView>(R.id.rcl_view)?.layoutManager = LinearLayoutManager(context)
        rankAdapter = RankAdapter(R.layout.item_ranking_list_layout)
        view?.findViewById<RecyclerView>(R.id.rcl_view)?.adapter = rankAdapter
        // The tap is resolved through the adapter's item at the given position, and a missing item
        // is ignored. The profile opens only while the fragment has a context.
        rankAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item: RankBean.RanksBean? = rankAdapter.getItem(position);
            item?.let {
                context?.let { UserProfileActivity.jumpActivity(it, userId = item.userId.toString()) }
            }
        }
        when (periodType) {
            0 -> {
                // Observing with the fragment as owner ties delivery to its lifecycle. A null
                // RankBean leaves the current list unchanged.
                mViewModel.rankDayBeanMutableLiveData.observe(this, Observer { rankDayBean: RankBean? ->
                    if (rankDayBean != null) {
                        rankAdapter.setNewData(rankDayBean.ranks)
                    }
                })
                if (fromWhere == 0) {
                    // The winner observer is registered only for fromWhere 0, matching the
                    // condition in loadData.
                    mViewModel.rankDayFirstBeanMutableLiveData.observe(this, Observer { first ->
                        setFirst(first)
                    })
                }
            }
            1 -> {
                mViewModel.rankWeekBeanMutableLiveData.observe(this, Observer { rankWeekBean: RankBean? ->
                    if (rankWeekBean != null) {
                        rankAdapter.setNewData(rankWeekBean.ranks)
                    }
                })
                if (fromWhere == 0) {
                    mViewModel.rankWeekFirstBeanMutableLiveData.observe(this, Observer { first ->
                        setFirst(first)
                    })
                }
            }
        }
        // Every state other than 2, including null, shows the loading dialog; only 2 dismisses it.
        // For example, a state of 1 keeps the dialog shown.
        mViewModel.loadState.observe(this, Observer { loadState: Int? ->
            if (loadState == null || loadState != 2) {
                LoadingDialog.getInstance(context).show()
            } else {
                LoadingDialog.getInstance(context).dismiss()
            }
        })
    }

    override fun onFragmentFirstVisible() {
        LogUtils.iTag("mydata", "onFragmentFirstVisible periodType:$periodType")
        // Data is loaded only on the first time the fragment becomes visible, not on every
        // visibility change.
        loadData()
    }

    //加载榜单数据
    private fun loadData() {
        // The list is always requested with all three values. The winner request omits roomId and
        // is sent only when fromWhere is 0.
        mViewModel.loadData(roomId, periodType, rankType)
        if (fromWhere == 0) {
            mViewModel.loadWinnerData(periodType, rankType)
        }
    }

    /**
     * Later visibility changes do nothing, so the list is not reloaded when the user returns to
     * this page.
     */
    override fun onFragmentVisibleChange(isVisible: Boolean) {

    }

    companion object {
        /**
         *
         * @param periodType 分别是 今日   本周   本月
         * @param rankType 分别是付出的礼物总价值   和 总的礼物价值
         * @param roomId   房间id
         */
        fun newInstance(periodType: Int, rankType: Int, roomId: Long, fromWhrere: Int): RankFragment {
            // These keys and types must match the getInt and getLong calls in processLogic. A
            // mismatched key would silently fall back to the defaults 0, 1, 0L and -1.
            val args = Bundle()
            args.putInt("periodType", periodType)
            args.putInt("rankType", rankType)
            args.putLong("roomId", roomId)
            args.putInt("fromWhere", fromWhrere)
            val fragment = RankFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
