/*
 * A TextWatcher that only logs, under the tag "kkk", each of its three callbacks, with
 * onTextChanged also logging the current text; it changes no text or state.
 */
package com.zalnotec.bjy_livemodule.fragment

import android.text.Editable
import android.text.TextWatcher
import android.util.Log

internal class RecordQaFragmentInitListenerClosure : TextWatcher {
    override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
        Log.i("kkk", "onTextChanged: ----1111-$text")
    }

    override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {
        Log.i("kkk", "onTextChanged: ----222-")
    }

    override fun afterTextChanged(edit: Editable) {
        Log.i("kkk", "onTextChanged: ----333-")
    }
}
