/*
 * Lists replay sections and seeks the replay to the section that is tapped. init attaches the
 * adapter with an empty-state layout and a click handler. observeActions watches
 * actionNavigateToMain until onDestroyView removes that watch, and a true value runs initSuccess
 * to refill mList and redraw the list.
 */
package com.zalnotec.bjy_livemodule.fragment

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalnotec.bjy_livemodule.R
import com.zalnotec.bjy_livemodule.adapter.ReplaySectionAdapter
import com.zalnotec.bjy_livemodule.base.LiveRoomBaseFragment
import com.zalnotec.bjy_livemodule.entity.ReplaySectionInfo
import androidx.recyclerview.widget.RecyclerView

class ReplaySectionFragmentRoom : LiveRoomBaseFragment() {
    private val rv_section: RecyclerView get() = requireView().findViewById(R.id.rv_section)

    private val mList = mutableListOf<ReplaySectionInfo>()
    private val replaySectionAdapter by lazy { ReplaySectionAdapter(mList) }

    override fun getLayoutId(): Int {
        return R.layout.fragment_replay_section
    }

    override fun init(view: View) {
        rv_section.layoutManager = LinearLayoutManager(context)
        rv_section.adapter = replaySectionAdapter
        replaySectionAdapter.setEmptyView(R.layout.adapter_null_data_layout)
        // A tap first writes the section's seconds to videoSeekTime, then marks only the tapped
        // row as selected and redraws every row, so the previous highlight is cleared.
        replaySectionAdapter.setOnItemClickListener { adapter, _, position ->
            replayViewModel.videoSeekTime.value = mList[position].seconds

            mList.forEachIndexed { index, item ->
                item.isSelect = index == position
            }
            adapter.notifyDataSetChanged()
        }
    }

    override fun observeActions() {
        replayViewModel.actionNavigateToMain.observeForever(navigateToMainObserver)
    }

    private fun initSuccess() {
        // Clearing first keeps repeated true values from stacking duplicate sections.
        mList.clear()
        // Ten entries are added with seconds 360, 720 and so on up to 3600, one every 360 seconds.
        for (i in 1..10) {
            mList.add(ReplaySectionInfo("https://img0.baidu.com/it/u=2889371076,2512753262&fm=26&fmt=auto", "秋天不回来", i * 360))
        }
        replaySectionAdapter.notifyDataSetChanged()
    }

    /**
     * A single stored instance lets removeObservers unregister exactly what observeActions
     * registered.
     */
    private val navigateToMainObserver: Observer<Boolean> by lazy {
        Observer<Boolean> { isLogin ->
            if (isLogin) {
                initSuccess()
            }
        }
    }

    private fun removeObservers() {
        replayViewModel.actionNavigateToMain.removeObserver(navigateToMainObserver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The forever observer is detached here because it is not tied to the fragment's
        // lifecycle.
        removeObservers()
    }

}
