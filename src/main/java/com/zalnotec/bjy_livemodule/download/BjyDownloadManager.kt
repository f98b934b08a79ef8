/*
 * Wraps the SDK DownloadManager as one shared instance for playback video downloads. createManager
 * must run first. It sets the target folder, loads the saved tasks and indexes them by room id in
 * allTaskMap. Every other method reads downloadManager.allTasks, so calling one earlier throws,
 * because the lateinit field is still unset. The query methods split tasks by Finish status, and
 * start and pause act on tasks matched by room id or on all unfinished tasks. New downloads are
 * created asynchronously, then indexed and started on the main thread, and each completion is
 * announced on the default EventBus.
 */
package com.zalnotec.bjy_livemodule.download

import android.content.Context

import com.baijiahulian.common.networkv2.HttpException
import com.baijiayun.download.DownloadListener
import com.baijiayun.download.DownloadManager
import com.baijiayun.download.DownloadTask
import com.baijiayun.download.constant.TaskStatus
import com.blankj.utilcode.util.LogUtils
import com.ixrovia.common.entity.EventBjyMessage

import io.reactivex.android.schedulers.AndroidSchedulers

import org.greenrobot.eventbus.EventBus

class BjyDownloadManager private constructor() {
    private lateinit var downloadManager: DownloadManager
    /**
     * Makes createManager idempotent, so a second call neither resets the folder nor reloads
     * tasks.
     */
    private var isInit = false
    /**
     * Keyed by numeric room id, so a later task for the same room overwrites the earlier entry;
     * deleteFile is the only method here that reads it.
     */
    private val allTaskMap = mutableMapOf<Long, DownloadTask>()

    /**
     * 创建下载管理器
     */
    fun createManager(context: Context) {
        if (isInit) {
            return
        }
        isInit = true
        downloadManager = DownloadManager.getInstance(context)

        //设置缓存文件位置
        downloadManager.targetFolder = context.filesDir.absolutePath + "/GarriRaBjyFile"

        downloadManager.loadDownloadInfo()
        for (task in downloadManager.allTasks) {
            // Rebuilds the index from the persisted tasks.
            allTaskMap[task.videoDownloadInfo.roomId] = task
        }
    }

    //获取已经完成下载的任务
    fun getFinishTask(): List<DownloadTask> {
        val finishList = mutableListOf<DownloadTask>()
        // Together with getNoFinishTask this places each task in exactly one list, and an empty
        // task list yields an empty result.
        for (task in downloadManager.allTasks) {
            if (task.taskStatus == TaskStatus.Finish) {
                finishList.add(task)
            }
        }
        return finishList
    }

    //获取未完成下载的任务
    fun getNoFinishTask(): MutableList<DownloadTask> {
        val noFinishList = mutableListOf<DownloadTask>()
        for (task in downloadManager.allTasks) {
            if (task.taskStatus != TaskStatus.Finish) {
                noFinishList.add(task)
            }
        }
        return noFinishList
    }

    //获取已完成文件总大小
    fun getAllFinishSize(): Long {
        var all = 0L
        for (task in downloadManager.allTasks) {
            if (task.taskStatus == TaskStatus.Finish) {
                // Only finished tasks count, and an empty or all-unfinished list returns 0.
                all += task.totalLength
            }
        }
        return all
    }

    /**
     * 删除视频文件
     */
    fun deleteFile(roomId: String) {
        LogUtils.eTag("live", "删除$roomId")
        // Lookup goes through allTaskMap, not allTasks. A roomId that is not numeric throws
        // NumberFormatException from toLong before anything is deleted.
        downloadManager.deleteTask(allTaskMap[roomId.toLong()])
        allTaskMap.remove(roomId.toLong())
    }

    //恢复下载
    fun startTask(roomId: String) {
        for (task in downloadManager.allTasks) {
            // Matches by string form, so "0123" does not match room 123, whose string is "123".
            // Every matching task is started, not just the first.
            if (task.videoDownloadInfo.roomId.toString() == roomId) {
                task.start()
            }
        }
    }

    //恢复所有下载任务
    fun startAllTask() {
        for (task in downloadManager.allTasks) {
            // Finished tasks are skipped, so only pending, paused or failed tasks are asked to
            // start.
            if (task.taskStatus != TaskStatus.Finish) {
                task.start()
            }
        }
    }

    //暂停下载
    fun pauseTask(roomId: String) {
        for (task in downloadManager.allTasks) {
            // Every task whose room id string equals roomId is paused.
            if (task.videoDownloadInfo.roomId.toString() == roomId) {
                task.pause()
            }
        }
    }

    //暂停所有下载任务
    fun pauseAllTask() {
        for (task in downloadManager.allTasks) {
            if (task.taskStatus != TaskStatus.Finish) {
                task.pause()
            }
        }
    }

    //获取对应task
    fun getTask(roomId: String): DownloadTask? {
        for (task in downloadManager.allTasks) {
            if (task.videoDownloadInfo.roomId.toString() == roomId) {
                // Returns the first task in allTasks order that matches, or null when none does.
                return task
            }
        }
        return null
    }

    /**
     * 开始视频下载
     */
    fun startPlaybackDownloadTask(fileName: String, roomId: String, sessionId: Long, token: String, extraInfo: String) {
        // Unlike deleteFile, a roomId that is not numeric becomes 0 here instead of throwing.
        // observeOn delivers the new task on the main thread, so the map update, start and
        // listener setup all run there.
        downloadManager.newPlaybackDownloadTask(fileName, roomId.toLongOrNull() ?: 0, sessionId, token, extraInfo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ task ->
                    allTaskMap[task.videoDownloadInfo.roomId] = task
                    task.start()
                    task.downloadListener = object : DownloadListener {

                        override fun onError(task: DownloadTask, e: HttpException) {
                            LogUtils.eTag("replay", "下载出错")
                        }

                        override fun onPaused(task: DownloadTask) {
                            LogUtils.eTag("replay", "暂停")
                        }

                        override fun onProgress(task: DownloadTask) {
                        }

                        override fun onStarted(task: DownloadTask) {
                            LogUtils.eTag("replay", "开始下载")
                        }

                        override fun onFinish(task: DownloadTask?) {
                            LogUtils.eTag("replay", "下载完成")
                            // When task is null, the safe calls yield a null Long whose toString()
                            // is the text "null", so the event then carries "null" as its room id.
                            EventBus.getDefault().post(EventBjyMessage(task?.videoDownloadInfo?.roomId.toString()))
                        }

                        override fun onDeleted(task: DownloadTask) {
                            LogUtils.eTag("replay", "删除下载任务及文件")
                        }
                    }
                }, { e ->
                    LogUtils.eTag("replay", "创建下载任务失败", e.message)
                })
    }

    companion object {
        /**
         * The custom getter creates the instance on first read, so get() below never finds it
         * null.
         */
        private var instance: BjyDownloadManager? = null
            get() {
                if (field == null) {
                    field = BjyDownloadManager()
                }
                return field
            }

        fun get() = instance!!

    }
}
