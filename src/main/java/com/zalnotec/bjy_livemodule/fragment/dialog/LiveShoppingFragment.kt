/*
 * Dialog card at the bottom end of the screen for the goods held in the shared router ViewModel.
 * init fills the image, title, price, struck-through original price and a badge for goods_type 2
 * from one snapshot of that value. The enter button opens the goods link through the live module's
 * bridge and then closes the dialog.
 */
package com.zalnotec.bjy_livemodule.fragment.dialog

import android.graphics.Paint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.zalnotec.bjy_livemodule.LiveBridge
import com.zalnotec.bjy_livemodule.R
import com.zalnotec.bjy_livemodule.base.BaseDialogFragment
import com.ixrovia.common.interf.NoDoubleClickListener
import com.ixrovia.common.utils.GlideHelper

/**
 * 直播间商品弹窗：展示 routerViewModel.liveGoodsInfo，点击进入商品链接
 */
class LiveShoppingFragment : BaseDialogFragment() {

    companion object {
        fun newInstance(): LiveShoppingFragment = LiveShoppingFragment().also { it.arguments = Bundle() }
    }

    override fun getLayoutId(): Int = R.layout.fragment_live_shopping

    override fun init(savedInstanceState: Bundle?, arguments: Bundle?) {
        // If no goods are set yet, the dialog keeps its layout defaults and gets no click
        // handlers. Later changes to liveGoodsInfo are not picked up here.
        val goods = routerViewModel.liveGoodsInfo.value ?: return
        val view = requireView()
        GlideHelper.loadBitmap(context, goods.image_url, view.findViewById(R.id.iv_goods), GlideHelper.getCommonOptions())
        view.findViewById<TextView>(R.id.tv_goods_name).text = goods.title
        // The price is shown as given after the yuan sign, e.g. price 9.9 shows "¥9.9".
        view.findViewById<TextView>(R.id.tv_goods_price).text = "¥${goods.price}"
        view.findViewById<TextView>(R.id.tv_goods_original_price).apply {
            text = "¥${goods.origin_price}"
            // ORing adds the strike-through while keeping the paint's existing flags.
            paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        view.findViewById<ImageView>(R.id.iv_award_placeholder).visibility = if (goods.goods_type == 2) View.VISIBLE else View.GONE
        view.findViewById<TextView>(R.id.tv_enter).setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                LiveBridge.bridge.jumpWebActivity(context, goods.link_url, 0)
                dismissAllowingStateLoss()
            }
        })
        view.findViewById<ImageView>(R.id.iv_close).setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                dismissAllowingStateLoss()
            }
        })
    }

    override fun setWindowParams(windowParams: WindowManager.LayoutParams) {
        // Anchors the window to the bottom end corner and sizes it to its content instead of the
        // default dialog width.
        windowParams.gravity = Gravity.BOTTOM or Gravity.END
        windowParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }
}
