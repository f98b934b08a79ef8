package com.ixrovia.common.entity

data class PlayInfoList(
    val PlayInfo: List<PlayInfo>
)
