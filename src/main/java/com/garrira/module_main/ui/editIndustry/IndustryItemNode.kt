/*
 * A BaseNode leaf for one industry option: a null childNode means it has no children, and isSelect
 * is a var so the selection can change in place.
 */
package com.garrira.module_main.ui.editIndustry

import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * 行业分组里的一项
 */
class IndustryItemNode(val id: Int, val name: String, var isSelect: Boolean) : BaseNode() {
    override val childNode: MutableList<BaseNode>? = null
}
