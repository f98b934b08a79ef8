package com.ixrovia.common.entity

data class VideoInfo(
    val PlayInfoList: PlayInfoList,
    val VideoBase: VideoBase
)
