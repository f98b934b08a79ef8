/*
 * Callback through which an emoji picker reports selection, deletion and sending.
 */
package com.zalnotec.bjy_livemodule.listener

import com.zalnotec.bjy_livemodule.entity.EmojiInfo

interface EmojiSelectCallBack {
    fun onEmojiSelected(emoji: EmojiInfo)
    fun deleteEmoji()
    fun onSendMessage()
}
