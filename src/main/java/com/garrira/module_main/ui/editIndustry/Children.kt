/*
 * Holds one industry entry whose id is matched against the user's saved industry.
 */
package com.garrira.module_main.ui.editIndustry

data class Children(
    val children: Any,
    val id: Int,
    val name: String
)
