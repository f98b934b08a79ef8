/*
 * Holds one industry's id and name along with its list of Children entries.
 */
package com.garrira.module_main.ui.editIndustry

data class UserIndustry(
val children: List<Children>,
val id: Int,
val name: String
)
