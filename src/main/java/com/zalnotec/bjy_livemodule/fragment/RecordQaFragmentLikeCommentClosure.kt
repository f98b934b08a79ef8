/*
 * Handles the response to a like request for one comment row. On an OK response it asks the
 * fragment to refresh the like UI at the given list position. Otherwise it logs the server message
 * and shows it as a toast. On failure it logs and toasts the exception's text.
 */
package com.zalnotec.bjy_livemodule.fragment

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.ixrovia.common.api.DefaultObserver
import com.ixrovia.common.entity.LessonCommentInfo
import com.ixrovia.common.http.BaseResponse

class RecordQaFragmentLikeCommentClosure(private val lessonCommentInfo: LessonCommentInfo, private val fragment: RecordQaFragment, private val position: Int) :
        DefaultObserver<BaseResponse<Any>>(null, true) {
    override fun onSuccess(response: BaseResponse<Any>) {
        if (response.isOk) {
            lessonCommentInfo.like
            // The 1 and the stored position let the fragment update the right row. The row is not
            // looked up again.
            fragment.updateLikeUi(1, position)
        } else {
            LogUtils.e("sb", response.msg)
            ToastUtils.showShort(response.msg)
        }
    }

    override fun onFail(e: Throwable) {
        LogUtils.e("sb", e.toString())
        ToastUtils.showShort(e.toString())
    }
}
