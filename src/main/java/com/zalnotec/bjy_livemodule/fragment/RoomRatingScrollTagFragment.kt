/*
 * Shows rating tags for a score in a horizontal scroller with a dot indicator. changeData fetches
 * the tags for a rating, tells the scroller whether it is in landscape, and passes it the list
 * together with callbacks. When the scroller reports completion, the dots are rebuilt with
 * addCircle; when it reports a scroll, selectCircle highlights one dot. getSelectData reads the
 * scroller's current data back for the caller and needs the view to exist.
 */
package com.zalnotec.bjy_livemodule.fragment

import android.view.View
import android.widget.LinearLayout
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.zalnotec.bjy_livemodule.R
import com.zalnotec.bjy_livemodule.base.LiveRoomBaseFragment
import com.zalnotec.bjy_livemodule.widget.RatingHorizontalScrollView
import com.ixrovia.common.api.CommonEduApiLoader
import com.ixrovia.common.api.DefaultObserver
import com.ixrovia.common.bean.RatTag
import com.ixrovia.common.http.BaseResponse

/**
 * ==================================
 * <p>
 *评分标签显示类
 * ==================================
 */
class RoomRatingScrollTagFragment : LiveRoomBaseFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_rating_scroll_tag

    /**
     * 根据评分动态刷新标签
     */
    fun changeData(ratingNum: Int) {
        // Every call sends a new request and, on success, replaces the scroller's data and the
        // indicator dots.
        CommonEduApiLoader().getRatingTag(ratingNum).subscribe(object :
            DefaultObserver<BaseResponse<MutableList<RatTag>>>(context,false){
            override fun onSuccess(data: BaseResponse<MutableList<RatTag>>?) {
                // Skips the update if the response arrives after the view is destroyed.
                if (view == null) return
                if (data?.isOk == true) {
                    // Passes true only when isLandscape holds true; a null value counts as
                    // portrait.
                    requireView().findViewById<RatingHorizontalScrollView>(R.id.horizontal).setType(getSettingViewModel().isLandscape.value == true)
                    requireView().findViewById<RatingHorizontalScrollView>(R.id.horizontal).setData(
                        data.result,
                        object : RatingHorizontalScrollView.OnCompleteCallback {
                            override fun onScroll(index: Int) {
                                selectCircle(index,requireView().findViewById(R.id.ll_indicator))
                            }
                            override fun onComplete(count: Int) {
                                addCircle(count,requireView().findViewById(R.id.ll_indicator))
                            }

                            // Item clicks are ignored here.
                            override fun onItemClick(mData: MutableList<String>) {

                            }
                        })
                } else {
                    ToastUtils.showShort(data?.msg)
                }
            }
            // A failure shows the exception text as a toast and leaves the current tags in place.
            override fun onFail(e: Throwable?) { ToastUtils.showShort(e.toString()) }
        })
    }

    /**
     * 获取滑条数据
     */
    fun getSelectData(): MutableList<RatTag> {
        // Throws IllegalStateException from requireView if called before the view exists or after
        // it is destroyed.
        return requireView().findViewById<RatingHorizontalScrollView>(R.id.horizontal).getData()
    }

    /**
     * 监听滑动  刷新圆点样式
     */
    private fun selectCircle(index: Int,layout: LinearLayout) {
        // Every dot's selected flag and width are reset. Example: with 4 dots and index 2, the
        // widths are 5, 5, 12 and 5 dp. An index out of range leaves every dot unselected at 5dp.
        val count = layout.childCount
        if (count > 0) {
            for (i in 0 until count) {
                val view: View = layout.getChildAt(i)
                view.isSelected = i == index

                //宽度
                val layoutParams: LinearLayout.LayoutParams = view.layoutParams as LinearLayout.LayoutParams
                layoutParams.width = SizeUtils.dp2px(if (i == index) 12f else 5f)
                view.layoutParams = layoutParams
            }
        }
    }

    /**
     * 设置指示器数据
     */
    private fun addCircle(count: Int,layout: LinearLayout) {
        // Old dots are cleared so repeated loads do not stack indicators.
        layout.removeAllViews()

        if (count > 0) {
            for (i in 0 until count) {
                // The first dot is 12dp wide and selected, matching start position 0; the other
                // dots are 5dp wide. Every dot is 5dp tall.
                var layoutParams =
                    LinearLayout.LayoutParams(
                        SizeUtils.dp2px(if (i == 0) 12f else 5f), SizeUtils.dp2px(5f)
                                )
                val view = View(context)
                view.layoutParams = layoutParams
                // The value 20 is raw pixels, not dp. It still applies after assignment because
                // the view holds this same params object.
                layoutParams.leftMargin = 20
                view.setBackgroundResource(R.drawable.rating_viewpager_indicator_select)
                if (0 == i) {
                    view.isSelected = true
                }
                layout.addView(view)
            }
        }
    }
}
