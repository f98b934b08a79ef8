/*
 * Wraps a single live-session descriptor, LiveInfo, which carries viewer identity, room and record
 * ids, a playback pass, a record token, schedule strings, course details and several int codes.
 * LiveInfo implements Android's Parcelable, so it can be flattened into a Parcel and rebuilt
 * elsewhere. writeToParcel writes the fields in one fixed sequence, and the Parcel constructor
 * reads them back in that same sequence. The CREATOR field is the entry point the platform uses
 * for rebuilding. The outer class adds nothing beyond a getter for the wrapped LiveInfo. It is not
 * itself Parcelable, so only the inner object can travel through a Parcel.
 */
package com.ixrovia.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The outer holder is not Parcelable; callers that need to pass the data through a Parcel must
 * pass the LiveInfo returned by getLiveInfo instead.
 */
public class NativeMapInfo {

    /**
     * The wrapped descriptor; it stays null until something assigns it, since this class has no
     * constructor or setter that sets it.
     */
    private LiveInfo NativeMap;

    /**
     * Returns the wrapped LiveInfo as stored, with no copy and no null check.
     */
    public LiveInfo getLiveInfo() {
        return NativeMap;
    }

    /**
     * Parcelable carrier of every detail needed to open a live or recorded session. Only the field
     * set below is preserved across a Parcel, so a new field must be added to both writeToParcel
     * and the Parcel constructor.
     */
    public static class LiveInfo implements Parcelable {
        private String UserID;//=用户的JID
        private String ViewerName;//用户名
        private String endTime;//=CC直播的结束时间
        private String RecordId;//=点播视频id
        private String Title;//=课程名

        private String LiveId;//=直播间id
        private String PlayPass;// 播放授权码
        private String RoomID;//=直播间id
        private String startTime;//=CC直播的开始时间
        private String TeacherName;//=老师名
        private String ReceivingInformation;//链接地址
        private String ReceivingIntro;//图片地址
        /**
         * The media id is an int here, unlike the String mediaId in LiveCourseInfo, so converting
         * between the two needs an explicit conversion.
         */
        private int MediaId;//CC视频 id
        private String FaceUrl;//用户头像地址
        private String courseName;
        private boolean fromContinueLearning;
        private String uid;
        private String courseImg;
        private String recordToken;
        private int livePlatform;//直播平台
        private int courseId;
        private int cacheID;
        private int lessonIndex;
        private int organize;
        /**
         * A no-argument constructor for building an instance step by step through the setters;
         * every field starts at null, 0 or false.
         */
        public LiveInfo() {
        }

        /**
         * The fields must be read in exactly the order writeToParcel writes them, not in
         * declaration order: TeacherName comes third and cacheID sixth here. A Parcel holds no
         * field names, so any mismatch shifts every later value into the wrong field, or reads a
         * string slot as an int.
         */
        protected LiveInfo(Parcel in) {
            UserID = in.readString();
            ViewerName = in.readString();
            TeacherName = in.readString();
            endTime = in.readString();
            RecordId = in.readString();
            // cacheID sits between RecordId and Title in both the read and the write sequence, so
            // moving it on only one side would corrupt everything after it.
            cacheID = in.readInt();
            Title = in.readString();
            LiveId = in.readString();
            PlayPass = in.readString();
            RoomID = in.readString();
            startTime = in.readString();
            ReceivingInformation = in.readString();
            ReceivingIntro = in.readString();
            MediaId = in.readInt();
            FaceUrl = in.readString();
            courseName=in.readString();
            // The boolean travels as one byte; any nonzero byte reads back as true, so a written 1
            // restores true and a 0 restores false.
            fromContinueLearning=in.readByte()!=0;
            uid=in.readString();
            courseImg=in.readString();
            recordToken=in.readString();
            livePlatform =in.readInt();
            courseId=in.readInt();
            lessonIndex =in.readInt();
            // organize is the last value in the stream; appending new fields after it on both
            // sides keeps the two sequences aligned.
            organize=in.readInt();

        }

        /**
         * Writes the fields in the fixed sequence the Parcel constructor expects. Strings may be
         * null, because Parcel.writeString accepts null and readString returns it. The flags
         * argument is ignored.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
             dest.writeString(UserID);
            dest.writeString(ViewerName);
            dest.writeString(TeacherName);
            dest.writeString(endTime);
            dest.writeString(RecordId);
            dest.writeInt(cacheID);
            dest.writeString(Title);
            dest.writeString(LiveId);
            dest.writeString(PlayPass);
            dest.writeString(RoomID);
            dest.writeString(startTime);
            dest.writeString(ReceivingInformation);
            dest.writeString(ReceivingIntro);
            dest.writeInt(MediaId);
            dest.writeString(FaceUrl);
            dest.writeString(courseName);
            // The boolean is encoded as byte 1 for true and 0 for false, matching the != 0 test on
            // the read side.
            dest.writeByte((byte) (fromContinueLearning?1:0));
            dest.writeString(uid);
            dest.writeString(courseImg);
            dest.writeString(recordToken);
            dest.writeInt(livePlatform);
            dest.writeInt(courseId);
            dest.writeInt(lessonIndex);
            dest.writeInt(organize);
        }

        /**
         * Returning 0 declares that no file descriptors are packed into the parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The static CREATOR field named exactly CREATOR is required by Android to rebuild a
         * LiveInfo from a Parcel; it delegates to the Parcel constructor above.
         */
        public static final Creator<LiveInfo> CREATOR = new Creator<LiveInfo>() {
            @Override
            public LiveInfo createFromParcel(Parcel in) {
                return new LiveInfo(in);
            }

            @Override
            public LiveInfo[] newArray(int size) {
                // Supplies an empty typed array of the requested size for the platform to fill
                // when unparcelling arrays of LiveInfo.
                return new LiveInfo[size];
            }
        };

        public String getUserID() {
            return UserID;
        }

        public void setUserID(String userID) {
            UserID = userID;
        }

        public String getViewerName() {
            return ViewerName;
        }

        public void setViewerName(String viewerName) {
            ViewerName = viewerName;
        }

        public String getTeacherName() {
            return TeacherName;
        }

        public void setTeacherName(String teacherName) {
            TeacherName = teacherName;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getRecordId() {
            return RecordId;
        }

        public void setRecordId(String recordId) {
            RecordId = recordId;
        }

        public int getCacheID() {
            return cacheID;
        }

        public void setCacheID(int cacheID) {
            this.cacheID = cacheID;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getLiveId() {
            return LiveId;
        }

        public void setLiveId(String liveId) {
            LiveId = liveId;
        }

        public String getPlayPass() {
            return PlayPass;
        }

        public void setPlayPass(String playPass) {
            PlayPass = playPass;
        }

        public String getRoomID() {
            return RoomID;
        }

        public void setRoomID(String roomID) {
            RoomID = roomID;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getReceivingInformation() {
            return ReceivingInformation;
        }

        public void setReceivingInformation(String receivingInformation) {
            ReceivingInformation = receivingInformation;
        }

        public String getReceivingIntro() {
            return ReceivingIntro;
        }

        public void setReceivingIntro(String receivingIntro) {
            ReceivingIntro = receivingIntro;
        }

        public int getMediaId() {
            return MediaId;
        }

        public void setMediaId(int mediaId) {
            MediaId = mediaId;
        }

        public String getFaceUrl() {
            return FaceUrl;
        }

        public void setFaceUrl(String faceUrl) {
            FaceUrl = faceUrl;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public boolean isFromContinueLearning() {
            return fromContinueLearning;
        }

        public void setFromContinueLearning(boolean fromContinueLearning) {
            this.fromContinueLearning = fromContinueLearning;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getCourseImg() {
            return courseImg;
        }

        public void setCourseImg(String courseImg) {
            this.courseImg = courseImg;
        }

        public String getRecordToken() {
            return recordToken;
        }

        public void setRecordToken(String recordToken) {
            this.recordToken = recordToken;
        }

        public int getLivePlatform() {
            return livePlatform;
        }

        public void setLivePlatform(int livePlatform) {
            this.livePlatform = livePlatform;
        }

        public int getCourseId() {
            return courseId;
        }

        public void setCourseId(int courseId) {
            this.courseId = courseId;
        }

        public int getLessonIndex() {
            return lessonIndex;
        }

        public void setLessonIndex(int lessonIndex) {
            this.lessonIndex = lessonIndex;
        }

        public int getOrganize() {
            return organize;
        }

        public void setOrganize(int organize) {
            this.organize = organize;
        }
    }
}
