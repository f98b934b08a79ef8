/*
 * Groups the adverts shown at one placement, identified by position_id.
 */
package com.garrira.module_main.bean

data class Ad(
    val advert_list: List<Advert>,
    val position_id: Int
)
