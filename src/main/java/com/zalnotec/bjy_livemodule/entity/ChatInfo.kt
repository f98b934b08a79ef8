package com.zalnotec.bjy_livemodule.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

/** 聊天列表的一条消息；itemType 见 Constant.LIVE_MESSAGE_* */
class ChatInfo(
    val content: String?,
    val username: String?,
    val avatar: String?,
    val sendTime: String,
    override val itemType: Int,
    val imgUrl: String?,
    val imageWidth: Int,
    val imageHeight: Int
) : MultiItemEntity
