/*
 * Binds a flat Lesson list into a course directory with three row layouts picked by itemType: 0
 * for chapters, 1 for units and 2 for lessons. Lesson rows take their text from formatTime and
 * getProgress. They show a last-learn badge when their id equals the one stored by
 * setLastLearnLessonId, and their exercise button opens a page through goRN, which fires a view
 * intent on a custom-scheme URI. isGroupHeader and getGroupName answer sticky-header queries with
 * the position shifted back by one.
 */
package com.zalnotec.bjy_livemodule.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hdl.elog.ELog
import com.zalnotec.bjy_livemodule.R
import com.ixrovia.common.entity.Lesson

class RecordDirectoryAdapter(courseLessonList: MutableList<Lesson>) :
    BaseMultiItemQuickAdapter<Lesson, BaseViewHolder>(courseLessonList) {

    /**
     * Only the lesson row whose id equals this shows the last-learn badge; it is 0 until set.
     */
    private var id_2 = 0

    init {
        addItemType(0, R.layout.adapter_record_directory_chapter_item)
        addItemType(1, R.layout.adapter_record_directory_unit_item)
        addItemType(2, R.layout.adapter_record_directory_lesson_item)
    }

    /**
     * Unstarted lessons get the not-learned label, and started non-video sources count as done.
     * Videos report a rounded-down percentage: duration 200.0 and lastPlayTo 50 give 50*100/200 =
     * 25%, while duration 300.0 and lastPlayTo 1 give 0, which is raised to 1%.
     */
    fun getProgress(
        videoDuration: Double,
        lastPlayTo: Int,
        sourceType: String,
        title: String
    ): String {
        if (lastPlayTo == 0) {
            //未学习
            return "未学习"
        }
        if (sourceType == "video") {
            // Being within five units of the end counts as complete, e.g. 198.0 and 195 leave 3,
            // so the label is 100%.
            if (videoDuration - lastPlayTo <= 5) {
                //播放至100%
                return "播放至100%"
            }
            val ptem = lastPlayTo * 100 / videoDuration.toInt()
            if (ptem < 1) {
                return "播放至1%"
            }
            return "播放至${ptem}%"
        } else {
            return "已完成"
        }
    }

    /**
     * Drops the fraction and does not wrap minutes into hours, e.g. 125.7 gives 02:05 and 3725.0
     * gives 62:05.
     */
    fun formatTime(videoDuration: Double): String {
        val duration1 = Math.floor(videoDuration).toInt()
        val minutes = Math.floor((duration1.toInt() / 60).toDouble()).toInt()
        val seconds = Math.floor((duration1.toInt() % 60).toDouble()).toInt()
        val min: String = if (minutes >= 10) {
            "$minutes"
        } else "0$minutes"
        val sec: String = if (seconds >= 10) {
            "$seconds"
        } else {
            "0$seconds"
        }
        return "$min:$sec"
    }

    override fun convert(holder: BaseViewHolder, item: Lesson) {
        // Type 0 chapter rows have no branch here, so they keep their inflated content.
        when (item.itemType) {
            1 -> {
                holder.setText(R.id.unit_title, item.title)
            }
            2 -> {
                // Selected lessons get the highlight color and, for video, the playing icon. The
                // chain always hides the free tag, shows the cache marker only when isCache is
                // true, and hides the exercise button when totalQuestionNum is 0.
                holder.setBackgroundColor(
                    R.id.layout_type,
                    if (item.isSelect) context.resources.getColor(R.color.color_F5F8FF) else context.resources.getColor(
                        R.color.white
                    )
                ).setText(R.id.lesson_title, item.title)
                    .setImageResource(
                        R.id.source_type,
                        when (item.sourceType) {
                            "video" -> {
                                if (item.isSelect) R.mipmap.icon_playing else R.mipmap.icon_play
                            }
                            "url" -> {
                                R.mipmap.icon_link
                            }
                            "outUrl" -> {
                                R.mipmap.icon_link
                            }
                            else -> {
                                R.mipmap.icon_pdf
                            }
                        }
                    )
                    .setText(R.id.lesson_duration, formatTime(item.videoDuration))
                    .setText(R.id.course_student_num, item.learnUserNumber.toString() + "人学习")
                    .setText(
                        R.id.lesson_learning_pro,
                        getProgress(
                            item.videoDuration,
                            item.lastPlayTo,
                            item.sourceType,
                            item.title
                        )
                    )
                    .setGone(R.id.last_learn, item.id != id_2)
                    .setGone(R.id.free, true)
                    .setGone(R.id.download_status, !item.isCache)
                    .setGone(
                        R.id.do_exercise,
                        item.totalQuestionNum == 0
                    )
                // A lesson that is not required hides both must-learn badges; a required one shows
                // either the achieved badge or the pending one, never both.
                if (item.isMustLearn == 0) {
                    holder.setGone(R.id.must_learn, true).setGone(R.id.must_learn_achieved, true)
                } else {
                    if (item.isAchieved) {
                        holder.setGone(R.id.must_learn, true)
                            .setGone(R.id.must_learn_achieved, false)
                    } else {
                        holder.setGone(R.id.must_learn, false)
                            .setGone(R.id.must_learn_achieved, true)
                    }
                }
                holder.getView<ImageView>(R.id.do_exercise).setOnClickListener {
                    goRN(
                        context,
                        "{\"action\":\"openPage\",\"params\":{\"routeName\":\"DoQuestion\",\"routeParams\":{\"knowledgeID\":${item.knowledgeID},\"subjectID\":${item.subjectID},\"mode\":-1,\"version\":2,\"questionTypeID\":-1,\"entry\":\"Knowledge\",\"extra\":\"StudyPlayer\"}}}"
                    )
                }
            }
        }
    }

    /**
     * A null or empty payload becomes a login action. The URI is the garrira scheme followed by
     * the raw JSON, and which activity opens it depends on what handles that scheme.
     */
    fun goRN(context: Context, json: String?) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        var p = json
        if (TextUtils.isEmpty(p)) {
            p = "{\"action\":\"login\",\"params\":{\"resourceValue\":\"login\"}}"
            ELog.e("{\"action\":\"login\",\"params\":{\"resourceValue\":\"login\"}}")
        }
        val routeValue = "garrira" + "://" + p
        val contentUrl = Uri.parse(routeValue)
        ELog.e(p)
        intent.data = contentUrl
        context.startActivity(intent)
    }

    /**
     * Position 0 maps to index -1 and returns false; an index past the end also returns false
     * because getItemOrNull gives null.
     */
    fun isGroupHeader(position: Int): Boolean {
        val i = position - 1 // 索引需要减1
        if (i < 0) {
            //添加最上层的头布局悬浮的判断
            return false
        }
        //利用getItemOrNull根据position返回position在list的数据
        return getItemOrNull(i)?.lessonType == "chapter"
    }

    /**
     * 需要的数据分组的name
     */
    fun getGroupName(position: Int): String {
        // Position 0 gives an empty string, while a missing item or a null groupName becomes the
        // text null through the nullable toString.
        val i = position - 1
        if (i < 0) {
            return ""
        }
        //返回前一项对应的分组name
        return getItemOrNull(i)?.groupName.toString()
    }

    /**
     * Nothing here refreshes the list, so rows show the new id only when bound again.
     */
    fun setLastLearnLessonId(id: Int) {
        id_2 = id
    }

}
