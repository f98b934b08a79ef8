/*
 * Wraps the PlayInfo JSON array, which Gson stores as playInfo.
 */
package com.ixrovia.common.entity

import com.google.gson.annotations.SerializedName

data class PlayInfoList(
    @SerializedName("PlayInfo") val playInfo: List<PlayInfo>
)
