package com.ixrovia.common.greenDao.entity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

import java.util.ArrayList;
import java.util.List;

@Entity
public class DownLoadInfo {
    
    @Id(autoincrement = true)
    private Long id;
    private String url;//m3u8路径 或 直链地址
    private String mediaId;//媒體ID
    //是否下载结束
    public boolean isDownloadFinish;
    
    
    public int tsNumber; //一共多少个ts文件

    public int curTsIndex; //当前下载到第几个ts了
    public String title; //视频标题
    public long curDownloadLength; //当前m3u8文件下载了多长
    public String m3u8FileName; //保存到本地的m3u8文件名
    public String m3u8LocalDirUrl; //每个m3u8文件都有自己的独立的目录,该目录的路径
    public String videoTsLocalDirUrl; //会自动存放本m3u8文件的视频文件的目录
    public List<Integer> tsIndexList; //存储下载好的ts文件的index值

    public String tsIndexList2StrCache;
    public List<Integer> getTsIndexList() {
        if(TextUtils.isEmpty(tsIndexList2StrCache)){
            return new ArrayList<>();
        }
        return new Gson().fromJson(tsIndexList2StrCache,
                new TypeToken<List<Integer>>() {
                }.getType());
    }

    public String lessonId; //课件id
    public String courseId; //课程id
    
    public int isMustLearn;//是否是课件1：课件2:直链 3：储培（mediaId空）4：考试  5：测试 6：作业 

    @Override
    public String toString() {
        return "DownLoadInfo{" +
                "id=" + id +
                ", url='" + url + '\'' +
                ", mediaId='" + mediaId + '\'' +
                ", isDownloadFinish=" + isDownloadFinish +
                ", tsNumber=" + tsNumber +
                ", curTsIndex=" + curTsIndex +
                ", title='" + title + '\'' +
                ", curDownloadLength=" + curDownloadLength +
                ", m3u8FileName='" + m3u8FileName + '\'' +
                ", m3u8LocalDirUrl='" + m3u8LocalDirUrl + '\'' +
                ", videoTsLocalDirUrl='" + videoTsLocalDirUrl + '\'' +
                ", tsIndexList2StrCache='" + tsIndexList2StrCache + '\'' +
                ", tsIndexList=" + tsIndexList +
                ", lessonId='" + lessonId + '\'' +
                ", courseId='" + courseId + '\'' +
                ", totalTime=" + totalTime +
                ", playTime=" + playTime +
                ", sortIndex=" + sortIndex +
                ", fileSize=" + fileSize +
                ", isMustLearn=" + isMustLearn +
                '}';
    }

    public int totalTime;
    public int playTime;
    public int sortIndex = -1;//列表排序索引
    public long fileSize;

    @Generated(hash = 1557528928)
    public DownLoadInfo(Long id, String url, String mediaId, boolean isDownloadFinish, int tsNumber, int curTsIndex, String title,
            long curDownloadLength, String m3u8FileName, String m3u8LocalDirUrl, String videoTsLocalDirUrl,
            String tsIndexList2StrCache, String lessonId, String courseId, int totalTime, int playTime, int sortIndex, long fileSize, int isMustLearn) {
        this.id = id;
        this.url = url;
        this.mediaId = mediaId;
        this.isDownloadFinish = isDownloadFinish;
        this.tsNumber = tsNumber;
        this.curTsIndex = curTsIndex;
        this.title = title;
        this.curDownloadLength = curDownloadLength;
        this.m3u8FileName = m3u8FileName;
        this.m3u8LocalDirUrl = m3u8LocalDirUrl;
        this.videoTsLocalDirUrl = videoTsLocalDirUrl;
        this.tsIndexList2StrCache = tsIndexList2StrCache;
        this.lessonId = lessonId;
        this.courseId = courseId;
        this.totalTime = totalTime;
        this.playTime = playTime;
        this.sortIndex = sortIndex;
        this.fileSize = fileSize;
        this.isMustLearn = isMustLearn;
    }

    public DownLoadInfo(String url, String mediaId, String title, String lessonId, String courseId, int isMustLearn) {
        this.url = url;
        this.mediaId = mediaId;
        this.title = title;
        this.lessonId = lessonId;
        this.courseId = courseId;
        this.isMustLearn = isMustLearn;
    }

    public int getIsMustLearn() {
        return isMustLearn;
    }

    public void setIsMustLearn(int isMustLearn) {
        this.isMustLearn = isMustLearn;
    }

    @Generated(hash = 514341851)
    public DownLoadInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public boolean getIsDownloadFinish() {
        return this.isDownloadFinish;
    }

    public void setIsDownloadFinish(boolean isDownloadFinish) {
        this.isDownloadFinish = isDownloadFinish;
    }

    public int getTsNumber() {
        return this.tsNumber;
    }

    public void setTsNumber(int tsNumber) {
        this.tsNumber = tsNumber;
    }

    public int getCurTsIndex() {
        return this.curTsIndex;
    }

    public void setCurTsIndex(int curTsIndex) {
        this.curTsIndex = curTsIndex;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getCurDownloadLength() {
        return this.curDownloadLength;
    }

    public void setCurDownloadLength(long curDownloadLength) {
        this.curDownloadLength = curDownloadLength;
    }

    public String getM3u8FileName() {
        return this.m3u8FileName;
    }

    public void setM3u8FileName(String m3u8FileName) {
        this.m3u8FileName = m3u8FileName;
    }

    public String getM3u8LocalDirUrl() {
        return this.m3u8LocalDirUrl;
    }

    public void setM3u8LocalDirUrl(String m3u8LocalDirUrl) {
        this.m3u8LocalDirUrl = m3u8LocalDirUrl;
    }

    public String getVideoTsLocalDirUrl() {
        return this.videoTsLocalDirUrl;
    }

    public void setVideoTsLocalDirUrl(String videoTsLocalDirUrl) {
        this.videoTsLocalDirUrl = videoTsLocalDirUrl;
    }

    public String getLessonId() {
        return this.lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public String getCourseId() {
        return this.courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTsIndexList2StrCache() {
        return this.tsIndexList2StrCache;
    }

    public void setTsIndexList2StrCache(String tsIndexList2StrCache) {
        this.tsIndexList2StrCache = tsIndexList2StrCache;
    }

    public int getTotalTime() {
        return this.totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public int getPlayTime() {
        return this.playTime;
    }

    public void setPlayTime(int playTime) {
        this.playTime = playTime;
    }

    public int getSortIndex() {
        return this.sortIndex;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public long getFileSize() {
        return this.fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

}
