/*
 * Shows the three main tabs: initData fills a ViewPager2 with the home, study and my fragments,
 * and initView links the bottom navigation to the pager both ways. A tab tap moves the pager to
 * that tab's index and recolors the status bar; a page change checks the menu item at the same
 * position, so the menu order must match the fragment list. Swiping is turned off, so users cannot
 * change pages by dragging.
 */
package com.garrira.module_main

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.gyf.immersionbar.ImmersionBar
import com.garrira.module_main.databinding.ActivityHomeBinding
import com.garrira.module_main.ui.home.HomeFragment
import com.garrira.module_main.ui.my.MyFragment
import com.garrira.module_main.ui.study.StudyFragment
import com.ixrovia.common.base.BaseActivity2

/**
 * 主页
 *
 */
class HomeActivity : BaseActivity2<ActivityHomeBinding, MainViewModel>() {


    /**
     * The order of fragments here sets the pager index that each navigation item jumps to.
     */
    private var list: MutableList<Fragment> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun initData() {
        list.add(HomeFragment())
        list.add(StudyFragment())
        list.add(MyFragment())
        binding.mainVp2.adapter = MainViewPager2Adapter(this, list)
    }


    override fun initView() {
        // A null tint list lets the menu icons keep their own drawable colors instead of one
        // shared tint.
        binding.mainBnv.itemIconTintList = null
        // An empty reselect listener stops a repeat tap on the current tab from running the
        // selection branch again.
        binding.mainBnv.setOnNavigationItemReselectedListener { }
        binding.mainBnv.setOnNavigationItemSelectedListener {
            when (it.itemId) {
                R.id.navigation_home -> {
                    binding.mainVp2.setCurrentItem(0);
                    ImmersionBar.with(this)
                        .fitsSystemWindows(true)
                        .statusBarColor(R.color.color_F6F9FE)
                        .statusBarDarkFont(true, 0.2f)
                        .init();
                    true
                }

                R.id.navigation_study -> {
                    binding.mainVp2.setCurrentItem(1);
                    ImmersionBar.with(this)
                        .fitsSystemWindows(true)
                        .statusBarColor(R.color.color_ffffff)
                        .statusBarDarkFont(true, 0.2f)
                        .init();
                    true
                }
                R.id.navigation_my -> {
                    binding.mainVp2.setCurrentItem(2);
                    ImmersionBar.with(this)
                        .fitsSystemWindows(true)
                        .statusBarColor(R.color.color_D9E6FF)
                        .statusBarDarkFont(true, 0.2f)
                        .init();
                    true
                }
                else -> false
            }
        }
        binding.mainVp2.isUserInputEnabled = false
        // A limit of 3 with only three pages keeps every fragment alive, so switching tabs does
        // not rebuild them.
        binding.mainVp2.offscreenPageLimit = 3
        binding.mainVp2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                // Keeps the bottom menu in step with the pager by using the page position as the
                // menu index, so page 1 checks the second item.
                binding.mainBnv.menu.getItem(position).isChecked = true
                super.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }
        })

    }

}
