/*
 * A shared function object whose every invoke() call builds a new EmojiFragmentRoom through its
 * newInstance() factory.
 */
package com.zalnotec.bjy_livemodule.activity

import com.zalnotec.bjy_livemodule.fragment.EmojiFragmentRoom

internal object LiveRoomActivityEmojiFragmentRoomClosure : () -> EmojiFragmentRoom {
    override fun invoke(): EmojiFragmentRoom = EmojiFragmentRoom.newInstance()
}
