/*
 * A shared function object that returns whatever newInstance() gives back, called on a freshly
 * built MessageSendFragment.
 */
package com.zalnotec.bjy_livemodule.activity

import com.zalnotec.bjy_livemodule.fragment.dialog.MessageSendFragment

internal object LiveRoomActivityMessageSentFragmentClosure : () -> MessageSendFragment {
    override fun invoke(): MessageSendFragment = MessageSendFragment().newInstance()
}
