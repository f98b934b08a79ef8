/*
 * Holds one live goods entry and makes it Parcelable by hand. writeToParcel writes the eight
 * fields in declaration order, and CREATOR rebuilds an instance through the Parcel constructor,
 * which reads them back in that same order.
 */
package com.ixrovia.common.entity

import android.os.Parcel
import android.os.Parcelable

data class LiveGoodsInfo(
    val goods_type: Int,
    val image_url: String?,
    val link_url: String?,
    val live_goods_id: Int,
    val origin_price: String?,
    val price: String?,
    val title: String?,
    val webcast_id: Int
) : Parcelable {
    // Reads fields in the same order writeToParcel writes them
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString(),
        source.readString(),
        source.readInt(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readInt()
    )

    override fun describeContents() = 0

    /**
     * Writes three ints and five nullable strings, and reordering any write breaks the matching
     * read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(goods_type)
        dest.writeString(image_url)
        dest.writeString(link_url)
        dest.writeInt(live_goods_id)
        dest.writeString(origin_price)
        dest.writeString(price)
        dest.writeString(title)
        dest.writeInt(webcast_id)
    }

    companion object {
        /**
         * Exposes CREATOR as a static Java field, which Android's Parcel lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LiveGoodsInfo> = object : Parcelable.Creator<LiveGoodsInfo> {
            override fun createFromParcel(source: Parcel): LiveGoodsInfo = LiveGoodsInfo(source)
            override fun newArray(size: Int): Array<LiveGoodsInfo?> = arrayOfNulls(size)
        }
    }
}
