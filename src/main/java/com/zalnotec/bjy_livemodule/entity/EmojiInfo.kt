package com.zalnotec.bjy_livemodule.entity

/** 表情：key、盒子名（输入框里的 [xx]）、中英文名、图片地址 */
data class EmojiInfo(val key: String?, val boxName: String?, val name: String?, val nameEn: String?, val url: String)
