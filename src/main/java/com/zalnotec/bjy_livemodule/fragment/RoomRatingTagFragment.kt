/*
 * Shows rating tags in a RecyclerView laid out with FlexboxLayoutManager. The adapter wraps the
 * tags list, so changes to that list show after notifyDataSetChanged.
 */
package com.zalnotec.bjy_livemodule.fragment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.ixrovia.common.bean.RatTag
import com.zalnotec.bjy_livemodule.R
import com.zalnotec.bjy_livemodule.adapter.RatingTagAdapter
import com.zalnotec.bjy_livemodule.base.LiveRoomBaseFragment

/**
 * 已评分时展示的标签（只读）；changeData 可在视图建好前调用，数据先存下
 */
class RoomRatingTagFragment : LiveRoomBaseFragment() {
    private val tags = mutableListOf<RatTag>()
    /**
     * The adapter is created lazily around the tags list itself, so data stored by changeData
     * before init is what the list shows.
     */
    private val adapter by lazy { RatingTagAdapter(tags) }

    override fun getLayoutId(): Int = R.layout.fragment_rating_tag

    override fun init(view: View) {
        view.findViewById<RecyclerView>(R.id.rating_tag_rv).apply {
            layoutManager = FlexboxLayoutManager(context)
            adapter = this@RoomRatingTagFragment.adapter
        }
    }

    fun changeData(isLandscape: Boolean, list: List<RatTag>) {
        tags.clear()
        // Sets the orientation on each incoming tag object before storing it, which changes the
        // caller's objects too.
        list.forEach { it.isLand = isLandscape }
        tags.addAll(list)
        adapter.notifyDataSetChanged()
    }
}
