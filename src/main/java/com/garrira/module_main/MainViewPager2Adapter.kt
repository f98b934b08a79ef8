/*
 * Feeds ViewPager2 a fixed list of prebuilt fragments. The page count is the list size, and page n
 * is list[n].
 */
package com.garrira.module_main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * 主页 ViewPager2 的页面：首页、学习、我的
 */
class MainViewPager2Adapter(activity: FragmentActivity, private val list: MutableList<Fragment>) :
    FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = list.size

    /**
     * Returns the stored instance for that position; a position outside the list throws
     * IndexOutOfBoundsException.
     */
    override fun createFragment(position: Int): Fragment = list[position]
}
