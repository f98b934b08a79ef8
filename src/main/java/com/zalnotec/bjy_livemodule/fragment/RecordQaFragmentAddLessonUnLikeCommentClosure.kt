/*
 * Observer for the request that adds an unlike comment; it only reads isOk on success and takes no
 * action on failure.
 */
package com.zalnotec.bjy_livemodule.fragment

import com.ixrovia.common.api.DefaultObserver
import com.ixrovia.common.http.BaseResponse

internal class RecordQaFragmentAddLessonUnLikeCommentClosure : DefaultObserver<BaseResponse<Any>>(null, false) {
    override fun onSuccess(response: BaseResponse<Any>) {
        if (response.isOk) {
        }
    }

    override fun onFail(e: Throwable?) {}
}
