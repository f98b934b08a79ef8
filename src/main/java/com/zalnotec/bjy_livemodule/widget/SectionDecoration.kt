/*
 * Draws a sticky header over the top of a RecyclerView naming the group of the first visible item,
 * taken from RecordDirectoryAdapter. When the next group header scrolls up beneath it, the drawn
 * header slides up with it. getItemOffsets reserves no space, so the header covers content instead
 * of shifting it.
 */
package com.zalnotec.bjy_livemodule.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.zalnotec.bjy_livemodule.adapter.RecordDirectoryAdapter

/**
 * 目录的吸顶章节头：列表顶部悬浮当前项所在章节的名称
 */
class SectionDecoration(context: Context?) : RecyclerView.ItemDecoration() {
    private val height = SizeUtils.dp2px(40f)
    private val padding = SizeUtils.dp2px(16f).toFloat()
    private val bgPaint = Paint().apply { color = Color.WHITE }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#1B1B1B")
        textSize = SizeUtils.sp2px(15f).toFloat()
        isFakeBoldText = true
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, 0)
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // With any other adapter, or no adapter, nothing is drawn.
        val adapter = parent.adapter as? RecordDirectoryAdapter ?: return
        val first = parent.getChildAt(0) ?: return
        val position = parent.getChildAdapterPosition(first)
        // No header while position 0 is on top, or when the first child has no adapter position
        // (-1).
        if (position <= 0) return
        val name = adapter.getGroupName(position)
        // Skips empty names and the literal text null.
        if (name.isEmpty() || name == "null") return
        var bottom = height.toFloat()
        // 下一章开始时把当前章节头顶上去
        val second = parent.getChildAt(1)
        // Example: if height is 120 px and the next header's top is at 80 px, bottom becomes 80,
        // so the header spans -40 to 80 and is pushed up by 40.
        if (second != null && adapter.isGroupHeader(parent.getChildAdapterPosition(second)) && second.top < height) {
            bottom = second.top.toFloat()
        }
        c.drawRect(0f, bottom - height, parent.width.toFloat(), bottom, bgPaint)
        // The baseline is the header's vertical middle plus a third of the text size, which
        // roughly centres the glyphs.
        c.drawText(name, padding, bottom - height / 2 + textPaint.textSize / 3, textPaint)
    }
}
