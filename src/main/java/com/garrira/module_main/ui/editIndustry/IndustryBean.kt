/*
 * Holds the top-level industry response, the list of industry groups that the editor renders.
 */
package com.garrira.module_main.ui.editIndustry

data class IndustryBean(
    val userIndustry: List<UserIndustry>
)
