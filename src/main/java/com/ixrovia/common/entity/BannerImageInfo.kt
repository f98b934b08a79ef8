/*
 * Data class holding one mutable, nullable image URL.
 */
package com.ixrovia.common.entity

data class BannerImageInfo(
        var imageUrl: String?
)
