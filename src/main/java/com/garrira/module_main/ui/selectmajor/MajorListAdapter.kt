/*
 * Shows each Major as a row, passing its name, the current keyword and the color_3A74FF color to
 * StringUtil.setHighLineText.
 */
package com.garrira.module_main.ui.selectmajor

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrira.module_main.R
import com.ixrovia.common.utils.StringUtil

class MajorListAdapter(layoutResId: Int, data: MutableList<Major>? = null) : BaseQuickAdapter<Major, BaseViewHolder>(layoutResId, data) {

   /**
    * Set by the activity to the typed text before each full refresh; empty until the first search
    * result arrives.
    */
   var keyword = ""
    override fun convert(holder: BaseViewHolder, item: Major) {

        StringUtil.setHighLineText(item.name, keyword, ContextCompat.getColor(context, R.color.color_3A74FF), holder.getView<TextView>(R.id.majorName))
    }
}
