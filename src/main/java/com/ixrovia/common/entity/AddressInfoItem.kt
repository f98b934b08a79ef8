/*
 * An immutable address record that pairs each region name with a numeric ID, alongside detail,
 * contact fields and an Int default.
 */
package com.ixrovia.common.entity

data class AddressInfoItem (
    val city: String,
    val cityID: Int,
    val default: Int,
    val detail: String,
    val district: String,
    val districtID: Int,
    val id: Int,
    val mobile: String,
    val name: String,
    val province: String,
    val provinceID: Int,
    val qq: String
)
