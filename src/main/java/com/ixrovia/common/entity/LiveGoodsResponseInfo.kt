/*
 * Pairs a LiveGoodsInfo with an op string sent alongside it.
 */
package com.ixrovia.common.entity

data class LiveGoodsResponseInfo(
    val goods: LiveGoodsInfo,
    val op: String
)
