/*
 * Confirm listener for the lesson unlike dialog. On confirm it hides the dialog, then sends three
 * requests for the fragment's current lesson. These are likeLesson with "0",
 * addLessonUnLikeComment with the typed content, and updateTips with the selected items. Cancel
 * does nothing.
 */
package com.zalnotec.bjy_livemodule.fragment

import com.ixrovia.common.dialog.LessonUnLikeDialog
import java.util.concurrent.atomic.AtomicReference

internal class RecordQaFragmentOpenDialogClosure(private val lessonUnLikeDialog: AtomicReference<LessonUnLikeDialog?>, private val fragment: RecordQaFragment) : LessonUnLikeDialog.ButtonOnClickListener {
    override fun onConfirm(content: String, mList: List<String>) {
        // The reference must hold the dialog by the time confirm fires, or the !! throws.
        lessonUnLikeDialog.get()!!.hide()
        fragment.likeLesson(fragment.currentLessonId.toString(), "0")
        fragment.addLessonUnLikeComment(fragment.currentLessonId, content, 1)
        fragment.updateTips(1, mList, fragment.currentLessonId)
    }

    override fun onCancel() {}
}
