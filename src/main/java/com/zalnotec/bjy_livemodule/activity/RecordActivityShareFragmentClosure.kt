/*
 * A shared function object that builds a new ShareFragment on each call.
 */
package com.zalnotec.bjy_livemodule.activity

import com.zalnotec.bjy_livemodule.fragment.dialog.ShareFragment

internal object RecordActivityShareFragmentClosure : () -> ShareFragment {
    override fun invoke(): ShareFragment = ShareFragment()
}
