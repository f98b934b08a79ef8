/*
 * A shared function object whose every invoke() call builds a new LiveRatingFragment through its
 * newInstance() factory.
 */
package com.zalnotec.bjy_livemodule.activity

import com.zalnotec.bjy_livemodule.fragment.dialog.LiveRatingFragment

internal object LiveRoomActivityRatingFragmentClosure : () -> LiveRatingFragment {
    override fun invoke(): LiveRatingFragment = LiveRatingFragment.newInstance()
}
