/*
 * Immutable data-class record of one course file: identifiers, name, size, URL, type, download
 * count and update time.
 */
package com.ixrovia.common.entity

data class CourseWareInfo(
    val courseID: Int,
    val downloadCount: Int,
    val fileID: Int,
    val fileName: String,
    val fileSize: Int,
    val fileUrl: String,
    val free: Int,
    val id: Int,
    val lessonID: Int,
    val type: String,
    val updateTime: String
)
