/*
 * Shows the home screen: a banner of adverts, a list of lessons with free content, and buttons for
 * login, an introduction page and customer contact. init creates the HomeViewModel, then builds
 * the views, starts the requests and wires the listeners. Results come back through LiveData
 * observed in observeActions, which fills the banner and appends to the lesson list. Links open in
 * WebViewActivity through a shared Bundle. Lesson taps go to the record screen only for an
 * auto-logged-in user, and otherwise to LoginActivity.
 */
package com.garrira.module_main.ui.home

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.gyf.immersionbar.ImmersionBar
import com.garrira.module_main.MainBridge
import com.garrira.module_main.R
import com.garrira.module_main.bean.Advert
import com.garrira.module_main.bean.LessonItem
import com.garrira.module_main.databinding.FragmentHomeBinding
import com.garrira.module_main.ui.login.LoginActivity
import com.garrira.module_main.ui.webview.WebViewActivity
import com.ixrovia.common.UserInfo
import com.ixrovia.common.base.BaseFragment2
import com.ixrovia.common.utils.JumpUtils
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator

import java.util.ArrayList

class HomeFragment : BaseFragment2<FragmentHomeBinding>() {

    /**
     * Rechecked on each resume, so the login button reflects the current login state after
     * returning from another screen.
     */
    override fun onResume() {
        super.onResume()
        binding.doLogin.visibility = if (UserInfo.getInstance().isAutoLogin) View.GONE else View.VISIBLE
    }
    private lateinit var homeViewModel: HomeViewModel
    private var bannerList: List<Advert> = ArrayList()
    private val mLessonList = mutableListOf<LessonItem>()
    /**
     * One Bundle is reused for every web page jump; each handler clears it first so that only the
     * current Url is passed.
     */
    private val bundle = Bundle()
    /**
     * Only the first page of 20 lessons is requested here; nothing in this fragment advances page.
     */
    private var page = 1
    private var pageSize = 20

    private val mLessonListAdapter: LessonListAdapter by lazy { LessonListAdapter(mLessonList) }

    override fun init() {
        // Must run before initView and initData, which both use homeViewModel.
        homeViewModel = ViewModelProvider(this).get(HomeViewModel::class.java)
        initView()
        initData()
        initListener()
    }

    private fun initListener() {
        // Inside the block, this is the clicked view, which is compared against each binding
        // button.
        setOnClickListener(binding.doLogin, binding.introduce, binding.contactUs) {
            when (this) {
                binding.doLogin -> {
                    JumpUtils.goNext(this.context, LoginActivity::class.java, false)
                }
                binding.introduce -> {
                    bundle.clear()
                    bundle.putString("Url", "https://www.exam-school.example/i/static/introduction.html")
                    JumpUtils.goNext(this.context, WebViewActivity::class.java, "bundle",bundle, false)
                }
                binding.contactUs -> {
                    bundle.clear()
                    bundle.putString("Url",
                        "https://ykf-webchat.7moor.com/wapchat.html?accessId=YOUR_ACCESS_ID&fromUrl=http://www.exam-school.example&urlTitle=示例学堂&language=ZHCN&clientId=YOUR_CLIENT_ID&otherParams=%7B%22nickName%22:%22示例用户%22,%22cardInfo%22:%22%22%7D&fromUrl=/page/home&urlTitle=首页")
                    JumpUtils.goNext(this.context, WebViewActivity::class.java, "bundle", bundle, false)
                }
            }
        }

        mBinding@ run { }
        binding.banner.setOnBannerListener { data, _ ->
            bundle.clear()
            // Banner items are Adverts, so the link_url of the clicked one is opened.
            bundle.putString("Url", (data as Advert).link_url)
            JumpUtils.goNext(context, WebViewActivity::class.java, "bundle", bundle, false)
        }
        // position indexes mLessonList, the same list the adapter displays, so it matches the
        // tapped row.
        mLessonListAdapter.setOnItemClickListener { _, _, position ->

            if (UserInfo.getInstance().isAutoLogin) {
                MainBridge.bridge.jumpRecordActivity(
                    context,
                    mLessonList[position].lessonID,
                    mLessonList[position].id,
                    0
                )
            } else {
                JumpUtils.goNext(context, LoginActivity::class.java, false)
            }
        }
    }

    private fun initData() {
        // context!! requires the fragment to be attached when init runs.
        homeViewModel.getAdvert(
            context!!,
            homeViewModel.position_ids,
            homeViewModel.examId,
            homeViewModel.platform
        )
        homeViewModel.getHasFreeLessonCourseListByPage(context!!, 2, page, pageSize)

        // The adapter starts with the empty bannerList; the real adverts arrive later through
        // setDatas in observeActions.
        binding.banner.setAdapter(object : BannerImageAdapter<Advert>(bannerList) {
            override fun onBindView(
                holder: BannerImageHolder?,
                data: Advert?,
                position: Int,
                size: Int
            ) {

                // Each banner image is loaded with its corners rounded to a radius of 20 pixels.
                Glide.with(holder?.itemView!!)
                    .load(data?.ad_image)
                    .apply(RequestOptions.bitmapTransform(RoundedCorners(20)))
                    .into(holder.imageView)
            }
        })
            .setIndicator(CircleIndicator(context))
            .setLoopTime(3000)
    }

    private fun initView() {
        ImmersionBar.with(this).fitsSystemWindows(true)
            .statusBarColor(R.color.color_F6F9FE)
            .statusBarDarkFont(true, 0.2f)
            .init()
        val textHome: TextView = binding.textHome
        // Tied to viewLifecycleOwner, so updates stop when the fragment's view is destroyed.
        homeViewModel.text.observe(viewLifecycleOwner, Observer {
            textHome.text = it
        })
        binding.mRecyclerView.adapter = mLessonListAdapter
        binding.mRecyclerView.itemAnimator = DefaultItemAnimator()
    }

    override fun observeActions() {
        homeViewModel.advertInfo.observe(this) {
            // Only ads with position_id 1 feed the banner; if several match, the last one's list
            // is shown.
            for (ad in it.ads) {
                if (ad.position_id == 1) {
                    bannerList = ad.advert_list
                    binding.banner.setDatas(bannerList)
                }
            }
        }
        homeViewModel.lessonList.observe(this){
            // Each emission is appended rather than replacing earlier items, so two responses of
            // 20 lessons give 40 rows.
            mLessonList.addAll(it)
            mLessonListAdapter.run {
                // The same mLessonList is handed back to the adapter before a full refresh.
                this.setNewInstance(mLessonList)
                notifyDataSetChanged()
            }

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
