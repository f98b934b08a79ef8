/*
 * Wraps the advert response as a list of Ad groups.
 */
package com.garrira.module_main.bean

data class AdvertInfo(
    val ads: List<Ad>
)
