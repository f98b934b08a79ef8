/*
 * Expandable group node whose children come from childNode; selectNum is a mutable count, and the
 * starting expanded state is passed in.
 */
package com.garrira.module_main.ui.editIndustry

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * 行业分组（可展开），selectNum 为组内已选数
 */
class IndustryNode(
    override val childNode: MutableList<BaseNode>?,
    val title: String,
    var selectNum: Int,
    isExpanded: Boolean
) : BaseExpandNode() {
    /**
     * isExpanded here is a constructor parameter, not a property, so init copies it into the field
     * inherited from BaseExpandNode.
     */
    init {
        this.isExpanded = isExpanded
    }
}
