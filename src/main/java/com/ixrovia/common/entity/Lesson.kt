/*
 * Holds one lesson record, with its playback, progress and cache fields, and feeds it to a
 * multi-item list adapter. The itemType getter turns lessonType into a view type, so that
 * chapters, units and other lessons can use separate row layouts.
 */
package com.ixrovia.common.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

data class Lesson(
    val answeredQuestionNum: Int,
    val courseNoteFileID: Int,
    val courseWareFileID: Int,
    val fileSize: Long,
    val free: Boolean,
    val id: Int,
    val isAchieved: Boolean,
    val isMustLearn: Int,
    val knowledgeID: Int,
    var lastPlayTo: Int,
    val learnStatus: Int,
    val learnUserNumber: Int,
    val length: Int,
    val lessonType: String,
    val number: Int,
    val sourceType: String,
    val status: String,
    val studyProgress: Double,
    val subjectID: Int,
    val target: String,
    val title: String,
    val totalQuestionNum: Int,
    val url: String,
    val videoDuration: Double,
    var groupName: String,
    var isSelect: Boolean,
    var isCache:Boolean =false,
) : MultiItemEntity {
    /**
     * Matching is exact and case-sensitive: "chapter" gives 0, "unit" gives 1, and anything else,
     * such as "Chapter", gives 2.
     */
    override val itemType: Int
        get() = if (lessonType == "chapter") {
            0
        } else if (lessonType == "unit") {
            1
        } else {
            2
        }
}
