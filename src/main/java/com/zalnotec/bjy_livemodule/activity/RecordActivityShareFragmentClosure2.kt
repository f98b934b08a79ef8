package com.zalnotec.bjy_livemodule.activity

import com.zalnotec.bjy_livemodule.fragment.dialog.ShareFragment

internal object RecordActivityShareFragmentClosure2 : () -> ShareFragment {
    override fun invoke(): ShareFragment = ShareFragment()
}
