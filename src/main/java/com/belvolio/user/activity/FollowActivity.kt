/*
 * Shows two pages, followed rooms and joined rooms, in a ViewPager linked to a tab strip. initData
 * reads the isFollow extra before processLogic builds the pager, and that flag picks which page is
 * shown first.
 */
package com.belvolio.user.activity

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter

import com.belvolio.R
import com.belvolio.databinding.ActivityFollowAndHistoryBinding
import com.belvolio.home.fragment.FollowedFragment
import com.belvolio.home.fragment.JoinedFragment
import com.belvolio.user.viewmodel.UserProfileViewModel
import com.lee.module_base.base.activity.BaseVMActivity
import com.lee.module_base.base.fragment.BaseFragment
import com.lee.module_base.utils.AppUtils

import kotlinx.android.synthetic.main.activity_related.*

class FollowActivity : BaseVMActivity<UserProfileViewModel, ActivityFollowAndHistoryBinding>() {
    var version: Long = 0L
    // Overwritten in initData, where a missing extra yields false, so without the extra the screen
    // opens on the joined page.
    var isFollow = true

    override fun initData(savedInstanceState: Bundle?) {
        isFollow = intent.getBooleanExtra("isFollow", false)
    }



    private fun initViewPage() {
        toolbar.setTitle(R.string.related)
        // Fragments are created once here, and the adapter hands back these same instances by
        // position rather than making new ones.
        val fragments = arrayOf<BaseFragment>(
                FollowedFragment.newInstance(),
                JoinedFragment.newInstance()
        )
        val fragmentList = fragments.toList()
        var stringArr: List<String>
        // Titles must stay in the same order as the fragments, because getPageTitle indexes them
        // by the same position.
        val titles = arrayOf(AppUtils.getString(R.string.followed_room), AppUtils.getString(R.string.joined_room))
        stringArr = titles.toList()

        view_pager?.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return  fragmentList[position]
            }
            override fun getCount(): Int {
                return fragmentList.size
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return stringArr[position]
            }


        }
        tablayout.setViewPager(view_pager)
        // The page switch comes after the adapter is set and the tab strip is bound, so index 1
        // already exists when it is selected.
        if (!isFollow){
            view_pager.currentItem = 1
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_related
    }

    override fun processLogic() {

        initViewPage()
    }

    override fun onResume() {
        super.onResume()
    }
}
