/*
 * Holds one corpus record as an immutable value that Android can pass between components in a
 * Parcel; writeToParcel flattens the eleven fields and CREATOR rebuilds an instance by reading
 * them back in the same order.
 */
package com.ixrovia.common.entity

import android.os.Parcel
import android.os.Parcelable

data class CorpusInfo(
    val category_id: Int,
    val content: String,
    val create_user_id: Int,
    val createdAt: String,
    val delete_user_id: Int,
    val id: Int,
    val is_delete: Int,
    val title: String,
    val type: Int,
    val update_user_id: Int,
    val updatedAt: String
) : Parcelable {

    /**
     * Write order must match createFromParcel's read order; swapping two same-typed fields would
     * silently exchange their values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(category_id)
        parcel.writeString(content)
        parcel.writeInt(create_user_id)
        parcel.writeString(createdAt)
        parcel.writeInt(delete_user_id)
        parcel.writeInt(id)
        parcel.writeInt(is_delete)
        parcel.writeString(title)
        parcel.writeInt(type)
        parcel.writeInt(update_user_id)
        parcel.writeString(updatedAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CorpusInfo> {
        override fun createFromParcel(parcel: Parcel): CorpusInfo {
            // The !! on each readString makes a null string in the parcel throw rather than yield
            // a record.
            return CorpusInfo(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CorpusInfo?> {
            return arrayOfNulls(size)
        }
    }

}
