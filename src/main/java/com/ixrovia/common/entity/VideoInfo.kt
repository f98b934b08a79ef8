/*
 * Pairs a video's play-info list with its base details; Gson reads the list from key PlayInfoList.
 */
package com.ixrovia.common.entity

import com.google.gson.annotations.SerializedName

data class VideoInfo(
    @SerializedName("PlayInfoList") val playInfoList: PlayInfoList,
    val VideoBase: VideoBase
)
