/*
 * Supplies a fixed list of fragments to a ViewPager through FragmentPagerAdapter. The page count
 * equals the list size and position n returns fragments[n], so the list order sets the page order.
 */
package com.belvolio.user.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.lee.module_base.base.fragment.BaseFragment

/**
 * des:账户余额切换Fragment
 *
 */
class RechargeDetailViewPagerAdapter(var fragments: List<BaseFragment>,
                                     fm: FragmentManager): FragmentPagerAdapter(fm) {
    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }
}
