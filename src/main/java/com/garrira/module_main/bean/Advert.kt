/*
 * One advert entry with image variants, a jump_type with link or relate fields for its target, and
 * a sort value for ordering.
 */
package com.garrira.module_main.bean

data class Advert(
    val ad_image: String,
    val ad_pad_image: String,
    val ad_thum_image: String,
    val app_resource_params: AppResourceParams,
    val comment: String,
    val id: Int,
    val jump_type: Int,
    val link_url: String,
    val name: String,
    val position_id: Int,
    val relate_info: RelateInfo,
    val relate_title: String,
    val relate_value: String,
    val sort: Int,
    val wx_mini_id: String
)
